/*
 * Hosts arbitrary content in a retained DialogFragment. CommonDialogBuilder packs style, gravity,
 * full-screen, root layout and touch-outside settings into the arguments Bundle, which onCreate
 * reads back; onCreateDialog builds the Dialog, onCreateView inflates the root ViewGroup, and
 * onStart sizes, places and animates the window. The show methods commit the fragment transaction
 * and queue the content (a layout id, a View or a child Fragment) in a single-slot ActionHolder
 * that runs once the root view first lays out. Removing a view added through the View paths
 * dismisses the dialog, and onDismiss drops queued work and empties the root unless the activity
 * is only changing configuration.
 */
package com.quararen.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.quararen.dialog.R;

public class CommonDialogFragment extends DialogFragment {
    private LayoutInflater inflater;
    private ViewGroup rootView;
    /**
     * Single slot for content waiting for the root to lay out; nulled in onDismiss and recreated
     * by the show methods.
     */
    private ActionHolder pendingAction;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;
    private DialogInterface.OnCancelListener cancelListener;
    private CommonDialogBuilder config;
    private DialogLifecycleListener listener;

    private String tag=CommonDialogFragment.class.getSimpleName();

    public CommonDialogFragment() {
        pendingAction=new ActionHolder();
        // Keeps this instance, with its listeners, queued action and views, across configuration
        // changes; onDismiss relies on that when it skips cleanup during such a change.
        setRetainInstance(true);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener f){
        dismissListener =f;
    }

    public void setOnShowListener2(DialogInterface.OnShowListener g) {
        showListener =g;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener h){
        cancelListener =h;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected from build(); a fragment made with the plain constructor has none
        // and getArguments() returns null here. Each value falls back to the builder default, and
        // the keys must match those written in build().
        Bundle args=getArguments();
        config=new CommonDialogBuilder();
        config.setStyle(args.getInt("style",config.style));
        config.setGravity(args.getInt("gravity", config.gravity));
        config.setFullScreen(args.getBoolean("isFullScreen",config.fullScreen));
        config.setRootLayout(args.getInt("rootLayout",config.rootLayout));
        config.setCancelOnTouchOutside(args.getBoolean("cancelOnTouchOutside",config.cancelOnTouchOutside));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(),config.style);
        if (listener != null) {
            // The listener sees the window before any content is set; onStart later resets its
            // layout size, gravity and animations.
            listener.onWindowReady(dialog.getWindow());
        }
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for the showWithLayoutId action, which runs after this method returns.
        this.inflater=inflater;
        View v= inflater.inflate(config.rootLayout,container,false);
        // Content is added with addView and child fragments are placed by the root's id, so the
        // root must be a ViewGroup.
        if (!(v instanceof ViewGroup)){
            throw new RuntimeException("the rootLayout must be viewGroup");
        }
        this.rootView = (ViewGroup) v;
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(config.cancelOnTouchOutside);
        // The wrapper reads showListener at show time, so setOnShowListener2 still takes effect if
        // called after show.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (showListener!=null){
                    showListener.onShow(dialog);
                }
            }
        });
        if (rootView!=null){
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the queued action runs once per view creation, not on every
                    // later layout pass; by then the root is attached and measured.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (pendingAction!=null){
                        pendingAction.run();
                    }
                }
            });
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window=getDialog().getWindow();
        if (window!=null){
            // fullScreen wins over gravity. Example: gravity LEFT without full screen gives
            // wrap-content width and full height, with AnimLeftIn from getAnimationStyle.
            if (config.fullScreen){
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            }else if (config.gravity==Gravity.CENTER){
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }else if (config.gravity==Gravity.LEFT||config.gravity==Gravity.RIGHT){
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
            }else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.gravity =config.gravity;
            window.setAttributes(attrs);
            window.setWindowAnimations(getAnimationStyle());
        }
    }

    @StyleRes
    protected int getAnimationStyle(){
        int a=R.style.AnimBottomIn;
        switch (config.gravity){
            case Gravity.LEFT:
                a=R.style.AnimLeftIn;
                break;

            case Gravity.RIGHT:
                a=R.style.AnimRightIn;
                break;

            case Gravity.TOP:
                a=R.style.AnimTopIn;
                break;

            case Gravity.BOTTOM:
                break;

            default:

                break;
        }
        return a;
    }

    public void setListener(DialogLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener!=null){
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.i(tag,"onDismiss");
        // During a configuration change the retained instance keeps its content and queued action,
        // so listeners and cleanup are skipped.
        if (getActivity()!=null&&getActivity().isChangingConfigurations()){
            return;
        }
        if (dismissListener!=null){
            dismissListener.onDismiss(dialog);
        }
        if (pendingAction!=null){
            // With the holder nulled, a later layout pass runs nothing until a show method creates
            // a new one.
            pendingAction.clear();
            pendingAction = null;
        }
        if (rootView!=null){
            rootView.removeAllViews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(tag,"onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(tag,"onDetach");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(tag,"onDestroy");
    }

    public CommonDialogFragment showDialog(FragmentManager manager){
        // The tag comes from the class name, so it is the same for every dialog of this class.
        super.show(manager,"dialogfragment_"+this.getClass().getSimpleName());
        return this;
    }

    /**
     * show() only commits the transaction, so no views exist yet; inflation is queued and runs on
     * the root's first layout, after onCreateView has set inflater.
     */
    public CommonDialogFragment showWithLayoutId(FragmentManager manager, @LayoutRes final int layoutId){
        super.show(manager,"dialogfragment_layoutid_"+layoutId);
        if (pendingAction==null){
            pendingAction=new ActionHolder();
        }
        pendingAction.setAction(new PendingAction() {
            @Override
            public void run() {
                // Inflated with no parent, so the layout's own root layout params are dropped and
                // addView gives it the root's defaults.
                View view = inflater.inflate(layoutId,null);
                // Already inside the layout callback, so the view is added at once.
                attachView(true,view);
            }
        });
        return this;
    }

    public CommonDialogFragment showWithView(FragmentManager manager,final View view) {
        // The tag uses the view's id, which is View.NO_ID for a view without one.
        super.show(manager,"dialogfragment_viewid_"+view.getId());
        attachView(false,view);
        return this;
    }

    /**
     * immediate adds now; otherwise the add is queued, replacing any action already queued since
     * the holder keeps one.
     */
    private void attachView(boolean immediate, final View view) {
        if (immediate){
            addViewToRoot(view);
        }else {
            if (pendingAction==null){
                pendingAction=new ActionHolder();
            }
            pendingAction.setAction(new PendingAction() {
                @Override
                public void run() {
                    addViewToRoot(view);
                }
            });
        }
    }

    private void addViewToRoot(final View view) {
        // Does nothing once the fragment is no longer added.
        if (isAdded()) {
            // addView throws for a view that still has a parent, so it is detached first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            rootView.addView(view);
            // removing the content from the root closes the dialog
            rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

                @Override
                public void onChildViewAdded(View parent, View child) {
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                    // Only direct children of the root count. After state is saved a plain dismiss
                    // would throw, so the state-loss variant is used.
                    if (parent == rootView) {
                        if (isStateSaved()) {
                            dismissAllowingStateLoss();
                        } else {
                            dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * The child fragment replaces whatever sits in the root, found by the root's id, so the root
     * layout needs an id; the commit is skipped entirely if state is already saved.
     */
    public CommonDialogFragment showWithFragment(FragmentManager manager, final Fragment fragment){
        super.show(manager,"dialogfragment_fragment_"+fragment.getClass().getName());
        if (pendingAction == null) {
            pendingAction = new ActionHolder();
        }
        this.pendingAction.setAction(new PendingAction(){
            @Override
            public void run() {
                if (isAdded()&&!isStateSaved()){
                    FragmentTransaction ft=getChildFragmentManager().beginTransaction();
                    ft.replace(rootView.getId(),fragment,fragment.getClass().getSimpleName());
                    ft.commit();
                }
            }
        });
        return this;
    }

    /**
     * Same as showWithFragment, but commits even after state is saved, accepting that the change
     * may be lost on restore.
     */
    public CommonDialogFragment showWithFragmentNoStateLoss(FragmentManager manager, final Fragment fragment){
        super.show(manager,"dialogfragment_fragment_"+fragment.getClass().getName());
        if (pendingAction == null) {
            pendingAction = new ActionHolder();
        }
        this.pendingAction.setAction(new PendingAction(){
            @Override
            public void run() {
                if (isAdded()){
                    FragmentTransaction ft=getChildFragmentManager().beginTransaction();
                    ft.replace(rootView.getId(),fragment,fragment.getClass().getSimpleName());
                    ft.commitAllowingStateLoss();
                }
            }
        });
        return this;
    }

    @Override
    public void dismiss() {
        // The hierarchy listener is removed before dismissing so views taken out of the root while
        // closing do not call dismiss again.
        if (rootView!=null) {
            rootView.setOnHierarchyChangeListener(null);
        }
        // onBeforeDismiss runs only on this path; dismissAllowingStateLoss does not call it.
        if (listener!=null){
            listener.onBeforeDismiss();
        }
        super.dismiss();
    }

    public static void removeFromParent(@NonNull View child){
        if (child.getParent()!=null){
            ((ViewGroup)child.getParent()).removeView(child);
        }
    }

    /**
     * Lets content hosted inside the dialog close it: walks up the parent-fragment chain to the
     * nearest CommonDialogFragment and does nothing if there is none.
     */
    public static void dismissParentDialog(@NonNull Fragment childFragment) {
        Fragment fragment= findParentDialog(childFragment);
        if (fragment!=null&&fragment instanceof CommonDialogFragment){
            CommonDialogFragment dialog=((CommonDialogFragment)fragment);
            if (dialog.isStateSaved()){
                dialog.dismissAllowingStateLoss();
            }else {
                dialog.dismiss();
            }
        }
    }

    /**
     * Recursion ends at a fragment with no parent, returning null; the fragment passed in is
     * itself never returned.
     */
    private static Fragment findParentDialog(@NonNull Fragment currentFragment) {
        Fragment parent=currentFragment.getParentFragment();
        if (parent==null) {
            return null;
        } else if( parent instanceof CommonDialogFragment){
            return parent;
        }else {
            return findParentDialog(parent);
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (rootView!=null) {
            rootView.setOnHierarchyChangeListener(null);
        }
        super.dismissAllowingStateLoss();
    }

    public interface DialogLifecycleListener {
        void onWindowReady(Window window);
        void onBeforeDismiss();
    }

    /**
     * Defaults: translucent style, centered, not full screen, the common root layout, cancel on
     * touch outside.
     */
    public static class CommonDialogBuilder {
        int style = R.style.TranslucentDialog;
        int gravity= Gravity.CENTER;
        boolean fullScreen = false;
        int rootLayout= R.layout.lib_dialog_layout_common;
        boolean cancelOnTouchOutside=true;
        DialogLifecycleListener listener;

        public CommonDialogBuilder(){
        }

        public CommonDialogBuilder setStyle(@StyleRes int style){
            this.style = style;
            return this;
        }

        public CommonDialogBuilder setGravity(int gravity){
            this.gravity=gravity;
            return this;
        }

        public CommonDialogBuilder setFullScreen(boolean fullScreen){
            this.fullScreen = fullScreen;
            return this;
        }

        public CommonDialogBuilder setRootLayout(int rootLayout){
            this.rootLayout = rootLayout;
            return this;
        }

        public CommonDialogBuilder setCancelOnTouchOutside(boolean cancelOnTouchOutside){
            this.cancelOnTouchOutside=cancelOnTouchOutside;
            return this;
        }

        public CommonDialogBuilder setListener(DialogLifecycleListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The listener is handed to the fragment directly, not through the Bundle; every other
         * setting goes through it so onCreate can read it back.
         */
        public CommonDialogFragment build(){
            Bundle args=new Bundle();
            args.putInt("gravity",gravity);
            args.putInt("style",style);
            args.putBoolean("isFullScreen",fullScreen);
            args.putInt("rootLayout",rootLayout);
            args.putBoolean("cancelOnTouchOutside",cancelOnTouchOutside);
            CommonDialogFragment dialog=new CommonDialogFragment();
            dialog.setListener(listener);
            dialog.setArguments(args);
            return dialog;
        }
    }

    private interface PendingAction {
        void run();
    }

    /**
     * Holds at most one action: setAction replaces it, run does nothing when empty and does not
     * clear it, so it stays until clear().
     */
    private static class ActionHolder{
        private PendingAction action;

        void setAction(PendingAction action) {
            this.action = action;
        }

        void run() {
            if (action!=null){
                this.action.run();
            }
        }

        void clear() {
            this.action = null;
        }
    }
}
