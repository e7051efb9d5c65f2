/*
 * Gives typed access to the views of the ac_make_finish layout: a FrameLayout, an included action
 * bar binding, a LinearLayout, two ImageViews and a TextView. Every static inflate and bind
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.ac_make_finish, which
 * picks the concrete subclass. The protected constructor only stores the references that subclass
 * hands it.
 */
package com.rallabex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.lib_base.databinding.ActionbarLayoutBinding;
import com.rallabex.qrcode.R;

public abstract class AcMakeFinishBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  /**
   * This is a nested binding, not a View; reach the action bar's own views through it.
   */
  @NonNull
  public final ActionbarLayoutBinding includeActionbar;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ImageView qrCodePoster;

  @NonNull
  public final TextView tvSavePath;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the implementation passes 1,
   * the slot for the included action bar.
   */
  protected AcMakeFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ActionbarLayoutBinding includeActionbar, LinearLayout llBottom,
      ImageView qrCode, ImageView qrCodePoster, TextView tvSavePath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.includeActionbar = includeActionbar;
    this.llBottom = llBottom;
    this.qrCode = qrCode;
    this.qrCodePoster = qrCodePoster;
    this.tvSavePath = tvSavePath;
  }

  @NonNull
  public static AcMakeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set through DataBindingUtil, or null if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcMakeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<AcMakeFinishBinding>inflateInternal(inflater, R.layout.ac_make_finish, root, attachToRoot, component);
  }

  @NonNull
  public static AcMakeFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcMakeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout root gets no parent-derived layout params.
    return ViewDataBinding.<AcMakeFinishBinding>inflateInternal(inflater, R.layout.ac_make_finish, null, false, component);
  }

  public static AcMakeFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcMakeFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one, and casts the
    // base result to this type.
    return (AcMakeFinishBinding)bind(component, view, R.layout.ac_make_finish);
  }
}
