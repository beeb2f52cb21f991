/*
 * Forwards a selected contact uid to the activity's contact-selection handler.
 */
package ch.renlevio.jo.app.projectinfo

class ProjectInfoActivityRecentContactsAdapterClosure2x1(private val activity: ProjectInfoActivity) :
    (String) -> Unit {
    override fun invoke(contactUid: String) {
        activity.onContactSelected(contactUid)
    }
}
