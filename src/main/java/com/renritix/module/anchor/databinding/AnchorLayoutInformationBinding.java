/*
 * Connects an anchor profile information panel to an InformationViewModel: six copies of a
 * label/value item layout are included, alongside a signature text, two evaluation tag views and
 * good/bad count texts. Setting the view model marks flag 0x100; executeBindings then reads the
 * model's two ObservableFields, registers listeners on them in slots 3 and 5, and writes their
 * values into the views and included items. A later change to either field marks only its own flag
 * and redraws only its own group of views. Labels come from string resources and are written only
 * when the constant flag 0x200 is set, which invalidateAll does; each pass ends by running the
 * included bindings at once.
 */
package com.renritix.module.anchor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renritix.module.anchor.R;

public class AnchorLayoutInformationBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots in all; the six included item layouts sit inside the root (index 0) and
        // take slots 6 to 11 in the order lastLogin, answerRate, height, weight, city, profession,
        // matching the casts in the constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"anchor_item_information", "anchor_item_information", "anchor_item_information", "anchor_item_information", "anchor_item_information", "anchor_item_information"},
            new int[] {6, 7, 8, 9, 10, 11},
            new int[] {com.renritix.module.anchor.R.layout.anchor_item_information,
                com.renritix.module.anchor.R.layout.anchor_item_information,
                com.renritix.module.anchor.R.layout.anchor_item_information,
                com.renritix.module.anchor.R.layout.anchor_item_information,
                com.renritix.module.anchor.R.layout.anchor_item_information,
                com.renritix.module.anchor.R.layout.anchor_item_information});
        // Only the evaluate container and its more icon are found by id, in slots 12 and 13; slots
        // 1 to 5 are found by binding tag and 6 to 11 as includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_user_evaluate, 12);
        sViewsWithIds.put(R.id.iv_more_evaluate, 13);
    }
    // views
    @Nullable
    public final com.renritix.module.anchor.databinding.AnchorItemInformationBinding answerRateItem;
    @Nullable
    public final com.renritix.module.anchor.databinding.AnchorItemInformationBinding cityItem;
    @Nullable
    public final com.renritix.module.anchor.databinding.AnchorItemInformationBinding heightItem;
    @Nullable
    public final com.renritix.module.anchor.databinding.AnchorItemInformationBinding lastLoginItem;
    @Nullable
    public final com.renritix.module.anchor.databinding.AnchorItemInformationBinding professionItem;
    @Nullable
    public final com.renritix.module.anchor.databinding.AnchorItemInformationBinding weightItem;
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    public final android.widget.TextView badsCount;
    @NonNull
    public final com.renritix.module.anchor.widget.EvaluateLayout evaluate;
    @NonNull
    public final com.renritix.module.anchor.widget.EvaluateLayout evaluateOther;
    @NonNull
    public final android.widget.TextView goodsCount;
    @NonNull
    public final android.widget.ImageView moreEvaluateIcon;
    @NonNull
    public final android.widget.TextView signText;
    @NonNull
    public final android.support.constraint.ConstraintLayout userEvaluateLayout;
    // variables
    @Nullable
    private com.renritix.module.anchor.information.InformationViewModel viewModel;

    public AnchorLayoutInformationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the number of observed-field slots, matching localFieldId 0 to 7 handled in
        // onFieldChange.
        super(bindingComponent, root, 8);
        // Fills the 14-element array from the tree under root, creating a binding object for each
        // included item in slots 6 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.answerRateItem = (com.renritix.module.anchor.databinding.AnchorItemInformationBinding) bindings[7];
        // Makes this binding the container of the included item, so the item's rebind requests are
        // routed here and handled as part of this binding's pass.
        setContainedBinding(this.answerRateItem);
        this.cityItem = (com.renritix.module.anchor.databinding.AnchorItemInformationBinding) bindings[10];
        setContainedBinding(this.cityItem);
        this.heightItem = (com.renritix.module.anchor.databinding.AnchorItemInformationBinding) bindings[8];
        setContainedBinding(this.heightItem);
        this.lastLoginItem = (com.renritix.module.anchor.databinding.AnchorItemInformationBinding) bindings[6];
        setContainedBinding(this.lastLoginItem);
        this.professionItem = (com.renritix.module.anchor.databinding.AnchorItemInformationBinding) bindings[11];
        setContainedBinding(this.professionItem);
        this.weightItem = (com.renritix.module.anchor.databinding.AnchorItemInformationBinding) bindings[9];
        setContainedBinding(this.weightItem);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        // Tag-found views carry a binding tag only for lookup, so each one's tag is cleared once
        // the view is held.
        this.containerLayout.setTag(null);
        this.badsCount = (android.widget.TextView) bindings[5];
        this.badsCount.setTag(null);
        this.evaluate = (com.renritix.module.anchor.widget.EvaluateLayout) bindings[2];
        this.evaluate.setTag(null);
        this.evaluateOther = (com.renritix.module.anchor.widget.EvaluateLayout) bindings[3];
        this.evaluateOther.setTag(null);
        this.goodsCount = (android.widget.TextView) bindings[4];
        this.goodsCount.setTag(null);
        // The more icon and the evaluate container were found by id, so they have no binding tag
        // to clear.
        this.moreEvaluateIcon = (android.widget.ImageView) bindings[13];
        this.signText = (android.widget.TextView) bindings[1];
        this.signText.setTag(null);
        this.userEvaluateLayout = (android.support.constraint.ConstraintLayout) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the constant flag is set, yet every mask in executeBindings includes 0x200,
                // so one pass still rebuilds the labels and both data groups.
                mDirtyFlags = 0x200L;
        }
        // Each included item is invalidated as well, so its own views redraw with the labels and
        // values pushed to it in the next pass.
        lastLoginItem.invalidateAll();
        answerRateItem.invalidateAll();
        heightItem.invalidateAll();
        weightItem.invalidateAll();
        cityItem.invalidateAll();
        professionItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included item also counts, since executeBindings runs those items at
        // its end.
        if (answerRateItem.hasPendingBindings()) {
            return true;
        }
        if (cityItem.hasPendingBindings()) {
            return true;
        }
        if (heightItem.hasPendingBindings()) {
            return true;
        }
        if (lastLoginItem.hasPendingBindings()) {
            return true;
        }
        if (professionItem.hasPendingBindings()) {
            return true;
        }
        if (weightItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the view model's variable id; any other id returns false, so the caller can tell it
        // does not belong to this layout.
        if (6 == variableId) {
            setViewModel((com.renritix.module.anchor.information.InformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks flag 0x100, which lies in both data masks but not in the label mask. Example: 0x100 &
     * 0x308 and 0x100 & 0x320 are nonzero while 0x100 & 0x200 is zero, so the next pass rereads
     * both fields from the new model and leaves the labels alone.
     */
    public void setViewModel(@Nullable com.renritix.module.anchor.information.InformationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners on this binding that variable 6 changed, before the rebind is requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.renritix.module.anchor.information.InformationViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets flag bit 1 << n, for example slot 3 (the BigV field) sets 0x8 and slot 5
        // (the BigVExt field) sets 0x20. A rebind follows only when this returns true, and unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeAnswerRateItem((com.renritix.module.anchor.databinding.AnchorItemInformationBinding) object, fieldId);
            case 1 :
                return onChangeCityItem((com.renritix.module.anchor.databinding.AnchorItemInformationBinding) object, fieldId);
            case 2 :
                return onChangeHeightItem((com.renritix.module.anchor.databinding.AnchorItemInformationBinding) object, fieldId);
            case 3 :
                return onChangeBigV((android.databinding.ObservableField<vchat.core.metadata.BigV>) object, fieldId);
            case 4 :
                return onChangeLastLoginItem((com.renritix.module.anchor.databinding.AnchorItemInformationBinding) object, fieldId);
            case 5 :
                return onChangeBigVExt((android.databinding.ObservableField<vchat.core.metadata.BigVExt>) object, fieldId);
            case 6 :
                return onChangeProfessionItem((com.renritix.module.anchor.databinding.AnchorItemInformationBinding) object, fieldId);
            case 7 :
                return onChangeWeightItem((com.renritix.module.anchor.databinding.AnchorItemInformationBinding) object, fieldId);
        }
        return false;
    }
    /**
     * The bits set for included items (0x1, 0x2, 0x4, 0x10, 0x40, 0x80) fall in none of the masks
     * in executeBindings; the pass still runs every included item at its end.
     */
    private boolean onChangeAnswerRateItem(com.renritix.module.anchor.databinding.AnchorItemInformationBinding answerRateItem, int fieldId) {
        // fieldId 0 stands for a change to the whole object; a change reported for a single
        // property id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeCityItem(com.renritix.module.anchor.databinding.AnchorItemInformationBinding cityItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeHeightItem(com.renritix.module.anchor.databinding.AnchorItemInformationBinding heightItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    /**
     * 0x8 lies inside mask 0x308, so only the profile group (city, height, weight, last login,
     * profession, tags, signature) rebinds.
     */
    private boolean onChangeBigV(android.databinding.ObservableField<vchat.core.metadata.BigV> BigV, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeLastLoginItem(com.renritix.module.anchor.databinding.AnchorItemInformationBinding lastLoginItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    /**
     * 0x20 lies inside mask 0x320, so only the answer rate, the good and bad counts and the
     * tag-count view rebind.
     */
    private boolean onChangeBigVExt(android.databinding.ObservableField<vchat.core.metadata.BigVExt> BigVExt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onChangeProfessionItem(com.renritix.module.anchor.databinding.AnchorItemInformationBinding professionItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    private boolean onChangeWeightItem(com.renritix.module.anchor.databinding.AnchorItemInformationBinding weightItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Copies and clears the flags under the lock, then chooses work by mask: 0x308 (constant,
     * model or BigV) recomputes the profile values, 0x320 (constant, model or BigVExt) recomputes
     * the rating values, and 0x200 alone sets the labels; all values are read into locals before
     * any view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null or 0, so a missing model or value still writes something
        // definite to each view in its group.
        android.databinding.ObservableField<vchat.core.metadata.BigV> viewModelBigVLiveData = null;
        vchat.core.metadata.BigV bigVLiveDataGetValue = null;
        int bigVWeight = 0;
        int bigVHeight = 0;
        java.lang.String stringValueOfBigVWeight = null;
        java.lang.String stringValueOfBigVHeight = null;
        java.lang.String bigVIntro = null;
        java.util.List<vchat.core.metadata.VTag> bigVVtags = null;
        vchat.core.metadata.User bigVUser = null;
        vchat.core.metadata.Address bigVAddress = null;
        java.lang.String userSign = null;
        java.lang.String userLastActiveDateline = null;
        java.lang.String addressCity = null;
        android.databinding.ObservableField<vchat.core.metadata.BigVExt> viewModelBigVExtLiveData = null;
        vchat.core.metadata.BigVExt bigVExtLiveDataGetValue = null;
        int bigVExtBads = 0;
        int bigVExtGoods = 0;
        int bigVExtAnswerRate = 0;
        java.util.List<vchat.core.metadata.VTagCount> bigVExtVtagCounts = null;
        java.lang.String stringValueOfBigVExtBads = null;
        java.lang.String stringValueOfBigVExtGoods = null;
        java.lang.String stringValueOfBigVExtAnswerRate = null;
        com.renritix.module.anchor.information.InformationViewModel viewModel = this.viewModel;

        // 0x328 is the union of the two data masks, so nothing is read when only an included
        // item's bit is set.
        if ((dirtyFlags & 0x328L) != 0) {
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                            // read viewModel.getBigVLiveData()
                            viewModelBigVLiveData = viewModel.getBigVLiveData();
                    }

                    // Listens to the current BigV field in slot 3; with no view model the field is
                    // null, which leaves slot 3 without a listener until a later pass registers
                    // one.
                    updateRegistration(3, viewModelBigVLiveData);


                    if (viewModelBigVLiveData != null) {
                        // read viewModel.bigVLiveData's current value
                        bigVLiveDataGetValue = viewModelBigVLiveData.get();
                    }


                    // With no BigV value the fields keep their defaults, so height and weight show
                    // "0" and the other values are null.
                    if (bigVLiveDataGetValue != null) {
                        bigVVtags = bigVLiveDataGetValue.vtags;
                        bigVWeight = bigVLiveDataGetValue.weight;
                        bigVHeight = bigVLiveDataGetValue.height;
                        bigVIntro = bigVLiveDataGetValue.intro;
                        bigVUser = bigVLiveDataGetValue.user;
                        bigVAddress = bigVLiveDataGetValue.address;
                    }
                    // Example: a weight of 52 becomes "52"; no unit or formatting is added.
                    stringValueOfBigVWeight = java.lang.String.valueOf(bigVWeight);
                    stringValueOfBigVHeight = java.lang.String.valueOf(bigVHeight);


                    // Signature and last-active text need both a BigV value and its user; either
                    // missing leaves them null.
                    if (bigVUser != null) {
                        // read viewModel.bigVLiveData value's user.sign
                        userSign = bigVUser.sign;
                        // read viewModel.bigVLiveData value's user.lastActiveDateline
                        userLastActiveDateline = bigVUser.lastActiveDateline;
                    }


                    if (bigVAddress != null) {
                        // read viewModel.bigVLiveData value's address.city
                        addressCity = bigVAddress.city;
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                            // read viewModel.getBigVExtLiveData()
                            viewModelBigVExtLiveData = viewModel.getBigVExtLiveData();
                    }

                    // Listens to the current BigVExt field in slot 5, so a change to it marks only
                    // 0x20.
                    updateRegistration(5, viewModelBigVExtLiveData);


                    if (viewModelBigVExtLiveData != null) {
                        // read viewModel.bigVExtLiveData's current value
                        bigVExtLiveDataGetValue = viewModelBigVExtLiveData.get();
                    }


                    if (bigVExtLiveDataGetValue != null) {
                        bigVExtBads = bigVExtLiveDataGetValue.bads;
                        bigVExtGoods = bigVExtLiveDataGetValue.goods;
                        bigVExtAnswerRate = bigVExtLiveDataGetValue.answerRate;
                        bigVExtVtagCounts = bigVExtLiveDataGetValue.vtagCounts;
                    }
                    // Example: an answer rate of 95 becomes "95", and a missing BigVExt gives "0"
                    // for all three numbers.
                    stringValueOfBigVExtBads = java.lang.String.valueOf(bigVExtBads);
                    stringValueOfBigVExtGoods = java.lang.String.valueOf(bigVExtGoods);
                    stringValueOfBigVExtAnswerRate = java.lang.String.valueOf(bigVExtAnswerRate);
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // Labels are read from the root's resources only on the constant flag, so they are
                // set on the first pass and after invalidateAll, not when data changes.
                this.answerRateItem.setLabel(getRoot().getResources().getString(R.string.anchor_answer_rate));
                this.cityItem.setLabel(getRoot().getResources().getString(R.string.anchor_city));
                this.heightItem.setLabel(getRoot().getResources().getString(R.string.anchor_height));
                this.lastLoginItem.setLabel(getRoot().getResources().getString(R.string.anchor_last_login));
                this.professionItem.setLabel(getRoot().getResources().getString(R.string.anchor_profession));
                this.weightItem.setLabel(getRoot().getResources().getString(R.string.anchor_weight));
        }
        if ((dirtyFlags & 0x320L) != 0) {
                // The rating group is written together, since all four values come from the same
                // BigVExt read.
                this.answerRateItem.setValue(stringValueOfBigVExtAnswerRate);
                this.evaluateOther.setItemEvaluateOther(bigVExtVtagCounts);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.badsCount, stringValueOfBigVExtBads);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsCount, stringValueOfBigVExtGoods);
        }
        if ((dirtyFlags & 0x308L) != 0) {
                // The profile group is written together from the one BigV read; lastLoginItem
                // shows lastActiveDateline as the raw string it arrives as.
                this.cityItem.setValue(addressCity);
                this.heightItem.setValue(stringValueOfBigVHeight);
                this.lastLoginItem.setValue(userLastActiveDateline);
                this.professionItem.setValue(bigVIntro);
                this.weightItem.setValue(stringValueOfBigVWeight);
                this.evaluate.setItemEvaluate(bigVVtags);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.signText, userSign);
        }
        // Runs each included item's pending bindings now, so the labels and values pushed above
        // take effect within this pass.
        executeBindingsOn(lastLoginItem);
        executeBindingsOn(answerRateItem);
        executeBindingsOn(heightItem);
        executeBindingsOn(weightItem);
        executeBindingsOn(cityItem);
        executeBindingsOn(professionItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answerRateItem
        flag 1 (0x2L): cityItem
        flag 2 (0x4L): heightItem
        flag 3 (0x8L): bigVLiveData
        flag 4 (0x10L): lastLoginItem
        flag 5 (0x20L): bigVExtLiveData
        flag 6 (0x40L): professionItem
        flag 7 (0x80L): weightItem
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
    @NonNull
    public static AnchorLayoutInformationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchorLayoutInformationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaching only if attachToRoot is true, and returns
        // the binding built for this layout.
        return (AnchorLayoutInformationBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.anchor_layout_information, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AnchorLayoutInformationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchorLayoutInformationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.anchor_layout_information, null, false), bindingComponent);
    }
    @NonNull
    public static AnchorLayoutInformationBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchorLayoutInformationBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout has this tag; any other view makes bind throw
        // before a binding is built.
        if (!"layout/anchor_layout_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorLayoutInformationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): answerRateItem
        flag 1 (0x2L): cityItem
        flag 2 (0x4L): heightItem
        flag 3 (0x8L): bigVLiveData
        flag 4 (0x10L): lastLoginItem
        flag 5 (0x20L): bigVExtLiveData
        flag 6 (0x40L): professionItem
        flag 7 (0x80L): weightItem
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
