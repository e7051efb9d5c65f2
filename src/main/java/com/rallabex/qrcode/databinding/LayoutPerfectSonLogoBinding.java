/*
 * Holds typed references to the views of the layout_perfect_son_logo layout: a LinearLayout root
 * and a RecyclerView. It can inflate the layout from a LayoutInflater or attach to a view that is
 * already inflated. Overloads without a component fetch DataBindingUtil's default component and
 * delegate to the deprecated overloads, which pass the layout id to ViewDataBinding. The concrete
 * subclass sets both final fields through the protected constructor.
 */
package com.rallabex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.qrcode.R;

/**
 * Binding for R.layout.layout_perfect_son_logo.
 */
public abstract class LayoutPerfectSonLogoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLogo;

  @NonNull
  public final RecyclerView rvPerfectLogo;

  /**
   * Only the concrete subclass calls this, once both views have been found; the final fields then
   * stay fixed.
   */
  protected LayoutPerfectSonLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLogo, RecyclerView rvPerfectLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLogo = linearLogo;
    this.rvPerfectLogo = rvPerfectLogo;
  }

  @NonNull
  public static LayoutPerfectSonLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPerfectSonLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPerfectSonLogoBinding>inflateInternal(inflater, R.layout.layout_perfect_son_logo, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPerfectSonLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPerfectSonLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root leaves the layout_ attributes of the XML root unresolved against any parent.
    return ViewDataBinding.<LayoutPerfectSonLogoBinding>inflateInternal(inflater, R.layout.layout_perfect_son_logo, null, false, component);
  }

  public static LayoutPerfectSonLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPerfectSonLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding to build for this view.
    return (LayoutPerfectSonLogoBinding)bind(component, view, R.layout.layout_perfect_son_logo);
  }
}
