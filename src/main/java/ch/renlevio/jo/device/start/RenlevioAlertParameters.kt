/*
 * Values for a server-info alert; positiveAction, urlName and link may be null.
 */
package ch.renlevio.jo.device.start

data class RenlevioAlertParameters(
    val title: String,
    val message: String,
    val negativeAction: () -> Unit,
    val positiveAction: (() -> Unit)?,
    val urlName: String?,
    val link: String?
)
