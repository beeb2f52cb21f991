/*
 * Marks a field value as unchanged or changed, keeping the earlier text.
 */
package ch.renlevio.jo.app.field

sealed class ChangeState {
    object NotChanged : ChangeState()
    data class Changed(val oldValue: String) : ChangeState()
}
