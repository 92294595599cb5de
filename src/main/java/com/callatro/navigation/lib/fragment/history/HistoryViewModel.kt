/*
 * Holds a list LiveData and a click handler for history items; initData does nothing.
 */
package com.callatro.navigation.lib.fragment.history

import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.callatro.navigation.lib.base.OnItemClick
import com.callatro.navigation.lib.bean.NavHistoryItem
import com.normevik.modulebase.base.BaseViewModel

class HistoryViewModel : BaseViewModel() {

    val items = MutableLiveData<List<NavHistoryItem>>()

    /**
     * Shows a short toast with the clicked item's string form.
     */
    val onItemClick = object : OnItemClick {
        override fun onItemClick(
            view: View,
            item: Any,
            position: Int
        ) {
            Toast.makeText(view.context, "$item", Toast.LENGTH_SHORT).show()
        }
    }

    override fun initData() {

    }
}
