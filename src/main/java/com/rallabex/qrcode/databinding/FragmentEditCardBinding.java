/*
 * Gives typed access to the one RecyclerView in the fragment_edit_card layout, obtained either by
 * inflating that layout or by attaching to a view already inflated from it. Every inflate and bind
 * overload ends in a ViewDataBinding helper called with R.layout.fragment_edit_card. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() in its place.
 */
package com.rallabex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.qrcode.R;

/**
 * Binding for R.layout.fragment_edit_card.
 */
public abstract class FragmentEditCardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCard;

  /**
   * Receives the RecyclerView already located by the concrete subclass; _localFieldCount is how
   * many observable fields the base class must track.
   */
  protected FragmentEditCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCard = rvCard;
  }

  @NonNull
  public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditCardBinding>inflateInternal(inflater, R.layout.fragment_edit_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller still has to add the returned
   * root view to a container.
   */
  @NonNull
  public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditCardBinding>inflateInternal(inflater, R.layout.fragment_edit_card, null, false, component);
  }

  /**
   * The view should be the root inflated from fragment_edit_card, since the base bind result is
   * cast to this type.
   */
  public static FragmentEditCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditCardBinding)bind(component, view, R.layout.fragment_edit_card);
  }
}
