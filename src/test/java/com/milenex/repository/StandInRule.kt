/*
 * A JUnit ExternalResource that gives each test its own StandInServer, points the app's network
 * calls at it through the ServerOverrideInterceptor system property, and removes both afterwards.
 * All repositories reach the server through one Retrofit built once per JVM, which takes the
 * address from the property whenever a request is sent. The property must therefore be set in
 * before() ahead of any request, and tests may change it mid-run to redirect calls. newUser and
 * loggedInUser create accounts through the app's sign-up and login repositories, and the companion
 * builds the request bodies and multipart images tests send.
 */
package com.milenex.repository

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.milenex.data.UserInfo
import com.milenex.network.di.NetworkModule
import com.milenex.network.di.ServerOverrideInterceptor
import com.milenex.network.retrofit.model.AccountEntity
import com.milenex.repository.network.login.LoginRepositoryImpl
import com.milenex.repository.network.login.model.RequestLoginEntity
import com.milenex.repository.network.signup.SignUpRepositoryImpl
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.standin.StandInServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import retrofit2.Retrofit

/** A fresh stand-in server per test, the app's requests pointed at it, and the app's Retrofit stack as the component builds it. */
class StandInRule : ExternalResource() {
    /**
     * JUnit creates a rule for each test, so each test gets a new server and fresh accounts and
     * counters.
     */
    val server = StandInServer()
    val context: Context get() = ApplicationProvider.getApplicationContext()

    val signUp by lazy { SignUpRepositoryImpl(NetworkModule.provideSignUpApi(retrofit)) }
    val login by lazy { LoginRepositoryImpl(context, NetworkModule.provideLoginApi(retrofit)) }

    /** Signs an e-mail account up and logs it in through the repositories; returns the user's number. */
    fun newUser(id: String, nickname: String, password: String = "secret-1"): Long = session(id, nickname, password).user.no

    /** [newUser], kept as LoginViewModel keeps a login: the login preferences, then the user's full info (UserInfo). */
    fun loggedInUser(id: String, nickname: String): Long = runBlocking {
        val session = session(id, nickname, "secret-1")
        // Stores the session in the login preferences as the app's login does, then fetches the
        // full info so UserInfo holds this user.
        HTSharedPreference.putLoginSharedPreference(context, session.user.no.toString(), session.accessToken, 0)
        UserRepositoryImpl(context, NetworkModule.provideAccountApi(retrofit)).fetchUserFullInfo(session.user.no.toString())
        session.user.no
    }

    private fun session(id: String, nickname: String, password: String) = runBlocking {
        // check fails the test at once with IllegalStateException if sign-up is refused, for
        // example for an id already used in the same test.
        check(signUp.createAccount(account(id, nickname, password)))
        // Logs in with the password just signed up with; !! throws if the login is still refused.
        login.loginUser(credentials(id, password))!!
    }

    override fun before() {
        // start() returns the server's base address, which the interceptor then reads from this
        // property.
        System.setProperty(ServerOverrideInterceptor.PROPERTY, server.start())
        // Hands the server the key that the app reads from its aes256key2 string resource.
        server.appKey = context.getString(com.pelrazo.distributionaar.R.string.aes256key2)
        // Fixes the device id the app reads, so it matches DEVICE_ID in the request bodies built
        // below.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
    }

    override fun after() {
        System.clearProperty(ServerOverrideInterceptor.PROPERTY)
        // UserInfo is process-wide, so clearing it keeps one test's user out of the next test.
        UserInfo.clearFullUserInfo()
        server.close()
    }

    companion object {
        const val DEVICE_ID = "a1b2c3d4e5f60718"

        /** NetworkModule.provideLoggerInterceptor -> provideOkhttpClient -> provideRetrofit, as DaggerApplication_HiltComponents_SingletonC does. */
        val retrofit: Retrofit by lazy {
            // Built lazily once and shared by every rule and test in the JVM, through the same
            // provider chain the app's dependency graph uses.
            NetworkModule.provideRetrofit(NetworkModule.provideOkhttpClient(NetworkModule.provideLoggerInterceptor()))
        }

        /**
         * Every field except id, nickname and password is fixed, so only those three vary between
         * accounts.
         */
        fun account(id: String, nickname: String, password: String) = AccountEntity(
            type = 0, id = id, password = password, appGubun = 2, deviceImei = DEVICE_ID, lang = "en",
            userNickname = nickname, userBirthyear = "1990", userGender = "F", userCountry = "kr",
        )

        fun credentials(id: String, password: String) =
            RequestLoginEntity(deviceImei = DEVICE_ID, type = 0, appGubun = 2, id = id, password = password)

        /**
         * By default the part's bytes are the file name itself, so downloading the stored image
         * reads back as its name; field sets the multipart part name.
         */
        fun image(name: String, field: String = "files", bytes: ByteArray = name.encodeToByteArray()): MultipartBody.Part =
            MultipartBody.Part.createFormData(field, name, bytes.toRequestBody("image/jpeg".toMediaType()))
    }
}
