package ch.renlevio.jo.device.network.data.contact

// Contact of the mobile API (GET /contacts, Gson), stored in Couchbase as doc type "contact"
data class Contact(
    var documentId: String?,
    var uid: String,
    var lastOpenedTimestamp: Long,
    val salutation: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val mobileNumber: String,
    val fax: String,
    val email: String,
    val company: String,
    val department: String,
    val street: String,
    val zip: String,
    val city: String,
    val country: String,
    val language: String,
    val function: String,
    val projects: List<ContactProject>,
    val functionInProject: String? = null
) {
    val fullName: String
        get() = "$firstName $lastName".trim()

    // The function the contact has in the given project, else the general one
    fun getFunctionInProject(projectUid: String): String =
        projects.firstOrNull { it.projectUid == projectUid }?.function?.takeIf { it.isNotBlank() } ?: function
}
