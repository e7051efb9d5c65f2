/*
 * Holds typed references to the fourteen views of the layout_perfect_son_codeeye layout. These are
 * a LinearLayout root, a RadioGroup with four RadioButtons, the ImageViews neiyan1 to neiyan3 and
 * waiyan1 to waiyan3, a ColorPickerView and a TextView. The binding can inflate the layout from a
 * LayoutInflater or attach to a view that is already inflated. Overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass the
 * layout id to ViewDataBinding. The concrete subclass fills every final field through the
 * protected constructor.
 */
package com.rallabex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.qrcode.R;

import top.defaults.colorpicker.ColorPickerView;

/**
 * Binding for R.layout.layout_perfect_son_codeeye.
 */
public abstract class LayoutPerfectSonCodeeyeBinding extends ViewDataBinding {
  @NonNull
  public final TextView colorHexCodeeye;

  @NonNull
  public final ColorPickerView colorPickerCodeeye;

  @NonNull
  public final LinearLayout linearCodeEye;

  @NonNull
  public final ImageView neiyan1;

  @NonNull
  public final ImageView neiyan2;

  @NonNull
  public final ImageView neiyan3;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio4;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ImageView waiyan1;

  @NonNull
  public final ImageView waiyan2;

  @NonNull
  public final ImageView waiyan3;

  /**
   * The parameters follow the alphabetical order of the field names, not the order of the layout.
   * A subclass must therefore map each array slot to its matching parameter; for example, slot 13
   * goes to colorHexCodeeye, the first view parameter.
   */
  protected LayoutPerfectSonCodeeyeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView colorHexCodeeye, ColorPickerView colorPickerCodeeye,
      LinearLayout linearCodeEye, ImageView neiyan1, ImageView neiyan2, ImageView neiyan3,
      RadioButton radio1, RadioButton radio2, RadioButton radio3, RadioButton radio4,
      RadioGroup radioGroup, ImageView waiyan1, ImageView waiyan2, ImageView waiyan3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorHexCodeeye = colorHexCodeeye;
    this.colorPickerCodeeye = colorPickerCodeeye;
    this.linearCodeEye = linearCodeEye;
    this.neiyan1 = neiyan1;
    this.neiyan2 = neiyan2;
    this.neiyan3 = neiyan3;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radioGroup = radioGroup;
    this.waiyan1 = waiyan1;
    this.waiyan2 = waiyan2;
    this.waiyan3 = waiyan3;
  }

  @NonNull
  public static LayoutPerfectSonCodeeyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPerfectSonCodeeyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must match the one the binding lookup knows, or no binding of this type is
    // built.
    return ViewDataBinding.<LayoutPerfectSonCodeeyeBinding>inflateInternal(inflater, R.layout.layout_perfect_son_codeeye, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPerfectSonCodeeyeBinding inflate(@NonNull LayoutInflater inflater) {
    // Used where no parent container exists yet, such as building a view before it is placed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPerfectSonCodeeyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the layout_ attributes on the XML root are not applied against any parent.
    return ViewDataBinding.<LayoutPerfectSonCodeeyeBinding>inflateInternal(inflater, R.layout.layout_perfect_son_codeeye, null, false, component);
  }

  public static LayoutPerfectSonCodeeyeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPerfectSonCodeeyeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to layout_perfect_son_codeeye, which the layout id passed
    // to bind states.
    return (LayoutPerfectSonCodeeyeBinding)bind(component, view, R.layout.layout_perfect_son_codeeye);
  }
}
