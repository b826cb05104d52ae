/*
 * Binding for title_back_text with no state of its own; the mapper builds it for index 3 after
 * checking the root tag.
 */
package com.belvera.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for the included title_back_text layout.
 */
public class TitleBackTextBinding extends IncludedBinding {
    public TitleBackTextBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
