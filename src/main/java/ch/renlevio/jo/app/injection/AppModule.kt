/*
 * Wires the app's dependency graph for Dagger: each function maps an interface to an
 * implementation, mostly built from the JournalApplication context or its resources plus other
 * bindings in this module. Legacy pieces such as SyncManager and ProjectsApi are not built here;
 * they are read from the RenlevioContext instance. Scopes decide sharing: @Singleton bindings like
 * HostsRepository, AppVersion and ProcessDeathFlag exist once per component, @Reusable ones may be
 * cached or rebuilt, and unannotated ones are rebuilt on every injection. The ViewModel factory
 * bindings at the end are singletons that capture their dependencies and hand them to every view
 * model they create. @JvmStatic on every function makes them static methods that Dagger's
 * generated code can call without an object instance.
 */
package ch.renlevio.jo.app.injection

import android.content.Context
import android.view.WindowManager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.apilegacy.client.api.ProjectsApi
import ch.renlevio.jo.app.common.AnimationToggle
import ch.renlevio.jo.app.common.DefaultHeaderViewModel
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocatorImpl
import ch.renlevio.jo.app.common.InternetConnectionViewModel
import ch.renlevio.jo.app.common.ProcessDeathFlag
import ch.renlevio.jo.app.common.ProcessDeathHandler
import ch.renlevio.jo.app.common.ProcessDeathHandlerImpl
import ch.renlevio.jo.app.common.permission.PermissionsDelegate
import ch.renlevio.jo.app.common.permission.PermissionsDelegateImpl
import ch.renlevio.jo.app.common.replyrule.PropertyEditConditionMatcher
import ch.renlevio.jo.app.common.replyrule.PropertyEditRuleResolverProvider
import ch.renlevio.jo.app.common.replyrule.PropertyEditRuleResolverProviderImpl
import ch.renlevio.jo.app.contact.preference.ContactPreferences
import ch.renlevio.jo.app.contact.preference.ContactPreferencesImpl
import ch.renlevio.jo.app.field.BaseEntryViewModel
import ch.renlevio.jo.app.field.BaseFilterViewModel
import ch.renlevio.jo.app.login.UserProfileViewModel
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilitiesImpl
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryMapStorage
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.FilterStorageLegacy
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.data.storages.ReplyRuleStorage
import ch.renlevio.jo.device.BuildInformation
import ch.renlevio.jo.device.BuildInformationImpl
import ch.renlevio.jo.device.ConnectivityMonitor
import ch.renlevio.jo.device.ConnectivityMonitorImpl
import ch.renlevio.jo.device.DeviceInformation
import ch.renlevio.jo.device.DeviceInformationImpl
import ch.renlevio.jo.device.common.DisplayInformationProvider
import ch.renlevio.jo.device.common.EntrySyncStateManager
import ch.renlevio.jo.device.common.EntrySyncStateManagerImpl
import ch.renlevio.jo.device.common.FilePathProvider
import ch.renlevio.jo.device.common.FilePathProviderImpl
import ch.renlevio.jo.device.common.MediaModelFactory
import ch.renlevio.jo.device.common.MediaModelFactoryImpl
import ch.renlevio.jo.device.common.PdfHandler
import ch.renlevio.jo.device.common.PdfHandlerImpl
import ch.renlevio.jo.device.common.PlanHandler
import ch.renlevio.jo.device.common.PlanHandlerImpl
import ch.renlevio.jo.device.common.session.CurrentUserRepository
import ch.renlevio.jo.device.common.session.CurrentUserRepositoryImpl
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.common.session.UserSessionManager
import ch.renlevio.jo.device.common.session.UserSessionManagerImpl
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProviderImpl
import ch.renlevio.jo.device.field.EntryDataResultToJsonMapper
import ch.renlevio.jo.device.field.EntryDataResultToJsonMapperImpl
import ch.renlevio.jo.device.field.JsonSerializer
import ch.renlevio.jo.device.field.JsonSerializerImpl
import ch.renlevio.jo.device.field.JsonStringDeserializer
import ch.renlevio.jo.device.field.JsonStringDeserializerImpl
import ch.renlevio.jo.device.field.KeyboardHandler
import ch.renlevio.jo.device.field.KeyboardHandlerImpl
import ch.renlevio.jo.device.filter.FilterPropertyNameProvider
import ch.renlevio.jo.device.filter.FilterPropertyNameProviderImpl
import ch.renlevio.jo.device.legacy.CurrentUserProvider
import ch.renlevio.jo.device.legacy.RenlevioContext
import ch.renlevio.jo.device.legacy.helpers.BitmapHelper
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandlerImpl
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.ErrorReporterImpl
import ch.renlevio.jo.device.legacy.helpers.FileContentUriProvider
import ch.renlevio.jo.device.legacy.helpers.FileContentUriProviderImpl
import ch.renlevio.jo.device.legacy.helpers.FilterHelper
import ch.renlevio.jo.device.legacy.helpers.FilterHelperImpl
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProviderImpl
import ch.renlevio.jo.device.legacy.helpers.MediaIntentStringProvider
import ch.renlevio.jo.device.legacy.helpers.MediaIntentStringProviderImpl
import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.legacy.host.HostsRepository
import ch.renlevio.jo.device.legacy.host.HostsRepositoryImpl
import ch.renlevio.jo.device.legacy.sync.SyncManager
import ch.renlevio.jo.device.location.DeviceLocationProvider
import ch.renlevio.jo.device.location.DeviceLocationProviderImpl
import ch.renlevio.jo.device.login.LoginService
import ch.renlevio.jo.device.login.LoginServiceImpl
import ch.renlevio.jo.device.network.api.HostsInformationApi
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider
import ch.renlevio.jo.device.network.cookie.JournalApiCookieHandler
import ch.renlevio.jo.device.profile.ProfilePictureNameProvider
import ch.renlevio.jo.device.profile.ProfilePictureNameProviderImpl
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.EventReporterFirebase
import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLogger
import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLoggerImpl
import ch.renlevio.jo.device.sharedpreferences.AppPreferences
import ch.renlevio.jo.device.sharedpreferences.AppPreferencesImpl
import ch.renlevio.jo.feature.AppVersion
import ch.renlevio.jo.feature.AppVersionImpl
import ch.renlevio.jo.feature.FeatureToggle
import ch.renlevio.jo.feature.FeatureToggleImpl
import ch.renlevio.jo.feature.FeatureToggleRepository
import ch.renlevio.jo.feature.SharedPrefsFeatureToggleRepository

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.Module
import dagger.Provides
import dagger.Reusable

import javax.inject.Provider
import javax.inject.Singleton

import kotlin.jvm.JvmStatic

/**
 * Dagger module that provides app-wide dependencies.
 */
@Module
object AppModule {

// Legacy device

    @Provides
    @Reusable
    @JvmStatic
    fun provideSyncStatusHolder(): SyncStatusHolder = SyncStatusHolder.getInstance()

    /**
     * Unscoped, so each injection reads syncManager from the RenlevioContext again rather than
     * holding its own copy; the SyncManager's lifetime is whatever RenlevioContext keeps.
     */
    @Provides
    @JvmStatic
    fun provideSyncManager(
        renlevioContext: RenlevioContext
    ): SyncManager = renlevioContext.syncManager

    /**
     * Each injection calls the static getInstance again, passing the application context and the
     * singleton HostsRepository; any reuse of a RenlevioContext across calls happens inside
     * getInstance, not through a Dagger scope.
     */
    @Provides
    @JvmStatic
    fun provideRenlevioContext(
        journalApplication: JournalApplication,
        hostsRepository: HostsRepository
    ): RenlevioContext =
            RenlevioContext.getInstance(journalApplication.applicationContext, hostsRepository)

    /**
     * ProjectsApi is taken from the legacy context, so it is configured however RenlevioContext
     * set it up.
     */
    @Provides
    @JvmStatic
    fun provideProjectsApi(
        renlevioContext: RenlevioContext
    ): ProjectsApi = renlevioContext.projectsApi

    @Provides
    @Singleton
    @JvmStatic
    fun provideHostsRepository(
        hostsInformationApi: HostsInformationApi,
        errorReporter: ErrorReporter
    ): HostsRepository = HostsRepositoryImpl(
            hostsInformationApi,
            errorReporter
    )

    /**
     * The constructor takes userSessionManager before appPreferences, the reverse of this
     * parameter list; Dagger matches parameters by type, so only the constructor call's order
     * matters when editing.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideLoginService(
        renlevioContext: RenlevioContext,
        hostsRepository: HostsRepository,
        renlevioJournalApiProvider: RenlevioJournalApiProvider,
        appPreferences: AppPreferences,
        userSessionManager: UserSessionManager
    ): LoginService =
            LoginServiceImpl(
                    renlevioContext,
                    hostsRepository,
                    renlevioJournalApiProvider,
                    userSessionManager,
                    appPreferences
            )

    /**
     * Every Provider.get() runs right away while the helper is built, so the storages are resolved
     * once per FilterHelperImpl; note the constructor wants the definition storage before the
     * entry storage. Unscoped, so each injection builds a new helper.
     */
    @Provides
    @JvmStatic
    fun filterHelper(
        filterStorageProvider: Provider<FilterStorageLegacy>,
        entryStorageProvider: Provider<EntryStorageLegacy>,
        definitionStorageProvider: Provider<DefinitionStorage>,
        filterMapperUpdateHandler: FilterMapperUpdateHandler
    ): FilterHelper = FilterHelperImpl(
            filterStorageProvider.get(),
            definitionStorageProvider.get(),
            entryStorageProvider.get(),
            filterMapperUpdateHandler
    )

    @Provides
    @Reusable
    @JvmStatic
    fun provideBitmapHelper(): BitmapHelper = BitmapHelper()

    /**
     * Built with no arguments; any device data it exposes is read by the implementation itself.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideDeviceInformation(): DeviceInformation = DeviceInformationImpl()

    /**
     * One AppVersion per component, built from the application context; the feature toggle
     * repository below shares this instance.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideAppVersion(journalApplication: JournalApplication): AppVersion =
            AppVersionImpl(journalApplication.applicationContext)

    /**
     * Combines the application context with the singleton AppVersion, so toggle storage can take
     * the running app version into account.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideFeatureToggleRepository(
        journalApplication: JournalApplication,
        appVersion: AppVersion
    ): FeatureToggleRepository = SharedPrefsFeatureToggleRepository(
            journalApplication.applicationContext,
            appVersion
    )

    /**
     * Last step of the chain AppVersion, then FeatureToggleRepository, then FeatureToggle; callers
     * only see FeatureToggle.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideFeatureToggle(
        featureToggleRepository: FeatureToggleRepository
    ): FeatureToggle = FeatureToggleImpl(featureToggleRepository)

    /**
     * Takes no arguments; both the permissions delegate and the event reporter below receive it.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideBuildInformation(): BuildInformation = BuildInformationImpl()

    /**
     * No dependencies; a new or cached instance is handed out at Dagger's choice.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideExistingValuesForPropertyLocator(): ExistingValuesForPropertyLocator =
            ExistingValuesForPropertyLocatorImpl()

    /**
     * PermissionsDelegateImpl gets BuildInformation, the only input this module gives it.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun providePermissionsDelegate(
        buildInformation: BuildInformation
    ): PermissionsDelegate =
            PermissionsDelegateImpl(buildInformation)

    /**
     * Events go through the FirebaseAnalyticsLogger wrapper rather than straight to
     * FirebaseAnalytics, and BuildInformation goes along with them.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideEventReporter(
        firebaseAnalyticsLogger: FirebaseAnalyticsLogger,
        buildInformation: BuildInformation
    ): EventReporter = EventReporterFirebase(firebaseAnalyticsLogger, buildInformation)

    /**
     * Wraps the FirebaseAnalytics instance from the binding below, so code above this layer does
     * not touch Firebase types directly.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideFirebaseWrapper(
        firebaseAnalytics: FirebaseAnalytics
    ): FirebaseAnalyticsLogger = FirebaseAnalyticsLoggerImpl(firebaseAnalytics)

    /**
     * The application itself is passed as the Context, not applicationContext.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideFirebaseAnalytics(journalApplication: JournalApplication): FirebaseAnalytics {
        // FirebaseAnalytics.getInstance returns the SDK's shared instance, so caching here only
        // skips the lookup.
        return FirebaseAnalytics.getInstance(journalApplication)
    }

    /**
     * The location provider gets the application and the shared ErrorReporter, so location
     * failures are reported the same way as other errors.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideDeviceLocatorProvider(
        journalApplication: JournalApplication,
        errorReporter: ErrorReporter
    ): DeviceLocationProvider {
        // The implementation receives the Application object directly.
        return DeviceLocationProviderImpl(journalApplication, errorReporter)
    }

    @Provides
    @Reusable
    @JvmStatic
    fun provideProcessDeathHandler(processDeathFlag: ProcessDeathFlag): ProcessDeathHandler {
        // The flag's state lives in ProcessDeathFlag, not in the handler, so rebuilding the
        // handler loses nothing.
        return ProcessDeathHandlerImpl(processDeathFlag)
    }

    /**
     * Capturing images relies on TemporaryFileProvider for the target file and ErrorReporter for
     * failures.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideCaptureImageFileHandler(
        application: JournalApplication,
        temporaryFileProvider: TemporaryFileProvider,
        errorReporter: ErrorReporter
    ): CaptureImageFileHandler {
        // Argument order matches the parameter list: application, temporary file provider, error
        // reporter.
        return CaptureImageFileHandlerImpl(
                application,
                temporaryFileProvider,
                errorReporter
        )
    }

    /**
     * MediaIntentProvider builds on two helpers bound just below, one for intent strings and one
     * for content URIs.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideMediaIntentProvider(
        mediaIntentStringProvider: MediaIntentStringProvider,
        fileContentUriProvider: FileContentUriProvider
    ): MediaIntentProvider {
        // Order is string provider first, then URI provider.
        return MediaIntentProviderImpl(
                mediaIntentStringProvider,
                fileContentUriProvider
        )
    }

    /**
     * Only the application's resources are passed, so the string provider can resolve resources
     * but has no wider Context.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideMediaIntentStringProvider(
        application: JournalApplication
    ): MediaIntentStringProvider {
        // Reading application.resources here captures the Resources object current when this
        // binding runs.
        return MediaIntentStringProviderImpl(
                application.resources
        )
    }

    /**
     * Receives the full Application, needed for building content URIs.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideFileContentUriProvider(
        application: JournalApplication
    ): FileContentUriProvider {
        // One FileContentUriProviderImpl per cached or fresh binding; it keeps only the
        // application reference given here.
        return FileContentUriProviderImpl(application)
    }

    /**
     * Bitmap file handling depends on the profile picture name provider, which in turn depends on
     * the current user.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideBitmapFileUtilities(
        application: JournalApplication,
        profilePictureNameProvider: ProfilePictureNameProvider
    ): BitmapFileUtilities {
        // Application first, name provider second.
        return BitmapFileUtilitiesImpl(application, profilePictureNameProvider)
    }

    /**
     * The picture name comes from CurrentUserProvider, so it follows whichever user that provider
     * reports.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideProfilePictureNameProvider(
        application: JournalApplication,
        currentUserProvider: CurrentUserProvider
    ): ProfilePictureNameProvider {
        // Builds the provider from the application and CurrentUserProvider.
        return ProfilePictureNameProviderImpl(application, currentUserProvider)
    }

    /**
     * The PDF handler and the plan handler below both take a FilePathProvider, each request
     * getting its own or a cached one.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun providePdfHandler(
        filePathProvider: FilePathProvider
    ): PdfHandler {
        // Only the path provider is passed in; the handler gets no Context of its own.
        return PdfHandlerImpl(filePathProvider)
    }

    /**
     * Built the same way as the PDF handler, from a FilePathProvider alone.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun providePlanHandler(
        filePathProvider: FilePathProvider
    ): PlanHandler {
        // Shares no instance with PdfHandlerImpl except through whatever FilePathProvider Dagger
        // supplies.
        return PlanHandlerImpl(filePathProvider)
    }

    /**
     * Paths are built from the application and UserSessionInformation, which this module obtains
     * from a newly made UserSessionManager each time.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideFilePathProvider(
        application: JournalApplication,
        userSessionInformation: UserSessionInformation
    ): FilePathProvider {
        // Application first, session information second.
        return FilePathProviderImpl(application, userSessionInformation)
    }

// Android

    @Provides
    @Reusable
    @JvmStatic
    fun provideKeyboardHandler(
        journalApplication: JournalApplication
    ): KeyboardHandler =
            KeyboardHandlerImpl(journalApplication.applicationContext)

// Network

    @Provides
    @Reusable
    @JvmStatic
    fun provideEntryDataResultToJsonMapper(): EntryDataResultToJsonMapper =
            EntryDataResultToJsonMapperImpl()

// Local storages

    @Provides
    @JvmStatic
    fun provideEntrySyncStateManager(
        entryStorage: EntryStorageLegacy,
        mediaStorage: MediaStorage,
        entryMapStorage: EntryMapStorage,
        entryPinStorage: EntryPinStorage
    ): EntrySyncStateManager = EntrySyncStateManagerImpl(
            entryStorage,
            entryMapStorage,
            mediaStorage,
            entryPinStorage
    )

    /**
     * Also used by CaptureImageFileHandler to supply its temporary files.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideTemporaryFileProvider(
        application: JournalApplication
    ): TemporaryFileProvider = TemporaryFileProviderImpl(application)

    /**
     * Mapping infrastructure
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideMediaModelFactory(): MediaModelFactory = MediaModelFactoryImpl()

    /**
     * Serialization infrastructure
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideJsonSerializer(): JsonSerializer = JsonSerializerImpl()

    /**
     * Paired with JsonSerializer above; both have no dependencies and may be cached.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideJsonStringDeserializer(): JsonStringDeserializer = JsonStringDeserializerImpl()

    /**
     * Util functions
     */
    @Provides
    @JvmStatic
    fun provideDisplayInformationProvider(
        application: JournalApplication
    ): DisplayInformationProvider {
        // Looked up from the application on every injection because this binding is unscoped; the
        // non-null cast fails with an exception if the service is missing.
        val windowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // DisplayInformationProvider is a concrete class built directly here, with no interface in
        // between.
        return DisplayInformationProvider(windowManager)
    }

    /**
     * The single flag shared by every ProcessDeathHandler; its type is inferred from the
     * constructor call.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideProcessDeathFlag() = ProcessDeathFlag()

    /**
     * Backed by the application context; used by LoginService and captured by the
     * DefaultHeaderViewModel factory.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideAppPreferences(journalApplication: JournalApplication): AppPreferences =
            AppPreferencesImpl(journalApplication.applicationContext)

    /**
     * No dependencies; injected into HostsRepository, DeviceLocationProvider and
     * CaptureImageFileHandler.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideErrorReporter(): ErrorReporter {
        // A cached or fresh instance may be used, so reporting must not depend on a shared
        // instance.
        return ErrorReporterImpl()
    }

    /**
     * Reads the current user with the application context and the singleton HostsRepository.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideCurrentUserRepository(
        application: JournalApplication,
        hostsRepository: HostsRepository
    ): CurrentUserRepository {
        // Receives applicationContext rather than the Application object.
        return CurrentUserRepositoryImpl(
                application.applicationContext,
                hostsRepository
        )
    }

    /**
     * Unscoped, so each request builds a new UserSessionManagerImpl from the repository,
     * RenlevioContext and cookie handler.
     */
    @Provides
    @JvmStatic
    fun provideUserSessionManager(
        journalApplication: JournalApplication,
        currentUserRepository: CurrentUserRepository,
        renlevioContext: RenlevioContext,
        journalApiCookieHandler: JournalApiCookieHandler
    ): UserSessionManager {
        // The cookie handler goes in last, after RenlevioContext.
        return UserSessionManagerImpl(
                journalApplication.applicationContext,
                currentUserRepository,
                renlevioContext,
                journalApiCookieHandler
        )
    }

    /**
     * Neither this binding nor the manager's is scoped, so each request for UserSessionInformation
     * runs provideUserSessionManager again and gets a newly built manager.
     */
    @Provides
    @JvmStatic
    fun provideUserSessionInformation(
        userSessionManager: UserSessionManager
    ): UserSessionInformation {
        // Provide the session information interface of the session manager.
        return userSessionManager
    }

    /**
     * Unscoped; the BaseEntryViewModel factory fetches it through a Provider each time it creates
     * a view model.
     */
    @Provides
    @JvmStatic
    fun providePropertyEditRuleResolverProvider(
        userSessionInformation: UserSessionInformation,
        replyRuleStorage: ReplyRuleStorage
    ): PropertyEditRuleResolverProvider {
        // Session information first, reply rule storage second.
        return PropertyEditRuleResolverProviderImpl(userSessionInformation, replyRuleStorage)
    }

    /**
     * A new matcher on each injection; it takes no dependencies.
     */
    @Provides
    @JvmStatic
    fun providePropertyEditConditionMatcher(): PropertyEditConditionMatcher {
        // Built with a plain constructor; no interface is bound for it.
        return PropertyEditConditionMatcher()
    }

    /**
     * Backed by the application context, like AppPreferences.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideContactsPreferences(
        journalApplication: JournalApplication
    ): ContactPreferences =
            ContactPreferencesImpl(journalApplication.applicationContext)

// Animation

    @Provides
    @JvmStatic
    fun provideAnimationToggle(application: JournalApplication): AnimationToggle =
            AnimationToggle(application)

// Filter Property Names

    @Provides
    @JvmStatic
    fun provideFilterPropertyNameProvider(
        application: JournalApplication
    ): FilterPropertyNameProvider =
            FilterPropertyNameProviderImpl(application.resources)

// Factory methods for everything activity-level

    @Provides
    @Reusable
    @JvmStatic
    fun provideConnectivityMonitor(
        journalApplication: JournalApplication
    ): ConnectivityMonitor =
            ConnectivityMonitorImpl(journalApplication.applicationContext)

    @Provides
    @Singleton
    @JvmStatic
    fun provideInternetConnectionViewModelFactory(
        connectivityMonitor: ConnectivityMonitor
    ): ViewModelFactory<InternetConnectionViewModel> {
        // An anonymous ViewModelProvider.Factory that closes over the captured monitor.
        val viewModelFactory = object : ViewModelProvider.Factory {
            // The requested class is not checked; create always builds an
            // InternetConnectionViewModel and casts it to T, so the factory must only be asked for
            // that type.
            override fun <T : ViewModel?> create(aClass: Class<T>): T =
                    InternetConnectionViewModel(connectivityMonitor) as T
        }
        // ViewModelFactoryImpl receives the factory together with the concrete class it produces.
        return ViewModelFactoryImpl(viewModelFactory, InternetConnectionViewModel::class.java)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideDefaultHeaderViewModelFactory(
        appPreferences: AppPreferences,
        loginService: LoginService
    ): ViewModelFactory<DefaultHeaderViewModel> {
        // The closure holds the two captured dependencies until the component goes away.
        val viewModelFactory = object : ViewModelProvider.Factory {
            // As with the other factories, aClass is not read; a DefaultHeaderViewModel is always
            // returned.
            override fun <T : ViewModel?> create(aClass: Class<T>): T =
                    DefaultHeaderViewModel(appPreferences, loginService) as T
        }
        // Pairs the factory with DefaultHeaderViewModel's class.
        return ViewModelFactoryImpl(viewModelFactory, DefaultHeaderViewModel::class.java)
    }

    /**
     * The UserSessionManager captured here is one fixed instance, so every UserProfileViewModel
     * from this factory shares it rather than getting a fresh one.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideUserProfileViewModelFactory(
        userSessionManager: UserSessionManager,
        bitmapFileUtilities: BitmapFileUtilities
    ): ViewModelFactory<UserProfileViewModel> {
        // Closes over the session manager and BitmapFileUtilities.
        val viewModelFactory = object : ViewModelProvider.Factory {
            // The constructor takes the session manager first, then the file utilities.
            override fun <T : ViewModel?> create(aClass: Class<T>): T =
                    UserProfileViewModel(
                            userSessionManager,
                            bitmapFileUtilities
                    ) as T
        }
        // Pairs the factory with UserProfileViewModel's class.
        return ViewModelFactoryImpl(viewModelFactory, UserProfileViewModel::class.java)
    }

    /**
     * Storages arrive as Providers, so they are not resolved when this singleton factory is built;
     * each create call fetches them at that moment.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideBaseFilterViewModelFactory(
        projectStorageProvider: Provider<ProjectStorage>,
        definitionStorageProvider: Provider<DefinitionStorage>,
        filterStorageProvider: Provider<FilterStorageLegacy>,
        propertyStorageProvider: Provider<PropertyStorage>,
        entryStorageProvider: Provider<EntryStorageLegacy>
    ): ViewModelFactory<BaseFilterViewModel> {
        // Only the Providers are captured, not the storages themselves.
        val viewModelFactory = object : ViewModelProvider.Factory {
            // The get() calls run in constructor order: project, definition, filter, property,
            // then entry storage.
            override fun <T : ViewModel?> create(aClass: Class<T>): T =
                    BaseFilterViewModel(
                            projectStorageProvider.get(),
                            definitionStorageProvider.get(),
                            filterStorageProvider.get(),
                            propertyStorageProvider.get(),
                            entryStorageProvider.get()
                    ) as T
        }
        // Pairs the factory with BaseFilterViewModel's class.
        return ViewModelFactoryImpl(viewModelFactory, BaseFilterViewModel::class.java)
    }

    /**
     * The JSON mapper is taken once and shared by all created view models; every other dependency
     * is a Provider resolved on each create call.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideBaseEntryViewModelFactory(
        entryDataResultToJsonMapper: EntryDataResultToJsonMapper,
        entryStorageProvider: Provider<EntryStorageLegacy>,
        definitionStorageProvider: Provider<DefinitionStorage>,
        projectStorageProvider: Provider<ProjectStorage>,
        propertyStorageProvider: Provider<PropertyStorage>,
        propertyEditRuleResolverProviderProvider: Provider<PropertyEditRuleResolverProvider>
    ): ViewModelFactory<BaseEntryViewModel> {
        // Captures the mapper instance and five Providers.
        val viewModelFactory = object : ViewModelProvider.Factory {
            // Calls one get() per Provider in constructor order, so each BaseEntryViewModel gets
            // the storages and rule resolver current at its creation.
            override fun <T : ViewModel?> create(aClass: Class<T>): T =
                    BaseEntryViewModel(
                            entryDataResultToJsonMapper,
                            entryStorageProvider.get(),
                            definitionStorageProvider.get(),
                            projectStorageProvider.get(),
                            propertyStorageProvider.get(),
                            propertyEditRuleResolverProviderProvider.get()
                    ) as T
        }
        // Pairs the factory with BaseEntryViewModel's class.
        return ViewModelFactoryImpl(viewModelFactory, BaseEntryViewModel::class.java)
    }
}
