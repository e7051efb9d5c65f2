/*
 * Holds typed references to the views of the layout_perfect_son_text layout: a color picker, a
 * swatch view and a hex label for the picked color, a title edit field, two text views, a view and
 * the ConstraintLayout root. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones
 * that take one. A concrete subclass supplies the views through the protected constructor.
 */
package com.rallabex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.qrcode.R;

import top.defaults.colorpicker.ColorPickerView;

public abstract class LayoutPerfectSonTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView colorHexText;

  @NonNull
  public final ColorPickerView colorPickerText;

  @NonNull
  public final EditText etEditTitle;

  @NonNull
  public final ConstraintLayout linearText;

  @NonNull
  public final View pickedColorText;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final TextView tvTextTitle;

  @NonNull
  public final View vText;

  /**
   * Each view is assigned once here into a final field; _localFieldCount is handed to
   * ViewDataBinding as the number of observable fields this binding tracks.
   */
  protected LayoutPerfectSonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView colorHexText, ColorPickerView colorPickerText, EditText etEditTitle,
      ConstraintLayout linearText, View pickedColorText, TextView tvTextNum, TextView tvTextTitle,
      View vText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorHexText = colorHexText;
    this.colorPickerText = colorPickerText;
    this.etEditTitle = etEditTitle;
    this.linearText = linearText;
    this.pickedColorText = pickedColorText;
    this.tvTextNum = tvTextNum;
    this.tvTextTitle = tvTextTitle;
    this.vText = vText;
  }

  @NonNull
  public static LayoutPerfectSonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPerfectSonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is passed so its layout params can apply; with attachToRoot true the inflated
    // layout is also added to it.
    return ViewDataBinding.<LayoutPerfectSonTextBinding>inflateInternal(inflater, R.layout.layout_perfect_son_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPerfectSonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPerfectSonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<LayoutPerfectSonTextBinding>inflateInternal(inflater, R.layout.layout_perfect_son_text, null, false, component);
  }

  public static LayoutPerfectSonTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPerfectSonTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of this layout, because the lookup is keyed by
    // R.layout.layout_perfect_son_text.
    return (LayoutPerfectSonTextBinding)bind(component, view, R.layout.layout_perfect_son_text);
  }
}
