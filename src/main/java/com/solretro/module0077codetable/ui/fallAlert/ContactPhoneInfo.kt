/*
 * Picks one number to show, preferring the most-used number, then the primary, then the first in
 * the list, and formats it into space-separated digit groups, or returns "" when there is none.
 */
package com.solretro.module0077codetable.ui.fallAlert

data class ContactPhoneInfo(
    val primaryNumber: String?,
    val mostUsedNumber: String?,
    val allNumbers: List<String>) {


    /**
     * 获取格式化后的主要电话号码
     */
    val phone: String get() {
        val phoneNumber = mostUsedNumber ?: primaryNumber ?: allNumbers.firstOrNull()
        return phoneNumber?.let { formatPhoneNumber(it) } ?: ""
    }

    /**
     * 格式化电话号码为合适的显示格式
     */
    private fun formatPhoneNumber(phoneNumber: String): String {
        return phoneNumber.replace(Regex("[^0-9]"), "").let { cleanNumber ->
            when {
                cleanNumber.length <= 3 -> cleanNumber
                cleanNumber.length <= 7 ->
                    "${cleanNumber.take(3)} ${cleanNumber.drop(3)}"

                // Up to 10 digits split as 3-3-rest. Longer numbers split as 3-4-4 plus up to 4
                // more, so digits past the 15th are dropped. For example, "13800138000" becomes
                // "138 0013 8000".
                cleanNumber.length <= 10 ->
                    "${cleanNumber.take(3)} ${cleanNumber.substring(3, 6)} ${cleanNumber.drop(6)}"

                else ->
                    "${cleanNumber.take(3)} ${cleanNumber.substring(3, 7)} ${
                        cleanNumber.drop(7).take(4)
                    }" + cleanNumber.drop(11).take(4)
                        .let { rest -> if (rest.isNotEmpty()) " $rest" else "" }
            }
        }
    }


}
