/*
 * Lists shareable devices by name and MAC address, with an on/off icon for each device's share
 * status. It reuses the family-member row layout. The adapter keeps the list it is given, so
 * changes the caller makes to that list show up after the caller refreshes the adapter. Row clicks
 * pass only the position back through OnItemClickListener, and the caller decides what to toggle.
 */
package com.normevik.elink.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevik.elink.R;
import com.normevik.elink.bean.ShareDeviceBean;

import java.util.List;

/**
 * @Description 分享设备列表
 */
public class ShareDeviceAdapter extends RecyclerView.Adapter<ShareDeviceAdapter.ShareDeviceViewHolder> {
    /**
     * This is the caller's list itself, not a copy, so its size and order decide getItemCount and
     * which bean each row shows.
     */
    private List<ShareDeviceBean> mList;
    private OnItemClickListener listener;
    private Context mContext;

    public ShareDeviceAdapter(List<ShareDeviceBean> list, OnItemClickListener listener, Context context) {
        mList = list;
        this.listener = listener;
        this.mContext = context;
    }

    @Override
    public ShareDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_family_people, parent, false);
        return new ShareDeviceViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(ShareDeviceViewHolder holder, int position) {
        ShareDeviceBean shareDeviceBean = mList.get(position);
        holder.mTvTitle.setText(shareDeviceBean.getDeviceName());
        // The MAC address goes in the hint line under the device name.
        holder.mTvTitleHint.setText(shareDeviceBean.getMacAddress());
        // Both branches set the icon, so a recycled row never keeps the status of a device shown
        // in it before.
        if (shareDeviceBean.isShareStatus()) {
            holder.mImgStatus.setImageResource(com.normevik.modulebase.R.mipmap.elink_go_setting_startup_on);
        } else {
            holder.mImgStatus.setImageResource(com.normevik.modulebase.R.mipmap.elink_go_setting_startup_off);
        }


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ShareDeviceViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgAvatar, mImgStatus;
        private TextView mTvTitle, mTvTitleHint;

        ShareDeviceViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            mImgAvatar = itemView.findViewById(R.id.img_item_family_people_avatar);
            // The row's trailing image is reused here as the share-status indicator.
            mImgStatus = itemView.findViewById(R.id.img_item_family_people_next);
            mTvTitle = itemView.findViewById(R.id.tv_item_family_people_title);
            mTvTitleHint = itemView.findViewById(R.id.tv_item_family_people_hint);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The layout position at click time is passed, and the caller looks up the
                        // bean in its own list at that index.
                        listener.onItemClick(getLayoutPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int positon);
    }
}
