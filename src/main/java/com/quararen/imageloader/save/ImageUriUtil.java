/*
 * Static helpers for images addressed by a Uri. saveUriToGallery loads the Uri through Glide
 * asynchronously, writes the Bitmap as a JPEG into the public Pictures directory and asks the
 * media scanner to index it. getPathFromUri resolves document and content Uris to a file path
 * through queryDataColumn, which reads the MediaStore DATA column of the first matching row.
 */
package com.quararen.imageloader.save;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *<p> 图片工具类</p>
 */

public class ImageUriUtil {

    private static final String TAG = "ImageUriUtil";

    private ImageUriUtil() {
    }

    /**
     *保存一张网络图片到相册中
     */
    public static void saveUriToGallery(final Context context, final Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull final Bitmap bitmap, @Nullable Transition<? super Bitmap> glideAnimation) {
                        // A recycled bitmap can no longer be compressed, so it is skipped and
                        // nothing is written.
                        if (!bitmap.isRecycled()) {
                            final File file = new File(Environment.getExternalStoragePublicDirectory(Environment
                                    .DIRECTORY_PICTURES),
                                    uri.getLastPathSegment() + ".jpg");
                            FileOutputStream outS = null;
                            try {
                                outS = new FileOutputStream(file);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outS);
                                outS.flush();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // On a write failure it returns before the scan broadcast; the
                                // finally block still closes the stream.
                                return;
                            } finally {
                                if (outS != null) {
                                    try {
                                        outS.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(file));
                            context.sendBroadcast(intent);
                        }
                    }
                });

    }


    /**
     * 根据URI获取图片的路径
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String getPathFromUri(Context context, final Uri uri) {
        String path = null;
        // Only document Uris from the media or downloads provider, and plain content Uris, are
        // resolved. Anything else, such as a file Uri, returns null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //document类型的uri，解析id
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A document id like image:42 yields 42. An id without a colon throws
                // ArrayIndexOutOfBoundsException.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                path = queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection,
                        new String[]{id});
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A raw: id carries the path itself: raw:/storage/a.pdf becomes /storage/a.pdf.
                if (docId.startsWith("raw:")) {
                    path = docId.substring(4);
                } else {
                    try {
                        // The id is appended as a number; a non-numeric id throws
                        // NumberFormatException, and the path stays null.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                Long.valueOf(docId));
                        path = queryDataColumn(context, contentUri, null);
                    } catch (NumberFormatException e) {
                        path = null;
                    }
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //普通类型的uri，直接获取data列数据
            path = queryDataColumn(context, uri, null);
        }
        return path;
    }

    private static String queryDataColumn(Context context, Uri uri, String selection) {
        return queryDataColumn(context, uri, selection, null);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        ContentResolver cr = context.getContentResolver();
        // Returns null if the query yields no cursor, no rows, or no DATA column. Only the first
        // row is read, and the cursor is closed in every case.
        Cursor cursor = cr.query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        path = cursor.getString(index);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

}
