/*
 * Holds an Android Context in a private property and declares no members.
 */
package com.milenex.login.handler

import android.content.Context

class ErrorManager(
    private val context: Context
) {
}
