/*
 * Connects this module's 78 layouts to their data binding classes, and answers the reverse lookups
 * that the data binding library asks of a mapper. A layout resource id is first turned into a
 * local number from 1 to 78 through INTERNAL_LAYOUT_ID_LOOKUP. The switch in getDataBinder then
 * picks the binding class for that number, and it builds the binding only if the root view's tag
 * equals that layout's exact "layout/<name>_0" string. getLayoutId runs the other way, from the
 * tag string back to the resource id, through InnerLayoutIdLookup, and convertBrIdToString names
 * binding variable ids through InnerBrLookup. collectDependencies returns three further mappers,
 * and all four tables are filled once during class initialization and are only read after that.
 */
package com.solretro.module0077codetable;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout must appear in four places that are kept in step by hand: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a case in the single-view getDataBinder, and a tag key in
 * InnerLayoutIdLookup. A layout missing from the lookup or the switch makes getDataBinder return
 * null, and a layout missing from the tag map makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1, not 0. SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as "not a layout of this mapper", so a constant of 0 would make its
     * layout unreachable.
     */
    private static final int LAYOUT_MODULE0077ACTIVITYDEVICESETTINGS = 1;
    private static final int LAYOUT_MODULE0077ACTIVITYTRACKDETAIL = 2;
    private static final int LAYOUT_MODULE0077BOTTOMSHEETAUTOSCANDEVICE = 3;
    private static final int LAYOUT_MODULE0077BOTTOMSHEETSINGLECHOICELIST = 4;
    private static final int LAYOUT_MODULE0077DIALOGCOMMON = 5;
    private static final int LAYOUT_MODULE0077DIALOGSELECTYEAR = 6;
    private static final int LAYOUT_MODULE0077DIALOGSETAUTOLAPTIME = 7;
    /**
     * The constants follow the sorted layout names. Activity, bottom sheet and dialog layouts take
     * 1 to 7, fragment layouts take 8 to 42, group layouts 43 to 50, item layouts 51 to 76, and
     * the two empty-state layouts 77 and 78.
     */
    private static final int LAYOUT_MODULE0077FRAGMENTAGNSSHELP = 8;
    private static final int LAYOUT_MODULE0077FRAGMENTALERTSOUND = 9;
    private static final int LAYOUT_MODULE0077FRAGMENTALTITUDECALIBRATION = 10;
    private static final int LAYOUT_MODULE0077FRAGMENTALTITUDECALIBRATIONHELP = 11;
    private static final int LAYOUT_MODULE0077FRAGMENTAUTOLAP = 12;
    private static final int LAYOUT_MODULE0077FRAGMENTAUTOPAGETURNING = 13;
    private static final int LAYOUT_MODULE0077FRAGMENTBATTERYMANAGE = 14;
    private static final int LAYOUT_MODULE0077FRAGMENTBINDINGGUIDE = 15;
    private static final int LAYOUT_MODULE0077FRAGMENTCREATESOUND = 16;
    private static final int LAYOUT_MODULE0077FRAGMENTDATAMANAGE = 17;
    private static final int LAYOUT_MODULE0077FRAGMENTDEVICERECORD = 18;
    private static final int LAYOUT_MODULE0077FRAGMENTENGINEERINGMODE = 19;
    private static final int LAYOUT_MODULE0077FRAGMENTFALLALERT = 20;
    private static final int LAYOUT_MODULE0077FRAGMENTFALLALERTMESSAGE = 21;
    private static final int LAYOUT_MODULE0077FRAGMENTFALLALERTPUSH = 22;
    private static final int LAYOUT_MODULE0077FRAGMENTGPSVERSIONUPDATE = 23;
    private static final int LAYOUT_MODULE0077FRAGMENTLAPLANDSCAPE = 24;
    private static final int LAYOUT_MODULE0077FRAGMENTLOCALRECORD = 25;
    private static final int LAYOUT_MODULE0077FRAGMENTMAINHOME = 26;
    private static final int LAYOUT_MODULE0077FRAGMENTMANUALCALIBRATION = 27;
    private static final int LAYOUT_MODULE0077FRAGMENTMSGNOTIFICATION = 28;
    private static final int LAYOUT_MODULE0077FRAGMENTPRESSURETEST = 29;
    private static final int LAYOUT_MODULE0077FRAGMENTRIDERECORD = 30;
    private static final int LAYOUT_MODULE0077FRAGMENTSENSOR = 31;
    private static final int LAYOUT_MODULE0077FRAGMENTSENSORDETAIL = 32;
    private static final int LAYOUT_MODULE0077FRAGMENTSENSORHELP = 33;
    private static final int LAYOUT_MODULE0077FRAGMENTSOUNDSET = 34;
    private static final int LAYOUT_MODULE0077FRAGMENTSTRAVATIPS = 35;
    private static final int LAYOUT_MODULE0077FRAGMENTTRACKDETAILCHART = 36;
    private static final int LAYOUT_MODULE0077FRAGMENTTRACKDETAILCHARTTOOLTIPS = 37;
    private static final int LAYOUT_MODULE0077FRAGMENTTRACKDETAILDATA = 38;
    private static final int LAYOUT_MODULE0077FRAGMENTTRACKDETAILLAP = 39;
    private static final int LAYOUT_MODULE0077FRAGMENTTRACKDETAILSUMMARY = 40;
    private static final int LAYOUT_MODULE0077FRAGMENTTRACKDETAILSUMMARYTOOLTIPS = 41;
    private static final int LAYOUT_MODULE0077FRAGMENTUSAGEHELP = 42;
    /**
     * This is the first group layout. The eight group_ names take the consecutive ids 43 to 50
     * because their names sort together.
     */
    private static final int LAYOUT_MODULE0077GROUPDEVICEINFO = 43;
    private static final int LAYOUT_MODULE0077GROUPEPHEMERIS = 44;
    private static final int LAYOUT_MODULE0077GROUPGPS = 45;
    private static final int LAYOUT_MODULE0077GROUPHEADER = 46;
    private static final int LAYOUT_MODULE0077GROUPLOCATION = 47;
    private static final int LAYOUT_MODULE0077GROUPPRODUCTION = 48;
    private static final int LAYOUT_MODULE0077GROUPRECORD = 49;
    private static final int LAYOUT_MODULE0077GROUPSENSOR = 50;
    /**
     * This is the first item layout. Only uniqueness and a value above 0 matter to the lookups, so
     * the ranges exist only because of name order.
     */
    private static final int LAYOUT_MODULE0077ITEMALERTSOUND = 51;
    private static final int LAYOUT_MODULE0077ITEMALTITUDECALIBRATION = 52;
    private static final int LAYOUT_MODULE0077ITEMAUTOLAP = 53;
    private static final int LAYOUT_MODULE0077ITEMAUTOPAGETURNING = 54;
    private static final int LAYOUT_MODULE0077ITEMBOUNDSENSOR = 55;
    private static final int LAYOUT_MODULE0077ITEMCREATESOUND = 56;
    private static final int LAYOUT_MODULE0077ITEMCREATESOUNDCONTENT = 57;
    private static final int LAYOUT_MODULE0077ITEMDATAMANAGE = 58;
    private static final int LAYOUT_MODULE0077ITEMDEVICERECORD = 59;
    private static final int LAYOUT_MODULE0077ITEMFALLALERTMESSAGEDATA = 60;
    private static final int LAYOUT_MODULE0077ITEMFALLALERTMESSAGEGROUP = 61;
    private static final int LAYOUT_MODULE0077ITEMGPSGALAXY = 62;
    private static final int LAYOUT_MODULE0077ITEMGPSLOAD = 63;
    private static final int LAYOUT_MODULE0077ITEMHOMEFUNCTION = 64;
    private static final int LAYOUT_MODULE0077ITEMLAPLANDSCAPE = 65;
    private static final int LAYOUT_MODULE0077ITEMLOCALRECORD = 66;
    private static final int LAYOUT_MODULE0077ITEMLOCATIONRECORD = 67;
    private static final int LAYOUT_MODULE0077ITEMPRESSURETEST = 68;
    private static final int LAYOUT_MODULE0077ITEMRECORDMONTH = 69;
    private static final int LAYOUT_MODULE0077ITEMRECORDOVERVIEW = 70;
    private static final int LAYOUT_MODULE0077ITEMRIDERECORD = 71;
    private static final int LAYOUT_MODULE0077ITEMSCANSENSOR = 72;
    private static final int LAYOUT_MODULE0077ITEMSENSORSETTINGS = 73;
    private static final int LAYOUT_MODULE0077ITEMSETALERTSOUND = 74;
    private static final int LAYOUT_MODULE0077ITEMTRACKDETAILLAP = 75;
    /**
     * The numbering follows sorted file names, which is why items_fall_alert_contacts (76) comes
     * after item_track_detail_lap (75): '_' sorts before 's'. The extra "s" is kept in the
     * constant, the tag and the binding class name alike.
     */
    private static final int LAYOUT_MODULE0077ITEMSFALLALERTCONTACTS = 76;
    private static final int LAYOUT_MODULE0077NODATA = 77;
    /**
     * 78 is both the highest local id and the number of layouts. The same 78 is passed as capacity
     * to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys.
     */
    private static final int LAYOUT_MODULE0077NOMESSAGE = 78;
    /**
     * Maps the large, sparse R.layout resource ids to the dense local ids 1 to 78 that the switch
     * uses as case labels. SparseIntArray keeps its keys sorted and finds them by binary search,
     * so a lookup among 78 keys takes at most 7 comparisons.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(78);
    static {
        // Each put pairs one R.layout field with its local id, and every field appears once. A
        // repeated key would keep only the later value. The block runs once, when the class is
        // initialized, so the array is full before any getDataBinder call can read it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_activity_device_settings, LAYOUT_MODULE0077ACTIVITYDEVICESETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_activity_track_detail, LAYOUT_MODULE0077ACTIVITYTRACKDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_bottom_sheet_auto_scan_device, LAYOUT_MODULE0077BOTTOMSHEETAUTOSCANDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_bottom_sheet_single_choice_list, LAYOUT_MODULE0077BOTTOMSHEETSINGLECHOICELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_dialog_common, LAYOUT_MODULE0077DIALOGCOMMON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_dialog_select_year, LAYOUT_MODULE0077DIALOGSELECTYEAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_dialog_set_auto_lap_time, LAYOUT_MODULE0077DIALOGSETAUTOLAPTIME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_agnss_help, LAYOUT_MODULE0077FRAGMENTAGNSSHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_alert_sound, LAYOUT_MODULE0077FRAGMENTALERTSOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_altitude_calibration, LAYOUT_MODULE0077FRAGMENTALTITUDECALIBRATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_altitude_calibration_help, LAYOUT_MODULE0077FRAGMENTALTITUDECALIBRATIONHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_auto_lap, LAYOUT_MODULE0077FRAGMENTAUTOLAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_auto_page_turning, LAYOUT_MODULE0077FRAGMENTAUTOPAGETURNING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_battery_manage, LAYOUT_MODULE0077FRAGMENTBATTERYMANAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_binding_guide, LAYOUT_MODULE0077FRAGMENTBINDINGGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_create_sound, LAYOUT_MODULE0077FRAGMENTCREATESOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_data_manage, LAYOUT_MODULE0077FRAGMENTDATAMANAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_device_record, LAYOUT_MODULE0077FRAGMENTDEVICERECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_engineering_mode, LAYOUT_MODULE0077FRAGMENTENGINEERINGMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_fall_alert, LAYOUT_MODULE0077FRAGMENTFALLALERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_fall_alert_message, LAYOUT_MODULE0077FRAGMENTFALLALERTMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_fall_alert_push, LAYOUT_MODULE0077FRAGMENTFALLALERTPUSH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_gps_version_update, LAYOUT_MODULE0077FRAGMENTGPSVERSIONUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_lap_landscape, LAYOUT_MODULE0077FRAGMENTLAPLANDSCAPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_local_record, LAYOUT_MODULE0077FRAGMENTLOCALRECORD);
        // Each entry is independent of the others. Taking one out makes that layout look foreign
        // to this mapper even though its switch case and tag key remain.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_main_home, LAYOUT_MODULE0077FRAGMENTMAINHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_manual_calibration, LAYOUT_MODULE0077FRAGMENTMANUALCALIBRATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_msg_notification, LAYOUT_MODULE0077FRAGMENTMSGNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_pressure_test, LAYOUT_MODULE0077FRAGMENTPRESSURETEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_ride_record, LAYOUT_MODULE0077FRAGMENTRIDERECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_sensor, LAYOUT_MODULE0077FRAGMENTSENSOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_sensor_detail, LAYOUT_MODULE0077FRAGMENTSENSORDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_sensor_help, LAYOUT_MODULE0077FRAGMENTSENSORHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_sound_set, LAYOUT_MODULE0077FRAGMENTSOUNDSET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_strava_tips, LAYOUT_MODULE0077FRAGMENTSTRAVATIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_track_detail_chart, LAYOUT_MODULE0077FRAGMENTTRACKDETAILCHART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_track_detail_chart_tooltips, LAYOUT_MODULE0077FRAGMENTTRACKDETAILCHARTTOOLTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_track_detail_data, LAYOUT_MODULE0077FRAGMENTTRACKDETAILDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_track_detail_lap, LAYOUT_MODULE0077FRAGMENTTRACKDETAILLAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_track_detail_summary, LAYOUT_MODULE0077FRAGMENTTRACKDETAILSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_track_detail_summary_tooltips, LAYOUT_MODULE0077FRAGMENTTRACKDETAILSUMMARYTOOLTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_fragment_usage_help, LAYOUT_MODULE0077FRAGMENTUSAGEHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_group_device_info, LAYOUT_MODULE0077GROUPDEVICEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_group_ephemeris, LAYOUT_MODULE0077GROUPEPHEMERIS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_group_gps, LAYOUT_MODULE0077GROUPGPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_group_header, LAYOUT_MODULE0077GROUPHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_group_location, LAYOUT_MODULE0077GROUPLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_group_production, LAYOUT_MODULE0077GROUPPRODUCTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_group_record, LAYOUT_MODULE0077GROUPRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_group_sensor, LAYOUT_MODULE0077GROUPSENSOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_alert_sound, LAYOUT_MODULE0077ITEMALERTSOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_altitude_calibration, LAYOUT_MODULE0077ITEMALTITUDECALIBRATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_auto_lap, LAYOUT_MODULE0077ITEMAUTOLAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_auto_page_turning, LAYOUT_MODULE0077ITEMAUTOPAGETURNING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_bound_sensor, LAYOUT_MODULE0077ITEMBOUNDSENSOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_create_sound, LAYOUT_MODULE0077ITEMCREATESOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_create_sound_content, LAYOUT_MODULE0077ITEMCREATESOUNDCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_data_manage, LAYOUT_MODULE0077ITEMDATAMANAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_device_record, LAYOUT_MODULE0077ITEMDEVICERECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_fall_alert_message_data, LAYOUT_MODULE0077ITEMFALLALERTMESSAGEDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_fall_alert_message_group, LAYOUT_MODULE0077ITEMFALLALERTMESSAGEGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_gps_galaxy, LAYOUT_MODULE0077ITEMGPSGALAXY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_gps_load, LAYOUT_MODULE0077ITEMGPSLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_home_function, LAYOUT_MODULE0077ITEMHOMEFUNCTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_lap_landscape, LAYOUT_MODULE0077ITEMLAPLANDSCAPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_local_record, LAYOUT_MODULE0077ITEMLOCALRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_location_record, LAYOUT_MODULE0077ITEMLOCATIONRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_pressure_test, LAYOUT_MODULE0077ITEMPRESSURETEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_record_month, LAYOUT_MODULE0077ITEMRECORDMONTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_record_overview, LAYOUT_MODULE0077ITEMRECORDOVERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_ride_record, LAYOUT_MODULE0077ITEMRIDERECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_scan_sensor, LAYOUT_MODULE0077ITEMSCANSENSOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_sensor_settings, LAYOUT_MODULE0077ITEMSENSORSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_set_alert_sound, LAYOUT_MODULE0077ITEMSETALERTSOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_item_track_detail_lap, LAYOUT_MODULE0077ITEMTRACKDETAILLAP);
        // The "items_" resource name must be spelled the same here, in the switch case for 76 and
        // in the InnerLayoutIdLookup key. Otherwise the lookups disagree about this layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_items_fall_alert_contacts, LAYOUT_MODULE0077ITEMSFALLALERTCONTACTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_no_data, LAYOUT_MODULE0077NODATA);
        // This is the last of the 78 puts, matching the capacity passed to the constructor.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solretro.module0077codetable.R.layout.module_0077_no_message, LAYOUT_MODULE0077NOMESSAGE);
    }
    /**
     * Builds the binding object for one inflated root view. The resource id becomes a local id; 0
     * means the layout is not one of these, and the method returns null so another mapper can be
     * asked. For a known layout the view must have a tag equal to that layout's "layout/..._0"
     * string, otherwise an exception is thrown instead of a binding returned. Example:
     * module_0077_dialog_common maps to 5, case 5 checks for "layout/module_0077_dialog_common_0",
     * and a match returns a new Module0077DialogCommonBindingImpl on that view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A missing key yields 0, so a layout id from elsewhere falls through to the final return
        // null without the view being touched.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known to belong here, so views of other layouts
            // are never asked for a tag by this mapper.
            final Object tag = view.getTag();
            // A null tag is reported with a plain RuntimeException. This is separate from the
            // IllegalArgumentException thrown inside each case when a tag is present but wrong.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The case is chosen by the resource id, never by the tag; the tag only confirms it.
            // Every local id from 1 to 78 has a case. A new constant with a lookup entry but no
            // case would skip the switch and return null as if the layout were foreign.
            switch(localizedLayoutId) {
                // Local id 1, reached from R.layout.module_0077_activity_device_settings. Every
                // case below repeats this shape: an exact tag check, then either construct or
                // throw. Each block ends in return or throw, so no case falls into the next.
                case  LAYOUT_MODULE0077ACTIVITYDEVICESETTINGS: {
                    // With the literal first, a tag of any type can be compared; a tag that is not
                    // a String just fails the match.
                    if ("layout/module_0077_activity_device_settings_0".equals(tag)) {
                        // A new binding object is built on every call and given the caller's
                        // component and view unchanged; this method keeps no reference to either
                        // afterwards.
                        return new com.solretro.module0077codetable.databinding.Module0077ActivityDeviceSettingsBindingImpl(component, view);
                    }
                    // A tag that is present but different is refused here rather than answered
                    // with null, so a mismatch shows up at once. The message names the layout and
                    // shows the received tag, which string concatenation renders through its
                    // toString.
                    throw new IllegalArgumentException("The tag for module_0077_activity_device_settings is invalid. Received: " + tag);
                }
                // Local id 2 for module_0077_activity_track_detail. This tag is the same string
                // InnerLayoutIdLookup uses as a key, so getLayoutId on it gives the resource id
                // that maps back to 2.
                case  LAYOUT_MODULE0077ACTIVITYTRACKDETAIL: {
                    if ("layout/module_0077_activity_track_detail_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ActivityTrackDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_activity_track_detail is invalid. Received: " + tag);
                }
                // Local id 3 for module_0077_bottom_sheet_auto_scan_device. Bottom sheet layouts
                // go through the same tag check as activity and fragment layouts; only the
                // expected string and the class differ.
                case  LAYOUT_MODULE0077BOTTOMSHEETAUTOSCANDEVICE: {
                    if ("layout/module_0077_bottom_sheet_auto_scan_device_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077BottomSheetAutoScanDeviceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_bottom_sheet_auto_scan_device is invalid. Received: " + tag);
                }
                // Local id 4 for module_0077_bottom_sheet_single_choice_list. Each case accepts
                // exactly one tag, so a tag from local id 3's layout fails here.
                case  LAYOUT_MODULE0077BOTTOMSHEETSINGLECHOICELIST: {
                    if ("layout/module_0077_bottom_sheet_single_choice_list_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077BottomSheetSingleChoiceListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_bottom_sheet_single_choice_list is invalid. Received: " + tag);
                }
                // Local id 5. R.layout.module_0077_dialog_common looks up to 5, the tag
                // "layout/module_0077_dialog_common_0" matches, and a
                // Module0077DialogCommonBindingImpl is returned.
                case  LAYOUT_MODULE0077DIALOGCOMMON: {
                    if ("layout/module_0077_dialog_common_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077DialogCommonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_dialog_common is invalid. Received: " + tag);
                }
                // Local id 6 for module_0077_dialog_select_year. String.equals is case-sensitive,
                // so a tag that differs only in letter case throws.
                case  LAYOUT_MODULE0077DIALOGSELECTYEAR: {
                    if ("layout/module_0077_dialog_select_year_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077DialogSelectYearBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_dialog_select_year is invalid. Received: " + tag);
                }
                // Local id 7. The tag for module_0077_dialog_set_auto_lap_time must contain the
                // full name with both the "layout/" prefix and the "_0" suffix; any shortened form
                // throws.
                case  LAYOUT_MODULE0077DIALOGSETAUTOLAPTIME: {
                    if ("layout/module_0077_dialog_set_auto_lap_time_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077DialogSetAutoLapTimeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_dialog_set_auto_lap_time is invalid. Received: " + tag);
                }
                // Local id 8, the first fragment layout. The class
                // Module0077FragmentAgnssHelpBindingImpl repeats the layout name in camel case, as
                // every other case does.
                case  LAYOUT_MODULE0077FRAGMENTAGNSSHELP: {
                    if ("layout/module_0077_fragment_agnss_help_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentAgnssHelpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_agnss_help is invalid. Received: " + tag);
                }
                // Local id 9 for module_0077_fragment_alert_sound. The layouts item_alert_sound
                // (51) and item_set_alert_sound (74) are separate, each with its own tag and
                // class.
                case  LAYOUT_MODULE0077FRAGMENTALERTSOUND: {
                    if ("layout/module_0077_fragment_alert_sound_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentAlertSoundBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_alert_sound is invalid. Received: " + tag);
                }
                // Local id 10. The tag for altitude_calibration_help starts with this layout's
                // name but is not equal to it, so it is rejected here and accepted only at local
                // id 11.
                case  LAYOUT_MODULE0077FRAGMENTALTITUDECALIBRATION: {
                    if ("layout/module_0077_fragment_altitude_calibration_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentAltitudeCalibrationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_altitude_calibration is invalid. Received: " + tag);
                }
                // Local id 11. Its tag ends in "_help_0", so a check on the start of the tag alone
                // could not tell it from local id 10; full equality does.
                case  LAYOUT_MODULE0077FRAGMENTALTITUDECALIBRATIONHELP: {
                    if ("layout/module_0077_fragment_altitude_calibration_help_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentAltitudeCalibrationHelpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_altitude_calibration_help is invalid. Received: " + tag);
                }
                // Local id 12 for module_0077_fragment_auto_lap. The layout item_auto_lap is
                // separate, at local id 53, with its own binding class.
                case  LAYOUT_MODULE0077FRAGMENTAUTOLAP: {
                    if ("layout/module_0077_fragment_auto_lap_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentAutoLapBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_auto_lap is invalid. Received: " + tag);
                }
                // Local id 13 for module_0077_fragment_auto_page_turning. It shares its name stem
                // with item_auto_page_turning at 54, but not its tag.
                case  LAYOUT_MODULE0077FRAGMENTAUTOPAGETURNING: {
                    if ("layout/module_0077_fragment_auto_page_turning_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentAutoPageTurningBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_auto_page_turning is invalid. Received: " + tag);
                }
                // Local id 14 for module_0077_fragment_battery_manage. As in every case, a wrong
                // tag raises IllegalArgumentException here, while a missing tag was already caught
                // with RuntimeException before the switch.
                case  LAYOUT_MODULE0077FRAGMENTBATTERYMANAGE: {
                    if ("layout/module_0077_fragment_battery_manage_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentBatteryManageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_battery_manage is invalid. Received: " + tag);
                }
                // Local id 15 for module_0077_fragment_binding_guide. Removing this block while
                // keeping its lookup entry would make this layout return null instead of a
                // binding.
                case  LAYOUT_MODULE0077FRAGMENTBINDINGGUIDE: {
                    if ("layout/module_0077_fragment_binding_guide_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentBindingGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_binding_guide is invalid. Received: " + tag);
                }
                // Local id 16. The layouts item_create_sound (56) and item_create_sound_content
                // (57) have tags that look alike but differ from this one, so only this exact
                // string passes.
                case  LAYOUT_MODULE0077FRAGMENTCREATESOUND: {
                    if ("layout/module_0077_fragment_create_sound_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentCreateSoundBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_create_sound is invalid. Received: " + tag);
                }
                // Local id 17 for module_0077_fragment_data_manage. The similarly named
                // item_data_manage is handled at local id 58.
                case  LAYOUT_MODULE0077FRAGMENTDATAMANAGE: {
                    if ("layout/module_0077_fragment_data_manage_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentDataManageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_data_manage is invalid. Received: " + tag);
                }
                // Local id 18 for module_0077_fragment_device_record, which is separate from
                // item_device_record at 59.
                case  LAYOUT_MODULE0077FRAGMENTDEVICERECORD: {
                    if ("layout/module_0077_fragment_device_record_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentDeviceRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_device_record is invalid. Received: " + tag);
                }
                // Local id 19 for module_0077_fragment_engineering_mode. The binding is
                // constructed only after the tag check passes, so a rejected view never gets a
                // binding object from this method.
                case  LAYOUT_MODULE0077FRAGMENTENGINEERINGMODE: {
                    if ("layout/module_0077_fragment_engineering_mode_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentEngineeringModeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_engineering_mode is invalid. Received: " + tag);
                }
                // Local id 20. The name fall_alert begins the tags for local ids 21 and 22 as
                // well, and exact equality keeps the three apart.
                case  LAYOUT_MODULE0077FRAGMENTFALLALERT: {
                    if ("layout/module_0077_fragment_fall_alert_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentFallAlertBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_fall_alert is invalid. Received: " + tag);
                }
                // Local id 21 for module_0077_fragment_fall_alert_message. The item layouts
                // fall_alert_message_data and fall_alert_message_group use 60 and 61.
                case  LAYOUT_MODULE0077FRAGMENTFALLALERTMESSAGE: {
                    if ("layout/module_0077_fragment_fall_alert_message_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentFallAlertMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_fall_alert_message is invalid. Received: " + tag);
                }
                // Local id 22 for module_0077_fragment_fall_alert_push, the last of the three
                // fall_alert fragment layouts.
                case  LAYOUT_MODULE0077FRAGMENTFALLALERTPUSH: {
                    if ("layout/module_0077_fragment_fall_alert_push_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentFallAlertPushBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_fall_alert_push is invalid. Received: " + tag);
                }
                // Local id 23. A bad tag here produces the message "The tag for
                // module_0077_fragment_gps_version_update is invalid. Received: " followed by the
                // tag.
                case  LAYOUT_MODULE0077FRAGMENTGPSVERSIONUPDATE: {
                    if ("layout/module_0077_fragment_gps_version_update_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentGpsVersionUpdateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_gps_version_update is invalid. Received: " + tag);
                }
                // Local id 24 for module_0077_fragment_lap_landscape. The layout
                // item_lap_landscape (65) is bound separately.
                case  LAYOUT_MODULE0077FRAGMENTLAPLANDSCAPE: {
                    if ("layout/module_0077_fragment_lap_landscape_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentLapLandscapeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_lap_landscape is invalid. Received: " + tag);
                }
                // Local id 25 for module_0077_fragment_local_record. The layouts item_local_record
                // (66) and item_location_record (67) differ from it and from each other.
                case  LAYOUT_MODULE0077FRAGMENTLOCALRECORD: {
                    if ("layout/module_0077_fragment_local_record_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentLocalRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_local_record is invalid. Received: " + tag);
                }
                // Local id 26 for module_0077_fragment_main_home. The same tag string is a key in
                // InnerLayoutIdLookup, so if the layout is renamed, both strings must change
                // together.
                case  LAYOUT_MODULE0077FRAGMENTMAINHOME: {
                    if ("layout/module_0077_fragment_main_home_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentMainHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_main_home is invalid. Received: " + tag);
                }
                // Local id 27 for module_0077_fragment_manual_calibration. It has no link to the
                // altitude_calibration ids 10, 11 and 52, despite the shared word.
                case  LAYOUT_MODULE0077FRAGMENTMANUALCALIBRATION: {
                    if ("layout/module_0077_fragment_manual_calibration_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentManualCalibrationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_manual_calibration is invalid. Received: " + tag);
                }
                // Local id 28 for module_0077_fragment_msg_notification. The abbreviated name is
                // matched exactly as written.
                case  LAYOUT_MODULE0077FRAGMENTMSGNOTIFICATION: {
                    if ("layout/module_0077_fragment_msg_notification_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentMsgNotificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_msg_notification is invalid. Received: " + tag);
                }
                // Local id 29 for module_0077_fragment_pressure_test. The layout
                // item_pressure_test follows at 68.
                case  LAYOUT_MODULE0077FRAGMENTPRESSURETEST: {
                    if ("layout/module_0077_fragment_pressure_test_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentPressureTestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_pressure_test is invalid. Received: " + tag);
                }
                // Local id 30 for module_0077_fragment_ride_record. The layout item_ride_record is
                // 71.
                case  LAYOUT_MODULE0077FRAGMENTRIDERECORD: {
                    if ("layout/module_0077_fragment_ride_record_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentRideRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_ride_record is invalid. Received: " + tag);
                }
                // Local id 31. The tag "layout/module_0077_fragment_sensor_0" is compared in full,
                // which keeps it apart from the sensor_detail and sensor_help tags at 32 and 33.
                case  LAYOUT_MODULE0077FRAGMENTSENSOR: {
                    if ("layout/module_0077_fragment_sensor_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentSensorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_sensor is invalid. Received: " + tag);
                }
                // Local id 32. This case is reached only when the resource id is
                // R.layout.module_0077_fragment_sensor_detail, because the local id comes from the
                // resource id, not from the tag.
                case  LAYOUT_MODULE0077FRAGMENTSENSORDETAIL: {
                    if ("layout/module_0077_fragment_sensor_detail_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentSensorDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_sensor_detail is invalid. Received: " + tag);
                }
                // Local id 33 for module_0077_fragment_sensor_help. If the tag names another
                // sensor layout, the resource id still selects this case and the mismatch throws.
                case  LAYOUT_MODULE0077FRAGMENTSENSORHELP: {
                    if ("layout/module_0077_fragment_sensor_help_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentSensorHelpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_sensor_help is invalid. Received: " + tag);
                }
                // Local id 34 for module_0077_fragment_sound_set. It is one of three sound-named
                // fragment layouts, with 9 and 16, each with its own tag.
                case  LAYOUT_MODULE0077FRAGMENTSOUNDSET: {
                    if ("layout/module_0077_fragment_sound_set_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentSoundSetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_sound_set is invalid. Received: " + tag);
                }
                // Local id 35. Its binding class name repeats the layout name in camel case, so
                // renaming the layout means changing the tag, the message and the class reference
                // together.
                case  LAYOUT_MODULE0077FRAGMENTSTRAVATIPS: {
                    if ("layout/module_0077_fragment_strava_tips_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentStravaTipsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_strava_tips is invalid. Received: " + tag);
                }
                // Local id 36 for module_0077_fragment_track_detail_chart. The six track_detail
                // fragment layouts take 36 to 41 in sorted name order.
                case  LAYOUT_MODULE0077FRAGMENTTRACKDETAILCHART: {
                    if ("layout/module_0077_fragment_track_detail_chart_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentTrackDetailChartBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_track_detail_chart is invalid. Received: " + tag);
                }
                // Local id 37. This tag and the one at 36 differ only by "_tooltips", so swapping
                // them between cases would reject both layouts.
                case  LAYOUT_MODULE0077FRAGMENTTRACKDETAILCHARTTOOLTIPS: {
                    if ("layout/module_0077_fragment_track_detail_chart_tooltips_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentTrackDetailChartTooltipsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_track_detail_chart_tooltips is invalid. Received: " + tag);
                }
                // Local id 38 for module_0077_fragment_track_detail_data, the third of the six
                // track_detail fragment layouts.
                case  LAYOUT_MODULE0077FRAGMENTTRACKDETAILDATA: {
                    if ("layout/module_0077_fragment_track_detail_data_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentTrackDetailDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_track_detail_data is invalid. Received: " + tag);
                }
                // Local id 39 for module_0077_fragment_track_detail_lap. The layout
                // item_track_detail_lap is 75 and builds Module0077ItemTrackDetailLapBindingImpl
                // instead.
                case  LAYOUT_MODULE0077FRAGMENTTRACKDETAILLAP: {
                    if ("layout/module_0077_fragment_track_detail_lap_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentTrackDetailLapBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_track_detail_lap is invalid. Received: " + tag);
                }
                // Local id 40 for module_0077_fragment_track_detail_summary. Its tooltips variant,
                // a separate layout, is 41.
                case  LAYOUT_MODULE0077FRAGMENTTRACKDETAILSUMMARY: {
                    if ("layout/module_0077_fragment_track_detail_summary_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentTrackDetailSummaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_track_detail_summary is invalid. Received: " + tag);
                }
                // Local id 41, the summary tooltips layout and the last of the track_detail
                // fragment ids.
                case  LAYOUT_MODULE0077FRAGMENTTRACKDETAILSUMMARYTOOLTIPS: {
                    if ("layout/module_0077_fragment_track_detail_summary_tooltips_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentTrackDetailSummaryTooltipsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_track_detail_summary_tooltips is invalid. Received: " + tag);
                }
                // Local id 42 for module_0077_fragment_usage_help, the last fragment layout; the
                // group layouts begin at 43.
                case  LAYOUT_MODULE0077FRAGMENTUSAGEHELP: {
                    if ("layout/module_0077_fragment_usage_help_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077FragmentUsageHelpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_fragment_usage_help is invalid. Received: " + tag);
                }
                // Local id 43, the first of eight group layouts (43 to 50). These go through the
                // same tag check and construction as the screen-level layouts.
                case  LAYOUT_MODULE0077GROUPDEVICEINFO: {
                    if ("layout/module_0077_group_device_info_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077GroupDeviceInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_group_device_info is invalid. Received: " + tag);
                }
                // Local id 44. R.layout.module_0077_group_ephemeris maps to 44, and only
                // "layout/module_0077_group_ephemeris_0" passes; any other tag throws with this
                // layout's name in the message.
                case  LAYOUT_MODULE0077GROUPEPHEMERIS: {
                    if ("layout/module_0077_group_ephemeris_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077GroupEphemerisBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_group_ephemeris is invalid. Received: " + tag);
                }
                // Local id 45 for module_0077_group_gps. The layouts item_gps_galaxy and
                // item_gps_load are 62 and 63.
                case  LAYOUT_MODULE0077GROUPGPS: {
                    if ("layout/module_0077_group_gps_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077GroupGpsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_group_gps is invalid. Received: " + tag);
                }
                // Local id 46 for module_0077_group_header. A tag that belongs to another group
                // layout still throws here, because each case checks only its own string.
                case  LAYOUT_MODULE0077GROUPHEADER: {
                    if ("layout/module_0077_group_header_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077GroupHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_group_header is invalid. Received: " + tag);
                }
                // Local id 47 for module_0077_group_location. The layout item_location_record (67)
                // shares the word but has its own id and tag.
                case  LAYOUT_MODULE0077GROUPLOCATION: {
                    if ("layout/module_0077_group_location_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077GroupLocationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_group_location is invalid. Received: " + tag);
                }
                // Local id 48 for module_0077_group_production. Like every case, it never returns
                // null once the id is known: it either builds or throws.
                case  LAYOUT_MODULE0077GROUPPRODUCTION: {
                    if ("layout/module_0077_group_production_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077GroupProductionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_group_production is invalid. Received: " + tag);
                }
                // Local id 49 for module_0077_group_record. The layouts item_record_month (69) and
                // item_record_overview (70) have their own cases.
                case  LAYOUT_MODULE0077GROUPRECORD: {
                    if ("layout/module_0077_group_record_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077GroupRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_group_record is invalid. Received: " + tag);
                }
                // Local id 50 for module_0077_group_sensor, the last group layout; item layouts
                // start at 51.
                case  LAYOUT_MODULE0077GROUPSENSOR: {
                    if ("layout/module_0077_group_sensor_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077GroupSensorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_group_sensor is invalid. Received: " + tag);
                }
                // Local id 51, the first item layout. Item bindings are built per view exactly
                // like fragment bindings, with a new object on each call.
                case  LAYOUT_MODULE0077ITEMALERTSOUND: {
                    if ("layout/module_0077_item_alert_sound_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemAlertSoundBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_alert_sound is invalid. Received: " + tag);
                }
                // Local id 52 for module_0077_item_altitude_calibration. It shares its name stem
                // with the fragment layouts at 10 and 11 but accepts neither of their tags.
                case  LAYOUT_MODULE0077ITEMALTITUDECALIBRATION: {
                    if ("layout/module_0077_item_altitude_calibration_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemAltitudeCalibrationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_altitude_calibration is invalid. Received: " + tag);
                }
                // Local id 53 for module_0077_item_auto_lap. Reaching it needs
                // R.layout.module_0077_item_auto_lap; the fragment_auto_lap id leads to 12
                // instead.
                case  LAYOUT_MODULE0077ITEMAUTOLAP: {
                    if ("layout/module_0077_item_auto_lap_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemAutoLapBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_auto_lap is invalid. Received: " + tag);
                }
                // Local id 54 for module_0077_item_auto_page_turning. A view tagged for the
                // fragment layout at 13 throws here.
                case  LAYOUT_MODULE0077ITEMAUTOPAGETURNING: {
                    if ("layout/module_0077_item_auto_page_turning_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemAutoPageTurningBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_auto_page_turning is invalid. Received: " + tag);
                }
                // Local id 55 for module_0077_item_bound_sensor. The layouts item_scan_sensor (72)
                // and item_sensor_settings (73) are separate.
                case  LAYOUT_MODULE0077ITEMBOUNDSENSOR: {
                    if ("layout/module_0077_item_bound_sensor_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemBoundSensorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_bound_sensor is invalid. Received: " + tag);
                }
                // Local id 56 for module_0077_item_create_sound. The "_content" variant is the
                // next id, 57.
                case  LAYOUT_MODULE0077ITEMCREATESOUND: {
                    if ("layout/module_0077_item_create_sound_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemCreateSoundBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_create_sound is invalid. Received: " + tag);
                }
                // Local id 57 for module_0077_item_create_sound_content. Its tag extends 56's name
                // by "_content", and only the full string is accepted.
                case  LAYOUT_MODULE0077ITEMCREATESOUNDCONTENT: {
                    if ("layout/module_0077_item_create_sound_content_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemCreateSoundContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_create_sound_content is invalid. Received: " + tag);
                }
                // Local id 58 for module_0077_item_data_manage. It shares its stem with
                // fragment_data_manage at 17 but not its tag.
                case  LAYOUT_MODULE0077ITEMDATAMANAGE: {
                    if ("layout/module_0077_item_data_manage_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemDataManageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_data_manage is invalid. Received: " + tag);
                }
                // Local id 59 for module_0077_item_device_record. The fragment layout with the
                // same stem is 18.
                case  LAYOUT_MODULE0077ITEMDEVICERECORD: {
                    if ("layout/module_0077_item_device_record_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemDeviceRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_device_record is invalid. Received: " + tag);
                }
                // Local id 60 for module_0077_item_fall_alert_message_data. With 61, it is one of
                // two item layouts under the fall_alert_message stem that the fragment at 21 also
                // uses.
                case  LAYOUT_MODULE0077ITEMFALLALERTMESSAGEDATA: {
                    if ("layout/module_0077_item_fall_alert_message_data_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemFallAlertMessageDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_fall_alert_message_data is invalid. Received: " + tag);
                }
                // Local id 61 for module_0077_item_fall_alert_message_group. The data and group
                // tags differ only in their last word.
                case  LAYOUT_MODULE0077ITEMFALLALERTMESSAGEGROUP: {
                    if ("layout/module_0077_item_fall_alert_message_group_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemFallAlertMessageGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_fall_alert_message_group is invalid. Received: " + tag);
                }
                // Local id 62 for module_0077_item_gps_galaxy. The tag must end in "_gps_galaxy_0"
                // exactly.
                case  LAYOUT_MODULE0077ITEMGPSGALAXY: {
                    if ("layout/module_0077_item_gps_galaxy_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemGpsGalaxyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_gps_galaxy is invalid. Received: " + tag);
                }
                // Local id 63 for module_0077_item_gps_load. It shares "item_gps_" with 62, so
                // only the full tag decides the match.
                case  LAYOUT_MODULE0077ITEMGPSLOAD: {
                    if ("layout/module_0077_item_gps_load_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemGpsLoadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_gps_load is invalid. Received: " + tag);
                }
                // Local id 64 for module_0077_item_home_function. A view with no tag fails with
                // RuntimeException before this case is reached, not with the
                // IllegalArgumentException below.
                case  LAYOUT_MODULE0077ITEMHOMEFUNCTION: {
                    if ("layout/module_0077_item_home_function_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemHomeFunctionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_home_function is invalid. Received: " + tag);
                }
                // Local id 65 for module_0077_item_lap_landscape, which shares its stem with
                // fragment_lap_landscape at 24.
                case  LAYOUT_MODULE0077ITEMLAPLANDSCAPE: {
                    if ("layout/module_0077_item_lap_landscape_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemLapLandscapeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_lap_landscape is invalid. Received: " + tag);
                }
                // Local id 66 for module_0077_item_local_record, which shares its stem with
                // fragment_local_record at 25.
                case  LAYOUT_MODULE0077ITEMLOCALRECORD: {
                    if ("layout/module_0077_item_local_record_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemLocalRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_local_record is invalid. Received: " + tag);
                }
                // Local id 67 for module_0077_item_location_record. Its name and local_record's
                // share a prefix, and exact equality keeps 66 and 67 apart.
                case  LAYOUT_MODULE0077ITEMLOCATIONRECORD: {
                    if ("layout/module_0077_item_location_record_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemLocationRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_location_record is invalid. Received: " + tag);
                }
                // Local id 68 for module_0077_item_pressure_test, which shares its stem with
                // fragment_pressure_test at 29.
                case  LAYOUT_MODULE0077ITEMPRESSURETEST: {
                    if ("layout/module_0077_item_pressure_test_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemPressureTestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_pressure_test is invalid. Received: " + tag);
                }
                // Local id 69 for module_0077_item_record_month. Its tag and 70's differ only
                // after "item_record_".
                case  LAYOUT_MODULE0077ITEMRECORDMONTH: {
                    if ("layout/module_0077_item_record_month_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemRecordMonthBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_record_month is invalid. Received: " + tag);
                }
                // Local id 70 for module_0077_item_record_overview.
                // Module0077ItemRecordOverviewBindingImpl is the only type this case can return.
                case  LAYOUT_MODULE0077ITEMRECORDOVERVIEW: {
                    if ("layout/module_0077_item_record_overview_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemRecordOverviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_record_overview is invalid. Received: " + tag);
                }
                // Local id 71 for module_0077_item_ride_record, which shares its stem with
                // fragment_ride_record at 30.
                case  LAYOUT_MODULE0077ITEMRIDERECORD: {
                    if ("layout/module_0077_item_ride_record_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemRideRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_ride_record is invalid. Received: " + tag);
                }
                // Local id 72 for module_0077_item_scan_sensor. With 55 and 73, it is one of three
                // item layouts named for sensors.
                case  LAYOUT_MODULE0077ITEMSCANSENSOR: {
                    if ("layout/module_0077_item_scan_sensor_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemScanSensorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_scan_sensor is invalid. Received: " + tag);
                }
                // Local id 73 for module_0077_item_sensor_settings. It comes after
                // item_scan_sensor (72) because the numbering follows sorted names, not any
                // grouping by meaning.
                case  LAYOUT_MODULE0077ITEMSENSORSETTINGS: {
                    if ("layout/module_0077_item_sensor_settings_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemSensorSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_sensor_settings is invalid. Received: " + tag);
                }
                // Local id 74 for module_0077_item_set_alert_sound. The layout item_alert_sound at
                // 51 is different, and its tag fails here.
                case  LAYOUT_MODULE0077ITEMSETALERTSOUND: {
                    if ("layout/module_0077_item_set_alert_sound_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemSetAlertSoundBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_set_alert_sound is invalid. Received: " + tag);
                }
                // Local id 75 for module_0077_item_track_detail_lap, the only item layout with the
                // track_detail stem; the fragment layout is 39.
                case  LAYOUT_MODULE0077ITEMTRACKDETAILLAP: {
                    if ("layout/module_0077_item_track_detail_lap_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemTrackDetailLapBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_item_track_detail_lap is invalid. Received: " + tag);
                }
                // Local id 76. This layout's name starts with "items_", and the tag, the constant
                // and Module0077ItemsFallAlertContactsBindingImpl all keep that spelling.
                case  LAYOUT_MODULE0077ITEMSFALLALERTCONTACTS: {
                    if ("layout/module_0077_items_fall_alert_contacts_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077ItemsFallAlertContactsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_items_fall_alert_contacts is invalid. Received: " + tag);
                }
                // Local id 77 for module_0077_no_data. A view inflated for no_message but looked
                // up with this id fails the check.
                case  LAYOUT_MODULE0077NODATA: {
                    if ("layout/module_0077_no_data_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077NoDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_no_data is invalid. Received: " + tag);
                }
                // Local id 78, the last case. Adding a layout means a new constant above 78, plus
                // a case here, a lookup entry and a tag key.
                case  LAYOUT_MODULE0077NOMESSAGE: {
                    if ("layout/module_0077_no_message_0".equals(tag)) {
                        return new com.solretro.module0077codetable.databinding.Module0077NoMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for module_0077_no_message is invalid. Received: " + tag);
                }
            }
        }
        // This line is reached only for a resource id absent from INTERNAL_LAYOUT_ID_LOOKUP, or
        // for a local id that has no case; null tells the caller this mapper has no binding for
        // the id.
        return null;
    }

    /**
     * Version of getDataBinder for a layout whose root is several views. It returns null for a
     * null or empty array, and for every layout id, known or not. For a known id it first requires
     * that the first view has a tag, throwing RuntimeException if not. No layout in this table
     * gets a binding from this method.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // This guard protects the views[0] read below, which would otherwise throw
        // ArrayIndexOutOfBoundsException on an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same lookup as the single-view method, so an id from elsewhere gives 0 and skips the
        // tag check.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; tags on the other views are never inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Both paths end here, so even a known layout with a tagged first view yields null.
        return null;
    }

    /**
     * The reverse of the switch: turns a root view's tag string back into the R.layout id. Null
     * tags and unknown tags give 0. Example: "layout/module_0077_no_data_0" returns
     * R.layout.module_0077_no_data, and passing that id to getDataBinder leads to local id 77 and
     * the same tag check.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 directly, the same result that a failed map lookup gives below.
        if (tag == null) {
            return 0;
        }
        // The first access here initializes InnerLayoutIdLookup and fills its 78 entries; later
        // calls only read the map.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so a missing key becomes 0
        // before the value is unboxed.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Gives the variable name for a binding variable id, from 0 ("_all") to 36 ("viewModel").
     * Negative ids, or ids above 36, return null because SparseArray.get gives null for a missing
     * key. The first call initializes InnerBrLookup.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // No fallback name is built, so callers receive null for an unknown id and must allow for
        // it.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns the mappers of the libraries whose layouts and variables this module builds on, so
     * they can be resolved alongside these. Each call creates a new list and three new mapper
     * objects; nothing is cached. The capacity of 3 matches the three adds, so the ArrayList never
     * grows.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        // The list order is the add order: the base adapters mapper first, then the two module
        // mappers.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.callatro.navigation.lib.DataBinderMapperImpl());
        result.add(new com.normevik.modulebase.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the id-to-name table used only by convertBrIdToString. Because it is a nested class
     * with its own static initializer, Java initializes it when sKeys is first touched, not when
     * DataBinderMapperImpl loads, so the table is never built if no name is asked for.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 37 equals the number of entries, ids 0 through 36.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(37);
        static {
            // Id 0 holds "_all"; ids 1 to 36 run through the variable names in sorted order, so a
            // new name inserted in the middle would shift every later id.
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
            // Example: convertBrIdToString(14) returns "item". The nearby ids 15 to 20 hold the
            // other "item"-prefixed names, each as a separate entry.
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
            // Example: convertBrIdToString(35) returns "value", and convertBrIdToString(37)
            // returns null because 36 is the last key.
            sKeys.put(35, "value");
            sKeys.put(36, "viewModel");
        }
    }

    /**
     * Tag-to-resource-id table used only by getLayoutId, and initialized on first access in the
     * same way as InnerBrLookup. Each key is the exact string that the matching switch case in
     * getDataBinder accepts, so a tag that getLayoutId resolves also passes the tag check for that
     * layout's case.
     */
    private static class InnerLayoutIdLookup {
        /**
         * With an initial capacity of 78, HashMap uses 128 buckets and a resize threshold of 96 at
         * the default load factor of 0.75, so the 78 puts never cause a rehash.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(78);
        static {
            // Keys are unique strings; a repeated key would replace the earlier resource id
            // without any error.
            sKeys.put("layout/module_0077_activity_device_settings_0", com.solretro.module0077codetable.R.layout.module_0077_activity_device_settings);
            sKeys.put("layout/module_0077_activity_track_detail_0", com.solretro.module0077codetable.R.layout.module_0077_activity_track_detail);
            sKeys.put("layout/module_0077_bottom_sheet_auto_scan_device_0", com.solretro.module0077codetable.R.layout.module_0077_bottom_sheet_auto_scan_device);
            sKeys.put("layout/module_0077_bottom_sheet_single_choice_list_0", com.solretro.module0077codetable.R.layout.module_0077_bottom_sheet_single_choice_list);
            sKeys.put("layout/module_0077_dialog_common_0", com.solretro.module0077codetable.R.layout.module_0077_dialog_common);
            sKeys.put("layout/module_0077_dialog_select_year_0", com.solretro.module0077codetable.R.layout.module_0077_dialog_select_year);
            sKeys.put("layout/module_0077_dialog_set_auto_lap_time_0", com.solretro.module0077codetable.R.layout.module_0077_dialog_set_auto_lap_time);
            sKeys.put("layout/module_0077_fragment_agnss_help_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_agnss_help);
            sKeys.put("layout/module_0077_fragment_alert_sound_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_alert_sound);
            sKeys.put("layout/module_0077_fragment_altitude_calibration_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_altitude_calibration);
            sKeys.put("layout/module_0077_fragment_altitude_calibration_help_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_altitude_calibration_help);
            sKeys.put("layout/module_0077_fragment_auto_lap_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_auto_lap);
            sKeys.put("layout/module_0077_fragment_auto_page_turning_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_auto_page_turning);
            sKeys.put("layout/module_0077_fragment_battery_manage_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_battery_manage);
            sKeys.put("layout/module_0077_fragment_binding_guide_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_binding_guide);
            sKeys.put("layout/module_0077_fragment_create_sound_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_create_sound);
            sKeys.put("layout/module_0077_fragment_data_manage_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_data_manage);
            sKeys.put("layout/module_0077_fragment_device_record_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_device_record);
            sKeys.put("layout/module_0077_fragment_engineering_mode_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_engineering_mode);
            sKeys.put("layout/module_0077_fragment_fall_alert_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_fall_alert);
            sKeys.put("layout/module_0077_fragment_fall_alert_message_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_fall_alert_message);
            sKeys.put("layout/module_0077_fragment_fall_alert_push_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_fall_alert_push);
            sKeys.put("layout/module_0077_fragment_gps_version_update_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_gps_version_update);
            sKeys.put("layout/module_0077_fragment_lap_landscape_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_lap_landscape);
            sKeys.put("layout/module_0077_fragment_local_record_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_local_record);
            sKeys.put("layout/module_0077_fragment_main_home_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_main_home);
            sKeys.put("layout/module_0077_fragment_manual_calibration_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_manual_calibration);
            sKeys.put("layout/module_0077_fragment_msg_notification_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_msg_notification);
            sKeys.put("layout/module_0077_fragment_pressure_test_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_pressure_test);
            sKeys.put("layout/module_0077_fragment_ride_record_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_ride_record);
            sKeys.put("layout/module_0077_fragment_sensor_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_sensor);
            sKeys.put("layout/module_0077_fragment_sensor_detail_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_sensor_detail);
            sKeys.put("layout/module_0077_fragment_sensor_help_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_sensor_help);
            sKeys.put("layout/module_0077_fragment_sound_set_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_sound_set);
            sKeys.put("layout/module_0077_fragment_strava_tips_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_strava_tips);
            sKeys.put("layout/module_0077_fragment_track_detail_chart_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_track_detail_chart);
            sKeys.put("layout/module_0077_fragment_track_detail_chart_tooltips_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_track_detail_chart_tooltips);
            sKeys.put("layout/module_0077_fragment_track_detail_data_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_track_detail_data);
            sKeys.put("layout/module_0077_fragment_track_detail_lap_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_track_detail_lap);
            sKeys.put("layout/module_0077_fragment_track_detail_summary_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_track_detail_summary);
            sKeys.put("layout/module_0077_fragment_track_detail_summary_tooltips_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_track_detail_summary_tooltips);
            sKeys.put("layout/module_0077_fragment_usage_help_0", com.solretro.module0077codetable.R.layout.module_0077_fragment_usage_help);
            sKeys.put("layout/module_0077_group_device_info_0", com.solretro.module0077codetable.R.layout.module_0077_group_device_info);
            sKeys.put("layout/module_0077_group_ephemeris_0", com.solretro.module0077codetable.R.layout.module_0077_group_ephemeris);
            sKeys.put("layout/module_0077_group_gps_0", com.solretro.module0077codetable.R.layout.module_0077_group_gps);
            sKeys.put("layout/module_0077_group_header_0", com.solretro.module0077codetable.R.layout.module_0077_group_header);
            sKeys.put("layout/module_0077_group_location_0", com.solretro.module0077codetable.R.layout.module_0077_group_location);
            sKeys.put("layout/module_0077_group_production_0", com.solretro.module0077codetable.R.layout.module_0077_group_production);
            sKeys.put("layout/module_0077_group_record_0", com.solretro.module0077codetable.R.layout.module_0077_group_record);
            sKeys.put("layout/module_0077_group_sensor_0", com.solretro.module0077codetable.R.layout.module_0077_group_sensor);
            sKeys.put("layout/module_0077_item_alert_sound_0", com.solretro.module0077codetable.R.layout.module_0077_item_alert_sound);
            sKeys.put("layout/module_0077_item_altitude_calibration_0", com.solretro.module0077codetable.R.layout.module_0077_item_altitude_calibration);
            sKeys.put("layout/module_0077_item_auto_lap_0", com.solretro.module0077codetable.R.layout.module_0077_item_auto_lap);
            sKeys.put("layout/module_0077_item_auto_page_turning_0", com.solretro.module0077codetable.R.layout.module_0077_item_auto_page_turning);
            sKeys.put("layout/module_0077_item_bound_sensor_0", com.solretro.module0077codetable.R.layout.module_0077_item_bound_sensor);
            sKeys.put("layout/module_0077_item_create_sound_0", com.solretro.module0077codetable.R.layout.module_0077_item_create_sound);
            sKeys.put("layout/module_0077_item_create_sound_content_0", com.solretro.module0077codetable.R.layout.module_0077_item_create_sound_content);
            sKeys.put("layout/module_0077_item_data_manage_0", com.solretro.module0077codetable.R.layout.module_0077_item_data_manage);
            sKeys.put("layout/module_0077_item_device_record_0", com.solretro.module0077codetable.R.layout.module_0077_item_device_record);
            sKeys.put("layout/module_0077_item_fall_alert_message_data_0", com.solretro.module0077codetable.R.layout.module_0077_item_fall_alert_message_data);
            sKeys.put("layout/module_0077_item_fall_alert_message_group_0", com.solretro.module0077codetable.R.layout.module_0077_item_fall_alert_message_group);
            sKeys.put("layout/module_0077_item_gps_galaxy_0", com.solretro.module0077codetable.R.layout.module_0077_item_gps_galaxy);
            sKeys.put("layout/module_0077_item_gps_load_0", com.solretro.module0077codetable.R.layout.module_0077_item_gps_load);
            sKeys.put("layout/module_0077_item_home_function_0", com.solretro.module0077codetable.R.layout.module_0077_item_home_function);
            sKeys.put("layout/module_0077_item_lap_landscape_0", com.solretro.module0077codetable.R.layout.module_0077_item_lap_landscape);
            sKeys.put("layout/module_0077_item_local_record_0", com.solretro.module0077codetable.R.layout.module_0077_item_local_record);
            sKeys.put("layout/module_0077_item_location_record_0", com.solretro.module0077codetable.R.layout.module_0077_item_location_record);
            sKeys.put("layout/module_0077_item_pressure_test_0", com.solretro.module0077codetable.R.layout.module_0077_item_pressure_test);
            sKeys.put("layout/module_0077_item_record_month_0", com.solretro.module0077codetable.R.layout.module_0077_item_record_month);
            sKeys.put("layout/module_0077_item_record_overview_0", com.solretro.module0077codetable.R.layout.module_0077_item_record_overview);
            sKeys.put("layout/module_0077_item_ride_record_0", com.solretro.module0077codetable.R.layout.module_0077_item_ride_record);
            sKeys.put("layout/module_0077_item_scan_sensor_0", com.solretro.module0077codetable.R.layout.module_0077_item_scan_sensor);
            sKeys.put("layout/module_0077_item_sensor_settings_0", com.solretro.module0077codetable.R.layout.module_0077_item_sensor_settings);
            sKeys.put("layout/module_0077_item_set_alert_sound_0", com.solretro.module0077codetable.R.layout.module_0077_item_set_alert_sound);
            sKeys.put("layout/module_0077_item_track_detail_lap_0", com.solretro.module0077codetable.R.layout.module_0077_item_track_detail_lap);
            // The "items_" spelling of this key must match the case for local id 76 letter for
            // letter, or getLayoutId and getDataBinder would disagree about this layout.
            sKeys.put("layout/module_0077_items_fall_alert_contacts_0", com.solretro.module0077codetable.R.layout.module_0077_items_fall_alert_contacts);
            sKeys.put("layout/module_0077_no_data_0", com.solretro.module0077codetable.R.layout.module_0077_no_data);
            // This last key completes the 78 entries, one for every LAYOUT_ constant, so every tag
            // the switch accepts can also be resolved here.
            sKeys.put("layout/module_0077_no_message_0", com.solretro.module0077codetable.R.layout.module_0077_no_message);
        }
    }
}
