package com.quararen.mta;

public final class R {

    public final static class mipmap {
        public final static int ic_profile_female = 2130903047;

        public final static int ic_profile_male = 2130903048;
    }

    public final static class string {
        public final static int app_name = 2131296375;
    }

    public final static class color {
        public final static int colorAccent = 2131623977;

        public final static int color_325ab2 = 2131623984;
    }
}
