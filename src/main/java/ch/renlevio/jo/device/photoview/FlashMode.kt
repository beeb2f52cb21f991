package ch.renlevio.jo.device.photoview

/**
 * Flash mode configuration.
 */
enum class FlashMode {
    /**
     * Automatic flash
     */
    AUTO,

    /**
     * Always fire flash when capturing
     */
    ON,

    /**
     * Never fire flash
     */
    OFF
}
