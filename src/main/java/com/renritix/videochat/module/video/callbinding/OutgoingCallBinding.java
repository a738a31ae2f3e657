/*
 * Binds the outgoing-call layout to an OutgoingCallViewModel. Views are mapped once in the
 * constructor, and each rebind reads the view model's CallingInfo to fill the avatar, nickname,
 * sign and price views. The dirty-flag word holds bit 0x1 for a new view model and bit 0x2 for a
 * full rebind, and executeBindings takes and clears it under the instance lock. The isBigv flag
 * chooses whether the avatar and sign come from the calling user or the big-V user, while the
 * nickname and price always come from the big-V record. The single hang-up button calls refuseCall
 * on the view model.
 */
package com.renritix.videochat.module.video.callbinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renritix.videochat.module.video.R;
import com.renritix.videochat.module.video.finish.FinishViewModel;
import com.renritix.videochat.module.video.viewmodel.OutgoingCallViewModel;

import la.shanggou.live.widget.FinalCircleImageView;

import vchat.core.chat.CallingInfo;
import vchat.core.metadata.BigV;
import vchat.core.metadata.Image;
import vchat.core.metadata.User;

public class OutgoingCallBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the price-description view id to slot 6 of the bindings array; that view is found by id
     * rather than by a binding tag, so its tag is left as is.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_called_price_desc, 6);
    }

    @Nullable
    private final View.OnClickListener hangUpListener;
    @NonNull
    public final ImageButton hangUpButton;
    @NonNull
    public final FinalCircleImageView avatarImage;
    /**
     * Read on every rebind and on every click; while it is null the text views get empty values
     * and a hang-up click does nothing.
     */
    @Nullable
    private OutgoingCallViewModel viewModel;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView nicknameText;
    /**
     * Bit 0x1 means the view model was replaced and bit 0x2 means a full rebind that includes
     * attaching the hang-up listener; the constructor's invalidateAll replaces the initial -1 with
     * 0x2. Guarded by this object's monitor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView priceDescText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView signText;

    public OutgoingCallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's 7 bound views by slot; each is cast below, and every one except
        // the id-mapped price description has its tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.avatarImage = (FinalCircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.hangUpButton = (ImageButton) bindings[5];
        this.hangUpButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.priceDescText = (TextView) bindings[6];
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.signText = (TextView) bindings[3];
        this.signText.setTag(null);
        setRootTag(root);
        // listeners
        this.hangUpListener = new OnClickListener(this, 1);
        // Marks bit 0x2 so that the first pass attaches the hang-up listener and fills the views
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 0x2 alone already covers every view update that 0x1
            // would cause.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 6 is the only one accepted; any other id changes nothing and returns false.
        if (6 == variableId) {
            setViewModel((OutgoingCallViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OutgoingCallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Only bit 0x1 is set, so the rebind refreshes the texts and avatar but keeps the listener
        // attached earlier.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public OutgoingCallViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step keeps a concurrent setViewModel from being lost;
        // its bits trigger another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isBigv = false;
        String bigvNickname = null;
        User user = null;
        String bigvPortraitUrl = null;
        OutgoingCallViewModel viewModel = this.viewModel;
        User bigvUser;
        String priceString;
        int nicknameVisibility;
        CallingInfo callingInfo;
        // A null view model or CallingInfo leaves isBigv false and the big-V record null, giving a
        // price formatted with 0 coins, a hidden nickname line and a null sign.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                callingInfo = viewModel.getCallingInfo();
            } else {
                callingInfo = null;
            }
            BigV bigv;
            if (callingInfo != null) {
                isBigv = callingInfo.isBigv;
                bigv = callingInfo.bigv;
            } else {
                bigv = null;
            }
            // These local bits select later lookups: 0x20 and 0x80 read the caller's portrait and
            // sign, and 0x10 and 0x40 read the big-V user's portrait and sign.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isBigv) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            int preMinCoin;
            if (bigv != null) {
                bigvUser = bigv.user;
                // For example, preMinCoin 30 becomes the format argument of video_chat_price; with
                // no big-V record the price shows 0.
                preMinCoin = bigv.preMinCoin;
            } else {
                preMinCoin = 0;
                bigvUser = null;
            }
            // The nickname is always the big-V user's, whichever side the avatar and sign come
            // from.
            if (bigvUser != null) {
                bigvNickname = bigvUser.nickname;
            }
            priceString = this.priceText.getResources().getString(R.string.video_chat_price, preMinCoin);
            boolean nicknameEmpty = TextUtils.isEmpty(bigvNickname);
            if ((dirtyFlags & 0x3L) != 0) {
                if (nicknameEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // the nickname line is hidden when the big-V user has no nickname
            nicknameVisibility = nicknameEmpty ? View.GONE : View.VISIBLE;
        } else {
            isBigv = false;
            nicknameVisibility = 0;
            bigvNickname = null;
            bigvUser = null;
            priceString = null;
            callingInfo = null;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            Image portrait;
            if (bigvUser != null) {
                portrait = bigvUser.portrait;
            } else {
                portrait = null;
            }
            if (portrait != null) {
                bigvPortraitUrl = portrait.url;
            }
        }
        String sign;
        String userPortraitUrl;
        // 0xa0 combines 0x20 and 0x80, so callingInfo.user is read only in a caller-side pass;
        // otherwise user stays null.
        if ((dirtyFlags & 0xa0L) != 0) {
            if (callingInfo != null) {
                user = callingInfo.user;
            }
            if ((dirtyFlags & 0x20L) != 0) {
                Image portrait;
                if (user != null) {
                    portrait = user.portrait;
                } else {
                    portrait = null;
                }
                if (portrait != null) {
                    userPortraitUrl = portrait.url;
                } else {
                    userPortraitUrl = null;
                }
            } else {
                userPortraitUrl = null;
            }
            if ((dirtyFlags & 0x80L) != 0 && user != null) {
                sign = user.sign;
            } else {
                sign = null;
            }
        } else {
            sign = null;
            userPortraitUrl = null;
        }
        // Only the non-big-V branch sets 0x40, so this stays null when the caller's side is shown.
        String bigvSign = (dirtyFlags & 0x40L) != 0 && bigvUser != null ? bigvUser.sign : null;
        String avatarUrl;
        // Trace: when isBigv is true, the caller's portrait URL and sign are used; when it is
        // false, both come from the big-V user. Unlike the nickname, the sign view's visibility is
        // never changed, so an empty sign leaves the view shown but blank.
        if ((dirtyFlags & 0x3L) != 0) {
            avatarUrl = isBigv ? userPortraitUrl : bigvPortraitUrl;
            if (!isBigv) {
                sign = bigvSign;
            }
        } else {
            sign = null;
            avatarUrl = null;
        }
        // Attached only on a full rebind; the callback reads this.viewModel at click time, so a
        // later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {
            this.hangUpButton.setOnClickListener(this.hangUpListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The URL may be null, for example when the chosen user has no portrait.
            FinishViewModel.bindImage(this.avatarImage, avatarUrl);
            TextViewBindingAdapter.setText(this.nicknameText, bigvNickname);
            this.nicknameText.setVisibility(nicknameVisibility);
            TextViewBindingAdapter.setText(this.priceText, priceString);
            TextViewBindingAdapter.setText(this.signText, sign);
        }
    }

    /**
     * Reached from hangUpListener; every id refuses the call, and a click with no view model set
     * is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int __internalId, View callbackArg_0) {
        // localize variables for thread safety
        OutgoingCallViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refuseCall();
        }
    }

    @NonNull
    public static OutgoingCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OutgoingCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates video_layout_outgoing into root, attaching it only when
        // attachToRoot is true.
        return (OutgoingCallBinding) DataBindingUtil.inflate(inflater, R.layout.video_layout_outgoing, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OutgoingCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OutgoingCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container's layout params are applied, then binds
        // through the tag check below.
        return bind(inflater.inflate(R.layout.video_layout_outgoing, null, false), bindingComponent);
    }

    @NonNull
    public static OutgoingCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OutgoingCallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as the root of video_layout_outgoing, so a binding is never
        // built over a different layout.
        if (!"layout/video_layout_outgoing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OutgoingCallBinding(bindingComponent, view);
    }
}
