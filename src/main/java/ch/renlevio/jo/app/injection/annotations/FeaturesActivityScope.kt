package ch.renlevio.jo.app.injection.annotations

import javax.inject.Scope

/**
 * Scope of the bindings that live as long as the FeaturesActivity subcomponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeaturesActivityScope
