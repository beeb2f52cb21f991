package ch.renlevio.jo.device.legacy.sync.upload;

/**
 * Selects which entries an upload run covers.
 */
public enum EntryUploadSelection {

    New,
    Modified,
    All

}
