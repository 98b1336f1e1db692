/*
 * Binds each repository interface to its implementation class for Hilt, so callers inject the
 * interface and receive the implementation. Every binding is scoped to the singleton component, so
 * one instance of each implementation is shared app-wide. @Binds methods have no body: Dagger
 * obtains the implementation from the graph itself, so each implementation type must be
 * constructible there, for example through an @Inject constructor.
 */
package com.milenex.repository.network.di

import com.milenex.repository.ScanHistoryRepository
import com.milenex.repository.ScanHistoryRepositoryImpl
import com.milenex.repository.ScanRepository
import com.milenex.repository.ScanRepositoryImpl
import com.milenex.repository.UserRepositoryImpl
import com.milenex.repository.network.ChatRepository
import com.milenex.repository.network.ChatRepositoryImpl
import com.milenex.repository.network.CommonRepository
import com.milenex.repository.network.CommonRepositoryImpl
import com.milenex.repository.network.FakeReportRepository
import com.milenex.repository.network.FakeReportRepositoryImpl
import com.milenex.repository.network.UserRepository
import com.milenex.repository.network.community.CommunityRepository
import com.milenex.repository.network.community.CommunityRepositoryImpl
import com.milenex.repository.network.login.LoginRepository
import com.milenex.repository.network.login.LoginRepositoryImpl
import com.milenex.repository.network.promotion.PromotionRepository
import com.milenex.repository.network.promotion.PromotionRepositoryImpl
import com.milenex.repository.network.signup.SignUpRepository
import com.milenex.repository.network.signup.SignUpRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class NetworkRepositoryModule {
    /**
     * UserRepositoryImpl comes from com.milenex.repository while its interface sits in the network
     * package; the binding links them by type alone.
     */
    @Singleton
    @Binds
    abstract fun bindsUserRepository(
        userRepositoryImpl: UserRepositoryImpl
    ): UserRepository

    @Singleton
    @Binds
    abstract fun bindsScanRepository(
        scanRepositoryImpl: ScanRepositoryImpl
    ): ScanRepository

    @Singleton
    @Binds
    abstract fun bindsCommonRepository(
        commonRepositoryImpl: CommonRepositoryImpl
    ): CommonRepository

    @Singleton
    @Binds
    abstract fun bindsCommunityRepository(
        communityRepositoryImpl: CommunityRepositoryImpl
    ): CommunityRepository

    /**
     * ScanHistoryRepository has its own binding, separate from ScanRepository, so injecting one
     * never yields the other's implementation.
     */
    @Singleton
    @Binds
    abstract fun bindsScanHistoryRepository(
        scanHistoryRepositoryImpl: ScanHistoryRepositoryImpl
    ): ScanHistoryRepository

    @Singleton
    @Binds
    abstract fun bindsPromotionRepository(
        promotionRepositoryImpl: PromotionRepositoryImpl
    ): PromotionRepository

    @Singleton
    @Binds
    abstract fun bindsLoginRepository(
        loginRepositoryImpl: LoginRepositoryImpl
    ): LoginRepository

    @Singleton
    @Binds
    abstract fun bindsChatRepository(
        chatRepositoryImpl: ChatRepositoryImpl
    ): ChatRepository

    @Singleton
    @Binds
    abstract fun bindsFakeReportRepository(
        fakeReportRepositoryImpl: FakeReportRepositoryImpl
    ): FakeReportRepository

    /**
     * Binding any of these interfaces a second time in another installed module makes Dagger fail
     * the build with a duplicate-binding error.
     */
    @Singleton
    @Binds
    abstract fun bindsSignUpRepository(
        signUpRepositoryImpl: SignUpRepositoryImpl
    ): SignUpRepository
}
