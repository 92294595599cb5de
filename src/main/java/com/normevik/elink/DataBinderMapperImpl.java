/*
 * Turns Android layout resource ids into data-binding objects for this module's eighteen layouts,
 * and answers the reverse lookups the data binding library asks of a mapper. A layout id is first
 * narrowed through INTERNAL_LAYOUT_ID_LOOKUP to a small local constant, the root view's tag is
 * checked against the expected "layout/<name>_0" string, and only then is the matching BindingImpl
 * built. Two lazily loaded nested tables serve the other direction: tag string to layout id, and
 * binding variable id to variable name. collectDependencies lists the mappers of the libraries
 * this module builds on.
 */
package com.normevik.elink;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.elink.databinding.ActivityMainNewBindingImpl;
import com.normevik.elink.databinding.FragmentAddDeviceBindingImpl;
import com.normevik.elink.databinding.FragmentAthleteInfoBindingImpl;
import com.normevik.elink.databinding.FragmentForceBindBindingImpl;
import com.normevik.elink.databinding.FragmentHeartRatePercentBindingImpl;
import com.normevik.elink.databinding.FragmentHeartRateRangeBindingImpl;
import com.normevik.elink.databinding.FragmentMainGarageBindingImpl;
import com.normevik.elink.databinding.FragmentMainMeBindingImpl;
import com.normevik.elink.databinding.FragmentMainNoDeviceBindingImpl;
import com.normevik.elink.databinding.FragmentScanDeviceBindingImpl;
import com.normevik.elink.databinding.ItemAddDeviceBleCloseBindingImpl;
import com.normevik.elink.databinding.ItemAddDeviceNoDeviceBindingImpl;
import com.normevik.elink.databinding.ItemAddDeviceScanBindingImpl;
import com.normevik.elink.databinding.ItemAddDeviceSupportBindingImpl;
import com.normevik.elink.databinding.ItemAthleteInfoBindingImpl;
import com.normevik.elink.databinding.ItemHeartRatePercentBindingImpl;
import com.normevik.elink.databinding.ItemMainGarageBindingImpl;
import com.normevik.elink.databinding.ItemScanDeviceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once, so one instance can serve any
 * number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run densely from 1 to 18 and none is 0, because 0 is what the lookup array returns
   * for a layout id it does not hold.
   */
  private static final int LAYOUT_ACTIVITYMAINNEW = 1;

  private static final int LAYOUT_FRAGMENTADDDEVICE = 2;

  private static final int LAYOUT_FRAGMENTATHLETEINFO = 3;

  private static final int LAYOUT_FRAGMENTFORCEBIND = 4;

  private static final int LAYOUT_FRAGMENTHEARTRATEPERCENT = 5;

  private static final int LAYOUT_FRAGMENTHEARTRATERANGE = 6;

  private static final int LAYOUT_FRAGMENTMAINGARAGE = 7;

  private static final int LAYOUT_FRAGMENTMAINME = 8;

  private static final int LAYOUT_FRAGMENTMAINNODEVICE = 9;

  private static final int LAYOUT_FRAGMENTSCANDEVICE = 10;

  private static final int LAYOUT_ITEMADDDEVICEBLECLOSE = 11;

  private static final int LAYOUT_ITEMADDDEVICENODEVICE = 12;

  private static final int LAYOUT_ITEMADDDEVICESCAN = 13;

  private static final int LAYOUT_ITEMADDDEVICESUPPORT = 14;

  private static final int LAYOUT_ITEMATHLETEINFO = 15;

  private static final int LAYOUT_ITEMHEARTRATEPERCENT = 16;

  private static final int LAYOUT_ITEMMAINGARAGE = 17;

  private static final int LAYOUT_ITEMSCANDEVICE = 18;

  /**
   * Maps each R.layout id of this module to its local code; sized for exactly the eighteen entries
   * put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Every layout listed here needs a matching case in getDataBinder and a matching tag in
    // InnerLayoutIdLookup, or it either falls through to null or can never be found by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_device, LAYOUT_FRAGMENTADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_athlete_info, LAYOUT_FRAGMENTATHLETEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_force_bind, LAYOUT_FRAGMENTFORCEBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_heart_rate_percent, LAYOUT_FRAGMENTHEARTRATEPERCENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_heart_rate_range, LAYOUT_FRAGMENTHEARTRATERANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_garage, LAYOUT_FRAGMENTMAINGARAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_me, LAYOUT_FRAGMENTMAINME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_no_device, LAYOUT_FRAGMENTMAINNODEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_device, LAYOUT_FRAGMENTSCANDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_device_ble_close, LAYOUT_ITEMADDDEVICEBLECLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_device_no_device, LAYOUT_ITEMADDDEVICENODEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_device_scan, LAYOUT_ITEMADDDEVICESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_device_support, LAYOUT_ITEMADDDEVICESUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_athlete_info, LAYOUT_ITEMATHLETEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_heart_rate_percent, LAYOUT_ITEMHEARTRATEPERCENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_garage, LAYOUT_ITEMMAINGARAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scan_device, LAYOUT_ITEMSCANDEVICE);
  }

  /**
   * Example: layoutId R.layout.item_scan_device maps to 18, the switch picks
   * LAYOUT_ITEMSCANDEVICE, and a root view tagged "layout/item_scan_device_0" yields a new
   * ItemScanDeviceBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it lacks, so a layout from another module comes back
    // as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts owned by this mapper go on to the tag check; everything else drops to the null
    // return at the end without touching the view.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch so that a known layout whose root carries no tag fails
      // with a RuntimeException rather than being bound blindly.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts just one exact tag string and throws IllegalArgumentException, quoting
      // the tag it got, for any other value, so a view inflated from a different layout cannot
      // receive this binding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAINNEW: {
          // The literal is compared on its own side so equals works whatever type of object the
          // tag is.
          if ("layout/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDDEVICE: {
          if ("layout/fragment_add_device_0".equals(tag)) {
            return new FragmentAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATHLETEINFO: {
          if ("layout/fragment_athlete_info_0".equals(tag)) {
            return new FragmentAthleteInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_athlete_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORCEBIND: {
          if ("layout/fragment_force_bind_0".equals(tag)) {
            return new FragmentForceBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_force_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEARTRATEPERCENT: {
          if ("layout/fragment_heart_rate_percent_0".equals(tag)) {
            return new FragmentHeartRatePercentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heart_rate_percent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEARTRATERANGE: {
          if ("layout/fragment_heart_rate_range_0".equals(tag)) {
            return new FragmentHeartRateRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heart_rate_range is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINGARAGE: {
          if ("layout/fragment_main_garage_0".equals(tag)) {
            return new FragmentMainGarageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_garage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINME: {
          if ("layout/fragment_main_me_0".equals(tag)) {
            return new FragmentMainMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINNODEVICE: {
          if ("layout/fragment_main_no_device_0".equals(tag)) {
            return new FragmentMainNoDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_no_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANDEVICE: {
          if ("layout/fragment_scan_device_0".equals(tag)) {
            return new FragmentScanDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDDEVICEBLECLOSE: {
          if ("layout/item_add_device_ble_close_0".equals(tag)) {
            return new ItemAddDeviceBleCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_device_ble_close is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDDEVICENODEVICE: {
          if ("layout/item_add_device_no_device_0".equals(tag)) {
            return new ItemAddDeviceNoDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_device_no_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDDEVICESCAN: {
          if ("layout/item_add_device_scan_0".equals(tag)) {
            return new ItemAddDeviceScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_device_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDDEVICESUPPORT: {
          if ("layout/item_add_device_support_0".equals(tag)) {
            return new ItemAddDeviceSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_device_support is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATHLETEINFO: {
          if ("layout/item_athlete_info_0".equals(tag)) {
            return new ItemAthleteInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_athlete_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEARTRATEPERCENT: {
          if ("layout/item_heart_rate_percent_0".equals(tag)) {
            return new ItemHeartRatePercentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_heart_rate_percent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINGARAGE: {
          if ("layout/item_main_garage_0".equals(tag)) {
            return new ItemMainGarageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_garage is invalid. Received: " + tag);
        }
        // Last table entry; a code with no case here would leave the switch and return null even
        // though the layout id was recognised.
        case  LAYOUT_ITEMSCANDEVICE: {
          if ("layout/item_scan_device_0".equals(tag)) {
            return new ItemScanDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scan_device is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout id is not one of this mapper's eighteen.
    return null;
  }

  /**
   * Multi-view variant: for a recognised layout it only checks that the first view has a tag, then
   * returns null, so none of this module's layouts is bound through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, which also keeps views[0] below from
    // failing on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for known and unknown layouts alike once the tag check passes.
    return null;
  }

  /**
   * Inverse of the tag check: turns a tag string back into its R.layout id, or 0 when none is
   * known.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 directly, so the lookup map is never asked for a null key.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup here loads its class and fills its map. For example,
    // "layout/fragment_main_me_0" gives R.layout.fragment_main_me, while any string not in the
    // table gives null and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the variable name for a binding id: 14 returns "item", 36 returns "viewModel", and any
   * id outside 0 to 36 returns null because SparseArray.get has no entry for it.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list of four new mapper instances on every call; the capacity of 4 matches the
   * four adds exactly.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Covers the data binding library's own base adapters; the other three come from modules this
    // one depends on.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.callatro.navigation.lib.DataBinderMapperImpl());
    result.add(new com.solretro.module0077codetable.DataBinderMapperImpl());
    result.add(new com.normevik.modulebase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested so its table is only filled when convertBrIdToString first reads it, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    /**
     * Thirty-seven names for ids 0 to 36, with the id order matching the alphabetical order of the
     * names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(37);

    static {
      // Id 0 is the catch-all name rather than a real variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "autoLapSelected");
      sKeys.put(2, "autoLapTitle");
      sKeys.put(3, "autoLapValue");
      sKeys.put(4, "autoPageTurningItemContent");
      sKeys.put(5, "autoPageTurningItemTitle");
      sKeys.put(6, "autoPageTurningSelected");
      sKeys.put(7, "binder");
      sKeys.put(8, "boundBinder");
      sKeys.put(9, "currentUnitIsImperial");
      sKeys.put(10, "dataUnitIsImperial");
      sKeys.put(11, "distance");
      sKeys.put(12, "duration");
      sKeys.put(13, "expanded");
      sKeys.put(14, "item");
      sKeys.put(15, "itemCanNav");
      sKeys.put(16, "itemClick");
      sKeys.put(17, "itemContent");
      sKeys.put(18, "itemExt");
      sKeys.put(19, "itemSelected");
      sKeys.put(20, "itemTitle");
      sKeys.put(21, "mainViewModel");
      sKeys.put(22, "monthBinder");
      sKeys.put(23, "noDataVisible");
      sKeys.put(24, "noMessageVisible");
      sKeys.put(25, "onItemClick");
      sKeys.put(26, "position");
      sKeys.put(27, "recordBinder");
      sKeys.put(28, "selected");
      sKeys.put(29, "selectedData");
      sKeys.put(30, "selectedType");
      sKeys.put(31, "tbBgColor");
      sKeys.put(32, "tbTitle");
      sKeys.put(33, "title");
      sKeys.put(34, "unit");
      sKeys.put(35, "value");
      sKeys.put(36, "viewModel");
    }
  }

  /**
   * Also nested for lazy loading: its map is built on the first getLayoutId call with a non-null
   * tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings getDataBinder compares against, so both places must change
     * together when a layout is added or renamed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // A layout is only found here under its "_0" tag; any other suffix is absent and maps to 0.
      sKeys.put("layout/activity_main_new_0", R.layout.activity_main_new);
      sKeys.put("layout/fragment_add_device_0", R.layout.fragment_add_device);
      sKeys.put("layout/fragment_athlete_info_0", R.layout.fragment_athlete_info);
      sKeys.put("layout/fragment_force_bind_0", R.layout.fragment_force_bind);
      sKeys.put("layout/fragment_heart_rate_percent_0", R.layout.fragment_heart_rate_percent);
      sKeys.put("layout/fragment_heart_rate_range_0", R.layout.fragment_heart_rate_range);
      sKeys.put("layout/fragment_main_garage_0", R.layout.fragment_main_garage);
      sKeys.put("layout/fragment_main_me_0", R.layout.fragment_main_me);
      sKeys.put("layout/fragment_main_no_device_0", R.layout.fragment_main_no_device);
      sKeys.put("layout/fragment_scan_device_0", R.layout.fragment_scan_device);
      sKeys.put("layout/item_add_device_ble_close_0", R.layout.item_add_device_ble_close);
      sKeys.put("layout/item_add_device_no_device_0", R.layout.item_add_device_no_device);
      sKeys.put("layout/item_add_device_scan_0", R.layout.item_add_device_scan);
      sKeys.put("layout/item_add_device_support_0", R.layout.item_add_device_support);
      sKeys.put("layout/item_athlete_info_0", R.layout.item_athlete_info);
      sKeys.put("layout/item_heart_rate_percent_0", R.layout.item_heart_rate_percent);
      sKeys.put("layout/item_main_garage_0", R.layout.item_main_garage);
      sKeys.put("layout/item_scan_device_0", R.layout.item_scan_device);
    }
  }
}
