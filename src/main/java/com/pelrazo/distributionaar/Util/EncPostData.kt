package com.pelrazo.distributionaar.Util

import android.content.Context
import com.pelrazo.distributionaar.R
import java.net.URLEncoder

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

        /**
         * getEncParam for a Retrofit query: the encrypted value alone, without "gen=" (Retrofit
         * adds the name and URL-encodes the value).
         */
        fun getEncParamRetrofit(context: Context, params: String): String =
            getEncParam(context, params).removePrefix("gen=")

        /** One GPS coordinate made safe for a query value (URL-encoded, UTF-8). */
        fun gpsEncoding(coordinate: String): String = URLEncoder.encode(coordinate, "UTF-8")
    }
}
