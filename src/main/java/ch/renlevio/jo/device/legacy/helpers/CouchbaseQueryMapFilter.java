/*
 * Extends the converting filter with a key of type Z taken from each object.
 */
package ch.renlevio.jo.device.legacy.helpers;

public interface CouchbaseQueryMapFilter<T, X, Z>extends CouchbaseQueryFilter<T, X> {
	Z getKey(T object);
}
