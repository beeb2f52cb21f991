/*
 * A no-argument callback that calls hideSortOptions on the given ContactsViewModel.
 */
package ch.renlevio.jo.app.contact

internal class ContactsActivityShowSortContactsDialogClosure(private val model: ContactsViewModel) :  Function0<Unit> {

    override fun invoke() {
        model.hideSortOptions()
    }

}
