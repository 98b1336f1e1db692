/*
 * Keeps a table from caller-chosen indices to SoundPool sound IDs and plays them at the device's
 * current music-stream volume. initSounds must run first; until then addSound and playSound return
 * without doing anything.
 */
package com.pelrazo.distributionaar.Util

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.SoundPool

    class SoundManager {
        private var mContext: Context? = null
        private var mSoundPool: SoundPool? = null
        private var mAudioManager: AudioManager? = null
        private var mSoundPoolMap: MutableMap<Int, Int?>? = null

        @SuppressLint("UseSparseArrays")
        fun initSounds(theContext: Context) {
            mContext = theContext
            SoundPool.Builder()
            mSoundPool = SoundPool.Builder().setMaxStreams(4).build()
            mSoundPoolMap = HashMap()
            val systemService = mContext?.getSystemService(Context.AUDIO_SERVICE)
            mAudioManager =
                systemService as? AudioManager
        }

        fun addSound(index: Int, resId: Int) {
            if (mSoundPoolMap == null) {
                return
            }
            if (mSoundPool == null) {
                return
            }
            // The caller's index also serves as the load priority, and re-adding an index replaces
            // its stored sound ID.
            mSoundPoolMap!![index] = mSoundPool!!.load(mContext, resId, index)
        }

        fun playSound(index: Int) {
            if (mAudioManager == null || mSoundPool == null || mSoundPoolMap == null) {
                return
            }
            val streamVolume = mAudioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)?.toFloat() ?: 0.0f
            // An index never passed to addSound gives a null lookup, and the !! then throws
            // NullPointerException.
            mSoundPool!!.play(mSoundPoolMap!![index]!!, streamVolume, streamVolume, 1, 0, 1.0f)
        }

    }
