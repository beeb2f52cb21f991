package ch.renlevio.jo.device.legacy.sync

/**
 * Chooses how much a sync download fetches. Only Everything adds offline maps to the progress step
 * count.
 */
enum class DownloadMode {
    Everything,
    JournalDataAndMasterplans,
    OnlyJournalData,
    JournalDataWithCleaning
}
