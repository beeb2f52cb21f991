/*
 * A closed set of drawing tools, each a stateless singleton object.
 */
package ch.renlevio.jo.app.photoedit.operation.model

sealed class DrawingTool {
    object Pencil : DrawingTool()
    object Brush : DrawingTool()
}
