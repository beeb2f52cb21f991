/*
 * Wraps ContactsActivity.onContactSelected as a Function1 and passes the String argument through
 * unchanged.
 */
package ch.renlevio.jo.app.contact

internal class ContactsActivityResultsAdapterClosure2x1(private val activity: ContactsActivity):  Function1<String, Unit> {

    override fun invoke(p1: String) {
        activity.onContactSelected(p1)
    }

}
