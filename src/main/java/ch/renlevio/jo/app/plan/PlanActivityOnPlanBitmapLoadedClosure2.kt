/*
 * Forwards each pair of pan distances, x then y, to PlanViewModel.pan.
 */
package ch.renlevio.jo.app.plan

internal class PlanActivityOnPlanBitmapLoadedClosure2(
    private val model: PlanViewModel,
) : (Float, Float) -> Unit {
    override fun invoke(
        distanceX: Float,
        distanceY: Float,
    ) {
        model.pan(distanceX, distanceY)
    }
}
