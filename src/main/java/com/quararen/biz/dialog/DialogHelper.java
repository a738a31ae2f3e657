/*
 * Builds AlertDialogs wrapped in RxJava Observables that never emit items and complete once the
 * dialog is answered or cancelled. Confirm overloads fill in default strings or resolve resource
 * ids, then end in showConfirmFourTextCallback, which offers a positive and a negative button.
 * Message overloads end in showMessageThreeTextCallback, which offers one button. Both build the
 * dialog inside Observable.create, so nothing shows until subscription, each subscription shows
 * its own dialog, and disposing dismisses it. inflateDialog and createDialogWithView build unshown
 * dialogs around a custom view.
 */
package com.quararen.biz.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.res.Resources;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;

/**
 * 类描述：弹窗的统一管理者
 * 使用RxJava，针对回调快捷处理
 */

public class DialogHelper {

    private static final String TAG = DialogHelper.class.getSimpleName();

    /**
     * Warning: API helper.
     * <p>
     * Show a confirmation dialog, with a callback.
     *
     * @return an Rx object for current action.
     */
    public static Observable<Void> showConfirmRes(
        @NonNull
            Context context, @StringRes
        int first, @NonNull Callback positive) {
        // Empty title, message from first, positive button ok and negative button cancel; only the
        // positive button has a callback.
        return showConfirmResThreeButtonsCallback(context, first, R.string.ok, R.string.cancel, positive, null);
    }

    public static Observable<Void> showConfirmResPositive(
        @NonNull
            Context context, @StringRes
        int first, @StringRes int second, @NonNull Callback positive) {
        // Like showConfirmRes, but the positive label comes from second.
        return showConfirmResThreeButtonsCallback(context, first, second, R.string.cancel, positive, null);
    }

    public static Observable<Void> showConfirmResCallbacks(
        @NonNull
            Context context, @StringRes
        int first, @StringRes int second, @NonNull Callback positive,
        @NonNull
            Callback negative) {
        // Message first, positive label second and negative label cancel, with a callback for each
        // button.
        return showConfirmResThreeButtonsCallback(context, first, second, R.string.cancel, positive, negative);
    }

    public static Observable<Void> showConfirmResThreeButtons(
        @NonNull
            Context context, @StringRes
        int first, @StringRes int second, @StringRes int third, @NonNull Callback positive) {
        // third sets the negative label in place of the default cancel.
        return showConfirmResThreeButtonsCallback(context, first, second, third, positive, null);
    }

    public static Observable<Void> showConfirmResThreeButtonsCallback(
        @NonNull
            Context context, @StringRes
        int first, @StringRes int second, @StringRes int third, @NonNull Callback positive,
        @Nullable
            Callback negative) {
        // The ids are resolved when this method is called, not at subscription, so an unknown id
        // throws Resources.NotFoundException before any Observable exists. first then becomes the
        // message, second the positive label and third the negative label.
        return showConfirmThreeTextCallback(context, context.getString(first),
            context.getString(second), context.getString(third), positive, negative);
    }

    /**
     * Warning: API helper.
     * <p>
     * Show a confirmation dialog, with a callback.
     *
     * @return an Rx object for current action.
     */
    public static Observable<Void> showConfirmText(
        @NonNull
            Context context, @NonNull String first, @NonNull Callback positive) {
        // Empty title, message first, and buttons ok and cancel, both labels read from resources
        // at call time.
        return showConfirmThreeTextCallback(context, first, context.getString(R.string.ok),
            context.getString(R.string.cancel), positive, null);
    }

    /**
     * Warning: API helper.
     * <p>
     * Show a confirmation dialog, with a callback.
     *
     * @return an Rx object for current action.
     */
    public static Observable<Void> showConfirmTitleText(@NonNull Context context,
                                                          @NonNull String first, @NonNull String second, @NonNull Callback positive) {
        // Message first, positive label second, negative label cancel.
        return showConfirmThreeTextCallback(context, first, second,
            context.getString(R.string.cancel), positive, null);
    }

    public static Observable<Void> showConfirmTitleTextCallback(
        @NonNull
            Context context, @NonNull String first, @NonNull String second, @NonNull Callback positive,
        @NonNull
            Callback negative) {
        // Same as showConfirmTitleText, but also runs negative when the cancel-labelled button is
        // pressed.
        return showConfirmThreeTextCallback(context, first, second,
            context.getString(R.string.cancel), positive, negative);
    }

    /**
     * Warning: API helper.
     * <p>
     * Show a confirmation dialog, with a callback.
     *
     * @return an Rx object for current action.
     */
    public static Observable<Void> showConfirmThreeText(@NonNull Context context,
                                                          @NonNull String first, @NonNull String second, @NonNull String third,
                                                          @NonNull Callback positive) {
        // third becomes the negative label; there is no negative callback.
        return showConfirmThreeTextCallback(context, first, second, third, positive, null);
    }

    public static Observable<Void> showConfirmThreeTextCallback(
        @NonNull
            Context context, @NonNull String title, @NonNull String content, @NonNull String positiveButton, @NonNull Callback positive,
        @Nullable
            Callback negative) {
        // Every argument moves one place. The title slot gets an empty string, so title becomes
        // the dialog message, content the positive label and positiveButton the negative label.
        // Example: showConfirmText(ctx, "Delete?", cb) ends with an empty title, message "Delete?"
        // and buttons ok and cancel.
        return showConfirmFourTextCallback(context, "", title, content, positiveButton, positive, negative);
    }

    /**
     * Warning: API helper.
     * <p>
     * Show a confirmation dialog, with a callback.
     *
     * @return an Rx object for current action.
     */
    public static Observable<Void> showConfirmResDefaults(
        @NonNull
            Context context, @StringRes
        int first, @StringRes int second, @NonNull Callback positive) {
        // Title first, message second, buttons ok and cancel, and no negative callback.
        return showConfirmFourResCallback(context, first, second, R.string.ok,
            R.string.cancel, positive, null);
    }

    public static Observable<Void> showConfirmResDefaultsThree(
        @NonNull
            Context context, @StringRes
        int first, @StringRes int second, @StringRes int threeBtn, @NonNull Callback positive) {
        // Positive label from threeBtn, negative label cancel.
        return showConfirmFourResCallback(context, first, second, threeBtn,
            R.string.cancel, positive, null);
    }

    /**
     * @param context  上下文
     * @param first    标题
     * @param second   文字内容
     * @param third    文本1
     * @param positive 回调
     * @param nagative 回调
     * @return Rx对象
     */
    public static Observable<Void> showConfirmResDefaultsThreeCallback(
        @NonNull
            Context context, @StringRes
        int first, @StringRes int second, @StringRes int third, @NonNull Callback positive,
        @NonNull
            Callback nagative) {
        // Title first, message second, positive label third and negative label cancel, with
        // callbacks for both buttons.
        return showConfirmFourResCallback(context, first, second, third,
            R.string.cancel, positive, nagative);
    }


    /**
     * @param context  上下文
     * @param first    标题
     * @param second   文字内容
     * @param third    文本1
     * @param fourth   文本2
     * @param positive 回调
     * @return Rx对象
     */
    public static Observable<Void> showConfirmFourRes(
        @NonNull
            Context context, @StringRes
        int first, @StringRes int second, @StringRes int third, @StringRes int fourth, @NonNull Callback positive) {
        // All four texts come from ids: title, message, positive label and negative label.
        return showConfirmFourResCallback(context, first, second, third, fourth,
            positive, null);
    }

    /**
     * @param context  上下文
     * @param first    标题
     * @param second   文字内容
     * @param third    文本1
     * @param fourth   文本2
     * @param positive 回调
     * @param negetive 回调
     * @return Rx对象
     */
    public static Observable<Void> showConfirmFourResCallback(
        @NonNull
            Context context, @StringRes
        int first, @StringRes int second, @StringRes int third, @StringRes int fourth, @NonNull Callback positive,
        @Nullable
            Callback negetive) {
        // Resolves all four ids eagerly in argument order and passes them on unchanged, so first
        // is the title and fourth is the negative label.
        return showConfirmFourTextCallback(context, context.getString(first), context.getString(second),
            context.getString(third), context.getString(fourth), positive, negetive);
    }

    /**
     * Warning: API helper.
     * <p>
     * Show a confirmation dialog, with a callback.
     *
     * @return an Rx object for current action.
     */
    public static Observable<Void> showConfirmTitleTextDefaults(
        @NonNull
            Context context, @NonNull String title, @NonNull String content, @NonNull Callback positive) {
        // Title and message are used as given. ok and cancel are read through getResources(),
        // which gives the same strings as context.getString.
        return showConfirmFourTextCallback(context, title, content,
            context.getResources().getString(R.string.ok),
            context.getResources().getString(R.string.cancel), positive, null);
    }

    public static Observable<Void> showConfirmThreeTextDefaults(
        @NonNull
            Context context, @NonNull String title, @NonNull String content, @NonNull String positiveButton,
        @NonNull
            Callback positive) {
        // Custom positive label, default cancel negative label, and no negative callback.
        return showConfirmFourTextCallback(context, title, content, positiveButton, context.getString(R.string.cancel), positive, null);
    }

    public static Observable<Void> showConfirmThreeTextDefaultsCallback(
        @NonNull
            Context context, @NonNull String title, @NonNull String content, @NonNull String positiveButton, @NonNull Callback positive,
        @NonNull
            Callback nagative) {
        // Same as showConfirmThreeTextDefaults, plus nagative runs on the negative button.
        return showConfirmFourTextCallback(context, title, content, positiveButton, context.getString(R.string.cancel), positive, nagative);
    }

    /**
     * @param context        上下文
     * @param title          标题
     * @param content        内容 文字
     * @param positiveButton 右边按钮
     * @param negativeButton 左边按钮
     * @param positive       回调
     * @return Rx对象
     */
    public static Observable<Void> showConfirmFourText(@NonNull Context context,
                                                         @NonNull String title, @NonNull String content, @NonNull String positiveButton,
                                                         @NonNull String negativeButton,
                                                         @NonNull Callback positive) {
        // The four texts pass through as title, message, positive label and negative label.
        return showConfirmFourTextCallback(context, title, content, positiveButton, negativeButton,
            positive, null);
    }

    public static Observable<Void> showConfirmFourTextCallback(
        @NonNull
            Context context, @NonNull String prompt, @NonNull String content, @NonNull String firstBtn, @NonNull String secondBtn,
        @NonNull
            Callback first, @Nullable
            Callback second) {
        // Observable.create defers this body until subscription, so calling the method alone shows
        // nothing. Each subscriber gets a new dialog and a new listener.
        Observable<Void> confirmDialog = Observable.create(emitter -> {
            // Only the positive and negative callbacks are set. A neutral click, back press or
            // outside touch runs no callback and only reaches the emitter's onComplete.
            final ChoiceListener listener =
                new ChoiceListener(emitter, first, second, null, null);
            // The same listener serves positive, negative and neutral clicks and cancel. The
            // neutral label is empty, so AlertDialog hides that button, and cancelable true lets
            // back presses cancel.
            final AlertDialog dialog =
                buildConfirmDialog(context, prompt, content, firstBtn, secondBtn, "",
                    listener, listener, listener, listener, true);
            // Registered before show, so disposing the subscription dismisses the dialog.
            // onComplete also disposes the emitter, which runs this dismiss after a click or
            // cancel as well.
            emitter.setCancellable(dialog::dismiss);
            // Runs on the subscribing thread, which therefore has to be the main thread.
            dialog.show();
        });

        // observeOn moves only the delivery of onComplete to the main thread. The create body
        // stays on the subscribing thread because no subscribeOn is applied.
        return confirmDialog.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Warning: API helper.
     * <p>
     * Show a message dialog.
     *
     * @return an Rx object for current action.
     */
    public static Observable<Void> showMessageRes(@NonNull Context context,
                                                    final @StringRes int msg) {
        // One ok button under an empty title, with the message from msg and no callback.
        return showMessageResTitle(context, msg, R.string.ok, null);
    }

    /**
     * 在默认右边已经设置了ok
     *
     * @param context 上下文
     * @param msg     对话文字
     * @param click   按钮回调
     * @return Rx对象
     */
    public static Observable<Void> showMessageResDefault(@NonNull Context context,
                                                           final @StringRes int msg,
                                                           @NonNull Callback click) {
        // Like showMessageRes, but click runs when the ok button is pressed.
        return showMessageResTitle(context, msg, R.string.ok, click);
    }

    public static Observable<Void> showMessageResPositive(@NonNull Context context,
                                                            final @StringRes int msg, @StringRes int positive) {
        // The button label comes from positive instead of ok; there is no callback.
        return showMessageResTitle(context, msg, positive, null);
    }

    /**
     * @param context  上下文
     * @param msg      对话文字
     * @param title    右边按钮名称
     * @param callBack 按钮回调
     * @return Rx对象
     */
    public static Observable<Void> showMessageResTitle(@NonNull Context context,
                                                         final @StringRes int msg, @StringRes int title, @Nullable Callback callBack) {
        // Resolves both ids at call time; the text for title ends up as the button label, not as a
        // dialog title.
        return showMessageTitleTextDefault(context, context.getString(msg), context.getString(title), callBack);
    }

    /**
     * Warning: API helper.
     * <p>
     * Show a message dialog.
     *
     * @return an Rx object for current action.
     */
    public static Observable<Void> showMessageText(@NonNull Context context,
                                                     @NonNull String msg) {
        // Empty title, message msg, ok button, no callback.
        return showMessageTitleTextDefault(context, msg, context.getString(R.string.ok), null);
    }

    /**
     * Show a message dialog.
     *
     * @return an Rx object for current action.
     */
    public static Observable<Void> showMessageTextDefault(@NonNull Context context,
                                                            @NonNull String msg, @NonNull Callback callBack) {
        // Empty title, message msg, and an ok button that runs callBack.
        return showMessageTitleTextDefault(context, msg, context.getString(R.string.ok), callBack);
    }

    public static Observable<Void> showMessageTitleText(@NonNull Context context,
                                                          @NonNull String msg, @NonNull String title) {
        // title becomes the button label and msg the message; there is no callback.
        return showMessageTitleTextDefault(context, msg, title, null);
    }

    /**
     * @param context  上下文
     * @param msg      内容
     * @param title    右边按钮
     * @param callBack 右按钮回调
     * @return Rx对象
     */
    public static Observable<Void> showMessageTitleTextDefault(@NonNull Context context,
                                                                 @NonNull String msg, @NonNull String title, @Nullable Callback callBack) {
        // The empty first argument fills the dialog-title slot of showMessageThreeTextCallback, so
        // msg lands in the message and title on the button. Example: showMessageText(ctx, "Saved")
        // gives an empty title, message "Saved" and an ok button.
        return showMessageThreeTextCallback(context, "", msg, title, callBack);
    }

    public static Observable<Void> showMessageResTwo(@NonNull Context context,
                                                       final @StringRes int msg, @StringRes int title) {
        // Dialog title from msg, message from title, ok button, no callback.
        return showMessageResThreeCallback(context, msg, title, R.string.ok, null);
    }

    public static Observable<Void> showMessageResTwoCallback(@NonNull Context context,
                                                               final @StringRes int msg, @StringRes int title, @NonNull Callback second) {
        // Same layout as showMessageResTwo; second runs on the ok button.
        return showMessageResThreeCallback(context, msg, title, R.string.ok, second);
    }

    /**
     * @param context  上下文
     * @param positive 右边按钮
     * @return rx
     */
    public static Observable<Void> showMessageResThree(@NonNull Context context,
                                                         final @StringRes int msg, @StringRes int title, @StringRes int positive) {
        // Button label from positive; there is no callback.
        return showMessageResThreeCallback(context, msg, title, positive, null);
    }

    /**
     * @param context  上下文
     * @param msg      文本
     * @param title    文本
     * @param right    右边按钮
     * @param callBack 右边点击回调
     * @return rx
     */
    public static Observable<Void> showMessageResThreeCallback(@NonNull Context context,
                                                                 final @StringRes int msg,
                                                                 @StringRes int title,
                                                                 @StringRes int right,
                                                                 @Nullable Callback callBack) {
        // Ids are resolved eagerly. The msg text becomes the dialog title, the title text becomes
        // the message, and the right text becomes the button.
        return showMessageThreeTextCallback(context, context.getString(msg), context.getString(title), context.getString(right), callBack);
    }

    public static Observable<Void> showMessageTitleTextTwo(@NonNull Context context,
                                                             @NonNull String msg, @NonNull String title) {
        // msg as the dialog title, title as the message, and an ok button.
        return showMessageThreeTextCallback(context, msg, title, context.getString(R.string.ok), null);
    }

    public static Observable<Void> showMessageTitleTextTwoCallback(@NonNull Context context,
                                                                     @NonNull String msg, @NonNull String title, @NonNull Callback callback) {
        // Same as showMessageTitleTextTwo, with callback run on the button.
        return showMessageThreeTextCallback(context, msg, title, context.getString(R.string.ok), callback);
    }

    /**
     * @param context 上下文
     * @param msg     第一个文字
     * @param title   第二个文字
     * @param right   右边按钮文字
     */
    public static Observable<Void> showMessageThreeText(@NonNull Context context,
                                                          @NonNull String msg, @NonNull String title, @NonNull String right) {
        // No callback, so the button only closes the dialog and completes the Observable.
        return showMessageThreeTextCallback(context, msg, title, right, null);
    }

    /**
     * @param context  上下文
     * @param msg      第一个文字
     * @param title    第二个文字
     * @param right    右边按钮文字
     * @param callBack 右边按钮回调
     */
    public static Observable<Void> showMessageThreeTextCallback(@NonNull Context context,
                                                                  @NonNull String msg,
                                                                  @NonNull String title,
                                                                  @NonNull String right,
                                                                  @Nullable Callback callBack) {
        // Deferred like the confirm variant: each subscription creates a new dialog, shown on the
        // subscribing thread.
        return Observable.<Void>create(emitter -> {
            // ConfirmListener runs callBack on any button click but not on cancel. A back press or
            // outside touch only reaches the emitter's onComplete.
            final ConfirmListener listener = new ConfirmListener(emitter, callBack);
            // msg fills the title slot and title the message. right is the only labelled button,
            // because the negative and neutral labels are empty.
            final AlertDialog dialog =
                buildConfirmDialog(context, msg, title, right, "", "", listener, listener,
                    listener, listener, true);
            // Disposing before an answer dismisses the dialog; completion also disposes the
            // emitter and runs this.
            emitter.setCancellable(dialog::dismiss);
            dialog.show();
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private static AlertDialog buildConfirmDialog(@NonNull Context context,
                                                  @NonNull String title, @NonNull String message, @NonNull String positiveText,
                                                  @NonNull String negativeText, @NonNull String neutralText,
                                                  @NonNull OnClickListener positiveListener, @NonNull OnClickListener negativeListener,
                                                  @NonNull OnClickListener neutralListener, @NonNull OnCancelListener cancelListener,
                                                  boolean cancelable) {
        // Applies the R.style.ShowingAlertDialog theme. One listener object may fill all three
        // button roles and the cancel role.
        final AlertDialog alertDialog = new Builder(context, R.style.ShowingAlertDialog).
            setTitle(title).setMessage(message).setPositiveButton(positiveText, positiveListener).
            setNegativeButton(negativeText, negativeListener).setNeutralButton(neutralText, neutralListener).
            setOnCancelListener(cancelListener).setCancelable(cancelable).create();

        // Touching outside the dialog cancels it and reaches the cancel listener; both callers
        // shown here also pass cancelable true.
        alertDialog.setCanceledOnTouchOutside(true);
        // Buttons can only be fetched once the dialog is shown, so colours and width are set in
        // the show listener.
        alertDialog.setOnShowListener(dialog -> {
            // Any failure while styling, such as a missing resource, is swallowed, and the dialog
            // still appears without the styling.
            try {
                Resources resource = context.getResources();
                // -2 is DialogInterface.BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE; each gets its
                // own colour resource.
                alertDialog.getButton(-2).setTextColor(resource.getColor(R.color.color_878787));
                alertDialog.getButton(-1).setTextColor(resource.getColor(R.color.color_ff4f6a));
                //设置 Dialog width 全局处理
                final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                Window window = alertDialog.getWindow();
                if (window != null) {
                    float dialogPercent;
                    // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, where the dialog takes
                    // 65% of the screen width. Portrait and any other value take 75%.
                    if (2 == resource.getConfiguration().orientation) {
                        dialogPercent = 0.65f;
                    } else {
                        dialogPercent = 0.75f;
                    }
                    // Example: a 1080 px wide portrait screen gives 810.0, and a 1920 px landscape
                    // screen gives 1248.0.
                    float screenWidth = metrics.widthPixels * dialogPercent;
                    final WindowManager.LayoutParams attr = window.getAttributes();
                    // intValue drops the fraction; for example, 1081 * 0.75 = 810.75 becomes 810.
                    attr.width = Float.valueOf(screenWidth).intValue();
                    window.setAttributes(attr);
                }
            } catch (Throwable ignored) {
            }
        });
        // Returned unshown, so callers can wire the emitter before calling show.
        return alertDialog;
    }

    /**
     * Inflates layoutRes, wraps it in an unshown dialog, and makes the view with closeId dismiss
     * it. The layout must contain closeId, or findViewById returns null and setting the listener
     * throws.
     */
    public static AlertDialog inflateDialog(Context context, @LayoutRes int layoutRes, @IdRes int closeId, @StyleRes int showAnimation, boolean needAnimation) {
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        // showAnimation is passed on as the dialog's theme resource and needAnimation as the
        // outside-touch setting.
        AlertDialog dialog = createDialogWithView(context, view, showAnimation, needAnimation);
        view.findViewById(closeId).setOnClickListener((v) -> {
            dialog.dismiss();
        });
        return dialog;
    }

    public static AlertDialog createDialogWithView(Context context, @NonNull View view, @StyleRes int showAnimation, boolean needAnimation) {
        // showAnimation is used as the Builder's theme id, so that style decides the dialog's
        // look.
        AlertDialog dialog = new Builder(context, showAnimation).setView(view).create();
        // needAnimation only controls whether touching outside cancels the dialog; the back key
        // can still cancel it.
        dialog.setCanceledOnTouchOutside(needAnimation);
        return dialog;
    }

    /**
     * One instance handles both button clicks and cancel for a single dialog. Each path runs at
     * most one callback and then calls the emitter's onComplete.
     */
    private static class ChoiceListener implements OnCancelListener, OnClickListener {
        /**
         * Completed once per dialog answer; it never carries items, only onComplete.
         */
        private final ObservableEmitter<? super Void> emitter;
        private final Callback positiveCallback;
        private final Callback negativeCallback;

        private final Callback neutralCallback;
        private final Callback cancelCallback;

        private ChoiceListener(@NonNull ObservableEmitter<? super Void> emitter,
                               @NonNull Callback positiveCallback,
                               @Nullable Callback negativeCallback,
                               @Nullable Callback neutralCallback,
                               @Nullable Callback cancelCallback) {
            this.emitter = emitter;
            this.positiveCallback = positiveCallback;
            this.negativeCallback = negativeCallback;
            this.neutralCallback = neutralCallback;
            this.cancelCallback = cancelCallback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Branches whose callback is null are skipped by invokeSafely, so a negative click
            // with no negative callback only completes.
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    Callback.CallbackInvoker.invokeSafely(positiveCallback);
                    break;
                case AlertDialog.BUTTON_NEGATIVE:
                    Callback.CallbackInvoker.invokeSafely(negativeCallback);
                    break;
                case AlertDialog.BUTTON_NEUTRAL:
                    Callback.CallbackInvoker.invokeSafely(neutralCallback);
                    break;
                // Any other which value runs no callback but still reaches onComplete.
                default:
                    break;
            }
            // Runs after the callback, so a callback that throws prevents completion and leaves
            // the subscriber waiting.
            emitter.onComplete();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Reached by a back press or outside touch; cancelCallback may be null, and then only
            // onComplete runs.
            Callback.CallbackInvoker.invokeSafely(cancelCallback);
            emitter.onComplete();
        }
    }

    /**
     * Single-callback counterpart of ChoiceListener, used by message dialogs. Every button click
     * runs the same callback and then completes, while a cancel only completes.
     */
    private static class ConfirmListener implements OnCancelListener, OnClickListener {
        private final ObservableEmitter<? super Void> emitter;
        private final Callback callback;

        private ConfirmListener(@NonNull ObservableEmitter<? super Void> emitter,
                                @Nullable Callback callback) {
            this.emitter = emitter;
            this.callback = callback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is ignored, so any pressed button runs callback; in message dialogs only the
            // positive one is labelled.
            Callback.CallbackInvoker.invokeSafely(callback);
            emitter.onComplete();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            emitter.onComplete();
        }
    }

    /**
     * Argument-free action, run from a dialog button's click listener on the main thread.
     */
    public interface Callback {
        void call();

        /**
         * Holds the null check that both listeners rely on.
         */
        final class CallbackInvoker {
            private final Callback callback;

            private CallbackInvoker(@Nullable Callback callback) {
                this.callback = callback;
            }

            private void invoke() {
                invokeSafely(callback);
            }

            /**
             * Does nothing for null, so optional callbacks may be left null; exceptions from
             * call() reach the caller.
             */
            static void invokeSafely(Callback callback) {
                if (callback != null) {
                    callback.call();
                }
            }
        }
    }
}
