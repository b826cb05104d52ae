/*
 * Binding for layout_view_line with no state of its own; the mapper builds it for index 4 after
 * checking the root tag.
 */
package com.belvera.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for the included layout_view_line layout.
 */
public class LayoutViewLineBinding extends IncludedBinding {
    public LayoutViewLineBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
