/*
 * Wraps ContactsActivity.onFastScrollLetterClicked as a Function1 and passes each FastScrollLetter
 * straight to the activity.
 */
package ch.renlevio.jo.app.contact

internal class ContactsActivityFastScrollLettersAdapterClosure2x1(private val activity: ContactsActivity):  Function1<FastScrollLetter, Unit> {

    override fun invoke(p1: FastScrollLetter) {
        activity.onFastScrollLetterClicked(p1)
    }

}
