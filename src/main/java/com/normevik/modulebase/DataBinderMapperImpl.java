/*
 * Maps layout resource ids and view tags to binding classes for five layouts. getDataBinder first
 * turns the resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding; a wrong tag throws. getLayoutId goes the other way, from tag to resource id, through
 * InnerLayoutIdLookup. convertBrIdToString names variable ids through InnerBrLookup, and
 * collectDependencies adds the base adapters mapper.
 */
package com.normevik.modulebase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.modulebase.databinding.ActivityBaseFragBindingImpl;
import com.normevik.modulebase.databinding.DialogCodeTableBoundWarningBindingImpl;
import com.normevik.modulebase.databinding.DialogTipsBindingImpl;
import com.normevik.modulebase.databinding.Module0077DialogChooseItemBindingImpl;
import com.normevik.modulebase.databinding.ToolbarBaseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYBASEFRAG = 1;

  private static final int LAYOUT_DIALOGCODETABLEBOUNDWARNING = 2;

  private static final int LAYOUT_DIALOGTIPS = 3;

  private static final int LAYOUT_MODULE0077DIALOGCHOOSEITEM = 4;

  private static final int LAYOUT_TOOLBARBASE = 5;

  /**
   * SparseIntArray.get returns 0 for a missing key, which is why the local constants start at 1: a
   * 0 means the layout is not one of these five.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_frag, LAYOUT_ACTIVITYBASEFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_code_table_bound_warning, LAYOUT_DIALOGCODETABLEBOUNDWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tips, LAYOUT_DIALOGTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_0077_dialog_choose_item, LAYOUT_MODULE0077DIALOGCHOOSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_base, LAYOUT_TOOLBARBASE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Each layout handled here must carry its tag on the root view; a null tag is an error,
        // not an unknown layout.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASEFRAG: {
          // For example, activity_base_frag maps to 1, and the root tag must then equal
          // "layout/activity_base_frag_0"; any other string throws IllegalArgumentException.
          if ("layout/activity_base_frag_0".equals(tag)) {
            return new ActivityBaseFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCODETABLEBOUNDWARNING: {
          if ("layout/dialog_code_table_bound_warning_0".equals(tag)) {
            return new DialogCodeTableBoundWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_code_table_bound_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIPS: {
          if ("layout/dialog_tips_0".equals(tag)) {
            return new DialogTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULE0077DIALOGCHOOSEITEM: {
          if ("layout/module_0077_dialog_choose_item_0".equals(tag)) {
            return new Module0077DialogChooseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_0077_dialog_choose_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARBASE: {
          if ("layout/toolbar_base_0".equals(tag)) {
            return new ToolbarBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_base is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root variant. It returns null at once for a null or empty array. None of these layouts
   * has a case in the switch, so after the tag check it always returns null for them.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and unknown tags both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is returned as a dependency so that its mappings are used alongside
    // these.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "tbBgColor");
      sKeys.put(2, "tbTitle");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder compares against, so each entry here must
   * stay in step with a case there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_base_frag_0", R.layout.activity_base_frag);
      sKeys.put("layout/dialog_code_table_bound_warning_0", R.layout.dialog_code_table_bound_warning);
      sKeys.put("layout/dialog_tips_0", R.layout.dialog_tips);
      sKeys.put("layout/module_0077_dialog_choose_item_0", R.layout.module_0077_dialog_choose_item);
      sKeys.put("layout/toolbar_base_0", R.layout.toolbar_base);
    }
  }
}
