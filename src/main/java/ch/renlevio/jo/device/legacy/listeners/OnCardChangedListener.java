package ch.renlevio.jo.device.legacy.listeners;

/**
 * Listener for changes of the storage card.
 */
public interface OnCardChangedListener {
}
