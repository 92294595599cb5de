/*
 * Holds a fall-alert contact's name and phone, and gives a masked phone for display.
 */
package com.solretro.module0077codetable.ui.fallAlert

data class FallAlertContacts(
    val id: Long = 0,
    val phone: String,
    val name: String
) {

    /**
     * 获取隐私处理后的电话号码显示
     */
    fun getMaskPhone(): String {
        return maskPhone(phone)
    }

    /**
     * 隐私处理电话号码，去除非数字字符，中间4位显示为*
     */
    private fun maskPhone(phoneNumber: String): String {
        val cleanNumber = phoneNumber.replace(Regex("[^0-9]"), "")
        // Only 11-digit numbers are masked, so "13800138000" becomes "138 **** 8000". Any other
        // length returns the input unchanged.
        if (cleanNumber.length != 11) {
            return phoneNumber
        }

        val first3 = cleanNumber.take(3)
        val last4 = cleanNumber.takeLast(4)

        return "$first3 **** $last4"
    }


}
