/*
 * Single-method predicate that decides whether an item of type T is accepted.
 */
package ch.renlevio.jo.device.legacy.helpers;

public interface Filter<T> {
    boolean accept(T item);
}
