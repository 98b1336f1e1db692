/*
 * Exposes methods that page JavaScript in a WebView can call, each marked with
 * JavascriptInterface. Every such method first writes a debug log tagged with the screen name,
 * then hands its arguments to the matching constructor callback through logWithMainThread, so the
 * callback runs on the main thread. When the screen did not supply that callback, a warning is
 * logged instead and nothing else happens. The only state is the immutable callback set and one
 * main-thread Handler, so calls can arrive in any order and repeat freely.
 */
package com.milenex.webview

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface

/**
 * Every callback defaults to null, so a screen passes only the ones it handles; screenName is used
 * only as a log prefix to tell bridges apart.
 */
class HTJavaScriptBridge(
    private val screenName: String,
    private val logInAction: ((String) -> Unit)? = null,
    private val signUpAction: (() -> Unit)? = null,
    private val myPageAction: (() -> Unit)? = null,
    private val landingPageAction: ((Int, Int, String, Int) -> Unit)? = null,
    private val logOutAction: ((String) -> Unit)? = null,
    private val modifyAction: ((Int, Int, Int) -> Unit)? = null,
    private val shareAction: ((String, String, Int) -> Unit)? = null,
    private val myChatListAction: (() -> Unit)? = null,
    private val tradeChatAction: ((Int, Int, Int, String, String, Double, String, String, Int) -> Unit)? = null,
    private val userListChatAction: ((Int, Int, String) -> Unit)? = null,
    private val previewImgAction: ((String) -> Unit)? = null,
    private val openExternalWebpageAction: ((String) -> Unit)? = null,
    private val openInternalPageAction: ((String) -> Unit)? = null,
    private val moveToMainPage: (() -> Unit)? = null,
    private val closePromotion: ((String) -> Unit)? = null,
    private val share:((String, String, Int) -> Unit)? = null,
    private val closeTerms: (() -> Unit)? = null,
    private val closeSuccessStampPromotion: (() -> Unit)? = null
) {
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, where view
     * and navigation work is expected.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun logIn(message: String) {
        Log.d(TAG, "[$screenName] logIn called with message: $message")
        logWithMainThread {
            // invoke returns Unit, which is non-null, so the elvis branch fires only when
            // logInAction itself is null; the same pattern holds in every bridge method below.
            logInAction?.invoke(message) ?: run {
                Log.w(TAG, "[$screenName] logInAction is not implemented.")
            }
        }
    }

    @JavascriptInterface
    fun signUp() {
        Log.d(TAG, "[$screenName] signUp called")
        logWithMainThread {
            signUpAction?.invoke() ?: run {
                Log.w(TAG, "[$screenName] signUpAction is not implemented.")
            }
        }
    }

    @JavascriptInterface
    fun myPage() {
        Log.d(TAG, "[$screenName] myPage called")
        logWithMainThread {
            myPageAction?.invoke() ?: run {
                Log.w(TAG, "[$screenName] myPageAction is not implemented.")
            }
        }
    }

    @JavascriptInterface
    fun landingPage(iqrindex: Int, iqrcategory: Int, data: String, condition: Int) {
        Log.d(
            TAG,
            "[$screenName] landingPage called with iqrindex: $iqrindex, iqrcategory: $iqrcategory, data: $data, condition: $condition"
        )
        // The four values reach landingPageAction unchanged and in the order JavaScript passed
        // them.
        logWithMainThread {
            landingPageAction?.invoke(iqrindex, iqrcategory, data, condition) ?: run {
                Log.w(TAG, "[$screenName] landingPageAction is not implemented.")
            }
        }
    }

    @JavascriptInterface
    fun logOut(data: String) {
        Log.d(TAG, "[$screenName] logOut called with data: $data")
        logWithMainThread {
            logOutAction?.invoke(data) ?: run {
                Log.w(TAG, "[$screenName] logOutAction is not implemented.")
            }
        }
    }

    @JavascriptInterface
    fun modify(no: Int, userNo: Int, gubun: Int) {
        Log.d(
            TAG,
            "[$screenName] modify called with no: $no, userNo: $userNo, gubun: $gubun"
        )
        logWithMainThread {
            modifyAction?.invoke(no, userNo, gubun) ?: run {
                Log.w(TAG, "[$screenName] modifyAction is not implemented.")
            }
        }
    }

    @JavascriptInterface
    fun share(url: String, pageName: String, no: Int) {
        Log.d(
            TAG,
            "[$screenName] share called with url: $url, pageName: $pageName, no: $no"
        )
        logWithMainThread {
            shareAction?.invoke(url, pageName, no) ?: run {
                Log.w(TAG, "[$screenName] shareAction is not implemented.")
            }
        }
    }

    @JavascriptInterface
    fun myChatList() {
        Log.d(TAG, "[$screenName] myChatList called")
        logWithMainThread {
            myChatListAction?.invoke() ?: run {
                Log.w(TAG, "[$screenName] myChatListAction is not implemented.")
            }
        }
    }

    @JavascriptInterface
    fun tradeChat(
        no: Int,
        recipientNo: Int,
        senderNo: Int,
        nickName: String,
        productName: String,
        price: Double,
        imgPath: String,
        selNickName: String,
        tradeFlag: Int
    ) {
        Log.d(
            TAG,
            "[$screenName] tradeChat called with no: $no, recipientNo: $recipientNo, senderNo: $senderNo, " +
                    "nickName: $nickName, productName: $productName, price: $price, " +
                    "imgPath: $imgPath, selNickName: $selNickName, tradeFlag: $tradeFlag"
        )
        // When called off the main thread the nine arguments are captured by the lambda and
        // delivered later, after this method has already returned to JavaScript.
        logWithMainThread {
            tradeChatAction?.invoke(
                no,
                recipientNo,
                senderNo,
                nickName,
                productName,
                price,
                imgPath,
                selNickName,
                tradeFlag
            ) ?: run {
                Log.w(TAG, "[$screenName] tradeChatAction is not implemented.")
            }
        }
    }

    @JavascriptInterface
    fun userListChat(recipientNo: Int, senderNo: Int, nickName: String) {
        Log.d(
            TAG,
            "[$screenName] userListChat called with recipientNo: $recipientNo, senderNo: $senderNo, nickName: $nickName"
        )
        logWithMainThread {
            userListChatAction?.invoke(recipientNo, senderNo, nickName) ?: run {
                Log.w(TAG, "[$screenName] userListChatAction is not implemented.")
            }
        }
    }

    @JavascriptInterface
    fun previewImg(imagePath: String) {
        Log.d(TAG, "[$screenName] previewImg called with imagePath: $imagePath")
        logWithMainThread {
            previewImgAction?.invoke(imagePath) ?: run {
                Log.w(TAG, "[$screenName] previewImgAction is not implemented.")
            }
        }
    }

    @JavascriptInterface
    fun goToMain() {
        // The log text and the callback name differ from the method name; JavaScript must call
        // goToMain, which routes to moveToMainPage.
        Log.d(TAG, "[$screenName] moveToMain called")
        logWithMainThread {
            moveToMainPage?.invoke() ?: run {
                Log.w(TAG, "[$screenName] onGoToMain is not implemented.")
            }
        }
    }

    @JavascriptInterface
    fun closePromotion2(message: String) {
        // closePromotion2 and closePromotion both feed the same closePromotion callback; this one
        // passes the string through as is.
        Log.d(TAG, "[$screenName] closePromotion2 called with message: $message")
        logWithMainThread {
            closePromotion?.invoke(message) ?: run {
                Log.w(TAG, "[$screenName] closePromotion2 is not implemented.")
            }
        }
    }

    @JavascriptInterface
    fun closePromotion(message: Boolean) {
        Log.d(TAG, "[$screenName] closePromotion called with message: $message")
        logWithMainThread {
            // The Boolean is turned into text, so closePromotion(true) hands the callback "true"
            // and false hands it "false", letting one String callback serve both entry points.
            closePromotion?.invoke(message.toString()) ?: run {
                Log.w(TAG, "[$screenName] closePromotion is not implemented.")
            }
        }
    }

    // Runs the action directly on the main thread, otherwise posts it there.
    fun logWithMainThread(action: () -> Unit) {
        // JavascriptInterface methods are invoked on a WebView background thread rather than the
        // main thread, so in practice they take the post branch; a call made from main-thread
        // Kotlin runs the action at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            // Posting is asynchronous: the action runs on a later main-loop pass, so callers
            // cannot rely on it having run when this returns, and several posts run in the order
            // they were made.
            mainHandler.post { action() }
        }
    }

    @JavascriptInterface
    fun closeTerms() {
        Log.d(TAG, "[$screenName] closeTerms called")
        logWithMainThread {
            // Inside this method the name closeTerms followed by ?.invoke resolves to the
            // constructor callback, not to the method itself, so there is no recursion.
            closeTerms?.invoke() ?: run {
                Log.w(TAG, "[$screenName] closeTerms is not implemented.")
            }
        }
    }

    @JavascriptInterface
    fun closeSuccessStampPromotion() {
        Log.d(TAG, "[$screenName] closeSuccessStampPromotion called")
        logWithMainThread {
            closeSuccessStampPromotion?.invoke() ?: run {
                Log.w(TAG, "[$screenName] closeSuccessStampPromotion is not implemented.")
            }
        }
    }

    @JavascriptInterface
    fun openExternalBrowser(url: String) {
        Log.d(TAG, "[$screenName] openExternalBrowser called with URL: $url")
        logWithMainThread {
            // The URL is handed over unchanged; any opening of a browser is left to
            // openExternalWebpageAction.
            openExternalWebpageAction?.invoke(url) ?: run {
                Log.w(TAG, "[$screenName] openExternalWebpageAction is not implemented.")
            }
        }
    }

    @JavascriptInterface
    fun openInternalPage(path: String) {
        Log.d(TAG, "[$screenName] openInternalPage called with path: $path")
        logWithMainThread {
            openInternalPageAction?.invoke(path) ?: run {
                Log.w(TAG, "[$screenName] openInternalPageAction is not implemented.")
            }
        }
    }

    companion object {
        /**
         * Shared log tag for every bridge instance; the screen name in each message is what
         * distinguishes them.
         */
        private const val TAG = "HTJavaScriptBridge"
    }
}
