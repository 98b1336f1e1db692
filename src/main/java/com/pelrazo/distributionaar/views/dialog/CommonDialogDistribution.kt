/*
 * Wraps a platform Dialog built from the distribution_dialog_common layout. The window is set to
 * 80% of the screen width, centred, and made non-cancelable, so only its buttons close it. The
 * short constructor builds and sizes the window. The full constructor chains to it, then shows or
 * hides the image, checkbox row, OK and cancel sections, and fills the title and description. A
 * click on OK or cancel reports the choice and the current checkbox state to the caller's
 * listener, then dismisses.
 */
package com.pelrazo.distributionaar.views.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.WindowMetrics
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelrazo.distributionaar.R
import com.pelrazo.distributionaar.Util.CommonDistribution
import com.pelrazo.distributionaar.Util.SmartHologramSharedPrefrerence

/**
 * All clickable rows register this instance, so a single onClick dispatches by view id.
 */
class CommonDialogDistribution : View.OnClickListener {
    private var mDialog: Dialog? = null
    private var mView : View? = null
    /**
     * This mirrors the checkbox and is sent to the listener along with either button's result.
     */
    var isChecked = false
    private var mListener: DistributionCommonOnSelection? = null

    constructor(activity: Activity, l:DistributionCommonOnSelection) {
        //기기 언어 체크
        val systemLanguage = CommonDistribution().setSystemLanguge(
            SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(
                activity,
                SmartHologramSharedPrefrerence.SETTING_LANGUAGE
            )!!, activity)

        // The listener is stored so that onClick can report the choice made.
        mListener = l
        val inflater = LayoutInflater.from(activity)
        mView = inflater.inflate(R.layout.distribution_dialog_common, null)
        mDialog = Dialog(activity)
        mDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog?.setContentView(mView ?: inflater.inflate(R.layout.distribution_dialog_common, null))
        // Touches outside and the back key cannot dismiss the dialog, so it closes only through
        // onClick.
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.setCancelable(false)

        val lp = mDialog?.window
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windowMetrics: WindowMetrics?
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)
            val attributes = mDialog!!.window?.attributes
            val x = (size.x * 0.80).toInt()
            attributes?.width = x
            mDialog?.window?.setAttributes(attributes as WindowManager.LayoutParams)
        } else {
            // From API 30 the current window bounds are used instead, with the same 80% rule.
            windowMetrics = wm.currentWindowMetrics
            val bounds = windowMetrics.bounds
            val window = mDialog?.window
            val width = bounds.width()
            val lp = window?.attributes
            lp?.width = (width * 0.80).toInt()
            window?.attributes = lp as WindowManager.LayoutParams
        }

        // A transparent window background lets the layout's own background show through.
        mDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog?.window?.setGravity(Gravity.CENTER)
    }


    constructor(
        activity: Activity,
        title: String,
        desc: String,
        isImage: Boolean,
        isCheckBox: Boolean,
        isCancel: Boolean,
        isOk: Boolean,
        l: DistributionCommonOnSelection
    ) : this(activity, l) {
        // The delegated constructor has already run at this point, so mView exists before these
        // lookups.
        val ll_cancel = mView?.findViewById<LinearLayout>(R.id.ll_dialog_common_cancel)
        val ll_ok = mView?.findViewById<LinearLayout>(R.id.ll_dialog_common_ok)
        val iv = mView?.findViewById<ImageView>(R.id.iv_dialog_common)
        val ll_check = mView?.findViewById<LinearLayout>(R.id.ll_dialog_common_check_box)
        val ch = mView?.findViewById<CheckBox?>(R.id.ch_dialog_common)
        val tv_check = mView?.findViewById<TextView>(R.id.tv_dialog_common_check_box)
        // GONE removes a hidden section from the layout, so the remaining parts close up.
        ll_cancel?.visibility = if (isCancel) View.VISIBLE else View.GONE
        ll_cancel?.setOnClickListener(this)
        ll_ok?.visibility = if (isOk) View.VISIBLE else View.GONE
        ll_ok?.setOnClickListener(this)
        iv?.visibility = if (isImage) View.VISIBLE else View.GONE
        ll_check?.visibility = if (isCheckBox) View.VISIBLE else View.GONE
        ll_check?.setOnClickListener(this)
        // This keeps isChecked in sync when the checkbox itself is tapped.
        ch?.setOnCheckedChangeListener { _, checked -> isChecked = checked }

        val tv_title = mView?.findViewById<TextView>(R.id.tv_dialog_common_title)
        // TextUtils.isEmpty is true for an empty string, which hides the title view.
        if (!TextUtils.isEmpty(title)) {
            tv_title?.visibility = View.VISIBLE
            tv_title?.text = title
        } else {
            tv_title?.visibility = View.GONE
        }

        val tv_desc = mView?.findViewById<TextView>(R.id.tv_dialog_common_desc)
        // An empty description hides its view in the same way.
        if (!TextUtils.isEmpty(desc)) {
            tv_desc?.visibility = View.VISIBLE
            tv_desc?.text = desc
        } else {
            tv_desc?.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_dialog_common_cancel,
            R.id.tv_dialog_common_cancel -> {
                // The listener is called before dismiss, with flag false for cancel.
                if (mListener != null) {
                    mListener!!.onSelection(false, isChecked)
                }
                if (mDialog != null) {
                    mDialog!!.dismiss()
                }
            }
            R.id.ll_dialog_common_ok,
            R.id.tv_dialog_common_ok -> {
                // The listener receives flag true for OK.
                if (mListener != null) {
                    mListener!!.onSelection(true, isChecked)
                }
                if (mDialog != null) {
                    mDialog!!.dismiss()
                }
            }
            R.id.ll_dialog_common_check_box,
            R.id.ch_dialog_common,
            R.id.tv_dialog_common_check_box -> {
                val ch: CheckBox = mView!!.findViewById(R.id.ch_dialog_common)
                ch.isChecked = !ch.isChecked
                isChecked = ch.isChecked
            }
        }
    }

    fun show() {
        try {
            // Nothing is shown if mDialog is null.
            if (mDialog != null) {
                mDialog!!.show()
            }
        } catch (e: WindowManager.BadTokenException) {
            // the owning activity's window is no longer valid
        }
    }

    /**
     * flag is true for OK and false for cancel, and isChecked is the checkbox state at the moment
     * of the click.
     */
    interface DistributionCommonOnSelection {
        fun onSelection(flag: Boolean, isChecked: Boolean)
    }
}
