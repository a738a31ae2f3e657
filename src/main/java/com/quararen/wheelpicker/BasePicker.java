package com.quararen.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * A picker shown in a dialog: the subclass builds the wheels in createView and hands the choice
 * on in notifySelected, which the dialog's confirm button calls.
 */
public abstract class BasePicker {
    protected Activity activity;
    protected int textSize = 16;
    protected int textColorNormal = Color.GRAY;
    protected int textColorFocus = Color.BLACK;
    protected boolean lineVisible = true;
    protected int lineColor = Color.LTGRAY;
    protected int offset = 2;

    public BasePicker(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    protected abstract View createView();

    protected abstract void notifySelected();

    public void show() {
        new AlertDialog.Builder(activity)
                .setView(createView())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        notifySelected();
                    }
                })
                .show();
    }
}
