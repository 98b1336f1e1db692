/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a single system notification,
 * and stores notice and promotion pushes through an injected repository. onMessageReceived decodes
 * the data title and body into fields, then calls sendNotification only when the push_info
 * preference is true. sendNotification reads the remaining data keys into more fields and picks a
 * promotion, chat or default branch. Each branch builds a PendingIntent and fills a builder
 * through notimake; on Android O and later a channel is then created before the notification is
 * posted. Message values live in instance fields that later steps read, so storePush and notimake
 * depend on earlier steps having set title, defaultbody, img_path, url and pendingIntent.
 */
package com.milenex.hiddentagcop

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import com.milenex.chatdetail.manager.ChatRoomDto
import com.milenex.data.TradeChatRoomDto
import com.milenex.data.notification.CKNBNotificationType
import com.milenex.database.model.PushNotificationModel
import com.milenex.hiddentagcop.fcm.di.MyFirebaseEntryPoint
import com.milenex.hiddentagcop.main.MainActivity
import com.milenex.hiddentagcop.utills.AppInfoUpdateEntryPoint
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.utils.DateUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.EntryPointAccessors
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking

/**
 * Each message overwrites the instance fields below. isPromotion and isChatting are recomputed
 * only for a message whose data map is non-empty; otherwise they keep the previous message's
 * values.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {
    init {
        // Runs when the service is constructed and fetches the current registration token. Only
        // the token's length is logged, and a failed task is ignored.
        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(OnCompleteListener<String?> { task ->
                if (task.isSuccessful) {
                    // 현재 등록 토큰 가져오기
                    val token = task.result!!
                    Log.d("FCM Token", "Token fetched, length " + token.length)
                }
            })
    }

    /**
     * Holds the data value under "gu_bun", while push_gubun holds the value under "gubun".
     */
    private var gubun: String? = null
    private var term: String? = null
    private var push_id: String? = null
    private var push_gubun: String? = null
    private var title: String? = null
    private var defaultbody: String? = null
    private var img_path: String? = null
    /**
     * Holds the literal string "null" when the data has no url key, and storePush maps that back
     * to a null linkUrl. It becomes a real null only if reading the map throws.
     */
    private var url: String? = null
    private var chat_code: String? = null
    private var chat_msg: String? = null
    private var chat_gubun: String? = null
    /**
     * Date and time from DateUtils joined by a dash. It is part of startDate and of the
     * per-message channel id used by the promotion and chat branches.
     */
    private var receivedTime: String? = null
    var bigIcon: Bitmap? = null
    /**
     * Small icon passed to every builder by notimake. sendNotification sets it to the launcher
     * icon before any builder is filled.
     */
    var iconId = 0
    private var defaultpushtitle: String? = null
    /**
     * Tap action that notimake attaches. Each branch must assign it before calling notimake;
     * otherwise the previous message's intent is attached.
     */
    private var pendingIntent: PendingIntent? = null
    private val TAG: String = "CKNB_DBG"

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token received")
        // The token is saved locally first and then handed to the app-info updater obtained from
        // the Hilt entry point.
        sendRegistrationToServer(token)
        EntryPointAccessors.fromApplication(applicationContext, AppInfoUpdateEntryPoint::class.java).appInfoUpdate().setToken(token)
    }

    private fun sendRegistrationToServer(token: String?) {
        // A null token changes nothing. For any other token, both branches write the same key, so
        // channelId always ends up holding the newest token, whatever it held before.
        if (token != null) {
            val channelId = HTSharedPreference.getSharedPreference(this, "channelId", "")
            if (channelId != null) {
                HTSharedPreference.putSharedPreference(this, "channelId", token)
            } else {
                HTSharedPreference.putSharedPreference(this, "channelId", token)
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "onMessageReceived: " + remoteMessage.notification)
        // Clearing both fields first lets sendNotification fall back to the notification payload's
        // title and body when the data values are missing or fail to decode.
        title = null
        defaultbody = null
        try {
            // Title and body arrive percent-encoded and are decoded as EUC-KR bytes; a '+' becomes
            // a space, so "a+b" reads "a b". A missing key makes decode throw. The field then
            // stays null (cleared above), not the previous message's.
            title = URLDecoder.decode(remoteMessage.data["title"], "EUC-KR")
            val body = remoteMessage.data["body"]
            val decodeBody: String = URLDecoder.decode(body, "EUC-KR")
            defaultbody = decodeBody
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // When push_info is false or was never set (it defaults to false), the message is dropped:
        // nothing is shown and nothing is stored.
        if (HTSharedPreference.getSharedPreference(
                this,
                "push_info",
                false
            ) == true
        ) {
            sendNotification(remoteMessage)
        }
    }

    private val GUBUN_HIDDEN = 1
    private val GUBUN_NOTICE = 2
    private val GUBUN_POPULAR = 3
    private val GUBUN_QR_BARCODE = 4
    private val GUBUN_MICRO = 5
    /**
     * Every push is posted under this one id, so a new notification replaces the one still shown
     * instead of stacking beside it.
     */
    private val NOTIFICATION_ID = 1000
    private var click_action: String? = "OPEN_IntroActivity"
    /**
     * Order matters here: fields are filled first, then the push is stored, then a branch builds
     * the intent and the builder, then the channel is created, and only then is the notification
     * posted.
     */
    private fun sendNotification(remoteMessage: RemoteMessage) {
        // When the data title was missing or undecodable, the notification payload's title is
        // used. A push with neither leaves title null, and the notification is then shown without
        // a title.
        if (title == null) {
            var title: String? = null
            try {
                val notification = remoteMessage.notification
                title = notification!!.title
            } catch (e: Exception) {

            }
            this.title = title
        }
        if (defaultbody == null) {
            var body: String? = null
            try {
                val notification = remoteMessage.notification
                body = notification!!.body
            } catch (e: Exception) {

            }
            defaultbody = body
        }
        try {
            push_gubun = remoteMessage.data["gubun"]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            gubun = remoteMessage.data["gu_bun"]
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var term: String? = null
        try {
            term = remoteMessage.data["term"]
        } catch (e: Exception) {

        }
        this.term = term

        var pushId: String? = null
        try {
            pushId = remoteMessage.data["id"]
        } catch (e: Exception) {

        }
        push_id = pushId

        try {
            img_path = remoteMessage.data["image"]
            // A missing image key uses the launcher icon. A URL is fetched synchronously on this
            // thread, and any exception, including a network error, also falls back to the
            // launcher icon. Bytes that are not an image make decodeStream return null, leaving no
            // large icon.
            bigIcon = if (img_path == null) {
                BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            } else {
                decodeBitmapFromPath(img_path)
            }
        } catch (e: Exception) {
            img_path = null
            bigIcon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        }

        try {
            url = remoteMessage.data["url"]
            if (url == null) {
                // This string sentinel, not null, marks "no url". It is what IntroActivity
                // receives in the default branch's bundle.
                url = "null"
            }
        } catch (e: Exception) {
            url = null
        }

        var click_action_var: String?
        try {
            click_action_var = remoteMessage.data["click_action"]
        } catch (e: Exception) {
            click_action_var = "OPEN_IntroActivity"
        }
        click_action = click_action_var

        // Acquired before the notification is built and released after notify, at the end of this
        // method.
        WakeUpScreen.acquire(applicationContext, 10000);
        try {
            HTSharedPreference.putSharedPreference(this, "push_title_text", title);
            HTSharedPreference.putSharedPreference(this, "body_text", defaultbody);
        } catch (e: Exception) {
            e.printStackTrace()
        }
        iconId = R.mipmap.ic_launcher
        iconId = R.mipmap.ic_launcher

        // Any non-empty is_promotion value counts as true: "0" and "false" both give isPromotion
        // "true", and only a missing key or an empty string gives "false".
        if (remoteMessage.data.size != 0) {
            try {
                val loginOther = remoteMessage.data["is_promotion"]
                isPromotion = if (loginOther != null && loginOther != "") {
                    "true"
                } else {
                    "false"
                }
            } catch (e: Exception) {
                isPromotion = "false"
            }
        }

        // Same rule for the isChat key. A missing key or an empty value is the only way to get
        // "false".
        if (remoteMessage.data.size != 0) {
            try {
                val alreadyLoginOther = remoteMessage.data["isChat"]
                isChatting = if (alreadyLoginOther != null && alreadyLoginOther != "") {
                    "true"
                } else {
                    "false"
                }
            } catch (e: Exception) {
                isChatting = "false"
            }
        }

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        Log.d("FCMTEST", remoteMessage.data.toString())
        receivedTime = DateUtils.getTodayDate() + "-" + DateUtils.getNowTime()

        // isPromotion starts null, and a message with an empty data map never sets it, so this
        // guard gives the comparisons below a defined value.
        if (isPromotion == null) {
            isPromotion = "false"
        }
        if (isChatting == null) {
            isChatting = "false"
        }

        // A notice or promotion push is kept for the inbox; its notification's tap names that row
        val startDate = "$receivedTime-${System.nanoTime()}"
        // Chat pushes that are not promotions are skipped. This runs before the branch below, so a
        // promotion without a path is still stored as INNER_PROMOTION even though that branch then
        // sets isPromotion to "false". It also needs title, defaultbody, img_path and url already
        // set above.
        if (isPromotion == "true" || isChatting != "true") storePush(remoteMessage.data, startDate)

        val notification: NotificationCompat.Builder
        var CHANNEL_ID = "hiddenTag"
        // Branches are tested in order, so a push flagged both as promotion and as chat takes the
        // promotion path. Anything flagged as neither takes the default path on the fixed
        // "hiddenTag" channel.
        when {
            isPromotion == "true" || isPromotion == "true" -> {
                // The promotion notification shows the raw data title and body, not the
                // EUC-KR-decoded fields. Those decoded fields are what storePush saved.
                promotionTitle = try {
                    remoteMessage.data["title"]
                } catch (e: Exception) {
                    null
                }
                promotionBody = try {
                    remoteMessage.data["body"]
                } catch (e: Exception) {
                    null
                }

                // A single space stands for "no link". It is also what IntroActivity receives in
                // the path extra.
                promotionLink = try {
                    if (remoteMessage.data["path"] != null
                        && remoteMessage.data["path"] != null
                    ) {
                        remoteMessage.data["path"]
                    } else {
                        " "
                    }
                } catch (e: Exception) {
                    " "
                }

                var isPromotionNoti = false
                // For example, with no path key, promotionLink is " ", isPromotionNoti stays false
                // and isPromotion becomes "false". That value then carries over to a later message
                // whose data map is empty.
                if (promotionLink != " " && promotionLink != " ") {
                    isPromotionNoti = true
                } else {
                    isPromotion = "false"
                }

                // Appending receivedTime gives pushes from different seconds their own channel
                // ids, for example "hiddenTag" followed by the date-time text. The matching
                // channel is created after the branch.
                CHANNEL_ID = "hiddenTag" + receivedTime
                val builder: NotificationCompat.Builder = NotificationCompat.Builder(
                    applicationContext, CHANNEL_ID
                )

                val intent = Intent(applicationContext, IntroActivity::class.java)
                // Launcher action and category with NEW_TASK and CLEAR_TOP start IntroActivity
                // from outside any activity and clear activities above an existing instance.
                intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("scan_type", 5)
                intent.putExtra("isAlreadyPart", false)
                intent.putExtra("path", promotionLink)
                intent.putExtra("no", 0)
                intent.putExtra("saveCnt", 0)
                intent.putExtra("isPromotionNoti", isPromotionNoti)
                intent.putExtra("hasCknbNotification", true).putExtra("startDate", startDate)

                // Request code 0 with FLAG_UPDATE_CURRENT means a later PendingIntent for an equal
                // intent replaces these extras, which fits the single notification id.
                // FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
                pendingIntent = PendingIntent.getActivity(
                    this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)

                // Called only after pendingIntent is assigned, so this push's extras become the
                // tap action.
                notimake(notification, CHANNEL_ID, promotionTitle, promotionBody);

                HTSharedPreference.putSharedPreference(this, "save_push_fcm", true);
                HTSharedPreference.putSharedPreference(this, "save_push_fcm_visible", true);
            }

            isChatting == "true" || isChatting == "true" -> {
                // Like the promotion branch, a chat push gets a channel id unique to its
                // receivedTime.
                CHANNEL_ID = "hiddenTag" + receivedTime
                val builder: NotificationCompat.Builder = NotificationCompat.Builder(
                    applicationContext, CHANNEL_ID
                )

                // Both are reset so that a missing data key shows no text instead of an earlier
                // message's values.
                chat_msg = null
                title = null
                try {
                    title = remoteMessage.data["title"]
                } catch (e: Exception) { }

                try {
                    chat_msg = remoteMessage.data["body"]
                } catch (e: Exception) { }

                // When the app's process is in the foreground, the tap opens MainActivity
                // directly; otherwise it goes through IntroActivity.
                var intent: Intent = if (isAppInForeground(this)) {
                    Intent(this, MainActivity::class.java)
                } else {
                    Intent(
                        applicationContext, IntroActivity::class.java
                    )
                }
                try {
                    img_path = null
                    // The "img" value is immediately overwritten by "image", so only the "image"
                    // key decides whether a picture is fetched.
                    img_path = remoteMessage.data["img"]

                    try {
                        img_path = remoteMessage.data["image"]
                        bigImage = if (img_path == null) {
                            BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                        } else {
                            decodeBitmapFromPath(img_path)
                        }
                    } catch (e: Exception) {
                        img_path = null
                        bigImage = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                    }
                } catch (e: Exception) {
                    img_path = null
                }

                try {
                    chat_gubun = remoteMessage.data["type"]

                    // Type "1" attaches a trade DTO under "TradeDto". Any other value, including a
                    // missing type, attaches a ChatRoomDto under "ChatRoomDto".
                    if (chat_gubun == "1") {
                        val dto = remoteMessage.data.toTradeChatRoomDto()
                        intent.putExtra(
                            "TradeDto",
                            dto as Serializable
                        )
                    } else {
                        val dto = remoteMessage.data.toChatRoomDto()
                        intent.putExtra(
                            "ChatRoomDto",
                            dto as Serializable
                        )
                    }
                } catch (e: Exception) {
                    // If building a DTO fails, the intent carries no DTO extra, but the chat_gubun
                    // extra below is still read straight from the data.
                    chat_gubun = null
                }

                intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("isChatting", "true")
                intent.putExtra("chat_gubun", remoteMessage.data["type"])
                pendingIntent = PendingIntent.getActivity(
                    this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)

                notimake(notification, CHANNEL_ID, title, chat_msg);

                // The expanded picture is added only when an image key was present and the fetch
                // did not fail, because the failure path sets img_path to null.
                if (img_path != null) {
                    notification.setStyle(
                        NotificationCompat.BigPictureStyle().bigPicture(bigImage)
                            .bigLargeIcon(null as Bitmap?)
                    )
                }
                HTSharedPreference.putSharedPreference(this, "save_push_fcm", true);
                HTSharedPreference.putSharedPreference(this, "save_push_fcm_visible", true);
            }

            else -> {
                // Uses the fixed "hiddenTag" channel, so every default push shares one channel.
                notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                // At this point pendingIntent still holds whatever an earlier message left. The
                // call at the end of this branch replaces it with this push's intent.
                notimake(notification, CHANNEL_ID, title, defaultbody);
                try {
                    // Takes the data title, or else the notification payload's title. This field
                    // is not passed to the builder, which uses title.
                    defaultpushtitle = remoteMessage.data["title"]
                    try {
                        defaultpushtitle = remoteMessage.data["title"]
                        if (defaultpushtitle == null) {
                            defaultpushtitle = remoteMessage.notification!!.title
                        }
                    } catch (e: Exception) {
                        defaultpushtitle = null
                    }
                } catch (e: Exception) {
                    defaultpushtitle = null
                }
                try {
                    // The EUC-KR-decoded body stays; the raw data body is only a fallback.
                    defaultbody = defaultbody ?: remoteMessage.data["body"]
                    if (defaultbody == null) {
                        defaultbody = remoteMessage.notification!!.body
                    }
                } catch (e: Exception) {
                    defaultbody = null
                }

                try {
                    HTSharedPreference.putSharedPreference(this, "push_popup_visible", true)
                    HTSharedPreference.putSharedPreference(this, "push_badge", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val intent = Intent(
                        applicationContext,
                        IntroActivity::class.java
                    )

                    // CLEAR_TASK together with NEW_TASK clears the existing task, so the tap
                    // starts IntroActivity fresh.
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    // The back stack is made from IntroActivity's declared parent activities
                    // followed by this intent, and getPendingIntent wraps the whole stack.
                    val stackBuilder = TaskStackBuilder.create(this)
                    stackBuilder.addParentStack(IntroActivity::class.java)
                    stackBuilder.addNextIntent(intent)
                    val bundle = Bundle()
                    bundle.putString("title", title)
                    bundle.putString("url", url)
                    bundle.putBoolean("hasCknbNotification", true)
                    bundle.putString("startDate", startDate)
                    intent.putExtras(bundle)
                    pendingIntent = stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    // Refills the same builder so that it picks up the stack PendingIntent built
                    // just above. Earlier setters are overwritten with the same values.
                    notimake(
                        notification,
                        CHANNEL_ID,
                        title,
                        defaultbody
                    )
                } catch (e: Exception) {
                    // Any failure here leaves the builder as the first notimake call set it, with
                    // the earlier pendingIntent.
                    defaultpushtitle = null
                }
            }
        }

        // On O and later a notification is shown only on an existing channel, so the channel is
        // created before notify. Creating it again with an existing id updates only its name and
        // description, not its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(CHANNEL_ID, "HiddenTag", NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.description = defaultbody
            notificationChannel.enableVibration(true)
            // On the lock screen the notification is shown, but its content is hidden.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.GREEN
            // The platform reads this pattern as alternating off and on times: wait 100 ms,
            // vibrate 200 ms, pause 100 ms, vibrate 200 ms.
            notificationChannel.vibrationPattern = longArrayOf(100L, 200L, 100L, 200L)
            notificationManager.createNotificationChannel(notificationChannel)
        }


        // Posting under the fixed id replaces any notification from an earlier push.
        notificationManager.notify(NOTIFICATION_ID, notification.build())

        WakeUpScreen.release();
    }

    /** Stores the push through MyFirebaseEntryPoint: a promotion as INNER_PROMOTION, a notice as NORMAL. */
    private fun storePush(data: Map<String, String>, startDate: String) = runBlocking {
        // runBlocking holds this thread until the insert returns, so the row is written before the
        // notification that refers to it through startDate is posted.
        EntryPointAccessors.fromApplication(applicationContext, MyFirebaseEntryPoint::class.java).pushNotificationRepository()
            .insertPushNotification(PushNotificationModel(
                notificationType = (if (isPromotion == "true") CKNBNotificationType.INNER_PROMOTION else CKNBNotificationType.NORMAL).value,
                title = title ?: "", contents = defaultbody ?: "",
                promotionId = data["promotionInfoNo"]?.toIntOrNull(), promotionType = null,
                startDate = startDate, endDate = data["endDate"] ?: "",
                imageUrl = img_path, linkUrl = url?.takeIf { it != "null" },
                historyNo = data["historyNo"]?.toIntOrNull(), pushTokenInfoNo = data["pushTokenInfoNo"]?.toIntOrNull(),
            ))
    }

    /**
     * Flags are kept as the strings "true" and "false" rather than booleans; null means not yet
     * set.
     */
    private var isPromotion: String? = null
    private var isChatting: String? = "false"
    private var promotionTitle: String? = null
    private var promotionBody: String? = null
    private var promotionLink: String? = null
    /**
     * Fills the given builder in place and returns nothing; calling it twice simply overwrites the
     * earlier values. On O and later no priority is set because channel importance takes its
     * place; older versions get PRIORITY_MAX.
     */
    private fun notimake(
        notification: NotificationCompat.Builder,
        channel_id: String,
        title: String?,
        sub: String?
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification.setChannelId(channel_id).setTicker(title)
                .setContentTitle(title)
                .setContentText(sub).setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
                .setSmallIcon(iconId)
                .setLargeIcon(bigIcon)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
        } else {
            notification.setChannelId(channel_id).setTicker(title)
                .setContentTitle(title)
                .setContentText(sub).setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
                .setPriority(Notification.PRIORITY_MAX).setSmallIcon(iconId)
                .setLargeIcon(bigIcon)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
        }
    }

    /**
     * Picture for the chat branch's expanded style. It is filled only in that branch, from the
     * "image" key or the launcher icon.
     */
    var bigImage: Bitmap? = null
    /**
     * Works like notimake, but uses bigImage as the large icon and adds a BigPictureStyle. Passing
     * null to bigLargeIcon hides the large icon while the notification is expanded.
     */
    private fun imgnotimake(
        notification: NotificationCompat.Builder,
        channel_id: String,
        title: String?,
        sub: String?
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification.setChannelId(channel_id).setTicker(title)
                .setContentTitle(title)
                .setContentText(sub).setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
                .setSmallIcon(iconId)
                .setLargeIcon(bigImage)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bigImage).bigLargeIcon(null as Bitmap?))
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
        } else {
            notification.setChannelId(channel_id).setTicker(title)
                .setContentTitle(title)
                .setContentText(sub).setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
                .setPriority(Notification.PRIORITY_MAX).setSmallIcon(iconId)
                .setLargeIcon(bigImage)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bigImage).bigLargeIcon(null as Bitmap?))
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
        }
    }

    /**
     * Builds the DTO positionally from the push data. recipientNo fills both of the first two
     * positions, and the remaining text and numeric slots get empty strings and zeros.
     */
    private fun MutableMap<String, String>.toChatRoomDto(): ChatRoomDto {
        // Unparseable numbers fall back to 0
        fun safeLong(s: String?): Long =
            try {
                // Examples: "12" gives 12, "12.9" gives 12 by truncation through Double, while a
                // missing key, "abc" or "1.2.3" gives 0.
                s?.let { if (it.contains(".")) it.toDouble().toLong() else it.toLong() } ?: 0L
            } catch (e: NumberFormatException) {
                0L
            }

        return ChatRoomDto(
            safeLong(this["recipientNo"]),
            safeLong(this["recipientNo"]),
            safeLong(this["myUserNo"]),
            "",
            "",
            "",
            0L,
            0L,
            0L,
            this["nickName"],
            "",
            "",
            "",
            "",
            "",
            ""
        )
    }

    /**
     * Same positional scheme as toChatRoomDto: recipientNo fills the first and third positions,
     * and price and flag go through safeLong, so a value like "15000.0" becomes 15000.
     */
    private fun MutableMap<String, String>.toTradeChatRoomDto(): TradeChatRoomDto {
        // Unparseable numbers fall back to 0
        fun safeLong(s: String?): Long =
            try {
                // Parses the same way as in toChatRoomDto: a dotted value is truncated and an
                // unparseable one becomes 0.
                s?.let { if (it.contains(".")) it.toDouble().toLong() else it.toLong() } ?: 0L
            } catch (e: NumberFormatException) {
                0L
            }

        return TradeChatRoomDto(
            safeLong(this["recipientNo"]),
            safeLong(this["tradeNo"]),
            safeLong(this["recipientNo"]),
            safeLong(this["myUserNo"]),
            "",
            "",
            "",
            0L,
            0L,
            0L,
            this["productName"],
            this["imgPath"],
            "",
            safeLong(this["price"]),
            safeLong(this["flag"]),
            this["nickName"],
            "",
            this["selNickName"],
            "",
            "",
            "",
            ""
        )
    }


    /**
     * Only IMPORTANCE_FOREGROUND counts, so a process that is merely visible, or whose list entry
     * is absent, reads as background.
     */
    private fun isAppInForeground(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = manager.runningAppProcesses
        if (tasks == null) return false
        for (p in tasks) {
            // The first process whose name equals the package name decides the result. Other
            // processes of the same app, which have other names, are not checked.
            if (p.processName != context.packageName) continue
            return (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        }
        return false
    }

    /**
     * Blocking fetch on the calling thread. Exceptions are not caught here and reach the caller's
     * catch; the connection is disconnected in finally whether decoding succeeds or not.
     */
    private fun decodeBitmapFromPath(path: String?): Bitmap? {
        val connection = URL(path).openConnection()
        try {
            return connection.getInputStream().use { BitmapFactory.decodeStream(it) }
        } finally {
            (connection as? HttpURLConnection)?.disconnect()
        }
    }

    companion object {
        /**
         * Returns null on any IOException, including a malformed URL or an HTTP error status. A
         * non-HTTP URL fails the HttpURLConnection cast with an exception that this method does
         * not catch.
         */
        fun getBitmapFromURL(src: String?): Bitmap? {
            try {
                val url = URL(src)
                val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
                try {
                    // Input is enabled before connecting, and the stream is closed by use before
                    // disconnect runs in finally.
                    connection.setDoInput(true)
                    connection.connect()
                    val input: InputStream = connection.getInputStream()
                    val myBitmap = input.use { BitmapFactory.decodeStream(it) }
                    return myBitmap
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }
    }
}
