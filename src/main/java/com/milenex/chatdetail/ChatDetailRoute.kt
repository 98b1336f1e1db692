/*
 * Turns a navigation route into a launch of ChatDetailActivity. The URL and the optional chat type
 * go in as extras. When that activity finishes, this route is left through onBackPressed. The
 * system back key leaves the route the same way.
 */
package com.milenex.chatdetail

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.milenex.data.ChatListType

@Composable
fun ChatDetailRoute(padding: PaddingValues, urlString: String = "", type: ChatListType? = null, onBackPressed: () -> Unit) {
    val context = LocalContext.current
    val chatDetailActivityIntent = Intent(context, ChatDetailActivity::class.java)
    val activityResultContexts = ActivityResultContracts.StartActivityForResult()

    // The result is ignored, so any return, cancellation included, pops this route.
    val getActivityResult = rememberLauncherForActivityResult(contract = activityResultContexts) {
        onBackPressed()
    }

    BackHandler {
        onBackPressed()
    }

    // rememberSaveable keeps the flag across configuration changes. LaunchedEffect(Unit) runs
    // again after rotation, but this flag makes it skip a second launch.
    val hasLaunched = rememberSaveable { mutableStateOf(false) } // 중복 호출 방지

    LaunchedEffect(Unit) {
        if (!hasLaunched.value) {
            hasLaunched.value = true // 한 번만 실행
            // Launching the ChatDetailActivity
            chatDetailActivityIntent.putExtra("loadUrl", urlString)
            // When type is null, the "chatGubun" extra is left off, so the activity finds no such
            // key.
            if (type != null) {
                chatDetailActivityIntent.putExtra("chatGubun", type)
            }
            getActivityResult.launch(chatDetailActivityIntent)
        }
    }
}
