/*
 * Models the chat list screen's state: a Success that carries loaded data, or Loading.
 */
package com.milenex.chatlist

sealed interface ChatListUiState<out T> {
    data class Success<T>(val data: T) : ChatListUiState<T>
    data object Loading: ChatListUiState<Nothing>
}
