/*
 * Binds one client evaluation row to a BigVCommentElement. setComment marks flag 0x1 and asks for
 * a rebind, and executeBindings then writes the commenter's nickname and the comment's tag list
 * into the row. The avatar view is exposed but never written here. invalidateAll marks the
 * constant flag 0x2, and either flag runs the same full update.
 */
package com.renritix.module.anchor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renritix.module.anchor.R;

public class AnchorRvItemClientEvaluateBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The avatar is found by id in slot 3; the nickname (slot 1) and evaluate view (slot 2)
        // are found by binding tag, which is why only they and the root get setTag(null).
        sViewsWithIds.put(R.id.iv_avatar, 3);
    }
    // views
    @NonNull
    public final la.shanggou.live.widget.FinalCircleImageView avatar;
    @NonNull
    public final com.renritix.module.anchor.widget.EvaluateLayout evaluate;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Private, so its text is set only from the bound comment.
     */
    @NonNull
    private final android.widget.TextView nicknameText;
    // variables
    @Nullable
    private vchat.core.bigv.BigVCommentElement comment;

    public AnchorRvItemClientEvaluateBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 4-element array: slot 0 is the root, slots 1 and 2 come from binding tags and
        // slot 3 from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.avatar = (la.shanggou.live.widget.FinalCircleImageView) bindings[3];
        this.evaluate = (com.renritix.module.anchor.widget.EvaluateLayout) bindings[2];
        this.evaluate.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[1];
        this.nicknameText.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to the constant flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the comment variable id; any other id returns false.
        if (2 == variableId) {
            setComment((vchat.core.bigv.BigVCommentElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the comment and marks 0x1; the row changes on the next pass, not during this call.
     */
    public void setComment(@Nullable vchat.core.bigv.BigVCommentElement comment) {
        this.comment = comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public vchat.core.bigv.BigVCommentElement getComment() {
        return comment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps a comment set during the pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps the pass on one comment even if setComment runs meanwhile.
        vchat.core.bigv.BigVCommentElement comment = this.comment;
        java.lang.String commentUserNickName = null;
        java.util.List<vchat.core.metadata.VTag> commentTags = null;
        vchat.core.metadata.User commentUser = null;

        // 0x3 covers both flags, so a new comment and a full invalidate do the same work.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null comment leaves user and tags null, so the nickname is set to null and the
                // evaluate view receives null.
                if (comment != null) {
                    // read comment.user
                    commentUser = comment.user;
                    // read comment.tags
                    commentTags = comment.tags;
                }


                // A comment without a user still shows its tags; only the nickname becomes null.
                if (commentUser != null) {
                    // read comment.user.nickname
                    commentUserNickName = commentUser.nickname;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.evaluate.setItemEvaluate(commentTags);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, commentUserNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static AnchorRvItemClientEvaluateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchorRvItemClientEvaluateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaching only if attachToRoot is true, and returns
        // the binding for this layout.
        return (AnchorRvItemClientEvaluateBinding)android.databinding.DataBindingUtil.inflate(inflater, com.renritix.videochat.R.layout.anchor_rv_item_client_evaluate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AnchorRvItemClientEvaluateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchorRvItemClientEvaluateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(com.renritix.videochat.R.layout.anchor_rv_item_client_evaluate, null, false), bindingComponent);
    }
    @NonNull
    public static AnchorRvItemClientEvaluateBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchorRvItemClientEvaluateBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout has this tag; any other view makes bind throw.
        if (!"layout/anchor_rv_item_client_evaluate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorRvItemClientEvaluateBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
    flag mapping end*/
}
