// Stand-in for FlowLayout (com.zhy:flowlayout-lib, package com.zhy.view.flowlayout), which Maven
// Central does not serve. Only the members the app calls, written from its callers.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Makes the tag views of a TagFlowLayout and hears of their selection. */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** The tag at position was selected; view is the one getView made. */
    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
