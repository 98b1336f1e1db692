package com.milenex.utils

import com.milenex.converter.HTConverter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {
    fun getTodayDate(): String {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR).toString()
        // Calendar.MONTH is zero-based, hence +1.
        val month = HTConverter.convertTimeToString(calendar.get(Calendar.MONTH) + 1)
        val day = HTConverter.convertTimeToString(calendar.get(Calendar.DAY_OF_MONTH))
        return "$year.$month.$day"
    }

    fun getNowTime(): String {
        val calendar = Calendar.getInstance()
        val hour = HTConverter.convertTimeToString(calendar.get(Calendar.HOUR_OF_DAY))
        val minute = HTConverter.convertTimeToString(calendar.get(Calendar.MINUTE))
        val second = HTConverter.convertTimeToString(calendar.get(Calendar.SECOND))

        return "$hour:$minute:$second"
    }

    fun isDatePassed(dateString: String): Boolean {
        try {
            // "T" 이전의 문자열만 추출 (날짜 부분만)
            val datePart = dateString.split("T")[0]

            // 날짜 형식 설정
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            // 문자열 파싱
            val date = format.parse(datePart)

            // null 체크 (날짜 파싱 실패 시)
            if (date == null) return false

            // 현재 날짜
            val calendar = Calendar.getInstance()
            // Midnight today is the cutoff, so today's date is not passed; only earlier days
            // return true.
            calendar.set(Calendar.HOUR_OF_DAY, 0) // 오늘 날짜의 시간 초기화
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            // 기준 날짜가 지난 날짜인지 확인
            return date.before(calendar.time)

        } catch (e: Exception) {
            e.printStackTrace() // 예외 발생 시 로깅 (필요 시)
            // SimpleDateFormat.parse throws on bad input, so unparseable strings count as not
            // passed.
            return false // 예외 발생 시 false 반환
        }
    }
}
