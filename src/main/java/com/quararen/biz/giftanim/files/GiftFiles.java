/*
 * Locates gift animation folders. A gift counts as present when its folder holds a 1.json file,
 * either under the gift directory beneath AppDirectories.baseDir or under gift/ in the APK assets.
 */
package com.quararen.biz.giftanim.files;

import android.content.Context;
import android.content.res.AssetManager;

import com.quararen.ut.storage.AppDirectories;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class GiftFiles {
    private static final String TAG = "GiftResources";

    private final static Object lock = new Object();

    private static String sourceName = "ifsource";

    /**
     * The cache root is AppDirectories.baseDir plus /gift, read under the shared lock.
     */
    private static String getCacheDir(Context context) {
        synchronized (lock) {
            return AppDirectories.baseDir + "/gift";
        }
    }

    /**
     * 如果资源已经缓存则返回缓存路径，否则返回null
     *
     * @param context
     * @param fileName
     * @return 如果资源已经缓存则返回缓存路径，否则返回null
     */
    public static String getCachePath(Context context, String fileName) {
        // Returns the folder path, such as baseDir/gift/name, not the path to 1.json.
        if (!isCached(context, fileName)) {
            return null;
        }
        return getCacheDir(context) + "/" + fileName;
    }

    /**
     * 是否已经缓存了
     *
     * @param context
     * @param fileName
     * @return
     */
    public static boolean isCached(Context context, String fileName) {
        // Only 1.json is checked. If 1.json exists as a directory, the gift counts as not cached.
        String path = getCacheDir(context) + "/" + fileName + "/1.json";
        File f = new File(path);
        return f.exists() && !f.isDirectory();
    }

    public static boolean existsInAssets(Context context, String fileName) {
        boolean existsInAssets = false;
        try {
            AssetManager am = context.getAssets();
            // Opening and closing the stream at once is the existence probe. Any IOException,
            // including a missing asset, yields false.
            InputStream stream = am.open("gift/" + fileName + "/1.json");
            stream.close();
            existsInAssets = true;
        } catch (IOException e) {
        }
        return existsInAssets;
    }

    /**
     * Ignores its argument and returns -1 in every case.
     */
    private static int invalidId(int id) {
        return -1;
    }
}
