package ch.renlevio.jo.app.entry.attachments

import java.io.File

data class ImageCaptureResult(val photoFiles: List<File>, val photosSource: PhotosSource)
