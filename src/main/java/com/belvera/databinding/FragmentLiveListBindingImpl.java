/*
 * Binds fragment_live_list. mapBindings walks the root once and fills six slots: the root, the
 * included empty-data binding and four views found by id. The constructor hands those slots to the
 * superclass fields. The layout has no variables, so this binding mostly forwards to the included
 * layout_empty_data binding: invalidating, pending checks, the lifecycle owner and executeBindings
 * all reach it. A change reported by the include sets dirty bit 0.
 */
package com.belvera.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belvera.BR;
import com.belvera.R;

public class FragmentLiveListBindingImpl extends FragmentLiveListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root LinearLayout, 1 the included layout_empty_data binding under
        // slot 0, and 2 to 5 the views with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include hangs under slot 0, is named layout_empty_data, and its binding goes to slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty_data"},
            new int[] {1},
            new int[] {R.layout.layout_empty_data});
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to the slot the constructor reads, so these numbers must match the
        // bindings indexes used below.
        sViewsWithIds.put(R.id.lin_hint_live_list_fragment, 2);
        sViewsWithIds.put(R.id.tv_hint_live_list_fragment, 3);
        sViewsWithIds.put(R.id.srl_live_list_fragment, 4);
        sViewsWithIds.put(R.id.rv_live_list_fragment, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentLiveListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 must equal the slot count given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLiveListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of watched local fields, here only the included binding.
        super(bindingComponent, root, 1
            , (LayoutEmptyDataBinding) bindings[1]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[5]
            , (SmartRefreshLayout) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root held the layout tag the mapper checked; after it is cleared, setRootTag stores
        // this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is set here; the include is invalidated separately on the next line.
                mDirtyFlags = 0x2L;
        }
        layoutEmptyLiveListFragment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending bindings exist when either this binding's own bits are set or the include
            // reports pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutEmptyLiveListFragment.hasPendingBindings()) {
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
        layoutEmptyLiveListFragment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the included binding, is the only watched field.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEmptyLiveListFragment((LayoutEmptyDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEmptyLiveListFragment(LayoutEmptyDataBinding LayoutEmptyLiveListFragment, int fieldId) {
        // Only an _all change marks bit 0 and returns true; other field ids are ignored.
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
        // The bits are read and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(layoutEmptyLiveListFragment);
    }
    // dirty flag bits
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutEmptyLiveListFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
