/*
 * Gives typed access to two views of the fragment_edit_link layout: an EditText and the
 * RecyclerView rvWebside. It obtains them either by inflating the layout or by binding to a view
 * already inflated from it. Every inflate and bind overload reaches a ViewDataBinding helper with
 * R.layout.fragment_edit_link. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.qrcode.R;

/**
 * Binding for R.layout.fragment_edit_link.
 */
public abstract class FragmentEditLinkBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInputText;

  @NonNull
  public final RecyclerView rvWebside;

  /**
   * Both views arrive already located and cast by the concrete subclass, in the order EditText
   * first, then RecyclerView.
   */
  protected FragmentEditLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInputText, RecyclerView rvWebside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputText = etInputText;
    this.rvWebside = rvWebside;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated layout is added to root; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static FragmentEditLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditLinkBinding>inflateInternal(inflater, R.layout.fragment_edit_link, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so the caller must place the returned root view.
   */
  @NonNull
  public static FragmentEditLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditLinkBinding>inflateInternal(inflater, R.layout.fragment_edit_link, null, false, component);
  }

  /**
   * Expects the root view of a fragment_edit_link inflation; the base result is cast to this type.
   */
  public static FragmentEditLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditLinkBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditLinkBinding)bind(component, view, R.layout.fragment_edit_link);
  }
}
