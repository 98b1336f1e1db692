/*
 * Holds composable lambdas as single shared objects so callers reuse one instance instead of
 * building a new lambda each time. Two of them are centered 14sp dialog bodies for the logout and
 * delete-account prompts. The third draws MyPageScreen with mock user info and empty callbacks.
 */
package com.milenex.mypage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.milenex.data.ChatListType
import com.milenex.designsystem.R
import com.milenex.designsystem.component.HTBasicText
import com.milenex.mypage.navigation.CommunityActivityType
import com.milenex.mypage.navigation.MyActivityType
import com.milenex.mypage.navigation.MyTradeType

internal object ComposableSingletons {
    /**
     * Filling the width lets center alignment place the text in the middle of the whole dialog
     * row.
     */
    val lambda1: @Composable (() -> Unit) = @Composable {
        HTBasicText(
            text = stringResource(R.string.common_text_dialog_logout),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }

    /**
     * No width modifier here, so centering only applies to lines inside the text's own measured
     * width.
     */
    val lambda2: @Composable (() -> Unit) = @Composable {
        Text(
            text = stringResource(R.string.common_text_dialog_delete_account),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }

    // Preview content: mock user info with no-op callbacks
    val lambda3: @Composable (() -> Unit) = @Composable {
        val myInfo = userInfoMock
        val snackBarHostState = SnackbarHostState()
        // Arguments are positional, so they must stay in the same order as MyPageScreen's
        // parameters. The typed lambdas match its activity, trade and chat filter callbacks.
        MyPageScreen(
            myInfo,
            snackBarHostState,
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            { _: CommunityActivityType -> },
            { _: MyTradeType -> },
            { _: ChatListType -> },
            { _: MyActivityType -> },
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}
