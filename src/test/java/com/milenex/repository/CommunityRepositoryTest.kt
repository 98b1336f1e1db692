/*
 * Sends a trade post and a fake-case report as multipart requests to the rule's StandInServer
 * through CommunityRepositoryImpl and FakeReportRepositoryImpl, then reads the post back. Both
 * repositories share one fake-report API instance built on the companion Retrofit. Each image
 * part's bytes are its own file name (StandInRule.image), so a downloaded image's body equals the
 * name it was uploaded under. That lets the test pair uploads with downloads without real
 * pictures.
 */
package com.milenex.repository

import com.milenex.data.RequestFakeReportEntity
import com.milenex.data.request.RequestTradeModel
import com.milenex.network.di.NetworkModule
import com.milenex.repository.StandInRule.Companion.image
import com.milenex.repository.StandInRule.Companion.retrofit
import com.milenex.repository.network.FakeReportRepositoryImpl
import com.milenex.repository.network.community.CommunityRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Community posts with images and fake-case reports. */
@RunWith(RobolectricTestRunner::class)
class CommunityRepositoryTest {
    @get:Rule val standIn = StandInRule()
    private val fakeReportApi = NetworkModule.provideFakeReportApi(retrofit)
    /**
     * CommunityRepositoryImpl also needs the fake-report API, so the instance built above is
     * handed to both repositories.
     */
    private val community = CommunityRepositoryImpl(standIn.context, NetworkModule.provideCommunityApi(retrofit), fakeReportApi)
    private val reports = FakeReportRepositoryImpl(fakeReportApi)

    @Test
    fun tradePostWithImagesIsShownInItsDetail() = runBlocking {
        check(standIn.signUp.createAccount(StandInRule.account("mina@mail.example", "mina", "pw")))
        // The stand-in numbers everything from one counter: the user is 1, the post 2.
        val trade = RequestTradeModel(
            userNo = 1, content = "Unworn, with receipt", category = 3, lang = "en", appFlag = 2, flag = 0,
            price = 120000, bargain = 1, tradeCondition = 2, brandNo = 7, brandName = "Brand", productName = "Bag",
        )
        // Answers true once the post and both image parts are accepted.
        assertTrue(community.createGenuineCommunityTrade(trade, listOf(image("front.jpg"), image("back.jpg"))))

        // postNo 2 and userNo 1 follow from the single counter described above.
        val detail = community.fetchCommunityTradeDetail(postNo = 2, userNo = 1)
        with(detail.responseTrade) {
            // The detail echoes the request's fields; price comes back as a Double (120000 becomes
            // 120000.0) and imgCnt is 2, one per uploaded part.
            assertEquals(listOf<Any?>(1, "mina", "Bag", "Unworn, with receipt", 120000.0, 1, 2, 0, 2, 2),
                listOf(userNo, userNickname, productName, content, price, bargain, tradeCondition, flag, imgCnt, appFlag))
        }
        // Each imgPath is a server path handed to downloadImage, and the list keeps upload order,
        // so index 0 is the front image.
        val paths = detail.responseTradeImageList.map { it.imgPath!! }
        // downloadImage returns a nullable response body whose text is the uploaded bytes, here
        // the file name itself.
        assertEquals("back.jpg", community.downloadImage(paths[1])!!.string())
        assertEquals("front.jpg", community.downloadImage(paths[0])!!.string())
    }

    @Test
    fun fakeCaseReportIsSentWithItsImages() = runBlocking {
        val report = RequestFakeReportEntity(
            iqrcategory = 1, idx = "IDX-1", srno = "SR-9", purchase_place = "market", purchase_item = "bag",
            purchase_date = "2024-05-01", reg_email = "mina@mail.example", reg_gps = "37.5,127.0", reg_country = "kr",
            reg_city = "Seoul", reg_address = "", device_os = 1, device_imei = StandInRule.DEVICE_ID, app_gubun = 2,
            server_gubun = 2, user_no = 0,
        )
        // The two images go under the part names label_img and product_img instead of image's
        // default "files".
        assertTrue(reports.createFakeReport(report, image("label.jpg", "label_img"), image("product.jpg", "product_img")))
        // With no form and no label image, createFakeReport answers false.
        assertFalse("a report without its form", reports.createFakeReport(null, null, image("product.jpg", "product_img")))
    }
}
