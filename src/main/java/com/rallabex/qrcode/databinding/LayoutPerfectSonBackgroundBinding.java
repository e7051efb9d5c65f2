/*
 * Holds typed references to the views of the layout_perfect_son_background layout: a LinearLayout
 * root and a RecyclerView. It can inflate the layout from a LayoutInflater or attach to a view
 * that is already inflated. Overloads without a component fetch DataBindingUtil's default
 * component and pass it to the deprecated overloads, which hand the layout id to ViewDataBinding.
 * The concrete subclass then fills the final fields through the protected constructor.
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
 * Binding for R.layout.layout_perfect_son_background.
 */
public abstract class LayoutPerfectSonBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearBackground;

  @NonNull
  public final RecyclerView rvPerfectBackground;

  /**
   * Only the concrete subclass calls this, once it has found both views in the inflated tree. The
   * fields are final, so they stay fixed for the binding's lifetime.
   */
  protected LayoutPerfectSonBackgroundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearBackground, RecyclerView rvPerfectBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearBackground = linearBackground;
    this.rvPerfectBackground = rvPerfectBackground;
  }

  @NonNull
  public static LayoutPerfectSonBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the returned root view is not
    // yet added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPerfectSonBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPerfectSonBackgroundBinding>inflateInternal(inflater, R.layout.layout_perfect_son_background, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPerfectSonBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPerfectSonBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout_ attributes on the XML root are not resolved against any
    // container.
    return ViewDataBinding.<LayoutPerfectSonBackgroundBinding>inflateInternal(inflater, R.layout.layout_perfect_son_background, null, false, component);
  }

  public static LayoutPerfectSonBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPerfectSonBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding to build for this view.
    return (LayoutPerfectSonBackgroundBinding)bind(component, view, R.layout.layout_perfect_son_background);
  }
}
