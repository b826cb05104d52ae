/*
 * Concrete binding for activity_nick_name, built from a four-slot array that mapBindings fills
 * from the static tables. Slot 0 is the root LinearLayout, slot 1 the included title binding, and
 * slots 2 and 3 the EditText and the confirm layout. The layout has no variables, so binding work
 * is only passed on to the title: invalidation, pending checks, lifecycle owner and execution.
 * Dirty bit 0 marks a change reported by the title, and bit 1 a full invalidation.
 */
package com.belvera.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvera.BR;
import com.belvera.R;

public class ActivityNickNameBindingImpl extends ActivityNickNameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 is the root view that holds the include, and the include's binding goes to slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"title_back_text"},
            new int[] {1},
            new int[] {R.layout.title_back_text});
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no expressions; the private constructor casts slots 2 and 3 in
        // that order.
        sViewsWithIds.put(R.id.edt_nickname, 2);
        sViewsWithIds.put(R.id.rel_confirm, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityNickNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNickNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the single observed child, the title, which
        // onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
            , (RelativeLayout) bindings[3]
            , (TitleBackTextBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Called from the constructor after the field initializer has set every bit, so
                // the flags end as 0x2 before the rebind request.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, since the layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((TitleBackTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(TitleBackTextBinding Title, int fieldId) {
        // Only a whole-object change of the title sets bit 0; a single field id is reported as not
        // handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so bits set while execution runs are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(title);
    }
    // dirty flag bits
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
