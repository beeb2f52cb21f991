/*
 * Last sync activity for an entry: none, or an upload or download with its date.
 */
package ch.renlevio.jo.app.entry.data

import java.util.Date

sealed class LastEntryUpdate {
    /**
     * Abstract, so a date can come only from Upload or Download.
     */
    abstract class Some(val date: Date) : LastEntryUpdate()
    object None : LastEntryUpdate()
    class Upload(date: Date) : Some(date)
    class Download(date: Date) : Some(date)
}
