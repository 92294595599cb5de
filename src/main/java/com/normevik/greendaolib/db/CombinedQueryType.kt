/*
 * Enumerates combined query types, each carrying a string code.
 */
package com.normevik.greendaolib.db

/**
 * 合并查询的查询类型
 */
enum class CombinedQueryType(val value: String) {
    ALL("0"),
    SCOOTER("1"),
    CODE_TABLE("2")
}
