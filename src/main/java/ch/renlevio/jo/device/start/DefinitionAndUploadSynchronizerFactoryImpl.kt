/*
 * Builds a definition-and-upload synchronizer for a logged-in user by passing the user's host and
 * credentials and the injected API providers, feature toggle and contexts through
 * SynchronizerBuilder. Credentials depend on the kind of user: a regular user supplies a password
 * and a contractor an access token, and the other field is left null.
 */
package ch.renlevio.jo.device.start

import android.content.Context
import ch.renlevio.jo.data.models.UserModel
import ch.renlevio.jo.device.legacy.RenlevioContext
import ch.renlevio.jo.device.legacy.sync.DefinitionAndUploadSynchronizer
import ch.renlevio.jo.device.legacy.sync.DownloadMode
import ch.renlevio.jo.device.legacy.sync.SynchronizerBuilder
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider
import ch.renlevio.jo.device.sync.OnSynchronizerListener
import ch.renlevio.jo.feature.FeatureToggle

class DefinitionAndUploadSynchronizerFactoryImpl(
    private val featureToggle: FeatureToggle,
    private val renlevioApiProvider: RenlevioApiProvider,
    private val renlevioJournalApiProvider: RenlevioJournalApiProvider,
    private val mobileApiProvider: MobileApiProvider,
    private val renlevioContext: RenlevioContext,
    private val applicationContext: Context
) : DefinitionAndUploadSynchronizerFactory {

    override fun createForDataDownloadAfterLogin(
        user: UserModel,
        synchronizerListener: OnSynchronizerListener
    ): DefinitionAndUploadSynchronizer {
        // Entry upload is switched off and DownloadMode.Everything is requested, so the instance
        // built here is set up for a full download rather than for pushing local entries.
        val synchronizer = SynchronizerBuilder.getNewInstance(renlevioContext)
            .setAndroidContext(applicationContext)
            .setHost(user.host)
            .setUsername(user.username)
            .setPassword(getPasswordForRegularUser(user))
            .setContractorAccessToken(getAccessTokenForContractor(user))
            .setUploadEntries(false)
            .setDownloadMode(DownloadMode.Everything)
            .setOnSynchronizerListener(synchronizerListener)
            .setRenlevioApiProvider(renlevioApiProvider)
            .setRenlevioJournalApiProvider(renlevioJournalApiProvider)
            .setMobileApiProvider(mobileApiProvider)
            .setFeatureToggle(featureToggle)
            .createDefinitionAndUploadSynchronizer()

        return synchronizer
    }

    /**
     * Returns null for contractors, so exactly one of password and access token is passed as
     * non-null for any user.
     */
    private fun getPasswordForRegularUser(user: UserModel): String? {
        return if (!user.isContractor) user.password else null
    }

    /**
     * Mirrors the password rule: a regular user yields null here.
     */
    private fun getAccessTokenForContractor(user: UserModel): String? {
        return if (user.isContractor) user.accessToken else null
    }
}
