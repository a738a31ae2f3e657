/*
 * Starts and cancels system DownloadManager downloads. enqueue2 records the returned id in the
 * user CacheStore under DownloadReceiver.DOWNLOAD_ID_KEY so the completion broadcast can be
 * matched to it.
 */
package com.renritix.videochat.updata;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.quararen.biz.resource.ResourceKeys2;
import com.quararen.ut.CacheStore;

public class DownloadHelper {
    private Context context;

    public DownloadHelper(Context context) {
        this.context = context;
    }

    public long enqueue2(String downloadUrl, String fileName, String description) {
        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Wi-Fi only, so on mobile data the request waits. The file lands in the app's external
        // Downloads directory as fileName, which is also used as the title.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,fileName);
        request.setTitle(fileName);
        request.setDescription(description);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Only the latest id is kept: a second enqueue overwrites the first, so the receiver
        // reacts only to the newest download.
        long myDwonloadID = downloadManager.enqueue(request);
        // 存下载记录的Id。在接受到通知的时候知道是哪个下载。这个有可能会出现多条线程的同步问题，这里就暂时不考虑了。
        CacheStore.of(ResourceKeys2.CacheKeys.userCacheKey).putLong(DownloadReceiver.DOWNLOAD_ID_KEY, myDwonloadID);
        //这是一个记录下载的key，value标识
        return myDwonloadID;
    }

    //如果取消正在下载的东西
    public void cancel(long id) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            // remove both cancels the download and deletes its file. An IllegalArgumentException
            // for the id is printed, not rethrown.
            downloadManager.remove(id);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
