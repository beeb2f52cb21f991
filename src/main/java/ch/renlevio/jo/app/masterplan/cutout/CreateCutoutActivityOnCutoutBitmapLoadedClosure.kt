/*
 * Forwards each zoom value it is invoked with to the view model's zoom.
 */
package ch.renlevio.jo.app.masterplan.cutout

internal class CreateCutoutActivityOnCutoutBitmapLoadedClosure(private val model: CutoutViewModel) : (Float) -> Unit {

    override fun invoke(zoom: Float) {
        model.zoom(zoom)
    }

}
