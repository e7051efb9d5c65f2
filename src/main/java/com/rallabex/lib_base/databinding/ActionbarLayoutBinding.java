/*
 * Abstract binding for the action bar layout. It exposes two LinearLayouts and two TextViews as
 * final fields, set once by the constructor. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id. The forms without a parent inflate with a
 * null root and no attach, and the non-deprecated forms supply DataBindingUtil's default
 * component. bind builds the binding for a view that is already inflated.
 */
package com.rallabex.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.lib_base.R;

/**
 * Binding for R.layout.actionbar_layout.
 */
public abstract class ActionbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final LinearLayout linRightText;

  @NonNull
  public final TextView tvActionbarTitle;

  @NonNull
  public final TextView tvEditTitle;

  /**
   * The views come in as arguments; this class never looks them up in _root.
   */
  protected ActionbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linBack, LinearLayout linRightText, TextView tvActionbarTitle,
      TextView tvEditTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linBack = linBack;
    this.linRightText = linRightText;
    this.tvActionbarTitle = tvActionbarTitle;
    this.tvEditTitle = tvEditTitle;
  }

  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionbarLayoutBinding>inflateInternal(inflater, R.layout.actionbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false inflates the view without a parent.
    return ViewDataBinding.<ActionbarLayoutBinding>inflateInternal(inflater, R.layout.actionbar_layout, null, false, component);
  }

  public static ActionbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the lookup must yield this layout's binding. The module's mapper
    // builds it only when the view's tag is layout/actionbar_layout_0 and throws on any other tag.
    return (ActionbarLayoutBinding)bind(component, view, R.layout.actionbar_layout);
  }
}
