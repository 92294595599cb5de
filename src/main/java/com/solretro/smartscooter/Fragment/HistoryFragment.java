/*
 * Shows the ride history of one device. It reads the days that have records, builds one histogram
 * bar per day from that day's total distance, and fills the list below with that day's rides when
 * the histogram reports a selected bar. The device id arrives through newInstance arguments,
 * initData loads once, and getData can be called again to reload. Tapping a ride opens either the
 * plain detail screen or, for geojson tracks of type 3, a route detail screen.
 */
package com.solretro.smartscooter.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callatro.businesslib.SPScooter;
import com.callatro.businesslib.ScooterUtils;
import com.solretro.smartscooter.R;
import com.solretro.smartscooter.ScooterDetailDataActivity;
import com.solretro.smartscooter.view.AboutScrollHistogram;
import com.solretro.smartscooter.view.ScrollBean;
import com.normevik.greendaolib.bean.ElectricScooterData;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HistoryFragment extends BaseFragment implements AboutScrollHistogram.onScrollListener ,
        HistoryAdapter.OnItemClick{

    /**
     * A track point equal to this string is treated like an empty track.
     */
    public static final String EMPTY_DATA = "{}";
    private long deviceId;
    private TextView tv_noData;
    private LinearLayout ll_data;
    private AboutScrollHistogram slh;
    private RecyclerView recyclerView;
    private HistoryAdapter historyAdapter;
    private Intent intent;
    /**
     * Maps each day string to that day's rides; getData fills it and selected reads from it.
     */
    private HashMap<String, List<ElectricScooterData>> hashMap;
    private List<ElectricScooterData> allDay;
    /**
     * Holds the largest daily total in metric units, and sets the histogram's value range.
     */
    private float max;
    private List<ScrollBean> scrollBeanList;
    /**
     * Display unit, read again from SPScooter on every load.
     */
    private int unit = 0;
    private TextView tv_title;
    private ImageView ivRideRecordTitle;

    public HistoryFragment(){
        LayoutId = R.layout.fragment_scooter_history;
    }

    public static HistoryFragment newInstance(long deviceId) {
        Bundle args = new Bundle();
        // initData reads this key back, with -1 as its default.
        args.putLong("device_id", deviceId);
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void findView(View view) {

        ScreenUtil.hideStateBar(requireActivity().getWindow());
        ScreenUtil.setBlackStateBar(requireActivity().getWindow());

        tv_noData = view.findViewById(R.id.tv_noData);
        ll_data = view.findViewById(R.id.ll_data);
        slh = view.findViewById(R.id.slh);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        tv_title = view.findViewById(R.id.tv_title);
        ivRideRecordTitle = view.findViewById(R.id.iv_ride_record_title);
        ivRideRecordTitle.setOnClickListener(this);
        ScreenUtil.setMarginTop(tv_title);
    }

    @Override
    protected void initData() {
        // Without arguments, there is no device id and nothing is loaded.
        if (getArguments() == null) {
            return;
        }
        deviceId = getArguments().getLong("device_id", -1);
        getData();
    }

    public void getData() {
        // Returns early until the fragment is attached and its views exist.
        if (getContext() == null || slh == null) {
            return;
        }

        unit = SPScooter.getInstance().getUnitMode();
        allDay = DBHelper.getDbElectricScooterHelper().getElectricScooterDataByDay(deviceId);
        // When there are no days, the fragment switches to the no-data text and stops, leaving the
        // histogram as it was.
        if (allDay == null || allDay.size() <= 0) {
            if (tv_noData.getVisibility() == View.GONE) {
                tv_noData.setVisibility(View.VISIBLE);
                ll_data.setVisibility(View.GONE);
            }
            return;
        }

        // Visibility is switched only when it actually changes.
        if (tv_noData.getVisibility() == View.VISIBLE) {
            tv_noData.setVisibility(View.GONE);
            ll_data.setVisibility(View.VISIBLE);
        }
        // The map and list are reused across reloads and cleared instead of being replaced.
        if (hashMap == null) {
            hashMap = new HashMap<>();
        } else
            hashMap.clear();
        if (scrollBeanList == null) {
            scrollBeanList = new ArrayList<>();
        } else
            scrollBeanList.clear();
        max = 0;

        for (int i = 0; i < allDay.size(); i++) {
            String day = allDay.get(i).getTimeAllDate();
            // Days with no rides are skipped, and each bar keeps its index i in allDay, which
            // selected relies on.
            List<ElectricScooterData> info = DBHelper.getDbElectricScooterHelper().getElectricScooterData(deviceId, day);
            if (info == null || info.isEmpty()) {
                continue;
            }
            hashMap.put(day, info);
            float sumNumber = 0;
            for (ElectricScooterData bean : info) {
                // Totals are summed in metric units so that days compare on one scale; for
                // example, rides of 1.2 and 3.0 give 4.2.
                sumNumber += ScooterUtils.UnitChange(ScooterUtils.UNITMETRIC, bean.getDistanceUnit(), bean.getDistance());
            }
            if (sumNumber >= max) {
                max = sumNumber;//当前最大值
            }
            // A bar keeps the metric total for its height, but its label is converted to the
            // display unit with one decimal.
            ScrollBean scrollBean = new ScrollBean(i, info.get(0).getCreateTime(), sumNumber,
                    day, String.format(Locale.US,"%.1f",ScooterUtils.UnitChange(unit,
                        ScooterUtils.UNITMETRIC, sumNumber)));
            scrollBeanList.add(scrollBean);
        }

        // The upper bound is scaled from max; for example, a max of 4.2 gives 52.
        slh.setValueRange(max * 10 + 10, 0);
        // The listener is attached before the bars are handed over.
        slh.setOnScrollListener(this);
        slh.setList(scrollBeanList);
    }

    @Override
    protected void OnclickEvent(int id) {
        if(id == R.id.iv_ride_record_title){
            // The title icon acts as a back button and closes the hosting activity.
            requireActivity().finish();
        }
    }

    @Override
    public void selected(int position) {
        // The position is the bar index, which equals the allDay index used when the bars were
        // built.
        if (position < allDay.size()) {
            List<ElectricScooterData> info = hashMap.get(allDay.get(position).getTimeAllDate());
            // The adapter is created on the first selection and reused for later ones through
            // setList.
            if (historyAdapter == null) {
                historyAdapter = new HistoryAdapter(getContext(), info, unit, this);
                recyclerView.setAdapter(historyAdapter);
            } else
                historyAdapter.setList(info, unit);
        }
    }

    @Override
    public void onItem(ElectricScooterData data) {
        if(data == null){
            return;
        }
        String trackPoint = data.getTrackPoint();

        // A ride with no usable geojson track opens the plain detail screen, which is keyed by the
        // ride's creation time.
        if(TextUtils.isEmpty(trackPoint) || EMPTY_DATA.equals(trackPoint)
                || !trackPoint.endsWith("geojson")){
            intent = new Intent(getContext(), ScooterDetailDataActivity.class);
            intent.putExtra("id", data.getCreateTime());
            startActivity(intent);
            return;
        }
        // trackType is a nullable Integer, so it is checked for null first; any geojson ride of
        // another type gets no action.
        if(data.getTrackType()!=null && 3 == data.getTrackType()){
            ARouter.getInstance().build("/navigation/RideRecordDetailActivity").withLong("dataId", data.getCreateTime()).navigation();

        }
    }

    @Override
    protected void uiHandlerMessage(Message msg) {

    }
}
