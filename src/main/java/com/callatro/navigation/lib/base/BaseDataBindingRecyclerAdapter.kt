/*
 * Generic RecyclerView adapter that inflates one data-binding layout for every row and keeps its
 * items in mList. Each view holder stores its binding in the root view's tag. onBindViewHolder
 * reads it back, calls the subclass's onBindData and then the optional DataBinder. The item extra
 * and click listener are only stored here for others to read.
 */
package com.callatro.navigation.lib.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用 BindingRecyclerAdapter
 */
abstract class BaseDataBindingRecyclerAdapter<T> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val mList: MutableList<T> = mutableListOf()
    protected lateinit var mContext: Context

    abstract fun getLayoutId(): Int
    abstract fun onBindData(binding: ViewDataBinding, item: T, position: Int)

    private var binder: DataBinder? = null
    private var currentItemExt: Any? = null
    private var currentOnItemClick: OnItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // mContext is set from the first created holder, so it can't be read before then.
        mContext = parent.context
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(mContext),
            getLayoutId(),
            parent,
            false
        )
        val root: View = binding.root
        // Storing the binding in the tag lets onBindViewHolder find it without a custom holder
        // class.
        root.tag = binding
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tag = holder.itemView.tag
        if (tag is ViewDataBinding) {
            onBindData(tag, mList[position], position)
            // The optional binder runs after onBindData, so it can override what the subclass set.
            binder?.bindData(this, tag, mList[position] as Any, position)
        }
    }

    fun getBinder(): DataBinder? {
        return binder
    }

    fun setBinder(binder: DataBinder?) {
        this.binder = binder
    }

    fun getCurrentItemExt() = currentItemExt

    fun updateItemExt(itemExt: Any?) {
        currentItemExt = itemExt
    }

    fun getCurrentOnItemClick() = currentOnItemClick

    fun updateOnItemClick(onItemClick: OnItemClick?) {
        currentOnItemClick = onItemClick
    }

    /**
     * Copies the given list and refreshes every row; an empty list clears the adapter.
     */
    fun setData(t: List<T>) {
        mList.clear()
        mList.addAll(t)
        notifyDataSetChanged()
    }

    /**
     * Appends the items and still redraws every row through notifyDataSetChanged.
     */
    fun addData(t: List<T>){
        mList.addAll(t)
        notifyDataSetChanged()
    }

    fun isEmpty() = mList.isEmpty()

    fun clear() {
        mList.clear()
        notifyDataSetChanged()
    }
}
