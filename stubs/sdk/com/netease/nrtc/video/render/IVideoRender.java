/* Stand-in for the NetEase AVChat SDK (not served): a device layer, so no media; only the members the app calls. */
package com.netease.nrtc.video.render;

/** A surface the SDK draws a video stream on. */
public interface IVideoRender {
}
