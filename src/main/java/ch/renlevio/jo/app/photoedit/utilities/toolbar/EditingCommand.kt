/*
 * Commands that tell the editor to stop editing, start cropping, or draw with a given tool and
 * color.
 */
package ch.renlevio.jo.app.photoedit.utilities.toolbar

import ch.renlevio.jo.app.photoedit.operation.model.DrawingTool

sealed class EditingCommand {
    object DisableEditingCommand: EditingCommand()
    object EnableCroppingCommand: EditingCommand()

    data class EnableDrawingCommand(
        val drawingTool: DrawingTool,
        val color: Int
    ): EditingCommand()
}
