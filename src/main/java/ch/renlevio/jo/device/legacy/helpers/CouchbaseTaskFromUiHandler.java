/*
 * Runs one background job at a time for a weakly held callback: the callback prepares the
 * parameters, does the work on an AsyncTask thread and receives the result array on the main
 * thread. If the callback has been collected, the task is not started, or its work and result
 * delivery are skipped.
 */
package ch.renlevio.jo.device.legacy.helpers;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class CouchbaseTaskFromUiHandler<T> {

	private AsyncTask asyncTask;

	private final String tagName;

	public interface CouchbaseTaskFromUiCallback<P> {
		P[] cbTaskHandlerPrepareParameter();
		Object[] cbTaskHandlerDoCouchbaseTasksInBackground(P... objects);
		void cbTaskHandlerHandleResults(Object... results);
	}

	private final WeakReference<CouchbaseTaskFromUiCallback<T>> weakCallback;

	public CouchbaseTaskFromUiHandler(CouchbaseTaskFromUiCallback<T> callback) {
		this.weakCallback = new WeakReference<CouchbaseTaskFromUiCallback<T>>(callback);
		if (callback != null) {
			this.tagName = callback.getClass().getSimpleName();
		} else {
			this.tagName = "null";
		}
	}

	public void execute() {
		this.execute(false);
	}

	/**
	 * A new task is created only when none exists or the previous one has finished, so calls while
	 * a task is pending or running do nothing.
	 */
	public void execute(boolean force) {
		if (this.asyncTask == null || this.asyncTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
			this.asyncTask = new AsyncTask<T, Void, Object[]>() {
				@Override
				protected void onPreExecute() {

				}

				@Override
				protected Object[] doInBackground(T... objects) {
					// The worker thread takes the callback's class name followed by "-task-".
					Thread.currentThread().setName(tagName + "-task-");
					CouchbaseTaskFromUiCallback<T> callback = weakCallback.get();
					if (callback != null) {
						return callback.cbTaskHandlerDoCouchbaseTasksInBackground(objects);
					} else {
						return null;
					}
				}

				@Override
				protected void onPostExecute(Object[] objects) {
					super.onPostExecute(objects);
					CouchbaseTaskFromUiCallback<T> callback = weakCallback.get();
					if (callback != null) {
						callback.cbTaskHandlerHandleResults(objects);
					}
				}
			};

			CouchbaseTaskFromUiCallback<T> callback = this.weakCallback.get();
			if (callback != null) {
				this.asyncTask.execute(callback.cbTaskHandlerPrepareParameter());
			}
		}
	}

	public boolean isFinished() {
		return (this.asyncTask == null) ||
			this.asyncTask.getStatus().equals(AsyncTask.Status.FINISHED);
	}
}
