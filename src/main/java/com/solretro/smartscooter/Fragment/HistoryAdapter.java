/*
 * Binds a list of rides to rows that show the location name, start time, distance, average speed
 * and riding time. Each stored value is converted from the ride's own unit into the display unit
 * the adapter holds. Tapping a row passes the ride at that position to the OnItemClick callback.
 * setList replaces the list and the unit together and redraws every row.
 */
package com.solretro.smartscooter.Fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.callatro.businesslib.ScooterUtils;
import com.solretro.smartscooter.R;
import com.normevik.greendaolib.bean.ElectricScooterData;
import com.normevik.modulebase.utils.TimeUtils;

import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    private Context context;
    private List<ElectricScooterData> list;//当前显示的数据列表
    /**
     * This is passed to ScooterUtils both to convert each value and to choose the unit labels.
     */
    private int unit;//当前显示的数据单位

    /**
     * 点击事件
     */
    public interface OnItemClick {
        /**
         * 点击事件
         */
        void onItem(ElectricScooterData data);
    }

    public HistoryAdapter(Context context, List<ElectricScooterData> list, int unit, OnItemClick onItemClick) {
        this.context = context;
        this.list = list;
        this.unit = unit;
        this.onItemClick = onItemClick;
        // The font is loaded once per adapter; each ViewHolder, being an inner class, applies it
        // to its distance text.
        typeface = Typeface.createFromAsset(context.getAssets(),
                "Oswald-Regular.ttf");
    }

    private Typeface typeface;
    private OnItemClick onItemClick;

    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_scooter_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryAdapter.ViewHolder holder, int position) {
        ElectricScooterData bean = list.get(position);
        // Without a name, the row is hidden, so a recycled holder never shows the previous ride's
        // location.
        if (bean.getTrackPointsName() != null) {
            holder.tv_local.setVisibility(View.VISIBLE);
            holder.tv_local.setText(bean.getTrackPointsName());
        } else {
            holder.tv_local.setVisibility(View.GONE);
        }
        //时间
        holder.tv_time.setText(TimeUtils.getTimeMin(bean.getCreateTime(), ":"));
        //距离，默认是1位小数
        holder.tv_distance.setText(String.format(Locale.US,"%.1f",ScooterUtils.UnitChange(unit, bean.getDistanceUnit(), bean.getDistance())));
        // The numbers above use Locale.US and %.1f so they always print with a decimal point and
        // one digit; for example, 3.25 is shown as "3.3".
        holder.tv_distance_unit.setText(ScooterUtils.getUnitStr(unit));

        //平均速度，默认是1位小数
        holder.tv_avg.setText(String.format(Locale.US,"%.1f %s",ScooterUtils.UnitChange(unit, bean.getDistanceUnit(), bean.getAvgSpeed()),ScooterUtils.getUnitSpeedStr(unit)));
        //骑行时间
        holder.tv_run_time.setText(TimeUtils.getTimeHMS(bean.getRidingTime()));

    }

    @Override
    public int getItemCount() {
        // The list has to be non-null, because the count is read from it directly.
        return this.list.size();
    }

    public List<ElectricScooterData> getList() {
        return list;
    }

    public void setList(List<ElectricScooterData> list, int unit) {
        this.list = list;
        this.unit = unit;
        // Every row is rebound, because both the data and the unit may have changed.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_local;
        private TextView tv_time;
        private TextView tv_distance ;
        private TextView tv_distance_unit ;
        private TextView tv_run_time ;
        private ConstraintLayout cl ;
        private TextView tv_avg;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            // Only the distance number uses the custom font.
            tv_distance.setTypeface(typeface);
            tv_local = itemView.findViewById(R.id.tv_local);
            tv_distance_unit = itemView.findViewById(R.id.tv_distance_unit);
            tv_run_time = itemView.findViewById(R.id.tv_run_time);
            tv_avg = itemView.findViewById(R.id.tv_avg);
            cl = itemView.findViewById(R.id.cl);
            // The whole row container takes the tap.
            cl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is resolved when the tap happens and read from the current
                    // list, so after setList a tap maps to the new data.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || position >= list.size()) {
                        return;
                    }
                    onItemClick.onItem(list.get(position));
                }
            });
        }
    }
}
