/*
 * Bootstraps the app process: fills its injected fields through Dagger, then sets up logging, a
 * chained crash handler, feature toggles, the codec, stored accounts, the Couch database for the
 * default host and sync-status relaying. The order in onCreate matters, because every later step
 * reads fields that exist only after injection. Sync-status broadcasts arrive through a local
 * receiver and are passed on to the SyncStatusHolder singleton. Uncaught exceptions first record
 * an error flag in preferences, then go on to whatever default handler was installed before.
 */
package ch.renlevio.jo

import android.accounts.AccountManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDex

import ch.renlevio.jo.apilegacy.common.Codec
import ch.renlevio.jo.app.common.ProcessDeathFlag
import ch.renlevio.jo.app.injection.DaggerAppComponent
import ch.renlevio.jo.data.storages.couch.AppCouchDatabaseContext
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import ch.renlevio.jo.device.BuildInformation
import ch.renlevio.jo.device.legacy.helpers.AndroidCodec
import ch.renlevio.jo.device.legacy.helpers.ConnectivityUtils
import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder
import ch.renlevio.jo.device.legacy.host.HostsRepository
import ch.renlevio.jo.device.legacy.sync.BroadcastConstants
import ch.renlevio.jo.device.logging.FileLoggerTreeFactory
import ch.renlevio.jo.device.sharedpreferences.AppPreferences
import ch.renlevio.jo.device.sharedpreferences.AppPreferencesImpl
import ch.renlevio.jo.feature.FeatureToggleRepository
import ch.renlevio.jo.feature.Features

import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

import timber.log.Timber

open class JournalApplication : Application(), HasAndroidInjector {
    @Inject
    lateinit var dispatchingActivityInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var buildInformation: BuildInformation

    @Inject
    lateinit var hostsRepository: HostsRepository

    @Inject
    lateinit var processDeathFlag: ProcessDeathFlag

    @Inject
    lateinit var featureToggleRepository: FeatureToggleRepository

    /**
     * Dagger's Android support asks for this to inject framework components, so it only works once
     * injectDependencies has run.
     */
    override fun androidInjector(): AndroidInjector<Any> = dispatchingActivityInjector

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext so that classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Must come first, since reading any lateinit field before injection throws
        // UninitializedPropertyAccessException.
        injectDependencies()
        initLogging()
        initializeCrashReporting()
        loadFeatureToggles()

        Codec.setInstance(AndroidCodec())

        checkAccounts()

        val host = hostsRepository.getDefaultHost()
        // The database is bound to the URL of the default host as it stands at startup.
        CouchDatabase.init(
            AppCouchDatabaseContext(this, host.url)
        )

        // Only intents sent through LocalBroadcastManager in this process with exactly this action
        // reach the receiver.
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(
                broadcastReceiver,
                IntentFilter("ch.renlevio.journal.services.ACTION_SYNC_STATUS")
            )
        ConnectivityUtils.startListeningToConnectivityChanges(applicationContext)
    }

    private fun initializeCrashReporting() {
        // The handler is installed in both build types, so the error preference is set even in
        // debug builds; only the Crashlytics key clearing depends on the flag.
        if (!buildInformation.isAppDebug) {
            setDefaultUncaughtExceptionHandler(true)
        } else {
            setDefaultUncaughtExceptionHandler(false)
        }
    }

    private fun loadFeatureToggles() {
        featureToggleRepository.initializeFeatureToggles(Features.buildConfigFeatures)
    }

    private fun setDefaultUncaughtExceptionHandler(isCrashlyticsEnabled: Boolean) {
        // Wraps the handler that is current at this moment, so the earlier handler still runs
        // after this one's own steps.
        Thread.setDefaultUncaughtExceptionHandler(
            RenlevioDefaultUncaughtExceptionHandler(
                Thread.getDefaultUncaughtExceptionHandler(),
                AppPreferencesImpl(applicationContext),
                isCrashlyticsEnabled
            )
        )
    }

    /**
     * Open, so a subclass can override how the injected fields are filled.
     */
    open fun injectDependencies() {
        DaggerAppComponent
            .builder()
            .create(this)
            .inject(this)
    }

    private fun initLogging() {
        // File logging is active only in non-release builds, writing under the app's files
        // directory in a log folder.
        if (!buildInformation.isAppRelease) {
            val path = applicationContext.filesDir.toString() + "/log"
            val fileLogFactory = FileLoggerTreeFactory("logcat%g.log", path)
            Timber.plant(fileLogFactory.build())
        }
    }

    // Removes every stored account except the one used for auto login
    private fun checkAccounts() {
        val preferences = applicationContext.getSharedPreferences("journal", 0)
        val username = preferences.getString("username", null)
        val host = preferences.getString("host", null)
        val useAutologin = preferences.getBoolean("autologin", false)
        // With username u and host h this gives "u (h)"; if either preference is missing, the text
        // "null" takes its place.
        val autoLoginUsername = String.format("%s (%s)", username, host)
        val manager = AccountManager.get(applicationContext)
        val accounts = manager.getAccountsByType("ch.renlevio.jo.account")
        for (account in accounts) {
            // With autologin off, every account of this type is removed. The removal call gets no
            // callback, so it does not wait for the result.
            if (!useAutologin || account.name != autoLoginUsername) {
                Timber.d("Removing account %s", account.name)
                manager.removeAccount(account, null, null)
            }
        }
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val start = intent.getBooleanExtra("ch.renlevio.journal.services.EXTRA_START", false)
            // The type extra must be present, because a null value cannot be cast to the non-null
            // SyncType.
            val type = intent.getSerializableExtra("ch.renlevio.journal.services.EXTRA_TYPE") as BroadcastConstants.SyncType
            Timber.d("receive and tell SyncStatusHolder: start? $start type: $type")
            SyncStatusHolder.getInstance().setIsSynchronizing(start, type)
        }
    }

    class RenlevioDefaultUncaughtExceptionHandler(
        private val defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?,
        private val appPreferences: AppPreferences,
        private val isCrashlyticsEnabled: Boolean
    ) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            // The error flag is written before delegating, because the default handler may end the
            // process.
            appPreferences.setErrorPreference()
            clearCustomLogKeys()
            // Null when no handler existed before; in that case nothing runs after the steps
            // above.
            defaultUncaughtExceptionHandler?.uncaughtException(thread, throwable)
        }

        private fun clearCustomLogKeys() {
            // In debug builds Crashlytics is never touched here.
            if (isCrashlyticsEnabled) {
                FirebaseCrashlytics.getInstance().let {
                    with(it) {
                        setCustomKey("host", "")
                        setCustomKey("error_source", "")
                        setCustomKey("log_message", "")
                    }
                }
            }
        }
    }
}
