/*
 * Checks and requests Android runtime permissions for a list of PermissionType values.
 * hasPermission flattens the types into one list stored in this object; requestPermissions
 * launches that list, and the launcher's callback reads it again. So hasPermission must run first,
 * or the lateinit list is read before it is set. The callback reports true only when every stored
 * permission came back granted.
 */
package com.milenex.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat

object PermissionManager {
    /**
     * Shared state, replaced on each hasPermission call, so a launch or result always uses the
     * most recently checked types.
     */
    private lateinit var requestPermissions: List<String>

    fun hasPermission(permissionTypes: List<PermissionType>, context: Context): Boolean {
        requestPermissions = permissionTypes.flatMap { it.permissions }
        // With no permissions to check, this returns true at once, without calling
        // checkSelfPermission.
        if (requestPermissions.isEmpty()) return true
        return requestPermissions.all { permission ->
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun requestPermissions(permissionLauncher: ActivityResultLauncher<Array<String>>) {
        // Launches the list saved by the last hasPermission call, not a list passed in here.
        permissionLauncher.launch(requestPermissions.toTypedArray())
    }

    @Composable
    fun rememberPermissionLauncher(onLocationPermissionsResult: (Boolean) -> Unit): ActivityResultLauncher<Array<String>> {
        // The result lambda is remembered per callback. A permission missing from the result map
        // counts as denied, so {CAMERA=true} against [CAMERA, READ_CONTACTS] gives false.
        return rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions(),
            onResult = remember(onLocationPermissionsResult) {
                { permissionsMap: Map<String, Boolean> ->
                    onLocationPermissionsResult(if (requestPermissions.isEmpty()) true else requestPermissions.all { permission ->
                        permissionsMap[permission] ?: false
                    })
                }
            }
        )
    }
}
