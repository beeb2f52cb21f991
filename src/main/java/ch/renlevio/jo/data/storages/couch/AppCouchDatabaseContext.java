/*
 * Adapts an Android Context to the CouchDatabaseContext interface that CouchDatabase depends on.
 * It wraps the context for Couchbase Lite, forwards errors to ErrorHandlingUtils, and reads
 * locale, content resolver and strings from it. Media file lookups go through an IOStorage that is
 * built on first use from the current username and host. That IOStorage is discarded whenever
 * updateUsernameAndHost changes them, so the next lookup resolves against the new account.
 */
package ch.renlevio.jo.data.storages.couch;

import android.content.ContentResolver;
import android.content.Context;

import ch.renlevio.jo.data.storages.IOStorage;
import ch.renlevio.jo.device.legacy.helpers.ErrorHandlingUtils;

import com.couchbase.lite.android.AndroidContext;

import java.io.File;
import java.util.Locale;

public class AppCouchDatabaseContext implements CouchDatabaseContext {

    private String defaultHostUrl;
    private final Context androidContext;

    private String username;
    private String hostUrl;
    private IOStorage ioStorage;


    public AppCouchDatabaseContext(final Context androidContext,
                                   final String defaultHostUrl) {
        this.androidContext = androidContext;
        this.defaultHostUrl = defaultHostUrl;
    }

    @Override
    public com.couchbase.lite.Context getCouchbaseContext() {
        // A new wrapper is made on each call; CouchDatabase asks for it once, when its constructor
        // builds the Manager.
        return new AndroidContext(androidContext);
    }

    @Override
    public void handleException(final Throwable th, final String className,
                                final String message) {
        ErrorHandlingUtils.reportError(th, className, message);
    }

    @Override
    public Locale getCurrentLocale() {
        return androidContext.getResources().getConfiguration().locale;
    }

    @Override
    public void updateUsernameAndHost(final String username,
                                      final String hostUrl) {
        this.username = username;
        this.hostUrl = hostUrl;
        // Dropping the cached IOStorage is what makes the next getCurrentMediaFileForName build
        // one for the new user and host; without it, files would keep resolving with the old
        // values.
        ioStorage = null;
    }

    @Override
    public File getCurrentMediaFileForName(final String name) {
        // ioStorage is created lazily for the current user and host
        if (ioStorage == null) {
            ioStorage = IOStorage.create(androidContext, username, hostUrl,
                    defaultHostUrl);
        }
        return ioStorage.getCurrentMediaFileForName(name);
    }

    @Override
    public boolean hasSameRoot(final File storageA, final File storageB) {
        // Delegates to the static IOStorage helper, so it does not need or create the cached
        // per-user IOStorage.
        return IOStorage.hasSameRoot(androidContext, storageA, storageB);
    }

    @Override
    public ContentResolver getContentResolver() {
        return androidContext.getContentResolver();
    }

    @Override
    public String resolveString(final int stringId) {
        return androidContext.getString(stringId);
    }
}
