/*
 * Chooses, for this module's three layouts, which binding class to build for an inflated view, and
 * converts between layout tags, layout ids and binding-resource ids. A layout id is first turned
 * into a small local number through a sparse table. The view's tag must then match that layout's
 * marker string, or an exception is thrown. Lookups keyed by tag or BR id live in nested holder
 * classes that are filled the first time they are used. collectDependencies names two further
 * mappers whose layouts this one does not cover.
 */
package com.rallabex.module_scan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallabex.module_scan.databinding.AcScanDetailBindingImpl;
import com.rallabex.module_scan.databinding.ActivityScanResultIsCardBindingImpl;
import com.rallabex.module_scan.databinding.ActivityScanResultIsWifiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, which the > 0
   * checks read as not this module's layout.
   */
  private static final int LAYOUT_ACSCANDETAIL = 1;

  private static final int LAYOUT_ACTIVITYSCANRESULTISCARD = 2;

  private static final int LAYOUT_ACTIVITYSCANRESULTISWIFI = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_scan_detail, LAYOUT_ACSCANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_result_is_card, LAYOUT_ACTIVITYSCANRESULTISCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_result_is_wifi, LAYOUT_ACTIVITYSCANRESULTISWIFI);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_scan_result_is_card gives 2 and selects the card case, while
    // a layout from another module gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACSCANDETAIL: {
          if ("layout/ac_scan_detail_0".equals(tag)) {
            return new AcScanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_scan_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANRESULTISCARD: {
          if ("layout/activity_scan_result_is_card_0".equals(tag)) {
            return new ActivityScanResultIsCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_result_is_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANRESULTISWIFI: {
          if ("layout/activity_scan_result_is_wifi_0".equals(tag)) {
            return new ActivityScanResultIsWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_result_is_wifi is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // None of this module's layouts reach a binding this way: even a known layout with a tagged
    // first view falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Maps a tag such as layout/ac_scan_detail_0 back to its layout id; a null or unknown tag
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, _all, is known; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.rallabex.lib_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested so that the table is built only when the class is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/ac_scan_detail_0", com.rallabex.module_scan.R.layout.ac_scan_detail);
      sKeys.put("layout/activity_scan_result_is_card_0", com.rallabex.module_scan.R.layout.activity_scan_result_is_card);
      sKeys.put("layout/activity_scan_result_is_wifi_0", com.rallabex.module_scan.R.layout.activity_scan_result_is_wifi);
    }
  }
}
