/*
 * Shows the users who have accepted a share of the current device, and lets the owner remove any
 * one of them after a confirmation dialog. initView builds the RecyclerView with an empty adapter.
 * initData then asks ShareViewModel for the list using the device id and the routed share type,
 * and observes two LiveData results: the user list and the outcome of a delete. A delete goes from
 * the adapter's delete listener to the confirm dialog, then to the ViewModel. The resulting
 * observer uses the row position and id saved when the user confirmed.
 */
package com.solretro.deviceshare.ui.share

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.solretro.deviceshare.R
import com.solretro.deviceshare.base.BaseActivity
import com.solretro.deviceshare.util.ShareDeviceHelper
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.utils.DisplayUtils

class ShareManagementActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: ShareViewModel

    private lateinit var rvShareList: RecyclerView

    /**
     * ARouter fills this from the "shareType" extra; it stays 1 when the extra is absent, and it
     * is sent with the list request.
     */
    @JvmField
    @Autowired(name = "shareType")
    var type: Int = 1

    private lateinit var adapter: ShareAdapter
    /**
     * These hold the row index and id of the delete waiting for its result; they are written only
     * on confirm and read by the deleteShareDeviceData observer.
     */
    private var curDeletePosition = 0
    /**
     * -1L marks that no id has been recorded, and the observer then skips the local
     * ShareDeviceHelper cleanup.
     */
    private var curDeleteId = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that type already holds the routed value when
        // the base setup runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.share_activity_share_management
    }

    override fun getTitleText(): String {
        return getString(R.string.share_shared_management)
    }

    override fun initView() {
        super.initView()
        rvShareList = findViewById(R.id.rv_share_list)
        rvShareList.layoutManager = LinearLayoutManager(this)

        // The adapter starts with no data; the list observer later replaces dataList as a whole
        // and redraws every row.
        adapter = ShareAdapter(this, null)
        rvShareList.adapter = adapter

        adapter.onDeleteListener = ShareAdapter.OnDeleteListener { position, id ->
            showConfirmDialog(position, id)
        }

        // 24 dp is converted to pixels and used as both insets of the 1-pixel divider.
        val padding = DisplayUtils.dpToPixel(24f).toInt()
        //分割线
        val divider = DividerDecoration.builder(this)
            .colorRes(com.normevik.modulebase.R.color.publicDividerBg)
            .insets(padding, padding)
            .size(1)
            .build()
        divider.addTo(rvShareList)
    }

    override fun getTitleBackground(): Int {
        return com.normevik.modulebase.R.color.public_white
    }

    override fun isLight(): Boolean {
        return false
    }

    override fun initData() {
        viewModel = ViewModelProvider(this)[ShareViewModel::class.java]

        viewModel.sharedAgreeUserList().observe(this) {
            adapter.dataList = it
            adapter.notifyDataSetChanged()
        }

        // With no current device, no request is sent and the list stays empty.
        mDevice?.let {
            viewModel.requestDeviceShareAgreeUserList(it.deviceId, type)
        }


        // On true, the row at the saved position is removed with an item animation and the local
        // share record is deleted. On false, the list is left as it is. The loading dialog is
        // hidden in both cases, matching the showLoadingDialog call made on confirm.
        viewModel.deleteShareDeviceData().observe(this) {
            if (it) {
                adapter.dataList?.removeAt(curDeletePosition)
                adapter.notifyItemRemoved(curDeletePosition)

                if (curDeleteId != -1L) {
                    ShareDeviceHelper.deleteShareDevice(curDeleteId)
                }
            }
            hideLoadingDialog()
        }

    }

    private fun showConfirmDialog(position: Int, id: Long) {
        // The title is a single space, so the dialog shows only the content text.
        val fragment =
            HintDataDialogFragment.newInstance().setTitle(" ")

        val content = StringBuilder(
            getString(R.string.share_confirm_delete)
        )
            .append("\n")
            .toString()

        fragment
            .setContent(
                content,
                true,
                ContextCompat.getColor(this, com.normevik.modulebase.R.color.blackTextColor)
            )
            .setOk(resources.getString(com.normevik.modulebase.R.string.ok_bt), 0)
            .setCancel(
                resources.getString(com.normevik.modulebase.R.string.cancel_bt),
                ContextCompat.getColor(this, com.normevik.modulebase.R.color.publicWarningRed)
            )
            .setOnDialogListener(object : HintDataDialogFragment.OnDialogListener {
                override fun tvCancelListener(v: View) {

                }

                // The position and id are saved before the request so that the result observer
                // knows which row to drop.
                override fun tvSucceedListener(v: View) {
                    showLoadingDialog()
                    curDeletePosition = position
                    curDeleteId = id
                    viewModel.deleteShareDevice(id)
                }

            })
            .show(supportFragmentManager)
    }

    /**
     * Clicks are not handled here.
     */
    override fun onClick(v: View?) {
    }
}
