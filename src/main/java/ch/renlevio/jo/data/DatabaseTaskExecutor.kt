/*
 * Runs a Couchbase Lite TransactionalTask inside a database transaction.
 */
package ch.renlevio.jo.data

import com.couchbase.lite.TransactionalTask

interface DatabaseTaskExecutor {
    fun executeInDatabaseTransaction(task: TransactionalTask)
}
