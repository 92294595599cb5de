/*
 * Integer ids for the variable names that layouts bind, with _all at 0 and the rest numbered in
 * alphabetical order up to viewModel at 36. Bindings pass these ids when they report that a
 * variable changed. The same numbers as modulebase's BR; this module's DataBinderMapperImpl maps
 * them back to their names.
 */
package com.normevik.elink;

public class BR {
  /**
   * Id 0 stands for all properties at once, not for a single variable.
   */
  public static final int _all = 0;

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
