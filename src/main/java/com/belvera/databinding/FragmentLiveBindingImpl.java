/*
 * Concrete binding for fragment_live, built from a nine-slot array that mapBindings fills from the
 * static tables. Slot 0 is the root LinearLayout, slot 1 an inner LinearLayout holding the
 * include, slot 2 the included line binding, and slots 3 to 8 the views with ids. There are no
 * variables, so binding work is only passed on to the included binding. Dirty bit 0 marks a change
 * reported by that binding, and bit 1 a full invalidation.
 */
package com.belvera.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvera.BR;
import com.belvera.R;

public class FragmentLiveBindingImpl extends FragmentLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits inside view 1, not the root, which is why slot 1 gets its own field.
        sIncludes.setIncludes(1, 
            new String[] {"layout_view_line"},
            new int[] {2},
            new int[] {R.layout.layout_view_line});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_top, 3);
        sViewsWithIds.put(R.id.linear_back, 4);
        // Two of these ids come from a separate library R class instead of this module's, but they
        // share the same slot numbering.
        sViewsWithIds.put(com.ally.libres.R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_right, 6);
        sViewsWithIds.put(R.id.tablayout, 7);
        sViewsWithIds.put(com.ally.libres.R.id.viewpager, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order: tvRight comes from
        // slot 6 and is passed before tvTitle from slot 5.
        super(bindingComponent, root, 1
            , (LayoutViewLineBinding) bindings[2]
            , (LinearLayout) bindings[4]
            , (TabLayout) bindings[7]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ViewPager) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        // Both plain layouts have their lookup tags cleared once mapBindings has found them.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, so the flags end as 0x2 and a
        // rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        layoutViewLineHomeFragment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // clear.
        if (layoutViewLineHomeFragment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutViewLineHomeFragment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutViewLineHomeFragment((LayoutViewLineBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutViewLineHomeFragment(LayoutViewLineBinding LayoutViewLineHomeFragment, int fieldId) {
        // Only BR._all from the included binding sets bit 0; any other field id returns false.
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
        // The flags are swapped out under the lock, so bits set while the included binding
        // executes are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(layoutViewLineHomeFragment);
    }
    // dirty flag bits
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutViewLineHomeFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
