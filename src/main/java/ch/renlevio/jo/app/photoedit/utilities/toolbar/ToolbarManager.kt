/*
 * Keeps the toolbar's current mode and turns each user action into an updated view state and an
 * editing command. Each select call replaces toolbarState using the transition functions on
 * ToolbarState, then builds the view state from the new state. The pencil, brush and color
 * selections send a drawing command with the tool and color from that new state, while crop
 * selection always sends the cropping command.
 */
package ch.renlevio.jo.app.photoedit.utilities.toolbar

import ch.renlevio.jo.app.photoedit.operation.model.DrawingTool
import ch.renlevio.jo.app.photoedit.utilities.common.DefaultDrawingColorProvider

class ToolbarManager(defaultDrawingColorProvider: DefaultDrawingColorProvider) {
    /**
     * The toolbar starts with no mode active, the pencil selected and the provider's default
     * color.
     */
    private var toolbarState: ToolbarState = ToolbarState.NoModeState(
        DrawingTool.Pencil,
        defaultDrawingColorProvider.getDefaultColor()
    )

    /**
     * Leaves the state unchanged and disables editing, so the first screen reflects the initial
     * state without turning on any tool.
     */
    fun initDrawingTools() = ToolbarInteractionResult(
        toolbarStateToViewState(toolbarState),
        EditingCommand.DisableEditingCommand
    )

    fun selectPencilTool(): ToolbarInteractionResult {
        toolbarState = toolbarState.getNewToolbarStateForPencilInteraction()
        return ToolbarInteractionResult(
            toolbarStateToViewState(toolbarState),
            getDrawingCommandFromToolbarState()
        )
    }

    fun selectBrushTool(): ToolbarInteractionResult {
        toolbarState = toolbarState.getNewToolbarStateForBrushInteraction()
        return ToolbarInteractionResult(
            toolbarStateToViewState(toolbarState),
            getDrawingCommandFromToolbarState()
        )
    }

    fun selectCropOptions(): ToolbarInteractionResult {
        toolbarState = toolbarState.getNewToolbarStateForCropInteraction()
        return ToolbarInteractionResult(
            toolbarStateToViewState(toolbarState),
            EditingCommand.EnableCroppingCommand
        )
    }

    fun selectColor(color: Int): ToolbarInteractionResult {
        toolbarState = toolbarState.getNewToolbarStateForColorInteraction(color)
        return ToolbarInteractionResult(
            toolbarStateToViewState(toolbarState),
            getDrawingCommandFromToolbarState()
        )
    }

    private fun toolbarStateToViewState(toolbarState: ToolbarState): ToolbarViewState {
        val isDrawingMode = toolbarState is ToolbarState.DrawingModeState
        val isCroppingMode = toolbarState is ToolbarState.CroppingModeState
        val isColorMode = toolbarState is ToolbarState.ColorModeState

        // In color mode only the color buttons show. In drawing mode both tool buttons show. In
        // any other mode only the button of the selected tool shows, for example just the pencil
        // in the starting state, along with the save and close buttons.
        return ToolbarViewState(
            pencilButtonVisible = !isColorMode && (isDrawingMode || toolbarState.selectedDrawingTool == DrawingTool.Pencil),
            brushButtonVisible = !isColorMode && (isDrawingMode || toolbarState.selectedDrawingTool == DrawingTool.Brush),
            cropOptionsVisible = isCroppingMode,
            saveButtonVisible = !isColorMode,
            closeButtonVisible = !isColorMode,
            allColorButtonsVisible = isColorMode,
            selectedColorButton = toolbarState.selectedColor
        )
    }

    private fun getDrawingCommandFromToolbarState() =
        EditingCommand.EnableDrawingCommand(toolbarState.selectedDrawingTool, toolbarState.selectedColor)
}
