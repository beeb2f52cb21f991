// Stand-in for Firebase Crashlytics, a reporting service with nothing to do here: it writes what it is given to the log.
package com.google.firebase.crashlytics;

import androidx.annotation.NonNull;

import timber.log.Timber;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(@NonNull String message) {
        Timber.i("Crashlytics log: %s", message);
    }

    public void recordException(@NonNull Throwable throwable) {
        Timber.w(throwable, "Crashlytics recorded an exception");
    }

    public void setCustomKey(@NonNull String key, @NonNull String value) {
        Timber.i("Crashlytics key %s = %s", key, value);
    }
}
