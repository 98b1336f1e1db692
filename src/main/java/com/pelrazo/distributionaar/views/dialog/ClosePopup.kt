/*
 * Shows a confirmation dialog for closing the screen, first applying the saved language setting to
 * the host context's resources. The stored "dialog_v" preference is read once in onCreate and
 * drives two things: setLayout picks which of two images is visible, and the OK handler picks
 * which activity to finish. For "goMenu" or "dgoMenu" the host is finished only if it is one of
 * three scanner activities; any other value finishes the host as a DistributionActivity. Cancel
 * only dismisses.
 */
package com.pelrazo.distributionaar.views.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import com.pelrazo.distributionaar.Util.CommonDistribution
import com.pelrazo.distributionaar.Util.SmartHologramSharedPrefrerence
import com.pelrazo.distributionaar.databinding.ActivityClosePopupBinding
import com.pelrazo.distributionaar.views.DistributionActivity
import com.pelrazo.distributionaar.views.barcodescan.CustomScannerActivity
import com.pelrazo.distributionaar.views.barcodescan.NewBarcodeScannerActivity
import com.pelrazo.distributionaar.views.qrscan.QRCustomScannerActivity
import java.util.Locale

/**
 * 다이얼로그 닫기
 */
class ClosePopup(mContext: Context) : Dialog(mContext) {
    /**
     * The context passed in is kept because it serves three roles: it is the preference source,
     * its resources receive the locale, and it is the activity finished on OK.
     */
    private var mContext : Context?
    private val TAG = ClosePopup::class.java.simpleName
    /**
     * This is assigned in onCreate, so setLayout and both click listeners may only run after
     * inflation.
     */
    lateinit var _binding: ActivityClosePopupBinding
    /**
     * This holds the "dialog_v" preference value, or null when it is unset.
     */
    private var dialogYn: String? = null

    init {
        this.mContext = mContext
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //기기 언어 체크
        val systemLanguage = CommonDistribution().setSystemLanguge(
            SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(
                mContext!!,
                SmartHologramSharedPrefrerence.SETTING_LANGUAGE
            ), mContext!!)

        //다이얼로그 스타일
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //view inflate
        _binding = ActivityClosePopupBinding.inflate(layoutInflater)

        //기기 언어 설정
        val locale = Locale(systemLanguage)
        // The locale built from the setting is written into the shared configuration. The
        // context's resources and the inflated root's resources are then both updated before the
        // view becomes the content. For example, "ko" gives Locale("ko").
        val config = mContext!!.resources.configuration
        config.locale = locale
        mContext!!.resources.updateConfiguration(config, mContext!!.resources.displayMetrics)
        _binding.root.resources.updateConfiguration(config,null)

        setContentView(_binding.root)
        // This must be read before setLayout, which branches on it.
        dialogYn  = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(
            mContext!!,
            "dialog_v"
        )
        setLayout()
        //확인 버튼
        _binding.btnOk.setOnClickListener { v: View ->
            if (dialogYn == "goMenu" || dialogYn == "dgoMenu") {
                // The dialog is dismissed first, and only then is the matching scanner activity
                // finished. If the host is none of the three, only the dismiss happens.
                dismiss()
                if (mContext is CustomScannerActivity) {
                    (mContext as CustomScannerActivity).finish()
                } else if (mContext is QRCustomScannerActivity) {
                    (mContext as QRCustomScannerActivity).finish()
                } else if (mContext is NewBarcodeScannerActivity) {
                    (mContext as NewBarcodeScannerActivity).finish()
                }

            } else {
                // Every value other than the two menu values, including null, takes this branch.
                dismiss()
                (mContext as DistributionActivity).finish()
            }
        }
        //취소 버튼
        _binding.btnCencel.setOnClickListener{ dismiss() }
    }

    /**
     * Visibility is mapped as follows: "goMenu" shows iGomenu only, and "dgoMenu" shows iGomenu2
     * only. Anything else, null included, hides both. INVISIBLE keeps each image's space in the
     * layout.
     */
    fun setLayout() {
        Log.d("Dis!!", "확인")
        var binding: ActivityClosePopupBinding? = null
        try {
            binding = _binding
            Log.d("Dis!!", "확인2")
            if (dialogYn == "goMenu") {
                binding!!.iGomenu.visibility = View.VISIBLE
                binding!!.iGomenu2.visibility = View.INVISIBLE
            } else if (dialogYn == "dgoMenu") {
                binding!!.iGomenu.visibility = View.INVISIBLE
                binding!!.iGomenu2.visibility = View.VISIBLE
            } else {
                binding!!.iGomenu.visibility = View.INVISIBLE
                binding!!.iGomenu2.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            // If an exception occurs, it is logged and the dialog keeps whatever visibility was
            // already set.
            Log.e(TAG, "setLayout: ${e.stackTrace}")
        }
    }
}
