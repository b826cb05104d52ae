/*
 * Binding for layout_empty_data with no state of its own; FragmentLiveListBindingImpl keeps one in
 * slot 1, and the mapper builds one for index 5.
 */
package com.belvera.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for the included layout_empty_data layout.
 */
public class LayoutEmptyDataBinding extends IncludedBinding {
    public LayoutEmptyDataBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
