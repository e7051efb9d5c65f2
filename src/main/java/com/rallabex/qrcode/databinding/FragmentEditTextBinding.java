/*
 * Gives typed access to the single EditText of the fragment_edit_text layout, obtained either by
 * inflating that layout or by binding to a view already inflated from it. Every overload ends in a
 * ViewDataBinding helper with R.layout.fragment_edit_text. Those without a component argument
 * supply DataBindingUtil.getDefaultComponent().
 */
package com.rallabex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.qrcode.R;

/**
 * Binding for R.layout.fragment_edit_text.
 */
public abstract class FragmentEditTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInputText;

  /**
   * Receives the EditText the concrete subclass has already found in the view tree.
   */
  protected FragmentEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInputText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputText = etInputText;
  }

  @NonNull
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentEditTextBinding>inflateInternal(inflater, R.layout.fragment_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root view still has to be added somewhere by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditTextBinding>inflateInternal(inflater, R.layout.fragment_edit_text, null, false, component);
  }

  /**
   * The view passed in should be the root of a fragment_edit_text inflation, because the result is
   * cast to this type.
   */
  public static FragmentEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditTextBinding)bind(component, view, R.layout.fragment_edit_text);
  }
}
