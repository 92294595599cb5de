/*
 * Shows a device's share records in a RecyclerView, with each receiver's avatar, name and share
 * time. Delete taps are reported to an OnDeleteListener together with the row position and record
 * id. The owner sets dataList and the listener from outside. The adapter never removes items
 * itself, so after a delete the owner must update dataList and notify the adapter.
 */
package com.solretro.deviceshare.ui.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solretro.deviceshare.R
import com.normevik.httplib.device.Scooter.HttpDeviceShareBean
import com.normevik.modulebase.utils.GlideShowImgUtil
import com.normevik.modulebase.utils.TimeUtils

/**
 * A null dataList is treated as an empty list: getItemCount returns 0 and neither binding nor
 * delete taps touch it.
 */
class ShareAdapter(
    val context: Context,
    var dataList: MutableList<HttpDeviceShareBean>? = null
) : RecyclerView.Adapter<ShareAdapter.Holder>() {
    class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val ivAvatar: ImageView = v.findViewById(R.id.iv_avatar)
        val tvNickname: TextView = v.findViewById(R.id.tv_nickname)
        val tvTIme: TextView = v.findViewById(R.id.tv_time)
        val btnDelete: Button = v.findViewById(R.id.btn_delete)
    }

    var onDeleteListener: OnDeleteListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(context).inflate(R.layout.share_item_share_list, parent, false)
        // The click listener is attached once per holder and reads the list and listener at tap
        // time, so a listener set after the rows were created still receives taps.
        return Holder(v).also { holder ->
            holder.btnDelete.setOnClickListener {
                onDeleteListener?.also { onDeleteListener ->
                    dataList?.also { dataList ->
                        holder.bindingAdapterPosition.also { position ->
                            if (position in dataList.indices) {
                                onDeleteListener.onDelete(position, dataList[position].id)
                            }
                        }

                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        dataList?.also { dataList ->
            holder.bindingAdapterPosition.also {
                // The row is looked up by the holder's current binding position rather than by the
                // position parameter.
                dataList[it].run {
                    GlideShowImgUtil.showRoundImg(
                        context, R.drawable.svg_bg_circle_24,
                        "http://res.images.example/$receiveUserAvatars", holder.ivAvatar, 18
                    )
                    holder.tvNickname.text = context.getString(R.string.share_share_to, receiveUserName)
                    // The time is formatted with a slash date separator and followed by the
                    // localized share word, giving "<time> <share>".
                    holder.tvTIme.text = String.format("%s %s", TimeUtils.getTimeMinuteAll(createTime, "/"), context.getString(R.string.share_share))
                }
            }
        }
    }

    override fun getItemCount(): Int = dataList?.size ?: 0

    fun interface OnDeleteListener {
        fun onDelete(position: Int, id: Long)
    }
}
