/*
 * Enumerates company types, each paired with a fixed integer code.
 */
package com.normevik.httplib.codeTable.req

enum class CompanyType(val value: Int) {
    XIN_YU_WU(1);
}
