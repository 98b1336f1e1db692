package com.milenex.badges

import com.milenex.data.BadgeModel

/**
 * State of the badge list: Loading until the user's badges arrive, then Success with them.
 */
sealed interface BadgeUiState {
    data object Loading : BadgeUiState
    data class Success(val data: List<BadgeModel>) : BadgeUiState
}
