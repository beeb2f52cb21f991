/*
 * Arrow directions of a plan marker; MarkerTypeToRotation maps each one to a drawing angle.
 */
package ch.renlevio.jo.app.plan

enum class MarkerType {
    RightArrow,
    LeftArrow,
    UpArrow,
    DownArrow
}
