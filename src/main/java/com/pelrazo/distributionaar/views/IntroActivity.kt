/*
 * Shows the intro screen, then after two seconds opens DistributionActivity and closes itself. The
 * saved language is applied to the base context before the activity is created. If the
 * connectivity service can't be obtained, a dialog that can't be cancelled ends the process
 * instead. The delayed handler is kept so that onDestroy can cancel it.
 */
package com.pelrazo.distributionaar.views

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.pelrazo.distributionaar.R
import com.pelrazo.distributionaar.Util.CommonDistribution
import com.pelrazo.distributionaar.Util.LocaleContextWrapper
import com.pelrazo.distributionaar.Util.SmartHologramSharedPrefrerence
import com.pelrazo.distributionaar.databinding.ActivityIntroBinding

class IntroActivity : AppCompatActivity() {
    lateinit var binding: ActivityIntroBinding
    val TAG: String = IntroActivity::class.java.simpleName
    var langs:String = ""
    private var introHandler: Handler? = null

    override fun attachBaseContext(newBase: Context?) {
        // newBase is force-unwrapped, and langs is set before super is called, so the wrapped
        // context loads resources in the saved language.
        langs = CommonDistribution().setSystemLanguge(SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(newBase!!,SmartHologramSharedPrefrerence.SETTING_LANGUAGE),newBase)
        Log.d("Disatt",langs.toString())
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, langs))
    }

    /**
     * The anonymous handler keeps a reference to this activity until the two-second message is
     * delivered or the activity is destroyed.
     */
    @SuppressLint("HandlerLeak")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // manager stays null if the lookup throws, so that failure also goes to the dialog below.
        var manager : ConnectivityManager? = null
        try {
            manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        }catch (e:Exception){
            Log.e(TAG ,"onCreate: "+e.stackTrace)
        }
        if(manager == null){
            AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle(R.string.network_error_1)
                .setMessage(R.string.network_error_2)
                .setPositiveButton(R.string.ok) { _, _ ->
                    finish();
                    // Finishing only closes this screen; killing the process ends the whole app.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                .setCancelable(false)
                .create()
                .show()
        }else{
            // ハンドラ
            val handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    // Runs once, on the main thread, when the delayed message arrives; finish()
                    // keeps the intro screen out of the back stack.
                    startActivity(Intent(this@IntroActivity, DistributionActivity::class.java))
                    finish()
                }
            }
            // ２秒(2000ミリ秒)後にhandlerを起動する
            handler.sendEmptyMessageDelayed(0, 2000)
            // Kept so onDestroy can remove the pending message; without this, a destroyed activity
            // could still start DistributionActivity.
            introHandler = handler
        }


    }

    override fun onDestroy() {
        // Passing null removes every pending message and callback on this handler.
        introHandler?.removeCallbacksAndMessages(null)
        introHandler = null
        super.onDestroy()
    }
}
