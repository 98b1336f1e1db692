/*
 * Loads promotion category counts and a paged promotion list from PromotionRepository, and exposes
 * each through its own PromotionUiState flow. Construction starts the count load and page 1 of
 * type 0. Each getPromotionList call cancels the running list job before it launches a new one, so
 * only one list collector writes the list state at a time. Pages above 1 add to the rows of a
 * current Success state and skip the Loading step. The notification type also combines the fetched
 * page with the inner promotion list, and the count results are copied into three Compose int
 * states.
 */
package com.milenex.promotion

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milenex.data.promotion.PromotionListType
import com.milenex.designsystem.R
import com.milenex.network.retrofit.model.promotion.PromotionEntity
import com.milenex.network.retrofit.model.promotion.PromotionListCountItemEntity
import com.milenex.repository.network.promotion.PromotionRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PromotionViewModel(
    private val context: Context,
    private val promotionRepository: PromotionRepository,
) : ViewModel() {

    /**
     * Holds the count state, which loadPromotionListCount writes and uiState exposes read-only.
     */
    private val _uiState = MutableStateFlow<PromotionUiState<List<PromotionListCountItemEntity>>>(
        PromotionUiState.Loading
    )
    val uiState get() = _uiState.asStateFlow()

    private val _promotionUiState =
        MutableStateFlow<PromotionUiState<List<PromotionEntity>>>(PromotionUiState.Loading)
    val promotionUiState get() = _promotionUiState.asStateFlow()

    /**
     * Holds the running list coroutine so the next request can cancel it before starting.
     */
    private var promotionListJob: Job? = null

    val currentPromotionListPage = mutableIntStateOf(1)
    /**
     * These three counts are set from positions 0, 1 and 2 of the count response.
     */
    val scanCount = mutableIntStateOf(0)
    val rewardsCount = mutableIntStateOf(0)
    val pushCount = mutableIntStateOf(0)

    init {
        loadPromotionListCount()
        getPromotionList(0)
    }

    fun getPromotionList(type: Int, page: Int = 1) {
        // A later page is appended to the rows already listed (PromotionListContent asks for it)
        val listed = (_promotionUiState.value as? PromotionUiState.Success)?.data.takeIf { page > 1 }.orEmpty()
        // The listed rows were read before this cancel, so the cancelled job cannot change the
        // rows that this request builds on.
        promotionListJob?.cancel()
        promotionListJob = viewModelScope.launch {
            // This branch is collected directly in the launched coroutine. The notification branch
            // starts a child collector via launchIn.
            if (type != PromotionListType.NOTIFICATION.value) {
                promotionRepository.fetchPromotionList(
                    type = type,
                    page = page,
                )
                    .onStart {
                        if (page > 1) return@onStart // a later page keeps the rows shown
                        _promotionUiState.update { PromotionUiState.Loading }
                    }.catch { e ->
                        Log.d("PromotionVM", "getPromotionList($type): ${e.stackTraceToString()}")
                        // A failure replaces the state with Failure even on a later page, so rows
                        // already shown are dropped.
                        _promotionUiState.update {
                            PromotionUiState.Failure(
                                context.getString(R.string.error_check_network),
                                e
                            )
                        }
                    }
                    .collectLatest {
                        // Each emission rebuilds the list from the captured rows, so repeated
                        // emissions replace the earlier result and do not pile up: 10 listed rows
                        // plus 5 fetched gives 15.
                        _promotionUiState.value = PromotionUiState.Success(listed + it)
                    }
            } else {
                // Notifications show the fetched list followed by the inner promotion list
                combine(
                    promotionRepository.fetchPromotionList(
                        type = type,
                        page = page,
                    ),
                    promotionRepository.fetchInnerPromotionList()
                ) { promotionList, innerPromotionList ->
                    _promotionUiState.update {
                        // combine recomputes whenever either flow emits. Earlier rows that match
                        // an inner item are removed, so the inner list appears once, at the end:
                        // listed [a, x], fetched [c] and inner [x] give [a, c, x].
                        PromotionUiState.Success(listed.filterNot { it in innerPromotionList } + promotionList + innerPromotionList)
                    }
                }.onStart {
                    if (page > 1) return@onStart // a later page keeps the rows shown
                    _promotionUiState.update { PromotionUiState.Loading }
                }.catch { e ->
                    Log.d("PromotionVM", "getPromotionList($type): ${e.stackTraceToString()}")
                    _promotionUiState.update {
                        PromotionUiState.Failure(
                            context.getString(R.string.error_check_network),
                            e
                        )
                    }
                }.launchIn(this)
            }
        }
    }

    /**
     * Nothing cancels this job, so every call starts another collector that writes the same count
     * state.
     */
    fun loadPromotionListCount() {
        viewModelScope.launch {
            promotionRepository.fetchPromotionListCount()
                .onStart {
                    // If the count fetch fails, the catch logs and sets this state to
                    // Failure.
                    _uiState.update { PromotionUiState.Loading }
                }.catch { e ->
                    Log.d("PromotionVM(fetch)", e.stackTraceToString())
                    _uiState.update {
                        PromotionUiState.Failure(
                            context.getString(R.string.error_check_network),
                            e
                        )
                    }
                }.collectLatest {
                    // The three counts are read by position, so the response must hold at least
                    // three items in this order.
                    scanCount.intValue = it[0].cnt
                    rewardsCount.intValue = it[1].cnt
                    pushCount.intValue = it[2].cnt
                    // Success takes a list copy of the emitted value.
                    _uiState.value = PromotionUiState.Success(it.toList())
                }
        }
    }
}
