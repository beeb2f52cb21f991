/*
 * Bundles one attachment's media with per-row display flags, its modification state and the swipe
 * action the row offers.
 */
package ch.renlevio.jo.app.entry.attachments

import ch.renlevio.jo.app.entry.MediaModificationState
import ch.renlevio.jo.data.models.MediaModel

data class AttachmentListItem(val media: MediaModel, val isPlaying: Boolean, val isChecked: Boolean, val isValid: Boolean, val modificationState: MediaModificationState, val swipeAction: AttachmentItemSwipeAction)
