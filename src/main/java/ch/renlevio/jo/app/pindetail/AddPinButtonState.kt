/*
 * Three display states for the add-pin button: hidden, add or cancel.
 */
package ch.renlevio.jo.app.pindetail

enum class AddPinButtonState
{
  Hidden, Add, Cancel
}
