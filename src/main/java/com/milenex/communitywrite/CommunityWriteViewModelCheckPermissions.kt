/*
 * Asks for permissions from the view model's scope, but only when the permission check reports
 * that they are not already held.
 */
package com.milenex.communitywrite

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.viewModelScope

import com.milenex.permission.PermissionManager
import com.milenex.permission.PermissionType

import kotlinx.coroutines.launch

internal fun CommunityWriteViewModel.checkPermissions(
    permissions: List<PermissionType>,
    requestPermissionLauncher: ActivityResultLauncher<Array<String>>
) {
    // Runs in viewModelScope, so this function returns before the check finishes, and the work is
    // cancelled if the view model is cleared.
    viewModelScope.launch {
        if (!PermissionManager.hasPermission(permissions, context)) {
            PermissionManager.requestPermissions(requestPermissionLauncher)
        }
    }
}
