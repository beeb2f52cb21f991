package ch.renlevio.jo.app.contact

internal enum class SortContactsDialogState {
    Displayed,
    Hidden
}
