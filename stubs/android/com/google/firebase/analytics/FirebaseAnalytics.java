// Stand-in for Firebase Analytics, a reporting service with nothing to do here: it writes each event to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import timber.log.Timber;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        Timber.i("Analytics event %s %s", name, params);
    }
}
