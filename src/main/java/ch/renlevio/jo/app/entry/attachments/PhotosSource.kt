package ch.renlevio.jo.app.entry.attachments

enum class PhotosSource {
    Camera,
    MediaLibrary
}
