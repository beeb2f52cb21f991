/*
 * Opens a storage engine from Couchbase Lite's AndroidContext on a file in the app's files
 * directory, creates a one-column table and checks the order each custom collation gives its text
 * keys. assertOrder inserts the expected keys in shuffled order, reads them back with ORDER BY
 * under the named collation and compares the result with the expected list. That list is therefore
 * both the input and the required result. The engine is opened before each test and closed after
 * it.
 */
package com.couchbase.lite.android

import android.app.Application
import com.couchbase.lite.internal.database.ContentValues
import com.couchbase.lite.storage.SQLiteStorageEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import kotlin.random.Random

/** The collations CBL's schema declares (COLLATE JSON, JSON_ASCII, JSON_RAW, REVID), as the storage engine orders by them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SQLiteCollationsTest {

    private lateinit var engine: SQLiteStorageEngine

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        engine = AndroidContext(app).sqLiteStorageEngineFactory.createStorageEngine()
        engine.open(File(app.filesDir, "collations.sqlite3").path, null)
        engine.execSQL("CREATE TABLE t (k TEXT)")
    }

    @After
    fun tearDown() {
        engine.close()
    }

    @Test
    fun jsonOrdersValuesAsCouchDb() {
        // Numbers compare by value, so "1.5e1", which is 15, follows "10"; strings put "b" before
        // "B", and the escaped non-ASCII string comes after them.
        assertOrder(
            "JSON", "null", "false", "true", "-1", "2", "10", "1.5e1", "\"a\"", "\"b\"", "\"B\"", "\"\\u00e9\"",
            "[]", "[1]", "[1,2]", "[1,\"a\"]", "[9]", "[10]", "{}", "{\"a\":1}", "{\"b\":0}"
        )
    }

    @Test
    fun asciiComparesStringsByCodeAndRawOrdersTypesAsErlangTerms() {
        // JSON_ASCII compares strings by character code, so upper case comes before lower case.
        assertOrder("JSON_ASCII", "\"A\"", "\"B\"", "\"a\"", "\"b\"", "\"\\u00e9\"")
        // Unlike JSON, this order puts null after false and objects before arrays.
        assertOrder("JSON_RAW", "-1", "7", "false", "null", "true", "{}", "[]", "[1]", "\"B\"", "\"a\"")
    }

    @Test
    fun revisionIdsOrderByGenerationThenDigest() {
        // Generations compare as numbers, so 10-00 follows 2-1b; within generation 2 the digest
        // decides.
        assertOrder("REVID", "1-ff", "2-0a", "2-1b", "10-00", "x")
        // MAX under the same collation picks 10-00; "x", which has no generation prefix, is left
        // out.
        val cursor = engine.rawQuery("SELECT MAX(k COLLATE REVID) FROM t WHERE k != 'x'", null)
        cursor.moveToNext()
        assertEquals("10-00", cursor.getString(0))
    }

    private fun assertOrder(collation: String, vararg expected: String) {
        engine.delete("t", null, null)
        // The fixed seed makes the shuffle repeatable while still breaking up the expected order
        // before insertion.
        expected.toList().shuffled(Random(7)).forEach { key ->
            engine.insert("t", null, ContentValues().apply { put("k", key) })
        }
        // The collation name is put straight into the SQL text, so it must be a collation the
        // engine has registered.
        val cursor = engine.rawQuery("SELECT k FROM t ORDER BY k COLLATE $collation", null)
        val actual = mutableListOf<String>()
        while (cursor.moveToNext()) actual.add(cursor.getString(0))
        cursor.close()
        assertEquals(expected.toList(), actual)
    }
}
