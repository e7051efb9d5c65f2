/*
 * Gives typed access to the activity_third_palrm_edit layout: a FrameLayout, two TextViews and the
 * nested binding of an included action bar layout from lib_base. Every inflate and bind overload
 * ends in ViewDataBinding with this layout id. The final fields are set once by the constructor.
 */
package com.rallabex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.lib_base.databinding.ActionbarLayoutBinding;
import com.rallabex.qrcode.R;

/**
 * Binding for R.layout.activity_third_palrm_edit.
 */
public abstract class ActivityThirdPalrmEditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  /**
   * A nested binding rather than a view; the include's own views are reached through it.
   */
  @NonNull
  public final ActionbarLayoutBinding includeActionbar;

  @NonNull
  public final TextView tvChoosePictures;

  @NonNull
  public final TextView tvScan;

  /**
   * Parameter order decides the subclass's casts. For example, adContainer takes slot 4 and tvScan
   * slot 2.
   */
  protected ActivityThirdPalrmEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adContainer, ActionbarLayoutBinding includeActionbar,
      TextView tvChoosePictures, TextView tvScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.includeActionbar = includeActionbar;
    this.tvChoosePictures = tvChoosePictures;
    this.tvScan = tvScan;
  }

  @NonNull
  public static ActivityThirdPalrmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the deprecated overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThirdPalrmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the view.
    return ViewDataBinding.<ActivityThirdPalrmEditBinding>inflateInternal(inflater, R.layout.activity_third_palrm_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThirdPalrmEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThirdPalrmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root has no container layout params until it is added.
    return ViewDataBinding.<ActivityThirdPalrmEditBinding>inflateInternal(inflater, R.layout.activity_third_palrm_edit, null, false, component);
  }

  public static ActivityThirdPalrmEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThirdPalrmEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of activity_third_palrm_edit.
    return (ActivityThirdPalrmEditBinding)bind(component, view, R.layout.activity_third_palrm_edit);
  }
}
