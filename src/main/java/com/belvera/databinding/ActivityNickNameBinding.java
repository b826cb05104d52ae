/*
 * Abstract data binding class for the activity_nick_name layout, holding the nickname EditText,
 * the confirm RelativeLayout and the binding of the included title layout. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with that layout id, using
 * DataBindingUtil's default component when none is given.
 */
package com.belvera.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.belvera.R;

public abstract class ActivityNickNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtNickname;

  @NonNull
  public final RelativeLayout relConfirm;

  @NonNull
  public final TitleBackTextBinding title;

  protected ActivityNickNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtNickname, RelativeLayout relConfirm, TitleBackTextBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtNickname = edtNickname;
    this.relConfirm = relConfirm;
    this.title = title;
    // Links the included title binding to this one, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.title);
  }

  @NonNull
  public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNickNameBinding>inflateInternal(inflater, R.layout.activity_nick_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates with no parent and never attaches, unlike the three-argument inflate.
    return ViewDataBinding.<ActivityNickNameBinding>inflateInternal(inflater, R.layout.activity_nick_name, null, false, component);
  }

  public static ActivityNickNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNickNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_nick_name layout; the generic bind result is cast
    // to this type.
    return (ActivityNickNameBinding)bind(component, view, R.layout.activity_nick_name);
  }
}
