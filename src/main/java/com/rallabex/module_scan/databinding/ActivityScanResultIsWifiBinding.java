/*
 * Gives typed access to the three id-carrying views of the activity_scan_result_is_wifi layout.
 * Each static inflate and bind overload ends in ViewDataBinding, which inflates or looks up the
 * view tree and returns the concrete binding for this layout id. The final fields are set once in
 * the constructor.
 */
package com.rallabex.module_scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.module_scan.R;

/**
 * Binding for R.layout.activity_scan_result_is_wifi.
 */
public abstract class ActivityScanResultIsWifiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final TextView tvWifiAccount;

  @NonNull
  public final TextView tvWifiPwd;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views arrive
   * already cast from its mapped view array.
   */
  protected ActivityScanResultIsWifiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linBack, TextView tvWifiAccount, TextView tvWifiPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linBack = linBack;
    this.tvWifiAccount = tvWifiAccount;
    this.tvWifiPwd = tvWifiPwd;
  }

  @NonNull
  public static ActivityScanResultIsWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanResultIsWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params, and the caller must add the returned
    // root view itself.
    return ViewDataBinding.<ActivityScanResultIsWifiBinding>inflateInternal(inflater, R.layout.activity_scan_result_is_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanResultIsWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanResultIsWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root view gets no layout params until the caller adds it to a
    // container.
    return ViewDataBinding.<ActivityScanResultIsWifiBinding>inflateInternal(inflater, R.layout.activity_scan_result_is_wifi, null, false, component);
  }

  public static ActivityScanResultIsWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanResultIsWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root view of activity_scan_result_is_wifi.
    return (ActivityScanResultIsWifiBinding)bind(component, view, R.layout.activity_scan_result_is_wifi);
  }
}
