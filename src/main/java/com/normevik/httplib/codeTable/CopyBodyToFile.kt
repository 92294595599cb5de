/*
 * Streams a response body into a file, closing both streams, and returns the number of bytes
 * copied.
 */
package com.normevik.httplib.codeTable

import java.io.File
import java.io.FileOutputStream

import okhttp3.ResponseBody

internal fun copyBodyToFile(responseBody: ResponseBody, destinationFile: File): Long {
    return responseBody.byteStream().use { inputStream ->
        FileOutputStream(destinationFile).use { outputStream ->
            inputStream.copyTo(outputStream)
        }
    }
}
