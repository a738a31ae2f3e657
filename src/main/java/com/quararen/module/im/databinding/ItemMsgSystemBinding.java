/*
 * Binds one system-message row from a RecentContact. The contact's content fills the content view,
 * which is hidden when empty, and its unread count fills a badge that is shown only when above
 * zero. setRecentContact and setVariable store the contact, set dirty bit 1 and request a rebind,
 * while invalidateAll sets bit 2. executeBindings then takes the flags under the instance lock and
 * redraws the two bound views when either bit is set. The avatar, its space, the name and the
 * enter icon are mapped for callers but left untouched here.
 */
package com.quararen.module.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.quararen.module.im.R;

import la.shanggou.live.widget.FinalCircleImageView;

public class ItemMsgSystemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 6 hold views with no expression; the content view at slot 2 and the badge at
        // slot 1 are found through their layout tags.
        sViewsWithIds.put(R.id.avater_iv, 3);
        sViewsWithIds.put(R.id.avater_space, 4);
        sViewsWithIds.put(R.id.name_tv, 5);
        sViewsWithIds.put(R.id.enter_iv, 6);
    }

    @Nullable
    private RecentContact recentContact;
    /**
     * Bit 1 means a new contact and bit 2 a full invalidation; executeBindings tests for either
     * one with the mask 0x3.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final FinalCircleImageView avatarView;
    @NonNull
    public final Space avatarSpace;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final ImageView enterIcon;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView unreadText;

    public ItemMsgSystemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, bound views at 1 and 2, and id-mapped views at 3 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.avatarView = (FinalCircleImageView) bindings[3];
        this.avatarSpace = (Space) bindings[4];
        this.contentTv = (TextView) bindings[2];
        this.contentTv.setTag(null);
        this.enterIcon = (ImageView) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTv = (TextView) bindings[5];
        this.unreadText = (TextView) bindings[1];
        this.unreadText.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the first rebind has views to write to.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone marks a full rebind; it replaces any pending bit 1 because every bound
            // view is redrawn anyway.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 2 is the only one accepted; any other id returns false, and a
            // non-RecentContact object fails the cast.
            case 2:
                setRecentContact((RecentContact) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setRecentContact(@Nullable RecentContact recentContact) {
        // The field is set before bit 1 is raised, so the requested rebind reads the new contact.
        this.recentContact = recentContact;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public RecentContact getRecentContact() {
        return recentContact;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean recentContactUnreadCountInt0 = false;
        // The field is read once, so both views in this pass come from the same contact.
        com.netease.nimlib.sdk.msg.model.RecentContact recentContact = this.recentContact;
        int recentContactUnreadCount = 0;
        int recentContactUnreadCountInt0BooleanTrueViewVISIBLEViewGONE = 0;
        java.lang.String recentContactUnreadCountJavaLangString = null;
        java.lang.String recentContactContent = null;
        int recentContactContentBooleanTrueViewGONEViewVISIBLE = 0;
        boolean recentContactContentIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null contact the content stays null and the count stays 0, so both the
                // content view and the badge end up GONE.
                if (recentContact != null) {
                    // read recentContact.unreadCount
                    recentContactUnreadCount = recentContact.getUnreadCount();
                    // read recentContact.content
                    recentContactContent = recentContact.getContent();
                }
                // read String.valueOf(recentContact.unreadCount)
                recentContactUnreadCountJavaLangString = String.valueOf(recentContactUnreadCount);
                // read recentContact.unreadCount > 0
                recentContactUnreadCountInt0 = (recentContactUnreadCount) > (0);
                // read TextUtils.isEmpty(recentContact.content)
                recentContactContentIsEmpty = android.text.TextUtils.isEmpty(recentContactContent);
            // These bits only record the chosen branches in the local copy, because the flag field
            // was already zeroed above.
            if((dirtyFlags & 0x3L) != 0) {
                if(recentContactUnreadCountInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Bits 0x8 and 0x4 track the empty-content branch in the same way that 0x20 and 0x10
            // track the badge; TextUtils.isEmpty treats both null and "" as empty.
            if((dirtyFlags & 0x3L) != 0) {
                if(recentContactContentIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read recentContact.unreadCount > 0 ? View.VISIBLE : View.GONE
                recentContactUnreadCountInt0BooleanTrueViewVISIBLEViewGONE = ((recentContactUnreadCountInt0) ? (View.VISIBLE) : (View.GONE));
                // read TextUtils.isEmpty(recentContact.content) ? View.GONE : View.VISIBLE
                recentContactContentBooleanTrueViewGONEViewVISIBLE = ((recentContactContentIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: content "hi" with 2 unread shows the text and a badge reading "2"; content ""
        // with 0 unread sets the texts to "" and "0" but hides both views.
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is set even when the view is about to be hidden, so a hidden view still
            // holds the latest value.
            TextViewBindingAdapter.setText(this.contentTv, recentContactContent);
            this.contentTv.setVisibility(recentContactContentBooleanTrueViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.unreadText, recentContactUnreadCountJavaLangString);
            this.unreadText.setVisibility(recentContactUnreadCountInt0BooleanTrueViewVISIBLEViewGONE);
        }
    }
    @NonNull
    public static ItemMsgSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMsgSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMsgSystemBinding)DataBindingUtil.inflate(inflater, R.layout.item_msg_system, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMsgSystemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMsgSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_msg_system, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMsgSystemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMsgSystemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag names another layout, or that has no tag, before any fields are
        // mapped.
        if (!"layout/item_msg_system_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMsgSystemBinding(bindingComponent, view);
    }
}
