/*
 * Queues incoming gift messages and shows them in two slots, each driven by a private GiftItemView
 * that slides its layout in, plays a count effect and later slides out. addGift inserts a gift
 * right after the last equal message in the queue, then showNextGift tries to place the head:
 * first as a repeat on a slot already showing an equal gift, otherwise in a slot that is neither
 * occupied nor animating. A slot becomes occupied in showGift; the release that frees it is posted
 * by the effect view's end listener two seconds later, and it resets the slot and slides it out,
 * during which the slot is marked animating and accepts nothing. The queue is a synchronized list,
 * and its head is removed only once a slot takes it.
 */
package com.quararen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararen.imageloader.Images;
import com.quararen.ut.DensityUtil2;
import com.quararen.ut.ImageUrlUtils;
import com.quararen.widget.gift.GiftMessage;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import la.shanggou.live.widget.FinalCircleImageView;
import la.shanggou.live.widget.ShimmerFrameLayout;

import vchat.core.metadata.Gift;
import vchat.core.metadata.User;

/**
 * Shows gift messages in two item slots.
 * Gift messages that can't be shown yet are enqueued in a list.
 */
public class SimpleGiftView extends FrameLayout
{
    private static final String TAG = SimpleGiftView.class.getSimpleName();
    private static final int GIFT_COLOR_ONE = 0xFFFD7A9F;
    private static final int GIFT_COLOR_TWO = 0xFF5F9CF8;
    private static final int GIFT_COLOR_THREE = 0xFFFBD972;


    /**
     * Shared by every slot's slide-in and slide-out so both directions ease the same way.
     */
    private static final Interpolator FAST_OUT_SLOW_IN = new FastOutSlowInInterpolator();

    /**
     * Milliseconds for a slide-in; also the delay before a slot's timeout callback runs.
     */
    private static final int ITEM_SHOW_DURATION = 150;
    /**
     * Milliseconds for a slide-out or a fade-out.
     */
    private static final int ITEM_HIDE_DURATION = 100;
    private GiftItemView firstItem;
    private GiftItemView secondItem;

    /**
     * Gifts waiting for a slot, in display order; the synchronized wrapper guards each single
     * call, and showNextGift reads and removes only the head.
     */
    List<GiftMessage> pendingGifts = Collections.synchronizedList(new LinkedList<GiftMessage>());
    private GiftItemView.AnimationCallback itemListener = new GiftItemView.AnimationCallback()
    {


        @Override
        public void onItemRecycled(GiftItemView itemView)
        {
        }

        @Override
        public void onItemTimeout(GiftItemView itemView)
        {
        }
    };

    /**
     * Every constructor ends in initViews, so both slots exist whichever one the framework calls.
     */
    public SimpleGiftView(Context context)
    {
        super(context);
        initViews();
    }

    public SimpleGiftView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public SimpleGiftView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SimpleGiftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }


    /**
     * Example: with the queue [A, B] and a new gift equal to A, lastIndexOf returns 0 and the gift
     * goes to index 1, giving [A, A, B]; a gift with no equal (index -1) is appended. Equality is
     * decided by GiftMessage.equals.
     */
    public void addGift(GiftMessage gift)
    {
        // equal gifts are kept next to each other in the queue
        int index = pendingGifts.lastIndexOf(gift);
        if (index <= -1)
        {
            pendingGifts.add(gift);
        } else
        {
            pendingGifts.add(index + 1, gift);
        }

        // Only the head is tried per call, so at most one queued gift leaves the queue here.
        showNextGift();
    }


    /**
     * Prefers stacking the head onto a slot already showing an equal gift (display restarts that
     * slot's timers and effect without a new slide-in) over opening a free slot with showGift; if
     * no branch matches, the head stays queued. Synchronized so two callers cannot place and
     * remove the same head.
     */
    private synchronized void showNextGift()
    {
        if (pendingGifts.size() > 0)
        {
            GiftMessage nextGift = pendingGifts.get(0);

            if (firstItem.canTake(nextGift))
            {
                firstItem.display(nextGift);
                pendingGifts.remove(0);
            } else if (secondItem.canTake(nextGift))
            {
                secondItem.display(nextGift);
                pendingGifts.remove(0);
            } else if (firstItem.isAvailable())
            {
                firstItem.showGift(nextGift);
                pendingGifts.remove(0);
            } else if (secondItem.isAvailable())
            {
                secondItem.showGift(nextGift);
                pendingGifts.remove(0);
            }
        }
    }


    /**
     * Inflates the layout into this view, then wraps each half in its own GiftItemView built from
     * that half's container, panel, shimmer layout and child ids; both slots report to the same
     * itemListener.
     */
    private void initViews()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.view_simple_gift_view, this, true);
        firstItem = new GiftItemView(findViewById(R.id.child_item1), findViewById(R.id.view1),
                (ShimmerFrameLayout) findViewById(R.id.shimmer_layout), R.id.child_item1_image, R.id.child_item1_avatar, R.id.child_item1_username, R.id.child_item1_content, R.id.child_item1_effectmore);
        secondItem = new GiftItemView(findViewById(R.id.child_item2), findViewById(R.id.view2),
                (ShimmerFrameLayout) findViewById(R.id.shimmer_layout_two), R.id.child_item2_image, R.id.child_item2_avatar, R.id.child_item2_username, R.id.child_item2_content, R.id.child_item2_effectmore);
        firstItem.setItemCallback(itemListener);
        secondItem.setItemCallback(itemListener);

    }




    /**
     * Drives one slot: occupied marks it as holding currentGift, animating marks a slide-out in
     * progress, and runnables posted on itemView handle the timeout and the release.
     */
    private static class GiftItemView
    {
        private View panelView;
        private TextView tipView;
        private EffectVerticalView effectView;
        private View itemView;
        private GiftMessage currentGift;
        private final Interpolator bounceInterpolator = new BounceInterpolator();
        private boolean animating;
        private boolean occupied;
        private AnimationCallback itemCallback;
        private ShimmerFrameLayout shimmerLayout;

        private FinalCircleImageView avatarView;
        private TextView nameView;
        private TextView contentView;
        private ImageView giftImageView;



        /**
         * Clears any legacy view animation left on the panel when its property animation ends or
         * is cancelled; used by pulseAvatar.
         */
        private AnimatorListenerAdapter clearListener = new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationCancel(Animator animation)
            {
                super.onAnimationCancel(animation);
                panelView.clearAnimation();
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                panelView.clearAnimation();
            }
        };

        private Runnable hideTipRunnable = () ->
        {
            if (tipView != null)
            {
                fadeOutView(tipView);
            }
        };
        /**
         * The occupied check stops a second reset, and a second slide-out, on a slot that is
         * already free.
         */
        private Runnable releaseRunnable = () ->
        {
            if (isOccupied())
            {
                reset();
            }
        };
        /**
         * Posted ITEM_SHOW_DURATION after each display; reports the timeout only while the slot
         * still holds a gift.
         */
        private Runnable timeoutRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (isOccupied() && itemCallback != null)
                {
                    itemCallback.onItemTimeout(GiftItemView.this);
                }
            }
        };

        private boolean isOccupied()
        {
            return occupied;
        }


        /**
         * Child views are looked up inside itemView by the given ids, so each slot binds only its
         * own children; the txt_more id must name an EffectVerticalView or the cast fails.
         */
        public GiftItemView(View itemView, View panelView, ShimmerFrameLayout shimmerLayout
                , int img_gift, int img_avatar, int txt_name, int txt_content, int txt_more)
        {
            this.itemView = itemView;
            this.panelView = panelView;
            this.shimmerLayout = shimmerLayout;

            avatarView = (FinalCircleImageView) this.itemView.findViewById(img_avatar);
            nameView = (TextView) this.itemView.findViewById(txt_name);
            contentView = (TextView) this.itemView.findViewById(txt_content);
            giftImageView = (ImageView) this.itemView.findViewById(img_gift);

            effectView = (EffectVerticalView) this.itemView.findViewById(txt_more);
            // When the effect finishes it bounces again if asked to keep, then schedules
            // releaseRunnable; a later display cancels that release, so a repeat gift arriving
            // within two seconds keeps the slot occupied.
            effectView.setEndListener(shouldKeep ->
            {
                if (shouldKeep)
                {
                    effectView.bounce();

                }
                effectView.getGiftNotify();
                itemView.postDelayed(releaseRunnable, (long) 2000);
            });
            avatarView.setOnClickListener((View view) -> {


            });
        }

        public GiftMessage getGift()
        {
            return currentGift;
        }

        /**
         * A slot can take a new gift only when it is empty and not sliding out.
         */
        private boolean isAvailable()
        {
            return !isOccupied() && !animating;
        }

        void setItemCallback(AnimationCallback callback)
        {
            this.itemCallback = callback;
        }


        /**
         * Marks the slot occupied before any view work, so from now on canTake can accept equal
         * gifts and isAvailable refuses others.
         */
        private synchronized void showGift(GiftMessage gift)
        {
            currentGift = gift;
            occupied = true;
            nameView.setText(((User) gift.getUser()).nickname);

            Images.with(giftImageView).load(ImageUrlUtils.formatUrl(((Gift) gift.getGift()).picture.url)).into(giftImageView);

            contentView.setText("送出了");

            // Any exception while building or loading the avatar, such as one from a null
            // portrait, leaves the avatar blank instead of aborting the display.
            try
            {
                Images.with(avatarView).load(ImageUrlUtils.formatUrl(((User) gift.getUser()).portrait.url)).into(avatarView);
            } catch (Exception e)
            {
                avatarView.setImageDrawable(null);
            }
            // The gift picture stays hidden until the item finishes sliding in, then slides in
            // itself and fades to full opacity.
            giftImageView.setVisibility(INVISIBLE);
            giftImageView.setAlpha(0);

            this.slideInView(this.itemView, new ViewPropertyAnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(View view)
                {
                    super.onAnimationEnd(view);
                    slideIn(giftImageView);
                }
            });
            // Starts the timeout and the count effect at once, alongside the slide-in.
            display(gift);
        }


        /**
         * Serves both a first show and repeats of the current gift: pending release and timeout
         * are cancelled, the timeout is reposted, and the effect replays with the new message.
         */
        public void display(GiftMessage gift)
        {
            prepareShow(gift);
            showEffect(gift);
        }

        private void showEffect(GiftMessage gift)
        {
            if (effectView.getVisibility() != VISIBLE)
            {

                effectView.setVisibility(VISIBLE);
            }

            effectView.setGiftNotify(gift);
            bounceText(effectView);
            effectView.hide();
        }

        private synchronized void setIndex(int i)
        {
            effectView.setTag(i);
        }

        private void prepareShow(GiftMessage gift)
        {
            // Cancelling first keeps at most one release and one timeout pending per slot.
            cancelCallbacks();
            scheduleRelease(gift);
        }

        private void scheduleRelease(GiftMessage gift)
        {
            itemView.postDelayed(timeoutRunnable, ITEM_SHOW_DURATION);

        }


        /**
         * True only for a repeat: the slot holds a gift equal to otherGift and is not sliding out.
         */
        boolean canTake(GiftMessage otherGift)
        {

            return isOccupied() && !animating && isSameGift(otherGift, currentGift);
        }

        /**
         * A null on either side never matches; otherwise identity or equals decides.
         */
        static boolean isSameGift(GiftMessage mine, GiftMessage other)
        {
            if (mine == null || other == null)
            {
                return false;
            }
            return other == mine || mine.equals(other);
        }

        private void cancelCallbacks()
        {
            itemView.removeCallbacks(releaseRunnable);
            itemView.removeCallbacks(timeoutRunnable);
        }

        /**
         * Fades to transparent over ITEM_HIDE_DURATION; on end or cancel the view is made GONE and
         * its alpha is set back to 1, so a later show starts opaque.
         */
        private void fadeOutView(View view)
        {
            view.animate().cancel();
            ViewCompat.animate(view).alpha(0).setListener(new ViewPropertyAnimatorListenerAdapter()
            {
                @Override
                public void onAnimationCancel(View view)
                {
                    super.onAnimationCancel(view);
                    view.setAlpha(1);
                    view.clearAnimation();
                    view.setVisibility(GONE);
                }

                @Override
                public void onAnimationEnd(View view)
                {
                    super.onAnimationEnd(view);
                    view.setAlpha(1);
                    view.clearAnimation();
                    view.setVisibility(GONE);
                }
            }).setDuration(ITEM_HIDE_DURATION).start();
        }

        /**
         * Dims the panel to half opacity and fades it back to full over 500 ms at a constant rate.
         */
        private void pulseAvatar()
        {

            if (panelView != null)
            {
                panelView.setAlpha(0.5f);
                panelView.animate().alpha(1f).setListener(clearListener)
                        .setInterpolator(new LinearInterpolator()).setDuration(500).start();
            }
        }


        /**
         * Pops the text: scale on both axes runs from 1.8 down to 0.6 and back to 1 over 150 ms.
         */
        private void bounceText(TextView text)
        {
            PropertyValuesHolder scaleX = PropertyValuesHolder
                    .ofFloat("scaleX", 1.8f, 0.6f, 1f);
            PropertyValuesHolder scaleY = PropertyValuesHolder
                    .ofFloat("scaleY", 1.8f, 0.6f, 1f);
            ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(text, scaleX, scaleY);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(150);
            animation.start();

        }


        private void slideIn(View view)
        {
            slideInView(view, null);
        }

        /**
         * Starts the view one width to the left and animates it to offset 0 at full opacity; for
         * example, a 300 px wide view starts at -300, and a view not yet laid out (width 0) starts
         * 100 dp left. Cancelling first lets a repeat restart from the left instead of mid-flight,
         * and translationY is zeroed to undo any slide-out offset.
         */
        private void slideInView(View view, ViewPropertyAnimatorListener listener)
        {
            ViewCompat.animate(view).cancel();
            view.setVisibility(VISIBLE);
            view.setTranslationY(0);
            if (view.getWidth() != 0)
            {
                view.setTranslationX(-view.getWidth());
            } else
            {
                view.setTranslationX(-DensityUtil2.dp2px(100));
            }
            ViewCompat.animate(view).setInterpolator(
                    FAST_OUT_SLOW_IN)
                    .setDuration(ITEM_SHOW_DURATION).translationX(0).alpha(1).setListener(listener)
                    .start();
            // start the shimmer effect
            shimmerLayout.setStartOffset(DensityUtil2.dp2px(20));
            shimmerLayout.a();
        }


        /**
         * Clears the gift and the occupied flag before the slide-out, so canTake refuses from here
         * on and isAvailable waits only for animating to clear.
         */
        public synchronized void reset()
        {
            currentGift = null;
            occupied = false;
            slideOutView(itemView);
        }

        /**
         * Slides the item up while fading it out, then frees it.
         */
        private void slideOutView(final View view)
        {
            ViewCompat.animate(view).cancel();
            // A view left GONE is made visible so the slide-out can be seen.
            if (view.getVisibility() == GONE)
            {
                view.setVisibility(VISIBLE);
            }
            if (shimmerLayout != null)
            {
                shimmerLayout.b();
            }

            // animating blocks both canTake and isAvailable until the end callback below clears
            // it.
            animating = true;
            view.setAlpha(1L);//重置一下
            // Moves up by the view's own height while fading to 0 over ITEM_HIDE_DURATION; for
            // example, a 120 px tall item ends 120 px higher.
            ViewCompat.animate(view).setInterpolator(FAST_OUT_SLOW_IN)
                    .setDuration(ITEM_HIDE_DURATION).translationY(-view.getHeight()).alpha(0)
                    .setListener(new ViewPropertyAnimatorListenerAdapter()
                    {

                        @Override
                        public void onAnimationEnd(View view2)
                        {
                            // Restores position and opacity but leaves the view INVISIBLE, so the
                            // next slideInView starts from a known state; the effect count goes
                            // back to 0 for the next gift.
                            view.setVisibility(INVISIBLE);
                            view.setAlpha(1L);
                            view.setTranslationY(0);
                            view.setTranslationX(0);

                            if (effectView != null)
                            {
                                effectView.setCurrentNumber(0);
                            }
                            animating = false;
                            if (itemCallback != null)
                            {
                                itemCallback.onItemRecycled(GiftItemView.this);
                            }
                        }
                    }).start();
        }


        /**
         * Slot notices: recycled once a slide-out finishes, timeout ITEM_SHOW_DURATION after a
         * display if the slot is still occupied.
         */
        interface AnimationCallback
        {
            void onItemRecycled(GiftItemView itemView);

            void onItemTimeout(GiftItemView itemView);
        }
    }
}
