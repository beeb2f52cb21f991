/*
 * Models the photo-edit toolbar as an immutable state machine in which each subclass is one mode
 * and each interaction method returns a new state instead of changing the current one. Pressing
 * the control of the active mode returns NoModeState, and pressing another control switches to
 * that mode. Every transition carries the selected drawing tool forward unless it sets one, and
 * every color interaction stores the passed color. The drawing tool changes only when pencil or
 * brush is pressed while already in DrawingModeState.
 */
package ch.renlevio.jo.app.photoedit.utilities.toolbar

import ch.renlevio.jo.app.photoedit.operation.model.DrawingTool

/**
 * Holds the tool and color shared by all modes, and each subclass narrows the return types of the
 * overrides to the concrete state it produces.
 */
sealed class ToolbarState(
    val selectedDrawingTool: DrawingTool,
    val selectedColor: Int
) {
    abstract fun getNewToolbarStateForPencilInteraction(): ToolbarState

    abstract fun getNewToolbarStateForBrushInteraction(): ToolbarState

    abstract fun getNewToolbarStateForCropInteraction(): ToolbarState

    abstract fun getNewToolbarStateForColorInteraction(color: Int): ToolbarState

    class NoModeState(
        selectedDrawingTool: DrawingTool,
        selectedColor: Int
    ) : ToolbarState(
        selectedDrawingTool,
        selectedColor
    ) {
        /**
         * Pencil and brush both enter drawing mode with the current tool unchanged, so the tool
         * itself is chosen only by a second press inside DrawingModeState.
         */
        override fun getNewToolbarStateForPencilInteraction(): DrawingModeState {
            return DrawingModeState(selectedDrawingTool, selectedColor)
        }

        override fun getNewToolbarStateForBrushInteraction(): DrawingModeState {
            return DrawingModeState(selectedDrawingTool, selectedColor)
        }

        override fun getNewToolbarStateForCropInteraction(): CroppingModeState {
            return CroppingModeState(selectedDrawingTool, selectedColor)
        }

        override fun getNewToolbarStateForColorInteraction(color: Int): ColorModeState {
            return ColorModeState(selectedDrawingTool, color)
        }

    }

    class DrawingModeState(
        selectedDrawingTool: DrawingTool,
        selectedColor: Int
    ) : ToolbarState(
        selectedDrawingTool,
        selectedColor
    ) {
        /**
         * A pencil press in drawing mode selects Pencil and leaves the mode, e.g.
         * DrawingModeState(Brush, c) becomes NoModeState(Pencil, c).
         */
        override fun getNewToolbarStateForPencilInteraction(): NoModeState {
            return NoModeState(DrawingTool.Pencil, selectedColor)
        }

        override fun getNewToolbarStateForBrushInteraction(): NoModeState {
            return NoModeState(DrawingTool.Brush, selectedColor)
        }

        /**
         * Switching straight to cropping keeps the tool that was selected before drawing mode was
         * entered.
         */
        override fun getNewToolbarStateForCropInteraction(): CroppingModeState {
            return CroppingModeState(selectedDrawingTool, selectedColor)
        }

        override fun getNewToolbarStateForColorInteraction(color: Int): ColorModeState {
            return ColorModeState(selectedDrawingTool, color)
        }

    }

    class ColorModeState(
        selectedDrawingTool: DrawingTool,
        selectedColor: Int
    ) : ToolbarState(
        selectedDrawingTool,
        selectedColor
    ) {
        override fun getNewToolbarStateForPencilInteraction(): DrawingModeState {
            return DrawingModeState(selectedDrawingTool, selectedColor)
        }

        override fun getNewToolbarStateForBrushInteraction(): DrawingModeState {
            return DrawingModeState(selectedDrawingTool, selectedColor)
        }

        override fun getNewToolbarStateForCropInteraction(): CroppingModeState {
            return CroppingModeState(selectedDrawingTool, selectedColor)
        }

        /**
         * A second color interaction closes color mode but still stores the passed color rather
         * than the previous one.
         */
        override fun getNewToolbarStateForColorInteraction(color: Int): NoModeState {
            return NoModeState(selectedDrawingTool, color)
        }

    }

    class CroppingModeState(
        selectedDrawingTool: DrawingTool,
        selectedColor: Int
    ) : ToolbarState(
        selectedDrawingTool,
        selectedColor
    ) {
        override fun getNewToolbarStateForPencilInteraction(): DrawingModeState {
            return DrawingModeState(selectedDrawingTool, selectedColor)
        }

        override fun getNewToolbarStateForBrushInteraction(): DrawingModeState {
            return DrawingModeState(selectedDrawingTool, selectedColor)
        }

        /**
         * A second crop press toggles cropping off and keeps tool and color as they were.
         */
        override fun getNewToolbarStateForCropInteraction(): NoModeState {
            return NoModeState(selectedDrawingTool, selectedColor)
        }


        override fun getNewToolbarStateForColorInteraction(color: Int): ColorModeState {
            return ColorModeState(selectedDrawingTool, color)
        }

    }
}
