/*
 * Mutable flags returned by a pin merge; each defaults to false, which means the entry is neither
 * changed nor saved.
 */
package ch.renlevio.jo.device.sync.masterplan

data class PinMergeResult(
    var isConflict: Boolean = false,
    var isEntryModified: Boolean = false,
    var doesEntryHavePins: Boolean = false,
    var saveEntry: Boolean = false
)
