/*
 * Gives typed access to the ImageView ivLogo of the item_logo_layout layout, obtained either by
 * inflating that layout or by binding to a view already inflated from it. Every inflate and bind
 * overload ends in a ViewDataBinding helper with R.layout.item_logo_layout. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.rallabex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.qrcode.R;

/**
 * Binding for R.layout.item_logo_layout.
 */
public abstract class ItemLogoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  /**
   * Receives the ImageView already found and cast by the concrete subclass.
   */
  protected ItemLogoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
  }

  @NonNull
  public static ItemLogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ItemLogoLayoutBinding>inflateInternal(inflater, R.layout.item_logo_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLogoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the caller must add the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLogoLayoutBinding>inflateInternal(inflater, R.layout.item_logo_layout, null, false, component);
  }

  /**
   * Expects the root of an item_logo_layout inflation; the base bind result is cast to this type.
   */
  public static ItemLogoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLogoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLogoLayoutBinding)bind(component, view, R.layout.item_logo_layout);
  }
}
