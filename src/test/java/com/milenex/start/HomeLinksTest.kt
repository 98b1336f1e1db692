/*
 * Drives the main shell's home page through MainShellTest's helpers: where each kind of link ends
 * up, and how a trade post edited from the home community list is saved. Each link is followed
 * from /main/home, and its destination is checked by pageShown or by the next started intent.
 * back() returns home before the next link.
 */
package com.milenex.start

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.milenex.data.CommunityType
import com.milenex.designsystem.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The links of the home page: where each kind leads. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeLinksTest : MainShellTest() {
    /**
     * Presses back through the activity's dispatcher, then lets the screen redraw so the next
     * follow starts from the page underneath.
     */
    private fun back() {
        main.get().onBackPressedDispatcher.onBackPressed()
        drawn()
    }

    @Test
    fun aCommunityLinkOpensTheCommunityList_aShopLinkTheShopSignedOn_anIntentLinkTheOtherApp() {
        standIn.loggedInUser("mina@mail.example", "mina")
        drawn()

        follow("/main/home", "https://www.app-service.example:8030/community/mainList?tab=1")
        assertTrue(pageShown("/community/mainList?tab=1"))
        back()

        follow("/main/home", "https://www.hiddenpick.example/goods/7")
        // The shop page is checked after drawn(2000), and the sign-on is then checked by the
        // commerceAccessToken it leaves in preferences.
        drawn(2000)
        assertTrue(pageShown("https://www.hiddenpick.example/goods/7"))
        assertTrue("signed on to the shop", prefs().getString("commerceAccessToken", "").orEmpty().isNotEmpty())
        back()

        // another site opens in the common web view, and a link from there to a third site in the browser
        follow("/main/home", "https://www.news.example/a")
        assertTrue(pageShown("https://www.news.example/a"))
        // Drains every intent started so far, since count() pulls nextStarted until it gives null,
        // so the nextStarted below sees only the one the off-site link causes.
        generateSequence { nextStarted() }.count()
        follow("https://www.news.example/a", "https://www.elsewhere.example/b")
        // The third site goes to the system as an ACTION_VIEW intent carrying the link as its
        // data.
        assertEquals(listOf(Intent.ACTION_VIEW, "https://www.elsewhere.example/b"), nextStarted()!!.let { listOf(it.action, it.dataString) })
        back()

        // another app that takes the link is installed
        val other = ComponentName("com.partner.app", "com.partner.app.LinkActivity")
        // Registers an activity with the shadow package manager that takes default, browsable VIEW
        // intents of scheme partnerapp, so the intent link below can resolve to it.
        shadowOf(app.packageManager).addActivityIfNotPresent(other)
        shadowOf(app.packageManager).addIntentFilterForActivity(other, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("partnerapp")
        })
        generateSequence { nextStarted() }.count()
        follow("/main/home", "intent://open/7#Intent;scheme=partnerapp;package=com.partner.app;end")
        val started = nextStarted()!!
        assertEquals(listOf("com.partner.app", "partnerapp://open/7"), listOf(started.`package`, started.dataString))
    }

    @Test
    fun aTradePostEditedFromTheHomeCommunityListIsUpdated_aNewPostFromItOpensEmpty() {
        val mina = standIn.loggedInUser("mina@mail.example", "mina")
        // tradePost returns the number of a trade post owned by mina; modify below takes it and
        // mina's number as Int.
        val no = tradePost(mina)
        drawn()
        follow("/main/home", "https://www.app-service.example:8030/community/mainList?tab=1")
        // Calls the community list page's modify through its bridge with the post number, the
        // owner and the trade type's value, which opens the edit form.
        bridge("/community/mainList").modify(no.toInt(), mina.toInt(), CommunityType.TRADE.value)
        drawn()
        // Collects the non-empty texts of the editable fields on screen, which for the edited post
        // are its stored values.
        fun fields() = semantics().mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }.filter { it.isNotEmpty() }
        assertEquals(listOf("Bag", "Unworn", "120000"), fields())
        type("Unworn", "Unworn, price lowered")
        tap(str(R.string.community_write_button))
        // The first part of the single stored trade request keeps the post's number and brand and
        // carries the new content.
        val trade = standIn.server.stored("trade").single().first
        assertEquals(listOf("$no", "Lumiere", "Unworn, price lowered"), listOf("no", "brand_name", "content").map(trade::text))

        tap(str(R.string.common_text_okay))
        tap("WRITE")
        tap(str(R.string.community_write_text_dialog_trade))
        // A new trade post opens with its brand field and no filled field, so nothing from the
        // edited post carries over.
        assertTrue("a new trade post's brand field", shown(str(R.string.community_write_brand_name)))
        assertEquals(emptyList<String>(), fields())
    }
}
