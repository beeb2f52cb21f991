/*
 * Provides the photo viewing screen's bitmap provider and view model factory, each created once
 * per PhotoViewActivityScope component. The PhotoBitmapProvider is built from the bitmap helper,
 * media storage, display information and application. The view model factory captures that same
 * provider together with media storage and session information.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.app.injection.annotations.PhotoViewActivityScope
import ch.renlevio.jo.app.photoview.PhotoViewModel
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.device.common.DisplayInformationProvider
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.legacy.helpers.BitmapHelper
import ch.renlevio.jo.device.legacy.helpers.PhotoBitmapProvider
import ch.renlevio.jo.device.legacy.helpers.PhotoBitmapProviderImpl
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
object PhotoViewActivityModule {
    @PhotoViewActivityScope
    @Provides
    @JvmStatic
    fun providePhotoBitmapProvider(
        bitmapHelper: BitmapHelper,
        mediaStorage: MediaStorage,
        displayInformationProvider: DisplayInformationProvider,
        journalApplication: JournalApplication
    ): PhotoBitmapProvider {
        return PhotoBitmapProviderImpl(bitmapHelper, mediaStorage, displayInformationProvider, journalApplication)
    }

    @PhotoViewActivityScope
    @Provides
    @JvmStatic
    fun providePhotoViewModelFactory(
        mediaStorage: MediaStorage,
        photoBitmapProvider: PhotoBitmapProvider,
        userSessionInformation: UserSessionInformation
    ): ViewModelFactory<PhotoViewModel> {
        // The factory ignores the requested class and always returns a new PhotoViewModel cast
        // unchecked to T, so it is meant only for PhotoViewModel::class.java, the class paired
        // with it below.
        return ViewModelFactoryImpl(object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return PhotoViewModel(
                    mediaStorage,
                    photoBitmapProvider,
                    userSessionInformation
                ) as T
            }
        }, PhotoViewModel::class.java)
    }
}
