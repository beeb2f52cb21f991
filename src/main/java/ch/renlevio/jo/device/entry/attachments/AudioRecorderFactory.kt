/*
 * Abstracts how ExtAudioRecorder instances are created, so callers can get a recorder from an
 * injectable factory.
 */
package ch.renlevio.jo.device.entry.attachments

interface AudioRecorderFactory {
    fun create(): ExtAudioRecorder
}
