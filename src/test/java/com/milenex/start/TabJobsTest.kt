package com.milenex.start

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import com.milenex.chatdetail.ChatDetailActivity
import com.milenex.chatdetail.ChatImagePopup
import com.milenex.data.request.RequestTradeModel
import com.milenex.designsystem.R
import com.milenex.hiddentagcop.main.MainActivity
import com.milenex.network.ConfigURL
import com.milenex.network.di.NetworkModule
import com.milenex.repository.StandInRule
import com.milenex.repository.network.community.CommunityRepositoryImpl
import com.milenex.webview.HTJavaScriptBridge
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Returns null when the key is absent; jsonPrimitive throws if the value is an object or an array.
 */
internal fun JsonObject.text(key: String) = get(key)?.jsonPrimitive?.content

/** The photo picker's side of a pick: its content URIs name JPEG files of the app's cache folder. */
class PickedPhotos : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/jpeg"
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * Queries return null and writes change nothing; reads go through openFile and getType.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    /**
     * The authority that pickPhoto's URIs use and that the provider is registered under.
     */
    companion object { const val AUTHORITY = "picked.photos" }
}

/** Scrolls the list on screen that holds [s] until [s] shows, then taps it. */
internal fun scrollTap(s: String) {
    // The nearest ancestor able to scroll, found by walking parent links; null if there is none.
    fun SemanticsNode.list() = generateSequence(parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config }
    // first throws unless some node showing s sits in a list laid out at nonzero width.
    val node = semantics().first { it.says(s) && it.list()?.onScreen() == true }
    val list = node.list()!!
    // Scrolls by the node's offset from the list's top minus a third of the list's height, leaving
    // the node about a third of the way down. For example, a node at y 2400 in a list with its top
    // at 300 and height 1800 scrolls by 2400 − 300 − 600 = 1500.
    list.config[SemanticsActions.ScrollBy].action!!(0f, node.positionInRoot.y - list.positionInRoot.y - list.size.height / 3f)
    // Frames are drawn so the list lays out at its new offset before tap looks for the node.
    drawn()
    tap(s)
}

/** Types [text] into the field that shows [shown] (its placeholder or its text). */
internal fun type(shown: String, text: String) {
    // A field matches by a label in its Text or ContentDescription (its placeholder) or by its
    // current editable text, so a field that is already filled can be found by its content.
    val field = semantics().first {
        SemanticsActions.SetText in it.config && (it.says(shown) || it.config.getOrNull(SemanticsProperties.EditableText)?.text == shown)
    }
    // SetText replaces the field's whole content; it does not append.
    field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    settle(300)
}

/** The web view (in any window) whose page address holds [part]. */
internal fun page(part: String): WebView = webViews().last { shadowOf(it).lastLoadedUrl?.contains(part) == true }

/** The page [part] follows a link to [url], as a tap on it would. */
internal fun follow(part: String, url: String) {
    // Throws if no web view has loaded an address containing part.
    val view = page(part)
    // Calls the app's WebViewClient directly with a request shaped like a tapped main-frame GET,
    // so the app's override decides where the link goes; its boolean result is ignored.
    shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })
    drawn()
}

/** The page [part]'s "Bridge" interface, which its scripts call. */
internal fun bridge(part: String) = shadowOf(page(part)).getJavascriptInterface("Bridge") as HTJavaScriptBridge

/** A trade post of [userNo] selling a Lumiere bag, through the app's community repository; its number. */
internal fun MainShellTest.tradePost(userNo: Long): Long = runBlocking {
    val community = CommunityRepositoryImpl(app, NetworkModule.provideCommunityApi(StandInRule.retrofit), NetworkModule.provideFakeReportApi(StandInRule.retrofit))
    // Product name Bag and price 120000 reappear in the chat test's expected trade-room address.
    val post = RequestTradeModel(userNo = userNo.toInt(), content = "Unworn", category = 2, lang = "ko", appFlag = 2, flag = 0,
        price = 120000, bargain = 0, brandNo = 0, brandName = "Lumiere", productName = "Bag")
    // check turns a false result into an IllegalStateException, which fails the test before the
    // lookup.
    check(community.createGenuineCommunityTrade(post, listOf(StandInRule.image("bag.jpg"))))
    // The last stored trade is the one just created; each stored entry pairs the JSON body with
    // its photos.
    standIn.server.stored("trade").last().first.text("no")!!.toLong()
}

/** What a user does from MainActivity's tabs, one test a job, on the stand-in server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TabJobsTest : MainShellTest() {
    /**
     * A getter, so the label is read from resources on every use.
     */
    private val submit get() = str(R.string.community_write_button)

    /**
     * Unlike shown, this counts only nodes laid out at nonzero width, so the closed drawer's
     * copies of titles are ignored.
     */
    private fun onScreen(s: String) = semantics().any { it.says(s) && it.onScreen() }

    /**
     * Checks the first clickable node showing s and treats it as enabled when it lacks Disabled;
     * first throws if there is no such node.
     */
    private fun enabled(s: String) = semantics().first { it.says(s) && SemanticsActions.OnClick in it.config }
        .let { SemanticsProperties.Disabled !in it.config }

    /** Answers the activity the app started for a result, as the camera or the photo picker would. */
    private fun answer(data: Intent) {
        // Takes the next intent MainActivity started for a result; receiveResult matches it to its
        // request, so the app's callback runs with RESULT_OK and data.
        val asked = shadowOf(main.get()).nextStartedActivityForResult
        shadowOf(main.get()).receiveResult(asked.intent, Activity.RESULT_OK, data)
        drawn()
    }

    /**
     * A 16 by 16 bitmap filled with one opaque colour; the camera path returns it as the data
     * extra.
     */
    private fun photo() = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }

    /** Adds a JPEG [name] through the image selector's gallery, as the photo picker hands it on. */
    private fun pickPhoto(name: String) {
        tap("Add Photo")
        tap(str(R.string.my_page_edit_text_image_selector_gallery))
        // The file is written before the result comes back, because the provider opens it by name
        // when the app reads the URI.
        File(app.cacheDir, name).outputStream().use { photo().compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Registers the provider under its authority so the content URI resolves.
        Robolectric.setupContentProvider(PickedPhotos::class.java, PickedPhotos.AUTHORITY)
        answer(Intent().setData(Uri.parse("content://${PickedPhotos.AUTHORITY}/$name")))
    }

    /** The page [part] finished loading, as the web view reports it. */
    private fun loaded(part: String) {
        val view = page(part)
        // Reports the finish with the page's last loaded URL, so code that waits for the page to
        // finish can run.
        shadowOf(view).webViewClient.onPageFinished(view, shadowOf(view).lastLoadedUrl)
        drawn()
    }

    /** The page the chat the app started loads; the chat is then left, as its back button does. */
    private fun chatPage(): String? {
        // !! fails the test if the app started nothing.
        val started = nextStarted()!!
        val chat = open(ChatDetailActivity::class.java, started)
        val url = shadowOf(chat.get().findViewById<WebView>(com.milenex.chatdetail.R.id.webview)).lastLoadedUrl
        // The chat is destroyed before its result returns, as it would be after back is pressed.
        chat.pause().stop().destroy()
        // Returns RESULT_OK for the start intent, so MainActivity's result callback runs as it
        // would after leaving the chat.
        shadowOf(main.get()).receiveResult(started, Activity.RESULT_OK, Intent())
        drawn()
        return url
    }

    @Test
    fun wholeTabEntriesOpenWhatTheyName_aGuestsPrivateEntryAsksToLogIn() {
        tab(R.string.bottom_tab_title_whole)
        val myPage = str(R.string.whole_text_menu_my_page)
        tap(myPage)
        // A guest gets a login prompt: the plural string for one item, formatted with the entry's
        // title.
        assertTrue(shown(app.resources.getQuantityString(R.plurals.dialog_text_has_login_state_item, 1, myPage)))
        tap(str(R.string.common_text_cancel))

        standIn.loggedInUser("mina@mail.example", "mina")
        tab(R.string.bottom_tab_title_home)
        tab(R.string.bottom_tab_title_whole)
        tap(str(R.string.whole_text_bottom_menu_community_trade))
        assertTrue(pageShown("/community/genuineUsedTransaction"))
        tab(R.string.bottom_tab_title_whole)
        tap(str(R.string.whole_text_bottom_menu_private_chat))
        assertTrue(onScreen(str(R.string.chat_list_text_trading)))
        tab(R.string.bottom_tab_title_whole)
        // scrollTap brings the entry into view inside its list before tapping it.
        scrollTap(str(R.string.whole_text_bottom_menu_service_distribution))
        // The entry starts the distribution library's IntroActivity, not the app's own.
        assertEquals(com.pelrazo.distributionaar.views.IntroActivity::class.java.name, nextStarted()?.component?.className)
        scrollTap(str(R.string.whole_text_bottom_menu_sns_youtube))
        val sns = nextStarted()!!
        // Action and data are compared as one list, so a failure shows both.
        assertEquals(listOf(Intent.ACTION_VIEW, "https://youtube.example/@sampleaccount"), listOf(sns.action, sns.dataString))
        tap("Icon 3")
        assertTrue(shown(str(R.string.whole_title_language)))
    }

    @Test
    fun theHomeMenuIconOpensTheDrawer_anEntryOpensItsPageAndClosesIt() {
        val trade = str(R.string.whole_text_bottom_menu_community_trade)
        // The drawer is composed but closed, so its entry sits at zero width and onScreen is
        // false.
        assertFalse(onScreen(trade))
        tap("Icon 1")
        assertTrue(onScreen(trade))
        tap(trade)
        // pageShown matches the end of the address, so ConfigURL's host must come before the path.
        assertTrue(pageShown(ConfigURL.HIDDENTAG_URL + "/community/genuineUsedTransaction"))
        // The tap closed the drawer, so its other entries are back at zero width.
        assertFalse(onScreen(str(R.string.whole_text_bottom_menu_private_chat)))
    }

    @Test
    fun settingSwitchesAreStoredAndShownAgainOnReturn() {
        fun switch(title: Int): SemanticsNode {
            val label = semantics().first { it.says(str(title)) }
            // The switch is the first toggleable node among the label's siblings from the label
            // onwards; dropWhile keeps the label and everything after it.
            return label.parent!!.children.dropWhile { it.id != label.id }.first { SemanticsProperties.ToggleableState in it.config }
        }
        fun states() = listOf(R.string.setting_text_vibration, R.string.setting_text_alarm_night, R.string.setting_text_sound)
            .map { switch(it).config[SemanticsProperties.ToggleableState] }
        tab(R.string.bottom_tab_title_whole)
        tap("Icon 4")
        // Each switch is tapped by node id, because the label passed to tap is only used in the
        // error message.
        listOf(R.string.setting_text_vibration, R.string.setting_text_alarm_night).forEach { title -> switch(title).id.let { id -> tap("switch") { it.id == id } } }
        // From On, the two tapped switches read Off and sound stays On.
        assertEquals(listOf(ToggleableState.Off, ToggleableState.Off, ToggleableState.On), states())
        tap(str(R.string.scan_desc_back_button_icon))
        // Each preference is read with default true, so a missing key also reads as On; only the
        // two written Off read false.
        assertEquals(listOf(false, false, true), listOf("set_vib", "nightpush_switch", "set_ring").map { prefs().getBoolean(it, true) })
        tap("Icon 4")
        // After going back and reopening, the switches show the stored values.
        assertEquals(listOf(ToggleableState.Off, ToggleableState.Off, ToggleableState.On), states())
    }

    @Test
    fun theCommunityTabStoresATradePostWithTwoPhotosAndAQuestion_anEmptyContentKeepsTheButtonOff() {
        standIn.loggedInUser("mina@mail.example", "mina")
        tab(R.string.bottom_tab_title_genuineCommunity)
        tap("글쓰기")
        tap(str(R.string.community_write_text_dialog_trade))
        type(str(R.string.community_write_brand_name), "Lumiere")
        type(str(R.string.community_write_product_title), "Bag")
        type(str(R.string.community_write_price), "120000")
        pickPhoto("front.jpg")
        pickPhoto("back.jpg")
        // Brand, title, price and two photos are in, but with no content the submit button stays
        // disabled.
        assertFalse(enabled(submit))
        type(str(R.string.community_write_text_content_caption), "Unworn, with receipt")
        tap(submit)
        // single fails unless exactly one trade was stored.
        val (trade, photos) = standIn.server.stored("trade").single()
        // The server's field names; text returns every value as a string, including the price.
        assertEquals(listOf("Lumiere", "Bag", "120000", "Unworn, with receipt"), listOf("brand_name", "product_name", "price", "content").map(trade::text))
        assertEquals(2, photos.size)

        // Dismisses the success dialog before the second post.
        tap(str(R.string.common_text_okay))
        tap("글쓰기")
        tap(str(R.string.community_write_text_dialog_qna))
        type(str(R.string.community_write_product_title), "Is the stitching right?")
        type(str(R.string.community_write_text_content_caption), "Bought second hand")
        pickPhoto("stitch.jpg")
        tap(submit)
        // The question goes to the server's debate store, with its title under name.
        val (question, shots) = standIn.server.stored("debate").single()
        assertEquals(listOf("Is the stitching right?", "Bought second hand", 1), listOf(question.text("name"), question.text("content"), shots.size))
    }

    @Test
    fun editingATradePostKeepsItsBrand() {
        val mina = standIn.loggedInUser("mina@mail.example", "mina")
        val no = tradePost(mina)
        tab(R.string.bottom_tab_title_genuineCommunity)
        // The list page's client is handed a link to the post's detail page, whose web view bridge
        // then finds by its address.
        follow("/community/mainList", "https://www.app-host.example:8030/community/genuineUsedTransaction/detail?no=$no")
        // Calls the detail page's bridge as its script would to start editing the post.
        bridge("detail?no=$no").modify(no.toInt(), mina.toInt(), 0)
        drawn()
        // The form shows the stored content, so type finds the field by that text and replaces it.
        type("Unworn", "Unworn, price lowered")
        tap(submit)
        // single requires exactly one stored trade after the edit.
        val trade = standIn.server.stored("trade").single().first
        assertEquals(listOf("Lumiere", "Bag", "Unworn, price lowered"), listOf("brand_name", "product_name", "content").map(trade::text))
    }

    @Test
    fun aPostFromTheWholeMenusBoardIsStored_itsFakeCasesWriteOpensTheFakeReport() {
        standIn.loggedInUser("mina@mail.example", "mina")
        tab(R.string.bottom_tab_title_whole)
        tap(str(R.string.whole_text_bottom_menu_community_trade))
        // The board page is reported finished before its write icon is tapped.
        loaded("/community/genuineUsedTransaction")
        tap(str(R.string.community_write_desc_dialog_icon))
        tap(str(R.string.community_write_text_dialog_trade))
        type(str(R.string.community_write_brand_name), "Lumiere")
        type(str(R.string.community_write_product_title), "Bag")
        type(str(R.string.community_write_price), "90000")
        type(str(R.string.community_write_text_content_caption), "Barely used")
        pickPhoto("bag.jpg")
        tap(submit)
        assertEquals("Lumiere", standIn.server.stored("trade").single().first.text("brand_name"))

        tap(str(R.string.common_text_okay))
        tab(R.string.bottom_tab_title_whole)
        val fakeCases = str(R.string.whole_text_bottom_menu_insight_fake)
        scrollTap(fakeCases)
        loaded("/community/fakeExample")
        tap(str(R.string.community_write_desc_dialog_icon))
        tap(fakeCases)
        // Tapping the fake-cases choice in the write dialog brings up the fake report form.
        assertTrue(onScreen(str(R.string.fake_report_create)))
    }

    @Test
    fun theChatListsOpenTheirRooms_anInsightPagesChatLinkOpensAChat_theImagePopupOpens() {
        val mina = standIn.loggedInUser("mina@mail.example", "mina")
        val joon = standIn.newUser("joon@mail.example", "joon")
        val trade = tradePost(joon)
        // Two rooms between the same two users: one plain, one tied to the trade post.
        standIn.server.addChatRoom(mina, joon)
        standIn.server.addChatRoom(mina, joon, tradeNo = trade)
        val front = ConfigURL.HIDDENTAGX_FRONT_URL
        tab(R.string.bottom_tab_title_whole)
        tap(str(R.string.whole_text_bottom_menu_private_chat))
        tap("joon")
        // The plain room opens the messenger page, with recipient, sender and nickname in the
        // query.
        assertEquals("$front/messenger/chatting.html?recipientNo=$joon&senderNo=$mina&nickName=joon", chatPage())
        tap(str(R.string.chat_list_text_trading))
        tap("joon")
        // The trade room opens the chatting page with the trade's number, product name and price.
        // startsWith is used because further parameters follow.
        assertTrue(chatPage()!!.startsWith("$front/chatting/chatting.html?no=$trade&recipientNo=$joon&senderNo=$mina&productName=Bag&price=120000&"))

        tab(R.string.bottom_tab_title_genuineInsight)
        val post = "https://www.insight-app.example:8030/community/fakeExample/detail?no=7"
        follow("/community/genuineInsight", post)
        // previewImg through the insight post's bridge is expected to start ChatImagePopup.
        bridge(post).previewImg("https://images.example/fake/7.jpg")
        val popup = nextStarted()!!
        // resolveActivity returns null when the manifest does not declare the activity.
        assertNotNull("declared", app.packageManager.resolveActivity(popup, 0))
        assertEquals(ChatImagePopup::class.java.name, popup.component?.className)
        open(ChatImagePopup::class.java, popup)
        val room = "$front/messenger/chatting.html?recipientNo=$joon&senderNo=$mina&nickName=joon"
        follow(post, room)
        // Following a messenger link from the post starts an activity whose loadUrl extra carries
        // the room address.
        assertEquals(room, nextStarted()?.getStringExtra("loadUrl"))
    }

    @Test
    fun aChatRoomStaysOpenWhenTheScreenTurns() {
        val mina = standIn.loggedInUser("mina@mail.example", "mina")
        val joon = standIn.newUser("joon@mail.example", "joon")
        standIn.server.addChatRoom(mina, joon)
        tab(R.string.bottom_tab_title_whole)
        tap(str(R.string.whole_text_bottom_menu_private_chat))
        tap("joon")
        val started = nextStarted()!!
        // The first instance is destroyed and a second is opened with the same intent, as a screen
        // turn recreates it.
        open(ChatDetailActivity::class.java, started).pause().stop().destroy()
        val chat = open(ChatDetailActivity::class.java, started)
        // The recreated chat must not finish itself and must load the same room.
        assertFalse(chat.get().isFinishing)
        assertEquals("${ConfigURL.HIDDENTAGX_FRONT_URL}/messenger/chatting.html?recipientNo=$joon&senderNo=$mina&nickName=joon",
            shadowOf(chat.get().findViewById<WebView>(com.milenex.chatdetail.R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun turningTheScreenDuringAChatStartsNoSecondChat() {
        val mina = standIn.loggedInUser("mina@mail.example", "mina")
        standIn.server.addChatRoom(mina, standIn.newUser("joon@mail.example", "joon"))
        tab(R.string.bottom_tab_title_whole)
        tap(str(R.string.whole_text_bottom_menu_private_chat))
        tap("joon")
        assertEquals(ChatDetailActivity::class.java.name, nextStarted()?.component?.className)
        val state = Bundle()
        // saveInstanceState captures the bundle before destroy; setup(state) restores from it, as
        // a configuration change would.
        main.pause().stop().saveInstanceState(state).destroy()
        val again = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup(state)
        drawn()
        // The earlier chat start was already consumed by the assertion above, so any intent here
        // comes from the restored shell.
        val second = nextStarted()?.component?.className
        // Closed by hand, because it was built without open and closeOpened does not track it.
        again.pause().stop().destroy()
        assertEquals(null, second)
    }

    @Test
    fun theManualFakeReportWithAPhotoIsStored_anEmptyEmailKeepsTheButtonOff() {
        standIn.loggedInUser("mina@mail.example", "mina")
        shadowOf(app).grantPermissions(CAMERA)
        tab(R.string.bottom_tab_title_genuineInsight)
        // The write button has neither text nor description, so it is picked as the on-screen
        // button with neither.
        tap("write") {
            SemanticsActions.OnClick in it.config && it.onScreen() && it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Button &&
                it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null
        }
        tap(str(R.string.whole_text_bottom_menu_insight_fake))
        type(str(R.string.fake_report_text_iqr_hint), "IQR-7")
        type(str(R.string.fake_report_text_store_hint), "Market")
        type(str(R.string.fake_report_text_product_name_hint), "Bag")
        type(str(R.string.fake_report_text_purchase_date_hint), "2024-05-01")
        // The photo slot is the clickable node whose content description is a single empty string.
        tap("photo") { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
        tap(str(R.string.my_page_edit_text_image_selector_camera))
        // The camera's answer carries the bitmap in the data extra, as a thumbnail capture returns
        // it.
        answer(Intent().putExtra("data", photo()))
        // The terms checkbox is found as the toggleable node.
        click("terms") { SemanticsProperties.ToggleableState in it.config }
        val report = str(R.string.fake_report_create)
        // Every field except the email is filled and the terms are checked, yet the report button
        // stays disabled.
        assertFalse(enabled(report))
        type(str(R.string.common_example_hint), "mina@mail.example")
        tap(report)
        val (dto, photos) = standIn.server.stored("fakecase").single()
        // The server's field names; the single photo is the camera image.
        assertEquals(listOf("IQR-7", "Market", "Bag", "2024-05-01", "mina@mail.example", 1),
            listOf(dto.text("idx"), dto.text("purchase_place"), dto.text("purchase_item"), dto.text("purchase_date"), dto.text("reg_email"), photos.size))
        assertTrue(shown(str(R.string.fake_report_text_complete)))
    }
}
