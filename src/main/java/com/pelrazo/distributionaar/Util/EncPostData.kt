package com.pelrazo.distributionaar.Util

import android.content.Context
import com.pelrazo.distributionaar.R

class EncPostData {
    companion object {

        fun getEncParam(context: Context, params: String): String {
            val secretKey: String = context.getString(R.string.aes256key2)
            var s = ""
            try {
                s = "gen=" + AES256Cipher.AES_Encode(params,secretKey)

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return s
        }
    }
}
