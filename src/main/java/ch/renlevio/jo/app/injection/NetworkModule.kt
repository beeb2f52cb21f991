/*
 * Builds the app's HTTP stack for dependency injection. An OAuth authenticator and build
 * information feed an HttpClientFactory, whose OkHttpClient backs a single Retrofit instance. That
 * Retrofit in turn backs the hosts-information API, the RenlevioApiProvider and the
 * MobileApiProvider. The journal API takes a separate path, built from build information and a
 * shared cookie handler rather than from the Retrofit instance. Singleton bindings are created
 * once per component and shared, while Reusable bindings such as the validators and API providers
 * may be cached or rebuilt, so callers cannot count on getting the same instance.
 */
package ch.renlevio.jo.app.injection

import ch.renlevio.jo.apilegacy.client.common.ApiInvoker
import ch.renlevio.jo.device.BuildInformation
import ch.renlevio.jo.device.common.PdfHandler
import ch.renlevio.jo.device.common.PlanHandler
import ch.renlevio.jo.device.common.session.UserSessionManager
import ch.renlevio.jo.device.legacy.CurrentUserProvider
import ch.renlevio.jo.device.legacy.RenlevioContext
import ch.renlevio.jo.device.legacy.sync.CurrentUserProviderImpl
import ch.renlevio.jo.device.network.HttpClientFactory
import ch.renlevio.jo.device.network.RenlevioApiOauthHelper
import ch.renlevio.jo.device.network.RenlevioApiOauthHelperImpl
import ch.renlevio.jo.device.network.RenlevioApiUrls
import ch.renlevio.jo.device.network.api.ContractorEntryValidator
import ch.renlevio.jo.device.network.api.HostsInformationApi
import ch.renlevio.jo.device.network.api.HostsInformationApiImpl
import ch.renlevio.jo.device.network.api.ItemValidator
import ch.renlevio.jo.device.network.api.MasterplanItemValidator
import ch.renlevio.jo.device.network.api.http.HostsInformationHttpApi
import ch.renlevio.jo.device.network.api.http.RenlevioOauthAuthenticator
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider
import ch.renlevio.jo.device.network.api.provider.MobileApiProviderImpl
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProviderImpl
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalHttpApiProvider
import ch.renlevio.jo.device.network.api.validation.ContactValidator
import ch.renlevio.jo.device.network.api.validation.PropertyMetaDataValidator
import ch.renlevio.jo.device.network.cookie.JournalApiCookieHandler
import ch.renlevio.jo.device.network.cookie.JournalApiCookieHandlerImpl

import dagger.Module
import dagger.Provides
import dagger.Reusable

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The [NetworkModule] is responsible for providing network components.
 */
@Module
object NetworkModule {

    @Provides
    @Singleton
    @JvmStatic
    fun provideHttpClientFactory(
        buildInformation: BuildInformation,
        renlevioOauthAuthenticator: RenlevioOauthAuthenticator
    ): HttpClientFactory {
        // Both this factory and the authenticator are singletons, so the factory and the client it
        // makes share one authenticator instance per component.
        return HttpClientFactory(
            buildInformation,
            renlevioOauthAuthenticator
        )
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideRenlevioOauthAuthenticator(): RenlevioOauthAuthenticator {
        // The helper is built on ApiInvoker's global instance rather than on an injected
        // dependency, so replacing it, for example in tests, means changing this method rather
        // than the graph.
        val oauthHelper: RenlevioApiOauthHelper =
            RenlevioApiOauthHelperImpl(ApiInvoker.getInstance())
        return RenlevioOauthAuthenticator(oauthHelper)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideHttpClient(httpClientFactory: HttpClientFactory): OkHttpClient {
        // Called once per component because of the singleton scope, so every Retrofit-based API
        // here shares this one client and its connection pool.
        return httpClientFactory.makeHttpClient()
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideRetrofit(httpClient: OkHttpClient): Retrofit {
        // The base URL is read from RenlevioApiUrls only when this singleton is first created. A
        // later change to currentRenlevioApiUrl does not reach this Retrofit or any API already
        // created from it. Retrofit rejects a base URL whose path does not end with a slash.
        return Retrofit.Builder()
            .baseUrl(RenlevioApiUrls.currentRenlevioApiUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
    }

    /**
     * Reusable lets Dagger hand out a fresh RenlevioApiProviderImpl, but the Retrofit it wraps is
     * always the singleton above.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideRenlevioApiProvider(
        retrofit: Retrofit,
        masterplanItemValidator: MasterplanItemValidator,
        itemValidator: ItemValidator,
        pdfHandler: PdfHandler,
        planHandler: PlanHandler
    ): RenlevioApiProvider = RenlevioApiProviderImpl(
        retrofit,
        masterplanItemValidator,
        itemValidator,
        pdfHandler,
        planHandler
    )

    @Provides
    @Singleton
    @JvmStatic
    fun provideJournalApiCookieHandler(): JournalApiCookieHandler {
        // Singleton, so the journal HTTP provider and any other injectee share one cookie handler
        // instance.
        return JournalApiCookieHandlerImpl()
    }

    /**
     * Does not use the shared Retrofit or OkHttpClient; it is built only from build information
     * and the cookie handler.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideRenlevioJournalHttpApiProvider(
        buildInformation: BuildInformation,
        journalApiCookieHandler: JournalApiCookieHandler
    ): RenlevioJournalHttpApiProvider =
        RenlevioJournalHttpApiProvider(
            buildInformation,
            journalApiCookieHandler
        )

    /**
     * Because the validator is Reusable but this provider is a singleton, the provider keeps
     * whichever validator instance it received when it was created.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideRenlevioJournalApiProvider(
        renlevioJournalHttpApiProvider: RenlevioJournalHttpApiProvider,
        contractorEntryValidator: ContractorEntryValidator
    ): RenlevioJournalApiProvider = RenlevioJournalApiProvider(
        renlevioJournalHttpApiProvider, contractorEntryValidator
    )

    @Provides
    @Singleton
    @JvmStatic
    fun provideHttpHostsInformationApi(retrofit: Retrofit): HostsInformationHttpApi {
        // Retrofit generates the interface implementation here, so HostsInformationHttpApi
        // requests go to the base URL captured in provideRetrofit.
        return retrofit.create(HostsInformationHttpApi::class.java)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideHostsInformationApi(hostsInformationHttpApi: HostsInformationHttpApi): HostsInformationApi {
        return HostsInformationApiImpl(hostsInformationHttpApi)
    }

    /**
     * Depends on RenlevioContext, which this module does not provide itself.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideCurrentUserProvider(renlevioContext: RenlevioContext): CurrentUserProvider =
        CurrentUserProviderImpl(renlevioContext = renlevioContext)

    /**
     * This and the next four validators take no arguments, and Reusable lets Dagger share or
     * recreate them freely.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideMasterplanItemValidator() = MasterplanItemValidator()

    @Provides
    @Reusable
    @JvmStatic
    fun provideItemValidator() = ItemValidator()

    @Provides
    @Reusable
    @JvmStatic
    fun provideContractorEntryValidator() = ContractorEntryValidator()

    @Provides
    @Reusable
    @JvmStatic
    fun providePropertyMetaDataValidator() = PropertyMetaDataValidator()

    @Provides
    @Reusable
    @JvmStatic
    fun provideContactValidator() = ContactValidator()

    /**
     * Shares the singleton Retrofit with RenlevioApiProvider and additionally receives the user
     * session manager and the property and contact validators.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideMobileApiProvider(
        retrofit: Retrofit,
        userSessionManager: UserSessionManager,
        propertyMetaDataValidator: PropertyMetaDataValidator,
        contactValidator: ContactValidator
    ): MobileApiProvider = MobileApiProviderImpl(
        retrofit,
        userSessionManager,
        propertyMetaDataValidator,
        contactValidator
    )
}
