/*
 * Holds a category divider row, which needs no binding logic.
 */
package com.kakao.sdk.friend.core.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.friend.core.databinding.CategoryDividerBinding

internal class PlaceholderViewHolder(binding: CategoryDividerBinding) : RecyclerView.ViewHolder(binding.rootView)
