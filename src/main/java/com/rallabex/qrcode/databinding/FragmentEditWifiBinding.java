/*
 * Gives typed access to five views of the fragment_edit_wifi layout: two EditTexts, two
 * RadioButtons and the RadioGroup that holds them. It obtains them either by inflating that layout
 * or by binding to an existing root view. Every inflate and bind overload calls a ViewDataBinding
 * helper with R.layout.fragment_edit_wifi. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.rallabex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.qrcode.R;

/**
 * Binding for R.layout.fragment_edit_wifi.
 */
public abstract class FragmentEditWifiBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInputWifiName;

  @NonNull
  public final EditText etInputWifiPwd;

  @NonNull
  public final RadioButton rbWap;

  @NonNull
  public final RadioButton rbWep;

  @NonNull
  public final RadioGroup rgWifi;

  /**
   * The parameter order is etInputWifiName, etInputWifiPwd, rbWap, rbWep, rgWifi; the subclass
   * must pass the views in exactly this order, because their types alone would not catch the two
   * EditTexts or the two RadioButtons being swapped.
   */
  protected FragmentEditWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInputWifiName, EditText etInputWifiPwd, RadioButton rbWap, RadioButton rbWep,
      RadioGroup rgWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputWifiName = etInputWifiName;
    this.etInputWifiPwd = etInputWifiPwd;
    this.rbWap = rbWap;
    this.rbWep = rbWep;
    this.rgWifi = rgWifi;
  }

  @NonNull
  public static FragmentEditWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the layout is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentEditWifiBinding>inflateInternal(inflater, R.layout.fragment_edit_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditWifiBinding>inflateInternal(inflater, R.layout.fragment_edit_wifi, null, false, component);
  }

  /**
   * The view should be the root of a fragment_edit_wifi inflation; the base result is cast to this
   * type.
   */
  public static FragmentEditWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditWifiBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditWifiBinding)bind(component, view, R.layout.fragment_edit_wifi);
  }
}
