/*
 * What the date field shows: a chosen SimpleDate, or NoDate when empty.
 */
package ch.renlevio.jo.app.field.date

sealed class DisplayedDateState {
    data class DisplayedDate(val date: SimpleDate) : DisplayedDateState()
    object NoDate : DisplayedDateState()
}
