package com.quararen.switchenv;

public final class R {
    public static final class layout {
        public static final int env_switch_dialog = 2130968665;
    }

    public static final class id {
        public static final int beta_btn = 2131755400;
        public static final int dev_btn = 2131755399;
        public static final int release_btn = 2131755401;
    }
}
