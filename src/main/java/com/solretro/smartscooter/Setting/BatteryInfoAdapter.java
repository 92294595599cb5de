/*
 * Binds the battery rows held in a SparseArray to a RecyclerView, one title and value pair per
 * row.
 */
package com.solretro.smartscooter.Setting;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solretro.smartscooter.R;

public class BatteryInfoAdapter extends RecyclerView.Adapter<BatteryInfoAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's array itself is kept, so rows the activity adds show up once it notifies the
     * adapter.
     */
    private SparseArray<BatteryItemInfo> dataList;

    public BatteryInfoAdapter(Context context, SparseArray<BatteryItemInfo> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_scooter_battery_info,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // valueAt maps the adapter position to the array index, so rows appear in ascending key
        // order rather than at their key values. With keys 0, 2 and 5, position 2 shows key 5.
        BatteryItemInfo itemInfo = dataList.valueAt(position);
        holder.tvTitle.setText(itemInfo.getTitle());
        holder.tvValue.setText(itemInfo.getValue());
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list.
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
