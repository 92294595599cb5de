/*
 * Lists saved Device records for the user to pick one. Each row shows the device icon and a name
 * line built from the device name and MAC, and only the first row carries the selected mark. A tap
 * hands the Device at that row straight to the listener rather than a position.
 */
package com.solretro.smartscooter.scanDevice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solretro.smartscooter.R;
import com.normevik.greendaolib.bean.Device;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.TextUtils;

import java.util.List;

public class SelectDeviceAdapter extends RecyclerView.Adapter<SelectDeviceAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<Device> deviceList;

    public SelectDeviceAdapter(Context context, List<Device> deviceList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.deviceList = deviceList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_scooter_select_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set visibility because holders are recycled, so a holder that once showed
        // row 0 must be reset. INVISIBLE rather than GONE keeps the mark's space, so every row
        // lines up.
        if (position == 0) {
            holder.iv_select.setVisibility(View.VISIBLE);
            holder.iv_select.setImageResource(R.mipmap.elink_go_select_device_on_bt);
        } else {
            holder.iv_select.setVisibility(View.INVISIBLE);
        }
        // A null icon URL becomes an empty string, so the image helper always gets a non-null URL.
        String imgUrl = "";
        if (deviceList.get(position).getIconUrl() != null) {
            imgUrl = deviceList.get(position).getIconUrl();
        }
        GlideShowImgUtil.showDefaultImg(context,
                DeviceTypeUtils.getDeviceBindImage(deviceList.get(position).getType()),
                imgUrl, holder.iv_icon);
        // Builds the name line from the device name and MAC, with the module's black text colour
        // and the fixed arguments 18, false and true.
        CharSequence text = TextUtils.setTitleText(context,
                deviceList.get(position).getDeviceName(),
                context.getResources().getColor(com.normevik.modulebase.R.color.blackTextColor),
                18, deviceList.get(position).getMac(), false, true);
        // The returned text is set as is, so any styling in it reaches the TextView.
        holder.tv_name.setText(text);

    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView iv_icon, iv_select;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_select = itemView.findViewById(R.id.iv_select);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the Device at the row's current layout position when clicked, so
                    // the listener gets the record itself.
                    onItemClickListener.onItem(deviceList.get(getLayoutPosition()));
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItem(Device device);
    }
}
