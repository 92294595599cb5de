/*
 * Streams CodeTableRecordDetailData objects into one JSON array on a caller's Writer. It uses a
 * lazily built Gson that omits the deviceId, id and index fields. The provider form hands the
 * caller a per-item write callback, so items can be emitted one at a time without building a list.
 * The list form is a thin wrapper over it.
 */
package com.normevik.modulebase.utils

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import java.io.Writer

object GsonUtils {
    private val codeTableDetailDataGson: Gson by lazy {
        val strategy = object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes?): Boolean {
                // Matching is by field name alone, so fields with these names are skipped in any
                // class this Gson serializes, including nested objects.
                // (The names of the Java entity's fields, spelled out: Kotlin 2 refers to no
                // synthetic Java property.)
                val skip = f?.name == "deviceId"
                        || f?.name == "id"
                        || f?.name == "index"
                return skip
            }

            override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                return false
            }

        }

        GsonBuilder().setExclusionStrategies(strategy).create()
    }

    fun codeTableDetailDataListToJson(dataList: List<CodeTableRecordDetailData>, writer: Writer) {
        codeTableDetailDataProviderToJson(writer) {
            for (detailData in dataList) {
                it.invoke(detailData)
            }
            // The reported count is the list size, matching the number of items written.
            return@codeTableDetailDataProviderToJson dataList.size
        }
    }

    fun codeTableDetailDataProviderToJson(
        writer: Writer,
        detailProvider: ((CodeTableRecordDetailData) -> Unit) -> Int
    ): Int {
        // The JsonWriter is neither flushed nor closed here, so the caller owns flushing and
        // closing writer.
        val jsonWriter = codeTableDetailDataGson.newJsonWriter(writer)
        jsonWriter.beginArray()

        // The returned count is whatever the provider returns, not a tally of callback
        // invocations.
        val itemCount = detailProvider.invoke {
            // Passing the class explicitly serializes each item by its declared type.
            codeTableDetailDataGson.toJson(it, CodeTableRecordDetailData::class.java, jsonWriter)
        }

        jsonWriter.endArray()

        return itemCount
    }
}
