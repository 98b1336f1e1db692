/*
 * Shows the select-all row, whose label and checkbox follow the checked flag passed to updateState
 * and whose click calls the deselect or select callback.
 */
package com.kakao.sdk.friend.core.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.friend.core.R
import com.kakao.sdk.friend.core.databinding.SelectAllItemBinding

internal class SelectAllViewHolder(
    private val binding: SelectAllItemBinding,
    private val selectAllCallback: () -> Unit,
    private val deselectAllCallback: () -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Updates the select-all item's state.
     *
     * @param checked the [Boolean] value that indicates whether the select-all item is checked.
     */
    fun updateState(checked: Boolean) {
        // The label names the action a click performs, so a checked row reads as deselect all.
        if (checked) {
            binding.selectAllText.text = binding.rootView.context.getString(R.string.deselect_all)
        } else {
            binding.selectAllText.text = binding.rootView.context.getString(R.string.select_all)
        }

        binding.checkBox.isChecked = checked

        // The listener captures checked from this call, so updateState must be called again after
        // the state changes, or clicks repeat the old action.
        binding.rootView.setOnClickListener {
            if (checked) {
                deselectAllCallback()
            } else {
                selectAllCallback()
            }
        }
    }
}
