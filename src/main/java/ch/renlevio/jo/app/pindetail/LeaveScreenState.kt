/*
 * Two outcomes when leaving: a cutout was created or was not.
 */
package ch.renlevio.jo.app.pindetail

enum class LeaveScreenState
{
  CutoutCreated, CutoutNotCreated
}
