/*
 * Binds the anchor-side call-finish dialog layout to a FinishViewModel, filling the nickname,
 * level, avatar, call duration, coin and intimacy views from the view model's two observable
 * fields. State is shared through one dirtyFlags bit set, locked on the binding: setViewModel,
 * invalidateAll and the two field-change callbacks set bits. executeBindings takes and clears
 * them, then refreshes only the view groups whose mask matches. The static inflate and bind
 * methods create instances; bind rejects a view whose root tag does not name this layout.
 */
package com.renritix.videochat.module.video.callbinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararen.ut.TimeFormatter;
import com.renritix.videochat.module.video.R;
import com.renritix.videochat.module.video.finish.FinishViewModel;

import la.shanggou.live.widget.FinalCircleImageView;

import vchat.core.chat.CallBillInfo;
import vchat.core.chat.CallingInfo;
import vchat.core.metadata.Image;
import vchat.core.metadata.User;

/**
 * Bit 0x1 marks a calling-info change, 0x2 a bill-info change, 0x4 a new view model and 0x8 a full
 * invalidation. executeBindings tests them with the masks 0xd (calling info) and 0xe (bill info),
 * so 0x4 and 0x8 refresh both groups.
 */
public class AnchorCallFinishBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 7 to 12 of the array mapBindings returns, for views that have an id
     * but no binding expression; it is filled in the static block at the end of the class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x8
     * before any binding pass runs.
     */
    private long dirtyFlags = -1;
    @Nullable
    private FinishViewModel viewModel;
    @NonNull
    public final TextView blacklistButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final FinalCircleImageView avatar;
    @NonNull
    public final TextView privateMessageButton;
    @NonNull
    public final TextView reportButton;
    @NonNull
    public final ImageView consumeIcon;
    @NonNull
    public final ImageView intimacyIcon;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView callDurationText;

    @NonNull
    public final TextView consumeText;

    @NonNull
    public final TextView intimacyText;

    @NonNull
    public final TextView nicknameText;
    @NonNull
    private final CardView rootCard;

    public AnchorCallFinishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable slots: 0 for the calling-info field and 1 for the
        // bill-info field, matching the ids given to updateRegistration and handled in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Returns 13 views: slots 0 to 6 are the views with binding expressions (root card through
        // intimacy text), and slots 7 to 12 come from sViewsWithIds.
        Object[] views = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.blacklistButton = (TextView) views[11];
        this.closeButton = (ImageButton) views[8];
        this.privateMessageButton = (TextView) views[12];
        this.reportButton = (TextView) views[7];
        this.avatar = (FinalCircleImageView) views[1];
        // Bound views have their layout tag cleared once captured; views found only by id keep
        // theirs.
        this.avatar.setTag(null);
        this.consumeIcon = (ImageView) views[9];
        this.intimacyIcon = (ImageView) views[10];
        this.rootCard = (CardView) views[0];
        this.rootCard.setTag(null);
        this.levelText = (TextView) views[3];
        this.levelText.setTag(null);
        this.callDurationText = (TextView) views[4];
        this.callDurationText.setTag(null);
        this.consumeText = (TextView) views[5];
        this.consumeText.setTag(null);
        this.intimacyText = (TextView) views[6];
        this.intimacyText.setTag(null);
        this.nicknameText = (TextView) views[2];
        this.nicknameText.setTag(null);
        setRootTag(root);
        // Makes the first pass fill every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits are replaced; 0x8 falls inside both masks
            // in executeBindings, so one pass rewrites every bound view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the constructor's pending 0x8, means a binding pass is still
            // owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the id of the view model variable
        if (6 == variableId) {
            setViewModel((FinishViewModel) variable);
        } else {
            variableSet = false;
        }
        // Returns false for any other id, so the caller learns this layout has no such variable.
        return variableSet;
    }

    public void setViewModel(@Nullable FinishViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is in both masks, so a new view model makes the next pass re-read both
            // observables and move both registrations to the new model's fields.
            dirtyFlags |= 0x4L;
        }
        // Tells this binding's property listeners that variable 6 changed, then schedules a
        // rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public FinishViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for calling info, 1 for bill
        // info. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeCallingInfo((ObservableField) object, fieldId);
            case 1:
                return onChangeCallBillInfo((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCallingInfo(ObservableField<CallingInfo> callingInfo, int fieldId) {
        // Field id 0 is the whole-value change an ObservableField reports when set. Only that
        // change sets bit 0x1, and returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCallBillInfo(ObservableField<CallBillInfo> callBillInfo, int fieldId) {
        // Same rule as the calling-info callback, but it sets bit 0x2 so that only the bill texts
        // are refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits and gets its own pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nicknameStringJava = null;
        ObservableField<CallingInfo> callingInfo = null;
        CallingInfo callingInfoGetValue = null;
        String levelStringJavaResourcesGetStringRvideo_user_levelLevel = null;
        User userGetCallingInfoCallingInfoUser = null;
        User userGetCallingInfoCallingInfoUser2 = null;
        int userLevel = 0;
        String avatarStringJavaUserPortraitUrl = null;
        Image userPortrait = null;
        int consume = 0;
        ObservableField<CallBillInfo> billInfo = null;
        int callDuration = 0;
        String consumeStringJavaResourcesGetStringRvideo_consumeBillInfoCoins = null;
        int intimate = 0;
        String callDurationStringJavaCallDurationIntegerToStringCallDurationStringJavaResourcesGetStringRvideo_call_duration = null;
        String callDurationIntegerToStringCallDuration = null;
        String intimacyStringJavaResourcesGetStringRvideo_current_intimacyIntimate = null;
        FinishViewModel viewModel = this.viewModel;
        // 0xf covers all four bits; with none set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // Calling-info group: it runs for bits 0x1, 0x4 or 0x8, but not for a bill-only change
            // (0x2 & 0xd == 0).
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.callingInfo
                    callingInfo = viewModel.getCallingInfoLiveData();
                }
                // Registering even a null field drops any listener on the previous view model's
                // field; a non-null field gets slot 0 listening for later set calls.
                updateRegistration(0, callingInfo);


                if (callingInfo != null) {
                    // read viewModel.callingInfo.get()
                    callingInfoGetValue = callingInfo.get();
                }


                // A null anywhere in the chain (view model, field, value, user, portrait) leaves
                // the defaults: null nickname and avatar URL, and level 0.
                if (callingInfoGetValue != null) {
                    // read viewModel.callingInfo.get().user
                    userGetCallingInfoCallingInfoUser = callingInfoGetValue.user;
                    // read viewModel.callingInfo.get().user
                    userGetCallingInfoCallingInfoUser2 = callingInfoGetValue.user;
                }


                if (userGetCallingInfoCallingInfoUser != null) {
                    // read viewModel.callingInfo.get().user.nickname
                    nicknameStringJava = userGetCallingInfoCallingInfoUser.nickname;
                }
                if (userGetCallingInfoCallingInfoUser2 != null) {
                    // read viewModel.callingInfo.get().user.portrait
                    userPortrait = userGetCallingInfoCallingInfoUser2.portrait;
                    // read viewModel.callingInfo.get().user.level
                    userLevel = userGetCallingInfoCallingInfoUser2.level;
                }


                if (userPortrait != null) {
                    // read viewModel.callingInfo.get().user.portrait.url
                    avatarStringJavaUserPortraitUrl = userPortrait.url;
                }
                // read @string/video_user_level
                levelStringJavaResourcesGetStringRvideo_user_levelLevel = levelText.getResources().getString(
                        R.string.video_user_level,
                        userLevel);
            }
            // Bill group (mask 0xe): it runs for 0x2, 0x4 or 0x8, so a calling-info change alone
            // (0x1) leaves these texts untouched.
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.billInfo
                    billInfo = viewModel.getBillInfoLiveData();
                }
                updateRegistration(1, billInfo);


                if (billInfo != null) {
                    // read viewModel.billInfo.get()
                    CallBillInfo billInfoGetValue = billInfo.get();


                    // With no bill value the numbers stay 0, so the texts still format as zero
                    // coins, zero intimacy and formatDuration(0).
                    if (billInfoGetValue != null) {
                        // read viewModel.billInfo.get().coins
                        consume = billInfoGetValue.coins;
                        // read viewModel.billInfo.get().times
                        callDuration = billInfoGetValue.times;
                        // read viewModel.billInfo.get().incrIntimates
                        intimate = billInfoGetValue.incrIntimates;
                    }

                }
                // read @string/video_consume
                consumeStringJavaResourcesGetStringRvideo_consumeBillInfoCoins = consumeText.getResources().getString(
                        R.string.video_consume,
                        consume);
                // format viewModel.billInfo.get().times as a duration
                callDurationIntegerToStringCallDuration = TimeFormatter.formatDuration(callDuration);
                // read @string/video_call_duration
                callDurationStringJavaCallDurationIntegerToStringCallDurationStringJavaResourcesGetStringRvideo_call_duration = callDurationText.getResources().getString(
                        R.string.video_call_duration,
                        callDurationIntegerToStringCallDuration);
                // read @string/video_current_intimacy
                intimacyStringJavaResourcesGetStringRvideo_current_intimacyIntimate = intimacyText.getResources().getString(
                        R.string.video_current_intimacy,
                        intimate);
            }
        }
        // Views are written only after every value is computed, using the same masks. For example,
        // flags 0x2 skip this block and update only the three bill texts below.
        if ((dirtyFlags & 0xdL) != 0) {


            // The avatar goes through the view model's static image method, with a URL that may be
            // null.
            FinishViewModel.bindImage(this.avatar, avatarStringJavaUserPortraitUrl);
            TextViewBindingAdapter.setText(this.levelText, levelStringJavaResourcesGetStringRvideo_user_levelLevel);
            TextViewBindingAdapter.setText(this.nicknameText, nicknameStringJava);
        }
        if ((dirtyFlags & 0xeL) != 0) {


            TextViewBindingAdapter.setText(this.callDurationText, callDurationStringJavaCallDurationIntegerToStringCallDurationStringJavaResourcesGetStringRvideo_call_duration);
            TextViewBindingAdapter.setText(this.consumeText, consumeStringJavaResourcesGetStringRvideo_consumeBillInfoCoins);
            TextViewBindingAdapter.setText(this.intimacyText, intimacyStringJavaResourcesGetStringRvideo_current_intimacyIntimate);
        }
    }

    @NonNull
    public static AnchorCallFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnchorCallFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates the binding for the inflated layout and
        // can attach it to the given parent.
        return (AnchorCallFinishBinding) DataBindingUtil.inflate(inflater, com.renritix.videochat.R.layout.video_dialog_anchor_call_finish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AnchorCallFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnchorCallFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then passes the view to bind for the tag
        // check.
        return bind(inflater.inflate(com.renritix.videochat.R.layout.video_dialog_anchor_call_finish, null, false), bindingComponent);
    }

    @NonNull
    public static AnchorCallFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnchorCallFinishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root must carry this tag; any other view is rejected with a RuntimeException
        // before the constructor casts its children.
        if (!"layout/video_dialog_anchor_call_finish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorCallFinishBinding(bindingComponent, view);
    }

    static {
        // Only views without binding expressions are listed; their slot numbers continue after the
        // seven bound views (0 to 6).
        android.util.SparseIntArray sparseArrayFlags = new SparseIntArray();


        sparseArrayFlags.put(R.id.btn_report, 7);
        sparseArrayFlags.put(R.id.btn_close, 8);
        sparseArrayFlags.put(R.id.iv_consume, 9);
        sparseArrayFlags.put(R.id.iv_intimacy, 10);
        sparseArrayFlags.put(R.id.btn_blacklisted, 11);
        sparseArrayFlags.put(R.id.btn_private_message, 12);

        sViewsWithIds = sparseArrayFlags;
    }
}
