/*
 * Sorts CodeTableDataManageData newest first by swapping the arguments of compareValues, so
 * timestamps 5 and 9 sort as 9, 5.
 */
package com.normevik.greendaolib.db

import com.normevik.greendaolib.bean.CodeTableDataManageData

class CodeTableDataManageDescComparator : Comparator<CodeTableDataManageData> {
    override fun compare(a: CodeTableDataManageData, b: CodeTableDataManageData): Int {
        return compareValues(b.timestamp, a.timestamp) // Descending
    }
}
