/*
 * Sends one HTTP GET in the background and only logs the outcome. doInBackground hands its
 * arguments to upload, which opens the connection, reads only the status code, and logs success
 * for 200 or the code otherwise. It then releases the connection. onPostExecute forwards to
 * finishUpload, which only runs the AsyncTask default.
 */
package com.quararen.biz.analysis;

import android.os.AsyncTask;

import com.quararen.log.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

// asynctask 提交解析数据失败除了提示不做任何操作
class UploadTask extends AsyncTask<String, Void, Void> {
    @Override
    protected Void doInBackground(String... strings) {
        return upload(strings);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        finishUpload(aVoid);
    }

    protected Void upload(String... strings) {
        String key = "AnalysisTool";
        HttpURLConnection conn = null;
        try {
            // Only strings[0] is used. Calling execute() with no argument throws an index
            // exception that the last catch logs, and because conn stays null the cleanup is
            // skipped.
            conn = (HttpURLConnection) new URL(strings[0]).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(3000);
            // The read timeout reuses the 3000 ms connect timeout, so each phase can take up to 3
            // seconds.
            conn.setReadTimeout(conn.getConnectTimeout());
            conn.setDoInput(true);
            conn.connect();
            int code = conn.getResponseCode();
            if (code == 200) {
                Logger.tag(key).debug("上传成功");
            } else {
                Logger.tag(key).debug("上传失败 code:" + code);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Logger.tag(key).debug("上传失败 msg:" + e.getMessage());
        } catch (ProtocolException e2) {
            e2.printStackTrace();
            Logger.tag(key).debug("上传失败 msg:" + e2.getMessage());
        } catch (IOException e3) {
            e3.printStackTrace();
            Logger.tag(key).debug("上传失败 msg:" + e3.getMessage());
        } catch (Exception ignored) {
            Logger.tag(key).debug("上传失败 msg: ignored " + ignored.getMessage());
        } finally {
            if (conn != null) {
                try {
                    // For an error status this call throws IOException, which is printed;
                    // disconnect still runs afterwards.
                    conn.getInputStream().close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
                conn.disconnect();
            }
        }
        return null;
    }

    protected void finishUpload(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
