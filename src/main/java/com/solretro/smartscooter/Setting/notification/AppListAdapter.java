/*
 * Binds a list of app notification records to RecyclerView rows, each with an icon, a name and an
 * on/off switch. A user tap on a switch is reported through the listener with the row position and
 * the new state; the adapter never changes the record itself. A shared master flag set by setSwAll
 * decides whether every row is usable or dimmed. Callers must call notifyDataSetChanged after
 * setSwAll or setDataList, because neither refreshes the rows.
 */
package com.solretro.smartscooter.Setting.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solretro.smartscooter.R;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {

    private String TAG = AppListAdapter.class.getName();
    private List<AppInfoImgBean> mList;
    private OnItemClickListener mListener;
    private Context mContext;

    /**
     * False by default, so all rows start dimmed and unclickable until setSwAll(true) is called.
     */
    private boolean mSwAll = false;

    public interface OnItemClickListener {
        /**
         * item点击
         *
         * @param position 位置
         * @param isChecked true：开，false：关
         */
        void onItemClick(int position, boolean isChecked);
    }

    /**
     * Swaps only the list reference; no refresh is triggered here.
     */
    public void setDataList(List<AppInfoImgBean> list) {
        mList = list;
    }

    public AppListAdapter(Context context, List<AppInfoImgBean> list, OnItemClickListener onItemClickListener) {
        mList = list;
        mListener = onItemClickListener;
        mContext = context;
    }

    @NonNull
    @Override
    public AppListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_notification, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppListAdapter.Holder holder, int position) {
        AppInfoImgBean bean = mList.get(position);
        // Runs before the new listener is attached, so on a recycled row this programmatic change
        // reaches the previous listener, which ignores it because the switch is not pressed.
        holder.sw_notification.setChecked(bean.isStatus());
        // A null name or icon leaves whatever the recycled view showed last.
        if (bean.getAppName() != null) {
            holder.tv_notification_title.setText(bean.getAppName());
        }
        if (bean.getDrawable() != null) {
            holder.img_notification_logo.setImageDrawable(bean.getDrawable());
        }
        holder.sw_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Drops changes not made by the user's touch, such as setChecked during binding.
                if (!buttonView.isPressed()) {
                    return;
                }
                // position is the value captured at bind time, so it matches mList only while the
                // list is refreshed after every change.
                mListener.onItemClick(position, isChecked);
            }
        });
        if (mSwAll) {
            // With the master flag off, the switch cannot be clicked and the row is drawn at half
            // alpha with grey text.
            holder.sw_notification.setClickable(true);
            holder.tv_notification_title.setTextColor(ContextCompat.getColor(mContext, com.normevik.modulebase.R.color.blackTextColor));
            holder.itemView.setAlpha(1.0f);
        } else {
            holder.tv_notification_title.setTextColor(ContextCompat.getColor(mContext, com.normevik.modulebase.R.color.lightGrayTextColor));
            holder.sw_notification.setClickable(false);
            holder.itemView.setAlpha(0.5f);
        }
    }

    @Override
    public int getItemCount() {
        // mList must be non-null, whether it comes from the constructor or from setDataList.
        return mList.size();
    }

    public void setSwAll(boolean status) {
        mSwAll = status;
    }

    /**
     * 列表 Holder
     */
    public static class Holder extends RecyclerView.ViewHolder {

        private SwitchCompat sw_notification;
        private TextView tv_notification_title;

        private ImageView img_notification_logo;

        public Holder(@NonNull View itemView) {
            super(itemView);
            sw_notification = (SwitchCompat) itemView.findViewById(R.id.sw_notification);
            tv_notification_title = (TextView) itemView.findViewById(R.id.tv_notification_title);
            img_notification_logo = (ImageView) itemView.findViewById(R.id.img_notification_logo);

        }
    }


}
