package com.quararen.imageloader;

import android.graphics.Bitmap;

/**
 * Receives the decoded bitmap on success or the failure cause on error.
 */
public interface LoadCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed(Throwable throwable);
}
