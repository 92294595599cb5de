/*
 * Pairs a File with its ElinkFileType as one immutable value.
 */
package com.callatro.businesslib.codeTable.service

import com.callatro.businesslib.codeTable.ble.ElinkFileType
import java.io.File

data class TypedDownloadResult(
    val file: File,
    val elinkFileType: ElinkFileType,
)
