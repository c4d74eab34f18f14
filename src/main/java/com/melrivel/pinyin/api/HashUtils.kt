package com.melrivel.pinyin.api

import java.security.MessageDigest

/**
 * Digests sent to the servers: passwords as MD5 hex, request checksums as SHA-1 / MD5 hex.
 */
object HashUtils {

    private fun hex(algorithm: String, text: String): String =
        MessageDigest.getInstance(algorithm).digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    fun md5Hex(text: String): String = hex("MD5", text)

    fun md5(text: String): String = md5Hex(text)

    /** SMS service CheckSum: SHA-1 hex of appSecret + nonce + curTime. */
    fun sha1Of(appSecret: String, nonce: String, curTime: String): String = hex("SHA-1", appSecret + nonce + curTime)

    /** One-click check signature: keys sorted, each key followed by its value, then the secret, MD5 hex. */
    fun signParams(secretKey: String, params: Map<String, String>): String =
        md5Hex(params.toSortedMap().entries.joinToString("") { it.key + it.value } + secretKey)
}
