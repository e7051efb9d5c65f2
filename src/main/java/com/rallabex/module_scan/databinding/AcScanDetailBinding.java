/*
 * Declares the typed fields for the scan detail screen, a back container and three TextViews, plus
 * the static factories that produce them. The inflate overloads without a component use the
 * default one, and all of them end in inflateInternal with this layout's id. The bind overloads
 * end in ViewDataBinding.bind. Either way, the concrete subclass picked for the layout passes the
 * views in through the protected constructor, which assigns each field once.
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
 * Binding for R.layout.ac_scan_detail.
 */
public abstract class AcScanDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvOpenWeb;

  @NonNull
  public final TextView tvScanContent;

  /**
   * Views arrive in alphabetic field-name order, not layout order, and the subclass picks each one
   * from its slot to match.
   */
  protected AcScanDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linBack, TextView tvCopy, TextView tvOpenWeb, TextView tvScanContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linBack = linBack;
    this.tvCopy = tvCopy;
    this.tvOpenWeb = tvOpenWeb;
    this.tvScanContent = tvScanContent;
  }

  @NonNull
  public static AcScanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcScanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcScanDetailBinding>inflateInternal(inflater, R.layout.ac_scan_detail, root, attachToRoot, component);
  }

  @NonNull
  public static AcScanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcScanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is not attached and gets no parent layout params.
    return ViewDataBinding.<AcScanDetailBinding>inflateInternal(inflater, R.layout.ac_scan_detail, null, false, component);
  }

  public static AcScanDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcScanDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (AcScanDetailBinding)bind(component, view, R.layout.ac_scan_detail);
  }
}
