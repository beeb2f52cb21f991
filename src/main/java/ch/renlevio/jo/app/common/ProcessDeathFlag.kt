package ch.renlevio.jo.app.common

/**
 * Flag that saves whether the app has been started properly. There are cases where after a process death,
 * such as when is killed in the background, it happens that it doesn't behave correctly, so as soon as possible
 * it should be redirected to [ch.renlevio.jo.app.start.StartActivity]. To do that, this [isAppStartedProperly]
 * flag is used.
 */
class ProcessDeathFlag {
  /**
   * Starts false in every new process, so a restored activity sees false until it is set.
   */
  var isAppStartedProperly: Boolean = false
}
