/*
 * Turns a layout resource id and an inflated view into the matching binding object for this
 * module's fifteen layouts. getDataBinder first converts the resource id to a local number from 1
 * to 15 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the view's tag names the same
 * layout before it builds the binding. An unknown layout gives null rather than an error.
 * getLayoutId and convertBrIdToString are reverse lookups over two static tables built on first
 * use. collectDependencies returns two further mappers from other modules. Every table is filled
 * in a static initializer and only read afterwards.
 */
package com.callatro.navigation.lib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callatro.navigation.lib.databinding.ActivityRoutePlanningBindingImpl;
import com.callatro.navigation.lib.databinding.FragmentCodeTableNaviBindingImpl;
import com.callatro.navigation.lib.databinding.FragmentGoogleCodeTableNaviBindingImpl;
import com.callatro.navigation.lib.databinding.FragmentGoogleRoutePlanningBindingImpl;
import com.callatro.navigation.lib.databinding.FragmentHistoryBindingImpl;
import com.callatro.navigation.lib.databinding.FragmentNaviBindingImpl;
import com.callatro.navigation.lib.databinding.FragmentRideRecordDetailBindingImpl;
import com.callatro.navigation.lib.databinding.FragmentRoutePlanningBindingImpl;
import com.callatro.navigation.lib.databinding.FragmentSearchBindingImpl;
import com.callatro.navigation.lib.databinding.ItemNavHistoryBindingImpl;
import com.callatro.navigation.lib.databinding.ItemNaviInfoBindingImpl;
import com.callatro.navigation.lib.databinding.ItemRideRecordDetailBindingImpl;
import com.callatro.navigation.lib.databinding.ItemRoutePlanningBindingImpl;
import com.callatro.navigation.lib.databinding.ItemSearchResultBindingImpl;
import com.callatro.navigation.lib.databinding.NavigationActivityBaseFragBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout needs four changes: a new LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP entry,
 * a switch case in getDataBinder and an InnerLayoutIdLookup entry. If any is missing, that layout
 * resolves to null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as not found. A constant of 0 would make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYROUTEPLANNING = 1;

  private static final int LAYOUT_FRAGMENTCODETABLENAVI = 2;

  private static final int LAYOUT_FRAGMENTGOOGLECODETABLENAVI = 3;

  private static final int LAYOUT_FRAGMENTGOOGLEROUTEPLANNING = 4;

  private static final int LAYOUT_FRAGMENTHISTORY = 5;

  private static final int LAYOUT_FRAGMENTNAVI = 6;

  private static final int LAYOUT_FRAGMENTRIDERECORDDETAIL = 7;

  private static final int LAYOUT_FRAGMENTROUTEPLANNING = 8;

  private static final int LAYOUT_FRAGMENTSEARCH = 9;

  private static final int LAYOUT_ITEMNAVHISTORY = 10;

  private static final int LAYOUT_ITEMNAVIINFO = 11;

  private static final int LAYOUT_ITEMRIDERECORDDETAIL = 12;

  private static final int LAYOUT_ITEMROUTEPLANNING = 13;

  private static final int LAYOUT_ITEMSEARCHRESULT = 14;

  private static final int LAYOUT_NAVIGATIONACTIVITYBASEFRAG = 15;

  /**
   * Capacity 15 matches the fifteen entries put in the static block, so filling it needs no
   * growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_route_planning, LAYOUT_ACTIVITYROUTEPLANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_code_table_navi, LAYOUT_FRAGMENTCODETABLENAVI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_google_code_table_navi, LAYOUT_FRAGMENTGOOGLECODETABLENAVI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_google_route_planning, LAYOUT_FRAGMENTGOOGLEROUTEPLANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navi, LAYOUT_FRAGMENTNAVI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ride_record_detail, LAYOUT_FRAGMENTRIDERECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route_planning, LAYOUT_FRAGMENTROUTEPLANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nav_history, LAYOUT_ITEMNAVHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_navi_info, LAYOUT_ITEMNAVIINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ride_record_detail, LAYOUT_ITEMRIDERECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_route_planning, LAYOUT_ITEMROUTEPLANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result, LAYOUT_ITEMSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_activity_base_frag, LAYOUT_NAVIGATIONACTIVITYBASEFRAG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_navi maps to 6 and selects the LAYOUT_FRAGMENTNAVI case. A
    // resource id that was not put in the static block yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this class knows, so an untagged view from an unknown
      // layout is not rejected here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout inflated without a tag is a hard error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYROUTEPLANNING: {
          // Each case compares the whole tag string. A tag that names another layout or has
          // another suffix, such as layout/activity_route_planning_1, throws instead of building a
          // binding.
          if ("layout/activity_route_planning_0".equals(tag)) {
            return new ActivityRoutePlanningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route_planning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCODETABLENAVI: {
          if ("layout/fragment_code_table_navi_0".equals(tag)) {
            return new FragmentCodeTableNaviBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_code_table_navi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOOGLECODETABLENAVI: {
          if ("layout/fragment_google_code_table_navi_0".equals(tag)) {
            return new FragmentGoogleCodeTableNaviBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_google_code_table_navi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOOGLEROUTEPLANNING: {
          if ("layout/fragment_google_route_planning_0".equals(tag)) {
            return new FragmentGoogleRoutePlanningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_google_route_planning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVI: {
          if ("layout/fragment_navi_0".equals(tag)) {
            return new FragmentNaviBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRIDERECORDDETAIL: {
          if ("layout/fragment_ride_record_detail_0".equals(tag)) {
            return new FragmentRideRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ride_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUTEPLANNING: {
          if ("layout/fragment_route_planning_0".equals(tag)) {
            return new FragmentRoutePlanningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_route_planning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNAVHISTORY: {
          if ("layout/item_nav_history_0".equals(tag)) {
            return new ItemNavHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nav_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNAVIINFO: {
          if ("layout/item_navi_info_0".equals(tag)) {
            return new ItemNaviInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_navi_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRIDERECORDDETAIL: {
          if ("layout/item_ride_record_detail_0".equals(tag)) {
            return new ItemRideRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ride_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROUTEPLANNING: {
          if ("layout/item_route_planning_0".equals(tag)) {
            return new ItemRoutePlanningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_route_planning is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRESULT: {
          if ("layout/item_search_result_0".equals(tag)) {
            return new ItemSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONACTIVITYBASEFRAG: {
          if ("layout/navigation_activity_base_frag_0".equals(tag)) {
            return new NavigationActivityBaseFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_activity_base_frag is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which keeps the views[0] access below
    // in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. For a known layout with a tag present, this method therefore
      // still ends in return null, and no layout here is built from several root views.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the HashMap.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys first loads InnerLayoutIdLookup and runs its static block. An unknown tag
    // gives null, which is returned as 0, the same value a null tag gets.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id with no entry, since SparseArray.get is called without a default. For
    // example, 1 gives "distance" and 15 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two mappers added below. Each call creates new instances of both.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx base adapters mapper comes first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.normevik.modulebase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the table is built on first use by convertBrIdToString, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Keys run from 0 to 14 in alphabetical order of name, with _all at 0.
      sKeys.put(0, "_all");
      sKeys.put(1, "distance");
      sKeys.put(2, "duration");
      sKeys.put(3, "item");
      sKeys.put(4, "itemClick");
      sKeys.put(5, "itemExt");
      sKeys.put(6, "onItemClick");
      sKeys.put(7, "position");
      sKeys.put(8, "selected");
      sKeys.put(9, "tbBgColor");
      sKeys.put(10, "tbTitle");
      sKeys.put(11, "title");
      sKeys.put(12, "unit");
      sKeys.put(13, "value");
      sKeys.put(14, "viewModel");
    }
  }

  /**
   * Maps each tag string checked in getDataBinder back to its layout resource id, for getLayoutId.
   * The keys must stay identical to the tags compared in the switch.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 15 equals the number of layouts registered.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_route_planning_0", com.callatro.navigation.lib.R.layout.activity_route_planning);
      sKeys.put("layout/fragment_code_table_navi_0", com.callatro.navigation.lib.R.layout.fragment_code_table_navi);
      sKeys.put("layout/fragment_google_code_table_navi_0", com.callatro.navigation.lib.R.layout.fragment_google_code_table_navi);
      sKeys.put("layout/fragment_google_route_planning_0", com.callatro.navigation.lib.R.layout.fragment_google_route_planning);
      sKeys.put("layout/fragment_history_0", com.callatro.navigation.lib.R.layout.fragment_history);
      sKeys.put("layout/fragment_navi_0", com.callatro.navigation.lib.R.layout.fragment_navi);
      sKeys.put("layout/fragment_ride_record_detail_0", com.callatro.navigation.lib.R.layout.fragment_ride_record_detail);
      sKeys.put("layout/fragment_route_planning_0", com.callatro.navigation.lib.R.layout.fragment_route_planning);
      sKeys.put("layout/fragment_search_0", com.callatro.navigation.lib.R.layout.fragment_search);
      sKeys.put("layout/item_nav_history_0", com.callatro.navigation.lib.R.layout.item_nav_history);
      sKeys.put("layout/item_navi_info_0", com.callatro.navigation.lib.R.layout.item_navi_info);
      sKeys.put("layout/item_ride_record_detail_0", com.callatro.navigation.lib.R.layout.item_ride_record_detail);
      sKeys.put("layout/item_route_planning_0", com.callatro.navigation.lib.R.layout.item_route_planning);
      sKeys.put("layout/item_search_result_0", com.callatro.navigation.lib.R.layout.item_search_result);
      sKeys.put("layout/navigation_activity_base_frag_0", com.callatro.navigation.lib.R.layout.navigation_activity_base_frag);
    }
  }
}
