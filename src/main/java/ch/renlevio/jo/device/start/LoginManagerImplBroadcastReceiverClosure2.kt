package ch.renlevio.jo.device.start

/**
 * Creates the receiver that reacts to sync broadcasts for [LoginManagerImpl].
 */
internal class LoginManagerImplBroadcastReceiverClosure2(val loginManager: LoginManagerImpl) :
        () -> LoginManagerImplBroadcastReceiver {

    /**
     * Each call creates a new receiver, and every receiver shares this closure's loginManager.
     */
    override fun invoke(): LoginManagerImplBroadcastReceiver {
        return LoginManagerImplBroadcastReceiver(this)
    }

}
