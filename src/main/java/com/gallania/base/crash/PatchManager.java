package com.gallania.base.crash;

import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * Holds the app's Tinker ApplicationLike. Tinker's patch service (downloading and installing
 * hot patches) is not part of this build: the loader starts the app unpatched.
 */
public final class PatchManager {

    private static final PatchManager INSTANCE = new PatchManager();

    private ApplicationLike applicationLike;

    private PatchManager() {
    }

    public static PatchManager getInstance() {
        return INSTANCE;
    }

    public void init(ApplicationLike applicationLike) {
        this.applicationLike = applicationLike;
    }
}
