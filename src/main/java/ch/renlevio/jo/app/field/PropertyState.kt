/*
 * Holds a property's sync state together with its stored and changed text.
 */
package ch.renlevio.jo.app.field

data class PropertyState(val syncState: Int, val propertyText: String?, val changedText: String?)
