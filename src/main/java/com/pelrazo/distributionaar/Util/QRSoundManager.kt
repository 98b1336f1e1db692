/*
 * Plays a single preloaded raw sound through a lazily created shared instance whose SoundPool
 * allows one stream. playSound uses full left and right volume, priority 1, no loop and normal
 * rate.
 */
package com.pelrazo.distributionaar.Util

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import com.pelrazo.distributionaar.R

    class QRSoundManager(context: Context) {
        private var mcontext: Context
        private var mSoundPool: SoundPool? = null
        private var mRightAnswerSound = 0
        fun playSound() {
            if (mSoundPool != null) {
                mSoundPool!!.play(mRightAnswerSound, 1.0f, 1.0f, 1, 0, 1.0f)
            }
        }

        companion object {
            private var mAnsewerClickSound: QRSoundManager? = null
            /**
             * Only the first caller's context is used to build and load the sound; later contexts
             * are ignored.
             */
            fun getInstance(context: Context): QRSoundManager? {
                if (mAnsewerClickSound == null) {
                    mAnsewerClickSound = QRSoundManager(context)
                }
                return mAnsewerClickSound
            }
        }

        init {
            mcontext = context
            mSoundPool = SoundPool(1, AudioManager.STREAM_MUSIC, 0)
            mRightAnswerSound = mSoundPool!!.load(context, R.raw.dingdong, 1)
        }
    }
