/*
 * Keeps a running zoom level and turns each pinch step into a centred crop rectangle over the
 * camera's sensor area. One of the load methods must run first to set the sensor area and the
 * maximum zoom. Each getCameraZoomRect call then multiplies the level by a sensitivity-boosted
 * factor, clamps it between 1 and the maximum, and recomputes the shared rectangle. The zoom level
 * survives reloads, so switching cameras keeps the current level until the next clamp.
 */
package ch.renlevio.jo.device.camera

import android.graphics.Rect

class CameraZoomRectProviderImpl(private val cameraInformationProvider: CameraInformationProvider) :
    CameraZoomRectProvider {
    /**
     * Stays empty until a load finds a camera; while empty, it yields an empty zoom rectangle.
     */
    private var imageSensorArea: Rect = Rect()
    /**
     * Stays 0 until a load succeeds. Until then, coerceIn throws because the range 1..0 is empty,
     * so getCameraZoomRect needs a prior successful load.
     */
    private var maximumZoomLevel = 0f
    private var zoomLevel: Float = INITIAL_ZOOM_LEVEL
    /**
     * A single instance is reused and returned by every call, so a caller that keeps it will see
     * it change on the next call.
     */
    private val zoomRect: Rect = Rect()
    override fun getCameraZoomRect(scaleFactor: Float): Rect {
        // The factor compounds across calls. For example, two steps of 1.1 starting from 1.0 give
        // about 1.133 * 1.133 ≈ 1.28 before clamping.
        zoomLevel *= getScaleFactorWithSensitivityCorrection(scaleFactor)
        adjustZoomLevelToStayInBounds(MINIMUM_ZOOM_LEVEL, maximumZoomLevel)
        updateZoomRect(zoomLevel, imageSensorArea)
        return zoomRect
    }

    override fun loadCameraInformation() {
        val cameraId = cameraInformationProvider.cameraId
        // A null id leaves the previous camera's area and maximum in place.
        if (cameraId != null) {
            imageSensorArea = cameraInformationProvider.getImageSensorArea(cameraId)
            maximumZoomLevel = cameraInformationProvider.getMaxZoomLevel(cameraId)
        }
    }

    override fun loadSelfieCameraInformation() {
        val cameraId = cameraInformationProvider.selfieCameraId
        if (cameraId != null) {
            imageSensorArea = cameraInformationProvider.getImageSensorArea(cameraId)
            maximumZoomLevel = cameraInformationProvider.getMaxZoomLevel(cameraId)
        }
    }

    private fun updateZoomRect(zoomFactor: Float, maxAreaRect: Rect) {
        // For example, a 4000x3000 sensor at zoom 2 gives a 2000x1500 crop with margins of 1000
        // and 750, so the rectangle is (1000, 750, 3000, 2250); at zoom 1 it is the full area.
        // Coordinates start at 0 and use only the sensor's width and height. The conversion to Int
        // rounds each edge toward zero.
        val extraSpaceRateFactor = 1 / zoomFactor
        val zoomedOutWidth = maxAreaRect.width().toFloat()
        val zoomedOutHeight = maxAreaRect.height().toFloat()
        val zoomedAreaWidth = zoomedOutWidth * extraSpaceRateFactor
        val zoomedAreaHeight = zoomedOutHeight * extraSpaceRateFactor
        val totalHorizontalSpaceToZoomOut = zoomedOutWidth - zoomedAreaWidth
        val totalVerticalSpaceToZoomOut = zoomedOutHeight - zoomedAreaHeight
        val horizontalSpaceWhenZoomedIn = totalHorizontalSpaceToZoomOut / 2
        val verticalSpaceWhenZoomedIn = totalVerticalSpaceToZoomOut / 2
        zoomRect.left = horizontalSpaceWhenZoomedIn.toInt()
        zoomRect.top = verticalSpaceWhenZoomedIn.toInt()
        zoomRect.right = (zoomedOutWidth - horizontalSpaceWhenZoomedIn).toInt()
        zoomRect.bottom = (zoomedOutHeight - verticalSpaceWhenZoomedIn).toInt()
    }

    private fun adjustZoomLevelToStayInBounds(minZoomLevel: Float, maxZoomLevel: Float) {
        zoomLevel = zoomLevel.coerceIn(minZoomLevel, maxZoomLevel)
    }

    private fun getScaleFactorWithSensitivityCorrection(scaleFactor: Float): Float {
        var correctedScaling = scaleFactor
        // Pushes the factor further from 1 in the direction it already points. With 0.03, 1.1
        // becomes 1.133 and 0.9 becomes 0.873, while exactly 1 passes through unchanged.
        if (scaleFactor > 1) {
            correctedScaling *= 1 + cameraInformationProvider.cameraZoomSensitivityMultiplier
        } else if (scaleFactor < 1) {
            correctedScaling *= 1 - cameraInformationProvider.cameraZoomSensitivityMultiplier
        }
        return correctedScaling
    }

    companion object {
        private const val INITIAL_ZOOM_LEVEL = 1.0f
        private const val MINIMUM_ZOOM_LEVEL = 1.0f
    }
}
