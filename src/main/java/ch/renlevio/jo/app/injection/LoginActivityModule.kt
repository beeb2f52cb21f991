/*
 * Sets up the login screen's bindings: a version-name provider and factories for LoginViewModel
 * and DeveloperModeViewModel. The login factory closes over six injected services, including the
 * version provider bound here, and builds the ViewModel only when its create method is called.
 * Every binding carries the login scope, so within one component the version provider is shared
 * rather than rebuilt.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.app.injection.annotations.LoginActivityScope
import ch.renlevio.jo.app.login.DeveloperModeViewModel
import ch.renlevio.jo.app.login.LoginViewModel
import ch.renlevio.jo.device.ConnectivityMonitor
import ch.renlevio.jo.device.common.session.CurrentUserRepository
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.login.LoginService
import ch.renlevio.jo.device.login.VersionNameProvider
import ch.renlevio.jo.device.login.VersionNameProviderImpl
import ch.renlevio.jo.device.sharedpreferences.AppPreferences
import ch.renlevio.jo.feature.FeatureToggle

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

/**
 * Dagger module for the [LoginActivity].
 */
@Module
object LoginActivityModule {

    @LoginActivityScope
    @Provides
    @JvmStatic
    fun provideVersionNameProvider(): VersionNameProvider {
        // Needs nothing from the graph, and the scope keeps one instance, which the login factory
        // below receives.
        return VersionNameProviderImpl()
    }

    @LoginActivityScope
    @Provides
    @JvmStatic
    fun provideLoginViewModelFactory(
        loginService: LoginService,
        connectivityMonitor: ConnectivityMonitor,
        appPreferences: AppPreferences,
        versionNameProvider: VersionNameProvider,
        currentUserRepository: CurrentUserRepository,
        featureToggle: FeatureToggle
    ): ViewModelFactory<LoginViewModel> = ViewModelFactoryImpl<LoginViewModel>(object :
        ViewModelProvider.Factory {
        // The requested class is ignored and a LoginViewModel is always returned, so the unchecked
        // cast is sound only when T is LoginViewModel.
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST") return LoginViewModel(
                loginService,
                connectivityMonitor,
                appPreferences,
                versionNameProvider,
                currentUserRepository,
                featureToggle
            ) as T
        }
    }, LoginViewModel::class.java)

    @LoginActivityScope
    @Provides
    @JvmStatic
    fun provideDeveloperModeViewModelFactory(): ViewModelFactory<DeveloperModeViewModel> =
        ViewModelFactoryImpl<DeveloperModeViewModel>(
            object : ViewModelProvider.Factory {
                // Because create is written as a single expression, the suppression goes on the
                // override itself rather than on a return statement.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(aClass: Class<T>) = DeveloperModeViewModel() as T
            }, DeveloperModeViewModel::class.java
        )
}
