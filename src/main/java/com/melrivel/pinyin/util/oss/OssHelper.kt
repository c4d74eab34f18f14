package com.melrivel.pinyin.util.oss

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.ListObjectsRequest
import com.alibaba.sdk.android.oss.model.ListObjectsResult
import com.melrivel.pinyin.App
import com.melrivel.pinyin.api.AppConfig
import com.melrivel.pinyin.entity.VideoModel

/**
 * The app's file storage (videos, idiom pictures and audio): an Aliyun OSS bucket, reached with the
 * OSS Android SDK at the endpoint, bucket and keys of api.AppConfig.
 */
class OssHelper private constructor() {

    private val client = OSSClient(App.getContext(), AppConfig.ossEndpoint,
        OSSPlainTextAKSKCredentialProvider(AppConfig.OSS_ACCESS_KEY_ID, AppConfig.OSS_ACCESS_KEY_SECRET),
        ClientConfiguration().apply { isPathStyleAccessEnable = true })

    /** The public address of an object such as "image/成语图片/x.jpg". */
    fun getUrl(objectKey: String): String = client.presignPublicObjectURL(AppConfig.OSS_BUCKET, objectKey)

    /** A signed address of a listed file, valid for an hour. */
    fun getFileUrl(fileId: String?): String = client.presignConstrainedObjectURL(AppConfig.OSS_BUCKET, fileId ?: "", 3600)

    /** Lists a folder's files on a background thread; the callback gets null when the folder can't be read. */
    fun getVideoList(folder: String, callback: (MutableList<VideoModel>?) -> Unit) {
        val request = ListObjectsRequest(AppConfig.OSS_BUCKET).apply { prefix = "$folder/"; delimiter = "/" }
        client.asyncListObjects(request, object : OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> {
            override fun onSuccess(request: ListObjectsRequest, result: ListObjectsResult) {
                callback(result.objectSummaries.filter { !it.key.endsWith("/") }.mapTo(mutableListOf()) {
                    VideoModel().apply {
                        fileName = it.key.substringAfterLast('/')
                        fileId = it.key
                        isOnlineData = true
                    }
                })
            }

            override fun onFailure(request: ListObjectsRequest, e: ClientException?, se: ServiceException?) = callback(null)
        })
    }

    companion object {
        private val helper by lazy { OssHelper() }

        @JvmStatic
        fun getInstance() = helper
    }
}
