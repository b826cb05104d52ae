/*
 * Abstract data binding class for the fragment_live_list layout. It exposes a SmartRefreshLayout
 * wrapping a RecyclerView, a hint row with its text, and the binding of an included empty-data
 * layout. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.fragment_live_list, supplying DataBindingUtil's default component when the caller
 * passes none.
 */
package com.belvera.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belvera.R;

public abstract class FragmentLiveListBinding extends ViewDataBinding {
  /**
   * This is the binding of an included layout, not a plain view, so the constructor registers it
   * as a child binding.
   */
  @NonNull
  public final LayoutEmptyDataBinding layoutEmptyLiveListFragment;

  @NonNull
  public final LinearLayout linHintLiveListFragment;

  @NonNull
  public final RecyclerView rvLiveListFragment;

  @NonNull
  public final SmartRefreshLayout srlLiveListFragment;

  @NonNull
  public final TextView tvHintLiveListFragment;

  protected FragmentLiveListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyDataBinding layoutEmptyLiveListFragment, LinearLayout linHintLiveListFragment,
      RecyclerView rvLiveListFragment, SmartRefreshLayout srlLiveListFragment,
      TextView tvHintLiveListFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmptyLiveListFragment = layoutEmptyLiveListFragment;
    // Links the included binding to this one, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.layoutEmptyLiveListFragment);
    this.linHintLiveListFragment = linHintLiveListFragment;
    this.rvLiveListFragment = rvLiveListFragment;
    this.srlLiveListFragment = srlLiveListFragment;
    this.tvHintLiveListFragment = tvHintLiveListFragment;
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; the returned binding still refers
    // to the fragment_live_list root.
    return ViewDataBinding.<FragmentLiveListBinding>inflateInternal(inflater, R.layout.fragment_live_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentLiveListBinding>inflateInternal(inflater, R.layout.fragment_live_list, null, false, component);
  }

  public static FragmentLiveListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_live_list layout; the generic bind result is cast to
    // this class.
    return (FragmentLiveListBinding)bind(component, view, R.layout.fragment_live_list);
  }
}
