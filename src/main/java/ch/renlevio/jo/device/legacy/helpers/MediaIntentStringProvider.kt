package ch.renlevio.jo.device.legacy.helpers

/**
 * Keeps localized text out of the intent builder, so the builder needs no Resources.
 */
interface MediaIntentStringProvider {
    /**
     * Returns string which should be used as dialog title for selecting the media source.
     *
     * @return string.
     */
    val selectSource: String?
}
