/*
 * Row click callback taking the clicked view, item and position.
 */
package com.callatro.navigation.lib.base

import android.view.View

interface OnItemClick {
    fun onItemClick(view: View, item: Any, position: Int)
}
