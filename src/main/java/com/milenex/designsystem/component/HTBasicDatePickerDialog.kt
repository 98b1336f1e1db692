/*
 * Shows a Material 3 date picker dialog inside an elevated surface and reports the chosen day as
 * an eight-digit string. The confirm button reads the remembered picker state, formats the
 * selected UTC milliseconds, then calls onComplete followed by onDismiss. Cancel and outside
 * dismissal call only onDismiss. The dialog keeps no visibility state of its own, so the caller
 * must stop showing it when onDismiss runs.
 */
package com.milenex.designsystem.component

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.milenex.designsystem.theme.hiddenTagMainBlue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@ExperimentalMaterial3Api
@Composable
fun HTBasicDatePickerDialog(
    onComplete: (String) -> Unit,
    onDismiss: () -> Unit
) {

    // Produces an eight-digit year-month-day string, for example "yyyyMMdd" gives four year
    // digits, then two month digits, then two day digits. It uses the default locale and the UTC
    // time zone.
    val dateObtainedFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).apply {
        // Picker selections are UTC-midnight milliseconds, so formatting in UTC keeps the chosen
        // day. For example, 0 ms formats as 19700101, whereas a zone behind UTC would give
        // 19691231.
        timeZone = TimeZone.getTimeZone("UTC")
    }
    // Remembered across recompositions; selectedDateMillis stays null until the user picks a day.
    val datePickerState = rememberDatePickerState()

    val properties = DialogProperties()

    Surface(
        shadowElevation = 4.dp,
    ) {
        DatePickerDialog(
            confirmButton = {
                TextButton(
                    onClick = {
                        val dateTextValue = datePickerState.selectedDateMillis?.let { selectionMillis ->
                            dateObtainedFormat.format(Date(selectionMillis))
                        }

                        dateTextValue?.let {
                            // The value is delivered before the dismiss callback, so the caller
                            // already has it when it hides the dialog.
                            onComplete(it)
                            onDismiss()
                        }
                    },
                ) {
                    Text(text = "OK")
                }
            },
            dismissButton = {
                TextButton(
                    onClick = onDismiss,
                ) {
                    Text(text = "CANCEL")
                }
            },
            onDismissRequest = onDismiss,
            colors = DatePickerDefaults.colors(
                titleContentColor = Color.Black,
                headlineContentColor = Color.Black,
                weekdayContentColor = Color.Black,
                subheadContentColor = Color.Black,
                navigationContentColor = Color.Black,
                yearContentColor = Color.Black,
                todayContentColor = Color.Black,
                todayDateBorderColor = hiddenTagMainBlue,
                dayContentColor = Color.Black,
                containerColor = Color.White,
                dateTextFieldColors = TextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    focusedContainerColor = hiddenTagMainBlue,
                )
            ),
            properties = properties,
        ) {
            DatePicker(
                state = datePickerState,
            )
        }
    }
}
