package com.milenex.hiddentagcop.scan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.R

/**
 * 에러 신고 버튼 content로 쓰는 캡처 변수 없는 정적 람다
 */

val bottomErrorReportTextLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.webview_text_bottom_error_report),
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )
}
