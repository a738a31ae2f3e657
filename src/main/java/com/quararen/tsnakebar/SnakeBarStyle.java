/*
 * Enum of prompt styles, each pairing an icon drawable with a background colour resource. SnakeBar
 * hands one constant to TSnackbar.setStyle for each bar.
 */
package com.quararen.tsnakebar;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import com.quararen.snakebar.R;

public enum SnakeBarStyle{

    ERROR(R.mipmap.common_bounced_icon_error, R.color.prompt_error),
    WARNING(R.mipmap.common_bounced_icon_warning, R.color.prompt_warning),
    SUCCESS(R.mipmap.common_bounced_icon_successful, R.color.prompt_success),
    ;
    /**
     * 提示信息图标
     */
    private int iconRes;
    /**
     * 提示信息背景色
     */
    private int colorRes;

    SnakeBarStyle(@DrawableRes int iconRes, @ColorRes int colorRes) {
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Enum constants are single shared instances, so this setter changes the icon for every later
     * use of the constant in the process, not just one bar.
     */
    public void setIconRes( @DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes( @ColorRes int colorRes) {
        this.colorRes = colorRes;
    }
}
