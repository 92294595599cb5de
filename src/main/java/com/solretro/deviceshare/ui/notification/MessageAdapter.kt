/*
 * Binds share-invitation messages to RecyclerView rows. Each row shows whether it is a key or
 * device share, whether the logged-in user sent or received it, its approval state and an unread
 * dot. Click handlers are set once per holder in onCreateViewHolder and find the current item by
 * bindingAdapterPosition at click time. They report agree and read events through OnItemListener,
 * and the adapter never changes the share data itself. Each MessageInfoBean keeps its expanded
 * state in showBottomStatus, so recycled rows restore it on rebind.
 */
package com.solretro.deviceshare.ui.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solretro.deviceshare.R
import com.solretro.deviceshare.bean.MessageInfoBean
import com.solretro.deviceshare.service.IDeviceShareService
import com.normevik.httplib.device.Scooter.HttpDeviceShareBean
import com.normevik.modulebase.utils.GlideShowImgUtil
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.TimeUtils

/**
 * dataList may be null, in which case getItemCount reports zero and clicks do nothing; it is a
 * public var, so replacing it needs an adapter notify to redraw.
 */
class MessageAdapter(val context:Context,var dataList: MutableList<MessageInfoBean>?=null) : RecyclerView.Adapter<MessageAdapter.Holder>() {

    /**
     * Optional: without a listener, Agree clicks are ignored and onRead is skipped, though the red
     * dot is still hidden on expand.
     */
    var onItemListener:OnItemListener?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.share_item_message_list, parent, false)
        val holder = Holder(inflate)
        // Because the handler outlives any one binding, the position is resolved per click; the
        // range check drops clicks while the row is being removed (NO_POSITION is -1) or after the
        // list has shrunk.
        holder.btnAgree.setOnClickListener {
            onItemListener?.also { it1 ->
                dataList?.also {it2->
                    holder.bindingAdapterPosition.takeIf { it in 0 until it2.size }?.let{
                        it1.onAgree(it,it2[it].shareBean)
                    }
                }
            }
        }
        // Toggles the detail section and the arrow rotation, and writes the result back to the
        // bean so onBindViewHolder reproduces it after recycling.
        holder.ivHide.setOnClickListener {
            dataList?.also { list ->
                holder.bindingAdapterPosition.takeIf { it in 0 until list.size }?.let{ position ->
                    list[position].apply {
                        if (!showBottomStatus){
                            holder.tvStatus.visibility = View.GONE
                            holder.groupBottom.visibility = View.VISIBLE
                            holder.ivHide.rotation = 180f
                            showBottomStatus = true
                        } else {
                            holder.tvStatus.visibility = View.VISIBLE
                            holder.groupBottom.visibility = View.GONE
                            holder.ivHide.rotation = 0f
                            showBottomStatus = false
                        }
                        //点击查看后，消除红点
                        if (holder.ivRedDot.visibility==View.VISIBLE){
                            // Checked before the dot is hidden below, so onRead fires only on the
                            // first toggle of an unread row, whether it expands or collapses.
                            onItemListener?.onRead(position,shareBean)
                        }
                    }
                }
            }
            // Hidden on the view only; the bean's read counters are untouched here, so a rebind
            // shows the dot again until the listener's owner updates readNum or readNumOfShare.
            holder.ivRedDot.visibility = View.GONE
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Reads the item at the holder's current adapter position; apply exposes the bean's time,
        // shareBean and showBottomStatus directly.
        dataList?.get(holder.bindingAdapterPosition)?.apply {
            val shareBean = shareBean
            // Only roles 1 (device) and 2 (key) set the icon and type label; any other value
            // leaves both as they were.
            when(shareBean.shareRole){
                IDeviceShareService.TYPE_SHARE_KEY->{
                    //钥匙分享
                    GlideShowImgUtil.showDefaultImg(context, R.drawable.morego_message_lock_ic,holder.ivDevice)
                    holder.tvType.text = context.getString(R.string.share_key_sharing)
                }
                IDeviceShareService.TYPE_SHARE_DEVICE->{
                    //设备分享
                    GlideShowImgUtil.showDefaultImgNoCache(context, com.normevik.modulebase.R.mipmap.morego_home_pic_3,"",holder.ivDevice)
                    holder.tvType.text = context.getString(R.string.share_device_sharing)
                }
            }
            holder.tvTime.text = TimeUtils.getTimeMinuteAll(time,"/")
            //判断发送者还是接收者
            val upState = shareBean.shareUserId == SP.getInstance().appUserId
            //未读红点处理
            if (upState && shareBean.readNumOfShare == 0) {
                // upState is true when the app user created the share. A sender's unread counter
                // is readNumOfShare and a receiver's is readNum, with 0 meaning unread. Example: a
                // receiver with readNum 0 sees the dot, while a sender with readNumOfShare 3 does
                // not.
                holder.ivRedDot.visibility = View.VISIBLE
            } else if (!upState && shareBean.readNum == 0){
                holder.ivRedDot.visibility = View.VISIBLE
            } else {
                holder.ivRedDot.visibility = View.GONE
            }
            //消息描述
            val subMessage = getSubMessage(upState,shareBean.shareRole)
            // Both the sender and receiver wording are formatted with receiveUserName.
            holder.tvMessage.text = context.getString(subMessage,shareBean.receiveUserName)
            val detailMessage = getDetailMessage(upState,shareBean.shareRole, shareBean.shareStatus)
            holder.tvDetail.text = context.getString(detailMessage)
            //是否批准同意状态
            when(shareBean.shareStatus){
                // Status 1 disables the Agree button and the collapsed status text so an approved
                // share cannot be agreed again.
                1->{
                    //已同意
                    holder.btnAgree.text = context.getString(R.string.share_message_approved)
                    holder.btnAgree.isEnabled = false
                    holder.tvStatus.text = context.getString(R.string.share_message_approved)
                    holder.tvStatus.isEnabled = false
                }
                // Status 0 re-enables both views; any other status leaves them as they were. The
                // Agree button is then hidden for senders, who cannot approve their own
                // invitation.
                0->{
                    //未同意
                    holder.btnAgree.text = context.getString(R.string.share_message_agree)
                    holder.btnAgree.isEnabled = true
                    holder.tvStatus.text = context.getString(R.string.share_message_to_be_agreed)
                    holder.tvStatus.isEnabled = true
                }
            }
            //如果是发送者不显示同意按钮
            holder.btnAgree.visibility = if (upState) View.GONE else View.VISIBLE
            //恢复显示隐藏
            holder.groupBottom.visibility = if (showBottomStatus) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns a string resource id chosen by sender or receiver, key or device, and pending or
     * approved. Any type other than TYPE_SHARE_KEY counts as device, and any status other than 0
     * counts as approved. Example: upState false, type 1, stateType 1 gives
     * share_status_approved_receiver_device.
     */
    private fun getDetailMessage(upState:Boolean,type:Int,stateType:Int):Int{
        return if (upState){
            when(type){
                IDeviceShareService.TYPE_SHARE_KEY ->{
                    when(stateType){
                        //待同意
                        0 -> R.string.share_status_to_be_agreed_send_key
                        //已同意
                        else -> R.string.share_status_approved_send_key
                    }
                }
                else ->{
                    when(stateType){
                        //待同意
                        0 -> R.string.share_status_to_be_agreed_send_device
                        //已同意
                        else -> R.string.share_status_approved_send_device
                    }
                }
            }
        } else {
            when(type){
                IDeviceShareService.TYPE_SHARE_KEY ->{
                    when(stateType){
                        //待同意
                        0 -> R.string.share_status_to_be_agreed_receiver_key
                        //已同意
                        else -> R.string.share_status_approved_receiver_key
                    }
                }
                else ->{
                    when(stateType){
                        //待同意
                        0 -> R.string.share_status_to_be_agreed_receiver_device
                        //已同意
                        else -> R.string.share_status_approved_receiver_device
                    }
                }
            }
        }
    }

    /**
     * Any role other than TYPE_SHARE_DEVICE counts as a key share, the opposite fallback to
     * getDetailMessage. Example: upState true with role 2 gives share_you_invited_other_key.
     */
    private fun getSubMessage(upState:Boolean,shareRole:Int):Int{
        return if (upState) {
            when (shareRole) {
                //分享设备
                IDeviceShareService.TYPE_SHARE_DEVICE -> R.string.share_you_invited_other_device
                //分享钥匙
                else -> R.string.share_you_invited_other_key
            }
        } else {
            when (shareRole) {
                //分享设备
                IDeviceShareService.TYPE_SHARE_DEVICE -> R.string.share_user_share_device_to_you
                //分享钥匙
                else -> R.string.share_user_share_key_to_you
            }
        }
    }

    override fun getItemCount()= dataList?.size?:0

    /**
     * Looks up every row view once per inflated item, so binding and click handlers reuse the same
     * references.
     */
    class Holder(itemView: View):RecyclerView.ViewHolder(itemView){
        val ivDevice = itemView.findViewById<ImageView>(R.id.iv_device)
        val tvType = itemView.findViewById<TextView>(R.id.tv_type)
        val tvMessage = itemView.findViewById<TextView>(R.id.tv_message)
        val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
        val btnAgree = itemView.findViewById<TextView>(R.id.tv_agree)
        val ivHide = itemView.findViewById<ImageView>(R.id.iv_hide)
        val tvDetail = itemView.findViewById<TextView>(R.id.tv_detail)
        val tvStatus = itemView.findViewById<TextView>(R.id.tv_status)
        val groupBottom = itemView.findViewById<ConstraintLayout>(R.id.group_bottom)
        val ivRedDot = itemView.findViewById<ImageView>(R.id.iv_red_dot)
    }
    /**
     * Both callbacks receive the position and bean as they were at click time; onAgree comes only
     * from enabled, visible Agree buttons.
     */
    interface OnItemListener{
        fun onAgree(position:Int,shareBean: HttpDeviceShareBean)
        fun onRead(position: Int, shareBean: HttpDeviceShareBean)
    }

}
