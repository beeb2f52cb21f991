/*
 * Outcome values for an entry's due date compared with today.
 */
package ch.renlevio.jo.device.entries

enum class EntryDueStatus {
    Unset,
    DueToday,
    OverDue,
}
