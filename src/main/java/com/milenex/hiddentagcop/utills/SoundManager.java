/*
 * Plays one short sound from a single shared SoundPool. getInstance creates the manager on its
 * first call with that caller's context and loads the dingdong clip once. Later calls reuse that
 * manager whatever context they pass.
 */
package com.milenex.hiddentagcop.utills;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.milenex.hiddentagcop.R;

public class SoundManager {


    public int mRightAnswerSound;
    public SoundPool mSoundPool ;
    public Context mcontext;
    public static SoundManager mAnsewerClickSound;

    public SoundManager(Context context){
        mcontext = context;
        mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC,0);
        mRightAnswerSound = mSoundPool.load( context, R.raw.dingdong, 1);
    }

    public static SoundManager getInstance(Context context){
        if(mAnsewerClickSound == null){
            mAnsewerClickSound = new SoundManager( context);
        }
        return mAnsewerClickSound;
    }

    public void playSound(){
        // Plays at full left and right volume, priority 1, with no looping and at normal rate.
        mSoundPool.play(mRightAnswerSound, 1, 1, 1, 0, 1);
    }

}
