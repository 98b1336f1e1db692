/*
 * Holds one observable Boolean flag per screen area, each starting false, so LiveData observers
 * react whenever its setter runs.
 */
package com.milenex.data

import androidx.lifecycle.MutableLiveData

class NavigationPopTrigger() {
    val homePopTrigger = MutableLiveData(false)
    val genuineCommunityPopTrigger = MutableLiveData(false)
    val genuineInsightPopTrigger = MutableLiveData(false)
    val wholePopTrigger = MutableLiveData(false)
    val scanPopTrigger = MutableLiveData(false)

    /**
     * Each setter assigns value, which LiveData only accepts on the main thread, and notifies
     * active observers even when the flag is unchanged.
     */
    fun setHomePopTrigger(flag : Boolean){
        homePopTrigger.value = flag
    }

    fun setGenuineCommunityPopTrigger(flag: Boolean){
        genuineCommunityPopTrigger.value = flag
    }

    fun setGenuineInsightPopTrigger(flag: Boolean){
        genuineInsightPopTrigger.value = flag
    }

    fun setWholePopTrigger(flag: Boolean){
        wholePopTrigger.value = flag
    }

    fun setScanPopTrigger(flag : Boolean){
        scanPopTrigger.value = flag
    }
}
