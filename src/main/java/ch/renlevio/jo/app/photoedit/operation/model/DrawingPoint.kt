/*
 * A single x and y position, one entry in a drawing stroke's point list.
 */
package ch.renlevio.jo.app.photoedit.operation.model

data class DrawingPoint (
    val x: Float,
    val y: Float
)
