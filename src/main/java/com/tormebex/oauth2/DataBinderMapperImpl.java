/*
 * Answers data binding's lookups by layout id: a single root view of the OAuth screen layout gets
 * a new OAuthActivityBinding each time, and every other lookup returns null.
 */
package com.tormebex.oauth2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.OAuthActivityBinding;
import com.tormebex.sports.android.R;

/**
 * Maps the oauth2 module's layout, activity_oauth, to its binding; other layouts give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.activity_oauth ? new OAuthActivityBinding(component, view) : null;
    }

    /**
     * Layouts inflated into several root views never match here, whatever their id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }
}
