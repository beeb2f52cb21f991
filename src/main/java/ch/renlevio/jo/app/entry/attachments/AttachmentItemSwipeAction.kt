/*
 * Lists the swipe outcomes an attachment row can carry: delete, revert or none.
 */
package ch.renlevio.jo.app.entry.attachments

enum class AttachmentItemSwipeAction {
    Delete,
    Revert,
    None
}
