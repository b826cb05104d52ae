/*
 * Abstract data binding class for the fragment_live layout. It exposes a top bar with a back area,
 * a title and right-hand text, a TabLayout over a ViewPager, and the binding of an included line
 * layout. The inflate and bind overloads all reach ViewDataBinding with R.layout.fragment_live,
 * filling in DataBindingUtil's default component when none is passed.
 */
package com.belvera.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvera.R;

public abstract class FragmentLiveBinding extends ViewDataBinding {
  /**
   * This holds the binding of an included layout, not a view, and FragmentLiveBindingImpl drives
   * its invalidation and execution.
   */
  @NonNull
  public final LayoutViewLineBinding layoutViewLineHomeFragment;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final RelativeLayout tbTop;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewpager;

  protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutViewLineBinding layoutViewLineHomeFragment, LinearLayout linearBack,
      TabLayout tablayout, RelativeLayout tbTop, TextView tvRight, TextView tvTitle,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutViewLineHomeFragment = layoutViewLineHomeFragment;
    // Links the included binding to this one right after storing it, so its rebind requests are
    // routed through this binding.
    setContainedBinding(this.layoutViewLineHomeFragment);
    this.linearBack = linearBack;
    this.tablayout = tablayout;
    this.tbTop = tbTop;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_live under the given parent; when attachToRoot is true the inflated view
    // is added to root.
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used and nothing is attached, so no container's layout parameters are applied.
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, null, false, component);
  }

  public static FragmentLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_live layout; the generic bind result is cast to this
    // class.
    return (FragmentLiveBinding)bind(component, view, R.layout.fragment_live);
  }
}
