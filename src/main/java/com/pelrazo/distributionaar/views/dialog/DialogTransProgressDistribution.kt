/*
 * Shows a full-screen loading dialog with a transparent background, in one of two modes: an
 * indeterminate spinner, or a card holding a horizontal bar between start and end labels. The
 * constructor sets the layout and window size, and onCreate binds the views and starts in spinner
 * mode. setStartEndProgress and setProgressHorizontalVisible switch between the modes afterward.
 * The back key does nothing, and touches outside the decor view's hit rect are not passed on.
 */
package com.pelrazo.distributionaar.views.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.pelrazo.distributionaar.R
import com.pelrazo.distributionaar.Util.CommonDistribution
import com.pelrazo.distributionaar.Util.SmartHologramSharedPrefrerence

class DialogTransProgressDistribution(context: Context) : Dialog(context) {
    var progressHorizontal: ProgressBar? = null
    var progressIndicator: ProgressBar? = null
    var progressEndText: TextView? = null
    var progressStartText: TextView? = null
    var cvProgressRoot: CardView? = null

    /**
     * The language is applied before setContentView so the inflated texts use it, and MATCH_PARENT
     * on both sides makes the window cover the screen.
     */
    init {
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        /** 語系支援  */
        val langId = SmartHologramSharedPrefrerence.getSharePrefrerenceStringData(
            context,
            SmartHologramSharedPrefrerence.SETTING_LANGUAGE
        )
        CommonDistribution().setSystemLanguge(langId, context)
        setContentView(R.layout.distribution_dialog_trans_loading)

        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.run { attributes = layoutParams }
    }

    /**
     * The view fields are only bound here, on first create or show, so earlier calls to the
     * setters below are no-ops through the safe calls; this method would then reset the views to
     * spinner mode anyway.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        cvProgressRoot = findViewById(R.id.cv_distribution_progress_root)
        progressHorizontal = findViewById(R.id.view_distribution_progress_horizontal)

        progressIndicator = findViewById(R.id.view_distribution_progress_one)
        progressStartText = findViewById(R.id.tv_distribution_progress_start)
        progressEndText = findViewById(R.id.tv_distribution_progress_end)

        progressIndicator?.visibility = View.VISIBLE
        cvProgressRoot?.visibility = View.GONE
        progressStartText?.text = "0%"
        progressEndText?.text = "100%"
    }

    /**
     * Switches to bar mode and sets progress before max, so a value above the old max is limited
     * by that old max at the moment it is set.
     */
    fun setStartEndProgress(
        startText: String,
        endText: String,
        nowProgress: Int,
        maxProgress: Int
    ) {
        progressIndicator?.visibility = View.GONE
        cvProgressRoot?.visibility = View.VISIBLE
        progressHorizontal?.run {
            progress = nowProgress
            max = maxProgress
        }
        progressStartText?.text = startText
        progressEndText?.text = endText
    }

    /**
     * true shows the bar card and hides the spinner; false does the reverse.
     */
    fun setProgressHorizontalVisible(isVisible: Boolean) {
        if (isVisible) {
            progressIndicator?.visibility = View.GONE
            cvProgressRoot?.visibility = View.VISIBLE
        } else {
            progressIndicator?.visibility = View.VISIBLE
            cvProgressRoot?.visibility = View.GONE
        }
    }

    /**
     * Returns false without calling super for points outside the decor view's hit rect, so those
     * touches never reach the dialog's own handling.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //hit_rect 點擊範圍
        val rect = Rect()
        window?.decorView?.getHitRect(rect)

        return if (!rect.contains(ev.x.toInt(), ev.y.toInt())) {
            false
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    /**
     * Left empty so the back key neither cancels nor dismisses the dialog.
     */
    override fun onBackPressed() {
    }

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }
}
