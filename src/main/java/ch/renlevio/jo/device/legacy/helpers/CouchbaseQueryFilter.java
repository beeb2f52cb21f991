/*
 * Adds to Filter a conversion of each object of type T into an X.
 */
package ch.renlevio.jo.device.legacy.helpers;

public interface CouchbaseQueryFilter<T, X> extends Filter<T> {
	X convert(T obj);
}
