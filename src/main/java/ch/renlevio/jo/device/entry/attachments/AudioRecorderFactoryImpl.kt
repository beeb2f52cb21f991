/*
 * Creates recorders by delegating to ExtAudioRecorder.createInstance, adding no arguments or setup
 * of its own.
 */
package ch.renlevio.jo.device.entry.attachments

class AudioRecorderFactoryImpl : AudioRecorderFactory {
    override fun create(): ExtAudioRecorder {
        return ExtAudioRecorder.createInstance()
    }
}
