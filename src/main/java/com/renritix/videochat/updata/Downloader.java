/*
 * Downloads a URL to a file with OkHttp on the calling thread, reporting start, progress, finish
 * or error through DownloadCallback. A class-wide list of active URLs makes a second download of
 * the same URL return at once while the first runs, and the finally block removes the entry.
 * downloadObservable wraps download in an RxJava Flowable that runs on the io scheduler and
 * delivers progress pairs on the Android main thread.
 */
package com.renritix.videochat.updata;

import android.text.TextUtils;
import android.util.Pair;

import com.quararen.log.Logger;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Downloader {
    private static final String TAG = "Downloader";

    private static final int BUFFER_SIZE = 4096;
    /** 下载中的url */
    private static volatile List<String> activeUrls;

    public static boolean isDownloading(String url) {
        return activeUrls != null && activeUrls.contains(url);
    }

    public static void download(String url, String output, DownloadCallback callback) {
        Logger.verbose(TAG, "start download, url=" + url + " ,output=" + output);
        if (TextUtils.isEmpty(url)) {
            callback.onError(new IllegalArgumentException("url empty"));
            return;
        }
        synchronized (Downloader.class) {
            // Check and add happen under one lock, so two threads can't both start the same URL;
            // the second returns without any callback.
            if (activeUrls != null && activeUrls.contains(url)) {
                Logger.verbose(TAG, "pass, already downloading");
                return;
            }
            if (activeUrls == null) {
                activeUrls = Collections.synchronizedList(new ArrayList<String>());
            }
            activeUrls.add(url);
        }

        InputStream is = null;
        byte[] buffer = new byte[BUFFER_SIZE];
        FileOutputStream fos = null;
        File outputFile = null;
        try {
            outputFile = new File(output);
            File parent = outputFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Any earlier file at output is deleted and recreated empty before writing.
            outputFile.delete();
            outputFile.createNewFile();

            fos = new FileOutputStream(output);

            OkHttpClient okHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
            final Call call = okHttpClient.newCall(request);
            Response response = call.execute();
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                is = body.byteStream();
                // contentLength is -1 when the server sends no length, so max in onProgress can be
                // -1.
                long totalSize = body.contentLength();
                long downloadSize = 0;
                if (callback != null) {
                    callback.onStart();
                }
                int len;
                // Progress is reported after each chunk. Example: a 10000-byte body read in full
                // 4096-byte chunks reports 4096, 8192, then 10000; shorter reads give more calls.
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    downloadSize += len;
                    if (callback != null) {
                        callback.onProgress(downloadSize, totalSize);
                    }
                }
                Logger.verbose(TAG, "finish download, url=" + url + " ,output=" + output);
                // Closed here, before onFinish, so the file is complete on disk when the callback
                // runs. The finally block closes them again without effect.
                is.close();
                fos.close();
                body.close();
                if (callback != null) {
                    callback.onFinish();
                }
            } else {
                // A non-2xx response leaves no file behind and reports the HTTP message as a
                // RuntimeException.
                outputFile.delete();
                response.body().close();
                if (callback != null) {
                    callback.onError(new RuntimeException(response.message()));
                }
            }
        } catch (IOException e) {
            // Partial output is removed on an I/O failure. Exceptions other than IOException
            // aren't caught and reach the caller after the finally block.
            outputFile.delete();
            if (callback != null) {
                callback.onError(e);
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Freeing the URL in finally lets it be downloaded again after success, failure or an
            // exception.
            if (activeUrls != null) {
                activeUrls.remove(url);
            }
        }
    }

    /**
     * Each subscription starts its own blocking download on an io thread and emits pairs of (bytes
     * so far, total or -1). With DROP, progress items are discarded while downstream has no
     * demand. If the URL is already downloading, no callback fires, so the Flowable neither emits
     * nor completes.
     */
    public static Flowable<Pair<Long, Long>> downloadObservable(final String url, final String output) {
        return Flowable.create(
                new FlowableOnSubscribe<Pair<Long, Long>>() {
                    @Override
                    public void subscribe(final FlowableEmitter<Pair<Long, Long>> emitter) throws Exception {
                        Downloader.download(
                                url,
                                output,
                                new DownloadCallback() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onProgress(long progress, long max) {
                                        emitter.onNext(new Pair<>(progress, max));
                                    }

                                    @Override
                                    public void onFinish() {
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        emitter.onError(throwable);
                                    }
                                }
                        );
                    }
                },
                io.reactivex.BackpressureStrategy.DROP
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public interface DownloadCallback {
        void onStart();

        void onProgress(long progress, long max);

        void onError(Throwable e);

        void onFinish();
    }

    /**
     * No-op implementation, so callers override only the callbacks they need.
     */
    public static class DownloadCallbackAdapter implements DownloadCallback {

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(long progress, long max) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(Throwable e) {
        }
    }
}
