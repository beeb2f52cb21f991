package ch.renlevio.jo.device.legacy.helpers;

/**
 * Marks classes dealing with the sync state of entries.
 * The values are used inline: 1 = new (created offline), 2 = unmodified, 3 = modified.
 */
public interface SyncState {
}
