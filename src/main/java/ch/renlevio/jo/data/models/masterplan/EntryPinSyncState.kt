package ch.renlevio.jo.data.models.masterplan

/**
 * An enumeration to keep track of the synchronization state of an entry pin in the database.
 *
 */
enum class EntryPinSyncState {
    // the pin's syncState was not yet initialized
    NEW,

    // the pin matches its remote counterpart
    UNMODIFIED,

    // the pin differs from its remote counterpart
    MODIFIED,

    // the pin has been marked as deleted, yet it still exists on device/remote
    DELETED,

    // the pin has been modified locally, and the corresponding remote pin has been deleted
    CONFLICT
}
