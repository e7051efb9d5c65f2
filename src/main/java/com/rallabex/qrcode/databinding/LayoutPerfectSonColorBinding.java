/*
 * Holds typed references to the eight views of the layout_perfect_son_color layout: a LinearLayout
 * root, a CheckBox, a ColorPickerView, a plain View, and four TextViews. The binding can inflate
 * the layout from a LayoutInflater or attach to a view that is already inflated. Overloads without
 * a component use DataBindingUtil's default component and delegate to the deprecated overloads,
 * which give ViewDataBinding the layout id. The concrete subclass assigns every final field
 * through the protected constructor.
 */
package com.rallabex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.qrcode.R;

import top.defaults.colorpicker.ColorPickerView;

/**
 * Binding for R.layout.layout_perfect_son_color.
 */
public abstract class LayoutPerfectSonColorBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxColorCodeEye;

  @NonNull
  public final TextView colorHex;

  @NonNull
  public final ColorPickerView colorPicker;

  @NonNull
  public final LinearLayout linearColor;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View pickedColor;

  @NonNull
  public final TextView tvBackgroundColor;

  @NonNull
  public final TextView tvBehindColor;

  @NonNull
  public final TextView tvChooseCodeEyeColor;

  /**
   * The view parameters follow the alphabetical order of the field names. The subclass maps array
   * slots to them; for example, slot 6 holds checkboxColorCodeEye, the first view parameter.
   */
  protected LayoutPerfectSonColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxColorCodeEye, TextView colorHex, ColorPickerView colorPicker,
      LinearLayout linearColor, View pickedColor, TextView tvBackgroundColor,
      TextView tvBehindColor, TextView tvChooseCodeEyeColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxColorCodeEye = checkboxColorCodeEye;
    this.colorHex = colorHex;
    this.colorPicker = colorPicker;
    this.linearColor = linearColor;
    this.pickedColor = pickedColor;
    this.tvBackgroundColor = tvBackgroundColor;
    this.tvBehindColor = tvBehindColor;
    this.tvChooseCodeEyeColor = tvChooseCodeEyeColor;
  }

  @NonNull
  public static LayoutPerfectSonColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the returned view is left
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPerfectSonColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPerfectSonColorBinding>inflateInternal(inflater, R.layout.layout_perfect_son_color, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPerfectSonColorBinding inflate(@NonNull LayoutInflater inflater) {
    // For use where no parent container is at hand.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPerfectSonColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the layout_ attributes of the XML root are not resolved against a parent.
    return ViewDataBinding.<LayoutPerfectSonColorBinding>inflateInternal(inflater, R.layout.layout_perfect_son_color, null, false, component);
  }

  public static LayoutPerfectSonColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPerfectSonColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the lookup builds for the given view before the cast.
    return (LayoutPerfectSonColorBinding)bind(component, view, R.layout.layout_perfect_son_color);
  }
}
