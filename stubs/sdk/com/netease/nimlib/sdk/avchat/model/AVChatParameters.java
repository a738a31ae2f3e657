/* Stand-in for the NetEase AVChat SDK (not served): a device layer, so no media; only the members the app calls. */
package com.netease.nimlib.sdk.avchat.model;

/** Settings handed to the AVChat engine, by key. */
public class AVChatParameters {
    /** Boolean: video frames pass through AVChatStateObserver.onVideoFrameFilter. */
    public static final String KEY_VIDEO_FRAME_FILTER = "video_frame_filter";
}
