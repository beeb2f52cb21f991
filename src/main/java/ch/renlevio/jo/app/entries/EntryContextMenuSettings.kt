package ch.renlevio.jo.app.entries

/**
 * Determines if the context menu is enabled and if entries can be removed.
 */
data class EntryContextMenuSettings(val isMenuEnabled: Boolean, val isRemoveEnabled: Boolean)
