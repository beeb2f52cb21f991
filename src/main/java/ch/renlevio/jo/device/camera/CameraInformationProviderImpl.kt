/*
 * Reads camera2 characteristics from CameraManager to pick the back and front cameras and to
 * report sensor geometry and zoom limits. Nothing is cached: every property read and method call
 * fetches characteristics again. The two private predicates drive camera selection. Both lookup
 * methods throw IllegalStateException when the characteristic they need is absent.
 */
package ch.renlevio.jo.device.camera

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

class CameraInformationProviderImpl(private val cameraManager: CameraManager) : CameraInformationProvider {

    companion object {
        /**
         * Returned as cameraZoomSensitivityMultiplier. With this value, a pinch factor of 1.1
         * becomes 1.133.
         */
        private const val ZOOM_SCALING_SENSITIVITY_MULTIPLIER = 0.03f
    }

    /**
     * Returns the first id in cameraIdList order that is not front facing and has a stream
     * configuration map, or null when none qualifies. A camera with no LENS_FACING value counts as
     * not front facing, so it can be picked here.
     */
    override val cameraId: String?
        get() = cameraManager.cameraIdList
            .filter { !isSelfieCamera(it) }
            .find { hasStreamConfigurationMap(it) }


    /**
     * Same search as cameraId, but restricted to front-facing cameras.
     */
    override val selfieCameraId: String?
        get() = cameraManager.cameraIdList
            .filter { isSelfieCamera(it) }
            .find { hasStreamConfigurationMap(it) }

    override fun getImageSensorArea(cameraId: String): Rect {
        val cameraCharacteristics =
            cameraManager.getCameraCharacteristics(cameraId)
        // Returns the sensor's active pixel array, which is the area that
        // CameraZoomRectProviderImpl crops into when zooming.
        return cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
            ?: throw IllegalStateException("SENSOR_INFO_ACTIVE_ARRAY_SIZE is not set")
    }

    override fun getMaxZoomLevel(cameraId: String): Float {
        val cameraCharacteristics =
            cameraManager.getCameraCharacteristics(cameraId)
        return cameraCharacteristics
            .get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
            ?: throw IllegalStateException("SCALER_AVAILABLE_MAX_DIGITAL_ZOOM is not set")
    }

    private fun isSelfieCamera(cameraId: String): Boolean {
        val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
        val cOrientation = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
        return cOrientation != null && cOrientation == CameraCharacteristics.LENS_FACING_FRONT
    }

    private fun hasStreamConfigurationMap(cameraId: String): Boolean {
        val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
        return cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) != null
    }

    override val cameraZoomSensitivityMultiplier: Float
        get() = ZOOM_SCALING_SENSITIVITY_MULTIPLIER
}
