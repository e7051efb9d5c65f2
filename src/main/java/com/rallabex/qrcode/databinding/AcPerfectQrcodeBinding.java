/*
 * Gives typed access to the views of the ac_perfect_qrcode layout: a CheckBox, an ImageView, a
 * RecyclerView, a LinearLayout, two TextViews and two plain Views, plus seven nested bindings. The
 * nested ones are the shared action bar and six LayoutPerfectSon bindings for background, code
 * eye, color, logo, module and text. The static inflate and bind factories resolve through
 * ViewDataBinding with R.layout.ac_perfect_qrcode, and the protected constructor just stores what
 * it receives.
 */
package com.rallabex.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.lib_base.databinding.ActionbarLayoutBinding;
import com.rallabex.qrcode.R;

public abstract class AcPerfectQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbShowWhiteBg;

  @NonNull
  public final ActionbarLayoutBinding includeActionbar;

  /**
   * The six LayoutPerfectSon fields are bindings of included layouts, not Views; each exposes its
   * own views.
   */
  @NonNull
  public final LayoutPerfectSonBackgroundBinding includeBg;

  @NonNull
  public final LayoutPerfectSonCodeeyeBinding includeCodeeye;

  @NonNull
  public final LayoutPerfectSonColorBinding includeColor;

  @NonNull
  public final LayoutPerfectSonLogoBinding includeLogo;

  /**
   * Name and type differ: includeTemple holds the module section, a LayoutPerfectSonModuleBinding.
   */
  @NonNull
  public final LayoutPerfectSonModuleBinding includeTemple;

  /**
   * Likewise includeTitle holds the text section, a LayoutPerfectSonTextBinding.
   */
  @NonNull
  public final LayoutPerfectSonTextBinding includeTitle;

  @NonNull
  public final LinearLayout linRecycler;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final RecyclerView rvMakeFinish;

  @NonNull
  public final TextView tvInsertPhoto;

  @NonNull
  public final TextView tvSave;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * Parameters arrive positionally from the implementation's casts of the bindings array, so
   * adding or reordering one means updating that call in step.
   */
  protected AcPerfectQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbShowWhiteBg, ActionbarLayoutBinding includeActionbar,
      LayoutPerfectSonBackgroundBinding includeBg, LayoutPerfectSonCodeeyeBinding includeCodeeye,
      LayoutPerfectSonColorBinding includeColor, LayoutPerfectSonLogoBinding includeLogo,
      LayoutPerfectSonModuleBinding includeTemple, LayoutPerfectSonTextBinding includeTitle,
      LinearLayout linRecycler, ImageView qrCode, RecyclerView rvMakeFinish, TextView tvInsertPhoto,
      TextView tvSave, View viewLine, View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbShowWhiteBg = cbShowWhiteBg;
    this.includeActionbar = includeActionbar;
    this.includeBg = includeBg;
    this.includeCodeeye = includeCodeeye;
    this.includeColor = includeColor;
    this.includeLogo = includeLogo;
    this.includeTemple = includeTemple;
    this.includeTitle = includeTitle;
    this.linRecycler = linRecycler;
    this.qrCode = qrCode;
    this.rvMakeFinish = rvMakeFinish;
    this.tvInsertPhoto = tvInsertPhoto;
    this.tvSave = tvSave;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @NonNull
  public static AcPerfectQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcPerfectQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; the view is returned unattached.
    return ViewDataBinding.<AcPerfectQrcodeBinding>inflateInternal(inflater, R.layout.ac_perfect_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static AcPerfectQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcPerfectQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent container, so the root gets no parent-derived layout params.
    return ViewDataBinding.<AcPerfectQrcodeBinding>inflateInternal(inflater, R.layout.ac_perfect_qrcode, null, false, component);
  }

  public static AcPerfectQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcPerfectQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated ac_perfect_qrcode view instead of inflating a new one.
    return (AcPerfectQrcodeBinding)bind(component, view, R.layout.ac_perfect_qrcode);
  }
}
