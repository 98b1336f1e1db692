/*
 * Checks that ScanHistoryRepositoryImpl finds history by an encrypted parameter whose characters
 * have special meaning in URLs, and that it maps the server's JSON keys onto entry properties. The
 * history is seeded on the rule's StandInServer as a raw JSON object filed under that parameter.
 */
package com.milenex.repository

import com.milenex.network.di.NetworkModule
import com.milenex.repository.StandInRule.Companion.retrofit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanHistoryRepositoryTest {
    @get:Rule val standIn = StandInRule()
    private val history = ScanHistoryRepositoryImpl(NetworkModule.provideScanHistoryApi(retrofit))

    @Test
    fun historyIsLookedUpByTheEncryptedParameter() = runBlocking {
        // an encrypted parameter is Base64, so it carries '+', '/' and '='
        val gen = "q8+Zt/Lw0a=="
        standIn.server.addScanHistory(gen, buildJsonObject {
            put("condition", 1); put("name", "Label Co."); put("scancnt", 4); put("address_a", "Seoul")
        })

        // The parameter must arrive unchanged; if '+', '/' or '=' were altered in the request, the
        // seeded entry would not be found and the list would be empty.
        val entries = history.fetchHistory(gen)
        assertEquals(1, entries.size)
        // The JSON key address_a arrives as addressA; the other three keys keep their names.
        assertEquals(listOf<Any?>(1, "Label Co.", 4, "Seoul"), entries[0].run { listOf(condition, name, scancnt, addressA) })
        // An unknown parameter gives an empty list rather than an error.
        assertEquals(emptyList<Any>(), history.fetchHistory("unknown"))
    }
}
