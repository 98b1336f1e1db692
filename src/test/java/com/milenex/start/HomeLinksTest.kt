package com.milenex.start

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The links of the home page: where each kind leads. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeLinksTest : MainShellTest() {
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
        drawn(2000)
        assertTrue(pageShown("https://www.hiddenpick.example/goods/7"))
        assertTrue("signed on to the shop", prefs().getString("commerceAccessToken", "").orEmpty().isNotEmpty())
        back()

        // another app that takes the link is installed
        val other = ComponentName("com.partner.app", "com.partner.app.LinkActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(other)
        shadowOf(app.packageManager).addIntentFilterForActivity(other, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("partnerapp")
        })
        generateSequence { nextStarted() }.count()
        follow("/main/home", "intent://open/7#Intent;scheme=partnerapp;package=com.partner.app;end")
        val started = nextStarted()!!
        assertEquals(listOf("com.partner.app", "partnerapp://open/7"), listOf(started.`package`, started.dataString))
    }
}
