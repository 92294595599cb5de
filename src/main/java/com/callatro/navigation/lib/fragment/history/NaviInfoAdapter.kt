/*
 * RecyclerView adapter that shows one row per saved navigation entry, with the start label fixed
 * to the current-location string and the end label taken from endLocation. Clicks are passed back
 * through onItemClickListener as the row position. The caller owns dataList and has to notify the
 * adapter after it replaces or changes that list.
 */
package com.callatro.navigation.lib.fragment.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.callatro.navigation.lib.R
import com.normevik.greendaolib.bean.ScooterNaviInfoData

class NaviInfoAdapter(
    var dataList: List<ScooterNaviInfoData>,
    var context: Context): RecyclerView.Adapter<NaviInfoAdapter.NaviInfoViewHolder>() {

    /**
     * Gets the bound row position; it must be set before any row is clicked, or the call below
     * throws.
     */
    var onItemClickListener: ((Int) -> Unit)? = null

    inner class NaviInfoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var tvStartLocation: TextView =
            itemView.findViewById(R.id.tv_item_search_his_start_location)
        var tvEndLocation: TextView =
            itemView.findViewById(R.id.tv_item_search_his_end_location)
        var cons_item_search_item =
            itemView.findViewById<ConstraintLayout>(R.id.cons_item_search_item)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NaviInfoViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_search_his, parent, false)
        return NaviInfoViewHolder(view)
    }

    override fun onBindViewHolder(holder: NaviInfoViewHolder, position: Int) {
            // Every row uses the same start text, whatever the entry holds.
            holder.tvStartLocation.text = context.getString(R.string.navi_my_location)
        holder.tvEndLocation.text = dataList[position].endLocation

        // A new listener is set on each bind, capturing the position at bind time.
        holder.cons_item_search_item.setOnClickListener {
            onItemClickListener!!.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        // Follows dataList directly, so any change to that list needs a notify call to keep the
        // rows in step.
        return dataList.size
    }
    }
