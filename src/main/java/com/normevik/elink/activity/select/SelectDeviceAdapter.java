/*
 * Binds SelectDeviceItem rows into the vertical device-picker list. Each row shows an icon, a
 * title built from the name and MAC, and a selection mark that only the first row gets. A row tap
 * resolves the holder's current adapter position and passes that item to the OnItemClickListener
 * supplied by the activity. The adapter keeps the list reference it was given and reads it on
 * every bind, count and tap.
 */
package com.normevik.elink.activity.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solretro.module0077codetable.utils.ConstansKt;
import com.solretro.smartscooter.R;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.TextUtils;

import java.util.List;

public class SelectDeviceAdapter extends RecyclerView.Adapter<SelectDeviceAdapter.ViewHolder> {

    private final Context context;
    private final List<SelectDeviceItem> deviceList;
    private final OnItemClickListener onItemClickListener;


    public SelectDeviceAdapter(Context context, List<SelectDeviceItem> deviceList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.deviceList = deviceList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.adapter_scooter_select_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only position 0 gets the mark. Other rows use INVISIBLE so the row layout stays the
        // same, and both branches set visibility because holders are recycled.
        if (position == 0) {
            holder.iv_select.setVisibility(View.VISIBLE);
            holder.iv_select.setImageResource(R.mipmap.elink_go_select_device_on_bt);
        } else {
            holder.iv_select.setVisibility(View.INVISIBLE);
        }

        SelectDeviceItem selectDeviceItem = deviceList.get(position);
        // A null URL becomes an empty string before it reaches the image loader.
        String iconUrl = selectDeviceItem.getIconUrl() != null ? selectDeviceItem.getIconUrl() : "";
        // Type 119 items are drawn by loadCodeTableImageWithCache, keyed by device id and pid.
        // Every other type goes through GlideShowImgUtil with a default picture chosen from the
        // type.
        if (selectDeviceItem.getType() == 119) {
            //码表设备 显示码表图片
            ConstansKt.loadCodeTableImageWithCache(
                    context,
                    holder.iv_icon,
                    selectDeviceItem.getDeviceId(),
                    selectDeviceItem.getPid(),
                    null
            );
        } else {
            GlideShowImgUtil.showDefaultImg(context, DeviceTypeUtils.getDeviceBindImage(selectDeviceItem.getType()), iconUrl, holder.iv_icon);
        }

        // setTitleText builds the styled title from the device name and MAC, and it is set as is.
        CharSequence text = com.normevik.modulebase.utils.TextUtils.setTitleText(context, selectDeviceItem.getDeviceName(), context.getResources().getColor(com.normevik.modulebase.R.color.blackTextColor), 18, selectDeviceItem.getMac(), false, true);
        holder.tv_name.setText(text);
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_icon, iv_select;
        private TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_select = itemView.findViewById(R.id.iv_select);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while a row is being removed or
                    // before layout, so this check keeps deviceList.get from receiving -1.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItem(deviceList.get(position));
                    }
                }
            });
        }
    }

    /**
     * The hosting activity implements this to react to the tapped item.
     */
    public interface OnItemClickListener {
        void onItem(SelectDeviceItem deviceItem);
    }
}
