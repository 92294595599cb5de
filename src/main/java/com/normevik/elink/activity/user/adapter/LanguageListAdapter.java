/*
 * Shows the strings of the language_array resource as a list and marks one row as chosen. The
 * chosen row is the index held in selectOk. Clicks report only the row position to the listener,
 * which decides what to do with it.
 */
package com.normevik.elink.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.normevik.elink.R;
import com.normevik.modulebase.widget.MyTextHintImage;

/**
 * @Description 语言选择列表
 */
public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder> {
    private OnItemClickListener listener;
    private String[] mList;
    private Context mContext;
    /**
     * Index into the array of the row shown as chosen. The default 0 marks the first language, and
     * a value outside the array marks no row.
     */
    private int selectOk = 0;

    public int getSelectOk() {
        return selectOk;
    }

    /**
     * This stores the index only. Rows that are already bound keep their icon until the caller
     * asks the adapter to rebind them.
     */
    public void setSelectOk(int selectOk) {
        this.selectOk = selectOk;
    }

    public LanguageListAdapter(OnItemClickListener listener, Context context) {
        // The list is loaded once from resources when the adapter is built, so it follows the
        // context's locale at that moment.
        mList = context.getResources().getStringArray(R.array.language_array);
        this.listener = listener;
        this.mContext = context;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_language_list, parent, false);
        return new LanguageViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        String strBean = mList[position];
        holder.mTvTitle.setTextTitle(strBean);

        // Every bind sets one of the two icons, so recycled rows never carry over the previous
        // row's chosen mark.
        if (selectOk == position) {
            holder.mTvTitle.setImageResource(com.normevik.modulebase.R.mipmap.elink_go_language_choose_on);
        } else {
            holder.mTvTitle.setImageResource(com.normevik.modulebase.R.mipmap.elink_go_language_choose_off);
        }
    }

    @Override
    public int getItemCount() {
        return mList.length;
    }

    static class LanguageViewHolder extends RecyclerView.ViewHolder {

        private MyTextHintImage mTvTitle;

        LanguageViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_nick_name);

            if (mTvTitle != null) {
                // The hint text of the shared row widget is switched off, so only the title and
                // the icon show.
                mTvTitle.setShowHint(false);
            }

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // This reports the adapter position at click time, not a language code. The
                    // listener maps it back through language_array.
                    listener.onItemClick(getLayoutPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int positon);
    }
}
