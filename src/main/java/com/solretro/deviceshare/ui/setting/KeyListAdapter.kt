/*
 * RecyclerView adapter that shows keys as cards with a name, an ID and an icon and background
 * chosen by key type. Click listeners are attached once per holder in onCreateViewHolder. They
 * look up the item at click time through bindingAdapterPosition and pass card taps and delete taps
 * to OnViewListener with the index and KeyBean. A null dataList shows an empty list and makes
 * clicks do nothing. Callers who replace or change dataList must notify the adapter themselves.
 */
package com.solretro.deviceshare.ui.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.callatro.businesslib.KeyBean
import com.solretro.deviceshare.R
import com.solretro.deviceshare.util.getKeyDefaultName

class KeyListAdapter(
    val context: Context,
    var dataList: MutableList<KeyBean>? = null
) : RecyclerView.Adapter<KeyListAdapter.Holder>() {

    var onViewListener: OnViewListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.setting_item_key_list, parent, false)
        val holder = Holder(layout)
        // Listeners are set here rather than in onBindViewHolder, so each click reads the holder's
        // current position instead of a position captured at bind time.
        holder.clKeyCard.setOnClickListener {
            onClick(holder, holder.clKeyCard.id)
        }
        holder.btnDelete.setOnClickListener {
            onClick(holder, holder.btnDelete.id)
        }
        return holder
    }

    /**
     * The id is the clicked view's id and picks which OnViewListener method runs.
     */
    private fun onClick(holder: Holder, id: Int) {
        onViewListener?.let { onViewListener ->
            dataList?.let { dataList ->
                val index = holder.bindingAdapterPosition
                // bindingAdapterPosition is NO_POSITION (-1) while a holder is being removed or is
                // unbound; such clicks, and any index outside dataList, are ignored.
                if (index < 0 || index >= dataList.size) return
                val keyInfo = dataList[index]
                when (id) {
                    R.id.cl_key_card -> onViewListener.onItemClick(index, keyInfo)

                    R.id.cl_item_delete -> onViewListener.onDelete(index, keyInfo)

                }
            }
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {

        dataList?.let { dataList ->

            val keyInfo = dataList[position]

            holder.tvName.text = getName(keyInfo)
            // The label uses a full-width colon, so idNum "A1" shows as "ID：A1".
            holder.tvIdNum.text = "ID：${keyInfo.idNum}"

            val iconId: Int
            val bgId: Int

            // 1: 433 key, 3: NFC key, others: BLE key
            when (keyInfo.type) {
                1 -> {
                    iconId = R.drawable.morego_add_key_433_ic
                    bgId = R.drawable.morego_add_key_433_ic_bg
                }
                3 -> {
                    iconId = R.drawable.morego_add_key_nfc
                    bgId = R.drawable.morego_add_key_nfc_bg
                }
                else -> {
                    iconId = R.drawable.morego_add_key_ble_ic
                    bgId = R.drawable.morego_add_key_ble_ic_bg
                }
            }

            // Type 2 and any unlisted type fall into the BLE branch and get the BLE icon and
            // background.
            holder.clKeyCard.background = ContextCompat.getDrawable(context, bgId)
            holder.imgKeyType.setImageResource(iconId)
        }


    }


    /**
     * Returns the stored name unless it is null or empty. For example, a type 3 key with name ""
     * shows the default name for type 3.
     */
    private fun getName(keyInfo: KeyBean): String? {
        return if (!keyInfo.name.isNullOrEmpty()) {
            keyInfo.name
        } else {
            getKeyDefaultName(context, keyInfo.type)
        }
    }


    override fun getItemCount(): Int {
        // A null list counts as zero items.
        dataList?.let {
            return it.size
        }
        return 0
    }


    /**
     * Views are looked up once per holder; the !! makes a layout that lacks any of these ids fail
     * when the holder is created.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clKeyCard: ConstraintLayout = itemView.findViewById(R.id.cl_key_card)!!
        val imgKeyType: ImageView = itemView.findViewById(R.id.img_key_type)!!
        val tvName: TextView = itemView.findViewById(R.id.tv_key_name)!!
        val tvIdNum: TextView = itemView.findViewById(R.id.tv_key_id)!!
        val btnDelete: ConstraintLayout = itemView.findViewById(R.id.cl_item_delete)!!
    }


    /**
     * Implemented by the screen that owns the list; position is the adapter index at the time of
     * the click.
     */
    interface OnViewListener {
        fun onItemClick(position: Int, info: KeyBean)

        fun onDelete(position: Int, info: KeyBean)
    }


}
