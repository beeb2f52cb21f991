/*
 * Runs live queries for a UI callback that is held only weakly, so the handler never keeps the
 * callback alive. execute builds the queries on a background AsyncTask from the callback's
 * prepared parameter, then on the main thread attaches this handler as listener, starts each query
 * and clears the stopped flag. stop cancels any pending task, detaches and stops the queries and
 * drops the array. Query changes are passed on with the index of the source query in the array.
 */
package ch.renlevio.jo.device.legacy.helpers;

import android.os.AsyncTask;

import com.couchbase.lite.LiveQuery;

import java.lang.ref.WeakReference;

public class CouchbaseFromUiHandler<T> implements LiveQuery.ChangeListener {

	private LiveQuery[] liveQueries;
	/**
	 * True while no queries are running; execute acts only in this state, and onPostExecute
	 * installs queries only in it.
	 */
	private boolean stopped = true;
	private AsyncTask<?, ?, ?> pendingTask;

	private final String tagName;

	public interface CouchbaseFromUiCallback<P> {
		P cbHandlerPrepareParameter();

		LiveQuery[] cbHandlerPopulateLiveQueries(Object... objects);

		void cbHandlerStartLiveQuery(int index, LiveQuery liveQuery);

		void cbHandlerChangeEvent(int index, LiveQuery.ChangeEvent event);

		void cbHandlerStopLiveQuery(int index, LiveQuery liveQuery);
	}

	private final WeakReference<CouchbaseFromUiCallback<T>> weakCallback;

	public CouchbaseFromUiHandler(CouchbaseFromUiCallback<T> callback) {
		this.weakCallback = new WeakReference<CouchbaseFromUiCallback<T>>(callback);
		if (callback != null) {
			this.tagName = callback.getClass().getSimpleName();
		} else {
			this.tagName = "null";
		}
	}

	/**
	 * Cancelling without interrupting lets a running background step finish, but its onPostExecute
	 * is then skipped, so a stop before completion keeps the queries from being installed.
	 */
	public void stop() {
		CouchbaseFromUiCallback<T> callback = this.weakCallback.get();
		this.stopped = true;
		if (this.pendingTask != null) {
			this.pendingTask.cancel(false);
			this.pendingTask = null;
		}
		if (this.liveQueries != null) {
			int index = 0;
			for (LiveQuery liveQuery : this.liveQueries) {
				liveQuery.removeChangeListener(this);
				if (callback != null) {
					callback.cbHandlerStopLiveQuery(index++, liveQuery);
				}
				liveQuery.stop();
			}
			this.liveQueries = null;
		}
	}

	public void execute() {
		if (this.stopped) {
			// Get liveQueries
			AsyncTask<T, Void, LiveQuery[]> task = new AsyncTask<T, Void, LiveQuery[]>() {
				@Override
				protected void onPreExecute() {

				}

				@Override
				protected LiveQuery[] doInBackground(T... objects) {
					CouchbaseFromUiCallback<T> callback = weakCallback.get();
					if (callback != null) {
						return callback.cbHandlerPopulateLiveQueries(objects);
					} else {
						return null;
					}
				}

				@Override
				protected void onPostExecute(LiveQuery[] liveQueries) {
					super.onPostExecute(liveQueries);
					if (stopped && (liveQueries != null)) {
						CouchbaseFromUiCallback<T> callback = weakCallback.get();
						CouchbaseFromUiHandler.this.liveQueries = liveQueries;

						int index = 0;
						for (LiveQuery liveQuery : liveQueries) {
							liveQuery.addChangeListener(CouchbaseFromUiHandler.this);
							if (callback != null) {
								callback.cbHandlerStartLiveQuery(index++, liveQuery);
							}
							liveQuery.start();
						}

						stopped = false;
					}
				}
			};

			CouchbaseFromUiCallback<T> callback = this.weakCallback.get();
			if (callback != null) {
				this.pendingTask = task;
				task.execute(callback.cbHandlerPrepareParameter());
			}
		}
	}

	/**
	 * Finds the event's source in the array by identity and reports its position; events after
	 * stop, or after the callback has been collected, are dropped.
	 */
	@Override
	public void changed(LiveQuery.ChangeEvent event) {
		CouchbaseFromUiCallback<T> callback = this.weakCallback.get();
		if (callback != null && this.liveQueries != null) {
			int index = 0;
			for (LiveQuery liveQuery : this.liveQueries) {
				if (liveQuery == event.getSource()) {
					callback.cbHandlerChangeEvent(index, event);
					break;
				}
				index++;
			}
		}
	}
}
