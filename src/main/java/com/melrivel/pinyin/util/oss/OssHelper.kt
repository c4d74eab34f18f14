package com.melrivel.pinyin.util.oss

import com.melrivel.pinyin.api.AppConfig
import com.melrivel.pinyin.entity.VideoModel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import java.io.IOException

/**
 * The file storage (videos, idiom pictures and audio), kept on the app's server: an object key
 * such as "image/成语图片/x.jpg" is a path under the server address, and a folder lists its files.
 */
class OssHelper private constructor() {

    private val client = OkHttpClient()

    fun getUrl(objectKey: String): String = AppConfig.serverUrl + objectKey

    fun getFileUrl(fileId: String?): String = getUrl(fileId ?: "")

    /** Lists a folder's videos on a background thread; the callback gets null when the folder can't be read. */
    fun getVideoList(folder: String, callback: (MutableList<VideoModel>?) -> Unit) {
        client.newCall(Request.Builder().url(getUrl("$folder/")).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback(null)

            override fun onResponse(call: Call, response: Response) {
                val names = response.use { if (it.isSuccessful) JSONArray(it.body!!.string()) else null }
                callback(names?.let {
                    MutableList(it.length()) { i ->
                        VideoModel().apply {
                            fileName = it.getString(i)
                            fileId = "$folder/$fileName"
                            isOnlineData = true
                        }
                    }
                })
            }
        })
    }

    companion object {
        private val instance = OssHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
