/*
 * Supplies the data-layer storages to Dagger. Most storages are not built here: each provider
 * reads a ready-made property off the CouchDatabase that CouchDatabase.getInstance() returns, so
 * those storages live as long as that database object does. CutoutStorage is the one assembled by
 * hand, from three drawables loaded out of the app's resources plus other injected collaborators.
 * GlobalStorage and DatabaseNamesProvider are new wrappers built around the database. Only the
 * filter-mapper handler is a @Singleton, and it receives Providers rather than instances, so its
 * database and filter storage are looked up only when it asks for them.
 */
package ch.renlevio.jo.app.injection

import androidx.core.content.ContextCompat

import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.R
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorageImpl
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities
import ch.renlevio.jo.data.storages.ContactStorage
import ch.renlevio.jo.data.storages.DatabaseNamesProvider
import ch.renlevio.jo.data.storages.DatabaseNamesProviderImpl
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryMapMarkerStorage
import ch.renlevio.jo.data.storages.EntryMapStorage
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.EntryStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.FilterStorage
import ch.renlevio.jo.data.storages.FilterStorageLegacy
import ch.renlevio.jo.data.storages.LastPlanStorage
import ch.renlevio.jo.data.storages.MapMarkerStorage
import ch.renlevio.jo.data.storages.MapStorage
import ch.renlevio.jo.data.storages.MapTileStorage
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.data.storages.PlanCutoutStorage
import ch.renlevio.jo.data.storages.PlanMarkerStorage
import ch.renlevio.jo.data.storages.PlanStorage
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.data.storages.ReplyRuleStorage
import ch.renlevio.jo.data.storages.TemplateStorage
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import ch.renlevio.jo.data.storages.couch.GlobalStorage
import ch.renlevio.jo.data.storages.couch.GlobalStorageImpl
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage
import ch.renlevio.jo.device.common.EntrySyncStateManager
import ch.renlevio.jo.device.common.MediaModelFactory
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider
import ch.renlevio.jo.device.legacy.helpers.DatabaseResetHelper
import ch.renlevio.jo.device.legacy.helpers.DatabaseResetHelperImpl
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandlerImpl
import ch.renlevio.jo.device.legacy.host.HostsRepository

import dagger.Provides
import dagger.Reusable

import javax.inject.Provider
import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@dagger.Module
internal object DataModule {

    /**
     * This method has no scope annotation, so Dagger calls it again for every binding that needs a
     * CouchDatabase. Whether those calls share one database therefore depends entirely on what
     * getInstance() returns, not on Dagger.
     */
    @JvmStatic
    @Provides
    fun provideCouchDatabase(): CouchDatabase = CouchDatabase.getInstance()

    /**
     * Unscoped, so each injection of CutoutStorage builds a new CutoutStorageImpl and reloads its
     * three icons. The drawables are handed over in the order pin, plan marker, legacy marker,
     * which must match the order of the constructor's parameters.
     */
    @JvmStatic
    @Provides
    fun provideCutoutStorage(
        application: JournalApplication,
        mediaModelFactory: MediaModelFactory,
        temporaryFileProvider: TemporaryFileProvider,
        bitmapFileUtilities: BitmapFileUtilities,
        mediaStorage: MediaStorage,
        entryStorage: EntryStorageLegacy,
        entrySyncStateManager: EntrySyncStateManager
    ): CutoutStorage {
        // ContextCompat.getDrawable is resolved against the application context and returns a
        // nullable Drawable, so the three icons are passed on as possibly-null values.
        val pinIcon = ContextCompat.getDrawable(application, R.drawable.pin_big)
        val planMarkerIcon = ContextCompat.getDrawable(application, R.drawable.icon_plan_marker)
        val legacyPlanIcon = ContextCompat.getDrawable(application, R.drawable.legacy_marker)

        return CutoutStorageImpl(
            pinIcon,
            planMarkerIcon,
            legacyPlanIcon,
            mediaModelFactory,
            temporaryFileProvider,
            bitmapFileUtilities,
            mediaStorage,
            entryStorage,
            entrySyncStateManager
        )
    }

    /**
     * This provider and the ones that follow expose storages the database already holds, instead
     * of creating them. Swapping the database instance therefore swaps every storage obtained
     * through these methods.
     */
    @JvmStatic
    @Provides
    fun provideMasterplanStorage(couchDatabase: CouchDatabase): MasterplanStorage = couchDatabase.masterplanStorage

    @JvmStatic
    @Provides
    fun provideEntryPinStorage(couchDatabase: CouchDatabase): EntryPinStorage = couchDatabase.entryPinStorage

    @JvmStatic
    @Provides
    fun provideProjectStorage(couchDatabase: CouchDatabase): ProjectStorage = couchDatabase.couchProjectStorage

    @JvmStatic
    @Provides
    fun provideDefinitionsStorage(couchDatabase: CouchDatabase): DefinitionStorage =
        couchDatabase.couchDefinitionStorage

    /**
     * The legacy and current entry storages are bound as separate types, so a consumer receives
     * only the one it asks for.
     */
    @JvmStatic
    @Provides
    fun provideEntryStorageLegacy(couchDatabase: CouchDatabase): EntryStorageLegacy =
        couchDatabase.couchEntryStorageLegacy

    @JvmStatic
    @Provides
    fun provideEntryStorage(couchDatabase: CouchDatabase): EntryStorage = couchDatabase.couchEntryStorage

    /**
     * Unlike its neighbours, this one wraps the database in a fresh GlobalStorageImpl on each
     * injection, because no scope is declared.
     */
    @JvmStatic
    @Provides
    fun provideGlobalStorage(couchDatabase: CouchDatabase): GlobalStorage = GlobalStorageImpl(couchDatabase)

    @JvmStatic
    @Provides
    fun provideEntryMapStorage(couchDatabase: CouchDatabase): EntryMapStorage = couchDatabase.couchEntryMapStorage

    @JvmStatic
    @Provides
    fun providePropertyStorage(couchDatabase: CouchDatabase): PropertyStorage = couchDatabase.couchPropertyStorage

    @JvmStatic
    @Provides
    fun provideMediaStorage(couchDatabase: CouchDatabase): MediaStorage = couchDatabase.couchMediaStorage

    @JvmStatic
    @Provides
    fun provideFilterStorageLegacy(couchDatabase: CouchDatabase): FilterStorageLegacy =
        couchDatabase.couchFilterStorageLegacy

    @JvmStatic
    @Provides
    fun provideFilterStorage(couchDatabase: CouchDatabase): FilterStorage = couchDatabase.couchFilterStorage

    @JvmStatic
    @Provides
    fun provideMapStorage(couchDatabase: CouchDatabase): MapStorage = couchDatabase.couchMapStorage

    @JvmStatic
    @Provides
    fun provideEntryMapMarkerStorage(couchDatabase: CouchDatabase): EntryMapMarkerStorage =
        couchDatabase.couchEntryMapMarkerStorage

    @JvmStatic
    @Provides
    fun provideMapMarkerStorage(couchDatabase: CouchDatabase): MapMarkerStorage =
        couchDatabase.couchMapMarkerStorage

    @JvmStatic
    @Provides
    fun provideMapTileStorage(couchDatabase: CouchDatabase): MapTileStorage = couchDatabase.couchMapTileStorage

    @JvmStatic
    @Provides
    fun provideTemplateStorage(couchDatabase: CouchDatabase): TemplateStorage = couchDatabase.couchTemplateStorage

    @JvmStatic
    @Provides
    fun provideReplyRuleStorage(couchDatabase: CouchDatabase): ReplyRuleStorage = couchDatabase.replyRuleStorage

    @JvmStatic
    @Provides
    fun providePropertyMetaDataStorage(couchDatabase: CouchDatabase): PropertyMetaDataStorage =
        couchDatabase.propertyMetaDataStorage

    @JvmStatic
    @Provides
    fun provideContactStorage(couchDatabase: CouchDatabase): ContactStorage = couchDatabase.contactStorage

    @JvmStatic
    @Provides
    fun providePlanStorage(couchDatabase: CouchDatabase): PlanStorage = couchDatabase.planStorage

    @JvmStatic
    @Provides
    fun providePlanCutoutStorage(couchDatabase: CouchDatabase): PlanCutoutStorage = couchDatabase.planCutoutStorage

    @JvmStatic
    @Provides
    fun providePlanMarkerStorage(couchDatabase: CouchDatabase): PlanMarkerStorage = couchDatabase.planMarkerStorage

    @JvmStatic
    @Provides
    fun provideLastPlanStorage(couchDatabase: CouchDatabase): LastPlanStorage = couchDatabase.lastPlanStorage

    /**
     * The constructor receives both the database's manager and the database itself.
     */
    @JvmStatic
    @Provides
    fun provideDatabaseNamesProvider(
        couchDatabase: CouchDatabase
    ): DatabaseNamesProvider = DatabaseNamesProviderImpl(couchDatabase.manager, couchDatabase)

    @JvmStatic
    @Provides
    @Reusable
    fun provideDatabaseResetHelper(
        application: JournalApplication,
        hostsRepository: HostsRepository
    ): DatabaseResetHelper = DatabaseResetHelperImpl(application, hostsRepository)

    @JvmStatic
    @Provides
    @Singleton
    fun provideFilterMapperUpdateHandler(
        databaseProvider: Provider<CouchDatabase>,
        filterStorageProvider: Provider<FilterStorage>
    ): FilterMapperUpdateHandler = FilterMapperUpdateHandlerImpl(databaseProvider, filterStorageProvider)

}
