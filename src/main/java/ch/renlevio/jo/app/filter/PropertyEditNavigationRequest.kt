/*
 * Closed set of requests naming which property editor to open for a PropertySelection, which every
 * request carries as propertyInfo alongside editor-specific flags; because the class is sealed, a
 * when over it can cover every case without an else branch.
 */
package ch.renlevio.jo.app.filter

import ch.renlevio.jo.app.field.PropertySelection

/**
 * Sealed class ([PropertyEditNavigationRequest]) containing the navigation information needed when a property editor
 * activity should be shown.
 */
sealed class PropertyEditNavigationRequest(val propertyInfo: PropertySelection) {

    class TextEdit(propertySelection: PropertySelection, val longText: Boolean) : PropertyEditNavigationRequest(propertySelection)
    class DateEdit(propertySelection: PropertySelection) : PropertyEditNavigationRequest(propertySelection)
    /**
     * Abstract, so only the single and multi choice subclasses exist; both pass autocomplete
     * through unchanged, letting callers read it without knowing which one they hold.
     */
    abstract class ChoiceEdit(propertySelection: PropertySelection, val autocomplete: Boolean) : PropertyEditNavigationRequest(propertySelection)
    class SingleChoiceEdit(propertySelection: PropertySelection, autocomplete: Boolean) : ChoiceEdit(propertySelection, autocomplete)
    class MultiChoiceEdit(propertySelection: PropertySelection, autocomplete: Boolean) : ChoiceEdit(propertySelection, autocomplete)
}
