package ch.renlevio.jo.app.entries.search

internal data class SearchTextState (
    val text: String,
    val hasFocus: Boolean
)
