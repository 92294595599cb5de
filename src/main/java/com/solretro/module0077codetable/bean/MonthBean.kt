/*
 * Holds one month's display title, its number and a mutable selection flag.
 */
package com.solretro.module0077codetable.bean

data class MonthBean (val monthTitle:String, val month: Int, var selected : Boolean = false){

}
