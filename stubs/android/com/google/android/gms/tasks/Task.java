// Replacement for Play services tasks (com.google.android.gms.tasks), with the members the app's barcode scanning uses:
// a task that is already complete, with a result or an exception.
package com.google.android.gms.tasks;

public final class Task<TResult> {
    final TResult result;
    final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }
}
