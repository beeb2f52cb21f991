/*
 * Applies a list of server definitions to local storage. For each definition it merges the server
 * fields into the stored model (or a new one), clears a sync profile the server no longer lists,
 * and saves the definition's properties together with their choices. In DownloadMode.Everything it
 * also disables local properties the server no longer sends and processes offline maps. It then
 * deactivates certain entries in batched transactions. After the loop, any local definition whose
 * uid was not in the list is deleted. The progress helper is notified once per definition and once
 * per property.
 */
package ch.renlevio.jo.device.legacy.sync.download;

import ch.renlevio.jo.apilegacy.client.api.ProjectsApi;
import ch.renlevio.jo.apilegacy.client.common.LegacyApiException;
import ch.renlevio.jo.apilegacy.client.model.Profile;
import ch.renlevio.jo.data.models.DefinitionModel;
import ch.renlevio.jo.data.models.PropertyModel;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;
import ch.renlevio.jo.device.legacy.helpers.MiscUtils;
import ch.renlevio.jo.device.legacy.sync.DownloadMode;
import ch.renlevio.jo.device.network.data.Definition;
import ch.renlevio.jo.device.network.data.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class DefinitionUpdater {
    private final CouchDatabase database;
    private final DefinitionStorage definitionStorage;
    private final EntryStorageLegacy entryStorage;
    private final PropertyStorage propertyStorage;
    private final ProjectsApi projectsApi;
    private final OfflineMapsDownloader offlineMapsDownloader;
    private final DefinitionDownloaderProgressHelper syncProgressHelper;
    private final PropertyChoicesDownloader propertyChoicesDownloader;

    /**
     * Upper bound on how many entry uids go into one partition, and so into one database
     * transaction, in removeUnmodifiedEntriesIfOfflineEditIsDisabled.
     */
    private static final int BATCH_SIZE = 100;

    public DefinitionUpdater(CouchDatabase database, DefinitionStorage definitionStorage, EntryStorageLegacy entryStorage, PropertyStorage propertyStorage,
                             ProjectsApi projectsApi, OfflineMapsDownloader offlineMapsDownloader, DefinitionDownloaderProgressHelper syncProgressHelper,
                             PropertyChoicesDownloader propertyChoicesDownloader) {
        this.database = database;
        this.definitionStorage = definitionStorage;
        this.entryStorage = entryStorage;
        this.propertyStorage = propertyStorage;
        this.projectsApi = projectsApi;
        this.offlineMapsDownloader = offlineMapsDownloader;
        this.syncProgressHelper = syncProgressHelper;
        this.propertyChoicesDownloader = propertyChoicesDownloader;
    }

    /**
     * ord is only passed on to the offline maps downloader. An exception from any definition stops
     * the loop, and removeOldDefinitions is then skipped for this run.
     */
    void addOrUpdateDefinitions(DownloadMode downloadMode, int ord, boolean isProjectUserContractor, List<Definition> definitions) throws Exception {
        List<String> definitionUids = new ArrayList<>();
        if (definitions != null) {
            for (Definition networkDefinition : definitions) {
                processDefinition(networkDefinition, downloadMode, ord, definitionUids, isProjectUserContractor);
            }
        }
        // A null or empty list leaves definitionUids empty, so every local definition is deleted.
        removeOldDefinitions(definitionUids);
    }

    private void processDefinition(Definition networkDefinition, DownloadMode downloadMode, int ord, List<String> definitionUids, boolean isProjectUserContractor) throws Exception {
        syncProgressHelper.onCreateDefinition(networkDefinition);

        DefinitionModel definition = createOrUpdateDefinition(networkDefinition);
        // This must run before the save and before the entry removal, so that a cleared
        // syncProfileUid is both persisted and taken into account when deciding which entries to
        // deactivate.
        ensureChosenSyncProfileExistsOnServer(definition);

        definitionUids.add(definition.uid);

        List<String> propertyUids = createOrUpdateProperties(networkDefinition, definition);
        // In other download modes, local properties missing from the server list are left as they
        // are.
        if (downloadMode == DownloadMode.Everything) {
            propertyStorage.disableByDefinitionExcludes(definition.uid, propertyUids);
        }

        // The definition is saved only after its properties and the sync profile check, so the
        // stored model carries the final syncProfileUid.
        definitionStorage.save(definition);

        if (downloadMode == DownloadMode.Everything) {
            offlineMapsDownloader.processOfflineMapsForDefinition(networkDefinition, definition, ord);
        }

        removeUnmodifiedEntriesIfOfflineEditIsDisabled(definition, isProjectUserContractor);
    }

    private List<String> createOrUpdateProperties(Definition networkDefinition, DefinitionModel definition) throws Exception {
        List<String> propertyUids = new ArrayList<>();
        if (networkDefinition.getProperties() != null) {
            for (Property networkProperty : networkDefinition.getProperties()) {
                processDefinitionProperty(networkDefinition, definition, networkProperty, propertyUids);
            }
        }
        return propertyUids;
    }

    /**
     * Makes one API call per definition that has a profile set and searches the returned profiles
     * for a matching uid; if none matches, the uid is cleared on the in-memory model only.
     */
    private void ensureChosenSyncProfileExistsOnServer(DefinitionModel definition) throws LegacyApiException {
        if (definition.syncProfileUid != null) {
            List<Profile> profiles = projectsApi.getProfilesUsingGET(definition.projectUid, definition.uid).getProfiles();
            boolean found = false;
            for (Profile profile : profiles) {
                if (definition.syncProfileUid.equals(profile.getUid())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                definition.syncProfileUid = null;
            }
        }
    }

    private void removeUnmodifiedEntriesIfOfflineEditIsDisabled(DefinitionModel definition, boolean isProjectUserContractor) {
        // Entries are removed when offline edit is off or no sync profile remains, and never for a
        // contractor. Only entries whose sync state is 2 are selected, and they are deactivated
        // rather than deleted. Each list returned by MiscUtils.partitionList for BATCH_SIZE gets
        // its own transaction.
        boolean removeUnmodifiedEntries = !definition.isOfflineEditEnabled || definition.syncProfileUid == null;
        if (!isProjectUserContractor && removeUnmodifiedEntries) {
            for (List<String> uidsPartition : MiscUtils.partitionList(
                    entryStorage.getUidsByDefinitionAndSyncStates(definition.uid, Collections.singletonList(2)), BATCH_SIZE)) {
                removeUnusedEntriesInTransaction(uidsPartition);
            }
        }
    }

    private void removeUnusedEntriesInTransaction(List<String> uids) {
        Timber.d("removeUnusedEntriesInTransaction %s", uids);
        // The lambda returns true after updating every uid in the batch, so each batch is handled
        // as one transaction.
        database.getMainDatabase().runInTransaction(() -> {
            Timber.d("removeUnusedEntriesInTransaction#run");
            for (String uid : uids) {
                entryStorage.updateIsActiveByUid(uid, false);
            }
            Timber.d("removeUnusedEntriesInTransaction#done");
            return true;
        });
    }

    private DefinitionModel createOrUpdateDefinition(Definition def) {
        // An existing model is reused, so fields not assigned below, such as syncProfileUid, keep
        // their stored values.
        DefinitionModel definition = this.definitionStorage.getByUid(def.getUid());
        if (definition == null) {
            definition = new DefinitionModel();
        }
        definition.name = def.getName();
        definition.id = def.getId();
        definition.uid = def.getUid();
        definition.projectUid = def.getProject_uid();
        definition.titlePropertyUid = def.getOffline_title_property_uid();
        // Comparing with Boolean.TRUE makes a null flag from the server count as false.
        definition.isMapEnabled = def.is_offline_map_enabled() == Boolean.TRUE;
        definition.isOfflineEditEnabled = def.is_offline_edit_enabled() == Boolean.TRUE;
        definition.isDashboardEnabled = def.is_dashboard_enabled() == Boolean.TRUE;
        definition.titlePattern = def.getOffline_titles_layout_1();
        definition.subtitlePattern = def.getOffline_titles_layout_2();
        // ord is taken from the server id, so definitions are ordered by id.
        definition.ord = def.getId();
        // A sync profile makes sense only with offline edit, so it is dropped whenever offline
        // edit is disabled.
        if (!definition.isOfflineEditEnabled) {
            definition.syncProfileUid = null;
        }
        return definition;
    }

    /**
     * Deletes every stored definition whose uid is not in the list of uids processed in this run.
     */
    private void removeOldDefinitions(List<String> definitionUids) {
        List<DefinitionModel> allLocalDefinitions = definitionStorage.getAll();
        for (DefinitionModel localDef : allLocalDefinitions) {
            if (!definitionUids.contains(localDef.uid)) {
                definitionStorage.delete(localDef.uid);
            }
        }
    }

    private void processDefinitionProperty(Definition def, DefinitionModel definition, Property networkProperty, List<String> propertyUids) throws Exception {
        Timber.d("Processing property for %s (%s), property %s (%s)",
                definition.name, definition.uid,
                networkProperty.getName(), networkProperty.getUid()
        );

        // The uid is recorded before the property is saved; in Everything mode this list decides
        // which properties stay enabled.
        propertyUids.add(networkProperty.getUid());

        syncProgressHelper.onCreateDefinitionProperty(def);

        PropertyModel property = createPropertyModel(definition, networkProperty);
        // Choices are processed before the save, so any changes this makes to the model are
        // persisted with it.
        this.propertyChoicesDownloader.processChoicesForProperty(networkProperty, property);
        this.propertyStorage.save(property);
    }

    private PropertyModel createPropertyModel(DefinitionModel definition, Property networkProperty) {
        // Unlike definitions, properties are rebuilt from scratch on every sync, with required
        // always false and isActive always true.
        PropertyModel property = new PropertyModel();

        property.id = networkProperty.getId();
        property.uid = networkProperty.getUid();
        property.ord = networkProperty.getOrd();

        // map the server property type to the local property type
        switch (networkProperty.getType()) {
            case 1:
                property.type = 2;
                break;
            case 2:
                property.type = 3;
                break;
            case 4:
                property.type = 4;
                break;
            case 5:
                property.type = 5;
                break;
            default:
                // Server types other than 1, 2, 4 and 5 (for example 3) fall back to local type 1;
                // type 1 becomes 2, type 2 becomes 3, and 4 and 5 keep their values.
                property.type = 1;
                break;
        }

        property.isAutocomplete = networkProperty.is_autocomplete();
        property.isVisibleForContractor = networkProperty.getContractor_visible();
        property.autocompleteAfterChars = networkProperty.getAutocomplete_after_chars();
        property.required = false;
        property.name = networkProperty.getName();
        property.definitionUid = definition.uid;
        property.isActive = true;

        return property;
    }
}
