/*
 * The ride-record sync of the bike computer through CodeTableHttpUtils and the OSS upload helper:
 * records saved in a batch and paged back, the detail file uploaded to OSS and downloaded again in
 * ranges, a record deleted; the map image of a ride fetched and kept on OSS; and a JSON append
 * whose download of the stored object fails.
 */
package com.normevik.httplib

import org.robolectric.RuntimeEnvironment
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.normevik.httplib.HttpTestSupport.Box
import com.normevik.httplib.HttpTestSupport.await
import com.normevik.httplib.HttpTestSupport.server
import com.normevik.httplib.HttpTestSupport.signUp
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.codeTable.req.ReqCyclingRecord
import com.normevik.httplib.codeTable.req.ReqDeleteCyclingRecord
import com.normevik.httplib.codeTable.req.ReqSaveCyclingRecordList
import com.normevik.httplib.codeTable.resp.RespCyclingRecord
import com.normevik.httplib.oss.JsonAppendUtils
import com.normevik.httplib.oss.OssUploadFilesUtils
import com.normevik.httplib.strava.ApiResponse
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RideRecordHttpTest {

    private fun record(user: Long, start: Long, fileUrl: String? = null) = RespCyclingRecord(
        appUserId = user, dataFrom = 1, deviceId = 77L, distanceAll = "12.5", timeAll = 3600,
        uploadTime = start.toString(), fileUrl = fileUrl,
    )

    @Test
    fun recordsSyncAndDetailFileResumes() = runBlocking {
        val login = signUp()
        val user = login.data.appUserId
        val detail = "[" + (1..400).joinToString(",") { """{"rodeTime":$it,"speed":21.5,"altitude":30}""" } + "]"
        val local = File.createTempFile("detail", ".json").apply { writeText(detail) }
        val key = "${HttpConfig.appId}/$user/77/1700000000000.json"

        val uploaded = Box<PutObjectRequest>()
        OssUploadFilesUtils().upAvatarOss(RuntimeEnvironment.getApplication(), key, local.path,
            object : OssUploadFilesUtils.OnOssListener {
                override fun onSuccess(request: PutObjectRequest) = uploaded.fill(request)
                override fun onUploading(name: Long, count: Long) {}
                override fun onFailed(request: PutObjectRequest?, msg: String) = uploaded.fill(null)
            })
        assertEquals(key, await(uploaded)!!.objectKey)
        assertArrayEquals(detail.toByteArray(), server.files.get(key))

        val fileUrl = "http://res.oss-files.example/$key"
        val saved = CodeTableHttpUtils.saveDeDataCyclingBatch(
            ReqSaveCyclingRecordList(user, login.token, listOf(record(user, 1_700_000_000_000, fileUrl), record(user, 1_700_000_900_000)))
        ) as ApiResponse.Success
        assertTrue(saved.data.isOk)

        val page = (CodeTableHttpUtils.getCyclingRecords(ReqCyclingRecord(user, login.token, pageSize = 1)) as ApiResponse.Success).data
        assertEquals(2, page.total)
        assertEquals("newest first", "1700000900000", page.data!!.list!!.single().uploadTime)

        val first = CodeTableHttpUtils.downloadRecordDetailFile(fileUrl, 0, null)
        assertEquals(200, first.code)
        val etag = first.etag
        first.body!!.close()
        val rest = CodeTableHttpUtils.downloadRecordDetailFile(fileUrl, 100, etag)
        assertEquals(206, rest.code)
        assertEquals("bytes 100-${detail.length - 1}/${detail.length}", rest.contentRange)
        assertEquals(detail.substring(100), rest.body!!.string())
        val past = CodeTableHttpUtils.downloadRecordDetailFile(fileUrl, detail.length.toLong(), etag)
        assertEquals(416, past.code)
        assertEquals("bytes */${detail.length}", past.contentRange)

        val older = CodeTableHttpUtils.getCyclingRecords(ReqCyclingRecord(user, login.token, start = 2, pageSize = 1)) as ApiResponse.Success
        val id = older.data.data!!.list!!.single().id!!
        val deleted = CodeTableHttpUtils.deleteCyclingRecord(ReqDeleteCyclingRecord(id, user, login.token)) as ApiResponse.Success
        assertTrue(deleted.data.isOk())
        assertEquals(1, (CodeTableHttpUtils.getCyclingRecords(ReqCyclingRecord(user, login.token)) as ApiResponse.Success).data.total)
    }

    @Test
    fun mapImageFetchedThenKeptOnOss() = runBlocking {
        val image = File.createTempFile("map", ".png")
        val fetched = CodeTableHttpUtils.downloadExternalUrl("https://restapi.amap.com/v3/staticmap?size=600*400&key=${HttpConfig.AMAP_WEB_KEY}", image)
        assertEquals(image, (fetched as ApiResponse.Success).data)
        val png = image.readBytes()
        assertEquals("PNG", String(png, 1, 3))

        val key = "${HttpConfig.appId}/1/77/1700000000000.png"
        OssUploadFilesUtils().upAvatarOss(RuntimeEnvironment.getApplication(), listOf(key), listOf(image.path))
        for (wait in 1..500) {
            if (server.files.get(key) != null) break
            Thread.sleep(20)
        }
        assertArrayEquals(png, server.files.get(key))
    }

    @Test
    fun failedDownloadOfStoredJsonIsReportedNotOverwritten() {
        val local = File.createTempFile("laps", ".json").apply { writeText("[3]") }
        val puts = mutableListOf<PutObjectRequest>()
        val oss = Proxy.newProxyInstance(OSS::class.java.classLoader, arrayOf(OSS::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            when (method.name) {
                "asyncGetObject" -> (args[1] as OSSCompletedCallback<GetObjectRequest, GetObjectResult>)
                    .onFailure(args[0] as GetObjectRequest, ClientException("connection reset"), null)
                "asyncPutObject" -> puts.add(args[0] as PutObjectRequest)
            }
            null
        } as OSS
        val result = Box<String>()
        JsonAppendUtils::class.java.getDeclaredMethod("mergeJsonArrayFiles", OSS::class.java, String::class.java,
            String::class.java, JsonAppendUtils.OnJsonAppendListener::class.java).apply { isAccessible = true }
            .invoke(JsonAppendUtils(), oss, "laps.json", local.path, object : JsonAppendUtils.OnJsonAppendListener {
                override fun onSuccess(uploadPath: String) = result.fill("uploaded")
                override fun onFailed(errorMessage: String) = result.fill(errorMessage)
            })
        assertTrue(puts.isEmpty())
        assertTrue(result.value!!.contains("connection reset"))
    }
}
