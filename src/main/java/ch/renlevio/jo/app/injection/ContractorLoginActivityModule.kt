/*
 * Wires the contractor manual login screen for Dagger under the contractor-login activity scope.
 * Two objects are scoped: an email validator with no dependencies, and a login manager built from
 * the two API providers, the user session manager and the error reporter. The view model factory
 * combines both with the user session information into each ContractorLoginViewModel.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.renlevio.jo.app.contractor.login.ContractorLoginViewModel
import ch.renlevio.jo.app.contractor.login.ContractorManualLoginManager
import ch.renlevio.jo.app.contractor.login.ContractorManualLoginManagerImpl
import ch.renlevio.jo.app.contractor.login.EmailValidator
import ch.renlevio.jo.app.contractor.login.EmailValidatorImpl
import ch.renlevio.jo.app.injection.annotations.ContractorLoginActivityScope
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.common.session.UserSessionManager
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object ContractorLoginActivityModule {

    /**
     * The validator has no inputs, so the scope only ensures that one validator is shared within
     * the component.
     */
    @JvmStatic
    @Provides
    @ContractorLoginActivityScope
    fun provideEmailValidator(): EmailValidator = EmailValidatorImpl()

    /**
     * Arguments are passed in the constructor's order. This scoped manager is the one instance the
     * view model factory below receives.
     */
    @JvmStatic
    @Provides
    @ContractorLoginActivityScope
    fun provideContractorManualLoginManager(
        renlevioApiProvider: RenlevioApiProvider,
        renlevioJournalApiProvider: RenlevioJournalApiProvider,
        userSessionManager: UserSessionManager,
        errorReporter: ErrorReporter
    ): ContractorManualLoginManager =
            ContractorManualLoginManagerImpl(
                renlevioApiProvider,
                renlevioJournalApiProvider,
                userSessionManager,
                errorReporter
            )

    @JvmStatic
    @Provides
    @ContractorLoginActivityScope
    fun provideContractorLoginViewModelFactory(
        emailValidator: EmailValidator,
        contractorManualLoginManager: ContractorManualLoginManager,
        userSessionInformation: UserSessionInformation
    ): ViewModelFactory<ContractorLoginViewModel> {
        // userSessionInformation is passed first, although it is the factory's last parameter, to
        // match the view model's constructor order. Each create call returns a new view model
        // whatever class is asked for, through an unchecked cast.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ContractorLoginViewModel(
                    userSessionInformation,
                    emailValidator,
                    contractorManualLoginManager
                ) as T
            }
        }
        return ViewModelFactoryImpl(factory, ContractorLoginViewModel::class.java)
    }
}
