/*
 * Callback an adapter invokes for each row binding, after its own binding.
 */
package com.callatro.navigation.lib.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

interface DataBinder {
    fun bindData(adapter: RecyclerView.Adapter<*>, binding: ViewDataBinding, item: Any, position: Int)
}
