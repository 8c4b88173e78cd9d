/*
 * Maps a layout resource id to its generated binding class. The static table gives
 * R.layout.fragment_drop_os_support the key 1, and getDataBinder looks up the layout, checks the
 * root view's tag and builds an ItemBinding. collectDependencies returns two more mappers, from
 * the base adapters library and the oauth2 module.
 */
package com.tormebex.sports.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.item.ItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each known layout id to a positive key. Only one layout is registered, under key 1.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.fragment_drop_os_support, 1);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.tormebex.oauth2.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // SparseIntArray.get returns 0 for a missing key, so any layout other than
        // fragment_drop_os_support fails the check below and gives null.
        int i2 = layoutIds.get(i);
        if (i2 > 0) {
            Object tag = view.getTag();
            if (tag != null) {
                if (i2 == 1) {
                    // The tag must equal this exact string. Any other non-null tag throws
                    // IllegalArgumentException, and an untagged view throws RuntimeException.
                    if ("layout/fragment_drop_os_support_0".equals(tag)) {
                        return new ItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_drop_os_support is invalid. Received: " + tag);
                }
            } else {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        // An empty array or an unknown layout gives null, and a known layout whose first view has
        // no tag throws. Every path ends in null or an exception, so no binding is built from
        // several root views.
        if (viewArr.length != 0) {
            if (layoutIds.get(i) > 0) {
                if (viewArr[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            } else {
                return null;
            }
        }
        return null;
    }
}
