/*
 * Static helpers that show a TSnackbar over an Activity's window. Each overload fills in defaults
 * and ends in one of four methods that find the window's root view, build the bar, apply a
 * SnakeBarStyle and show it. showShort passes 0 and showLong passes 1 as the last argument to
 * TSnackbar.make. When no duration is given, -1 is passed, and when no style is given, SUCCESS is
 * used. The bar is shown before it is returned to the caller.
 */
package com.quararen.tsnakebar;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;

public class SnakeBar {
    
    /**
     * Private, so the class is used through its static methods.
     */
    private SnakeBar(){
        
    }

    public static TSnackbar showShort(Context context, @StringRes int resId){
        // The string resource is resolved through the given context before the Activity check, so
        // a non-Activity context fails only after the lookup.
        return showShort(context,context.getString(resId));
    }

    public static TSnackbar showShort(Context context, CharSequence msg){
        return showShort(context,msg,-1,SnakeBarStyle.SUCCESS);
    }

    public static TSnackbar showShort(Context context, CharSequence msg,int duratiion){
        return showShort(context,msg,duratiion,SnakeBarStyle.SUCCESS);
    }

    public static TSnackbar showShort(Context context, CharSequence msg,SnakeBarStyle style){
        return showShort(context,msg,-1,style);
    }

    public static TSnackbar showShort(Context context, CharSequence msg,int duratiion,SnakeBarStyle style){
        // The cast below needs an Activity. Any other Context, such as the application context, is
        // rejected here with a RuntimeException rather than a ClassCastException.
        if(!(context instanceof Activity)){
            throw new RuntimeException("you must show SnakeBar with activity context");
        }
        // findViewById(android.R.id.content).getRootView() climbs from the content frame to the
        // window's top-level view, so the bar is attached above the whole layout rather than
        // inside the content area. The cast assumes that view is a ViewGroup.
        TSnackbar snackbar = TSnackbar.make((ViewGroup) ((Activity) context).findViewById(
                android.R.id.content).getRootView(), msg, duratiion, 0);
        snackbar.setStyle(style);
        snackbar.show();
        return snackbar;
    }

    public static TSnackbar showShort(Context context, View view, int duratiion,SnakeBarStyle style){
        if(!(context instanceof Activity)){
            throw new RuntimeException("you must show SnakeBar with activity context");
        }
        TSnackbar snackbar = TSnackbar.make((ViewGroup) ((Activity) context).findViewById(
                android.R.id.content).getRootView(), "", duratiion, 0);
        snackbar.setCustomView(view);
        snackbar.setStyle(style);
        snackbar.show();
        return snackbar;
    }

    public static TSnackbar showLong(Context context, @StringRes int resId){
        return showLong(context,context.getString(resId));
    }

    public static TSnackbar showLong(Context context, CharSequence msg){
        return showLong(context,msg,-1,SnakeBarStyle.SUCCESS);
    }

    public static TSnackbar showLong(Context context, CharSequence msg,int duratiion){
        return showLong(context,msg,duratiion,SnakeBarStyle.SUCCESS);
    }


    public static TSnackbar showLong(Context context, CharSequence msg,SnakeBarStyle style){
        return showLong(context,msg,-1,style);
    }

    public static TSnackbar showLong(Context context, CharSequence msg,int duratiion,SnakeBarStyle style){
        if(!(context instanceof Activity)){
            throw new RuntimeException("you must show SnakeBar with activity context");
        }
        // Same as the short variant except for the 1 passed as the last argument to make.
        TSnackbar snackbar = TSnackbar.make((ViewGroup) ((Activity) context).findViewById(
                android.R.id.content).getRootView(), msg, duratiion, 1);
        snackbar.setStyle(style);
        snackbar.show();
        return snackbar;
    }

    public static TSnackbar showLong(Context context, View view, int duratiion,SnakeBarStyle style){
        if(!(context instanceof Activity)){
            throw new RuntimeException("you must show SnakeBar with activity context");
        }
        TSnackbar snackbar = TSnackbar.make((ViewGroup) ((Activity) context).findViewById(
                android.R.id.content).getRootView(), "", duratiion, 1);
        snackbar.setCustomView(view);
        snackbar.setStyle(style);
        snackbar.show();
        return snackbar;
    }
}
