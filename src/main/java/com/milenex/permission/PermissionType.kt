/*
 * Names fixed sets of Android permission strings that PermissionManager flattens for checking and
 * requesting. Each getter builds a new list on every read.
 */
package com.milenex.permission

import android.Manifest

sealed interface PermissionType {

    val permissions: List<String>

    /**
     * Camera plus read and write external storage, three entries.
     */
    data object CameraAndGalleryPermission : PermissionType {
        override val permissions: List<String>
            get() = listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
    }

    /**
     * Same as CameraAndGalleryPermission without WRITE_EXTERNAL_STORAGE.
     */
    data object CameraAndGalleryPermissionAPI29 : PermissionType {
        override val permissions: List<String>
            get() = listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
    }

    /**
     * Camera only, with no storage permission.
     */
    data object CameraAndGalleryPermissionAPI33 : PermissionType {
        override val permissions: List<String>
            get() = listOf(
                Manifest.permission.CAMERA
            )
    }

    /**
     * Both contact permissions, listed write before read.
     */
    data object ContactsPermission : PermissionType {
        override val permissions: List<String>
            get() = listOf(
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CONTACTS
            )
    }
}
