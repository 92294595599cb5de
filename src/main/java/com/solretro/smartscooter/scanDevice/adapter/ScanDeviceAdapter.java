/*
 * Shows the devices found by a scan as a RecyclerView list, each row with the device name, MAC, an
 * icon and a signal bar. The adapter keeps the caller's list and reads it only at bind time, so
 * the caller must notify the adapter after changing it. Row taps go from the view holder to
 * OnItemClickListener as a position.
 */
package com.solretro.smartscooter.scanDevice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callatro.businesslib.ScanDevicesBean;
import com.solretro.smartscooter.R;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.widget.SignalProgressBar;

import java.util.List;

public class ScanDeviceAdapter extends RecyclerView.Adapter<ScanDeviceAdapter.ScanDeviceViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<ScanDevicesBean> mList;

    /**
     * The list is kept by reference, not copied, and may be null; getItemCount then reports an
     * empty list.
     */
    public ScanDeviceAdapter(Context context, List<ScanDevicesBean> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        mList = list;
    }

    @Override
    public ScanDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(com.solretro.smartscooter.R.layout.item_scooter_scan_device, parent, false);
        return new ScanDeviceViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(ScanDeviceViewHolder holder, int position) {
        ScanDevicesBean scanDevicesBean = mList.get(position);
        holder.name.setText(scanDevicesBean.getDeviceName());
        holder.mac.setText(scanDevicesBean.getMac());
        // Passes both a default image chosen from the device type and the bean's icon URL to the
        // image helper.
        GlideShowImgUtil.showDefaultImg(context, DeviceTypeUtils.getDeviceBindImage(scanDevicesBean.getType()), scanDevicesBean.getIconurl(), holder.img_icon);
        holder.signalProgressBar.setValue(getdb(scanDevicesBean.getBledb()));
    }

    /**
     * Maps a signal reading to a bar level from 5 down to 1 in steps of 18 on its absolute value,
     * so the sign is ignored. For example, -70 gives 70, which is not below 66 but is below 84, so
     * the level is 3; -40 gives 5, and anything from 102 up gives 1.
     */
    private int getdb(int db) {
        if (Math.abs(db) < 48) {
            return 5;
        } else if (Math.abs(db) < 66) {
            return 4;
        } else if (Math.abs(db) < 84) {
            return 3;
        } else if (Math.abs(db) < 102) {
            return 2;
        } else
            return 1;
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    class ScanDeviceViewHolder extends RecyclerView.ViewHolder {
        TextView name, mac;
        ImageView img_icon;
        SignalProgressBar signalProgressBar;

        public ScanDeviceViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            // getLayoutPosition is read at click time, so the listener gets the row's current
            // position even if rows moved after binding.
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(getLayoutPosition());
                }
            });
            name = itemView.findViewById(com.solretro.smartscooter.R.id.item_device_name);
            mac = itemView.findViewById(com.solretro.smartscooter.R.id.item_device_mac);
            img_icon = itemView.findViewById(com.solretro.smartscooter.R.id.item_device_icon);
            signalProgressBar = itemView.findViewById(com.solretro.smartscooter.R.id.itme_device_db);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
