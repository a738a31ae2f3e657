/*
 * Streams a response body into a local file. download() maps each ResponseBody from the inherited
 * request() stream into a File written at the path stored by setFilePath, so setFilePath must be
 * called before that mapping runs. If the file name has no extension, the subtype of the
 * response's content type is appended to the stored path. For example, "/sdcard/report" with
 * application/pdf becomes "/sdcard/report.pdf".
 */
package com.quararen.renovace2.request;

import android.text.TextUtils;

import com.quararen.renovace2.client.ClientConfig;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import okhttp3.ResponseBody;
import okio.BufferedSource;

@Deprecated
public class DownloadRequestBuidler extends RequestBuilder<DownloadRequestBuidler> {

    private String filePath;

    public DownloadRequestBuidler(Class<? extends ClientConfig> clientConfigCls) {
        super(RequestType.Download, clientConfigCls);
    }

    /**
     * 设置存储路径，缺少后缀名时按响应的内容类型补上
     */
    public DownloadRequestBuidler setFilePath(String path) {
        this.filePath = path;
        return this;
    }

    public Observable<File> download() {
        return request().map(new Function<ResponseBody, File>() {
            @Override
            public File apply(ResponseBody body) throws Exception {
                // The path is checked only when a response arrives, so an empty path surfaces as
                // an error on the returned Observable.
                if (TextUtils.isEmpty(filePath)) {
                    throw new IllegalArgumentException("empty path");
                }

                // A dot at index 0 also counts as no extension, so ".cache" becomes ".cache.pdf".
                // The appended path is written back to the field.
                if (body.contentType() != null && new File(filePath).getName().lastIndexOf('.') <= 0) {
                    filePath += "." + body.contentType().subtype();
                }

                File file = new File(filePath);
                if (file == null) {
                    throw new FileNotFoundException("path:" + filePath);
                }

                // Missing parent directories are created so that the file can be opened.
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }

                // Any existing file at the path is replaced, not appended to.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();

                BufferedSource source = body.source();
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);

                    byte[] buff = new byte[4096];
                    int len = 0;
                    // Copies the body in 4 KB chunks until read reports no more bytes.
                    while ((len = source.read(buff, 0, buff.length)) > 0) {
                        fileOutputStream.write(buff, 0, len);
                    }

                    fileOutputStream.flush();
                } finally {
                    source.close();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
                return file;
            }
        });
    }
}
