/*
 * Marks media as unchanged, added, modified or deleted.
 */
package ch.renlevio.jo.app.entry

sealed class MediaModificationState {
    object None : MediaModificationState()
    object Added : MediaModificationState()
    object Modified : MediaModificationState()
    object Deleted : MediaModificationState()
}
