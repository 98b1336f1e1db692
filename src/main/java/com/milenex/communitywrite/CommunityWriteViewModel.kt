/*
 * Backs a community post editor for four post types: trade, product review, QnA and tips. Compose
 * state holds the form fields, the chosen category, the review score, the trade option and ten
 * image slots, and a parallel list of multipart parts carries the image files to upload. When a
 * post is edited, the detail loaders fill the form from the repository, put each remote image URI
 * into a slot and download it under a mutex so its part lands at the matching index. Each field
 * edit or image change recomputes enableBtn. createCommunityWrite sends the type-specific request
 * with the parts, and failures reach the UI as string resource ids on errorFlow.
 */
package com.milenex.communitywrite

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milenex.communitywrite.model.RadioButtonData
import com.milenex.data.CommunityType
import com.milenex.data.SystemCommonData
import com.milenex.data.TradeOption
import com.milenex.data.UserInfo
import com.milenex.data.request.RequestQnAModel
import com.milenex.data.request.RequestReviewModel
import com.milenex.data.request.RequestTipModel
import com.milenex.data.request.RequestTradeModel
import com.milenex.data.request.RequestUpdateTradeModel
import com.milenex.designsystem.R
import com.milenex.permission.PermissionManager
import com.milenex.permission.PermissionType
import com.milenex.repository.network.community.CommunityRepository
import com.milenex.utils.FileUtils
import com.milenex.utils.UriUtil
import com.milenex.utils.calcInSampleSize
import com.milenex.utils.rotateBitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Prefix joined as-is to each imgPath3 from a detail response to form the image URI, so its
 * trailing slash is the only separator between the two.
 */
private const val CDN_URL = "https://images.example/"
/**
 * Target bounds given to calcInSampleSize in uriToBitmap, so gallery picks are decoded at a
 * reduced size instead of full resolution.
 */
private const val IMG_WIDTH = 1920
private const val IMG_HEIGHT = 1080

/**
 * The context serves content resolver reads, cache-file creation and the system language lookup;
 * the repository both loads post details for editing and receives the submissions.
 */
class CommunityWriteViewModel(internal val context: Context, internal val communityRepository: CommunityRepository) : ViewModel() {

    var loadingProgressBar = mutableStateOf(false)
        private set

    var hasCameraPermission = mutableStateOf(false)
        private set

    /**
     * Key 1 starts selected. selectCategory rebuilds the list so at most one item is selected, and
     * the submit path reads the key of the first selected item.
     */
    private val _categories = mutableStateListOf(
        RadioButtonData(1, R.string.community_write_category_beauty, true),
        RadioButtonData(2, R.string.community_write_category_fashion, false),
        RadioButtonData(3, R.string.community_write_category_children, false),
        RadioButtonData(4, R.string.community_write_category_food, false),
        RadioButtonData(5, R.string.community_write_category_living, false),
        RadioButtonData(6, R.string.community_write_category_electronics, false),
        RadioButtonData(7, R.string.community_write_category_household, false),
        RadioButtonData(8, R.string.community_write_category_health, false),
        RadioButtonData(9, R.string.community_write_category_others, false),
    )
    val categories: SnapshotStateList<RadioButtonData>
        get() = _categories

    /**
     * The ordinal is sent as flag in trade requests and matched back against the loaded flag, so
     * reordering TradeOption entries changes the value exchanged with the server.
     */
    var tradeOption = mutableStateOf(TradeOption.SELL)
        private set

    /**
     * 0 means no star is chosen; changeReviewStar returns to 0 when the current star is tapped
     * again.
     */
    var reviewStar = mutableIntStateOf(0)
        private set

    /**
     * Ten slots, each null, a Bitmap (camera or gallery pick) or a Uri (a remote image of a loaded
     * post). Filled slots stay packed at the front: adds take the first null, and removeImage
     * shifts later entries left and appends a null, so the size stays 10.
     */
    val inputImages: SnapshotStateList<Any?> = mutableStateListOf<Any?>().apply { repeat(10) { add(null) } }

    /**
     * Upload parts, kept in the same order as the filled slots of inputImages; removeImage and
     * downloadImageAndConvertMultipart index into both lists alike. setCreateButtonEnable checks
     * this list, not the slots, for the image requirement.
     */
    private val multipartImages: ArrayList<MultipartBody.Part> = ArrayList()

    /**
     * Serializes the body of downloadImageAndConvertMultipart so parts are written and inserted
     * one at a time, in launch order.
     */
    private val downloadMutex = Mutex()

    var enableBtn = mutableStateOf(false)
        private set

    var completeWrite = mutableStateOf(false)
        private set

    var inputBrandName = mutableStateOf("")
        private set

    var inputTitle = mutableStateOf("")
        private set

    var inputContent = mutableStateOf("")
        private set

    var inputPrice = mutableStateOf("")
        private set

    var isPriceAvailable = mutableStateOf(false)
        private set

    /**
     * 2 is the fallback when a loaded post carries no value; the current value is sent unchanged
     * in create requests.
     */
    var appFlag = mutableIntStateOf(2)
        private set

    /**
     * Carries string resource ids for snackbars. With no replay or buffer, emit suspends until a
     * collector takes the value, and a late subscriber sees nothing already sent.
     */
    private val _errorFlow = MutableSharedFlow<Int>()
    val errorFlow: SharedFlow<Int>
        get() = _errorFlow.asSharedFlow()

    init {
        // Reads the current grant state without prompting. The permission set depends on API level
        // (33+, 29+, older), the same choice checkPermissions makes before asking.
        val permissionTypes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //API 33
            listOf(PermissionType.CameraAndGalleryPermissionAPI33)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  //API 29
            listOf(PermissionType.CameraAndGalleryPermissionAPI29)
        } else {
            listOf(PermissionType.CameraAndGalleryPermission)
        }
        hasCameraPermission.value = PermissionManager.hasPermission(permissionTypes, context)
    }

    /*** GENUINE COMMUNITY ***/
    fun createCommunityWrite(writeType: CommunityType, postNo: Int){
        // Needed because every branch below calls first { it.isSelected }, which throws when
        // nothing is selected, for example after a loaded post's category matched none of keys 1
        // to 9.
        if(_categories.none { it.isSelected }){
            sendSnackBarMessage(R.string.community_write_message_failure)
            return
        }
        // Only TRADE chooses between create and update by postNo. The other types always call
        // their create endpoint and pass postNo as no, and any other type does nothing.
        when(writeType){
            CommunityType.TRADE -> {
                // postNo == 0 > create a trade post, otherwise update the existing one
                if(postNo == 0){
                    // Price input that isn't a plain integer becomes 0: "12,000" gives null from
                    // toLongOrNull and falls back to 0. bargain turns the checkbox into 1 or 0.
                    val model = RequestTradeModel(
                        userNo = UserInfo.userMasterNo.toInt(),
                        content = inputContent.value,
                        category = _categories.first { it.isSelected }.key,
                        lang = SystemCommonData.getSystemLanguage(context),
                        appFlag = appFlag.intValue,
                        flag = tradeOption.value.ordinal,
                        price = inputPrice.value.toLongOrNull() ?: 0,
                        bargain = if(isPriceAvailable.value) 1 else 0,
                        brandNo = 0,
                        brandName = inputBrandName.value,
                        productName = inputTitle.value,
                    )

                    // The model is built before launching, so field edits made while the request
                    // runs don't reach it. Every path turns the spinner off, and completeWrite is
                    // set only on a true result.
                    viewModelScope.launch {
                        try {
                            loadingProgressBar.value = true
                            val result = communityRepository.createGenuineCommunityTrade(
                                requestModel = model,
                                images = multipartImages
                            )
                            // A false result is a completed but rejected request, so it shows the
                            // generic failure message instead of the network one.
                            if(result){
                                loadingProgressBar.value = false
                                completeWrite.value = true
                            }else{
                                loadingProgressBar.value = false
                                sendSnackBarMessage(R.string.community_write_message_failure)
                            }
                        }catch (e: Exception){
                            // On an exception the spinner is hidden and a snackbar message is
                            // sent.
                            loadingProgressBar.value = false
                            sendSnackBarMessage(R.string.error_check_network)
                            Log.d("Community(F)", e.stackTraceToString())
                        }
                    }
                }else{
                    // The update model sends tradeCondition 0 and carries neither userNo, appFlag
                    // nor brandNo, unlike the create model.
                    val model = RequestUpdateTradeModel(
                        no = postNo,
                        category = _categories.first { it.isSelected }.key,
                        lang = SystemCommonData.getSystemLanguage(context),
                        flag = tradeOption.value.ordinal,
                        price = inputPrice.value.toLongOrNull() ?: 0,
                        bargain = if(isPriceAvailable.value) 1 else 0,
                        tradeCondition = 0,
                        brandName = inputBrandName.value,
                        productName = inputTitle.value,
                        content = inputContent.value
                    )

                    viewModelScope.launch {
                        try{
                            loadingProgressBar.value = true
                            // For a loaded post, the parts include those rebuilt from its
                            // downloaded images as well as any newly added ones.
                            val result = communityRepository.updateGenuineCommunityTrade(model, multipartImages)
                            if(result){
                                loadingProgressBar.value = false
                                completeWrite.value = true
                            }else{
                                loadingProgressBar.value = false
                                sendSnackBarMessage(R.string.community_write_message_failure)
                            }
                        }catch (e: Exception){
                            loadingProgressBar.value = false
                            sendSnackBarMessage(R.string.error_check_network)
                            Log.d("Community(F)", e.stackTraceToString())
                        }
                    }
                }
            }
            CommunityType.PRODUCT_REVIEW -> {
                 // score comes straight from reviewStar and may be 0, since setCreateButtonEnable
                 // doesn't require a star.
                 val model = RequestReviewModel(
                     userNo = UserInfo.userMasterNo.toInt(),
                     content = inputContent.value,
                     category = _categories.first { it.isSelected }.key,
                     lang = SystemCommonData.getSystemLanguage(context),
                     appFlag = appFlag.intValue,
                     no = postNo,
                     score = reviewStar.intValue,
                     brandNo = 0,
                     brandName = inputBrandName.value,
                     productName = inputTitle.value,
                 )

                viewModelScope.launch {
                    try{
                        loadingProgressBar.value = true
                        val result = communityRepository.createGenuineCommunityReview(model, multipartImages)
                        if(result){
                            loadingProgressBar.value = false
                            completeWrite.value = true
                        }else{
                            loadingProgressBar.value = false
                            sendSnackBarMessage(R.string.community_write_message_failure)
                        }
                    }catch (e: Exception){
                        loadingProgressBar.value = false
                        sendSnackBarMessage(R.string.error_check_network)
                        Log.d("Community(F)", e.stackTraceToString())
                    }
                }
            }
            CommunityType.QNA -> {
                // The title field is sent as name for QnA posts.
                val model = RequestQnAModel(
                    content = inputContent.value,
                    category = _categories.first { it.isSelected }.key,
                    lang = SystemCommonData.getSystemLanguage(context),
                    appFlag = appFlag.intValue,
                    no = postNo,
                    name = inputTitle.value,
                    userNo = UserInfo.userMasterNo.toInt(),
                )

                viewModelScope.launch {
                    try{
                        loadingProgressBar.value = true
                        val result = communityRepository.createGenuineCommunityQnA(model, multipartImages)
                        if(result){
                            loadingProgressBar.value = false
                            completeWrite.value = true
                        }else{
                            loadingProgressBar.value = false
                            sendSnackBarMessage(R.string.community_write_message_failure)
                        }
                    }catch (e: Exception){
                        loadingProgressBar.value = false
                        sendSnackBarMessage(R.string.error_check_network)
                        Log.d("Community(F)", e.stackTraceToString())
                    }
                }
            }
            CommunityType.DEFINE_TIPS -> {
                // Tips carry no title, brand or price; only content, category, appFlag and postNo
                // go in the model.
                val model = RequestTipModel(
                    userNo = UserInfo.userMasterNo.toInt(),
                    content = inputContent.value,
                    category = _categories.first { it.isSelected }.key,
                    lang = SystemCommonData.getSystemLanguage(context),
                    appFlag = appFlag.intValue,
                    no = postNo
                )

                viewModelScope.launch {
                    try{
                        loadingProgressBar.value = true
                        val result = communityRepository.createGenuineCommunityTip(model, multipartImages)
                        if(result){
                            loadingProgressBar.value = false
                            completeWrite.value = true
                        }else{
                            loadingProgressBar.value = false
                            sendSnackBarMessage(R.string.community_write_message_failure)
                        }
                    }catch (e: Exception){
                        loadingProgressBar.value = false
                        sendSnackBarMessage(R.string.error_check_network)
                        Log.d("Community(F)", e.stackTraceToString())
                    }
                }
            }
            else -> {}

        }
    }
    /**
     * The fetchers run in coroutines, so this call sees the form as it was before loading; each
     * fetcher calls setCreateButtonEnable again after filling the fields.
     */
    fun loadGenuineCommunityDetailByType(communityType: CommunityType, postNo: Int, userNo: Int){
        when(communityType){
            CommunityType.TRADE -> { getCommunityTradeDetail(postNo, userNo) }
            CommunityType.PRODUCT_REVIEW -> { getCommunityReviewDetail(postNo, userNo) }
            CommunityType.QNA -> { getCommunityQnADetail(postNo, userNo) }
            CommunityType.DEFINE_TIPS -> { getCommunityTipDetail(postNo, userNo) }
            else -> {}
        }
        setCreateButtonEnable(communityType)
    }

    fun getCommunityQnADetail(postNo: Int, userNo: Int){
        viewModelScope.launch {
            try {
                val result = communityRepository.fetchCommunityQnADetail(
                    postNo = postNo,
                    userNo = userNo
                )
                // first() throws on an empty dto list, and the catch below turns that into the
                // network error message.
                inputTitle.value = result.dto.first().name ?: ""
                // A null category becomes key 0, which matches no entry, so every category ends up
                // deselected and submitting is blocked until the user picks one.
                selectCategory(result.dto.first().category ?: 0)
                inputContent.value = result.dto.first().content ?: ""
                appFlag.intValue = result.dto.first().appFlag ?: 2

                // Each URI goes into the first free slot for immediate display, and its download
                // is queued. When all ten slots are full, the URI isn't placed, and the download
                // later finds no matching slot and adds no part.
                result.imgDto.forEach { imgPath ->
                    val imagePath = Uri.parse(CDN_URL + imgPath.imgPath3)
                    inputImages.indexOfFirst { it == null }.takeIf { it != -1 }?.let { index ->
                        inputImages[index] = imagePath
                    }

                    downloadImageAndConvertMultipart(imagePath)
                }
                setCreateButtonEnable(CommunityType.QNA)
            }catch (e: Exception){
                _errorFlow.emit(R.string.error_check_network)
                Log.d("CommunityQnADetail", e.stackTraceToString())
            }
        }
    }

    fun getCommunityReviewDetail(postNo: Int, userNo: Int){
        viewModelScope.launch {
            try{
                val result = communityRepository.fetchCommunityReviewDetail(
                    postNo = postNo,
                    userNo = userNo,
                )
                // A null list leaves every field at its default, while an empty list makes first()
                // throw into the catch.
                inputTitle.value = result.list?.first()?.productName ?: ""
                selectCategory(result.list?.first()?.category ?: 0)
                inputContent.value = result.list?.first()?.content ?: ""
                inputBrandName.value = result.list?.first()?.brandName ?: ""
                reviewStar.intValue = result.list?.first()?.score ?: 0
                appFlag.intValue = result.list?.first()?.appFlag ?: 2
                result.imgList?.forEach { imgPath ->
                    val imagePath = Uri.parse(CDN_URL + imgPath.imgPath3)
                    inputImages.indexOfFirst { it == null }.takeIf { it != -1 }?.let { index ->
                        inputImages[index] = imagePath
                    }

                    downloadImageAndConvertMultipart(imagePath)
                }
                setCreateButtonEnable(CommunityType.PRODUCT_REVIEW)
            }catch (e: Exception){
                _errorFlow.emit(R.string.error_check_network)
                Log.d("CommunityReviewDetail", e.stackTraceToString())
            }
        }
    }

    fun addImageFromBitmap(bitmap: Bitmap, writeType: CommunityType){
        // The bitmap is written to a file and wrapped as a "files" part only while a free slot
        // exists, so parts never outnumber the slots that can show them.
        val uri = FileUtils.bitmapToFile(context, bitmap)
        if(uri != null && inputImages.contains(null)){
            val file = FileUtils.createImageFile("files", context, uri)
            if(file != null){
                multipartImages.add(file)
            }
        }
        // The bitmap takes the first free slot; with all ten full it is dropped.
        inputImages.indexOfFirst { it == null }.takeIf { it != -1 }?.let { index ->
            inputImages[index] = bitmap
        }

        setCreateButtonEnable(writeType)
    }

    /**
     * Decodes a picked image at reduced size and stores it in the first free slot. The URI is
     * opened three times, once for EXIF, once for the bounds and once for the pixels, because each
     * read consumes its stream.
     */
    fun uriToBitmap(uri: Uri) {
        try {
            val out = ByteArrayOutputStream()
            val inputOptions = BitmapFactory.Options()

            val inputStream = context.contentResolver.openInputStream(uri)
            val exifInterface = inputStream?.use { ExifInterface(it) }
            Log.d("uriToBitmap", "${exifInterface?.rotationDegrees} exifInterface - rotationDegrees")

            // 이미지의 크기를 먼저 확인 (실제 이미지를 로드하지 않고 크기만 확인)
            inputOptions.inJustDecodeBounds = true
            // Bounds-only decode fills outWidth and outHeight without allocating pixels;
            // calcInSampleSize then derives the downscale factor from them and the 1920x1080
            // target.
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, inputOptions) }
            inputOptions.inSampleSize = inputOptions.calcInSampleSize(IMG_WIDTH, IMG_HEIGHT)
            Log.d("uriToBitmap", "${inputOptions.inSampleSize} inSampleSize")

            // The raw EXIF orientation tag value, not a degree count, is handed to rotateBitmap;
            // with no EXIF data the value is 0.
            val rotation = exifInterface?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED) ?: 0
            Log.d("uriToBitmap", "$rotation rotation")

            inputOptions.inJustDecodeBounds = false
            val originalBitmap: Bitmap? = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, inputOptions) }
            Log.d("uriToBitmap", "${originalBitmap?.byteCount} resizedBitmap")

            val rotatedBitmap = originalBitmap?.rotateBitmap(rotation)
            Log.d("uriToBitmap", "${rotatedBitmap?.byteCount} rotatedBitmap")

            rotatedBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)

            // The slot receives this re-decoded bitmap. Any exception leaves the slots unchanged,
            // and addImageFromUri detects that by counting filled slots.
            val decodedBitmap: Bitmap? = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size(), inputOptions)
            out.close()

            decodedBitmap?.let {
                Log.d("uriToBitmap", "${decodedBitmap.byteCount} bitmap")
                inputImages.indexOfFirst { it == null }.takeIf { it != -1 }?.let { index ->
                    inputImages[index] = decodedBitmap
                }

            }


        }
        catch (e: Exception) {
            e.printStackTrace()

        }

    }

    fun getCommunityTradeDetail(postNo: Int, userNo: Int){
        viewModelScope.launch {
            try{
                val result = communityRepository.fetchCommunityTradeDetail(
                    postNo = postNo,
                    userNo = userNo
                )
                // The product name is loaded as the title, the same field the trade request sends
                // as productName.
                inputTitle.value = result.responseTrade.productName ?: ""
                selectCategory(result.responseTrade.category ?: 0)
                inputContent.value = result.responseTrade.content ?: ""
                inputBrandName.value = result.responseTrade.brandName ?: ""
                // Goes through Long so the field shows digits only; a missing price leaves the
                // field empty, which keeps the trade button disabled.
                inputPrice.value = result.responseTrade.price?.toLong()?.toString() ?: ""
                // Picks the TradeOption whose ordinal equals the loaded flag, so flag 1 selects
                // the second entry; a null or unmatched flag falls back to SELL.
                tradeOption.value = enumValues<TradeOption>().firstOrNull {
                    result.responseTrade.flag?.let { no -> it.ordinal.equals(no) } ?: false
                } ?: TradeOption.SELL
                appFlag.intValue = result.responseTrade.appFlag ?: 2

                result.responseTradeImageList.forEach { imgPath ->
                    val imagePath = Uri.parse(CDN_URL + imgPath.imgPath3)
                    inputImages.indexOfFirst { it == null }.takeIf { it != -1 }?.let { index ->
                        inputImages[index] = imagePath
                    }
                    downloadImageAndConvertMultipart(imagePath)
                }
                setCreateButtonEnable(CommunityType.TRADE)
            }catch (e: Exception){
                _errorFlow.emit(R.string.error_check_network)
                Log.d("CommunityTradeDetail", e.stackTraceToString())
            }
        }
    }

    fun getCommunityTipDetail(postNo: Int, userNo: Int){
        viewModelScope.launch {
            try {
                val result = communityRepository.fetchCommunityTipDetail(
                    postNo = postNo,
                    userNo = userNo
                )
                inputTitle.value = result.list.title ?: ""
                // The tip category arrives as a non-Int value and is converted before lookup; null
                // becomes 0 and selects nothing.
                selectCategory(result.list.category?.toInt() ?: 0)
                inputContent.value = result.list.content ?: ""
                appFlag.intValue = result.list.appFlag ?: 2

                result.imgList.forEach { imgPath ->
                    val imagePath = Uri.parse(CDN_URL + imgPath.imgPath3)
                    inputImages.indexOfFirst { it == null }.takeIf { it != -1 }?.let { index ->
                        inputImages[index] = imagePath
                    }
                    downloadImageAndConvertMultipart(imagePath)
                }
                setCreateButtonEnable(CommunityType.DEFINE_TIPS)
            }catch (e: Exception){
                _errorFlow.emit(R.string.error_check_network)
                Log.d("CommunityTipDetail", e.stackTraceToString())
            }
        }
    }

    fun removeImage(index: Int, writeType: CommunityType){
        // An out-of-range index changes nothing, but the button state is still recomputed.
        if (index in inputImages.indices) {
            // Removing and then appending a null keeps ten slots with the filled ones packed at
            // the front.
            inputImages.removeAt(index)
            inputImages.add(null)
            // Assumes multipartImages holds one part per filled slot, in the same order, so the
            // part at this index belongs to the image at this index. No part is removed when the
            // index is past the end of the parts.
            if (index in multipartImages.indices) multipartImages.removeAt(index)
        }
        setCreateButtonEnable(writeType)
    }

    fun addImageFromUri(uri: Uri, writeType: CommunityType){
        val file = UriUtil.toFile(context, uri)
        // The part is built from the URI's file before decoding and is used only if the decode
        // below fills a slot.
        val requestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())

        val multipartBody = MultipartBody.Part.createFormData(
            "files",
            file.name,
            requestBody
        )
        // Counting filled slots before and after uriToBitmap shows whether a slot was actually
        // filled; with ten full slots or a failed decode the count is unchanged and no part is
        // added, which keeps the two lists aligned.
        val filledSlots = inputImages.count { it != null }
        uriToBitmap(uri)
        if(inputImages.count { it != null } > filledSlots){
            multipartImages.add(multipartBody)
        }
        setCreateButtonEnable(writeType)
    }


    fun changeInputBrandName(brandName: String, writeType: CommunityType){
        inputBrandName.value = brandName
        setCreateButtonEnable(writeType)
    }

    fun changeInputTitle(title: String, writeType: CommunityType){
        inputTitle.value = title
        setCreateButtonEnable(writeType)
    }

    fun changeInputContent(content: String, writeType: CommunityType){
        inputContent.value = content
        setCreateButtonEnable(writeType)
    }

    fun changeInputPrice(price: String, writeType: CommunityType){
        inputPrice.value  = price
        setCreateButtonEnable(writeType)
    }

    fun changePriceAvailable(){
        // Toggles the bargain checkbox; it isn't part of any button rule, so enableBtn isn't
        // recomputed.
        isPriceAvailable.value = isPriceAvailable.value != true
    }

    fun changeReviewStar(selectStar: Int){
        // Tapping the current star clears the rating: at 3, tapping 3 gives 0, while at 2, tapping
        // 3 gives 3.
        if(selectStar == reviewStar.intValue){
            reviewStar.intValue = 0
        }else{
            reviewStar.intValue = selectStar
        }
    }

    fun  changeTradeOption(selectTradeOption: TradeOption){
        tradeOption.value = selectTradeOption
    }

    fun selectCategory(key: Int) {
        // Builds new items with copy instead of mutating them in place, so replacing the list
        // contents signals a change to Compose. A key with no match deselects every item.
        val updatedCategories = _categories.map { category ->
            category.copy(isSelected = category.key == key)
        }
        _categories.clear()
        _categories.addAll(updatedCategories)
    }

    fun sendSnackBarMessage(msg: Int){
        // Launched because emit suspends and the callers are plain functions; the message waits
        // until a collector takes it.
        viewModelScope.launch {
            _errorFlow.emit(msg)
        }
    }

    fun onCameraPermissionsResult(granted: Boolean) {
        // A denial also pushes a snackbar prompting the user to check the camera permission.
        hasCameraPermission.value = granted

        if (!granted) {
            viewModelScope.launch {
                _errorFlow.emit(R.string.txt_please_check_camera)
            }
        }
    }

    fun checkPermissions(permissionLauncher: ActivityResultLauncher<Array<String>>) {
        // Chooses the same permission set by API level as init, then hands it and the launcher to
        // the two-argument checkPermissions inside viewModelScope.
        val permissionTypes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //API 33
            listOf(PermissionType.CameraAndGalleryPermissionAPI33)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  //API 29
            listOf(PermissionType.CameraAndGalleryPermissionAPI29)
        }else {
            listOf(PermissionType.CameraAndGalleryPermission)
        }

        viewModelScope.launch {
            checkPermissions(permissionTypes, permissionLauncher)
        }

    }

    fun setCreateButtonEnable(writeType: CommunityType) {
        // Required fields per type: trade needs title, content, brand, price and at least one
        // part; review drops price; QnA needs title and content; tips need only content. Every
        // type needs at least one part, and neither category nor star is checked.
        when(writeType){
            CommunityType.TRADE -> {
                enableBtn.value = inputTitle.value.isNotEmpty() && inputContent.value.isNotEmpty() && inputBrandName.value.isNotEmpty() && inputPrice.value.isNotEmpty() && multipartImages.isNotEmpty()
            }
            CommunityType.PRODUCT_REVIEW -> {
                enableBtn.value = inputTitle.value.isNotEmpty() && inputContent.value.isNotEmpty() && inputBrandName.value.isNotEmpty() && multipartImages.isNotEmpty()
            }
            CommunityType.QNA -> {
                enableBtn.value = inputTitle.value.isNotEmpty() && inputContent.value.isNotEmpty() && multipartImages.isNotEmpty()
            }
            CommunityType.DEFINE_TIPS -> {
                enableBtn.value = inputContent.value.isNotEmpty() && multipartImages.isNotEmpty()
            }
            else -> {
                // Any other type keeps the submit button disabled.
                enableBtn.value = false
            }
        }
    }

    fun downloadImageAndConvertMultipart(imageUri: Uri) {
        viewModelScope.launch {
            // Downloads run one at a time in call order, and each part is placed at its slot.
            downloadMutex.withLock {
                // Runs inside the lock, so the next queued download starts only after this image
                // is written and its part inserted. A null body skips the image, leaving its slot
                // holding a Uri with no part.
                val responseBody = async {
                    downloadImage(imageUri)
                }.await()

                if (responseBody != null) {
                    // 응답을 파일로 변환
                    val file = File(context.cacheDir, "temp_image_${System.currentTimeMillis()}.jpg")
                    responseBody.byteStream().use { inputStream ->
                        FileOutputStream(file).use { outputStream ->
                            val buffer = ByteArray(1024)
                            var bytesRead: Int
                            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                            }
                            outputStream.flush()
                        }
                    }

                    // 파일을 멀티파트로 변환
                    val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
                    val multipartFile = MultipartBody.Part.createFormData("files", file.name, requestFile)

                    // 멀티파트 파일을 사용할 수 있도록 처리
                    inputImages.indexOf(imageUri).takeIf { it != -1 }?.let { slot ->
                        multipartImages.add(minOf(slot, multipartImages.size), multipartFile)
                    }
                }
            }
        }
    }
}
