/*
 * Splits version strings at their last capital S: the part up to and including it is compared
 * between two versions, and the part after it is the module version.
 */
package com.solretro.ota.util

fun getVersionHead(version: String): String {
    // 找到最后一个 "S" 的位置
    val index = version.lastIndexOf("S")

    // 输出结果
    return version.substring(0, index + 1)
}

fun isSameVersionHead(version: String?, targetVersion: String?): Boolean {
    if (version.isNullOrEmpty() || targetVersion.isNullOrEmpty())
        return false
    //判断版本号前缀是否包含S,都包含才进行判断，否则不执行
    if (!version.contains("S") || !targetVersion.contains("S")) {
        return false
    }

    val versionHead = getVersionHead(version)
    val targetVersionHead = getVersionHead(targetVersion)
    return versionHead == targetVersionHead
}

fun getVersion(version: String): String {
    // 获取最后一个 "S" 后的字符串（模块版本）
    return version.substring(version.lastIndexOf("S") + 1)
}

fun getVersionLong(version: String): Long {
    // 获取最后一个 "S" 后的字符串（模块版本）
    val list = version.substringAfterLast("S")
    //按照_切割
    val lists = list.split("_")
    // The tail needs an underscore; otherwise lists[1] throws IndexOutOfBoundsException.
    val firmwareVersion = lists[0]
    val mcuVersion = lists[1]
    //除首段外，每段不足两位的前面补0，比如2->02
    return (firmwareVersion.split(".").mapIndexed { index, s ->
        if (index == 0) {
            //首位数字不补0
            s
        } else {
            //如果是2,就变成02
            s.padStart(2, '0')
        }
    }.joinToString("") + mcuVersion).toLong()
}
