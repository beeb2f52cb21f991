/*
 * Exposes the container's vertical plan translation as a (Float) -> Unit callback and passes the
 * value through unchanged.
 */
package ch.renlevio.jo.app.masterplan

internal class MasterplanActivityTranslationChoreographerClosure2x2(private val container: PlanContainer) : (Float) -> Unit {
    override fun invoke(translation: Float) {
        container.translatePlanVertically(translation)
    }
}
