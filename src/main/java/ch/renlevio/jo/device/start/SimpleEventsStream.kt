/*
 * A publish/subscribe contract in which subscribers are registered and removed by a string
 * identifier.
 */
package ch.renlevio.jo.device.start

interface SimpleEventsStream <T> {
    fun subscribe(identifier: String, onEvent: (event: T) -> Unit)

    suspend fun publishEvent(event: T)

    fun unsubscribe(identifier: String)
}
