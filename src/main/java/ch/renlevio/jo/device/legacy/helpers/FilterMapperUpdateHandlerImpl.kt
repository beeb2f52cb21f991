/*
 * Keeps one FilterMapperManager per definition uid and filter type and switches its change
 * listening on or off on request. On the first start for a key it builds the manager from the
 * stored or newly created filter model. Before each start it registers itself on the main
 * database, so that when the database closes it can end listening on every manager it holds.
 * Managers are never removed from the map, so a later start for the same key reuses the existing
 * one.
 */
package ch.renlevio.jo.device.legacy.helpers

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.FilterModel
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.storages.FilterStorage
import ch.renlevio.jo.data.storages.couch.CouchDatabase

import com.couchbase.lite.Database

import javax.inject.Provider

import timber.log.Timber

internal class FilterMapperUpdateHandlerImpl(
    private val databaseProvider: Provider<CouchDatabase>,
    private val filterStorageProvider: Provider<FilterStorage>
) : Database.DatabaseListener, FilterMapperUpdateHandler {

    /**
     * Entries stay after endChangeListener, so restarting the same pair reuses the manager built
     * from the first filter model's type and document id.
     */
    private val filterMapperManagers: MutableMap<FilterMapperKey, FilterMapperManager> = mutableMapOf()

    override suspend fun startChangeListener(definition: DefinitionModel, filterType: FilterType) {
        registerDatabaseListener()
        val model = getFilterModel(definition, filterType)
        val key = FilterMapperKey(definition.uid, filterType)
        // The model is fetched on every call but only used here, when the key has no manager yet.
        val manager = filterMapperManagers.getOrPut(key) {
            FilterMapperManager(
                databaseProvider,
                model.type,
                model.documentId,
                definition.uid,
                definition.documentId
            )
        }
        manager.startChangeListener()
    }

    override fun endChangeListener(definitionUid: String, filterType: FilterType) {
        val key = FilterMapperKey(definitionUid, filterType)
        // An unknown key is ignored, since there is no manager to end.
        filterMapperManagers[key]?.endChangeListener()
    }

    private suspend fun getFilterModel(
        definition: DefinitionModel,
        filterType: FilterType
    ): FilterModel {
        val storage = filterStorageProvider.get()
        return storage.getOrCreateByDefinition(definition.uid, filterType)
    }

    private fun registerDatabaseListener() {
        // Removing before adding leaves one registration, so repeated starts don't stack duplicate
        // callbacks.
        mainDatabase.removeDatabaseListener(this)
        mainDatabase.addDatabaseListener(this)
    }

    private val mainDatabase: Database
        get() {
            return databaseProvider.get().mainDatabase
        }

    /**
     * Ends every manager but keeps it in the map, so a later startChangeListener can restart it.
     */
    override fun databaseClosing() {
        Timber.d("Got database closing, clear all listeners.")
        filterMapperManagers.values.forEach {
            it.endChangeListener()
        }
    }
}
