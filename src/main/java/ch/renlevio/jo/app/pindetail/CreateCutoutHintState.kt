/*
 * Three states for the cutout-creation hint: hidden, new pin, moved pin.
 */
package ch.renlevio.jo.app.pindetail

enum class CreateCutoutHintState
{
  Hidden, ForNewPin, ForMovedPin
}
