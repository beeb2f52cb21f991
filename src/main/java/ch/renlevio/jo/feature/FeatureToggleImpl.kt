package ch.renlevio.jo.feature

/**
 * Answers each feature query by delegating it unchanged to the feature toggle repository.
 */
class FeatureToggleImpl(private val featureToggleRepository: FeatureToggleRepository) : FeatureToggle {

    override fun isFeatureEnabled(featureName: String): Boolean =
            featureToggleRepository.isFeatureEnabled(featureName)
}
