/*
 * Runs one journal sync and returns whether it succeeded. It loads journal data, using the
 * contractor variant when a contractor token exists, and updates projects and contact visibility.
 * Unless journal data only is requested it also fetches masterplans. It then updates definitions
 * and reply rules, cleans and compacts storage, and reports each step to the progress helper. Any
 * exception stops the remaining steps, is reported and kept in the exception field; onFinished is
 * called either way.
 */
package ch.renlevio.jo.device.legacy.sync.download;

import ch.renlevio.jo.app.contact.preference.ContactPreferencesUpdater;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.sync.DownloadMode;
import ch.renlevio.jo.device.network.api.RenlevioJournalApi;
import ch.renlevio.jo.device.network.data.Definition;
import ch.renlevio.jo.device.network.data.JournalData;
import ch.renlevio.jo.device.network.data.JournalDataOptions;
import ch.renlevio.jo.device.network.data.Project;
import ch.renlevio.jo.device.sync.masterplan.MasterplanDownloader;
import ch.renlevio.jo.device.sync.masterplan.MasterplanFileCleaner;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import timber.log.Timber;

public class JournalDataDownloader {
    private final CouchDatabase couchDatabase;
    /**
     * Sent in the journal data request options and handed on to the definition update.
     */
    private final int markerSize;
    /**
     * A non-null token switches every step to contractor mode.
     */
    private final String contractorAccessToken;
    private final ProjectsUpdater projectsUpdater;
    private final ContactPreferencesUpdater contactPreferencesUpdater;
    private final DefinitionUpdater definitionUpdater;
    private final DefinitionDownloaderProgressHelper downloadProgressHelper;
    private final ReplyRuleUpdater replyRuleUpdater;
    private final MasterplanDownloader masterplanDownloader;
    private final MasterplanFileCleaner masterplanFileCleaner;
    private final RenlevioJournalApi renlevioJournalApi;
    private final ErrorReporter errorReporter;
    /**
     * Holds the exception from the last failed download; downloadData never resets it, so a later
     * success leaves it in place.
     */
    public Exception exception;

    public JournalDataDownloader(int markerSize,
                                 String contractorAccessToken,
                                 CouchDatabase couchDatabase,
                                 DefinitionDownloaderProgressHelper downloadProgressHelper,
                                 ProjectsUpdater projectsUpdater,
                                 ContactPreferencesUpdater contactPreferencesUpdater,
                                 DefinitionUpdater definitionUpdater,
                                 ReplyRuleUpdater replyRuleUpdater,
                                 MasterplanDownloader masterplanDownloader,
                                 MasterplanFileCleaner masterplanFileCleaner,
                                 RenlevioJournalApi renlevioJournalApi,
                                 ErrorReporter errorReporter) {
        this.couchDatabase = couchDatabase;
        this.markerSize = markerSize;
        this.contractorAccessToken = contractorAccessToken;
        this.projectsUpdater = projectsUpdater;
        this.contactPreferencesUpdater = contactPreferencesUpdater;
        this.definitionUpdater = definitionUpdater;
        this.downloadProgressHelper = downloadProgressHelper;
        this.replyRuleUpdater = replyRuleUpdater;
        this.masterplanDownloader = masterplanDownloader;
        this.masterplanFileCleaner = masterplanFileCleaner;
        this.renlevioJournalApi = renlevioJournalApi;
        this.errorReporter = errorReporter;
    }

    /**
     * @param mode Controls whether masterplans are downloaded and whether cleanup is done.
     * @return true if download was successful
     */
    public boolean downloadData(DownloadMode mode) {
        Timber.i("downloadData, mode: %s", mode);
        boolean success = false;

        try {
            downloadProgressHelper.onStarted();
            JournalData data = loadJournalData();
            // The step counter is sized from the loaded project and definition counts before any
            // step reports progress.
            initializeProgressStepCounter(mode, data);

            // The returned project uids limit which masterplans are downloaded.
            List<String> projectUids = projectsUpdater.addOrUpdateProjects(data.getProjects());
            contactPreferencesUpdater.updateContactDirectoryVisibility(data.getProjects(), isContractor());

            // Masterplans are skipped only in OnlyJournalData mode; every other mode downloads
            // them.
            if (mode != DownloadMode.OnlyJournalData) {
                masterplanDownloader.downloadAndUpdateMasterplans(projectUids);
            }
            
            definitionUpdater.addOrUpdateDefinitions(mode, markerSize, isContractor(), data.getDefinitions());
            // Reply rules are optional in the response; when they are absent, stored rules are
            // left untouched.
            if (data.getRules() != null) {
                replyRuleUpdater.addOrUpdateReplyRules(data.getRules());
            }
            doCleaningsAndOptimizations(mode);
            // Set only after every step, cleanup included, has finished without throwing.
            success = true;
        } catch (Exception e) {
            handleDownloadException(e, mode);
        } finally {
            downloadProgressHelper.onFinished();
        }
        Timber.i("download finished, success: %s", success);

        return success;
    }

    private JournalData loadJournalData() {
        JournalData data;
        JournalDataOptions options = new JournalDataOptions(markerSize, false, true);
        if (isContractor()) {
            data = renlevioJournalApi.getContractorJournalData(options);
        } else {
            data = renlevioJournalApi.getJournalData(options);
        }
        // A null response throws here and is caught and reported by downloadData.
        return Objects.requireNonNull(data);
    }

    private void initializeProgressStepCounter(DownloadMode mode, @Nullable JournalData data) {
        if (data != null) {
            // Both lists must be present; a missing one throws and fails the download.
            List<Project> projectList = Objects.requireNonNull(data.getProjects());
            int projects = projectList.size();
            List<Definition> definitions = Objects.requireNonNull(data.getDefinitions());
            downloadProgressHelper.initializeStepCounter(projects, definitions, mode);
        }
    }

    private boolean isContractor() {
        return contractorAccessToken != null;
    }

    private void doCleaningsAndOptimizations(DownloadMode mode) {
        // Unused documents and old masterplan file versions are removed only in Everything and
        // JournalDataWithCleaning modes.
        if (isCleaningRequired(mode)) {
            downloadProgressHelper.onEntriesCleaned();
            couchDatabase.deleteUnusedDocuments();
            masterplanFileCleaner.cleanOldVersions();
        }

        // Compaction is checked in every mode, including modes without cleaning.
        downloadProgressHelper.onOptimizeDatabaseAccess();
        couchDatabase.compactDatabaseIfNeeded();

        // Reindexing work runs only in the cleaning modes, after compaction.
        if (isCleaningRequired(mode)) {
            downloadProgressHelper.onOptimizeDatabaseAccess();
            couchDatabase.doLittleWorkForReindexing();
        }
    }

    private boolean isCleaningRequired(DownloadMode mode) {
        return mode == DownloadMode.Everything || mode == DownloadMode.JournalDataWithCleaning;
    }

    private void handleDownloadException(Exception e, DownloadMode mode) {
        // The mode goes into the report so failures can be told apart by download mode.
        errorReporter.reportError(
                e,
                getClass().getName(),
                "exception caught in downloadData with quickSync: " + mode);
        exception = e;
    }
}
