package com.quararen.ut.storage;

import android.content.Context;

import com.quararen.ut.AppContextProvider;

import java.io.File;

/**
 * The app's directories, all inside its private storage. Read after AppContextProvider.init.
 */
public class AppDirectories {
    /** files dir, without a trailing slash */
    public static final String baseDir;
    /** files dir, with a trailing slash */
    public static final String rootPath;
    public static final String cacheDir;
    public static final String TEMP_DIR;
    public static final String imageDir;
    public static final String LOG_DIR;
    public static final String IMAGE_CACHE_DIR;

    static {
        Context context = AppContextProvider.getContext();
        baseDir = context.getFilesDir().getPath();
        rootPath = baseDir + "/";
        cacheDir = context.getCacheDir().getPath();
        TEMP_DIR = cacheDir + "/temp";
        imageDir = rootPath + "image";
        LOG_DIR = rootPath + "log";
        IMAGE_CACHE_DIR = cacheDir + "/image";
        new File(TEMP_DIR).mkdirs();
        new File(imageDir).mkdirs();
    }

    private AppDirectories() {
    }
}
