/*
 * Downloads the image at url through Glide, blocking until it decodes, and writes it as a JPEG
 * into a folder under the public Pictures directory. It then adds the file to the gallery and
 * reports through LoadCallback. run waits on the Glide future, so it must execute off the main
 * thread; GlideImageLoader.setTransformation starts it on a new one. saveBitmap sets imageFile,
 * and run reads it back to confirm the write before reporting success.
 */
package com.quararen.imageloader.save;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.quararen.imageloader.LoadCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p> 保存bitmap 到本地工具类 </p>
 */

public class BitmapSaveTask implements Runnable {

    private String url;//要下载的图片地址
    private LoadCallback callback;//下载回调
    private Context context;
    /**
     * Null until saveBitmap runs; holds the JPEG just written.
     */
    private File imageFile;
    private boolean addToGallery;
    private String fileName;

    public BitmapSaveTask(Context context, String url, boolean addToGallery, String fileName, LoadCallback callback) {
        this.url = url;
        this.callback = callback;
        this.context = context;
        this.addToGallery = addToGallery;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        try {
            // Integer.MIN_VALUE 表示按原始尺寸加载
            Bitmap loadedImage = (Bitmap) Glide.with(context).asBitmap().load(url).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            if (loadedImage != null) {
                saveBitmap(context, loadedImage);
            }
            // Success is reported only if the file exists afterwards. Failures from the download
            // and the RuntimeException thrown by saveBitmap both reach the catch and go to
            // onLoadFailed.
            if (callback != null && loadedImage != null && imageFile.exists()) {
                callback.onLoadSuccess(loadedImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onLoadFailed(e);
            }
        }
    }

    private void saveBitmap(Context context, Bitmap loadedImage) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        // fileName names a subfolder of Pictures; mkdirs also creates any missing parent folders.
        File appDir22 = new File(dir, fileName);
        if (!appDir22.exists()) {
            appDir22.mkdirs();
        }
        // Names come from the current millisecond, so two saves into the same folder within one
        // millisecond overwrite each other.
        String imageName = System.currentTimeMillis() + ".jpg";
        imageFile = new File(appDir22, imageName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // With addToGallery, MediaStore.insertImage adds a media store entry titled with
        // imageName; otherwise a scan broadcast asks the media scanner to index the file.
        if (addToGallery) {
            addToMediaStore(imageName);
        } else {
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(imageFile.getPath()))));
        }
    }

    private void addToMediaStore(String fileName) {
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), fileName,
                    null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

}
