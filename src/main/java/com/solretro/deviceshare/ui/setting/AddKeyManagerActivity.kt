/*
 * Manages the keys stored on a skateboard device. Every time the screen resumes, it registers
 * itself as the device's settings listener, empties the adapter and asks the device for its key
 * list. The device then reports keys one by one through onKeyList, which appends new keys or
 * updates names, matching on idNum. Deleting a row removes it locally and sends the delete to the
 * device, and the success callback queries the list again. Tapping a row opens the name editor,
 * and the add row opens the key type picker; both screens receive the device id.
 */
package com.solretro.deviceshare.ui.setting

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.callatro.businesslib.KeyBean
import com.callatro.businesslib.SkateboardDevice
import com.solretro.deviceshare.R
import com.solretro.deviceshare.base.BaseActivity
import com.normevik.modulebase.widget.DeleteRecyclerView

import java.util.ArrayList

/**
 * 密钥管理
 */
class AddKeyManagerActivity : BaseActivity(), View.OnClickListener, SkateboardDevice.OnNotifyOtherSetting {
    private lateinit var llAddKey: LinearLayout
    private lateinit var tvNoKey: TextView
    private lateinit var rvKeys: RecyclerView
    private lateinit var adapter: KeyListAdapter

    override fun getLayoutId(): Int = R.layout.setting_activity_add_key

    override fun getTitleText(): String = getString(R.string.setting_add_key)

    override fun initView() {
        super.initView()
        llAddKey = findViewById(R.id.ll_add_key)
        tvNoKey = findViewById(R.id.tv_no_key)
        llAddKey.setOnClickListener(this)
        rvKeys = findViewById(R.id.rv_keys)
        // The list stays hidden until onKeyList delivers a key. tvNoKey is made visible only when
        // the device reports a count of zero.
        rvKeys.visibility = View.GONE
    }

    override fun initData() {

        rvKeys.layoutManager = LinearLayoutManager(this)
        // The adapter starts without a list. onKeyList creates one when the first key arrives.
        adapter = KeyListAdapter(this, null)
        rvKeys.adapter = adapter
        adapter.onViewListener = object : KeyListAdapter.OnViewListener {
            override fun onItemClick(position: Int, info: KeyBean) {
                val intent = Intent(this@AddKeyManagerActivity, EditKeyNameActivity::class.java)
                intent.putExtra("device_id", deviceId_2)
                intent.putExtra("KEY_INFO", info)
                startActivity(intent)
            }

            override fun onDelete(position: Int, info: KeyBean) {
                // Only a DeleteRecyclerView has a swipe menu to close. A plain RecyclerView skips
                // this step.
                if (rvKeys is DeleteRecyclerView) {
                    (rvKeys as DeleteRecyclerView).closeMenu()
                }
                // The row is dropped locally before the device confirms. onKeyDeleteSuccess then
                // asks the device again, and the keys it reports are merged by idNum.
                adapter.dataList?.removeAt(position)
                adapter.notifyItemRemoved(position)
                if (null != SkateboardDevice.getInstance()) {
                    SkateboardDevice.getInstance().deleteKey(info.type, info.idNum)
                }
            }
        }
    }

    /**
     * Called from onResume, so keys added or renamed in the screens opened from here show up on
     * return. Clearing the list first means every row is rebuilt from the device's reply.
     */
    private fun intBleListener() {
        if (null != SkateboardDevice.getInstance()) {
            SkateboardDevice.getInstance().setOnNotifyOtherSetting(this)
            val dataList = adapter.dataList
            dataList?.clear()
            adapter.notifyDataSetChanged()

            SkateboardDevice.getInstance().queryKeyList()
        }
    }

    override fun getTitleBackground(): Int = com.normevik.modulebase.R.color.public_white

    override fun onClick(v: View?) {
        v?.id.let {
            when (it) {
                R.id.ll_add_key -> {
                    startActivity(Intent(this, SelectKeyTypeActivity::class.java).apply {
                        putExtra("device_id", deviceId_2)
                    })
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        intBleListener()
    }

    override fun onPause() {
        super.onPause()
        if (null != SkateboardDevice.getInstance()) {
            SkateboardDevice.getInstance().setOnNotifyOtherSetting(null)
        }
    }

    /**
     * A count of 0 hides the list and empties the data. Otherwise one key is merged in. For
     * example, with rows A and B, a report of B with a new name rewrites row 1 and stops, and a
     * report of C is appended at index 2.
     */
    override fun onKeyList(count: Int, keyBean: KeyBean?) {
        if (isDestroyed || isFinishing) {
            return
        }

        if (count == 0) {
            rvKeys.visibility = View.GONE
            tvNoKey.visibility = View.VISIBLE
            adapter.dataList?.clear()
            return
        }
        keyBean?.let { key ->
            rvKeys.visibility = View.VISIBLE
            tvNoKey.visibility = View.GONE
            if (adapter.dataList == null) {
                adapter.dataList = ArrayList()
            }
            adapter.dataList?.let {
                if (it.isEmpty()) {
                    it.add(key)
                    adapter.notifyItemInserted(it.size - 1)
                } else {
                    for (i in it.indices) {
                        if (key.idNum == it[i].idNum) {
                            if (key.name != it[i].name) {
                                it[i].name = key.name
                                adapter.notifyItemRangeChanged(i, 1)
                            }
                            // Returning here ends the whole callback once a matching idNum is
                            // found, so a key already listed is never appended a second time.
                            return
                        }
                    }
                    it.add(key)
                    adapter.notifyItemInserted(it.size - 1)
                }
            }

        }
    }

    /**
     * The local row was already removed in onDelete. This only refreshes the list from the device.
     */
    override fun onKeyDeleteSuccess(keyType: Int, keyId: String?) {
        if (null != SkateboardDevice.getInstance()) {
            SkateboardDevice.getInstance().queryKeyList()
        }
    }

    override fun isLight(): Boolean = false
}
