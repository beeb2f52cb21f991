/*
 * Announces the start and end of editing an entry, by uid.
 */
package ch.renlevio.jo.device.sync

interface EntryInEditEventPublisher {
  fun publishEntryEditStart(uid: String)
  fun publishEntryEditEnd(uid: String)
}
