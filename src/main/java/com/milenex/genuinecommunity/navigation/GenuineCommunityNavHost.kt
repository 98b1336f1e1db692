/*
 * Hosts the community tab's own screens in a nested navigation graph: the main list, post details,
 * post writing, chat list, chat detail and a general web view. Each screen gets its route
 * arguments from its back stack entry and receives lambdas that push the next route on the same
 * nested controller. A shared pop trigger from outside steps this back stack back one screen at a
 * time. A remembered counter, raised when a write completes, is handed to the list and detail
 * screens as their refresh key.
 */
package com.milenex.genuinecommunity.navigation

import android.util.Log
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel
import com.milenex.chatdetail.ChatDetailRoute
import com.milenex.chatlist.ChatListRoute
import com.milenex.commonwebview.CommonWebViewRoute
import com.milenex.communitydetail.CommunityDetailRoute
import com.milenex.communitywrite.CommunityWriteRoute
import com.milenex.data.ChatListType
import com.milenex.data.CommunityType
import com.milenex.data.LoginType
import com.milenex.data.NavigationPopTrigger
import com.milenex.genuinecommunity.GenuineCommunityRoute

@Composable
fun GenuineCommunityNavHost(
    navigationPopTrigger: NavigationPopTrigger,
    bottomBarVM: BottomBarVisibityViewModel,
    mainNavController: NavHostController,
    padding: PaddingValues,
    moveToSignUp: (LoginType, String) -> Unit,
    moveToLogin: () -> Unit,
    moveToMyPage: () -> Unit,
) {
    // A separate controller, so this tab keeps its own back stack apart from the main one.
    val genuineCommunityNavController = rememberNavController()

    // Reads false until the LiveData emits, so the effect does nothing on first composition.
    val genuineCommunityPopTriggerState =
        navigationPopTrigger.genuineCommunityPopTrigger.observeAsState(false)

    val currentBackStack = genuineCommunityNavController.currentBackStackEntryAsState()

    // Runs again only when the trigger value changes. For example, on CommunityDetail with the
    // trigger true, it pops one screen and then resets the trigger to false. A later true pops one
    // more screen.
    LaunchedEffect(genuineCommunityPopTriggerState.value) {
        if (genuineCommunityPopTriggerState.value) {
            // Pops only when the route string does not contain Main's text. A null route gives
            // null, not false, so it skips the pop and just resets the trigger.
            if (currentBackStack.value?.destination?.route?.contains(
                    GenuineCommunityMainRoute.Main.toString()
                ) == false
            ) {
                val isSuccess = genuineCommunityNavController.navigateUp()

                // If nothing could be popped, the trigger stays true. Because the key has not
                // changed, the effect does not run again until the value goes false and then true.
                if (!isSuccess) return@LaunchedEffect
            }

            // Resetting the trigger lets the next true value from outside start the effect again.
            navigationPopTrigger.setGenuineCommunityPopTrigger(false)
        }
    }

    // Kept across recompositions of the host and shared by the list, detail and write screens.
    // Only onCompleteWrite raises it.
    val realClickCount = remember {
        mutableIntStateOf(0)
    }

    // Main is the start destination, so the pop check above stops there.
    NavHost(
        navController = genuineCommunityNavController,
        startDestination = GenuineCommunityMainRoute.Main,
    ) {
        composable<GenuineCommunityMainRoute.Main> {
            val isBottomBarVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()

            // The back stack entry id and the counter go to the list. A new counter value makes it
            // reload.
            GenuineCommunityRoute(
                it.id,
                padding = padding,
                refreshKey = realClickCount.intValue,
                moveToCommunityDetail = { communityType, url ->
                    genuineCommunityNavController.navigateToCommunityDetail(
                        communityType,
                        url,
                    )
                },
                moveToCommonWebView = {
                    genuineCommunityNavController.navigateToCommonWebView(it)
                },
                moveToMyPage = moveToMyPage,
                moveToLogin = moveToLogin,
                moveToSignUp = moveToSignUp,
                moveToCommunityWrite = { genuineCommunityNavController.navigateToCommunityWrite(it, null, null) },
            )
        }

        composable<GenuineCommunityToOtherRoute.CommunityDetail> {
            // Each toRoute call decodes the route arguments from this entry's saved arguments.
            val communityType = it.toRoute<GenuineCommunityToOtherRoute.CommunityDetail>().communityType

            val postNo = it.toRoute<GenuineCommunityToOtherRoute.CommunityDetail>().url

            CommunityDetailRoute(
                backStackEntryId = it.id,
                padding = padding,
                communityType = communityType,
                urlString = postNo,
                modifyPostTrigger = realClickCount.intValue,
                moveToModify = { postNo, userId, communityTypeName ->
                    genuineCommunityNavController.navigateToCommunityWrite(
                        communityTypeName,
                        postNo,
                        userId,
                    )
                },
                moveToMyPage = moveToMyPage,
                moveToLogin = moveToLogin,
                moveToSignUp = { loginType, id -> moveToSignUp(loginType, id ?: "") },
                moveToChatList = {
                    genuineCommunityNavController.navigateToChatList(
                        ChatListType.TRADING,
                    )
                },
                moveToChatDetail = {
                    Log.d("ChatUrl", it)
                    genuineCommunityNavController.navigateToChatDetail(
                        it,
                        null,
                    )
                },
                moveToCommunityWrite = { type ->
                    genuineCommunityNavController.navigateToCommunityWrite(
                        type,
                        null,
                        null,
                    )
                },
                onBackPressed = {
                    genuineCommunityNavController.navigateUp()
                },
            )
        }

        composable<GenuineCommunityToOtherRoute.CommunityWrite> {
            val isBottomBarVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()

            // communityType, postNo and userNo come from the route that navigateToCommunityWrite
            // built. They are null for a new post from the list.
            val communityType = it.toRoute<GenuineCommunityToOtherRoute.CommunityWrite>().communityType

            val postNo = it.toRoute<GenuineCommunityToOtherRoute.CommunityWrite>().postNo

            val userId = it.toRoute<GenuineCommunityToOtherRoute.CommunityWrite>().userNo

            CommunityWriteRoute(
                padding = padding,
                communityWriteType = communityType,
                postNo = postNo,
                userNo = userId,
                onCompleteWrite = {
                    // A new count makes the list and the detail reload
                    realClickCount.intValue++
                },
                onBackPressed = {
                    genuineCommunityNavController.navigateUp()
                },
            )
        }

        composable<GenuineCommunityToOtherRoute.ChatDetail> {
            // The chat detail takes both its type and url from the route. Either may come from a
            // different caller, as shown in the lambdas above and below.
            val chatListType = it.toRoute<GenuineCommunityToOtherRoute.ChatDetail>().chatListType

            val url = it.toRoute<GenuineCommunityToOtherRoute.ChatDetail>().url


            ChatDetailRoute(
                padding = padding,
                urlString = url,
                type = chatListType,
                onBackPressed = {
                    genuineCommunityNavController.navigateUp()
                },
            )
        }

        composable<GenuineCommunityToOtherRoute.ChatList> {
            val isBottomBarVisible by bottomBarVM.isBottomBarVisible.collectAsStateWithLifecycle()

            val chatListType =
                it.toRoute<GenuineCommunityToOtherRoute.ChatList>().chatListType

            // The view model is passed down, so the chat list uses the same bottom bar state as
            // the rest of the host.
            ChatListRoute(
                bottomBarVM = bottomBarVM,
                padding = padding,
                chatListType = chatListType,
                moveToChatDetail = {
                    Log.d("TAG", it.toString())
                    genuineCommunityNavController.navigateToChatDetail("", it)
                },
                onBackPressed = { genuineCommunityNavController.navigateUp() },
            )
        }

        // Links outside the community paths open here (GenuineCommunityScreen -> moveToCommonWebView).
        composable<GenuineCommunityToOtherRoute.CommonWebView> {
            // Chats and the chat list opened from the web view stay on this nested back stack.
            // Chat lists use the TRADING type.
            CommonWebViewRoute(
                padding = padding,
                urlString = it.toRoute<GenuineCommunityToOtherRoute.CommonWebView>().url,
                moveToMyPage = moveToMyPage,
                moveToLogin = moveToLogin,
                moveToSignUp = moveToSignUp,
                moveToPersonalChat = { url -> genuineCommunityNavController.navigateToChatDetail(url, null) },
                moveToChatList = { genuineCommunityNavController.navigateToChatList(ChatListType.TRADING) },
                onBackPressed = { genuineCommunityNavController.navigateUp() },
            )
        }
    }
}
