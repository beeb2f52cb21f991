/*
 * A sealed pair of singleton events, Saved and Deleted, so a when over them can be exhaustive.
 */
package ch.renlevio.jo.app.entry.data

sealed class TemplateManipulationEvent {
    object Saved : TemplateManipulationEvent()

    object Deleted : TemplateManipulationEvent()
}
