/*
 * Shows the firmware update list: version rows (type 0) with title, tip, version text and an
 * optional arrow, and step rows (type 1) numbered by their position, whose icon follows the step
 * status (waiting, running, done).
 */
package com.solretro.smartscooter.Ota;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solretro.smartscooter.R;

import java.util.List;

public class OtaAdapter extends RecyclerView.Adapter<OtaAdapter.ViewHolder> {
    private final Context context;
    private final List<OtaBean> list;

    public OtaAdapter(Context context, List<OtaBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.adapter_scooter_ota_step : R.layout.adapter_scooter_ota;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OtaBean bean = list.get(position);
        if (bean.getType() == 1) {
            holder.tvTitle.setText(context.getString(R.string.electric_scooter_ota_app_update_content_step) + " " + position);
            holder.pbRight.setVisibility(bean.getStepStatus() == 1 ? View.VISIBLE : View.GONE);
            holder.ivRight.setVisibility(bean.getStepStatus() == 1 ? View.GONE : View.VISIBLE);
            holder.ivRight.setImageResource(bean.getStepStatus() == 2 ? R.mipmap.electric_scoote_about_device_ota_done
                    : R.mipmap.electric_scoote_about_device_ota_arrow);
            holder.ivRight.setAlpha(bean.getStepStatus() == 2 ? 1f : 0.3f);
            return;
        }
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTip.setVisibility(TextUtils.isEmpty(bean.getTip()) ? View.GONE : View.VISIBLE);
        holder.tvTip.setText(bean.getTip());
        holder.tvTip.setTextColor(bean.getTipColor());
        holder.tvRight.setText(bean.getRight());
        holder.tvRight.setTextColor(bean.getRightColor());
        if (bean.getArrow() != 0) {
            holder.ivRight.setVisibility(View.VISIBLE);
            holder.ivRight.setImageResource(bean.getArrow());
        } else {
            holder.ivRight.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvTip;
        private final TextView tvRight;
        private final ImageView ivRight;
        private final ProgressBar pbRight;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTip = itemView.findViewById(R.id.tv_tip);
            tvRight = itemView.findViewById(R.id.tv_right);
            ivRight = itemView.findViewById(R.id.iv_right);
            pbRight = itemView.findViewById(R.id.pb_right);
        }
    }
}
