/*
 * Supplies the objects injected for the admin screen: a ViewModel factory for AdminViewModel and
 * the backup helpers it depends on. BackupPathsProvider feeds BackupFilesHelper, which in turn
 * feeds the ViewModel factory. Every provider carries AdminActivityScope, matching the scope
 * BindingModule puts on the admin subcomponent, so each binding is built once per injected
 * AdminActivity.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.app.admin.AdminViewModel
import ch.renlevio.jo.app.injection.annotations.AdminActivityScope
import ch.renlevio.jo.data.storages.DatabaseNamesProvider
import ch.renlevio.jo.device.admin.EmailIntentFactory
import ch.renlevio.jo.device.legacy.helpers.BackupFilesHelper
import ch.renlevio.jo.device.legacy.helpers.BackupFilesHelperImpl
import ch.renlevio.jo.device.legacy.helpers.BackupPathsProvider
import ch.renlevio.jo.device.legacy.helpers.BackupPathsProviderImpl
import ch.renlevio.jo.device.legacy.helpers.DatabaseResetHelper
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.legacy.host.HostsRepository

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
object AdminActivityModule {

    /**
     * DatabaseNamesProvider, DatabaseResetHelper and ErrorReporter are not bound in this module,
     * so Dagger resolves them from the application graph.
     */
    @AdminActivityScope
    @Provides
    @JvmStatic
    fun provideAdminViewModel(
            databaseNamesProvider: DatabaseNamesProvider,
            backupFilesHelper: BackupFilesHelper,
            databaseResetHelper: DatabaseResetHelper,
            errorReporter: ErrorReporter): ViewModelFactory<AdminViewModel> {
        // The anonymous factory captures the four dependencies, so every AdminViewModel it creates
        // shares the same scoped helper instances.
        return ViewModelFactoryImpl(object : ViewModelProvider.Factory {
            // Builds an AdminViewModel whatever aClass is and casts it unchecked to T.
            override fun <T : ViewModel> create(aClass: Class<T>): T =
                    AdminViewModel(databaseNamesProvider, backupFilesHelper, databaseResetHelper, errorReporter) as T
        }, AdminViewModel::class.java)
    }

    @AdminActivityScope
    @Provides
    @JvmStatic
    fun provideBackupFilesHelper(hostsRepository: HostsRepository, backupPathsProvider: BackupPathsProvider): BackupFilesHelper {
        return BackupFilesHelperImpl(hostsRepository, backupPathsProvider)
    }

    /**
     * Gets the application instance that the AppComponent builder seeds into the graph.
     */
    @AdminActivityScope
    @Provides
    @JvmStatic
    fun provideBackupPathsProvider(journalApplication: JournalApplication): BackupPathsProvider {
        return BackupPathsProviderImpl(journalApplication)
    }

    /**
     * Scoped, so every request within one AdminActivity injection gets the same instance.
     */
    @AdminActivityScope
    @Provides
    @JvmStatic
    fun provideEmailIntentFactory(): EmailIntentFactory {
        return EmailIntentFactory()
    }
}
