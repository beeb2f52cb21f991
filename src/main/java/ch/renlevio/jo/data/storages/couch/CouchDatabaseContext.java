/*
 * Declares what CouchDatabase needs from its environment: a Couchbase Lite context, error
 * reporting, locale, media files for the current user and host, a content resolver and string
 * lookup.
 */
package ch.renlevio.jo.data.storages.couch;

import android.content.ContentResolver;

import ch.renlevio.jo.device.legacy.helpers.StringResolver;

import com.couchbase.lite.Context;

import java.io.File;
import java.util.Locale;

public interface CouchDatabaseContext extends StringResolver {

    Context getCouchbaseContext();

    void handleException(final Throwable th, final String className,
                         final String message);

    Locale getCurrentLocale();

    /**
     * CouchDatabase.setUserAndHost calls this before switching databases.
     */
    void updateUsernameAndHost(final String user, final String host);

    File getCurrentMediaFileForName(final String name);

    boolean hasSameRoot(final File storageA, final File storageB);

    ContentResolver getContentResolver();
}
