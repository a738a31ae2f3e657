/*
 * Shows a centered confirmation dialog built from a custom layout and reports the user's choice
 * once to a DialogInterface.OnClickListener. The layout is inflated and shown through a
 * CommonDialogFragment with center gravity, and its three text views are filled from string
 * resource ids. The cancel click, the confirm click and the dialog's dismissal share one
 * AtomicBoolean. Whichever happens first reports BUTTON_NEGATIVE, BUTTON_POSITIVE or
 * BUTTON_NEUTRAL, and later ones report nothing.
 */
package com.quararen.biz.dialog;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quararen.dialogs.CommonDialogFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CenterConfirmDialog {

    /**
     * 展示中间弹窗
     *
     * @param context   上下文
     * @param sureText  确定按钮文字
     * @param closeText 取消按钮文字
     * @param content   内容
     * @param listener  回调
     */
    public static void showCenterConfirm(FragmentActivity context,
                                         int sureText, int closeText,
                                         int content, DialogInterface.OnClickListener listener) {
        // Shared by all three handlers; getAndSet(true) returns false only for the first caller.
        // Example: tapping confirm reports BUTTON_POSITIVE, so the dismissal that follows sees
        // true and stays silent.
        AtomicBoolean isFinished = new AtomicBoolean(false);
        View rootView = context.getLayoutInflater().inflate(R.layout.dialog_center_confirm, null);
        CommonDialogFragment dialog =
            new CommonDialogFragment.
                CommonDialogBuilder().setGravity(Gravity.CENTER)
                .build().showWithView(context.getSupportFragmentManager(), rootView);
        //最外面的白色替换为透明
        rootView.findViewById(R.id.rl_root).setBackgroundResource(0);
        TextView mSureTv = (TextView) rootView.findViewById(R.id.confirm_tv);
        TextView mCloseTv = (TextView) rootView.findViewById(R.id.cancel_tv);
        TextView mContentTv = (TextView) rootView.findViewById(R.id.content_tv);
        // setText(int) treats these ints as string resource ids, so they must be real ids rather
        // than plain numbers.
        mSureTv.setText(sureText);
        mCloseTv.setText(closeText);
        mContentTv.setText(content);
        //取消
        rootView.findViewById(R.id.cancel_tv).setOnClickListener((view) -> {
            if (!isFinished.getAndSet(true)) {
                if (null != listener) {
                    listener.onClick(dialog.getDialog(), DialogInterface.BUTTON_NEGATIVE);
                }
                CommonDialogFragment.removeFromParent(rootView);
            }
        });
        //确认
        rootView.findViewById(R.id.confirm_tv).setOnClickListener((view) -> {
            if (!isFinished.getAndSet(true)) {
                if (null != listener) {
                    listener.onClick(dialog.getDialog(), DialogInterface.BUTTON_POSITIVE);
                }
                CommonDialogFragment.removeFromParent(rootView);
            }
        });
        //关闭
        dialog.setOnDismissListener((DialogInterface.OnDismissListener) (dialogInterface) -> {
            if (!isFinished.getAndSet(true) && listener != null) {
                listener.onClick(dialog.getDialog(), DialogInterface.BUTTON_NEUTRAL);
            }
        });
    }
}
