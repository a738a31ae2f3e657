/*
 * Holds references to the nine views of one intimacy ranking row so code can fill them directly.
 * The static id table tells mapBindings which array slot each view lands in, and the constructor
 * casts those slots into fields. The layout declares no variables or expressions, so setVariable
 * stores nothing and executeBindings only clears the dirty bit. Instances come from the inflate
 * overloads or from bind, which checks the root view's tag before constructing.
 */
package com.renritix.module.anchor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renritix.module.anchor.R;

public class AnchorItemIntimacyRankingBinding extends android.databinding.ViewDataBinding  {

    /**
     * No layouts are included in this row, so mapBindings receives null for includes.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot index into the array from mapBindings and must match the cast index
        // in the constructor. For example, tvLevel is slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvRanking, 1);
        sViewsWithIds.put(R.id.ivTop, 2);
        sViewsWithIds.put(R.id.ivAnchorAvatar, 3);
        sViewsWithIds.put(R.id.tvAnchorName, 4);
        sViewsWithIds.put(R.id.anchor_imageview, 5);
        sViewsWithIds.put(R.id.tvIntimacy, 6);
        sViewsWithIds.put(R.id.tvLevel, 7);
        sViewsWithIds.put(R.id.ivRankingStatus, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageView anchorImageView;
    @NonNull
    public final la.shanggou.live.widget.FinalCircleImageView anchorAvatar;
    @NonNull
    public final android.widget.ImageView ivRankingStatus;
    @NonNull
    public final android.widget.ImageView ivTop;
    /**
     * Slot 0, the layout root; it is kept private and is reached through getRoot().
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvAnchorName;
    @NonNull
    public final android.widget.TextView tvIntimacy;
    @NonNull
    public final android.widget.TextView tvLevel;
    @NonNull
    public final android.widget.TextView tvRanking;

    public AnchorItemIntimacyRankingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed-field slots; nothing in this layout is observed, so
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0);
        // Walks the tree under root into a 9-element array: slot 0 is the root and slots 1 to 8
        // come from the id table, so adding a view needs both a table entry and a larger count
        // here.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.anchorImageView = (android.widget.ImageView) bindings[5];
        this.anchorAvatar = (la.shanggou.live.widget.FinalCircleImageView) bindings[3];
        this.ivRankingStatus = (android.widget.ImageView) bindings[8];
        this.ivTop = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root was found by its layout tag; once it is held the tag is cleared, while the
        // id-found views never had one to clear.
        this.rootLayout.setTag(null);
        this.tvAnchorName = (android.widget.TextView) bindings[4];
        this.tvIntimacy = (android.widget.TextView) bindings[6];
        this.tvLevel = (android.widget. TextView) bindings[7];
        this.tvRanking = (android.widget.TextView) bindings[1];
        // Records this binding on the root so the same binding can be looked up again from the
        // view.
        setRootTag(root);
        // Replaces the all-ones starting flags with the single constant flag and schedules one
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout defines, so this is the whole set.
                mDirtyFlags = 0x1L;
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
        // No variable ids exist here, so nothing is stored and the call reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags start with every bit set until the constructor's invalidateAll narrows them;
        // they are read and written only under synchronized(this).
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps any bit set after the reset for
        // the next pass; with no expressions the pass then ends and hasPendingBindings turns
        // false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static AnchorItemIntimacyRankingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the application's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchorItemIntimacyRankingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row under root, attaching it only when attachToRoot is
        // true, and returns the binding it builds for that layout.
        return (AnchorItemIntimacyRankingBinding)android.databinding.DataBindingUtil.inflate(inflater, com.renritix.videochat.R.layout.anchor_item_intimacy_ranking, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AnchorItemIntimacyRankingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchorItemIntimacyRankingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params declared on the XML root are not applied, then
        // goes through bind and its tag check.
        return bind(inflater.inflate(com.renritix.videochat.R.layout.anchor_item_intimacy_ranking, null, false), bindingComponent);
    }
    @NonNull
    public static AnchorItemIntimacyRankingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchorItemIntimacyRankingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this exact tag; any other view, including
        // one with no tag, makes bind throw rather than cast unrelated slots.
        if (!"layout/anchor_item_intimacy_ranking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorItemIntimacyRankingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
