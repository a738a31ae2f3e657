package android.databinding;

import android.util.Log;
import android.view.View;

/**
 * The mapper that data binding 1.x's DataBindingUtil creates with {@code new DataBinderMapper()}. It serves the
 * layouts through the app's DataBinderMapperImpl, which is looked up by name: it names the binding class of every
 * module and joins the build with the last of them.
 */
public class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    private static final String IMPL = "android.databinding.DataBinderMapperImpl";

    private final DataBinderMapper impl;

    public DataBinderMapper() {
        impl = getClass() == DataBinderMapper.class ? loadImpl() : null;
    }

    private static DataBinderMapper loadImpl() {
        try {
            return (DataBinderMapper) Class.forName(IMPL).newInstance();
        } catch (Exception e) {
            Log.w("DataBinderMapper", IMPL + " is not in this build, no layout is bound", e);
            return null;
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl == null ? null : impl.getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl == null ? null : impl.getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl == null ? 0 : impl.getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl == null ? null : impl.convertBrIdToString(id);
    }
}
