// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which the
// package registry here does not serve (and which Firebase has shut down). Only the members this
// app calls are written: no intent carries a dynamic link here, so each lookup succeeds with none.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** The link a dynamic-link intent resolved to. */
class PendingDynamicLinkData(val link: Uri?)

class FirebaseDynamicLinks {
    /** The dynamic link the intent carries: none. */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> = Tasks.forResult(null)
}
