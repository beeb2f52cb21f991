/*
 * Wires the bug-report screen for Dagger: a bug report file helper and a backup files helper, both
 * built on a backup paths provider, plus a factory that creates the bug report view model. Every
 * provider carries the bug-report activity scope, so within one scoped component each object is
 * built once and that instance is handed to every dependent. This is how the paths provider is
 * shared by both helpers and the file helper reaches the view model.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.app.bugreport.BugReportFileHelper
import ch.renlevio.jo.app.bugreport.BugReportViewModel
import ch.renlevio.jo.app.injection.annotations.BugReportActivityScope
import ch.renlevio.jo.data.storages.DatabaseNamesProvider
import ch.renlevio.jo.device.legacy.helpers.BackupFilesHelper
import ch.renlevio.jo.device.legacy.helpers.BackupFilesHelperImpl
import ch.renlevio.jo.device.legacy.helpers.BackupPathsProvider
import ch.renlevio.jo.device.legacy.helpers.BackupPathsProviderImpl
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.legacy.host.HostsRepository
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object BugReportActivityModule {

    /**
     * The content resolver and context come from the application rather than an activity, so the
     * helper keeps no activity alive.
     */
    @JvmStatic
    @Provides
    @BugReportActivityScope
    fun provideBugReportFileHelper(
        pathsProvider: BackupPathsProvider,
        journalApplication: JournalApplication
    ) = BugReportFileHelper(
        pathsProvider,
        journalApplication.applicationContext.contentResolver,
        journalApplication.applicationContext
    )

    @JvmStatic
    @Provides
    @BugReportActivityScope
    fun provideBackupFilesHelper(
        hostsRepository: HostsRepository,
        backupPathsProvider: BackupPathsProvider
    ): BackupFilesHelper = BackupFilesHelperImpl(hostsRepository, backupPathsProvider)


    /**
     * Because it is scoped, the file helper and the backup files helper both receive this same
     * instance.
     */
    @JvmStatic
    @Provides
    @BugReportActivityScope
    fun provideBackupPathsProvider(journalApplication: JournalApplication): BackupPathsProvider =
        BackupPathsProviderImpl(journalApplication)

    @JvmStatic
    @Provides
    @BugReportActivityScope
    fun provideBugReportViewModel(
        databaseNamesProvider: DatabaseNamesProvider,
        bugReportFileHelper: BugReportFileHelper,
        errorReporter: ErrorReporter
    ): ViewModelFactory<BugReportViewModel> {
        // create ignores aClass and always returns a new BugReportViewModel built from the scoped
        // file helper, database names provider and error reporter. Callers must ask for that
        // class: the unchecked cast is erased, so a wrong request does not fail here, only later
        // where the result is used.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return BugReportViewModel(
                    databaseNamesProvider,
                    bugReportFileHelper,
                    errorReporter
                ) as T
            }
        }
        return ViewModelFactoryImpl(factory, BugReportViewModel::class.java)
    }
}
