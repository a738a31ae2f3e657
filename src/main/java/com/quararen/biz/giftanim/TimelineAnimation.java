/*
 * Steps a fixed-rate timeline and pushes the current frame number into every keyframe track. start
 * resets it to frame 0, and advance catches up with elapsed time.
 */
package com.quararen.biz.giftanim;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class TimelineAnimation {
    public int duration;
    //时间线轨道列表
    public List<KeyframeTrack> timelines;

    public int currentFrame;
    public long lastTickTime;

    @DoNotMinify
    public void load(JSONObject json) {
        duration = json.getIntValue("Duration");
        try {
            timelines = GiftLoader.parseList(json.getJSONArray("Timelines"));
        }
        catch (Throwable ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    public void bindObjects(Map<Integer, GiftNode> tagMap) {
        for (KeyframeTrack timeline : timelines) {
            // A track with no matching tag gets a null target.
            timeline.target = tagMap.get(timeline.actionTag);
        }
    }

    public void start() {
        currentFrame = 0;
        lastTickTime = System.currentTimeMillis();

        renderFrame();
    }

    public void advance() {
        long time = System.currentTimeMillis();

        // Integer division makes each tick 16 ms: from a lastTickTime of 1000 at time 1050, it
        // advances 3 frames to 1048, and it never goes past duration.
        while (time - (1000 / 60) >= lastTickTime && currentFrame < duration) {
            lastTickTime += 1000 / 60;
            currentFrame++;
        }

        renderFrame();
    }

    public boolean isFinished() {
        return currentFrame >= duration;
    }

    public void renderFrame() {
        for (KeyframeTrack track : timelines) {
            track.applyFrame(currentFrame);
        }
    }
}
