/*
 * Binds the user-side call-finish dialog layout to a FinishViewModel. It shows the nickname,
 * avatar and star count from the calling info's bigv entry, plus duration, coins and intimacy from
 * the bill info. Changes flow through one dirtyFlags bit set, locked on the binding: setViewModel,
 * invalidateAll and the two observable callbacks set bits. executeBindings copies and clears them,
 * then updates only the view groups whose mask matches. The like radios, review text, tag flow
 * layout and OK button are only captured as fields, and bind requires this layout's root tag.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quararen.ut.TimeFormatter;
import com.renritix.videochat.module.video.R;
import com.renritix.videochat.module.video.finish.FinishViewModel;
import com.zhy.view.flowlayout.TagFlowLayout;

import la.shanggou.live.widget.FinalCircleImageView;

import vchat.core.chat.CallBillInfo;
import vchat.core.chat.CallingInfo;
import vchat.core.metadata.BigV;
import vchat.core.metadata.Image;
import vchat.core.metadata.User;

public class UserCallFinishBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Runs once, before any instance exists, so the map is ready when the constructor passes
        // it to mapBindings.
        android.util.SparseIntArray flags = new SparseIntArray();
        flags.put(R.id.btn_report, 7);
        flags.put(R.id.btn_close, 8);
        flags.put(R.id.iv_consume, 9);
        flags.put(R.id.iv_intimacy, 10);
        flags.put(R.id.rg_like, 11);
        flags.put(com.renritix.videochat.R.id.rb_dislike, 12);
        flags.put(com.renritix.videochat.R.id.rb_like, 13);
        flags.put(R.id.tv_my_review, 14);
        flags.put(R.id.flow_layout, 15);
        flags.put(R.id.btn_ok, 16);
        sViewsWithIds = flags;
    }
    @NonNull
    private final CardView rootCard;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView reportButton;
    @NonNull
    public final TextView okButton;

    @NonNull
    public final FinalCircleImageView avatar;

    @NonNull
    public final ImageView consumeIcon;

    @NonNull
    public final ImageView intimacyIcon;
    @NonNull
    public final TextView callDurationText;

    @NonNull
    public final TextView consumeText;

    @NonNull
    public final TextView intimacyText;

    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TagFlowLayout flowLayout;
    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final RadioButton likeRadio;
    @NonNull
    public final RadioButton dislikeRadio;
    @NonNull
    public final RadioGroup likeGroup;
    @NonNull
    public final TextView myReviewText;
    /**
     * Bits: 0x1 calling info changed, 0x2 bill info changed, 0x4 new view model, 0x8 full
     * invalidation. The constructor's invalidateAll replaces the initial all-ones value with 0x8.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private FinishViewModel viewModel;

    public UserCallFinishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the calling-info field and 1 for the bill-info field, the
        // ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Returns 17 views: slots 0 to 6 have binding expressions (root card, avatar, nickname,
        // rating bar, three texts), and slots 7 to 16 come from sViewsWithIds.
        Object[] views = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.closeButton = (ImageButton) views[8];
        this.reportButton = (TextView) views[7];
        this.okButton = (TextView) views[16];
        this.flowLayout = (TagFlowLayout) views[15];
        this.avatar = (FinalCircleImageView) views[1];
        // Bound views lose their layout tag once captured; id-only views such as the radios and
        // buttons keep theirs.
        this.avatar.setTag(null);

        this.consumeIcon = (ImageView) views[9];

        this.intimacyIcon = (ImageView) views[10];

        this.rootCard = (CardView) views[0];
        this.rootCard.setTag(null);
        this.ratingBar = (RatingBar) views[3];
        // Cleared like the text views because executeBindings drives its star count.
        this.ratingBar.setTag(null);

        this.dislikeRadio = (RadioButton) views[12];

        this.likeRadio = (RadioButton) views[13];

        this.likeGroup = (RadioGroup) views[11];

        this.callDurationText = (TextView) views[4];
        this.callDurationText.setTag(null);

        this.consumeText = (TextView) views[5];
        this.consumeText.setTag(null);

        this.intimacyText = (TextView) views[6];
        this.intimacyText.setTag(null);
        this.myReviewText = (TextView) views[14];

        this.nicknameText = (TextView) views[2];
        this.nicknameText.setTag(null);
        setRootTag(root);
        // Sets 0x8 so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x8, which lies in both masks, so the next pass
            // rewrites every bound view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A pending 0x8 from construction counts, so a fresh binding reports pending work
            // until its first pass.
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
        // Any id other than 6 is refused with false.
        return variableSet;
    }

    public void setViewModel(@Nullable FinishViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is in both masks, so the next pass re-reads both observables from the new model
            // and moves both registrations.
            dirtyFlags |= 0x4L;
        }
        // Notifies property listeners of variable 6 before scheduling the rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public FinishViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is calling info and slot 1 is bill info, as registered in executeBindings; other
        // slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeCallingInfo((ObservableField) object, fieldId);
            case 1:
                return onChangeCallBillInfo((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCallingInfo(ObservableField<CallingInfo> callingInfo, int fieldId) {
        // Only the whole-value change (field id 0) from ObservableField.set counts. It sets 0x1,
        // and the true result makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCallBillInfo(ObservableField<CallBillInfo> callBillInfo, int fieldId) {
        // A bill change sets 0x2, which only the 0xe mask matches, so nickname, avatar and stars
        // are not recomputed.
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
        synchronized (this) {
            // The snapshot and reset happen together under the lock, so a change during this pass
            // sets new bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int callingInfoGetValueBigvStar = 0;
        String nicknameStringJava = null;
        ObservableField<CallingInfo> callingInfo = null;
        CallingInfo callingInfoGetValue = null;
        BigV callingInfoGetValueBigv = null;
        int intimate = 0;
        String callDuration = null;
        String consumeStringJavaResourcesGetStringRvideo_consumeBillInfoCoins = null;
        User bigVUser = null;
        Image userPortrait = null;
        String callDurationStringJavaCallDurationStringJavaResourcesGetStringRvideo_call_duration = null;
        String intimacyStringJavaResourcesGetStringRvideo_current_intimacyIntimate = null;
        int consume = 0;
        ObservableField<CallBillInfo> billInfo = null;
        int callDuration2 = 0;
        String avatarStringJavaBigvUserPortraitUrl = null;
        FinishViewModel viewModel = this.viewModel;
        // 0xf is the union of all bits; with none set, the pass does nothing.
        if ((dirtyFlags & 0xfL) != 0) {


            // Runs for 0x1, 0x4 or 0x8; a bill-only change (0x2 & 0xd == 0) skips it.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.callingInfo
                    callingInfo = viewModel.getCallingInfoLiveData();
                }
                // A null field still passes through registration, which drops any listener left on
                // the previous model's field.
                updateRegistration(0, callingInfo);


                if (callingInfo != null) {
                    // read viewModel.callingInfo.get()
                    callingInfoGetValue = callingInfo.get();
                }


                // Any null link (view model, field, value, bigv, user, portrait) leaves the
                // defaults: 0 stars, null nickname, null avatar URL.
                if (callingInfoGetValue != null) {
                    // read viewModel.callingInfo.get().bigv
                    callingInfoGetValueBigv = callingInfoGetValue.bigv;
                }


                if (callingInfoGetValueBigv != null) {
                    // read viewModel.callingInfo.get().bigv.star
                    callingInfoGetValueBigvStar = callingInfoGetValueBigv.star;
                    // read viewModel.callingInfo.get().bigv.user
                    bigVUser = callingInfoGetValueBigv.user;
                }


                if (bigVUser != null) {
                    // read viewModel.callingInfo.get().bigv.user.nickname
                    nicknameStringJava = bigVUser.nickname;
                    // read viewModel.callingInfo.get().bigv.user.portrait
                    userPortrait = bigVUser.portrait;
                }


                if (userPortrait != null) {
                    // read viewModel.callingInfo.get().bigv.user.portrait.url
                    avatarStringJavaBigvUserPortraitUrl = userPortrait.url;
                }
            }
            // Runs for 0x2, 0x4 or 0x8; a calling-info-only change (0x1 & 0xe == 0) skips it.
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.billInfo
                    billInfo = viewModel.getBillInfoLiveData();
                }
                updateRegistration(1, billInfo);


                if (billInfo != null) {
                    // read viewModel.billInfo.get()
                    CallBillInfo billInfoGetValue = billInfo.get();


                    // A missing bill value keeps intimacy, coins and time at 0, and those zeros
                    // are still formatted into the texts.
                    if (billInfoGetValue != null) {
                        // read viewModel.billInfo.get().incrIntimates
                        intimate = billInfoGetValue.incrIntimates;
                        // read viewModel.billInfo.get().coins
                        consume = billInfoGetValue.coins;
                        // read viewModel.billInfo.get().times
                        callDuration2 = billInfoGetValue.times;
                    }

                }
                // read @string/video_call_duration with the formatted call time
                callDuration = TimeFormatter.formatDuration(callDuration2);
                // The duration string goes into the video_call_duration resource, so a zero time
                // still produces a full label.
                callDurationStringJavaCallDurationStringJavaResourcesGetStringRvideo_call_duration = callDurationText.getResources().getString(R.string.video_call_duration, callDuration);

                // read @string/video_consume
                consumeStringJavaResourcesGetStringRvideo_consumeBillInfoCoins = consumeText.getResources().getString(
                        R.string.video_consume,
                        consume);
                // read @string/video_current_intimacy
                intimacyStringJavaResourcesGetStringRvideo_current_intimacyIntimate = intimacyText.getResources().getString(
                        R.string.video_current_intimacy,
                        intimate);
            }
        }
        // For example, flags 0x1 reach this block but not the bill block below, so only avatar,
        // stars and nickname change.
        if ((dirtyFlags & 0xdL) != 0) {


            FinishViewModel.bindImage(this.avatar, avatarStringJavaBigvUserPortraitUrl);
            // With no bigv this passes 0, so the bar shows zero stars rather than the previous
            // model's count.
            this.ratingBar.setNumStars(callingInfoGetValueBigvStar);
            TextViewBindingAdapter.setText(this.nicknameText, nicknameStringJava);
        }
        if ((dirtyFlags & 0xeL) != 0) {


            TextViewBindingAdapter.setText(this.callDurationText, callDurationStringJavaCallDurationStringJavaResourcesGetStringRvideo_call_duration);
            TextViewBindingAdapter.setText(this.consumeText, consumeStringJavaResourcesGetStringRvideo_consumeBillInfoCoins);
            TextViewBindingAdapter.setText(this.intimacyText, intimacyStringJavaResourcesGetStringRvideo_current_intimacyIntimate);
        }
    }

    @NonNull
    public static UserCallFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserCallFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, creates this binding for it and can attach it to
        // the given parent.
        return (UserCallFinishBinding) DataBindingUtil.inflate(inflater, com.renritix.videochat.R.layout.video_dialog_user_call_finish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UserCallFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserCallFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then routes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.renritix.videochat.R.layout.video_dialog_user_call_finish, null, false), bindingComponent);
    }

    @NonNull
    public static UserCallFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserCallFinishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag; any other view throws before the constructor
        // casts its children.
        if (!"layout/video_dialog_user_call_finish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserCallFinishBinding(bindingComponent, view);
    }

}
