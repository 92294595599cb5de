/*
 * Downloads a map from an external URL into mapFile and returns the response unchanged.
 */
package com.solretro.module0077codetable.ui.trackDetail

import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.strava.ApiResponse

import java.io.File

import kotlin.jvm.internal.Ref

internal suspend fun downloadMapResult(
    mapUrl: String,
    mapFile: File,
    downloadResultMessage: Ref.ObjectRef<String>,
): ApiResponse<File> {
    return CodeTableHttpUtils.downloadExternalUrl(mapUrl, mapFile)
        .also { downloadResultMessage.element = it::class.java.simpleName }
}
