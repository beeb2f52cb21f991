package ch.renlevio.jo.app.entries.search

internal data class Suggestion(
    val entryUid: String,
    val propertyUid: String?,
    val propertyValue: String
)
