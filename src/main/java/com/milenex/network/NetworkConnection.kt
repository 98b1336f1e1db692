package com.milenex.network

import com.milenex.network.retrofit.service.NetworkConnectionApi

class NetworkConnection constructor(
    private val networkConnectionApi: NetworkConnectionApi
) {
    //서버 연결 테스트
     suspend fun checkServerStateAndLoadWebView() : Boolean {
        // Only an exact 200 returns true; a thrown exception, a non-2xx response, or another 2xx
        // code such as 204 yields false.
        return try {
            val response = networkConnectionApi.checkServerStatus("https://www.service-host.example/check_connectivity.html")
            if (response.isSuccessful) {
                // 서버 상태 양호, 웹뷰 로드
                when(response.code()){
                    200 ->{
                        true
                    }
                    else ->{
                        false
                    }
                }
            } else {
                // 서버 상태 좋지 않음, 에러 처리
                false
            }
        } catch (e: Exception) {
            // 네트워크 에러, 연결 실패 등의 에러 처리
            false
        }
    }

    companion object
}
