/*
 * Shows the signed-in user's device-share messages in a list and lets them mark a message read or
 * accept an invitation. Data flows through ShareViewModel: requestShareDeviceList in initData
 * leads to deviceListLoadFinish, whose observer reloads the adapter from ShareDeviceHelper. Row
 * callbacks send read or agree requests back through the view model. The agree reply is stored
 * locally and refreshes only the accepted row.
 */
package com.solretro.deviceshare.ui.notification

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.solretro.deviceshare.R
import com.solretro.deviceshare.base.BaseActivity
import com.solretro.deviceshare.ui.share.ShareViewModel
import com.solretro.deviceshare.util.ShareDeviceHelper
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.normevik.httplib.device.Scooter.HttpDeviceShareBean
import com.normevik.modulebase.utils.DisplayUtils
import com.normevik.modulebase.utils.SP

class MessageCenterActivity : BaseActivity(), View.OnClickListener {

    private lateinit var rvMessageList: RecyclerView

    private lateinit var adapter: MessageAdapter

    private lateinit var viewModel: ShareViewModel

    /**
     * Position of the row whose invitation was last accepted, or -1 until onAgree runs. It is
     * checked against the reply's id, so a stale position after a list reload just skips the row
     * refresh.
     */
    private var agreeIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.share_activity_message_center
    }

    override fun getTitleText(): String {
        return getString(R.string.share_message_center)
    }

    override fun initView() {
        super.initView()
        findViewById<ConstraintLayout>(R.id.layout_title).setBackground(ContextCompat.getDrawable(mContext, com.normevik.modulebase.R.color.public_white))
        rvMessageList = findViewById(R.id.rv_message_list)
        rvMessageList.setLayoutManager(LinearLayoutManager(this))
        adapter = MessageAdapter(this, null)
        rvMessageList.setAdapter(adapter)
        // These callbacks read viewModel only on a row action. Rows exist only after the
        // deviceListLoadFinish observer fills the adapter, and that observer is attached after
        // initData assigns viewModel.
        adapter.onItemListener = object : MessageAdapter.OnItemListener {
            override fun onRead(position: Int, shareBean: HttpDeviceShareBean) {
                // The bean keeps a separate read flag for each side. If the current user is the
                // sharer, readNumOfShare is set; otherwise readNum is set, so each party's flag
                // changes only for that party.
                if (SP.getInstance().getAppUserId() == shareBean.shareUserId) {
                    shareBean.readNumOfShare = 1
                } else {
                    shareBean.readNum = 1
                }
                viewModel.changeReadStatus(shareBean)
            }

            override fun onAgree(position: Int, shareBean: HttpDeviceShareBean) {
                // Accepting also counts as reading, so readNum is set before the request goes out.
                shareBean.readNum = 1
                // Remembered so the agree observer can refresh just this row when the reply
                // arrives.
                this@MessageCenterActivity.agreeIndex = position
                viewModel.sendAgreeInvited(shareBean)
            }
        }
        val dp = DisplayUtils.dpToPixel(12f).toInt()
        // Colour 0 is fully transparent ARGB, so the 12dp divider works as blank spacing between
        // rows.
        val builder = DividerDecoration.builder(this)
            .color(0)
            .size(dp)
        val decoration: BaseDividerItemDecoration = builder.build()
        decoration.addTo(rvMessageList)
    }

    override fun initData() {
        viewModel = ViewModelProvider(this).get(ShareViewModel::class.java)
        viewModel.deviceListLoadFinish().observe(this, Observer {
            adapter.dataList = ShareDeviceHelper.messageList
            adapter.notifyDataSetChanged()
        })
        viewModel.agreeInvitedData().observe(this, Observer {
            ShareDeviceHelper.addShareDeviceToDeviceTable(this, it!!)
            // RESULT_OK tells the calling screen that a shared device was added to the local
            // table.
            setResult(Activity.RESULT_OK)
            val dataList = adapter.dataList
            // Refreshes the remembered row only when its bean still has the reply's id. For
            // example, with agreeIndex 2, the row refreshes if the bean at index 2 has id equal to
            // it.id.
            if (null != dataList && agreeIndex != -1 && dataList.get(agreeIndex).shareBean.id == it.id) {
                adapter.notifyItemChanged(agreeIndex)
            }
        })
        viewModel.requestShareDeviceList()
    }

    override fun onClick(v: View) {

    }

    override fun isLight(): Boolean {
        return false
    }
}
