/*
 * Sets the top margin of the empty-search message from the screen orientation read from
 * ScreenUtils and from whether the list uses the popup style. Landscape picks a popup or regular
 * landscape dimension. Portrait changes the margin only in popup style. updateMargin must be
 * called to apply it, because construction alone leaves the layout's margin.
 */
package com.kakao.sdk.friend.core.viewholder

import android.content.res.Configuration
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.friend.core.R
import com.kakao.sdk.friend.core.databinding.EmptySearchResultTextBinding
import com.kakao.sdk.friend.core.util.ScreenUtils

internal class EmptySearchViewHolder(val popupStyle: Boolean, val binding: EmptySearchResultTextBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    /**
     * Updates the margin of [binding] using the orientation of screen.
     */
    fun updateMargin() {
        // In portrait without popup style, nothing is written, so a margin set by an earlier
        // landscape call stays.
        if (ScreenUtils.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (binding.emptySearchResultText.layoutParams as LinearLayout.LayoutParams)
                .topMargin = if (popupStyle) {
                binding.emptySearchResultText.resources
                    .getDimensionPixelSize(R.dimen.popup_empty_search_result_margin_top_landscape)
            } else {
                binding.emptySearchResultText.resources
                    .getDimensionPixelSize(R.dimen.empty_search_result_margin_top_landscape)
            }
        } else if (popupStyle) {
            (binding.emptySearchResultText.layoutParams as LinearLayout.LayoutParams)
                .topMargin = binding.emptySearchResultText.resources.getDimensionPixelSize(
                R.dimen.popup_empty_search_result_margin_top
            )
        }
    }
}
