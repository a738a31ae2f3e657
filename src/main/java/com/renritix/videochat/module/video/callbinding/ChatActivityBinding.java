/*
 * Drives the video call screen from a VideoChatViewModel. Call info and observable fields set the
 * visibility, text, text size and selected state of the controls, and three click listeners send
 * taps back into the view model. Changes arrive as bits in mDirtyFlags, set under the object lock
 * by setViewModel, invalidateAll and the onFieldChange handlers. executeBindings takes and clears
 * those bits, adds derived bits for each branch it takes, and writes only the views whose input
 * bits are set. The outgoing and incoming included bindings are invalidated, checked and executed
 * together with this one.
 */
package com.renritix.videochat.module.video.callbinding;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quararen.ut.TimeFormatter;
import com.renritix.videochat.module.video.R;
import com.renritix.videochat.module.video.viewmodel.VideoChatViewModel;

import vchat.core.chat.CallingInfo;

public class ChatActivityBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty binding slots; the root at slot 0 holds two included layouts, placed in slots 10
        // and 11.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"video_layout_outgoing", "video_layout_incoming"}, new int[]{10,11}, new int[]{R.layout.video_layout_outgoing, R.layout.video_layout_incoming});
        // Views with ids take slots 12 to 19; slots 1 to 9 hold tagged views that the constructor
        // reads by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_large_render, 12);
        sViewsWithIds.put(R.id.iv_loading, 13);
        sViewsWithIds.put(R.id.cl_control, 14);
        sViewsWithIds.put(R.id.btn_beauty, 15);
        sViewsWithIds.put(R.id.simple_gift_view, 16);
        sViewsWithIds.put(R.id.layout_secondary_video, 17);
        sViewsWithIds.put(R.id.iv_secondary_loading, 18);
        sViewsWithIds.put(R.id.gift_view, 19);
    }
    // views
    @NonNull
    public final android.widget.ImageButton btnBeauty;
    @NonNull
    public final android.widget.ImageButton btnSwitchCamera;
    @NonNull
    public final android.widget.ImageButton btnHangUp;
    @NonNull
    public final android.widget.Button btnSpeaker;
    @NonNull
    public final android.widget.ImageButton btnMute;
    @NonNull
    public final android.widget.ImageButton btnCameraOff;
    @NonNull
    public final android.support.constraint.ConstraintLayout clControl;
    @NonNull
    public final android.widget.FrameLayout flLargeRender;
    @NonNull
    public final com.quararen.biz.giftanim.GiftView giftView;
    @NonNull
    public final android.widget.ImageView ivLoading;
    @NonNull
    public final android.widget.ImageView ivSecondaryLoading;
    @NonNull
    public final com.renritix.videochat.module.video.widget.DragLayout layoutSecondaryVideo;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout bottomTipLayout;
    @NonNull
    private final android.view.View durationBackground;
    @NonNull
    public final com.quararen.widget.SimpleGiftView simpleGiftView;
    @NonNull
    public final android.widget.TextView tvCalledDuration;
    @NonNull
    public final android.widget.TextView tvRemainingTime;
    @Nullable
    public final IncomingCallBinding incomingLayout;
    @Nullable
    public final OutgoingCallBinding outgoingLayout;
    // variables
    @Nullable
    private VideoChatViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mHandleClickListener;
    @Nullable
    private final android.view.View.OnClickListener mSwitchCameraClickListener;
    @Nullable
    private final android.view.View.OnClickListener mMuteClickListener;

    public ChatActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six observable local fields, ids 0 to 5, the same ids that onFieldChange switches on.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnBeauty = (android.widget.ImageButton) bindings[15];
        this.btnSwitchCamera = (android.widget.ImageButton) bindings[8];
        // Tagged views lose their binding tag once mapped; views found by id, such as btnBeauty,
        // keep theirs.
        this.btnSwitchCamera.setTag(null);
        this.btnHangUp = (android.widget.ImageButton) bindings[9];
        this.btnHangUp.setTag(null);
        this.btnSpeaker = (android.widget.Button) bindings[2];
        this.btnSpeaker.setTag(null);
        this.btnMute = (android.widget.ImageButton) bindings[6];
        this.btnMute.setTag(null);
        this.btnCameraOff = (android.widget.ImageButton) bindings[7];
        this.btnCameraOff.setTag(null);
        this.clControl = (android.support.constraint.ConstraintLayout) bindings[14];
        this.flLargeRender = (android.widget.FrameLayout) bindings[12];
        this.giftView = (com.quararen.biz.giftanim.GiftView) bindings[19];
        this.ivLoading = (android.widget.ImageView) bindings[13];
        this.ivSecondaryLoading = (android.widget.ImageView) bindings[18];
        this.layoutSecondaryVideo = (com.renritix.videochat.module.video.widget.DragLayout) bindings[17];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomTipLayout = (android.widget.LinearLayout) bindings[1];
        this.bottomTipLayout.setTag(null);
        this.durationBackground = (android.view.View) bindings[4];
        this.durationBackground.setTag(null);
        this.simpleGiftView = (com.quararen.widget.SimpleGiftView) bindings[16];
        this.tvCalledDuration = (android.widget.TextView) bindings[3];
        this.tvCalledDuration.setTag(null);
        this.tvRemainingTime = (android.widget.TextView) bindings[5];
        this.tvRemainingTime.setTag(null);
        this.incomingLayout = (com.renritix.videochat.module.video.callbinding.IncomingCallBinding) bindings[11];
        // Makes this binding the container of the included binding.
        setContainedBinding(this.incomingLayout);
        this.outgoingLayout = (com.renritix.videochat.module.video.callbinding.OutgoingCallBinding) bindings[10];
        setContainedBinding(this.outgoingLayout);
        setRootTag(root);
        // listeners
        mHandleClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // These ids, together with 3 for hang-up just above, select the case in
        // _internalCallbackOnClick: 2 is switch camera and 1 is the mute button.
        mSwitchCameraClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        mMuteClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x80, so the first executeBindings writes every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x80 alone; every mask that gates a view write in
                // executeBindings includes 0x80, so all views are rewritten.
                mDirtyFlags = 0x80L;
        }
        // The included bindings are invalidated too, so a full rebind reaches them when
        // executeBindings runs them at its end.
        outgoingLayout.invalidateAll();
        incomingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Because the field starts as -1L, a new binding reports pending work before its first
            // execution.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout also counts as pending here.
        if (outgoingLayout.hasPendingBindings()) {
            return true;
        }
        if (incomingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6: id of the viewModel variable
        if (6 == variableId) {
            setViewModel((VideoChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VideoChatViewModel ViewModel) {
        // The field is stored before the bit is set, so a rebind that sees 0x40 reads the new view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every view-model mask, so the next pass reads call info again and
            // registers every observed field again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public VideoChatViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id matches the slot passed to updateRegistration: 0 duration, 1 video enabled, 2
        // camera switch state, 4 remaining seconds; 3 and 5 are the included layouts.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDuration((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeOutgoingLayout((OutgoingCallBinding) object, fieldId);
            case 4 :
                return onChangeViewModelRemainingTime((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeIncomingLayout((IncomingCallBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDuration(ObservableField<Integer> ViewModelDuration, int fieldId) {
        // Only field id 0, a change of the whole observable, marks the bit and returns true; any
        // other id is ignored. The handlers below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(ObservableField<Boolean> ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableField<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOutgoingLayout(OutgoingCallBinding OutgoingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemainingTime(ObservableField<Integer> ViewModelRemainingTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncomingLayout(IncomingCallBinding IncomingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock; a change that lands after this sets fresh
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean remainingTimeOverHour = false;
        VideoChatViewModel viewModel = mViewModel;
        int durationVisibility;
        boolean viewModelIsBigv;
        boolean durationOverHour;
        boolean viewModelEnabled;
        CallingInfo callingInfo;
        int nonBigvVisibility;
        boolean notBigv;
        boolean viewModelSelected;
        int duration;

        // 0xd7 covers full rebind, view model, remaining seconds, camera switch, video enabled and
        // duration; a pass marked only by the included layouts (0x8, 0x20) skips the block.
        if ((dirtyFlags & 0xd7L) != 0) {
            // Call info is read again on a full rebind, a new view model or a remaining-seconds
            // change; a null view model or null call info counts as not big-v.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    callingInfo = viewModel.getCallingInfo();
                } else {
                    callingInfo = null;
                }
                if (callingInfo != null) {
                    viewModelIsBigv = callingInfo.isBigv;
                } else {
                    viewModelIsBigv = false;
                }
                // Chooses the remaining-time path, 0x200 for big-v and 0x100 otherwise, which the
                // remaining-seconds block tests later.
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModelIsBigv) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Only a full rebind or a new view model sets these branch bits; 0x800000, set for
                // big-v, later enables the callee lookup.
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (viewModelIsBigv) {
                        dirtyFlags |= 0x8000L | 0x200000L | 0x800000L;
                    } else {
                        dirtyFlags |= 0x4000L | 0x100000L | 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xc0L) != 0) {
                    // Big-v shows the duration views and hides the switch-camera and speaker
                    // buttons; any other caller gets the reverse.
                    durationVisibility = viewModelIsBigv ? android.view.View.VISIBLE : android.view.View.GONE;
                    nonBigvVisibility = viewModelIsBigv ? android.view.View.GONE : android.view.View.VISIBLE;
                } else {
                    nonBigvVisibility = 0;
                    durationVisibility = 0;
                }
                notBigv = !viewModelIsBigv;
                // 0x80000, set when not big-v, later enables the over-300-seconds check that hides
                // the bottom tip.
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (notBigv) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                // Placeholders only: every write that would read them is gated by bits that are
                // clear on this path.
                viewModelIsBigv = false;
                durationVisibility = 0;
                callingInfo = null;
                nonBigvVisibility = 0;
                notBigv = false;
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<Integer> viewModelDuration;
                if (viewModel != null) {
                    viewModelDuration = viewModel.getCallDuration();
                } else {
                    viewModelDuration = null;
                }
                // Registers this observable as local id 0, replacing any earlier one, so its
                // changes reach onChangeViewModelDuration.
                updateRegistration(0, viewModelDuration);
                // A null field or a null value unboxes to 0.
                duration = safeUnbox(viewModelDuration != null ? viewModelDuration.get() : null);
                // For example, 3700 seconds is over 3600 and sets 0x2000000 for the hour format;
                // 120 sets 0x1000000 for the minute format.
                durationOverHour = duration > 3600;
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (durationOverHour) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                durationOverHour = false;
                duration = 0;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<Boolean> viewModelSelectedField;
                if (viewModel != null) {
                    viewModelSelectedField = viewModel.getVideoEnabled();
                } else {
                    viewModelSelectedField = null;
                }
                // Registered as id 1; an absent field or value unboxes to false.
                updateRegistration(1, viewModelSelectedField);
                viewModelSelected = safeUnbox(viewModelSelectedField != null ? viewModelSelectedField.get() : null);
            } else {
                viewModelSelected = false;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<Boolean> viewModelEnabledField;
                if (viewModel != null) {
                    viewModelEnabledField = viewModel.getCameraSwitchState();
                } else {
                    viewModelEnabledField = null;
                }
                // Registered as id 2; the value decides whether the switch-camera button is
                // clickable.
                updateRegistration(2, viewModelEnabledField);
                viewModelEnabled = safeUnbox(viewModelEnabledField != null ? viewModelEnabledField.get() : null);
            } else {
                viewModelEnabled = false;
            }
        } else {
            duration = 0;
            viewModelIsBigv = false;
            durationOverHour = false;
            durationVisibility = 0;
            nonBigvVisibility = 0;
            viewModelSelected = false;
            viewModelEnabled = false;
            notBigv = false;
            callingInfo = null;
        }
        // Only one of the two duration strings is formatted, the one whose bit was set above.
        String shortDurationText = (dirtyFlags & 0x1000000L) != 0 ? TimeFormatter.formatMinuteTime(duration) : null;
        // Set only on the big-v path; callee means isCaller is false in the call info.
        boolean isCallee = (dirtyFlags & 0x800000L) != 0 ? (callingInfo != null ? !callingInfo.isCaller : true) : false;
        String longDurationText = (dirtyFlags & 0x2000000L) != 0 ? TimeFormatter.formatHourTime(duration) : null;
        boolean remainingTimeOver300;
        int remainingTime;
        String remainingTimeText;
        // Remaining seconds are read when the big-v path (0x200), the non-big-v text path (0x100)
        // or the over-300 check (0x80000) needs them.
        if ((dirtyFlags & 0x80300L) != 0) {
            ObservableField<Integer> viewModelRemainingTime;
            if (viewModel != null) {
                viewModelRemainingTime = viewModel.getRemainingSeconds();
            } else {
                viewModelRemainingTime = null;
            }
            // Registered as id 4; its changes mark 0x10, which brings the pass here through the
            // 0xd0 path.
            updateRegistration(4, viewModelRemainingTime);
            remainingTime = safeUnbox(viewModelRemainingTime != null ? viewModelRemainingTime.get() : null);
            if ((dirtyFlags & 0x80000L) != 0) {
                // For example, 420 seconds left gives true and 240 gives false.
                remainingTimeOver300 = remainingTime > 300;
            } else {
                remainingTimeOver300 = false;
            }
            // The non-big-v text is the remaining seconds in minute format.
            remainingTimeText = (dirtyFlags & 0x100L) != 0 ? TimeFormatter.formatMinuteTime(remainingTime) : null;
            if ((dirtyFlags & 0x200L) != 0) {
                // For example, 4000 seconds sets 0x20000 for the exceeded label, while 1800 sets
                // 0x10000 for the formatted label.
                remainingTimeOverHour = remainingTime > 3600;
                if ((dirtyFlags & 0x200L) != 0) {
                    if (remainingTimeOverHour) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
        } else {
            remainingTimeText = null;
            remainingTimeOver300 = false;
            remainingTime = 0;
        }
        int bottomTipVisibility;
        if ((dirtyFlags & 0xd0L) != 0) {
            // Big-v always shows the bottom tip; anyone else has it hidden only while more than
            // 300 seconds remain, so with 240 left it becomes visible.
            if (!notBigv) {
                remainingTimeOver300 = false;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (remainingTimeOver300) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            bottomTipVisibility = remainingTimeOver300 ? android.view.View.GONE : android.view.View.VISIBLE;
        } else {
            bottomTipVisibility = 0;
        }
        float remainingTimeTextSize;
        if ((dirtyFlags & 0xc0L) != 0) {
            // Callee matters only for big-v, so a non-big-v user always gets the user text size.
            if (!viewModelIsBigv) {
                isCallee = false;
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                if (isCallee) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // A big-v callee gets the video_anchor_remaining_time dimension, and every other case
            // gets video_user_remaining_time.
            remainingTimeTextSize = isCallee ? tvRemainingTime.getResources().getDimension(R.dimen.video_anchor_remaining_time)
                    : tvRemainingTime.getResources().getDimension(R.dimen.video_user_remaining_time);
        } else {
            remainingTimeTextSize = 0f;
        }
        String calledDurationText;
        if ((dirtyFlags & 0xc1L) != 0) {
            // For example, 3700 seconds picks the hour text and 120 the minute text; the chosen
            // string fills the placeholder in the called-duration resource.
            String durationText = durationOverHour ? longDurationText : shortDurationText;
            calledDurationText = String.format(tvCalledDuration.getResources().getString(R.string.video_called_duration), durationText);
        } else {
            calledDurationText = null;
        }
        String remainingTimeLabel;
        // Big-v with at most 3600 seconds: the minute text goes into the remaining-time resource
        // string.
        if ((dirtyFlags & 0x10000L) != 0) {
            remainingTimeText = TimeFormatter.formatMinuteTime(remainingTime);
            remainingTimeLabel = tvRemainingTime.getResources().getString(R.string.video_remaining_time, remainingTimeText);
        } else {
            remainingTimeLabel = null;
        }
        // Big-v over an hour swaps in the exceeded string; without 0x200 the label is cleared
        // here, and the non-big-v case is filled just below.
        if ((dirtyFlags & 0x200L) != 0) {
            if (remainingTimeOverHour) {
                remainingTimeLabel = tvRemainingTime.getResources().getString(R.string.video_remaining_time_exceed);
            }
        } else {
            remainingTimeLabel = null;
        }
        // Non-big-v shows the plain minute text built under 0x100, with no resource wrapper.
        if ((dirtyFlags & 0xd0L) != 0) {
            if (!viewModelIsBigv) {
                remainingTimeLabel = remainingTimeText;
            }
        } else {
            remainingTimeLabel = null;
        }

        // Visibility and text size change only with the view model or a full rebind, because big-v
        // and callee come from call info.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.btnSwitchCamera.setVisibility(nonBigvVisibility);
            this.btnSpeaker.setVisibility(nonBigvVisibility);
            this.durationBackground.setVisibility(durationVisibility);
            this.tvCalledDuration.setVisibility(durationVisibility);
            TextViewBindingAdapter.setTextSize(this.tvRemainingTime, remainingTimeTextSize);
        }
        // The listener objects never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            this.btnHangUp.setOnClickListener(mHandleClickListener);
            this.btnMute.setOnClickListener(mMuteClickListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The selected state follows the video-enabled field and is false when the field is
            // absent.
            this.btnMute.setSelected(viewModelSelected);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The switch-camera button gets its listener here, with its clickable state taken from
            // the enabled field.
            ViewBindingAdapter.setOnClick(this.btnSwitchCamera, mSwitchCameraClickListener, viewModelEnabled);
        }
        // The bottom tip and remaining-time text update on a view-model or remaining-seconds
        // change.
        if ((dirtyFlags & 0xd0L) != 0) {
            this.bottomTipLayout.setVisibility(bottomTipVisibility);
            TextViewBindingAdapter.setText(this.tvRemainingTime, remainingTimeLabel);
        }
        // The called-duration text is rewritten whenever the duration field changes.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.tvCalledDuration, calledDurationText);
        }
        // The included bindings execute after this binding's own views are written.
        executeBindingsOn(outgoingLayout);
        executeBindingsOn(incomingLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int id, android.view.View callbackArg_0) {
        // localize fields
        com.renritix.videochat.module.video.viewmodel.VideoChatViewModel javaLangObjectNullViewModel ;
        boolean javaLangObjectNotNullViewModel ;
        boolean Object;
        // Each case reads mViewModel once into a local and does nothing when it is null.
        switch(id) {
            case 1 :{
                // localize variables for thread safety
                javaLangObjectNullViewModel = mViewModel;
                // viewModel != null
                javaLangObjectNotNullViewModel = (javaLangObjectNullViewModel) != (null);

                Object = javaLangObjectNotNullViewModel;
                if(Object) {
                        // The mute button, id 1, calls toggleVideo.
                        javaLangObjectNullViewModel.toggleVideo();
                }
                break;
            }
            case 2 :{
                // localize variables for thread safety
                javaLangObjectNullViewModel = mViewModel;
                // viewModel != null
                javaLangObjectNotNullViewModel = (javaLangObjectNullViewModel) != (null);

                Object = javaLangObjectNotNullViewModel;
                if(Object) {
                        // The switch-camera button, id 2, calls switchCamera.
                        javaLangObjectNullViewModel.switchCamera();
                }
                break;
            }
            case 3 :{
                // localize variables for thread safety
                javaLangObjectNullViewModel = mViewModel;
                // viewModel != null
                javaLangObjectNotNullViewModel = (javaLangObjectNullViewModel) != (null);

                Object = javaLangObjectNotNullViewModel;
                if(Object) {
                        // The hang-up button, id 3, calls resetCallState.
                        javaLangObjectNullViewModel.resetCallState();
                }
                break;
            }
        }
    }
    @NonNull
    public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and binds in one step.
        return DataBindingUtil.inflate(inflater, com.renritix.videochat.R.layout.video_activity_chat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the detached tree is inflated and then goes through the tag check in
        // bind.
        return bind(inflater.inflate(com.renritix.videochat.R.layout.video_activity_chat, null, false), bindingComponent);
    }
    @NonNull
    public static ChatActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view whose root tag does not name this layout, null included.
        if (!"layout/video_activity_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        0x1L: viewModel.getCallDuration(), 0x2L: viewModel.getVideoEnabled(), 0x4L: viewModel.getCameraSwitchState(),
        0x8L: outgoingLayout, 0x10L: viewModel.getRemainingSeconds(), 0x20L: incomingLayout,
        0x40L: viewModel, 0x80L: invalidateAll
    flag mapping end*/
}
