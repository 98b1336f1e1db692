/*
 * Keeps six on/off settings, four for push notifications and two for scan vibration and sound, as
 * Compose state that screens can read and flip. The values are loaded from shared preferences as
 * soon as the view model is built. The toggle methods change only the in-memory state. Changes are
 * written back to storage only in onCleared, so that is the one place the stored settings are
 * updated.
 */
package com.milenex.whole.setting

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.milenex.sharedpreference.HTSharedPreference

class SettingViewModel(
    val context: Context):ViewModel() {
    val pushAllState: MutableState<Boolean> = mutableStateOf(true)
    val pushInfoState: MutableState<Boolean> = mutableStateOf(true)
    val pushAdState: MutableState<Boolean> = mutableStateOf(true)
    val pushNightState: MutableState<Boolean> = mutableStateOf(true)

    val vibrationState: MutableState<Boolean> = mutableStateOf(true)
    val soundState: MutableState<Boolean> = mutableStateOf(true)

    fun changePushAllState(){
        pushAllState.value = !pushAllState.value
    }
    fun changePushInfoState(){
        pushInfoState.value = !pushInfoState.value
    }
    fun changePushAdState(){
        pushAdState.value = !pushAdState.value
    }
    fun changePushNightState(){
        pushNightState.value = !pushNightState.value
    }
    fun changeVibrationState(){
        vibrationState.value = !vibrationState.value
    }
    fun changeSoundState(){
        soundState.value = !soundState.value
    }

    /**
     * Overwrites every state with its stored value, passing true as the fallback argument to match
     * the initial state values.
     */
    fun setAlarmState(){
        pushAllState.value = HTSharedPreference.getSharedPreference(context, "push_info",true)
        pushInfoState.value = HTSharedPreference.getSharedPreference(context, "infopush_switch",true)
        pushAdState.value = HTSharedPreference.getSharedPreference(context, "adpush_switch",true)
        pushNightState.value = HTSharedPreference.getSharedPreference(context, "nightpush_switch",true)

        vibrationState.value = HTSharedPreference.getSharedPreference(context, "set_vib",true)
        soundState.value = HTSharedPreference.getSharedPreference(context, "set_ring",true)
    }
    /**
     * The init block comes after the property initializers, so all six states exist before
     * setAlarmState assigns them.
     */
    init {
        setAlarmState()
    }
    /**
     * Saves the states in two groups: the four push flags through putSettingAlarms, and vibration
     * and sound through putScanAlarms.
     */
    override fun onCleared() {
        super.onCleared()
        HTSharedPreference.putSettingAlarms(context, pushAllState.value, pushInfoState.value, pushAdState.value, pushNightState.value)
        HTSharedPreference.putScanAlarms(context, vibrationState.value, soundState.value)
    }

}
