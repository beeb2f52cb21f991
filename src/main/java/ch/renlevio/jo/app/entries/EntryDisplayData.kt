/*
 * Holds the values shown for one entry in a single immutable data class; every field has a
 * default, so a caller can pass only the fields it knows.
 */
package ch.renlevio.jo.app.entries

import ch.renlevio.jo.device.entries.EntryDueStatus
import java.util.Date

/**
 * As a data class, equals and copy() cover every field, so two instances are unequal whenever any
 * one flag, text or status differs.
 */
data class EntryDisplayData(
    val entryUid: String? = null,
    val documentId: String? = null,
    val number: Int? = null,
    val revision: Int? = null,
    val created: Date? = null,
    val hasConflicts: Boolean = false,
    val isCheckboxVisible: Boolean = false,
    val isUneditable: Boolean = false,
    val hasAttachments: Boolean = false,
    val hasMasterplanPin: Boolean = false,
    val entryDueStatus: EntryDueStatus = EntryDueStatus.Unset,
    val isNew: Boolean = false,
    val isModified: Boolean = false,
    val legacySubject: String = "",
    val title: String = "",
    val subtitle: String? = null,
    val invalidData: Boolean = false,
    val contextMenuSettings: EntryContextMenuSettings = EntryContextMenuSettings(false, false),
)
