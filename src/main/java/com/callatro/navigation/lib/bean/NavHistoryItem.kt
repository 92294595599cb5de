/*
 * One row of the data-bound navigation history list (HistoryViewModel.items, item_nav_history);
 * the row binds no field of it.
 */
package com.callatro.navigation.lib.bean

class NavHistoryItem
