/*
 * Gives typed access to the one TextView, tvWebside, of the item_edit_link layout, obtained either
 * by inflating that layout or by binding to a view already inflated from it. Every overload calls
 * a ViewDataBinding helper with R.layout.item_edit_link. Those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.rallabex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.qrcode.R;

/**
 * Binding for R.layout.item_edit_link.
 */
public abstract class ItemEditLinkBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvWebside;

  /**
   * Receives the TextView that the concrete subclass has already located.
   */
  protected ItemEditLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvWebside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWebside = tvWebside;
  }

  @NonNull
  public static ItemEditLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the layout is added to root; with false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ItemEditLinkBinding>inflateInternal(inflater, R.layout.item_edit_link, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEditLinkBinding>inflateInternal(inflater, R.layout.item_edit_link, null, false, component);
  }

  /**
   * The view should be the root of an item_edit_link inflation, because the base result is cast to
   * this type.
   */
  public static ItemEditLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditLinkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEditLinkBinding)bind(component, view, R.layout.item_edit_link);
  }
}
