/*
 * Runs a frame loop on its own thread that draws into this TextureView's surface through a
 * software Canvas. The view starts the thread when it is built and registers it as the surface
 * listener. The listener callbacks hand the SurfaceTexture and its size to the thread under a
 * shared lock. The thread waits until a texture exists, then paces, locks, draws and posts frames.
 * Subclasses supply the drawing through drawFrame and may narrow the redrawn area through
 * getDirtyRect; detaching asks the thread to stop, and a later attach starts a new one.
 */
package com.quararen.biz.giftanim;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

/**
 * 帧动画控件
 */
public class AnimateView extends TextureView {
    private static final String LOG_TAG = "AnimateView";

    /**
     * Target time between frames in milliseconds, set by setFrame and read by the render thread
     * without locking.
     */
    private float frameIntervalMs;

    private SurfaceRenderThread renderThread;

    public AnimateView(Context context) {
        super(context);
        init(context);
    }

    public AnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnimateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public AnimateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        Log.d(LOG_TAG, "AnimateView init");

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setFrame(60);
        // A non-opaque surface lets the transparent pixels left by drawFrame's clear show whatever
        // is behind the view.
        setOpaque(false);

        startRenderThread();
    }

    /**
     * The thread may start before any surface exists; it blocks in run() until
     * onSurfaceTextureAvailable supplies one.
     */
    private void startRenderThread() {
        renderThread = new SurfaceRenderThread();
        renderThread.start();
        setSurfaceTextureListener(renderThread);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already started a thread, so this only restarts rendering after a detach
        // has cleared renderThread.
        if (renderThread == null) {
            startRenderThread();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderThread != null) {
            // The thread sees the stop request only between renderFrame calls, while it waits for
            // a texture; nulling the field lets a later attach create a new thread.
            renderThread.requestStop();
            renderThread = null;
        }
    }

    public void setFrame(int frame) {
        // Float division, so 60 gives an interval of about 16.67 ms; expects a positive rate.
        frameIntervalMs = (1000.0f / frame);
    }

    private class SurfaceRenderThread extends Thread implements SurfaceTextureListener {
        private static final String LOG_TAG = "AnimateView$Render";
        private SurfaceTexture surfaceTexture;
        /**
         * Guarded by lock; once set, run() leaves its loop the next time it checks.
         */
        private boolean stopRequested;
        /**
         * Start time of the last frame; it starts at 0, so the first frame never sleeps.
         */
        private long lastFrameTime;
        /**
         * Written on the UI thread by the listener callbacks and read each frame by the render
         * loop, hence volatile.
         */
        private volatile int surfaceWidth;
        private volatile int surfaceHeight;

        private final Object lock = new Object();

        public SurfaceRenderThread() {
            super("TextureViewCanvas Render");
        }

        @Override
        public void run() {
            Log.d(LOG_TAG, "AnimateView post");
            while(true) {
                SurfaceTexture texture;
                synchronized (lock) {
                    // Waits under the lock until a texture arrives or a stop is requested; the
                    // notify calls in onSurfaceTextureAvailable and requestStop wake it.
                    while (!stopRequested && surfaceTexture == null)
                        try {
                            lock.wait();
                        } catch (InterruptedException ex) {
                            throw new RuntimeException(ex);
                        }

                    if (stopRequested) break;

                    texture = surfaceTexture;
                }

                Log.d(LOG_TAG, "Got surfaceTexture=" + texture);
                // Returns once the surface can no longer be locked or posted, after which the loop
                // waits for the next texture.
                renderFrame();
            }

            Log.d(LOG_TAG, "Renderer thread exiting");
        }

        private void renderFrame() {
            Surface surface;
            synchronized (lock) {
                SurfaceTexture localSurfaceTexture = surfaceTexture;
                if (localSurfaceTexture == null) {
                    Log.d(LOG_TAG, "ST null on entry");
                    return;
                }
                // The Surface is wrapped under the lock, so onSurfaceTextureDestroyed cannot clear
                // the field between the null check and the wrap; drawing then runs outside the
                // lock.
                surface = new Surface(localSurfaceTexture);
            }

            boolean headless = false;
            while ((!headless)) {
                // Pacing example: with an interval of 16.67 ms and 10 ms since the last frame, it
                // sleeps (long) 6.67 = 6 ms; if the interval has already passed, it does not
                // sleep.
                long delta = System.currentTimeMillis() - lastFrameTime;
                if (delta < frameIntervalMs)
                    try {
                        Thread.sleep((long) (frameIntervalMs - delta));
                    }
                    catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }

                lastFrameTime = System.currentTimeMillis();
                Canvas canvas = null;
                try {
                    // A failed lock leaves canvas null, because the exception is swallowed, and
                    // that ends the loop below.
                    canvas = surface.lockCanvas(getDirtyRect(surfaceWidth, surfaceHeight));
                }
                catch (IllegalArgumentException ignored) {
                }
                if (canvas == null) {
                    Log.d(LOG_TAG, "lockCanvas() failed");
                    headless = true;
                } else {
                    try {
                        if ((canvas.getWidth() != surfaceWidth) ||
                                (canvas.getHeight() != surfaceHeight))
                            Log.d(LOG_TAG, "WEIRD: width/height mismatch");
                        try {
                            // Errors from drawFrame are logged and dropped, so the canvas is still
                            // posted and the loop keeps going.
                            drawFrame(canvas, surfaceWidth, surfaceHeight);
                        } catch (Exception ex) {
                            Log.w(LOG_TAG, "update failed");
                        }
                    } finally {
                        try {
                            // Posting in finally unlocks every locked canvas even when drawing
                            // throws; a failed post leaves the loop.
                            surface.unlockCanvasAndPost(canvas);
                        } catch (IllegalArgumentException ex) {
                            Log.d(LOG_TAG, "unlockCanvasAndPost failed: " + ex.getMessage());
                            break;
                        }

                    }
                }
            }

            // Reached on every exit from the loop, so each renderFrame call releases the one
            // Surface it made.
            surface.release();
        }

        public void requestStop() {
            synchronized (lock) {
                stopRequested = true;
                // Wakes run() if it is waiting for a texture.
                lock.notify();
            }
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            Log.d(LOG_TAG, "onSurfaceTextureAvailable(" + width + "x" + height + ")");
            surfaceWidth = width;
            surfaceHeight = height;

            synchronized (lock) {
                this.surfaceTexture = surfaceTexture;
                // The size is written before the texture is published under the lock, so a woken
                // thread reads the matching dimensions.
                lock.notify();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            Log.d(LOG_TAG, "onSurfaceTextureSizeChanged(" + width + "x" + height + ")");
            // Only the size changes; the running loop uses it for its next lockCanvas and
            // drawFrame.
            surfaceWidth = width;
            surfaceHeight = height;
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            Log.d(LOG_TAG, "onSurfaceTextureDestroyed");
            synchronized (lock) {
                // With the field cleared, run() waits again for a new texture; returning true
                // tells TextureView to release the SurfaceTexture itself.
                this.surfaceTexture = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    }

    protected Rect getDirtyRect(int surfaceWidth, int surfaceHeight) {
        // Covers the whole surface; subclasses may return a smaller area to redraw.
        return new Rect(0, 0, surfaceWidth, surfaceHeight);
    }

    protected void drawFrame(Canvas canvas, int surfaceWidth, int surfaceHeight) {
        canvas.isHardwareAccelerated();
        // CLEAR mode wipes every pixel to transparent, so each frame starts empty; subclasses
        // override this method to draw.
        canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
    }
}
