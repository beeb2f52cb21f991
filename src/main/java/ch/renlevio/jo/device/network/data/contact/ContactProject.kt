/*
 * Per-project data of a contact; Contact.getFunctionInProject reads its function for a given
 * project.
 */
package ch.renlevio.jo.device.network.data.contact

data class ContactProject(
    val projectUid: String,
    val projectName: String,
    val function: String,
    val external: Boolean,
    val street: String,
    val zip: String,
    val city: String
)
