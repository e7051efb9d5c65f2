/*
 * Turns a layout resource id plus its inflated root view into the matching generated binding
 * object, and turns a root-view tag back into a layout resource id. A resource id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local number. The switch in
 * getDataBinder picks a binding class by that number, and the root view's tag must then equal that
 * layout's expected string or the call throws. getLayoutId reads a separate tag-to-id map, and
 * convertBrIdToString reads a one-entry variable-name map. All tables are static and filled in
 * static initialisers, and no method here changes them afterwards.
 */
package com.rallabex.qrcode;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallabex.qrcode.databinding.AcMakeFinishBindingImpl;
import com.rallabex.qrcode.databinding.AcPerfectQrcodeBindingImpl;
import com.rallabex.qrcode.databinding.AcPostImageLayoutBindingImpl;
import com.rallabex.qrcode.databinding.ActivityEditContentBindingImpl;
import com.rallabex.qrcode.databinding.ActivityHomeBindingImpl;
import com.rallabex.qrcode.databinding.ActivitySettingBindingImpl;
import com.rallabex.qrcode.databinding.ActivityThirdPalrmEditBindingImpl;
import com.rallabex.qrcode.databinding.FragmentEditCardBindingImpl;
import com.rallabex.qrcode.databinding.FragmentEditLinkBindingImpl;
import com.rallabex.qrcode.databinding.FragmentEditTextBindingImpl;
import com.rallabex.qrcode.databinding.FragmentEditWifiBindingImpl;
import com.rallabex.qrcode.databinding.ItemEditCardBindingImpl;
import com.rallabex.qrcode.databinding.ItemEditLinkBindingImpl;
import com.rallabex.qrcode.databinding.ItemLogoLayoutBindingImpl;
import com.rallabex.qrcode.databinding.LayoutPerfectSonBackgroundBindingImpl;
import com.rallabex.qrcode.databinding.LayoutPerfectSonCodeeyeBindingImpl;
import com.rallabex.qrcode.databinding.LayoutPerfectSonColorBindingImpl;
import com.rallabex.qrcode.databinding.LayoutPerfectSonLogoBindingImpl;
import com.rallabex.qrcode.databinding.LayoutPerfectSonModuleBindingImpl;
import com.rallabex.qrcode.databinding.LayoutPerfectSonTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their binding classes by layout id and root-view tag, and maps
 * tags back to layout ids. The local numbers, INTERNAL_LAYOUT_ID_LOOKUP, the switch in
 * getDataBinder and InnerLayoutIdLookup must all list the same 20 layouts, or one direction of the
 * mapping silently drops a layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers used only inside this mapper as switch labels. Each must be positive and
   * distinct, because INTERNAL_LAYOUT_ID_LOOKUP yields 0 for unknown layouts. They need not be
   * contiguous: 8 and 13 are not used, and since the switch matches by value the gaps change
   * nothing.
   */
  private static final int LAYOUT_ACMAKEFINISH = 1;

  private static final int LAYOUT_ACPERFECTQRCODE = 2;

  private static final int LAYOUT_ACPOSTIMAGELAYOUT = 3;

  private static final int LAYOUT_ACTIVITYEDITCONTENT = 4;

  private static final int LAYOUT_ACTIVITYHOME = 5;

  private static final int LAYOUT_ACTIVITYSETTING = 6;

  private static final int LAYOUT_ACTIVITYTHIRDPALRMEDIT = 7;

  private static final int LAYOUT_FRAGMENTEDITCARD = 9;

  private static final int LAYOUT_FRAGMENTEDITLINK = 10;

  private static final int LAYOUT_FRAGMENTEDITTEXT = 11;

  private static final int LAYOUT_FRAGMENTEDITWIFI = 12;

  private static final int LAYOUT_ITEMEDITCARD = 14;

  private static final int LAYOUT_ITEMEDITLINK = 15;

  private static final int LAYOUT_ITEMLOGOLAYOUT = 16;

  private static final int LAYOUT_LAYOUTPERFECTSONBACKGROUND = 17;

  private static final int LAYOUT_LAYOUTPERFECTSONCODEEYE = 18;

  private static final int LAYOUT_LAYOUTPERFECTSONCOLOR = 19;

  private static final int LAYOUT_LAYOUTPERFECTSONLOGO = 20;

  private static final int LAYOUT_LAYOUTPERFECTSONMODULE = 21;

  private static final int LAYOUT_LAYOUTPERFECTSONTEXT = 22;

  /**
   * Initial capacity 20 equals the number of entries put below, so the array need not grow. Change
   * both if a layout is added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Keys are R.layout resource ids and values are the local numbers above; for example
    // R.layout.activity_home maps to 5, which selects the ActivityHomeBindingImpl case. A layout
    // put here without a matching case in the switch is recognised but drops out of the switch and
    // yields null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_make_finish, LAYOUT_ACMAKEFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_perfect_qrcode, LAYOUT_ACPERFECTQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_post_image_layout, LAYOUT_ACPOSTIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_content, LAYOUT_ACTIVITYEDITCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_third_palrm_edit, LAYOUT_ACTIVITYTHIRDPALRMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_card, LAYOUT_FRAGMENTEDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_link, LAYOUT_FRAGMENTEDITLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_text, LAYOUT_FRAGMENTEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_wifi, LAYOUT_FRAGMENTEDITWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_card, LAYOUT_ITEMEDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_link, LAYOUT_ITEMEDITLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_logo_layout, LAYOUT_ITEMLOGOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_perfect_son_background, LAYOUT_LAYOUTPERFECTSONBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_perfect_son_codeeye, LAYOUT_LAYOUTPERFECTSONCODEEYE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_perfect_son_color, LAYOUT_LAYOUTPERFECTSONCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_perfect_son_logo, LAYOUT_LAYOUTPERFECTSONLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_perfect_son_module, LAYOUT_LAYOUTPERFECTSONMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_perfect_son_text, LAYOUT_LAYOUTPERFECTSONTEXT);
  }

  /**
   * Builds the binding for a single root view. For a layout of this module the view must carry
   * exactly the tag string that layout's case expects, compared with equals, so a non-String tag
   * or another layout's tag fails. Trace: layoutId R.layout.activity_home gives 5, and tag
   * "layout/activity_home_0" returns a new ActivityHomeBindingImpl. Tag "layout/item_edit_card_0"
   * throws IllegalArgumentException, even though that tag is valid for a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not one of this
    // module's 20 and the method falls through to null. That is why the local numbers start at 1;
    // giving any layout the number 0 would make it unreachable.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // are never checked and simply get null.
      final Object tag = view.getTag();
      // A missing tag raises a plain RuntimeException, while a wrong tag raises
      // IllegalArgumentException, so a caller catching only the latter will not catch this case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, and none falls through to the next. The
      // only null result is therefore for layouts absent from INTERNAL_LAYOUT_ID_LOOKUP or numbers
      // without a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACMAKEFINISH: {
          // The literal is the receiver of equals, so any tag object can be compared without a
          // cast. The _0 suffix is part of the required tag and must match the string used for
          // this layout in InnerLayoutIdLookup.
          if ("layout/ac_make_finish_0".equals(tag)) {
            return new AcMakeFinishBindingImpl(component, view);
          }
          // The message names both the layout and the received tag, which shows when a view was
          // inflated from a different layout than layoutId claims.
          throw new IllegalArgumentException("The tag for ac_make_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACPERFECTQRCODE: {
          if ("layout/ac_perfect_qrcode_0".equals(tag)) {
            return new AcPerfectQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_perfect_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACPOSTIMAGELAYOUT: {
          if ("layout/ac_post_image_layout_0".equals(tag)) {
            return new AcPostImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_post_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITCONTENT: {
          if ("layout/activity_edit_content_0".equals(tag)) {
            return new ActivityEditContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHIRDPALRMEDIT: {
          if ("layout/activity_third_palrm_edit_0".equals(tag)) {
            return new ActivityThirdPalrmEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_third_palrm_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITCARD: {
          if ("layout/fragment_edit_card_0".equals(tag)) {
            return new FragmentEditCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITLINK: {
          if ("layout/fragment_edit_link_0".equals(tag)) {
            return new FragmentEditLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_link is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITTEXT: {
          if ("layout/fragment_edit_text_0".equals(tag)) {
            return new FragmentEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITWIFI: {
          if ("layout/fragment_edit_wifi_0".equals(tag)) {
            return new FragmentEditWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITCARD: {
          if ("layout/item_edit_card_0".equals(tag)) {
            return new ItemEditCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITLINK: {
          if ("layout/item_edit_link_0".equals(tag)) {
            return new ItemEditLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_link is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGOLAYOUT: {
          if ("layout/item_logo_layout_0".equals(tag)) {
            return new ItemLogoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_logo_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPERFECTSONBACKGROUND: {
          if ("layout/layout_perfect_son_background_0".equals(tag)) {
            return new LayoutPerfectSonBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_perfect_son_background is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPERFECTSONCODEEYE: {
          if ("layout/layout_perfect_son_codeeye_0".equals(tag)) {
            return new LayoutPerfectSonCodeeyeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_perfect_son_codeeye is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPERFECTSONCOLOR: {
          if ("layout/layout_perfect_son_color_0".equals(tag)) {
            return new LayoutPerfectSonColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_perfect_son_color is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPERFECTSONLOGO: {
          if ("layout/layout_perfect_son_logo_0".equals(tag)) {
            return new LayoutPerfectSonLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_perfect_son_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPERFECTSONMODULE: {
          if ("layout/layout_perfect_son_module_0".equals(tag)) {
            return new LayoutPerfectSonModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_perfect_son_module is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPERFECTSONTEXT: {
          if ("layout/layout_perfect_son_text_0".equals(tag)) {
            return new LayoutPerfectSonTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_perfect_son_text is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of this module's layouts, or when its local number has
    // no case.
    return null;
  }

  /**
   * Multi-view variant that returns null for every input. A null or empty array returns at once,
   * and an unknown layout skips the tag check. For a known layout only the first view's tag is
   * checked for null, and RuntimeException is thrown when it is missing; no binding is built here
   * for any layout of this module.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The length test keeps views[0] from being read on an empty array; a null element inside a
    // non-empty array is not tested.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: tag "layout/activity_home_0" yields
   * R.layout.activity_home, which getDataBinder then maps to local number 5. A null or unknown tag
   * gives 0, the same value the layout lookup uses for not found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, since returning tmpVal directly for a missing key
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 has a name, "_all", matching BR._all. SparseArray.get returns null for any other id,
   * and that null is passed straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers of the libraries and modules this one builds on. The capacity of 4 matches the
    // number added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // A new instance of each dependency mapper is created on every call; none is cached here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.rallabex.lib_base.DataBinderMapperImpl());
    result.add(new com.rallabex.lib_network.DataBinderMapperImpl());
    result.add(new com.rallabex.module_scan.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the JVM initialises it, and so fills sKeys, on first access from
   * convertBrIdToString rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 must stay in step with BR._all; the capacity of 1 matches this single entry.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class for the tag-to-layout map, initialised by the first getLayoutId call that gets
   * past the null check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 20 matches the entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key is the tag string that getDataBinder compares against, and each value is the
      // resource id that INTERNAL_LAYOUT_ID_LOOKUP turns into a local number. A tag listed here
      // but spelled differently in the switch would resolve to a layout id yet be rejected when
      // binding.
      sKeys.put("layout/ac_make_finish_0", com.rallabex.qrcode.R.layout.ac_make_finish);
      sKeys.put("layout/ac_perfect_qrcode_0", com.rallabex.qrcode.R.layout.ac_perfect_qrcode);
      sKeys.put("layout/ac_post_image_layout_0", com.rallabex.qrcode.R.layout.ac_post_image_layout);
      sKeys.put("layout/activity_edit_content_0", com.rallabex.qrcode.R.layout.activity_edit_content);
      sKeys.put("layout/activity_home_0", com.rallabex.qrcode.R.layout.activity_home);
      sKeys.put("layout/activity_setting_0", com.rallabex.qrcode.R.layout.activity_setting);
      sKeys.put("layout/activity_third_palrm_edit_0", com.rallabex.qrcode.R.layout.activity_third_palrm_edit);
      sKeys.put("layout/fragment_edit_card_0", com.rallabex.qrcode.R.layout.fragment_edit_card);
      sKeys.put("layout/fragment_edit_link_0", com.rallabex.qrcode.R.layout.fragment_edit_link);
      sKeys.put("layout/fragment_edit_text_0", com.rallabex.qrcode.R.layout.fragment_edit_text);
      sKeys.put("layout/fragment_edit_wifi_0", com.rallabex.qrcode.R.layout.fragment_edit_wifi);
      sKeys.put("layout/item_edit_card_0", com.rallabex.qrcode.R.layout.item_edit_card);
      sKeys.put("layout/item_edit_link_0", com.rallabex.qrcode.R.layout.item_edit_link);
      sKeys.put("layout/item_logo_layout_0", com.rallabex.qrcode.R.layout.item_logo_layout);
      sKeys.put("layout/layout_perfect_son_background_0", com.rallabex.qrcode.R.layout.layout_perfect_son_background);
      sKeys.put("layout/layout_perfect_son_codeeye_0", com.rallabex.qrcode.R.layout.layout_perfect_son_codeeye);
      sKeys.put("layout/layout_perfect_son_color_0", com.rallabex.qrcode.R.layout.layout_perfect_son_color);
      sKeys.put("layout/layout_perfect_son_logo_0", com.rallabex.qrcode.R.layout.layout_perfect_son_logo);
      sKeys.put("layout/layout_perfect_son_module_0", com.rallabex.qrcode.R.layout.layout_perfect_son_module);
      sKeys.put("layout/layout_perfect_son_text_0", com.rallabex.qrcode.R.layout.layout_perfect_son_text);
    }
  }
}
