package ch.renlevio.jo.device.common

// Photo, crop and cutout formats; the name is what gets persisted
enum class AspectRatio(val width: Int, val height: Int) {
    SQUARE(1, 1),
    PORTRAIT(3, 4),
    LANDSCAPE(4, 3)
}
