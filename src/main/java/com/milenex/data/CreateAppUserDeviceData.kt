package com.milenex.data

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings decoding fails when any key is
 * missing; nullability only allows the key to hold null.
 */
@Serializable
data class CreateAppUserDeviceData(
  val no : Long?,
  val deviceImei: String?, // 기기 식별값
  val deviceOs: Int?, // OS
  val exeApp: Int?, // 실행 애플리케이션
  val appVersion: String?, // 실행 애플리케이션의 버전
  val lang: String?, // 언어 구분
  val userId: String?, // 사용자 아이디
  val userPw: String?, // 사용자 패스워드
  val userNickname: String?, // 사용자 닉네임
  val userPhone: String?, // 사용자 핸드폰번호
  val userEmail: String?, // 사용자 이메일
  val userBirthyear: String?, // 사용자 생년
  val userGender: String?, // 사용자 성별
  val userCountry: String?, // 사용자 국가
  val userImg: String?, // 사용자 이미지경로
  val userCustomer: Int?, // 고객여부
  val unicode: Int?, // 유니코드
  val totalPoint: Int?, // 총포인트
  val usePoint: Int?, // 사용포인트
  val scheduledPoint: Int?, // 예정포인트
  val useYn: Int?, // 사용여부
  val lastExeDt: String?, // 마지막 실행날짜
  val createDt: String?, // 생성날짜
  val userNo: Int?, // 사용자 No
  val userLikeCategory: Int?, // 선호 카테고리
)
