/*
 * Integer ids that data binding uses to name the bindable variables and properties of this
 * module's layouts. Generated bindings compare these values with the id passed to setVariable or
 * to a property-change callback; the track detail binding does this with onItemClick and _all.
 */
package com.solretro.module0077codetable;

public class BR {
  /**
   * Zero is the id a change callback receives when every property of an observable changed at
   * once. The track detail binding treats this id as a whole-toolbar change.
   */
  public static final int _all = 0;
  
  /**
   * The ids after _all count up from 1 in alphabetical order of name. Refer to them by constant,
   * never by their raw number.
   */
  public static final int autoLapSelected = 1;
  
  public static final int autoLapTitle = 2;
  
  public static final int autoLapValue = 3;
  
  public static final int autoPageTurningItemContent = 4;
  
  public static final int autoPageTurningItemTitle = 5;
  
  public static final int autoPageTurningSelected = 6;
  
  public static final int binder = 7;
  
  public static final int boundBinder = 8;
  
  public static final int currentUnitIsImperial = 9;
  
  public static final int dataUnitIsImperial = 10;
  
  public static final int distance = 11;
  
  public static final int duration = 12;
  
  public static final int expanded = 13;
  
  public static final int item = 14;
  
  public static final int itemCanNav = 15;
  
  public static final int itemClick = 16;
  
  public static final int itemContent = 17;
  
  public static final int itemExt = 18;
  
  public static final int itemSelected = 19;
  
  public static final int itemTitle = 20;
  
  public static final int mainViewModel = 21;
  
  public static final int monthBinder = 22;
  
  public static final int noDataVisible = 23;
  
  public static final int noMessageVisible = 24;
  
  public static final int onItemClick = 25;
  
  public static final int position = 26;
  
  public static final int recordBinder = 27;
  
  public static final int selected = 28;
  
  public static final int selectedData = 29;
  
  public static final int selectedType = 30;
  
  public static final int tbBgColor = 31;
  
  public static final int tbTitle = 32;
  
  public static final int title = 33;
  
  public static final int unit = 34;
  
  public static final int value = 35;
  
  public static final int viewModel = 36;
}
