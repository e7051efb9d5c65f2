/*
 * Gives typed access to the activity_edit_content layout: a FrameLayout, a BottomNavigationView
 * and the nested binding of an included action bar layout from lib_base. The inflate and bind
 * overloads all reach ViewDataBinding with this layout id. The default-component versions forward
 * to the deprecated ones that take an explicit component.
 */
package com.rallabex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallabex.lib_base.databinding.ActionbarLayoutBinding;
import com.rallabex.qrcode.R;

/**
 * Binding for R.layout.activity_edit_content.
 */
public abstract class ActivityEditContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  /**
   * This is a binding, not a view. The included layout's views are reached through it, and the
   * subclass drives its rebinds.
   */
  @NonNull
  public final ActionbarLayoutBinding includeActionbar;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * _localFieldCount counts observed fields, and in the subclass the included binding is one of
   * them.
   */
  protected ActivityEditContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ActionbarLayoutBinding includeActionbar,
      BottomNavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.includeActionbar = includeActionbar;
    this.navView = navView;
  }

  @NonNull
  public static ActivityEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the view.
    return ViewDataBinding.<ActivityEditContentBinding>inflateInternal(inflater, R.layout.activity_edit_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root gets layout params only once it is added to a container.
    return ViewDataBinding.<ActivityEditContentBinding>inflateInternal(inflater, R.layout.activity_edit_content, null, false, component);
  }

  public static ActivityEditContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditContentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_edit_content.
    return (ActivityEditContentBinding)bind(component, view, R.layout.activity_edit_content);
  }
}
