/*
 * Encrypts a UTF-8 string with AES in CBC mode with PKCS5 padding, using the shared IV bytes and a
 * key taken from a string, and returns the ciphertext as Base64 text.
 */
package com.pelrazo.distributionaar.Util

import android.util.Base64
import java.nio.charset.Charset
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AES256Cipher {
    companion object {
        var ivBytes = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        fun AES_Encode(str: String, key: String):String {
            val textBytes: ByteArray = str.toByteArray(Charset.forName("UTF-8"))
            val ivSpec: AlgorithmParameterSpec = IvParameterSpec(ivBytes)
            // The key string's UTF-8 bytes become the AES key directly, so they must be 16, 24 or
            // 32 bytes long, or init throws.
            val newKey = SecretKeySpec(key.toByteArray(Charset.forName("UTF-8")), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec)
            return Base64.encodeToString(cipher.doFinal(textBytes), 0)
        }
    }
}
