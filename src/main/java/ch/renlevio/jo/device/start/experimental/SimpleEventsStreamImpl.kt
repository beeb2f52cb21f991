/*
 * Fans published events out to named callbacks. Events are sent into a broadcast channel buffering
 * up to 100 items, and a coroutine launched at construction reads its one subscription forever,
 * passing each item to every registered callback. Callbacks live in a concurrent map keyed by
 * identifier, so they may change while delivery runs.
 */
package ch.renlevio.jo.device.start.experimental

import ch.renlevio.jo.device.start.SimpleEventsStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

class SimpleEventsStreamImpl<T>(
  coroutineContext: CoroutineContext = Dispatchers.Default
) : SimpleEventsStream<T> {

  companion object {
    private const val CAPACITY = 100
  }

  private val broadcastChannel: BroadcastChannel<T> = BroadcastChannel(CAPACITY)
  private val receiveChannel: ReceiveChannel<T> = broadcastChannel.openSubscription()
  private val callbacks: MutableMap<String, (T) -> Unit> = ConcurrentHashMap()

  init {
    GlobalScope.launch(coroutineContext) {
      while (true) {
        val item = receiveChannel.receive()
        callbacks.forEach { it.value(item) }
      }
    }
  }

  override suspend fun publishEvent(event: T) {
    broadcastChannel.send(event)
  }

  override fun subscribe(identifier: String, onEvent: (T) -> Unit) {
    // Identifiers must be unique: a repeated one throws IllegalArgumentException until the earlier
    // one is unsubscribed.
    require(!callbacks.keys.contains(identifier)) {
      "A subscription with identifier: $identifier exists already for this stream."
    }

    callbacks[identifier] = onEvent
  }

  override fun unsubscribe(identifier: String) {
    callbacks.remove(identifier)
  }
}
