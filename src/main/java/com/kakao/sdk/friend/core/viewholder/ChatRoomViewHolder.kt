/*
 * Renders one chat-room row of a picker list: checkbox state, title, member count, open-chat
 * badge, title margin and a profile image, with row clicks sent to the check or uncheck callback.
 * The profile image goes through stages. A composition of random placeholder avatars is shown
 * first. It is then replaced by a bitmap BitmapUtils returns for the chat id, if any. Otherwise it
 * comes from one image URL, a batch of up to four URLs, or avatars sized from the member count.
 * Downloads are submitted to the image loader's executor service, and their futures are stored in
 * the loader's futures map.
 */
package com.kakao.sdk.friend.core.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.friend.core.R
import com.kakao.sdk.friend.core.callback.ChatCheckCallback
import com.kakao.sdk.friend.core.callback.ChatUncheckCallback
import com.kakao.sdk.friend.core.databinding.ChatPickerItemBinding
import com.kakao.sdk.friend.core.image.ImageCache
import com.kakao.sdk.friend.core.imageloader.ImageBatchDownloadTask
import com.kakao.sdk.friend.core.imageloader.ImageDownloadTask
import com.kakao.sdk.friend.core.util.BitmapUtils
import com.kakao.sdk.friend.core.util.ResourceUtils
import com.kakao.sdk.friend.core.model.PickerChatRoomType
import com.kakao.sdk.friend.core.picker.ChatRoom
import kotlin.math.min
import kotlin.random.Random

internal class ChatRoomViewHolder(
    val popupStyle: Boolean,
    val binding: ChatPickerItemBinding,
    private val checkCallback: ChatCheckCallback,
    private val uncheckCallback: ChatUncheckCallback
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Binds a [ChatRoom] to this ViewHolder.
     *
     * @param chat the [ChatRoom] to bind
     */
    fun bind(chat: ChatRoom) {
        val context = binding.rootView.context

        // With currentCount 0 this is 1 for a one-member chat, memberCount - 1 capped at 4
        // otherwise (3 members gives 2, 10 gives 4), and 0 when memberCount is null, so an empty
        // list is composed.
        val count = countAvatarsToShow(chat, 0)
        val randomAvatars = mutableListOf<Bitmap>().apply {
            repeat(count) {
                add(createRandomAvatar(context))
            }
        }
        // Set before any lookup, so a recycled row does not keep the previous chat's image while
        // the real one is found or downloaded.
        val defaultImage = BitmapUtils.compose(context, randomAvatars)
        binding.profileImage.setImageBitmap(defaultImage)

        bindRootView(binding, chat)

        val checkBoxButtonDrawable = R.drawable.kakao_sdk_daynight_radio
        binding.checkBox.setButtonDrawable(checkBoxButtonDrawable)
        binding.checkBox.isChecked = chat.checked

        binding.title.text = chat.title
        // When memberCount is null, the text and visibility left from the previous bind stay
        // unchanged.
        chat.memberCount?.let {
            binding.memberCount.text = it.toString()
            // Counts below 3 are hidden, so a two-member chat shows no count.
            binding.memberCount.visibility = if (it < 3) View.GONE else View.VISIBLE
            // The text is parsed back to the same Int as it, which fills the accessibility
            // string's count argument.
            binding.memberCount.contentDescription =
                binding.rootView.context.getString(R.string.accessibility_member_count_unit, binding.memberCount.text.toString().toInt())
        }

        val resources = binding.rootView.resources
        val isOpenChat =
            setOf<PickerChatRoomType>(PickerChatRoomType.OPEN_DIRECT_CHAT, PickerChatRoomType.OPEN_MULTI_CHAT)
                .contains(chat.type)

        binding.openChatImage.visibility = if (isOpenChat) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Four possible margins, chosen by whether the chat is an open chat and whether the popup
        // style is used, because the badge shifts the title.
        val titleMarginStart = if (isOpenChat) {
            if (popupStyle) {
                resources.getDimensionPixelSize(R.dimen.popup_list_item_open_chat_title_margin_start)
            } else {
                resources.getDimensionPixelSize(R.dimen.list_item_open_chat_title_margin_start)
            }
        } else {
            if (popupStyle) {
                resources.getDimensionPixelSize(R.dimen.popup_list_item_nickname_margin_start)
            } else {
                resources.getDimensionPixelSize(R.dimen.list_item_nickname_margin_start)
            }
        }

        (binding.title.layoutParams as? ConstraintLayout.LayoutParams)
            ?.setMarginStart(titleMarginStart)


        val context1 = binding.rootView.context
        // A hit ends bind here, so none of the URL or member-count branches run.
        val cachedBitmap = BitmapUtils.getCachedBitmap(context1, chat.id)
        if (cachedBitmap != null) {
            binding.profileImage.setImageBitmap(cachedBitmap)
            return
        }

        val imageUrl = chat.imageUrl
        if (!imageUrl.isNullOrBlank()) {
            val imageLoader = ImageCache.getLoader(binding.rootView.context)
            val imageUrlList = listOf(imageUrl)
            val downloader = imageLoader.downloader
            // Composes the single bitmap through the overload that takes chat.id, the same id
            // getCachedBitmap is queried with.
            val callback: (Bitmap?) -> Unit = { bitmap ->
                var iconBitmapList: MutableList<Bitmap?> = mutableListOf(bitmap)
                val composedBitmap = BitmapUtils.compose(binding.rootView.context, chat.id, iconBitmapList)
                binding.profileImage.setImageBitmap(composedBitmap)
            }
            // Off the main thread this throws IllegalStateException after the placeholder and text
            // have already been set.
            if (Looper.getMainLooper().thread != Thread.currentThread()) {
                throw IllegalStateException("Method call should happen from the main thread.")
            }
            val url = imageUrlList[0]
            // Use the in-memory copy when the image was already downloaded
            val loadedBitmap = ImageCache.getBitmap(url)
            if (loadedBitmap != null) {
                callback(loadedBitmap)
                return
            }
            // prepare runs before service is used, and the future is keyed by the URL.
            val action = ImageDownloadTask(url, downloader, callback)
            imageLoader.prepare()
            imageLoader.futures[url] = imageLoader.service.submit(action)
        } else if (!chat.imageUrls.isNullOrEmpty()) {
            val iconBitmapList = mutableListOf<String>()
            // At most the first four URLs are downloaded.
            chat.imageUrls
                .take(4)
                .also { iconBitmapList.addAll(it) }

            val imageLoader = ImageCache.getLoader(binding.rootView.context)
            val downloader = imageLoader.downloader
            val chatId = chat.id
            // A null or empty result falls back to random avatars composed without the chat id.
            // Otherwise the downloaded images are padded: with memberCount 6 the target is min(5,
            // 4) = 4, so 2 downloaded bitmaps get 2 random avatars added.
            val callback: (List<Bitmap>?) -> Unit = { bitmaps ->
                if (bitmaps.isNullOrEmpty()) {
                    val context = binding.rootView.context
                    val avatarsCount = countAvatarsToShow(chat, 0)
                    val avatars = mutableListOf<Bitmap>().apply {
                        repeat(avatarsCount) {
                            add(createRandomAvatar(context))
                        }
                    }
                    binding.profileImage.setImageBitmap(BitmapUtils.compose(context, avatars))
                } else {
                    val bitmapList = bitmaps.toMutableList()
                    val avatarsToShow = countAvatarsToShow(chat, bitmaps.size)
                    repeat(avatarsToShow) {
                        bitmapList.add(createRandomAvatar(binding.rootView.context))
                    }
                    val cachedImage =
                        BitmapUtils.compose(binding.rootView.context, chat.id, bitmapList.toMutableList())
                    binding.profileImage.setImageBitmap(cachedImage)
                }
            }
            if (Looper.getMainLooper().thread != Thread.currentThread()) {
                throw IllegalStateException("Method call should happen from the main thread.")
            }
            if (iconBitmapList.isNotEmpty()) {
                val action = ImageBatchDownloadTask(chatId, iconBitmapList, downloader, callback)
                imageLoader.prepare()
                // Unlike the single-URL case, this future is keyed by the chat id as a string.
                imageLoader.futures[chatId.toString()] = imageLoader.service.submit(action)
            }
        } else if (chat.memberCount != null) {
            val context = binding.rootView.context
            val avatarsList = mutableListOf<Bitmap>()
            val avatarsToShow = countAvatarsToShow(chat, 0)
            repeat(avatarsToShow) {
                avatarsList.add(createRandomAvatar(context))
            }
            val cachedImage = BitmapUtils.compose(context, chat.id, avatarsList)
            binding.profileImage.setImageBitmap(cachedImage)
        }
    }

    private fun bindRootView(
        binding: ChatPickerItemBinding,
        chat: ChatRoom
    ) {
        // The checkbox is read at click time, not chat.checked from bind time, so the choice
        // follows the box as currently displayed.
        binding.rootView.setOnClickListener {
            // Checks the chat when it is unchecked, unchecks it otherwise
            (if (binding.checkBox.isChecked.not()) checkCallback else uncheckCallback)(chat)
        }
    }

    companion object {
        /**
         * A random Int picks a resource through ResourceUtils.toResId. The decoded bitmap is
         * scaled to 110 by 110 pixels, so each call may give a different icon.
         */
        private fun createRandomAvatar(context: Context): Bitmap {
            val randomNumber = Random.nextInt()
            val randomIconResId = ResourceUtils.toResId(randomNumber.hashCode().hashCode(), context)
            val bitmap = BitmapFactory.decodeResource(context.resources, randomIconResId.resourceId)
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 110, 110, true)
            return scaledBitmap
        }

        // Number of placeholder avatars still needed besides the [currentCount] images already present
        private fun countAvatarsToShow(chat: ChatRoom, currentCount: Int): Int {
            // A one-member chat always needs 1 avatar whatever currentCount is. Otherwise, with
            // memberCount 4 the target is 3, so currentCount 1 gives 2 and currentCount 3 or more
            // gives 0.
            return if (chat.memberCount == 1) {
                return 1
            } else {
                chat.memberCount?.let { memberCount ->
                    val avatar = min(memberCount - 1, 4)
                    if (avatar > currentCount) {
                        return avatar - currentCount
                    } else {
                        return 0
                    }
                } ?: 0
            }
        }
    }
}
