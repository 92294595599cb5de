/*
 * The name the record-detail sync uses for one stored ride detail point: the same greenDAO entity
 * that DbCodeTableDeviceHelper writes and reads.
 */
package com.normevik.greendaolib.db

import com.normevik.greendaolib.bean.CodeTableRecordDetailData

typealias DbRecordDetailData = CodeTableRecordDetailData
