/*
 * Plays gift animations one at a time and queues the rest. addGift starts a request at once when
 * the view is not shown, making it visible and registering _onIdle as the callback; otherwise the
 * request waits in pendingRequests. The animation is loaded lazily on the first draw after
 * setResource, then advanced and drawn each frame. When it is finished or could not be loaded, the
 * callback stops playback, hides the view and starts the next queued request. Sound starts
 * together with playback.
 */
package com.quararen.biz.giftanim;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.quararen.biz.giftanim.files.GiftFiles;
import com.quararen.biz.giftanim.files.GiftSoundPlayer;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * 礼物动画控件
 */
public class GiftView extends AnimateView2 {

    public interface IdleCallback {
        void onIdle(GiftView view);
    }
    private static class GiftRequest {
        public GiftRequest(String resourceName, String canbinText1, String canbinText2, String fontText1, String fontText2) {
            this.resourceName = resourceName;
            this.canbinText1 = canbinText1;
            this.canbinText2 = canbinText2;
            this.fontText1 = fontText1;
            this.fontText2 = fontText2;
        }
        String resourceName;
        String canbinText1;
        String canbinText2;
        String fontText1;
        String fontText2;
    }

    private static final String TAG = "GiftView";
    private volatile String resourceName = null;
    private volatile String canbinText1 = null, canbinText2 = null;
    private String fontText1, fontText2;
    /**
     * Null until the first draw after setResource loads it, and it stays null if loading fails.
     */
    private volatile GiftAnimation animation = null;
    private IdleCallback callback;
    private List<GiftRequest> pendingRequests = new LinkedList<>();

    public GiftView(Context context) {
        super(context);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GiftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setCallback(IdleCallback callback) {
        this.callback = callback;
    }

    public void setFontTexts(String text1, String text2) {
        this.fontText1 = text1;
        this.fontText2 = text2;
    }

    protected void loadAnimation() {
        // Every failure is swallowed: an animation that fails to load stays null, and drawFrame
        // then reports idle. Label errors only skip the text changes, and the animation still
        // starts.
        if (resourceName != null) {
            try {
                // A cached copy on disk takes priority over the bundled assets.
                if (GiftFiles.isCached(getContext(), resourceName))
                    animation = GiftLoader.loadFromDisk(getContext(), resourceName);
                else
                    animation = GiftLoader.loadFromAssets(getContext(), resourceName);
                try {
                    animation.setPanelTexts(getContext(), canbinText1, canbinText2);
                    if (fontText1 != null || fontText2 != null)
                        animation.setFontTexts(getContext(), fontText1, fontText2);
                }
                catch (Throwable ex) {
                }
                animation.start();
            }
            catch (Throwable ex) {
            }
        }
    }

    @Override
    public void play() {
        super.play();

        try {
            // Sound errors are ignored, so they never stop the visual playback.
            playSound(resourceName);
        }
        catch (Exception ex) {
        }
    }

    private void playSound(String resourceName) {
        // Uses the cached sound.m4a when the gift is cached, otherwise the asset copy if it
        // exists; if neither applies, no sound plays.
        if (GiftFiles.isCached(getContext(), resourceName))
            GiftSoundPlayer.playFile(new File(GiftFiles.getCachePath(getContext(), resourceName) + "/" + "sound.m4a"));
        else if (GiftFiles.existsInAssets(getContext(), resourceName))
            GiftSoundPlayer.playAsset(getContext().getAssets(), "gift/" + resourceName + "/sound.m4a");
    }

    public void playPreset(int id, String text1, String text2) {
        // Only ids 7 to 10 start a gift; any other id does nothing.
        if (id == 7)
            addGift("ferrari", text1, text2, null, null);
        else if (id == 8)
            addGift("yacht", text1, text2, null, null);
        else if (id == 9)
            addGift("1314", text1, text2, null, null);
        else if (id == 10)
            addGift("castle", text1, text2, null, null);

    }

    public void addGift(String resourceName, String text1, String text2, String font1, String font2) {
        startOrQueue(new GiftRequest(resourceName, text1, text2, font1, font2));
    }

    private void startOrQueue(GiftRequest request) {
        if (request == null)
            return;

        // While a gift plays the view is visible, so a shown view queues the request and a hidden
        // one starts it at once.
        if (isShown())
            pendingRequests.add(request);
        else {
            setCallback(this::_onIdle);
            setVisibility(VISIBLE);
            // setResource clears the old animation, so the next draw loads this one.
            setResource(request.resourceName, request.canbinText1, request.canbinText2);
            setFontTexts(request.fontText1, request.fontText2);
            play();
        }
    }

    private void _onIdle(GiftView view) {
        // Hiding the view before playNext makes isShown false, so the next request starts instead
        // of being queued again.
        view.stop();
        view.setVisibility(GONE);
        playNext();
    }

    private void playNext() {
        if (!pendingRequests.isEmpty()) {
            // Requests are taken first in, first out.
            startOrQueue(pendingRequests.get(0));
            pendingRequests.remove(0);
        }
    }

    public void setResource(String name, String text1, String text2) {
        resourceName = name;
        canbinText1 = text1;
        canbinText2 = text2;
        this.animation = null;
    }

    @Override
    protected void drawFrame(Canvas canvas, int surfaceWidth, int surfaceHeight) {
        super.drawFrame(canvas, surfaceWidth, surfaceHeight);

        // Loading happens here, inside drawing, so the first frame after setResource bears the
        // load cost.
        if (animation == null && resourceName != null)
            loadAnimation();

        if (animation != null && !animation.isFinished()) {
            animation.update();
            animation.drawFrame(canvas, surfaceWidth, surfaceHeight);
        }
        else {
            // Reached when the animation is finished or absent: with a callback the view goes
            // idle, and without one an existing animation restarts and loops.
            if (callback != null)
                callback.onIdle(this);
            else if (animation != null)
                animation.start();
        }
    }
}
