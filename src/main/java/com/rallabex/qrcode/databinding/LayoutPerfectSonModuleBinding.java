/*
 * Binds the layout_perfect_son_module layout, which exposes no views beyond the root. The inflate
 * overloads build it from a LayoutInflater, and the bind overloads attach it to a view that is
 * already inflated. Overloads without a component use DataBindingUtil's default component and
 * delegate to the deprecated overloads, which pass the layout id to ViewDataBinding.
 */
package com.rallabex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.qrcode.R;

/**
 * Binding for R.layout.layout_perfect_son_module.
 */
public abstract class LayoutPerfectSonModuleBinding extends ViewDataBinding {
  /**
   * There are no view parameters, since no view in this layout gets a field.
   */
  protected LayoutPerfectSonModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutPerfectSonModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPerfectSonModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPerfectSonModuleBinding>inflateInternal(inflater, R.layout.layout_perfect_son_module, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPerfectSonModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPerfectSonModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the layout_ attributes of the XML root are not applied against a parent.
    return ViewDataBinding.<LayoutPerfectSonModuleBinding>inflateInternal(inflater, R.layout.layout_perfect_son_module, null, false, component);
  }

  public static LayoutPerfectSonModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPerfectSonModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding that the lookup builds for the view before the cast.
    return (LayoutPerfectSonModuleBinding)bind(component, view, R.layout.layout_perfect_son_module);
  }
}
