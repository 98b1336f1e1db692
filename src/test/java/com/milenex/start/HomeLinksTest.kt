package com.milenex.start

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.milenex.hiddentagcop.main.MainActivity
import com.milenex.repository.StandInRule
import com.milenex.repository.StandInRule.Companion.account
import com.milenex.repository.StandInRule.Companion.credentials
import com.milenex.sharedpreference.HTSharedPreference
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The links of the home page: where each kind leads. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeLinksTest {
    @get:Rule val standIn = StandInRule()

    @Before fun start() = ShadowChoreographer.setPaused(true)
    @After fun close() = closeOpened()

    /** The home tab's web view, found by the page it loaded. */
    private fun homePage() = webViews().first { shadowOf(it).lastLoadedUrl.orEmpty().endsWith("/main/home") }

    /** The page asks to go to [url], as a tapped link does. */
    private fun follow(page: WebView, url: String) {
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, request)
        settle(2000)
        drawFrames()
    }

    @Test
    fun aCommunityLinkOpensTheCommunityList_aShopLinkTheShopSignedOn_anIntentLinkTheOtherApp() {
        val session = runBlocking {
            standIn.signUp.createAccount(account("mina@mail.example", "mina", "pw-1"))
            standIn.login.loginUser(credentials("mina@mail.example", "pw-1"))!!
        }
        HTSharedPreference.putLoginSharedPreference(app, session.user.no.toString(), session.accessToken, 0)
        val main = open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        settle(2000)
        drawFrames()
        val page = homePage()

        follow(page, "https://www.app-service.example:8030/community/mainList?tab=1")
        assertTrue(webViewUrls().any { it == "https://www.app-service.example:8030/community/mainList?tab=1" })
        main.get().onBackPressedDispatcher.onBackPressed()
        settle(1000)

        follow(page, "https://www.hiddenpick.example/goods/7")
        assertTrue(webViewUrls().any { it == "https://www.hiddenpick.example/goods/7" })
        assertTrue("signed on to the shop", prefs().getString("commerceAccessToken", "").orEmpty().isNotEmpty())
        main.get().onBackPressedDispatcher.onBackPressed()
        settle(1000)

        // another app that takes the link is installed
        val other = ComponentName("com.partner.app", "com.partner.app.LinkActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(other)
        shadowOf(app.packageManager).addIntentFilterForActivity(other, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("partnerapp")
        })
        generateSequence { nextStarted() }.count()
        follow(page, "intent://open/7#Intent;scheme=partnerapp;package=com.partner.app;end")
        val started = nextStarted()!!
        assertEquals(listOf("com.partner.app", "partnerapp://open/7"), listOf(started.`package`, started.dataString))
    }
}
