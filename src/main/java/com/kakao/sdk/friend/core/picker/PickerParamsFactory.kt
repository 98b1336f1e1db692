package com.kakao.sdk.friend.core.picker

import android.os.ResultReceiver
import com.kakao.sdk.friend.core.internal.InternalFriendsParams
import com.kakao.sdk.friend.core.internal.PickerViewType
import com.kakao.sdk.friend.core.util.ParameterConverter
import kotlin.random.Random

/**
 * 피커에 구현 클래스들을 위해 [PickerParams]를 만드는 팩토리 객체
 */
object PickerParamsFactory {
    /**
     * 각각의 구현 클래스들이 피커를 위한 필요한 파라미터를 얻기 위해 사용할 수 있습니다.
     */
    fun create(
        viewType: PickerViewType,
        params: InternalFriendsParams,
        seed: Int = Random.nextInt(),
        allowMultiple: Boolean,
        receiver: ResultReceiver? = null,
        selectedIds: List<String>? = null
    ) = PickerParams(
        seed,
        allowMultiple,
        true,
        viewType,
        ParameterConverter.toViewSettingParams(params),
        params,
        receiver = receiver,
        selectedIds = selectedIds
    )
}
