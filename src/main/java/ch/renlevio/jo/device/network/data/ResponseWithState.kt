/*
 * Gives responses a nullable State, shared by StartTransactionResult and UserLoginData.
 */
package ch.renlevio.jo.device.network.data

interface ResponseWithState {
    val state: State?
}
