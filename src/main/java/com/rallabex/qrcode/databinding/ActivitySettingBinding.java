/*
 * Gives typed access to the activity_setting layout: three TextViews and the nested binding of an
 * included action bar layout from lib_base. The inflate and bind overloads all end in
 * ViewDataBinding with this layout id. The ones without a component pass the default one.
 */
package com.rallabex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.lib_base.databinding.ActionbarLayoutBinding;
import com.rallabex.qrcode.R;

/**
 * Binding for R.layout.activity_setting.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * Holds the included layout's binding. Its views are reached through it rather than as fields
   * here.
   */
  @NonNull
  public final ActionbarLayoutBinding includeActionbar;

  @NonNull
  public final TextView tvSavePath;

  @NonNull
  public final TextView tvUserXieyi;

  @NonNull
  public final TextView tvYinsiPolice;

  /**
   * Parameter order fixes the subclass's casts. tvUserXieyi gets slot 4 and tvYinsiPolice slot 3,
   * the reverse of their id order.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarLayoutBinding includeActionbar, TextView tvSavePath, TextView tvUserXieyi,
      TextView tvYinsiPolice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeActionbar = includeActionbar;
    this.tvSavePath = tvSavePath;
    this.tvUserXieyi = tvUserXieyi;
    this.tvYinsiPolice = tvYinsiPolice;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root lends only layout params, and the caller adds the view.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so there are no layout params until the view is added.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
