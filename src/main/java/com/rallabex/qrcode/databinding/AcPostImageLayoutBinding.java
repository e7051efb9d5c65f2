/*
 * Gives typed access to the views of the ac_post_image_layout layout: a SingleTouchView, a
 * FrameLayout, a RelativeLayout, an ImageView and two TextViews. None of its fields is a nested
 * binding. The static inflate and bind factories resolve through ViewDataBinding with
 * R.layout.ac_post_image_layout, and the protected constructor stores the references handed to it.
 */
package com.rallabex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.qrcode.R;
import com.rallabex.qrcode.view.SingleTouchView;

public abstract class AcPostImageLayoutBinding extends ViewDataBinding {
  /**
   * The field has the same simple name as its type, and in an expression a variable name wins over
   * a type name, so code here must use the fully qualified name to mean the class.
   */
  @NonNull
  public final SingleTouchView SingleTouchView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final FrameLayout layoutImageMove;

  @NonNull
  public final RelativeLayout lyTopBar;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextView tvBack;

  /**
   * The parameter order is positional; the implementation passes its casts in exactly this order.
   */
  protected AcPostImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SingleTouchView SingleTouchView, TextView btnNext, FrameLayout layoutImageMove,
      RelativeLayout lyTopBar, ImageView postImage, TextView tvBack) {
    super(_bindingComponent, _root, _localFieldCount);
    // The this. prefix is required because the parameter of the same name hides the field.
    this.SingleTouchView = SingleTouchView;
    this.btnNext = btnNext;
    this.layoutImageMove = layoutImageMove;
    this.lyTopBar = lyTopBar;
    this.postImage = postImage;
    this.tvBack = tvBack;
  }

  @NonNull
  public static AcPostImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcPostImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is returned
    // unattached.
    return ViewDataBinding.<AcPostImageLayoutBinding>inflateInternal(inflater, R.layout.ac_post_image_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AcPostImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcPostImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent container, so the root gets no parent-derived layout params.
    return ViewDataBinding.<AcPostImageLayoutBinding>inflateInternal(inflater, R.layout.ac_post_image_layout, null, false, component);
  }

  public static AcPostImageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcPostImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated ac_post_image_layout view and casts the base result to this type.
    return (AcPostImageLayoutBinding)bind(component, view, R.layout.ac_post_image_layout);
  }
}
