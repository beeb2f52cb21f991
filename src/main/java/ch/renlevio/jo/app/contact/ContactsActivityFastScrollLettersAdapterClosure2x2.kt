/*
 * Wraps ContactsActivity.onFastScrollLetterTouched as a Function1, a touch callback separate from
 * the click one.
 */
package ch.renlevio.jo.app.contact

internal class ContactsActivityFastScrollLettersAdapterClosure2x2(private val activity: ContactsActivity):  Function1<FastScrollLetter, Unit> {

    override fun invoke(p1: FastScrollLetter) {
        activity.onFastScrollLetterTouched(p1)
    }

}
