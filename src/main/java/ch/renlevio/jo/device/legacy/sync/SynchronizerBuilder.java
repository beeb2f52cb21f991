/*
 * Collects the settings for a DefinitionAndUploadSynchronizer and builds one from them. Each
 * setter stores its value and returns the same builder so calls can be chained.
 * createDefinitionAndUploadSynchronizer first validates the fields, then constructs the
 * synchronizer and copies the fields onto it. Before that call, a host (via setHost or
 * setHostUrl), an Android context, a username and either a password or a contractor access token
 * must be set. Unset options keep their defaults: all entries selected, no entry upload, and
 * download mode Everything. The builder is not reset after building, so calling create again
 * yields a further synchronizer with the same settings.
 */
package ch.renlevio.jo.device.legacy.sync;

import android.content.Context;

import ch.renlevio.jo.data.models.HostModel;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporterImpl;
import ch.renlevio.jo.device.legacy.sync.download.MultipartUtilityFactoryImpl;
import ch.renlevio.jo.device.legacy.sync.upload.EntryUploadSelection;
import ch.renlevio.jo.device.legacy.sync.upload.UploadMediaProgressListenerFactoryImpl;
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.sync.OnSynchronizerListener;
import ch.renlevio.jo.feature.FeatureToggle;

public class SynchronizerBuilder {

    private String username;
    private String password;
    private String contractorAccessToken;
    /**
     * Defaults apply when the matching setter is never called, and they are always forwarded to
     * the synchronizer.
     */
    private EntryUploadSelection entryUploadSelection = EntryUploadSelection.All;
    private boolean uploadEntries = false;
    private DownloadMode downloadMode = DownloadMode.Everything;
    private HostModel host;
    private Context context;

    private String uploadDefinitionUid;
    private RenlevioContext renlevioContext;
    private OnSynchronizerListener onSynchronizerListener;
    private RenlevioApiProvider renlevioApiProvider;
    private RenlevioJournalApiProvider renlevioJournalApiProvider;
    private MobileApiProvider mobileApiProvider;
    private FeatureToggle featureToggle;

    /**
     * The constructor is private, so instances come only from getNewInstance; renlevioContext is
     * not checked and is passed to the synchronizer as is.
     */
    private SynchronizerBuilder(RenlevioContext renlevioContext) {
        this.renlevioContext = renlevioContext;
    }

    public static SynchronizerBuilder getNewInstance(RenlevioContext renlevioContext) {
        return new SynchronizerBuilder(renlevioContext);
    }

    public SynchronizerBuilder setOnSynchronizerListener(OnSynchronizerListener onSynchronizerListener) {
        this.onSynchronizerListener = onSynchronizerListener;
        return this;
    }

    public SynchronizerBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public SynchronizerBuilder setContractorAccessToken(String contractorAccessToken) {
        // An empty token is ignored and any earlier value stays, so an empty token alone does not
        // satisfy validateUserCredentials. A null argument is not equal to "" and does overwrite
        // the field.
        if (!"".equals(contractorAccessToken)) {
            this.contractorAccessToken = contractorAccessToken;
        }
        return this;
    }

    public SynchronizerBuilder setEntryUploadSelection(EntryUploadSelection entryUploadSelection) {
        this.entryUploadSelection = entryUploadSelection;
        return this;
    }

    public SynchronizerBuilder setUploadEntries(boolean uploadEntries) {
        this.uploadEntries = uploadEntries;
        return this;
    }

    public SynchronizerBuilder setDownloadMode(DownloadMode downloadMode) {
        this.downloadMode = downloadMode;
        return this;
    }

    public SynchronizerBuilder setUploadDefinitionUid(String uploadDefinitionUid) {
        this.uploadDefinitionUid = uploadDefinitionUid;
        return this;
    }

    public SynchronizerBuilder setUsername(String username) {
        this.username = username;
        return this;
    }

    public SynchronizerBuilder setHost(HostModel host) {
        this.host = host;
        return this;
    }

    public SynchronizerBuilder setHostUrl(String url) {
        // The same URL is used for both HostModel constructor arguments; this replaces any host
        // set earlier, so whichever of setHost and setHostUrl runs last wins.
        this.host = new HostModel(url, url);
        return this;
    }

    public SynchronizerBuilder setAndroidContext(Context context) {
        this.context = context;
        return this;
    }

    public SynchronizerBuilder setRenlevioApiProvider(RenlevioApiProvider renlevioApiProvider) {
        this.renlevioApiProvider = renlevioApiProvider;
        return this;
    }

    public SynchronizerBuilder setRenlevioJournalApiProvider(RenlevioJournalApiProvider renlevioJournalApiProvider) {
        this.renlevioJournalApiProvider = renlevioJournalApiProvider;
        return this;
    }

    public SynchronizerBuilder setMobileApiProvider(MobileApiProvider mobileApiProvider) {
        this.mobileApiProvider = mobileApiProvider;
        return this;
    }

    public SynchronizerBuilder setFeatureToggle(FeatureToggle featureToggle) {
        this.featureToggle = featureToggle;
        return this;
    }

    public DefinitionAndUploadSynchronizer createDefinitionAndUploadSynchronizer() {
        // The checks run in this order and the first missing value throws
        // IllegalArgumentException, so nothing is constructed for an incomplete builder.
        validateBasics();
        validateUserCredentials();

        // A fresh multipart factory, progress listener factory and error reporter are created for
        // every synchronizer built here; featureToggle is passed even if it was never set.
        DefinitionAndUploadSynchronizer sync = new DefinitionAndUploadSynchronizer(
                featureToggle, renlevioContext, context, host,
                new MultipartUtilityFactoryImpl(), new UploadMediaProgressListenerFactoryImpl(),
                new ErrorReporterImpl()
        );

        sync.setUsername(username);
        sync.setPassword(password);
        sync.setContractorAccessToken(contractorAccessToken);

        // The upload definition uid and the listener are forwarded only when set, so the
        // synchronizer's own values are left untouched otherwise.
        if (uploadDefinitionUid != null)
            sync.setUploadDefinitionUid(uploadDefinitionUid);

        if (onSynchronizerListener != null)
            sync.setOnSynchronizerListener(onSynchronizerListener);

        sync.setEntryUploadSelection(entryUploadSelection);
        sync.setUploadEntries(uploadEntries);
        sync.setDownloadMode(downloadMode);

        // The API providers are forwarded without checks and may be null if their setters were
        // never called.
        sync.setRenlevioApiProvider(renlevioApiProvider);
        sync.setRenlevioJournalApiProvider(renlevioJournalApiProvider);
        sync.setMobileApiProvider(mobileApiProvider);

        return sync;
    }

    private void validateBasics() {
        if (host == null)
            throw new IllegalArgumentException("host not set");

        if (this.context == null)
            throw new IllegalArgumentException("context not set");
    }

    private void validateUserCredentials() {
        if (this.username == null)
            throw new IllegalArgumentException("username not set");

        // Either credential is enough; when both are set, both are forwarded and the synchronizer
        // receives the password and the token.
        if (this.password == null && this.contractorAccessToken == null)
            throw new IllegalArgumentException("password or contractor access token not set");
    }
}
