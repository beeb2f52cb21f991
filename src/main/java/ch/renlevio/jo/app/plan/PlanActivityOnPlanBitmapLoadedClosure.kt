/*
 * Passes each received Float unchanged to PlanViewModel.zoom.
 */
package ch.renlevio.jo.app.plan

internal class PlanActivityOnPlanBitmapLoadedClosure(
    private val model: PlanViewModel,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        model.zoom(value)
    }
}
