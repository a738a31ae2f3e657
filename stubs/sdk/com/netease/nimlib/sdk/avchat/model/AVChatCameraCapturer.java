/* Stand-in for the NetEase AVChat SDK (not served): a device layer, so no media; only the members the app calls. */
package com.netease.nimlib.sdk.avchat.model;

/** The camera the engine records from (no camera here). */
public class AVChatCameraCapturer {
    private boolean front = true;

    /** Switches between the front and the back camera; answers 0 (done). */
    public synchronized int switchCamera() {
        front = !front;
        return 0;
    }
}
