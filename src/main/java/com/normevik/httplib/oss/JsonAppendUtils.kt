/*
 * Appends local JSON content to an object stored in Alibaba Cloud OSS. The public entry points
 * build a client and check whether the object exists. If it does not, they upload the local file
 * as is; if it does, they download the stored text, merge it with the local text as a Gson array
 * or object, and upload the result to the same key. Downloads and uploads are asynchronous, so
 * results reach OnJsonAppendListener from SDK callbacks rather than as return values. Every
 * request targets the bucket from HttpConfig.
 */
package com.normevik.httplib.oss

import android.content.Context
import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.normevik.httplib.HttpConfig
import com.normevik.httplib.utils.HttpLog
import java.io.File
import java.nio.charset.StandardCharsets

/**
 * @Description: JSON文件合并工具类，往已存在的JSON文件中追加新的JSON数据
 */
class JsonAppendUtils {
    companion object {
        private const val TAG = "JsonAppendUtils"
    }

    /**
     * Used only to parse text into JsonArray or JsonObject trees; merged output is produced by the
     * tree's own toString.
     */
    private val gson = com.google.gson.Gson()

    /**
     * 往已存在的JSON数组文件中追加新的JSON数据
     * 如果文件不存在，则以新JSON文件内容为主
     * 如果文件已存在，则进行数组合并
     * @param context 上下文
     * @param uploadPath 阿里云OSS上传路径
     * @param newJsonFilePath 新的JSON文件本地路径
     * @param listener 回调
     */
    fun appendJsonArrayFile(
        context: Context,
        uploadPath: String,
        newJsonFilePath: String,
        listener: OnJsonAppendListener?
    ) {
        // A new OSS client is built on every call; nothing is cached between calls.
        val oss = getOss(context)
        try {
            // 检查文件是否已经存在
            val isExist = isFileExist(oss, uploadPath)
            // isFileExist reports false only for a missing object; a failed check throws and is
            // reported below, so it never writes the local content over a stored object.
            if (!isExist) {
                // 文件不存在，直接上传新JSON文件
                uploadNewJsonFile(oss, uploadPath, newJsonFilePath, listener)
                // Returning keeps the merge path from running; uploadMergedJsonFile reports the
                // outcome to the listener.
                return
            }
            // 文件已存在，先拉取原始文件内容
            mergeJsonArrayFiles(oss, uploadPath, newJsonFilePath, listener)
        } catch (e: Exception) {
            // Catches only what is thrown synchronously; failures inside the asynchronous download
            // or upload are reported from their own callbacks.
            Log.e(TAG, "appendJsonArrayFile error: ${e.message}")
            listener?.onFailed("合并JSON文件失败: ${e.message}")
        }
    }

    /**
     * 往已存在的JSON对象文件中追加新的JSON数据
     * 如果文件不存在，则以新JSON文件内容为主
     * 如果文件已存在，则进行对象合并
     * @param context 上下文
     * @param uploadPath 阿里云OSS上传路径
     * @param newJsonFilePath 新的JSON文件本地路径
     * @param listener 回调
     */
    fun appendJsonObjectFile(
        context: Context,
        uploadPath: String,
        newJsonFilePath: String,
        listener: OnJsonAppendListener?
    ) {
        // Same flow as appendJsonArrayFile; only the merge step differs.
        val oss = getOss(context)
        try {
            // 检查文件是否已经存在
            val isExist = isFileExist(oss, uploadPath)
            if (!isExist) {
                // 文件不存在，直接上传新JSON文件
                uploadNewJsonFile(oss, uploadPath, newJsonFilePath, listener)
                return
            }
            // 文件已存在，先拉取原始文件内容
            mergeJsonObjectFiles(oss, uploadPath, newJsonFilePath, listener)
        } catch (e: Exception) {
            Log.e(TAG, "appendJsonObjectFile error: ${e.message}")
            listener?.onFailed("合并JSON文件失败: ${e.message}")
        }
    }

    /**
     * 合并JSON数组文件
     */
    private fun mergeJsonArrayFiles(
        oss: OSS,
        uploadPath: String,
        newJsonFilePath: String,
        listener: OnJsonAppendListener?
    ) {
        // The outer try covers reading the local file before any request is sent; the lambda runs
        // later from the download callback, so it needs its own try.
        try {
            // 读取新文件内容
            val newJsonContent = readLocalJsonFile(newJsonFilePath)
            // 下载原始文件内容
            downloadJsonFile(oss, uploadPath, listener) { originalJsonContent ->
                try {
                    // 解析原始JSON数组
                    val originalArray =
                        if (originalJsonContent.isEmpty()) {
                            // 如果原始文件为空，直接使用新文件内容
                            uploadMergedJsonFile(oss, uploadPath, newJsonContent, listener)
                            // The labeled return leaves the lambda, and since it has type Nothing
                            // the if expression still yields a JsonArray. A failed download never
                            // gets here, so only an empty stored object is replaced by the local
                            // text, uploaded unparsed.
                            return@downloadJsonFile
                        } else {
                            gson.fromJson(
                                originalJsonContent,
                                com.google.gson.JsonArray::class.java
                            )
                        }

                    // 解析新JSON数组
                    val newArray =
                        gson.fromJson(newJsonContent, com.google.gson.JsonArray::class.java)
                    // 合并数组
                    for (i in 0 until newArray.size()) {
                        // New elements go after the existing ones in order, and duplicates are
                        // kept: [1,2] followed by [2,3] becomes [1,2,2,3]. A text that is not a
                        // JSON array makes fromJson throw, which lands in the catch below.
                        originalArray.add(newArray[i])
                    }
                    // 转换为JSON字符串
                    val mergedJsonContent = originalArray.toString()
                    // 上传合并后的文件
                    uploadMergedJsonFile(oss, uploadPath, mergedJsonContent, listener)
                } catch (e: Exception) {
                    Log.e(TAG, "mergeJsonArrayFiles error: ${e.message}")
                    listener?.onFailed("合并JSON数组失败: ${e.message}")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "mergeJsonArrayFiles error: ${e.message}")
            listener?.onFailed("合并JSON数组失败: ${e.message}")
        }
    }

    /**
     * 合并JSON对象文件
     */
    private fun mergeJsonObjectFiles(
        oss: OSS,
        uploadPath: String,
        newJsonFilePath: String,
        listener: OnJsonAppendListener?
    ) {
        // As in mergeJsonArrayFiles, this try covers only the local read; the callback body has
        // its own.
        try {
            // 读取新文件内容
            val newJsonContent = readLocalJsonFile(newJsonFilePath)
            // 下载原始文件内容
            downloadJsonFile(oss, uploadPath, listener) { originalJsonContent ->
                try {
                    // 解析原始JSON对象
                    val originalObject =
                        if (originalJsonContent.isEmpty()) {
                            // 如果原始文件为空，直接使用新文件内容
                            uploadMergedJsonFile(oss, uploadPath, newJsonContent, listener)
                            // An empty stored object is replaced by the local text as is, exactly as
                            // in the array case.
                            return@downloadJsonFile
                        } else {
                            gson.fromJson(
                                originalJsonContent,
                                com.google.gson.JsonObject::class.java
                            )
                        }

                    // 解析新JSON对象
                    val newObject =
                        gson.fromJson(newJsonContent, com.google.gson.JsonObject::class.java)
                    // 合并对象（新版本优先）
                    for ((key, value) in newObject.entrySet()) {
                        // add replaces an existing member with the same key, so local values win:
                        // {"a":1,"b":2} merged with {"b":3,"c":4} yields {"a":1,"b":3,"c":4}.
                        // Nested objects are replaced whole, not merged.
                        originalObject.add(key, value)
                    }
                    // 转换为JSON字符串
                    val mergedJsonContent = originalObject.toString()
                    // 上传合并后的文件
                    uploadMergedJsonFile(oss, uploadPath, mergedJsonContent, listener)
                } catch (e: Exception) {
                    Log.e(TAG, "mergeJsonObjectFiles error: ${e.message}")
                    listener?.onFailed("合并JSON对象失败: ${e.message}")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "mergeJsonObjectFiles error: ${e.message}")
            listener?.onFailed("合并JSON对象失败: ${e.message}")
        }
    }

    /**
     * 下载JSON文件内容
     */
    private fun downloadJsonFile(
        oss: OSS,
        uploadPath: String,
        listener: OnJsonAppendListener?,
        callback: (String) -> Unit
    ) {
        // The same bucket and key are used later for the upload, so the merged result replaces
        // what was read here.
        val get = GetObjectRequest(HttpConfig.BucketName, uploadPath)
        oss.asyncGetObject(
            get,
            object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
                override fun onSuccess(request: GetObjectRequest, result: GetObjectResult) {
                    try {
                        val inputStream = result.objectContent
                        val builder = StringBuilder()
                        val reader = java.io.BufferedReader(
                            java.io.InputStreamReader(inputStream, StandardCharsets.UTF_8)
                        )
                        reader.use { bufferedReader ->
                            var line: String? = null
                            // readLine strips line terminators and lines are appended with no
                            // separator, so the text comes back as one line. JSON strings cannot
                            // hold raw line breaks, so for valid JSON only whitespace between
                            // tokens is removed.
                            while (bufferedReader.readLine().also { line = it } != null) {
                                builder.append(line)
                            }
                        }
                        callback(builder.toString())
                    } catch (e: Exception) {
                        Log.e(TAG, "downloadJsonFile read error: ${e.message}")
                        // A read error and a failed request are reported instead of calling back,
                        // so the merge never uploads over stored content it could not read.
                        listener?.onFailed("下载原始JSON文件失败: ${e.message}")
                    }
                }

                override fun onFailure(
                    request: GetObjectRequest,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // The client exception's message is preferred, with the service exception's
                    // message as the fallback.
                    Log.e(
                        TAG,
                        "downloadJsonFile error: ${clientException?.message ?: serviceException?.message}"
                    )
                    listener?.onFailed("下载原始JSON文件失败: ${clientException?.message ?: serviceException?.message}")
                }
            }
        )
    }

    /**
     * 读取本地JSON文件内容
     */
    private fun readLocalJsonFile(filePath: String): String {
        val file = File(filePath)
        val builder = StringBuilder()
        // FileReader decodes with the platform default charset, while downloads and uploads state
        // UTF-8 explicitly. A missing file throws here, and the caller's catch reports it.
        val reader = java.io.BufferedReader(java.io.FileReader(file))
        reader.use { bufferedReader ->
            var line: String? = null
            while (bufferedReader.readLine().also { line = it } != null) {
                builder.append(line)
            }
        }
        return builder.toString()
    }

    /**
     * 上传新的JSON文件
     */
    private fun uploadNewJsonFile(
        oss: OSS,
        uploadPath: String,
        newJsonFilePath: String,
        listener: OnJsonAppendListener?
    ) {
        try {
            val jsonContent = readLocalJsonFile(newJsonFilePath)
            // The content is uploaded exactly as read and is never parsed, so this path does not
            // check that the local file is valid JSON.
            uploadMergedJsonFile(oss, uploadPath, jsonContent, listener)
        } catch (e: Exception) {
            Log.e(TAG, "uploadNewJsonFile error: ${e.message}")
            listener?.onFailed("上传新JSON文件失败: ${e.message}")
        }
    }

    /**
     * 上传合并后的JSON文件
     */
    private fun uploadMergedJsonFile(
        oss: OSS,
        uploadPath: String,
        jsonContent: String,
        listener: OnJsonAppendListener?
    ) {
        try {
            // The body is the whole string encoded as UTF-8 in memory, written over any object
            // already stored at uploadPath.
            val put = PutObjectRequest(
                HttpConfig.BucketName, uploadPath,
                jsonContent.toByteArray(StandardCharsets.UTF_8)
            )
            oss.asyncPutObject(
                put,
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                        HttpLog.i("JsonAppendUtils: JSON文件上传成功: $uploadPath")
                        // The listener receives the object key, not a URL.
                        listener?.onSuccess(uploadPath)
                    }

                    override fun onFailure(
                        request: PutObjectRequest,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        Log.e(
                            TAG,
                            "uploadMergedJsonFile error: ${clientException?.message ?: serviceException?.message}"
                        )
                        // The same combined message as the log above is passed to the listener.
                        listener?.onFailed("上传合并后的JSON文件失败: ${clientException?.message ?: serviceException?.message}")
                    }
                }
            )
        } catch (e: Exception) {
            Log.e(TAG, "uploadMergedJsonFile error: ${e.message}")
            listener?.onFailed("上传合并后的JSON文件失败: ${e.message}")
        }
    }

    /**
     * 检查文件是否存在
     */
    private fun isFileExist(oss: OSS, uploadPath: String): Boolean {
        return try {
            // doesObjectExist is a synchronous request, so the calling thread waits for it,
            // bounded by the timeouts set in getOss. It returns false for a missing object and
            // throws for any other failure, which is passed on to the caller.
            oss.doesObjectExist(HttpConfig.BucketName, uploadPath)
        } catch (e: Exception) {
            Log.e(TAG, "isFileExist error: ${e.message}")
            throw e
        }
    }

    /**
     * Results come from SDK callbacks on the asynchronous paths, and directly from the calling
     * thread when a synchronous step such as reading the local file fails.
     */
    interface OnJsonAppendListener {
        /**
         * 上传成功
         * @param uploadPath 上传路径
         */
        fun onSuccess(uploadPath: String)

        /**
         * 上传失败
         * @param errorMessage 错误信息
         */
        fun onFailed(errorMessage: String)
    }

    /**
     * 获取阿里云OSS客户端
     */
    private fun getOss(context: Context): OSS {
        // The key pair comes from static values in HttpConfig, and every request is signed with
        // it.
        val credentialProvider = OSSPlainTextAKSKCredentialProvider(
            HttpConfig.AccessKey,
            HttpConfig.SecretKey
        )
        val clientConfiguration = ClientConfiguration().apply {
            // Timeouts are in milliseconds, so connecting and each socket read wait at most 5
            // seconds. At most 5 requests run at once, and a failed request is retried up to 2
            // times.
            connectionTimeout = 5000
            socketTimeout = 5000
            maxConcurrentRequest = 5
            maxErrorRetry = 2
        }
        // The endpoint also comes from HttpConfig; the context is handed to the SDK client.
        return OSSClient(context, HttpConfig.endPoint, credentialProvider, clientConfiguration)
    }
}
