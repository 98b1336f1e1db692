/*
 * Filters the search view model's chat rooms by the typed text and publishes the search state and
 * results. Blank text restores defaultList with state DONE. Other text sets SEARCHING and keeps
 * rooms whose title matches through StringMatchUtil, with a null title matched as an empty string.
 */
package com.kakao.sdk.friend.core.picker2

import android.content.Context
import com.kakao.sdk.friend.core.event.SearchState
import com.kakao.sdk.friend.core.event.SearchStateChange
import com.kakao.sdk.friend.core.util.StringMatchUtil
import com.kakao.sdk.friend.core.picker.EmptyFriend

class SearchTextChangedHandler(private val host: PickerPageFragment) : (Context, String) -> Unit {
    override fun invoke(ctx: Context, searchText: String) {
        host.friendSearchViewModel.value.apply {
            // Repeating the stored text does nothing, so sending "ab" twice filters only once;
            // blank text is stored as well.
            if (this.searchText != searchText) {
                this.searchText = searchText
                if (searchText.isBlank()) {
                    searchState.value =
                        SearchStateChange(SearchState.DONE)
                    searchResults.value = defaultList
                } else {
                    searchState.value =
                        SearchStateChange(SearchState.SEARCHING)
                    val searchResult = arrayListOf<Any>()
          val result =
            chatRooms.filter { StringMatchUtil.matches(it.title ?: "", searchText) }
          searchResult.addAll(result)
          // Show a single placeholder item when nothing matches
          if (searchResult.isEmpty()) {
            searchResult.clear()
                        searchResult.add(EmptyFriend)
                    }
                    // searchResults holds Any items so the EmptyFriend placeholder can share the
                    // list with chat rooms.
                    searchResults.value = searchResult
                }
            }
        }
    }
}
