package ch.renlevio.jo.app.entry.pin

/**
 * Display states of the pin icon on an entry.
 */
enum class PinIconState {
    /**
     * Add a pin.
     */
    WithoutPin,

    /**
     * Ready to navigate to pin details.
     */
    WithPin,

    Conflict,

    Hidden
}
