/*
 * Root Dagger graph for the application: it joins the listed modules under Singleton scope and,
 * being an AndroidInjector, injects the JournalApplication instance itself.
 */
package ch.renlevio.jo.app.injection

import ch.renlevio.jo.JournalApplication

import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

/**
 * Injection component for [JournalApplication]
 *
 */
@Component(modules = [AppModule::class, DataModule::class, NetworkModule::class, BindingModule::class, AndroidSupportInjectionModule::class])
@Singleton
interface AppComponent : AndroidInjector<JournalApplication> {

    /**
     * The inherited seedInstance binds the JournalApplication into the graph, which is how modules
     * can request it.
     */
    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<JournalApplication>()

}
