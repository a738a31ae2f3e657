/*
 * Binds the incoming-call layout to an IncomingCallViewModel. Views are mapped once in the
 * constructor, and each rebind reads the view model's CallingInfo to fill the avatar, nickname,
 * sign and price views. Changes are tracked in one dirty-flag word: setViewModel marks bit 0x1,
 * invalidateAll marks bit 0x2, and executeBindings takes and clears the word under the instance
 * lock before deciding what to refresh. The isBigv flag decides whose profile is shown, the
 * calling user's when set and the big-V user's otherwise, while the price always comes from the
 * big-V record. Both buttons share one click callback that dispatches by listener id to acceptCall
 * or refuseCall.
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
import com.renritix.videochat.module.video.viewmodel.IncomingCallViewModel;

import la.shanggou.live.widget.FinalCircleImageView;

import vchat.core.chat.CallingInfo;
import vchat.core.metadata.BigV;
import vchat.core.metadata.Image;
import vchat.core.metadata.User;

/**
 * Implements OnClickListener.Listener so that both button listeners call back into
 * _internalCallbackOnClick, each with its own id.
 */
public class IncomingCallBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the price-description view id to slot 7 of the bindings array; that view is found by id
     * rather than by a binding tag, so the constructor does not clear its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_called_price_desc, 7);
    }

    @Nullable
    private final View.OnClickListener acceptListener;
    @NonNull
    public final ImageButton acceptButton;
    @NonNull
    public final FinalCircleImageView avatarImage;
    /**
     * Read on every rebind and on every click; while it is null the text views get empty values
     * and clicks do nothing.
     */
    @Nullable
    private IncomingCallViewModel viewModel;
    @Nullable
    private final View.OnClickListener declineListener;
    @NonNull
    public final ImageButton declineButton;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView nicknameText;
    /**
     * Bit 0x1 means the view model was replaced and bit 0x2 means a full rebind that includes
     * listener setup; the constructor's invalidateAll replaces the initial -1 with 0x2. Guarded by
     * this object's monitor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView priceDescText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView signText;

    public IncomingCallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's 8 bound views into an array by slot; each is cast to its widget
        // type below, and every one except the id-mapped price description has its tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.declineButton = (ImageButton) bindings[6];
        this.declineButton.setTag(null);
        this.acceptButton = (ImageButton) bindings[5];
        this.acceptButton.setTag(null);
        this.avatarImage = (FinalCircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.priceDescText = (TextView) bindings[7];
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.signText = (TextView) bindings[3];
        this.signText.setTag(null);
        setRootTag(root);
        // listeners
        this.declineListener = new OnClickListener(this, 2);
        this.acceptListener = new OnClickListener(this, 1);
        // Marks bit 0x2 so that the first executeBindings attaches the click listeners and fills
        // the views even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced; bit 0x2 alone already drives
            // every view update that 0x1 would.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit remains, including right after construction.
     */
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
        // Variable id 6 is the only one this binding accepts; any other id changes nothing and
        // returns false.
        if (6 == variableId) {
            setViewModel((IncomingCallViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable IncomingCallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable 6 and schedules a rebind; only bit 0x1 is set, so
        // listeners attached earlier stay in place.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public IncomingCallViewModel getViewModel() {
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
        // Reading and clearing the flags in one locked step means a setViewModel that runs during
        // this pass sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isBigv = false;
        String bigvNickname = null;
        String userPortraitUrl = null;
        int signVisibility = 0;
        String userSign = null;
        User user = null;
        String priceString = null;
        String bigvPortraitUrl = null;
        IncomingCallViewModel viewModel = this.viewModel;
        User bigvUser;
        // Bits 0x1 or 0x2 mean the view model, or everything, changed; only then is CallingInfo
        // read. A null view model or CallingInfo leaves isBigv false and every value null, which
        // still yields a price formatted with 0 coins and a hidden sign line.
        if ((dirtyFlags & 0x3L) != 0) {
            CallingInfo callingInfo;
            if (viewModel != null) {
                callingInfo = viewModel.getCallingInfo();
            } else {
                callingInfo = null;
            }
            BigV bigv;
            if (callingInfo != null) {
                isBigv = callingInfo.isBigv;
                bigv = callingInfo.bigv;
                user = callingInfo.user;
            } else {
                bigv = null;
            }
            // These local bits, chosen from isBigv, select the lookups that follow: 0x8 and 0x80
            // read the caller's portrait and nickname, and 0x4 and 0x40 read the big-V user's.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isBigv) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                }
            }
            int preMinCoin;
            if (bigv != null) {
                bigvUser = bigv.user;
                // The price always uses the big-V record's preMinCoin, whichever side is shown;
                // for example, preMinCoin 30 becomes the format argument of video_chat_price, and
                // a missing big-V record gives 0.
                preMinCoin = bigv.preMinCoin;
            } else {
                preMinCoin = 0;
                bigvUser = null;
            }
            String bigvSign = bigvUser != null ? bigvUser.sign : null;
            // The sign follows the same side as the portrait and nickname: the caller's own for a
            // big-V call, otherwise the big-V user's. Its visibility below depends on that sign.
            if (isBigv) {
                userSign = user != null ? user.sign : null;
            } else {
                userSign = bigvSign;
            }
            priceString = this.priceText.getResources().getString(R.string.video_chat_price, preMinCoin);
            boolean signEmpty = TextUtils.isEmpty(userSign);
            if ((dirtyFlags & 0x3L) != 0) {
                if (signEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // the sign line is hidden when the shown sign is empty
            signVisibility = signEmpty ? View.GONE : View.VISIBLE;
        } else {
            bigvUser = null;
            isBigv = false;
        }
        // Only the non-big-V branch sets 0x40, so bigvNickname stays null in a caller-side pass.
        if ((dirtyFlags & 0x40L) != 0 && bigvUser != null) {
            bigvNickname = bigvUser.nickname;
        }
        if ((dirtyFlags & 0x4L) != 0) {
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
        if ((dirtyFlags & 0x8L) != 0) {
            Image portrait;
            if (user != null) {
                portrait = user.portrait;
            } else {
                portrait = null;
            }
            if (portrait != null) {
                userPortraitUrl = portrait.url;
            }
        }
        String nickname = (dirtyFlags & 0x80L) != 0 && user != null ? user.nickname : null;
        String avatarUrl;
        // Trace: when isBigv is true, the caller's portrait URL and nickname are kept; when it is
        // false, both are replaced with the big-V user's. The avatar, nickname and sign therefore
        // always come from the same user.
        if ((dirtyFlags & 0x3L) != 0) {
            avatarUrl = isBigv ? userPortraitUrl : bigvPortraitUrl;
            if (!isBigv) {
                nickname = bigvNickname;
            }
        } else {
            nickname = null;
            avatarUrl = null;
        }
        // Listeners are attached only on a full rebind; they read this.viewModel at click time, so
        // replacing the view model later needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {
            this.declineButton.setOnClickListener(this.declineListener);
            this.acceptButton.setOnClickListener(this.acceptListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The URL may be null here, for example when the chosen user has no portrait.
            FinishViewModel.bindImage(this.avatarImage, avatarUrl);
            TextViewBindingAdapter.setText(this.priceText, priceString);
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
            TextViewBindingAdapter.setText(this.signText, userSign);
            this.signText.setVisibility(signVisibility);
        }
    }

    /**
     * Dispatches on the id fixed in the constructor: 1 accepts and 2 refuses. With no view model
     * set the click is dropped, and unknown ids are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int __internalId, View callbackArg_0) {
        // localize variables for thread safety
        switch (__internalId) {
            case 0x1: {
                IncomingCallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.acceptCall();
                }
                break;
            }
            case 0x2: {
                IncomingCallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.refuseCall();
                }
                break;
            }
            default:
                break;
        }
    }

    @NonNull
    public static IncomingCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncomingCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates video_layout_incoming into root, attaching it only when
        // attachToRoot is true, and returns the binding created for it.
        return (IncomingCallBinding) DataBindingUtil.inflate(inflater, R.layout.video_layout_incoming, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncomingCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container's layout params are applied, then binds
        // through the tag check below.
        return bind(inflater.inflate(R.layout.video_layout_incoming, null, false), bindingComponent);
    }

    @NonNull
    public static IncomingCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncomingCallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not mark it as the root of video_layout_incoming, so a
        // binding is never built over a different layout.
        if (!"layout/video_layout_incoming_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncomingCallBinding(bindingComponent, view);
    }
}
