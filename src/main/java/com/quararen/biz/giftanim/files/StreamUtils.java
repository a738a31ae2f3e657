/*
 * Helpers that read a whole stream as UTF-8 text and fetch a string from system resources.
 */
package com.quararen.biz.giftanim.files;

import android.content.res.Resources;
import android.support.annotation.StringRes;


import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class StreamUtils {
    public static String readStream(InputStream inStream) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(inStream, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);

        StringBuffer result = new StringBuffer("");
        String temp;
        try {
            // readLine drops line endings, so each line gets \n appended, and \r\n therefore
            // becomes \n. On a read error the exception is logged and the text read so far is
            // returned.
            while ((temp = br.readLine()) != null) {
                result.append(temp).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    @Deprecated
    public static String getStringById(@StringRes int resId){
        // Resources.getSystem only holds framework resources, so resId must be a system string id,
        // not one of the app's.
        Resources system = Resources.getSystem();
        return system.getString(resId);
    }
}
