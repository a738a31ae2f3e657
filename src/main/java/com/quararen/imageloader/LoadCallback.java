/*
 * Receives an image load's outcome: the bitmap on success, or the throwable on failure.
 */
package com.quararen.imageloader;

import android.graphics.Bitmap;

public interface LoadCallback {
    void onLoadSuccess(Bitmap bitmap);

    void onLoadFailed(Throwable throwable);
}
