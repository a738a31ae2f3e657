/*
 * Collects the message, gravity and two optional buttons, then builds an AppCompat AlertDialog
 * from them and keeps it. build() and create() return the builder, so the colour setters can be
 * chained after them. Colours only reach the dialog most recently shown, so they must be set after
 * one of these calls.
 */
package com.quararen.dialog.confirm;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

/**
 * A two-button confirm prompt. Callers chain the message and buttons, then build()/create() or
 * show() it: each of these shows the dialog, after which the button text colours can be set. A
 * button tap calls its listener with the dialog (a null listener only dismisses it).
 */
public class ConfirmDialogBuilder {

    private final Context context;
    private CharSequence message;
    private int gravity = Gravity.CENTER;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    /**
     * Set by show(); until then it is null and the colour setters do nothing.
     */
    private AlertDialog dialog;

    public ConfirmDialogBuilder(Context context) {
        this.context = context;
    }

    public ConfirmDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public ConfirmDialogBuilder message(CharSequence message) {
        return setMessage(message);
    }

    /**
     * Gravity of the message text.
     */
    public ConfirmDialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ConfirmDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public ConfirmDialogBuilder negativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public ConfirmDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ConfirmDialogBuilder positiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    /**
     * Shows the prompt.
     */
    public AlertDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        // A button whose text is null is left out of the dialog.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        // The message view is looked up after show, once the dialog's views exist; gravity only
        // applies if the view is found.
        dialog = builder.show();
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setGravity(gravity);
        }
        return dialog;
    }

    /**
     * Shows the prompt; the text colours below apply to it.
     */
    public ConfirmDialogBuilder build() {
        // Each build, create or show call makes and shows a new dialog and replaces the stored
        // one, so colours set afterwards apply only to the newest.
        show();
        return this;
    }

    public ConfirmDialogBuilder create() {
        return build();
    }

    public ConfirmDialogBuilder setNegativeTextColor(int color) {
        setButtonColor(DialogInterface.BUTTON_NEGATIVE, color);
        return this;
    }

    public ConfirmDialogBuilder negativeTextColor(int color) {
        return setNegativeTextColor(color);
    }

    public ConfirmDialogBuilder setPositiveTextColor(int color) {
        setButtonColor(DialogInterface.BUTTON_POSITIVE, color);
        return this;
    }

    public ConfirmDialogBuilder positiveTextColor(int color) {
        return setPositiveTextColor(color);
    }

    /**
     * Does nothing before a dialog has been shown or when getButton returns null for that button.
     */
    private void setButtonColor(int which, int color) {
        if (dialog != null) {
            Button button = dialog.getButton(which);
            if (button != null) {
                button.setTextColor(color);
            }
        }
    }
}
