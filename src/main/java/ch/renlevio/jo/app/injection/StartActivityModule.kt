package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager

import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.app.common.ProcessDeathFlag
import ch.renlevio.jo.app.injection.annotations.StartActivityScope
import ch.renlevio.jo.app.start.LoginEvent
import ch.renlevio.jo.app.start.RenlevioUriParser
import ch.renlevio.jo.app.start.RenlevioUriParserImpl
import ch.renlevio.jo.app.start.StartActivity
import ch.renlevio.jo.app.start.StartIntentsProvider
import ch.renlevio.jo.app.start.StartIntentsProviderImpl
import ch.renlevio.jo.app.start.StartViewModel
import ch.renlevio.jo.device.ConnectivityMonitor
import ch.renlevio.jo.device.common.session.LastInitialDownloadRepository
import ch.renlevio.jo.device.common.session.LastInitialDownloadRepositoryImpl
import ch.renlevio.jo.device.common.session.UserSessionManager
import ch.renlevio.jo.device.legacy.RenlevioContext
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.legacy.host.HostsRepository
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.UserLoginEventFactory
import ch.renlevio.jo.device.reporting.UserLoginEventFactoryImpl
import ch.renlevio.jo.device.sharedpreferences.AppPreferences
import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorageFactory
import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorageFactoryImpl
import ch.renlevio.jo.device.start.BackgroundSyncInProgressGuard
import ch.renlevio.jo.device.start.ContractorLoginManager
import ch.renlevio.jo.device.start.ContractorLoginManagerImpl
import ch.renlevio.jo.device.start.DefinitionAndUploadSynchronizerFactory
import ch.renlevio.jo.device.start.DefinitionAndUploadSynchronizerFactoryImpl
import ch.renlevio.jo.device.start.EntryDownloaderFactory
import ch.renlevio.jo.device.start.EntryDownloaderFactoryImpl
import ch.renlevio.jo.device.start.IntentVerifier
import ch.renlevio.jo.device.start.IntentVerifierImpl
import ch.renlevio.jo.device.start.LoginManager
import ch.renlevio.jo.device.start.LoginManagerImpl
import ch.renlevio.jo.device.start.LoginSynchronizerListener
import ch.renlevio.jo.device.start.RenlevioAlertParametersProvider
import ch.renlevio.jo.device.start.RenlevioAlertParametersProviderImpl
import ch.renlevio.jo.device.start.SimpleEventsStream
import ch.renlevio.jo.device.start.UrlVerifier
import ch.renlevio.jo.device.start.UrlVerifierImpl
import ch.renlevio.jo.device.start.experimental.SimpleEventsStreamImpl
import ch.renlevio.jo.feature.FeatureToggle

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

/**
 * Dagger module for dependency injection within the StartActivity class and its subcomponents.
 *
 *
 * A module is a class that contains methods to supply dependencies and is used
 * by the Dagger framework to generate dependency injection code.
 *
 *
 * The `@Module` annotation declares that this class is a module.
 *
 *
 * A module's method that supplies a dependency must be annotated with the `@Provides`
 * annotation. Dagger's annotation processor scans the annotations on methods to produce dependency
 * injection code.
 *
 * @note The methods of this module should only be referenced from within a subcomponent created
 * to be used within the scope of the StartActivity class.
 */
@Module
object StartActivityModule {

    /**
     * Supplies an instance of [StartIntentsProviderImpl] within the scope of a StartActivity.
     */
    @Provides
    @StartActivityScope
    @JvmStatic
    fun provideStartIntentsProvider(): StartIntentsProvider = StartIntentsProviderImpl()

    /**
     * Supplies an instance of [IntentVerifierImpl] within the scope of a StartActivity.
     */
    @StartActivityScope
    @Provides
    @JvmStatic
    fun provideIntentVerifier(journalApplication: JournalApplication): IntentVerifier =
        IntentVerifierImpl(journalApplication.packageManager)

    /**
     * Supplies an instance of [RenlevioUriParserImpl] within the scope of a StartActivity.
     */
    @StartActivityScope
    @Provides
    @JvmStatic
    fun provideRenlevioUriParser(): RenlevioUriParser = RenlevioUriParserImpl()

    /**
     * Supplies an instance of [SettingsPreferencesStorageFactoryImpl] within the scope of a StartActivity.
     */
    @StartActivityScope
    @Provides
    @JvmStatic
    fun provideSettingsPreferencesStorageFactory(startActivity: StartActivity): SettingsPreferencesStorageFactory =
        SettingsPreferencesStorageFactoryImpl(PreferenceManager.getDefaultSharedPreferences(startActivity))

    /**
     * Supplies an instance of [UserLoginEventFactoryImpl] within the scope of a StartActivity.
     */
    @StartActivityScope
    @Provides
    @JvmStatic
    fun provideUserLoginEventFactory(
        renlevioContext: RenlevioContext,
        settingsPreferencesStorageFactory: SettingsPreferencesStorageFactory
    ): UserLoginEventFactory = UserLoginEventFactoryImpl(renlevioContext, settingsPreferencesStorageFactory)

    /**
     * Supplies an instance of [UrlVerifierImpl] within the scope of a StartActivity.
     */
    @StartActivityScope
    @Provides
    @JvmStatic
    fun provideUrlVerifier(
        startIntentsProvider: StartIntentsProvider,
        intentVerifier: IntentVerifier
    ): UrlVerifier =
        UrlVerifierImpl(startIntentsProvider, intentVerifier)

    /**
     * Supplies an instance of [SimpleEventsStreamImpl] within the scope of a StartActivity.
     */
    @StartActivityScope
    @Provides
    @JvmStatic
    fun provideLoginEventsStream(): SimpleEventsStream<LoginEvent> = SimpleEventsStreamImpl()

    /**
     * Supplies an instance of [BackgroundSyncInProgressGuard] within the scope of a StartActivity.
     */
    @StartActivityScope
    @Provides
    @JvmStatic
    fun provideBackgroundSyncInProgressGuard(): BackgroundSyncInProgressGuard =
        BackgroundSyncInProgressGuard()

    /**
     * Supplies an instance of [LoginManagerImpl] within the scope of a StartActivity.
     */
    @StartActivityScope
    @Provides
    @JvmStatic
    fun provideLoginManager(
        journalApplication: JournalApplication,
        renlevioContext: RenlevioContext,
        loginEventsStream: SimpleEventsStream<LoginEvent>,
        appPreferences: AppPreferences,
        loginSynchronizerListener: LoginSynchronizerListener,
        backgroundSyncInProgressGuard: BackgroundSyncInProgressGuard,
        definitionAndUploadSynchronizerFactory: DefinitionAndUploadSynchronizerFactory,
        lastInitialDownloadRepository: LastInitialDownloadRepository,
        connectivityMonitor: ConnectivityMonitor
    ): LoginManager = LoginManagerImpl(
        journalApplication.applicationContext,
        renlevioContext,
        loginEventsStream,
        appPreferences,
        loginSynchronizerListener,
        backgroundSyncInProgressGuard,
        definitionAndUploadSynchronizerFactory,
        lastInitialDownloadRepository,
        connectivityMonitor
    )

    /**
     * Supplies an instance of [RenlevioAlertParametersProviderImpl] within the scope of a StartActivity.
     */
    @StartActivityScope
    @Provides
    @JvmStatic
    fun provideRenlevioAlertParametersProvider(journalApplication: JournalApplication): RenlevioAlertParametersProvider =
        RenlevioAlertParametersProviderImpl(journalApplication.applicationContext)

    /**
     * Supplies an instance of [DefinitionAndUploadSynchronizerFactoryImpl] within the scope of a StartActivity.
     */
    @Provides
    @StartActivityScope
    @JvmStatic
    fun provideDefinitionAndUploadSynchronizerFactory(
        featureToggle: FeatureToggle,
        renlevioApiProvider: RenlevioApiProvider,
        renlevioJournalApiProvider: RenlevioJournalApiProvider,
        mobileApiProvider: MobileApiProvider,
        renlevioContext: RenlevioContext,
        application: JournalApplication,
    ): DefinitionAndUploadSynchronizerFactory {
        // Named arguments keep this call independent of the constructor's parameter order. The
        // application context is passed rather than the StartActivity. One instance per scope is
        // shared by LoginManager and ContractorLoginManager.
        return DefinitionAndUploadSynchronizerFactoryImpl(
            featureToggle = featureToggle,
            renlevioApiProvider = renlevioApiProvider,
            renlevioJournalApiProvider = renlevioJournalApiProvider,
            mobileApiProvider = mobileApiProvider,
            renlevioContext = renlevioContext,
            applicationContext = application.applicationContext
        )
    }

    /**
     * Supplies an instance of [EntryDownloaderFactoryImpl] within the scope of a StartActivity.
     */
    @Provides
    @StartActivityScope
    @JvmStatic
    fun provideEntryDownloaderFactory(
        renlevioContext: RenlevioContext,
        renlevioApiProvider: RenlevioApiProvider,
        renlevioJournalApiProvider: RenlevioJournalApiProvider,
        application: JournalApplication
    ): EntryDownloaderFactory {
        // Unlike the neighbouring providers, this passes the JournalApplication object itself
        // rather than its applicationContext. The arguments are positional, so their order must
        // follow the EntryDownloaderFactoryImpl constructor.
        return EntryDownloaderFactoryImpl(
            renlevioContext,
            renlevioApiProvider,
            renlevioJournalApiProvider,
            application
        )
    }

    /**
     * Supplies an instance of [LoginSynchronizerListener] within the scope of a StartActivity.
     */
    @StartActivityScope
    @Provides
    @JvmStatic
    fun provideLoginSynchronizerListener(
        application: JournalApplication,
        loginEventsStream: SimpleEventsStream<LoginEvent>
    ): LoginSynchronizerListener {
        // loginEventsStream is scoped, so this listener, LoginManager and ContractorLoginManager
        // all hold one shared stream instance per StartActivity scope. The listener gets the
        // application context, not the StartActivity.
        return LoginSynchronizerListener(application.applicationContext, loginEventsStream)
    }

    /**
     * Supplies an instance of [ContractorLoginManagerImpl] within the scope of a StartActivity.
     */
    @StartActivityScope
    @Provides
    @JvmStatic
    fun provideContractorLoginManager(
        renlevioJournalApiProvider: RenlevioJournalApiProvider,
        hostsRepository: HostsRepository,
        userSessionManager: UserSessionManager,
        loginEventsStream: SimpleEventsStream<LoginEvent>,
        definitionAndUploadSynchronizerFactory: DefinitionAndUploadSynchronizerFactory,
        entryDownloaderFactory: EntryDownloaderFactory,
        loginSynchronizerListener: LoginSynchronizerListener,
        backgroundSyncInProgressGuard: BackgroundSyncInProgressGuard,
        lastInitialDownloadRepository: LastInitialDownloadRepository,
        connectivityMonitor: ConnectivityMonitor
    ): ContractorLoginManager {
        // The arguments are positional, and their order differs from this method's parameter list:
        // renlevioJournalApiProvider comes third. Keep the order matched to the
        // ContractorLoginManagerImpl constructor. The stream, guard, listener, synchronizer
        // factory and repository are StartActivityScope bindings, so this manager receives the
        // same instances as the LoginManager in the same scope.
        return ContractorLoginManagerImpl(
            hostsRepository,
            userSessionManager,
            renlevioJournalApiProvider,
            loginEventsStream,
            definitionAndUploadSynchronizerFactory,
            entryDownloaderFactory,
            loginSynchronizerListener,
            backgroundSyncInProgressGuard,
            lastInitialDownloadRepository,
            connectivityMonitor
        )
    }

    /**
     * Supplies an instance of LastInitialDownloadRepositoryImpl within the scope of a
     * StartActivity. Because it is scoped, LoginManager and ContractorLoginManager share this
     * single instance.
     */
    @Provides
    @StartActivityScope
    @JvmStatic
    fun provideLastInitialDownloadRepository(
        journalApplication: JournalApplication,
        settingsPreferencesStorageFactory: SettingsPreferencesStorageFactory
    ): LastInitialDownloadRepository {
        // The storage factory wraps the default SharedPreferences obtained from the StartActivity.
        // Default preferences are per package, so this is the same file the application context
        // would give.
        return LastInitialDownloadRepositoryImpl(journalApplication.applicationContext, settingsPreferencesStorageFactory)
    }

    /**
     * Supplies a [ViewModelFactory] creating [StartViewModel] within the scope of a StartActivity.
     */
    @StartActivityScope
    @Provides
    @JvmStatic
    fun provideStartViewModelFactory(
        loginManager: LoginManager,
        appPreferences: AppPreferences,
        urlVerifier: UrlVerifier,
        renlevioAlertParametersProvider: RenlevioAlertParametersProvider,
        errorReporter: ErrorReporter,
        eventReporter: EventReporter,
        userLoginEventFactory: UserLoginEventFactory,
        contractorLoginManager: ContractorLoginManager,
        processDeathFlag: ProcessDeathFlag
    ): ViewModelFactory<StartViewModel> = ViewModelFactoryImpl(
        factory = object : ViewModelProvider.Factory {
            // The requested class is ignored, and this factory always builds a StartViewModel. The
            // cast to T is unchecked because of erasure, so asking this factory for any other
            // ViewModel type fails later, with a ClassCastException where the caller uses the
            // result. Each call builds a new instance, but every dependency it receives is the one
            // held by the current StartActivity scope.
            override fun <T : ViewModel> create(aClass: Class<T>): T =
                StartViewModel(
                    loginManager = loginManager,
                    appPreferences = appPreferences,
                    urlVerifier = urlVerifier,
                    renlevioAlertParametersProvider = renlevioAlertParametersProvider,
                    errorReporter = errorReporter,
                    eventReporter = eventReporter,
                    userLoginEventFactory = userLoginEventFactory,
                    contractorLoginManager = contractorLoginManager,
                    processDeathFlag = processDeathFlag
                ) as T
        },
        type = StartViewModel::class.java
    )
}
