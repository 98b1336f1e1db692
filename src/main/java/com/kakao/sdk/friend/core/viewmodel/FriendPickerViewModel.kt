/*
 * Builds and updates the rows of a friend picker from per-session caches, tracks which users are
 * checked, and returns the picked users. loadItems reads the chat members or friends cached under
 * settings.seed, filters and sorts them, lays them out with headers, dividers and a select-all
 * row, then rebuilds the uuid index and re-applies checks before publishing through LiveData.
 * removeUser, clearSelection and getSectionIndices change the shared items, selectedUsers and
 * uuidIndex together, so the index is shifted or rebuilt whenever a leading row is added or
 * removed. confirmSelection checks the picked count, asks the server for per-user scopes, sends
 * the result through the receiver and then clears the session.
 */
package com.kakao.sdk.friend.core.viewmodel

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kakao.sdk.common.util.KakaoJson
import com.kakao.sdk.friend.core.R
import com.kakao.sdk.friend.core.common.SingleLiveEvent
import com.kakao.sdk.friend.core.common.UserComparator
import com.kakao.sdk.friend.core.data.DataSource
import com.kakao.sdk.friend.core.data.ListApiCallback
import com.kakao.sdk.friend.core.data.SessionDataStore
import com.kakao.sdk.friend.core.internal.InternalFriendsParams
import com.kakao.sdk.friend.core.internal.PickerViewType
import com.kakao.sdk.friend.core.model.DisableSelectOption
import com.kakao.sdk.friend.core.model.DisableSelectReason
import com.kakao.sdk.friend.core.model.PickerUsingOsFilter
import com.kakao.sdk.friend.core.model.SelectedUser
import com.kakao.sdk.friend.core.network.model.PickerFriend
import com.kakao.sdk.friend.core.network.model.PickerScopeGroup
import com.kakao.sdk.friend.core.network.model.PickerUserScope
import com.kakao.sdk.friend.core.picker.DividerItem
import com.kakao.sdk.friend.core.picker.HeaderItem
import com.kakao.sdk.friend.core.picker.ListItem
import com.kakao.sdk.friend.core.picker.PickerParams
import com.kakao.sdk.friend.core.picker.SelectAllItem
import com.kakao.sdk.friend.core.picker.UserItem
import com.kakao.sdk.friend.core.picker.UserSection
import com.kakao.sdk.friend.core.state.EmptySelectionError
import com.kakao.sdk.friend.core.state.ItemRemovalState
import com.kakao.sdk.friend.core.state.LoadedState
import com.kakao.sdk.friend.core.state.MaxCountError
import com.kakao.sdk.friend.core.state.MinCountError
import com.kakao.sdk.friend.core.state.SelectionError
import com.kakao.sdk.friend.core.util.StringUtils
import kotlinx.serialization.encodeToString
import java.util.Locale

/**
 * Holds all picker state for one screen; dataSource is cast to SessionDataStore wherever it is
 * read, so any other DataSource type throws ClassCastException on those calls.
 */
internal class FriendPickerViewModel(
    private val dataSource: DataSource,
    private val settings: PickerParams
) : ViewModel() {

    var listener: ((Any?) -> Unit)? = null

    /**
     * Construction fails at once when the picker params carry no friend params.
     */
    private val params: InternalFriendsParams = settings.friendsParams ?: throw IllegalStateException("FriendRequestParams is null")
    private val resultReceiver = settings.receiver
    /**
     * The same ArrayList instance is published through itemsLiveData, so in-place edits below are
     * visible to anyone holding the published list.
     */
    private val items = ArrayList<ListItem>()
    /**
     * Users currently checked, in the order they were picked; this list is kept across rebuilds in
     * loadItems and used to restore checks.
     */
    private val selectedUsers = ArrayList<UserItem>()
    /**
     * Single-choice mode; validateSelection then requires exactly one pick.
     */
    private val chatMode = !settings.allowMultiple
    private val viewType = settings.viewType
    private val title = params.title
    private val searchEnabled = params.enableSearch
    /**
     * The picked-friends strip exists only in multi-select mode.
     */
    private val showPickedFriends = !chatMode && params.showPickedFriend
    val itemsLiveData = MutableLiveData<List<ListItem>>()
    val pickedCountLiveData = MutableLiveData<Int>()
    /**
     * Emits per-change row updates (LoadedState, ItemRemovalState) for the list to apply.
     */
    val stateLiveData = SingleLiveEvent<Any>()
    /**
     * Carries EmptySelectionError, count errors and scope request failures.
     */
    val resultLiveData = MutableLiveData<Any>()

    /**
     * loadItems rebuilds only when the locale differs from this, so the first call always builds
     * and repeated calls with the same locale do nothing.
     */
    private var currentLocale: Locale? = null
    /**
     * Set by toUserItems when a pinned friend is seen; it is not reset on reload.
     */
    private var hasFavorite = false
    private var currentSection: UserSection? = null
    /**
     * Mirrors the select-all checkbox so a rebuilt SelectAllItem starts in the same state.
     */
    private var allSelected = false
    /**
     * Filled from the page cache; combined with displayAllProfile in toSelectedUsers to unmask
     * every nickname.
     */
    private var canSelectAll = false
    private var searchQuery = ""
    /**
     * Maps each CUSTOM disable option's message (null becomes "") to its uuids; two options with
     * the same message share one key, so the later option's uuid list wins.
     */
    private val customMessages = linkedMapOf<String, List<String>>().also {
        params.disableSelectOptions.filter {
            it.reason == DisableSelectReason.CUSTOM
        }.forEach { option ->
            it[option.message ?: ""] = option.uuids ?: listOf()
        }
    }
    private val preselectedUuids = settings.selectedIds
    /**
     * Used as a whitelist: when non-null, only friends whose uuid it contains are listed.
     */
    private val allowedUuids = settings.disabledIds
    /**
     * Starts empty and is rebuilt from items on each load; offset is incremented when a divider is
     * inserted at position 0 and reset to 0 when that divider is removed.
     */
    private var uuidIndex = UuidIndexMapFactory.create(listOf())

    internal fun loadItems(context: Context) {
        val configuration = context.resources.configuration
        // Only the first configured locale is compared; a change rebuilds rows so headers are read
        // again from string resources.
        val locale = configuration.locales[0]

        // check locale first
        if (currentLocale != locale) {
            currentLocale = locale

            // Only the rows are cleared; selectedUsers survives so its checks can be restored
            // below.
            items.clear()

            // In search mode the rows come from the cached chat members instead of the friend
            // list.
            if (settings.allowSearch) {
                val chatMemberCount = (dataSource as SessionDataStore).selectionCache[settings.seed]?.count

                val searchResult = arrayListOf<UserItem>()
                (dataSource as SessionDataStore).selectionCache[settings.seed]?.members?.map { member ->
                    PickerFriend(
                        member.id, member.uuid, member.nickname, member.profileImage,
                        isFavorite = member.defaultFavorite, isMsgAllowed = when (member.isMsgBlocked) {
                            true -> false
                            false -> true
                            else -> null
                        }, isChatSupported = member.defaultChatSupported
                    )
                }?.let { chatMembers ->
                    searchResult.addAll(toUserItems(chatMembers))
                }

                // Rows are shown only when the cached count isn't zero and at least one member
                // exists; a count of 0 with three members still gives EmptySelectionError.
                if ((chatMemberCount == null || chatMemberCount != 0) && !searchResult.isNullOrEmpty()) {
                    // The select-all row is left out only for a single-choice picker in embed
                    // view.
                    if (!chatMode || viewType != PickerViewType.EMBED) {
                        items.add(SelectAllItem(allSelected))
                    }
                    items.addAll(searchResult)
                } else {
                    // items stays empty here but is still published at the end of loadItems.
                    resultLiveData.value = EmptySelectionError
                }
            } else {
                val allowedUuids = allowedUuids
                val usingOsFilterType = params.usingOsFilter
                val friends =
                    (dataSource as SessionDataStore).friendCache[settings.seed]?.filter {
                        if (allowedUuids != null) {
                            allowedUuids.contains(it.uuid)
                        } else {
                            true
                        }
                    }?.filter {
                        if (it.osType == null) {
                            true
                        } else {
                            when (usingOsFilterType) {
                                PickerUsingOsFilter.ALL -> {
                                    true
                                }
                                else -> {
                                    it.osType == usingOsFilterType.name.lowercase(Locale.ENGLISH)
                                }
                            }
                        }
                    }

                // A missing cache entry gives an empty list, which leads to the empty-content path
                // below.
                val pickerFriends = friends ?: arrayListOf()
                val userItems = toUserItems(pickerFriends)
                // Favorites are extra rows for users who also stay in userItems, so one uuid can
                // sit at several indices; uuidIndex and getUniqueUsers exist to handle that.
                val favoriteItems = userItems.filter {
                    it.favorite == true
                }
                // The custom section follows the order of its uuids and uses only friends that
                // passed the filters; uuids with no matching friend are dropped.
                currentSection = settings.customSection?.let {

                    val items = arrayListOf<UserItem>()
                    it.uuids.forEach { uuid ->
                        pickerFriends.firstOrNull {
                            it.uuid == uuid
                        }?.let { it.toUserItem() }?.let {
                            items.add(it.copy(bulkChecked = chatMode))
                        }
                    }

                    UserSection(it.title, items)
                }

                // In single-choice embed view, section members are removed from the main list so
                // each one appears once.
                if (chatMode && viewType == PickerViewType.EMBED) {
                    // An explicit iterator is used so rows can be removed while walking the list.
                    val sectionIterator = userItems.iterator()
                    while (sectionIterator.hasNext()) {
                        val targetItem = sectionIterator.next()
                        val section = currentSection
                        if (section != null) {
                            for (sectionItem in section.items) {
                                if (sectionItem.uuid == targetItem.uuid) {
                                    sectionIterator.remove()
                                    break
                                }
                            }
                        }
                    }
                }

                val section = currentSection

                val uuidsNotEmpty = !allowedUuids.isNullOrEmpty()
                val showMyProfile = params.showMyProfile
                val showFavorite = params.showFavorite
                // Content counts as empty only when there are no friends and no section members.
                val showEmptyContent = userItems.isEmpty() && section?.items.isNullOrEmpty()

                // A select-all row is added only in multi-select mode with a non-empty whitelist.
                if (!chatMode && uuidsNotEmpty && userItems.isNotEmpty()) {
                    items.add(SelectAllItem(allSelected))
                }
                if (showMyProfile) {
                    val myProfile = (dataSource as SessionDataStore).chatCache[settings.seed]?.let { me ->
                        UserItem(me.id, me.uuid, me.profileNickname, me.profileThumbnailImage)
                    }
                    if (myProfile != null) {
                        items.add(HeaderItem(context.getString(R.string.my_profile)))
                        items.add(myProfile)
                    }
                    // The divider after my profile is added only when more rows follow it.
                    if (!showEmptyContent) {
                        items.add(DividerItem)
                    }
                }
                // With no content the rows, possibly just my profile, are published and loadItems
                // carries on; the empty error is raised only when my profile is not shown.
                if (showEmptyContent) {
                    itemsLiveData.value = items
                    if (!showMyProfile) {
                        resultLiveData.value = EmptySelectionError
                    }
                } else {
                    if (section != null) {
                        // distinct drops equal items, such as a uuid listed twice in the custom
                        // section.
                        val sectionItems = section.items.distinct()
                        if (sectionItems.isNotEmpty()) {
                            items.add(HeaderItem(section.title))
                            items.addAll(sectionItems)
                            if (userItems.isNotEmpty()) {
                                items.add(DividerItem)
                            }
                        }
                    }
                    if (showFavorite && favoriteItems.isNotEmpty()) {
                        items.add(HeaderItem(context.getString(R.string.favorite)))
                        items.addAll(favoriteItems)
                        items.add(DividerItem)
                    }
                    if (userItems.isNotEmpty()) {
                        // The "friend" header is left out when a uuid whitelist is in effect.
                        if (!uuidsNotEmpty) {
                            items.add(HeaderItem(context.getString(R.string.friend)))
                        }
                        items.addAll(userItems)
                    }
                }
            }

            // No cached page value means select-all is treated as unavailable.
            canSelectAll = (dataSource as SessionDataStore).pageCache[settings.seed] ?: false
            // The index must be built after every row is placed and before checks are restored,
            // since both steps look up rows by uuid.
            uuidIndex = UuidIndexMapFactory.create(items)

            // preserve checked items
            selectedUsers.map {
                it.uuid
            }.toHashSet().takeIf {
                it.isNotEmpty()
            }?.let {
                it.forEach { uuid ->
                    uuidIndex.indicesOf(uuid)?.forEach { index ->
                        val userItem = items[index] as? UserItem ?: return@forEach
                        userItem.checked = true
                    }
                }
            }

            // preselect users
            if (!preselectedUuids.isNullOrEmpty() && preselectedUuids.toHashSet().isNotEmpty()) {
                val uuids = preselectedUuids ?: setOf()
                uuids.forEach { uuid ->
                    val indexes = uuidIndex.indicesOf(uuid) ?: listOf()
                    indexes.forEach { idx ->
                        val userItem = items[idx] as? UserItem ?: return@forEach
                        if (!userItem.disableOptions.isNullOrEmpty()) {
                            // disabled users never automatically selected
                            return@forEach
                        }
                        userItem.checked = true

                        if (!selectedUsers.contains(userItem)) {
                            selectedUsers.add(userItem)
                        }
                    }
                }

                // A leading divider for the picked-friends strip is inserted at 0 when search is
                // off; the offset bump keeps uuidIndex in step with the shifted rows.
                if (!searchEnabled && showPickedFriends && selectedUsers.isNotEmpty()) {
                    items.add(0, DividerItem)
                    uuidIndex.offset++
                }

                // The select-all state is refreshed only in search or whitelist mode, the same
                // modes in which a SelectAllItem can be added.
                if (settings.allowSearch || (allowedUuids != null && allowedUuids.isNotEmpty())) {
                    updateSelectAllState()
                }
            }

            pickedCountLiveData.value = selectedUsers.size
            itemsLiveData.value = items

            onChanged()
        }
    }

    internal fun toSelectedUsers(scopes: Map<Long?, PickerUserScope>): List<SelectedUser> {
        // Every nickname is unmasked only when the caller allowed it and the page cache allows
        // select-all.
        val displayNickname = params.displayAllProfile && canSelectAll

        return selectedUsers.map { item ->
            item.toSelectedUser(displayNickname, scopes)
        }
    }

    /**
     * Pinned friends go first; each group is sorted separately with UserComparator, so a pinned
     * friend always precedes an unpinned one.
     */
    private fun toUserItems(friends: List<PickerFriend>): MutableList<UserItem> {
        val pinnedFriends = arrayListOf<UserItem>()
        val unPinnedFriends = arrayListOf<UserItem>()

        friends.forEach {
            val userItem = it.toUserItem()

            when (it.isPinned) {
                true -> {
                    pinnedFriends.add(userItem)
                    hasFavorite = true
                }
                else -> unPinnedFriends.add(userItem)
            }
        }

        pinnedFriends.sortWith(UserComparator())
        unPinnedFriends.sortWith(UserComparator())

        return (pinnedFriends + unPinnedFriends).toMutableList()
    }

    /**
     * Collects the disable options that apply to this friend; for options [MSG_BLOCKED, CUSTOM
     * "x"], a blocked friend not listed under "x" gets only MSG_BLOCKED. An empty result becomes
     * null, and null disableOptions is what marks a row selectable elsewhere.
     */
    private fun PickerFriend.toUserItem(): UserItem {
        val disabledOptions = params.disableSelectOptions
        val clonedDisabledOptions = arrayListOf<DisableSelectOption>()

        disabledOptions.forEach { option ->
            if (option.reason == DisableSelectReason.MSG_BLOCKED && isMsgAllowed == false) {
                clonedDisabledOptions.add(option)
            }
            if (option.reason == DisableSelectReason.REGISTERED && isRegistered == true) {
                clonedDisabledOptions.add(option)
            }
            if (option.reason == DisableSelectReason.UNREGISTERED && isRegistered == false) {
                clonedDisabledOptions.add(option)
            }
            if (option.reason == DisableSelectReason.NOT_FRIEND && isFriend == false) {
                clonedDisabledOptions.add(option)
            }
            if (option.reason == DisableSelectReason.CUSTOM) {
                val key = option.message ?: ""
                // CUSTOM options are matched through customMessages by message key, so two options
                // with the same message both use the last stored uuid list.
                val uuids = customMessages[key] ?: listOf()
                if (uuids.contains(uuid)) {
                    clonedDisabledOptions.add(option)
                }
            }
        }

        return UserItem(id, uuid, name, imageUrl, clonedDisabledOptions.takeIf { it.isNotEmpty() }, isFavorite, supportsChat = isChatSupported)
    }

    /**
     * A user without a scope entry gets a null id and masked data; the first nickname field is
     * always masked, while the second is shown in full only if nicknames are allowed or
     * displayNickname is set. The profile image is kept only when allowed and not blank, and the
     * favorite flag only when favorites are allowed.
     */
    private fun UserItem.toSelectedUser(displayNickname: Boolean, scopes: Map<Long?, PickerUserScope>): SelectedUser {
        val userScope = scopes[id]
        val userId = if (userScope != null) id else null
        val isFavoriteAllowed = userScope?.isFavoriteAllowed ?: false
        val isNicknameAllowed = userScope?.isNicknameAllowed ?: false
        val isProfileImageAllowed = userScope?.isProfileImageAllowed ?: false

        return SelectedUser(
            userId, uuid, StringUtils.maskNickname(nickname ?: ""), if (displayNickname || isNicknameAllowed) {
                nickname
            } else {
                StringUtils.maskNickname(nickname ?: "")
            }, if (displayNickname || isProfileImageAllowed) {
                profileImage?.takeIf {
                    it.isNotBlank()
                }
            } else {
                null
            }, if (!isFavoriteAllowed) {
                null
            } else {
                favorite
            }
        )
    }

    /**
     * Rows are deduplicated by uuid because favorites and the custom section repeat users.
     */
    internal fun getUniqueUsers(): List<UserItem> {
        return items.filterIsInstance<UserItem>().distinctBy { it.uuid }.sortedWith(UserComparator())
    }

    /**
     * Nothing is sent unless the count check passes and the scope request succeeds.
     */
    internal fun confirmSelection() {
        val selectionError = validateSelection()

        if (selectionError != null) {
            resultLiveData.value = selectionError
        } else {
            requestUserScopes(
                { scopes ->
                    // send success
                    resultReceiver?.let {
                        val resultData = Bundle()
                        // The total comes from the published pick count, or 0 if none has been
                        // set.
                        resultData.putInt("key.selected.totalcount", pickedCountLiveData.value ?: 0)
                        resultData.putParcelableArrayList(
                            "key.selected.friends", ArrayList(toSelectedUsers(scopes))
                        )
                        it.send(Activity.RESULT_OK, resultData)
                    }

                    (dataSource as SessionDataStore).clearSession(settings.seed)
                }, {
                    // send failure
                    resultLiveData.value = it
                })
        }
    }

    /**
     * Counts unique selectable users and compares them with the pick count; with 5 unique users, 2
     * of them disabled, and 3 picks, 3 == 3 so the box is checked. If every user is disabled the
     * count becomes -1, which never equals a list size.
     */
    private fun updateSelectAllState() {
        val selectAllIndex = items.indexOfFirst { it is SelectAllItem }

        val uniqueCount = when (params.disableSelectOptions.isEmpty()) {
            true -> getUniqueUsers().size
            else -> getUniqueUsers().filter { it.disableOptions == null }.run {
                when (size > 0) {
                    true -> size
                    false -> -1
                }
            }
        }

        val isAllSelected = uniqueCount == selectedUsers.size

        if (selectAllIndex != -1) {
            (items[selectAllIndex] as SelectAllItem).apply {
                checked = isAllSelected
                allSelected = isAllSelected
            }
        }
    }

    /**
     * In chat mode exactly one pick is required; the minimum is checked before the maximum, so
     * only one error is reported.
     */
    private fun validateSelection(): SelectionError? {
        val minPickableCount = if (chatMode) 1 else params.minPickableCount
        val maxPickableCount = if (chatMode) 1 else params.maxPickableCount
        val selectedCount = selectedUsers.size

        if (selectedCount < minPickableCount) {
            return MinCountError(minPickableCount)
        }

        if (selectedCount > maxPickableCount) {
            return MaxCountError(maxPickableCount)
        }

        return null
    }

    internal fun clearSelection() {
        selectedUsers.forEach { it.checked = false }
        selectedUsers.clear()
        pickedCountLiveData.value = selectedUsers.size
        updateSelectAllState()

        // The leading divider is dropped only when selection became empty and row 0 really is a
        // divider.
        val removeDivider = !searchEnabled && showPickedFriends && selectedUsers.isEmpty() && items.getOrNull(0) is DividerItem

        if (removeDivider) {
            items.removeAt(0)
            uuidIndex.offset = 0
        }

        stateLiveData.value = LoadedState(removeDivider)

        onChanged()
    }

    /**
     * Scans the published list, which is the same instance as items, and returns the first
     * matching row, or -1 if there is none or nothing has been published yet.
     */
    internal fun indexOfUuid(uuid: String): Int {
        val itemsValue = itemsLiveData.value ?: return -1

        itemsValue.forEachIndexed { index, listItem ->
            if ((listItem as? UserItem)?.uuid == uuid) {
                return index
            }
        }

        return -1
    }

    internal fun getUserAt(index: Int): UserItem {
        // Throws if nothing was published, the index is out of range, or the row isn't a UserItem.
        return itemsLiveData.value?.get(index) as UserItem
    }

    /**
     * Order matters: the divider is removed before indexOfUuid runs, so the reported index already
     * reflects the shifted rows.
     */
    internal fun removeUser(user: UserItem) {
        selectedUsers.remove(user)
        pickedCountLiveData.value = selectedUsers.size
        setUserChecked(user, false)
        updateSelectAllState()

        val removeDivider = !searchEnabled && showPickedFriends && selectedUsers.isEmpty() && items.getOrNull(0) is DividerItem

        if (removeDivider) {
            items.removeAt(0)
            uuidIndex.offset = 0
        }

        val index = indexOfUuid(user.uuid)
        stateLiveData.value = user.buildState(index, removeDivider)

        onChanged()
    }

    /**
     * With bulkAdd, section members are unflagged and only the first row of each is returned;
     * without it they are flagged and every row of each member is returned from uuidIndex.
     */
    internal fun getSectionIndices(bulkAdd: Boolean): ArrayList<Int> {
        val sectionIndices = arrayListOf<Int>()
        currentSection?.items?.let {
            if (bulkAdd) {
                it.forEach {
                    it.bulkChecked = false
                    val index = indexOfUuid(it.uuid)
                    if (index != -1) {
                        sectionIndices.add(index)
                    }
                }
            } else {
                it.forEach {
                    it.bulkChecked = true
                    uuidIndex.indicesOf(it.uuid)?.let {
                        sectionIndices.addAll(it)
                    }
                }
            }
        }
        return sectionIndices
    }

    private fun UserItem.buildState(index: Int, removeDivider: Boolean): ItemRemovalState {
        // item might be duplicated on list, but not on state
        val indices = when {
            index == -1 -> listOf()
            searchEnabled && searchQuery.isNotEmpty() -> listOf(index)
            else -> uuidIndex.indicesOf(uuid) ?: listOf()
        }

        return ItemRemovalState(
            indices,
            this,
            settings.allowSearch || !allowedUuids.isNullOrEmpty(),
            removeDivider
        )
    }

    private fun setUserChecked(user: UserItem, checked: Boolean) {
        // Updates every row that shows this uuid, including duplicate favorite and section rows.
        uuidIndex.indicesOf(user.uuid)?.forEach {
            val userItem = items[it] as? UserItem ?: return@forEach
            userItem.checked = checked
        }
    }

    // asks the server which profile fields of the selected users may be returned
    private fun requestUserScopes(onSuccess: (Map<Long?, PickerUserScope>) -> Unit, onFailure: (SelectionError) -> Unit) {
        // A picker opened with chat params asks for chat-member scopes, otherwise for friend
        // scopes.
        val scopeGroup = when (settings.chatParams) {
            null -> PickerScopeGroup.FRIEND
            else -> PickerScopeGroup.CHAT_MEMBER
        }
        // Users without an id are not sent, so they get no scope entry and are returned masked.
        val userIds = selectedUsers.mapNotNull { it.id }
        val callback = ScopeResponseHandler(onFailure, onSuccess)

        val dataStore = dataSource as SessionDataStore
        // The API reference is read under the store's lock; the call itself runs outside it.
        val userScopeApi = synchronized(dataStore.lock) {
            dataStore.userScopeApi
        }
        // The ids are sent as a JSON array string, for example [1,2].
        userScopeApi.userScopes(scopeGroup, KakaoJson.json.encodeToString(userIds))
            .enqueue(ListApiCallback(callback))
    }

    internal fun onChanged() {
    }
}
