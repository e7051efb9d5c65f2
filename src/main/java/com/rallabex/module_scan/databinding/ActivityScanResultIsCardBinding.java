/*
 * Declares the typed fields for the card result screen, a back container and six TextViews, plus
 * the static factories that produce them. Inflate overloads without a component use the default
 * one, and all of them reach inflateInternal with this layout's id. The bind overloads reach
 * ViewDataBinding.bind. The concrete subclass chosen for the layout supplies the views through the
 * protected constructor, which assigns each final field once.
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
 * Binding for R.layout.activity_scan_result_is_card.
 */
public abstract class ActivityScanResultIsCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final TextView tvCardAddress;

  @NonNull
  public final TextView tvCardMailbox;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardOrg;

  @NonNull
  public final TextView tvCardPhone;

  @NonNull
  public final TextView tvCardWork;

  /**
   * Parameters follow alphabetic field-name order, so the subclass passes, for example, its slot 7
   * view as tvCardAddress and its slot 2 view as tvCardName.
   */
  protected ActivityScanResultIsCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linBack, TextView tvCardAddress, TextView tvCardMailbox,
      TextView tvCardName, TextView tvCardOrg, TextView tvCardPhone, TextView tvCardWork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linBack = linBack;
    this.tvCardAddress = tvCardAddress;
    this.tvCardMailbox = tvCardMailbox;
    this.tvCardName = tvCardName;
    this.tvCardOrg = tvCardOrg;
    this.tvCardPhone = tvCardPhone;
    this.tvCardWork = tvCardWork;
  }

  @NonNull
  public static ActivityScanResultIsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanResultIsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the binding machinery, so the tagged root is matched to this layout's
    // concrete binding.
    return ViewDataBinding.<ActivityScanResultIsCardBinding>inflateInternal(inflater, R.layout.activity_scan_result_is_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanResultIsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanResultIsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back unattached and without parent layout params.
    return ViewDataBinding.<ActivityScanResultIsCardBinding>inflateInternal(inflater, R.layout.activity_scan_result_is_card, null, false, component);
  }

  public static ActivityScanResultIsCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanResultIsCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityScanResultIsCardBinding)bind(component, view, R.layout.activity_scan_result_is_card);
  }
}
