/*
 * Handles the DownloadManager completion broadcast. When the finished id equals the one
 * DownloadHelper stored, it turns the downloaded file into a FileProvider content URI and opens it
 * with the package installer.
 */
package com.renritix.videochat.updata;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.quararen.biz.resource.ResourceKeys2;
import com.quararen.ut.CacheStore;

import java.io.File;

public class DownloadReceiver extends BroadcastReceiver {
    public static final String DOWNLOAD_ID_KEY = "myDwonloadID";
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // getDownloadedUri treats the -1 fallback as no download and returns null.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            //没有id的时候为-1。
            long myDwonloadID = CacheStore.of(ResourceKeys2.CacheKeys.userCacheKey).getLong(DOWNLOAD_ID_KEY);
            //通过id找到是哪个下载的，要跟当时下载的时候的id做一个比较
            if (myDwonloadID == id) {
                //下载的id跟程序自动记录时候的ID一致才进行下一步的操作
                Uri uri = getDownloadedUri(context, id);
                openApk(context, uri);
            }
        }
    }
    /**
     * Returns null when the id is -1, when the download isn't successful, or when it has no local
     * URI. Otherwise the path from COLUMN_LOCAL_URI is wrapped as a content URI.
     */
    public  Uri getDownloadedUri(Context activity, long downloadId) {
        Uri uri = null;
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        File apkFile = null;
        if(downloadId != -1) {
            //先从downloadManager中查询出来
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            // Filtering by STATUS_SUCCESSFUL means a failed or unfinished download gives an empty
            // cursor.
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloadManager.query(query);
            if(cur != null) {
                if(cur.moveToFirst()) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if(!TextUtils.isEmpty(uriString)) {
                        apkFile = new File(Uri.parse(uriString).getPath());
                    }

                }
                cur.close();
            }
        }
        // A content URI is needed because file URIs can't be shared with other apps on Android
        // 7.0+. The file must sit under a path that this provider authority is configured for.
        if(apkFile!=null)
            uri = FileProvider.getUriForFile(activity, "com.renritix.videochat.android7.fileProvider", apkFile);
        return uri;


    }

    @SuppressLint("WrongConstant")
    private  void openApk(Context context, Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is required to start an activity from a receiver's context, and the read
            // grant lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure here, such as no app handling the APK type, shows a short toast instead
            // of crashing the receiver.
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }
}
