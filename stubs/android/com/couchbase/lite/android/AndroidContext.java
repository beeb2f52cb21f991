// Stand-in for couchbase-lite-android 1.4.1's AndroidContext: the Couchbase Lite context of an Android app, whose storage engine here is AndroidSQLiteStorageEngine over sqlite-jdbc instead of CBL's native SQLite.
package com.couchbase.lite.android;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.couchbase.lite.Context;
import com.couchbase.lite.Manager;
import com.couchbase.lite.NetworkReachabilityManager;
import com.couchbase.lite.storage.SQLiteStorageEngineFactory;

import java.io.File;

public class AndroidContext implements Context {

    private final android.content.Context wrappedContext;
    private NetworkReachabilityManager networkReachabilityManager;

    public AndroidContext(android.content.Context wrappedContext) {
        this.wrappedContext = wrappedContext.getApplicationContext() != null
                ? wrappedContext.getApplicationContext() : wrappedContext;
    }

    @Override
    public File getFilesDir() {
        return wrappedContext.getFilesDir();
    }

    @Override
    public File getTempDir() {
        return wrappedContext.getCacheDir();
    }

    @Override
    public void setNetworkReachabilityManager(NetworkReachabilityManager networkReachabilityManager) {
        this.networkReachabilityManager = networkReachabilityManager;
    }

    @Override
    public synchronized NetworkReachabilityManager getNetworkReachabilityManager() {
        if (networkReachabilityManager == null) {
            // Only replication listens for network changes; the app replicates nothing, so there is nothing to listen to.
            networkReachabilityManager = new NetworkReachabilityManager() {
                @Override
                public void startListening() {
                }

                @Override
                public void stopListening() {
                }

                @Override
                public boolean isOnline() {
                    // Unlike the network manager of CBL's Android context, which follows
                    // connectivity broadcasts, this one never calls a listener; isOnline asks
                    // ConnectivityManager afresh on each call and is false when that service is
                    // missing.
                    ConnectivityManager cm = (ConnectivityManager) wrappedContext
                            .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                    return info != null && info.isConnected();
                }
            };
        }
        return networkReachabilityManager;
    }

    @Override
    public SQLiteStorageEngineFactory getSQLiteStorageEngineFactory() {
        return AndroidSQLiteStorageEngine::new;
    }

    @Override
    public String getUserAgent() {
        return Manager.getUserAgent();
    }
}
