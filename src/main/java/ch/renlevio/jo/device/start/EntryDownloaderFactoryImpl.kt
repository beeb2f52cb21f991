/*
 * Assembles an EntryDownloader for one user by wiring the storages of the shared CouchDatabase, a
 * pin handler, an attachments downloader and API clients resolved from the user's host URL. Each
 * call builds new helper objects. Only the database comes from CouchDatabase.getInstance().
 */
package ch.renlevio.jo.device.start

import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.data.models.UserModel
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import ch.renlevio.jo.device.legacy.RenlevioContext
import ch.renlevio.jo.device.legacy.sync.download.EntryAttachmentsDownloader
import ch.renlevio.jo.device.legacy.sync.download.EntryDownloader
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider
import ch.renlevio.jo.device.sync.masterplan.PinHandler

class EntryDownloaderFactoryImpl(
    private val renlevioContext: RenlevioContext,
    private val renlevioApiProvider: RenlevioApiProvider,
    private val renlevioJournalApiProvider: RenlevioJournalApiProvider,
    private val application: JournalApplication
) : EntryDownloaderFactory {

    override fun create(userModel: UserModel): EntryDownloader {
        val db = CouchDatabase.getInstance()

        // Both the mobile API and the journal API are looked up by userModel.host.url, so a user
        // on another host gets clients for that host.
        val mobileApi = renlevioApiProvider.getRenlevioApiForHostUrl(userModel.host.url)

        val pinHandler = PinHandler(
            db.entryPinStorage,
            db.couchEntryStorageLegacy
        )

        // Attachments use the application context rather than an activity context, and they write
        // into the same media storage that the EntryDownloader receives.
        val attachmentsDownloader = EntryAttachmentsDownloader(
            renlevioContext.projectsApi,
            application.applicationContext,
            db.couchMediaStorage
        )

        val entryDownloader = EntryDownloader(
            pinHandler,
            renlevioContext.projectsApi,
            renlevioJournalApiProvider.provideRenlevioJournalApi(userModel.host.url),
            mobileApi,
            db,
            db.couchDefinitionStorage,
            db.couchEntryStorageLegacy,
            db.couchPropertyStorage,
            db.couchProjectStorage,
            db.couchMediaStorage,
            db.couchEntryMapStorage,
            db.planCutoutStorage,
            attachmentsDownloader
        )

        return entryDownloader
    }
}
