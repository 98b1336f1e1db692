/*
 * Performs one blocking HTTP request on the calling thread and returns the response body as text.
 * With a body it sends a fixed-length POST, and without one it sends the connection's default GET.
 * Every exception is logged and swallowed, so failures and non-200 responses both return an empty
 * string. The URL and connection live in instance fields only for the length of a call and are
 * cleared in the finally block.
 */
package com.pelrazo.distributionaar.Util

import android.content.Context
import android.os.Handler
import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlin.text.trimIndent

class HttpConnection(context: Context) {
    private var mContext: Context
    var url: URL? = null
    var conn: HttpURLConnection? = null
    var mHandler: Handler? = null
    private val RETRY = 4

    fun httpConnectionPostData(server: String, senddata: String?): String {
        var respone: String = ""
        try {
            url = URL(server)
            conn = url!!.openConnection() as HttpURLConnection
            if (conn != null) {
                try {
                    conn!!.connectTimeout = CommonData.CONNECTION_TIMEOUT
                    if (senddata != null) {
                        conn!!.doOutput = true
                        conn!!.requestMethod = "POST"
                        // The declared length is the UTF-8 byte count, so "가=1" declares 5 bytes,
                        // not 3 characters.
                        conn!!.setFixedLengthStreamingMode(senddata.toByteArray().size)
                        var out: OutputStream? = conn!!.outputStream
                        val writer = PrintWriter(out, true)
                        writer.print(senddata)
                        writer.close()
                    }
                    // Any status other than 200 leaves respone empty without reading the body.
                    if (conn!!.responseCode == HttpURLConnection.HTTP_OK) {
                        val tmp = BufferedReader(InputStreamReader(conn!!.inputStream))
                        val buff = StringBuilder()
                        var line: String? = ""
                        while (line != null) {
                            line = tmp.readLine() ?: break
                            // trimIndent strips the literal's indentation and its blank first and
                            // last lines, so a read line "ok" is appended as "ok\n".
                            buff.append(
                                """
                                    $line
                                    
                                    """.trimIndent()
                            )
                        }
                        tmp.close()
                        respone = buff.toString()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    Log.e("CKNB_DBG", "string_POST_IOEXCEPTION1")
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("CKNB_DBG", "string_POST_EXCEPTION1")
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("CKNB_DBG", "POST_IOEXCEPTION2")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("CKNB_DBG", "POST_EXCEPTION2")
        } finally {
            if (url != null) url = null
            // The connection is disconnected after every call, so nothing is reused between
            // requests.
            if (conn != null) {
                conn!!.disconnect()
                conn = null
            }
        }
        return respone
    }

    companion object {
    }

    init {
        mContext = context
    }
}
