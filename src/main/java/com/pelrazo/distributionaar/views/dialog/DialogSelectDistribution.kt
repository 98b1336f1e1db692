/*
 * Builds a modal dialog with two choice rows over an activity and reports which row was tapped.
 * The primary constructor inflates the layout, passes the stored language setting to
 * setSystemLanguge, makes the dialog non-cancelable and sizes its window to 80% of the screen
 * width. The secondary constructor fills the rows from a text list and routes their clicks to
 * onClick. onClick hands a fixed string to the DistributionOnSelection listener and then dismisses
 * the dialog. show, isShowing, onCanceledOnTouchOutside and setSelectText all act on the mDialog
 * and mView created here.
 */
package com.pelrazo.distributionaar.views.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.pelrazo.distributionaar.R
import com.pelrazo.distributionaar.Util.CommonDistribution
import com.pelrazo.distributionaar.Util.SmartHologramSharedPrefrerence

class DialogSelectDistribution : View.OnClickListener {
    private var mListener: DistributionOnSelection? = null
    private var mView: View? = null
    var mDialog: Dialog? = null
    private var isChecked = false
    val activity: Activity

    /**
     * The SETTING_LANGUAGE preference must have a stored value, because the !! below throws
     * otherwise.
     */
    constructor(activity: Activity, l: DistributionOnSelection) {
        this.activity = activity
        mListener = l
        // Resolve the language stored in the settings against the device language
        val activeLanguage = CommonDistribution().setSystemLanguge(
            SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(
                activity,
                SmartHologramSharedPrefrerence.SETTING_LANGUAGE
            )!!, activity
        )
        val inflater = LayoutInflater.from(activity)
        // mView is kept so that later lookups of the two choice rows find the same views the
        // dialog shows.
        mView = inflater.inflate(R.layout.distribution_dialog_select, null)
        mDialog = Dialog(activity)
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        mDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (mDialog != null) {
            if (mView != null) {
                mDialog?.setContentView(mView!!)
            } else {
                mDialog?.setContentView(inflater.inflate(R.layout.distribution_dialog_select, null))
            }
        }
        // Together with the next line, this means that only a choice row can close the dialog,
        // until onCanceledOnTouchOutside changes it.
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.setCancelable(false)
        val window = mDialog?.window
        val windowManager: WindowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val lp: WindowManager.LayoutParams?
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val defaultDisplay = windowManager.defaultDisplay
            val point = Point()
            defaultDisplay.getSize(point)
            val width: Int = point.x
            val height: Int = point.y
            lp = mDialog!!.getWindow()?.attributes
            lp?.width = (width * 0.8).toInt()
            // Assigning the attributes back applies the new width. The height keeps its layout
            // value.
            mDialog?.window?.attributes = lp as WindowManager.LayoutParams
        } else {
            val display: Rect = windowManager.getCurrentWindowMetrics().getBounds()
            val window = mDialog!!.getWindow()
            val width: Int = display.width()

            lp = mDialog!!.getWindow()?.attributes
            lp?.width = (width * 0.8).toInt()
            window?.attributes = lp as WindowManager.LayoutParams
        }
        // Replaces the default window background, so only the inflated layout draws anything.
        mDialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        mDialog?.window?.setGravity(Gravity.CENTER)
    }

    /**
     * Entry i labels row i. Only two rows exist, so an entry at index 2 or above reads past the
     * views array and throws.
     */
    constructor(activity: Activity, texts: ArrayList<String>, l: DistributionOnSelection) : this(
        activity,
        l
    ) {
        val views = arrayOf<TextView?>(
            mView?.findViewById(R.id.tv_dist_dialog_select1),
            mView?.findViewById(R.id.tv_dist_dialog_select2)
        )
        for (i in texts.indices) {
            // An empty entry hides its row with GONE, so it takes no space. For example, ["Yes",
            // ""] shows only the first row.
            if (!TextUtils.isEmpty(texts[i])) {
                if (views[i] != null) {
                    views[i]?.visibility = View.VISIBLE
                }
                if (views[i] != null) {
                    views[i]?.text = texts[i]
                }
                if (views[i] != null) {
                    views[i]?.setOnClickListener(this)
                }
            } else {
                if (views[i] != null) {
                    views[i]?.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * The listener gets the select_text0 or select_text1 resource, not the label shown on the row.
     * Custom labels therefore never change the reported value.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_dist_dialog_select1 -> {
                if (mListener != null) mListener!!.onSelection(activity.getString(R.string.select_text0))
                if (mDialog != null) mDialog!!.dismiss()
            }

            R.id.tv_dist_dialog_select2 -> {
                if (mListener != null) mListener!!.onSelection(activity.getString(R.string.select_text1))
                if (mDialog != null) mDialog!!.dismiss()
            }
        }
    }

    /**
     * A BadTokenException, thrown when the activity's window can no longer host the dialog, is
     * caught, so nothing is shown.
     */
    fun show() {
        try {
            if (mDialog != null) {
                mDialog?.show()
            }
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    /**
     * One flag controls both an outside tap and the back key.
     */
    fun onCanceledOnTouchOutside(isCanceled: Boolean) {
        try {
            if (mDialog != null) {
                mDialog!!.setCanceledOnTouchOutside(isCanceled)
            }
            if (mDialog != null) {
                mDialog!!.setCancelable(isCanceled)
            }
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    /**
     * Only relabels rows for non-empty entries. Visibility and click listeners stay as they were,
     * so an empty entry keeps the old label.
     */
    fun setSelectText(texts: ArrayList<String>, context: Context? = null) {
        val views = arrayOf<TextView?>(
            mView?.findViewById(R.id.tv_dist_dialog_select1),
            mView?.findViewById(R.id.tv_dist_dialog_select2)
        )

        for (i in texts.indices) {
            if (texts[i].isNotEmpty()) {
                if (views[i] != null) {
                    views[i]?.text = texts[i]
                }
            }
        }
    }

    /**
     * False when no dialog exists as well as when it is hidden.
     */
    val isShowing: Boolean
        get() = mDialog != null && mDialog!!.isShowing

    /**
     * flag is the string of the chosen row.
     */
    interface DistributionOnSelection {
        fun onSelection(flag: String?)
    }
}
