/*
 * Shows each scanned device as one page, with a caption made of the device name and the last five
 * characters of its MAC, and an icon. The adapter keeps the caller's list by reference and never
 * copies it, so whoever adds to that list must also send the matching notify call. The icon step
 * passes GlideShowImgUtil both a fallback resource chosen from the device type and the device's
 * bigIconUrl.
 */
package com.solretro.module0077codetable.view.autoScan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.callatro.businesslib.ScanDevicesBean
import com.solretro.module0077codetable.R
import com.normevik.modulebase.utils.DeviceTypeUtils
import com.normevik.modulebase.utils.GlideShowImgUtil

class AutoScanDeviceAdapter(private val dataList: List<ScanDevicesBean>) :
   RecyclerView.Adapter<AutoScanDeviceAdapter.AutoScanDeviceViewHolder>() {
   override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
   ): AutoScanDeviceViewHolder {
      return AutoScanDeviceViewHolder(
         LayoutInflater.from(parent.context)
            .inflate(R.layout.module_0077_item_auto_scan_device, parent, false)
      )
   }

   override fun onBindViewHolder(
      holder: AutoScanDeviceViewHolder,
      position: Int
   ) {
      val data = dataList[position]
      //设置设备名称 (mac后5位)
      val mac = if (data.mac.length > 5) data.mac.substring(data.mac.length - 5, data.mac.length) else data.mac
      holder.tvDeviceName?.text = "${data.deviceName}_${mac}"
      //设置设备图标
      val showImageRes = DeviceTypeUtils.getDeviceMainImage(data.type)

      val apiUrl = data.bigIconUrl
      GlideShowImgUtil.showDefaultImgNoCache(
         holder.itemView.context, showImageRes,
         apiUrl, holder.ivDeviceIcon
      )
   }

   /**
    * The count is read from the shared list each time, so items added to it elsewhere show up once
    * the adapter is notified.
    */
   override fun getItemCount(): Int {
      return dataList.size
   }

   inner class AutoScanDeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      val ivDeviceIcon = itemView.findViewById<ImageView>(R.id.iv_item_auto_scan_device_icon)
      /**
       * This view is nullable, so the name is simply skipped if the layout lacks this id.
       */
      val tvDeviceName: TextView? = itemView.findViewById<TextView>(R.id.tv_item_auto_scan_device_name)
   }
}
