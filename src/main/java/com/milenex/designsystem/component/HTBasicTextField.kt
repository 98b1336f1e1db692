/*
 * Provides three Compose text field components that wrap BasicTextField in a shared decoration
 * layout: an input area that takes the remaining width, a light gray placeholder shown while the
 * text is empty, optional icons, and optional 12sp supporting text below. HTBasicTextField keeps
 * its own TextFieldValue so it can track selection and composition while the parent owns only the
 * String. It reports a change to the parent only when the text differs. HTBasicTextFieldWithIcon
 * and HTPasswordTextField pass the String straight through to BasicTextField. Every variant paints
 * the cursor with HiddenTagMainBlue and overrides the style's color with textColor.
 */
package com.milenex.designsystem.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milenex.designsystem.R
import com.milenex.designsystem.theme.HiddenTagMainBlue

/**
 * A String-based text field that draws a background shape, resolves contentPadding into four Dp
 * values, and passes them to the leading and trailing icon slots so custom icons can line up with
 * the text. By default the trailing slot shows a clear icon when showClearIcon is true and value
 * is not empty. maxLines defaults to 1 for a single-line field and to Int.MAX_VALUE otherwise.
 */
@Composable
fun HTBasicTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    shape: Shape = RoundedCornerShape(8.dp),
    textColor: Color = Color.Black,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    showClearIcon: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: String? = null,
    supportingText: String? = null,
    supportingTextColor: Color = Color.Black,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: @Composable (RowScope.(
        startPadding: Dp,
        topPadding: Dp,
        endPadding: Dp,
        bottomPadding: Dp
    ) -> Unit)? = null,
    trailingIcon: @Composable (RowScope.(
        startPadding: Dp,
        topPadding: Dp,
        endPadding: Dp,
        bottomPadding: Dp
    ) -> Unit)? = @Composable { startPadding, topPadding, endPadding, bottomPadding ->
        if (showClearIcon && value.isNotEmpty()) {
            // The clear icon calls the parent's onValueChange("") directly, without going through
            // BasicTextField. The parent then passes "" back as value, which resets lastTextValue
            // through its remember key.
            Icon(
                painter = painterResource(R.drawable.ic_cancel_24), // 커스텀 아이콘
                contentDescription = stringResource(R.string.signup_input_desc_cancel_icon),
                modifier = Modifier
                    // 클릭 시 입력 값 초기화
                    .noInteractionClickable {
                        onValueChange("")
                    }
                    .padding(end = endPadding),
                tint = Color.LightGray
            )
        }
    },
) {
    // merge takes the color from the argument, so textColor always wins. For example, a textStyle
    // with Color.Gray and the default textColor gives black text.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    val layoutDirection = LocalLayoutDirection.current
    // Each padding is remembered against contentPadding, and start and end also against the layout
    // direction. With the default PaddingValues(horizontal = 12.dp, vertical = 8.dp), start and
    // end are 12dp and top and bottom are 8dp. In a right-to-left layout, start maps to the right
    // edge.
    val topPadding by remember(contentPadding) {
        derivedStateOf { contentPadding.calculateTopPadding() }
    }
    val startPadding by remember(contentPadding, layoutDirection) {
        derivedStateOf { contentPadding.calculateStartPadding(layoutDirection) }
    }
    val endPadding by remember(contentPadding, layoutDirection) {
        derivedStateOf { contentPadding.calculateEndPadding(layoutDirection) }
    }
    val bottomPadding by remember(contentPadding) {
        derivedStateOf { contentPadding.calculateBottomPadding() }
    }

    // 내부적으로 TextFieldValue를 사용하여 selection과 composition을 관리
    var textFieldValueState by remember {
        // Because remember has no key, this initial value is used only once. Later values from the
        // parent reach the field through the copy below, not through this initializer.
        mutableStateOf(TextFieldValue(text = value))
    }

    // 부모로부터 넘어온 value로 텍스트를 맞춤
    val textFieldValue = textFieldValueState.copy(text = value)

    // Pressing the field flips this Boolean, and the effect below restarts on each flip. Only the
    // press itself (true) clears the composition, so any in-progress IME composing range is
    // dropped when the user taps.
    val pressedState = interactionSource.collectIsPressedAsState().value

    // 눌렸을 때 composition 초기화
    LaunchedEffect(pressedState) {
        if (pressedState) {
            textFieldValueState = textFieldValueState.copy(composition = null)
        }
    }

    // selection 또는 composition이 달라지면 내부 TextFieldValue 업데이트
    SideEffect {
        // The displayed value takes its selection and composition from the stored state, and
        // TextFieldValue constrains both to the new text length. When the parent shortens the
        // text, they can therefore differ. For example, a stored cursor at 5 with "hello" becomes
        // 2 when the parent passes "hi", so the constrained value is written back into the state.
        if (textFieldValue.selection != textFieldValueState.selection || textFieldValue.composition != textFieldValueState.composition) {
            textFieldValueState = textFieldValue
        }
    }

    // 마지막으로 전달된 텍스트 (텍스트가 바뀐 경우에만 onValueChange 호출)
    var lastTextValue by remember(value) {
        // The value key resets this to the parent's current text whenever value changes.
        // Comparisons in onValueChange therefore start from what the parent last supplied.
        mutableStateOf(value)
    }

    // BasicTextField receives the merged TextFieldValue, not the String. Every callback stores the
    // full new value locally, so cursor moves and composing updates are kept even though the
    // parent never sees them.
    BasicTextField(
        value = textFieldValue,
        onValueChange = { newTextFieldValueState ->
            textFieldValueState = newTextFieldValueState

            val stringChangedSinceLastInvocation = lastTextValue != newTextFieldValueState.text
            lastTextValue = newTextFieldValueState.text

            if (stringChangedSinceLastInvocation) {
                // Only text changes reach the parent. Moving the cursor in "ab" changes only the
                // selection, so the text equals lastTextValue and no call is made. Typing "a"
                // gives "aba", which differs, so onValueChange("aba") fires. If the parent does
                // not pass "aba" back as value, the copy above keeps showing the parent's text.
                onValueChange(newTextFieldValueState.text)
            }
        },

        modifier = modifier,

        enabled = enabled, // 활성화 상태
        readOnly = readOnly, // 읽기 전용 상태

        textStyle = mergedTextStyle,

        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine, // 단일 라인
        maxLines = maxLines,
        minLines = minLines,

        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(HiddenTagMainBlue),
        decorationBox = { innerTextField ->
            Column(modifier = Modifier.fillMaxWidth()) {
                // The background is drawn in the shape first, and the clip then keeps the icon and
                // text content inside the same rounded outline.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(backgroundColor, shape)
                        .clip(shape),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This leading gap uses the resolved start padding, so with default padding
                    // the text begins 12dp plus the box's 4dp, that is 16dp, from the start edge
                    // when there is no leading icon.
                    Spacer(modifier = Modifier.width(startPadding))

                    // Leading Icon (필요 시)
                    leadingIcon?.let {
                        // The slot is a RowScope extension, so it is invoked with this row as
                        // receiver and can use Row modifiers such as weight or align, along with
                        // all four padding values.
                        it(
                            this,
                            startPadding,
                            topPadding,
                            endPadding,
                            bottomPadding
                        ) // RowScope 컨텍스트에서 호출
                    }

                    // weight(1f) gives the input all width the icons do not use. The top and
                    // bottom padding here set the field's vertical spacing, while the horizontal
                    // 4dp separates the text from the icons.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 4.dp, top = topPadding, end = 4.dp, bottom = bottomPadding)
                    ) {
                        // 입력 값이 없을 때 Placeholder 표시
                        if (placeholder != null) {
                            // The check uses the parent's value, not the internal state. Because
                            // the Box stacks its children, innerTextField is drawn after the
                            // placeholder and sits on top of it, so the cursor shows over the
                            // placeholder.
                            if (value.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    color = Color.LightGray
                                )
                            }
                        }
                        innerTextField()
                    }

                    // Trailing Icon이 없으면 끝 패딩만큼 공간 확보
                    trailingIcon?.let {
                        // The default trailing lambda is non-null, so this end spacer appears only
                        // when a caller passes trailingIcon = null. With the default lambda and no
                        // clear icon, nothing is emitted at the end of the row.
                        it(
                            this,
                            startPadding,
                            topPadding,
                            endPadding,
                            bottomPadding
                        ) // RowScope 컨텍스트에서 호출
                    } ?: Spacer(modifier = Modifier.width(endPadding))
                }

                // The supporting text sits outside the background row, with 4dp above and below
                // and an 8dp horizontal inset. Font padding is turned off so the 12sp line stays
                // compact.
                if (supportingText != null) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = supportingText,
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = supportingTextColor,
                        fontSize = 12.sp,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
        }
    )
}

/**
 * An underlined String text field with no background or content padding. The row holds the input
 * and an optional single icon, and a light gray divider is drawn beneath it. The text goes
 * directly to and from BasicTextField, so every callback from BasicTextField, including one that
 * changes only the selection, reaches onValueChange. The icon's click handler receives the current
 * text.
 */
@Composable
fun HTBasicTextFieldWithIcon(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Black,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    showIcon: Boolean = false,
    @DrawableRes iconRes: Int = R.drawable.ic_cancel_24,
    iconTint: Color = Color.LightGray,
    onIconClick: ((String) -> Unit)? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: String? = null,
    supportingText: String? = null,
    supportingTextColor: Color = Color.Black,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))
    var isFocused by remember { mutableStateOf(false) }

    // Passing the String overload lets BasicTextField manage selection itself. The parent's
    // onValueChange is forwarded unchanged, with no filtering of repeated text.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(HiddenTagMainBlue),
        decorationBox = { innerTextField ->
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier.weight(1f)
                    ) {
                        if (placeholder != null) {
                            if (value.isEmpty()) {
                                // Unlike HTBasicTextField, the placeholder is limited to one line
                                // and ends in an ellipsis, so a long hint cannot make the row
                                // taller than the input.
                                Text(
                                    text = placeholder,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = Color.LightGray,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                        innerTextField()
                    }

                    // This 4dp gap is always present, even when showIcon is false, so the input
                    // never reaches the row's end edge.
                    Spacer(modifier = Modifier.width(4.dp))

                    if (showIcon) {
                        // The icon has no content description, and iconRes defaults to the same
                        // cancel drawable used by the clear icon above.
                        Icon(
                            painter = painterResource(iconRes), // 커스텀 아이콘
                            contentDescription = null,
                            modifier = Modifier
                                .noInteractionClickable {
                                    // The current value is passed to the caller. When onIconClick
                                    // is null, the click does nothing, and the field itself is not
                                    // changed here.
                                    onIconClick?.invoke(value)
                                },
                            tint = iconTint
                        )
                    }
                }

                Spacer(modifier = Modifier.height(4.dp))
                // The divider is drawn under every field of this variant, 4dp below the row,
                // whether or not supporting text follows.
                HorizontalDivider(color = Color.LightGray)

                if (supportingText != null) {
                    // Only a 2dp gap is added here, since the divider already separates the text
                    // from the input. No spacer is added after the supporting text.
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = supportingText,
                        color = supportingTextColor,
                        fontSize = 12.sp,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
            }
        }
    )
}


/**
 * A password field with the same background, padding and placeholder layout as HTBasicTextField.
 * It also has a toggle that switches between masked and plain text. The icon slots are plain
 * composable lambdas, not RowScope extensions, so they cannot use Row-only modifiers. The text is
 * forwarded directly to BasicTextField.
 */
@Composable
fun HTPasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Black,
    backgroundColor: Color = Color.White,
    shape: Shape = RoundedCornerShape(8.dp),
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: String? = null,
    supportingText: String? = null,
    supportingTextColor: Color = Color.Black,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    showPasswordToggle: Boolean = true,
    leadingIcon: @Composable ((
        startPadding: Dp,
        topPadding: Dp,
        endPadding: Dp,
        bottomPadding: Dp
    ) -> Unit)? = null,
    trailingIcon: @Composable ((
        startPadding: Dp,
        topPadding: Dp,
        endPadding: Dp,
        bottomPadding: Dp
    ) -> Unit)? = null
) {
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))
    // The field starts masked. The flag is remembered without a key, so it keeps its value across
    // recompositions until the field leaves the composition.
    var passwordVisible by remember { mutableStateOf(false) }

    val layoutDirection = LocalLayoutDirection.current
    // These are the same padding rules as in HTBasicTextField. The defaults give 12dp at start and
    // end and 8dp at top and bottom, with start and end following the layout direction.
    val topPadding by remember(contentPadding) { derivedStateOf { contentPadding.calculateTopPadding() } }
    val startPadding by remember(contentPadding, layoutDirection) {
        derivedStateOf { contentPadding.calculateStartPadding(layoutDirection) }
    }
    val endPadding by remember(contentPadding, layoutDirection) {
        derivedStateOf { contentPadding.calculateEndPadding(layoutDirection) }
    }
    val bottomPadding by remember(contentPadding) { derivedStateOf { contentPadding.calculateBottomPadding() } }

    // The visual transformation depends on passwordVisible. When false,
    // PasswordVisualTransformation masks each character. When true, the raw text is shown. The
    // stored value is the same in both cases.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        interactionSource = interactionSource,
        cursorBrush = SolidColor(HiddenTagMainBlue),
        decorationBox = { innerTextField ->
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(backgroundColor, shape)
                        .clip(shape),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(startPadding))

                    // Leading Icon (필요 시)
                    leadingIcon?.let {
                        // The leading slot gets only the four padding values, with no RowScope
                        // receiver.
                        it(
                            startPadding,
                            topPadding,
                            endPadding,
                            bottomPadding
                        )
                    }

                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 4.dp, top = topPadding, end = 4.dp, bottom = bottomPadding)
                    ) {
                        // 입력 값이 없을 때 Placeholder 표시
                        if (placeholder != null) {
                            if (value.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    color = Color.LightGray
                                )
                            }
                        }
                        innerTextField()
                    }

                    // 비밀번호 표시/숨김 전환 아이콘
                    if (showPasswordToggle) {
                        // The drawable shows the current state, visibility when the text is shown
                        // and visibility_off when it is masked. The content description stays the
                        // same in both states.
                        Icon(
                            painter = painterResource(
                                if (passwordVisible) R.drawable.outline_visibility_24 else R.drawable.outline_visibility_off_24
                            ),
                            contentDescription = stringResource(R.string.common_desc_password_visible_icon),
                            modifier = Modifier
                                .noInteractionClickable {
                                    // Flipping the flag recomposes the field and swaps the
                                    // transformation and the drawable together.
                                    passwordVisible = !passwordVisible
                                },
                            tint = Color.LightGray
                        )
                    }

                    // Trailing Icon이 없으면 끝 패딩만큼 공간 확보
                    trailingIcon?.let {
                        // The toggle icon sits before this slot, so a custom trailing icon appears
                        // after it. Without a trailing icon, the end padding is kept as a spacer.
                        it(
                            startPadding,
                            topPadding,
                            endPadding,
                            bottomPadding
                        )
                    } ?: Spacer(modifier = Modifier.width(endPadding))
                }

                // The supporting text follows the same rules as in HTBasicTextField: 4dp above and
                // below, an 8dp inset, and font padding turned off.
                if (supportingText != null) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = supportingText,
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = supportingTextColor,
                        fontSize = 12.sp,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
        }
    )
}
