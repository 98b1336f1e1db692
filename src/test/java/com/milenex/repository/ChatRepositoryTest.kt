/*
 * Checks that ChatRepositoryImpl splits a user's rooms into a personal list and a trade list, with
 * rooms seeded directly on the rule's StandInServer. Each entry carries the other participant's
 * nickname and this user's unread count, picked from the sender or recipient side as appropriate.
 * Both fetches return flows, and the test reads only their first emission.
 */
package com.milenex.repository

import com.milenex.network.di.NetworkModule
import com.milenex.repository.StandInRule.Companion.retrofit
import com.milenex.repository.network.ChatRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatRepositoryTest {
    @get:Rule val standIn = StandInRule()
    private val chat = ChatRepositoryImpl(NetworkModule.provideChatApi(retrofit))

    @Test
    fun personalAndTradeRoomsAreListedApartWithTheOtherUser() = runBlocking {
        val mina = standIn.newUser("mina@mail.example", "mina")
        val joon = standIn.newUser("joon@mail.example", "joon")
        // A room with no tradeNo is personal; the first user is its sender, so senderUnread 2 is
        // the count their entry must show.
        val personal = standIn.server.addChatRoom(mina, joon, senderUnread = 2)
        // Here the first user is the recipient, so recipientUnread 5 is their count, and the
        // listed nickname is the sender's.
        val trade = standIn.server.addChatRoom(joon, mina, tradeNo = 40, recipientUnread = 5)

        val rooms = chat.fetchPersonalChatList(mina.toString()).first()
        assertEquals(listOf(personal), rooms.map { it.no })
        assertEquals(listOf("joon", 2L), listOf(rooms[0].nickname, rooms[0].unreadCnt))

        val trades = chat.fetchTradingChatList(mina.toString()).first()
        assertEquals(listOf(trade), trades.map { it.no })
        assertEquals(listOf(40L, "joon", 5L), listOf(trades[0].tradeNo, trades[0].nickname, trades[0].unreadCnt))
        // A user number with no rooms gives an empty list, not an error.
        assertEquals(emptyList<Any>(), chat.fetchTradingChatList("999").first())
    }
}
