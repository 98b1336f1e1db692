/*
 * Gives NavController one extension per my-page destination, each building a MyPageToOuterRoute
 * value and passing it to navigate without NavOptions. Parameterless helpers pass object routes,
 * while the others forward their arguments unchanged into the route's constructor. Nothing is
 * checked here, so every argument reaches the route as given.
 */
package com.milenex.mypage.navigation

import androidx.navigation.NavController

import com.milenex.data.ChatListType
import com.milenex.data.CommunityType

//마이페이지 - 프로필화면
fun NavController.navigateToUpdateUserInfo() = this.navigate(MyPageToOuterRoute.UpdateUserInfo)

fun NavController.navigateToEditBadge() = this.navigate(MyPageToOuterRoute.EditBadge)

fun NavController.navigateToMyProduct() = this.navigate(MyPageToOuterRoute.MyProduct)

fun NavController.navigateToMyLabels() = this.navigate(MyPageToOuterRoute.MyLabels)

/**
 * Passes all four values by name, keeping each field matched even though three of them are Int.
 */
fun NavController.navigateToHistoryDetail(
    iqrIndex : Int,
    iqrCategory: Int,
    data : String,
    condition : Int,
) = this.navigate(
    MyPageToOuterRoute.HistoryDetail(
        iqrIndex = iqrIndex,
        iqrCategory = iqrCategory,
        data = data,
        condition = condition
    )
)

fun NavController.navigateToCommunityActivityRecord(communityActivityType: CommunityActivityType)
        = this.navigate(MyPageToOuterRoute.CommunityActivityRecord(communityActivityType))

fun NavController.navigateToMyTradeRecord(myTradeType: MyTradeType)
        = this.navigate(MyPageToOuterRoute.MyTradeRecord(myTradeType))

fun NavController.navigateToMyActivityRecord(myAcitivityRecord: MyActivityType)
        = this.navigate(MyPageToOuterRoute.MyActivityRecord(myAcitivityRecord))


fun NavController.navigateToBlockUserList()
        = this.navigate(MyPageToOuterRoute.BlockUserList)


fun NavController.navigateToChatList(chatListType: ChatListType)
        = this.navigate(MyPageToOuterRoute.ChatList(chatListType))

/**
 * Named arguments keep postNo and userNo, both Int, from landing in each other's slot.
 */
fun NavController.navigateToCommunityWrite(postNo: Int, userNo: Int, communityType: CommunityType)
        = this.navigate(MyPageToOuterRoute.CommunityWrite(postNo = postNo, userNo = userNo, communityType = communityType))

fun NavController.navigateToFakeReport()
        = this.navigate(MyPageToOuterRoute.FakeReport)

/**
 * Builds ChatDetail from the same ChatListType that navigateToChatList passes to its route.
 */
fun NavController.navigateToChatDetail(type: ChatListType)
        = this.navigate(MyPageToOuterRoute.ChatDetail(type))

fun NavController.navigateToBookMark()
        = this.navigate(MyPageToOuterRoute.BookMark)
