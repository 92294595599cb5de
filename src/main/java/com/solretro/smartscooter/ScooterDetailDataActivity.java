/*
 * Shows one stored ride record. onCreate reads the record id from the launching intent and loads
 * matching rows from the database. When at least one exists, it fills the distance, speeds, riding
 * time, date and place from the first row, converting values into the user's unit mode from
 * SPScooter. The back icon closes the screen, and the window bar styling is applied last.
 */
package com.solretro.smartscooter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callatro.businesslib.SPScooter;
import com.callatro.businesslib.ScooterUtils;
import com.normevik.greendaolib.bean.ElectricScooterData;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.BaseLanguageActivity;
import com.normevik.modulebase.utils.ScreenUtil;
import com.normevik.modulebase.utils.TimeUtils;

import java.util.List;
import java.util.Locale;

public class ScooterDetailDataActivity extends BaseLanguageActivity {
    private ImageView iv_back;
    private long recordId;
    private TextView tv_avg_speed_value;
    private TextView tv_avg_speed_value_unit;
    private TextView tv_local;
    private TextView tv_max_speed_value;
    private TextView tv_max_speed_value_unit;
    private TextView tv_run_time_value;
    private TextView tv_time;
    private TextView tv_unit;
    private TextView tv_value;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The typeface is loaded before the layout so it can be applied to the numeric views once
        // data is found.
        this.typeface = Typeface.createFromAsset(getAssets(), "Oswald-Light-TTF.sfd.ttf");
        setContentView(R.layout.activity_scooter_detail);
        this.iv_back = (ImageView) findViewById(R.id.iv_back);
        this.tv_time = (TextView) findViewById(R.id.tv_time);
        this.tv_value = (TextView) findViewById(R.id.tv_value);
        this.tv_unit = (TextView) findViewById(R.id.tv_unit);
        this.tv_local = (TextView) findViewById(R.id.tv_local);
        this.tv_run_time_value = (TextView) findViewById(R.id.tv_run_time_value);
        this.tv_avg_speed_value = (TextView) findViewById(R.id.tv_avg_speed_value);
        this.tv_avg_speed_value_unit = (TextView) findViewById(R.id.tv_avg_speed_value_unit);
        this.tv_max_speed_value_unit = (TextView) findViewById(R.id.tv_max_speed_value_unit);
        this.tv_max_speed_value = (TextView) findViewById(R.id.tv_max_speed_value);
        // Falls back to 0 when the intent has no id extra.
        this.recordId = getIntent().getLongExtra("id", 0L);
        List<ElectricScooterData> electricScooterData = DBHelper.getDbElectricScooterHelper().getElectricScooterData(this.recordId);
        // With a null or empty result, the views keep their layout defaults and only the back
        // button and bar styling are set up.
        if (electricScooterData != null && electricScooterData.size() > 0) {
            this.tv_value.setTypeface(this.typeface);
            this.tv_avg_speed_value.setTypeface(this.typeface);
            this.tv_max_speed_value.setTypeface(this.typeface);
            this.tv_run_time_value.setTypeface(this.typeface);
            // Only the first row is shown, even if the query returns several.
            ElectricScooterData electricScooterData2 = electricScooterData.get(0);
            // A record without a place name has its location view's visibility changed instead of
            // showing text.
            if (electricScooterData2.getTrackPointsName() != null) {
                this.tv_local.setText(electricScooterData2.getTrackPointsName());
            } else {
                this.tv_local.setVisibility(8);
            }
            // One unit mode is used for the distance and both speeds, so their values match the
            // unit labels set below.
            int unitMode = SPScooter.getInstance().getUnitMode();
            this.tv_time.setText(TimeUtils.getTimeMinuteAll(electricScooterData2.getCreateTime()));
            // The value is converted from the record's own distance unit to the chosen mode, then
            // printed with one decimal under Locale.US so the separator is always a dot; 12.34
            // becomes 12.3.
            this.tv_value.setText(String.format(Locale.US, "%.1f", Float.valueOf(ScooterUtils.UnitChange(unitMode, electricScooterData2.getDistanceUnit(), electricScooterData2.getDistance()))));
            this.tv_unit.setText(ScooterUtils.getUnitStr(unitMode));
            // Average and maximum speed share one unit label string.
            String unitSpeedStr = ScooterUtils.getUnitSpeedStr(unitMode);
            this.tv_avg_speed_value_unit.setText(unitSpeedStr);
            this.tv_max_speed_value_unit.setText(unitSpeedStr);
            this.tv_avg_speed_value.setText(String.format(Locale.US, "%.1f", Float.valueOf(ScooterUtils.UnitChange(unitMode, electricScooterData2.getDistanceUnit(), electricScooterData2.getAvgSpeed()))));
            this.tv_max_speed_value.setText(String.format(Locale.US, "%.1f", Float.valueOf(ScooterUtils.UnitChange(unitMode, electricScooterData2.getDistanceUnit(), electricScooterData2.getMaxSpeed()))));
            // Riding time is passed to TimeUtils as an int to produce hour-minute-second text.
            this.tv_run_time_value.setText(TimeUtils.getTimeHMS(electricScooterData2.getRidingTime().intValue()));
        }
        this.iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScooterDetailDataActivity.this.finish();
            }
        });
        // Runs after setContentView, so the window and the back icon already exist.
        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(this.iv_back);
    }
}
