/*
 * Builds a modal, untitled dialog in which the user picks between two radio options and confirms
 * with one button, which hands the chosen string to a caller-supplied GoDistributionOnSelection.
 * All setup happens in the constructor: it applies the saved language, inflates the layout, sizes
 * the window and wires the radio group and OK button. The radio listener keeps selectBarcodeHtqr
 * current, and onClick reads it, passes it to mListener, then dismisses. Callers then call show(),
 * and may adjust cancel behaviour or the button text.
 */
package com.pelrazo.distributionaar.views.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat

import com.pelrazo.distributionaar.R
import com.pelrazo.distributionaar.Util.CommonDistribution
import com.pelrazo.distributionaar.Util.SmartHologramSharedPrefrerence

/**
 * The constructor's work is done in init, so a new instance is fully wired but not yet visible
 * until show() is called.
 */
class DialogGoDistribution(
    activity: Activity,
    l: GoDistributionOnSelection,
) : View.OnClickListener {
    var mView: View? = null
    var mDialog: Dialog? = null
    /**
     * Holds the localized text of the current radio choice, not a view id, and is what the
     * listener receives.
     */
    var selectBarcodeHtqr = ""
    var mListener: GoDistributionOnSelection? = null

    init {
        /** 語系支援  */
        val langId = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(
            activity,
            SmartHologramSharedPrefrerence.SETTING_LANGUAGE
        )
        // The stored language must be non-null here, because the !! throws NullPointerException
        // otherwise; it runs before inflation so the strings come out in that language.
        CommonDistribution().setSystemLanguge(langId!!, activity)
        mListener = l
        selectBarcodeHtqr = ""

        /**  初始化 Dialog  */
        mView = LayoutInflater.from(activity).inflate(R.layout.go_barcode_htqr_dialog, null)
        mDialog = Dialog(activity).apply { this.requestWindowFeature(Window.FEATURE_NO_TITLE) }
        mDialog?.setContentView(
            mView ?: LayoutInflater.from(activity).inflate(R.layout.go_barcode_htqr_dialog, null)
        )
        // Both outside touches and the back key are blocked by default; onCanceledOnTouchOutside
        // can change this later.
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.setCancelable(false)
        var window = mDialog?.window
        /** 設置比例  */
        val windowManager: WindowManager =
            activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Below API 30 the size comes from the default display; from API 30 on it comes from
        // currentWindowMetrics. In both cases the width is 80% of it, e.g. 1080 px gives (1080 *
        // 0.8).toInt() = 864.
        if (Build.VERSION.SDK_INT < 30) {
            val defaultDisplay = windowManager.defaultDisplay
            val size = Point()
            defaultDisplay.getSize(size)
            val lps = mDialog!!.window?.attributes
            lps?.width = (size.x * 0.8).toInt()
            mDialog?.window?.attributes = lps as WindowManager.LayoutParams
        } else {
            val windowMetrics = windowManager.currentWindowMetrics
            val bounds = windowMetrics.bounds
            val lps = window?.attributes
            bounds.width()
            lps?.width = (bounds.width() * 0.8).toInt()
            window?.attributes = lps as WindowManager.LayoutParams // 最後再將這個Attributes設定給視窗
        }
        /** 周圍的黑透明度框 */
        mDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        /** 顯示在中央  */
        mDialog?.window?.setGravity(Gravity.CENTER)
        val rg =
            mView?.findViewById<View>(R.id.rg_dialog_barcode_htqr_barcode) as RadioGroup?
        val rbBarcode =
            if(mView != null) {
                mView?.findViewById<View>(R.id.rb_dialog_barcode_htqr_barcode) as RadioButton
            }else{
                null
            }
        val rbHtqr =
            if(mView != null) {
                mView?.findViewById<View>(R.id.rb_dialog_barcode_htqr) as RadioButton
            }else {
                null
            }
        val btOK =
            if(mView != null) {
                mView?.findViewById<View>(R.id.btn_dialog_barcode_htqr) as Button
            }else {
                null
            }
        // Defaults to the first option's text, so confirming without touching the radio group
        // still reports select_text0.
        selectBarcodeHtqr = activity.getString(R.string.select_text0)
        if (rg != null) {
            // Maps each radio id to its string; a checked id matching neither branch leaves the
            // previous value.
            rg.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_dialog_barcode_htqr_barcode -> {
                        selectBarcodeHtqr = activity.getString(R.string.select_text0)
                    }
                    R.id.rb_dialog_barcode_htqr -> {
                        selectBarcodeHtqr = activity.getString(R.string.select_text1)
                    }
                }
            }
        }
        // True only when the group exists and nothing is checked; btOK.isSelected is set to the
        // opposite, so a missing group also yields isSelected = true.
        val selected: Boolean = rg != null && rg.checkedRadioButtonId == -1
        btOK?.isSelected = !(selected)
        btOK?.setOnClickListener(this)
    }

    /**
     * Only the OK button's id reacts, and the listener runs before the dialog is dismissed.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_dialog_barcode_htqr -> {
                mListener?.onSelection(selectBarcodeHtqr)
                mDialog?.dismiss()
            }
        }
    }

    /**
     * Receives the localized text of the chosen option.
     */
    interface GoDistributionOnSelection {
        fun onSelection(barcodeHtQr: String)
    }

    /**
     * A BadTokenException, thrown when the window token is no longer valid, is caught and ignored,
     * so nothing appears and no error reaches the caller.
     */
    fun show() {
        try {
            mDialog?.show()
        } catch (e: WindowManager.BadTokenException) {

        }
    }

    /**
     * One flag controls both touch-outside and back-key cancelling.
     */
    fun onCanceledOnTouchOutside(canceled: Boolean) {
        try {
            mDialog?.setCanceledOnTouchOutside(canceled)
            mDialog?.setCancelable(canceled)
        } catch (e: WindowManager.BadTokenException) {

        }
    }

    /**
     * color is a color resource id resolved through ContextCompat; the default -1 or a null
     * context keeps the current text color, while the text is still replaced.
     */
    fun setOkBtnText(
        okText: String,
        context: Context? = null,
        color: Int = -1
    ) {
        val tvOkBtn =
            mView?.findViewById<View>(R.id.btn_dialog_barcode_htqr) as Button?
        tvOkBtn?.text = okText
        if (color != -1 && context != null && tvOkBtn != null) {
            tvOkBtn.setTextColor(ContextCompat.getColor(context, color))
        }
    }
}
