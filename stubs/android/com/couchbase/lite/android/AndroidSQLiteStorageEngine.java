// Stand-in for couchbase-lite-android 1.4.1's AndroidSQLiteStorageEngine (CBL's SQLite built natively for Android): the SQLiteStorageEngine and its Cursor over org.xerial sqlite-jdbc, in WAL mode with a write connection and a read connection, as Android's SQLiteDatabase pools them.
package com.couchbase.lite.android;

import com.couchbase.lite.internal.database.ContentValues;
import com.couchbase.lite.storage.Cursor;
import com.couchbase.lite.storage.SQLException;
import com.couchbase.lite.storage.SQLiteStorageEngine;
import com.couchbase.lite.support.security.SymmetricKey;

import org.sqlite.SQLiteConfig;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class AndroidSQLiteStorageEngine implements SQLiteStorageEngine {

    private static final String[] CONFLICT_VALUES = {"", " OR ROLLBACK", " OR ABORT", " OR FAIL", " OR IGNORE", " OR REPLACE"};
    private static final int BUSY_TIMEOUT_MS = 30000;

    // the write connection belongs to one thread at a time: for a whole transaction, or for one statement
    private final ReentrantLock writeLock = new ReentrantLock();
    private final Object readLock = new Object();
    private Connection writer;
    private Connection reader;
    private int transactionDepth;
    private boolean levelSuccessful;
    private boolean transactionFailed;

    @Override
    public boolean open(String path, SymmetricKey encryptionKey) throws SQLException {
        if (encryptionKey != null) {
            throw new SQLException(SQLException.SQLITE_ENCRYPTION_NOTAVAILABLE, "Encryption not available");
        }
        try {
            writer = connect(path);
            reader = connect(path);
        } catch (java.sql.SQLException e) {
            close();
            throw error(e);
        }
        return true;
    }

    private static Connection connect(String path) throws java.sql.SQLException {
        SQLiteConfig config = new SQLiteConfig();
        config.setJournalMode(SQLiteConfig.JournalMode.WAL);
        config.setBusyTimeout(BUSY_TIMEOUT_MS);
        Connection connection = config.createConnection("jdbc:sqlite:" + path);
        SQLiteCollations.register(connection);
        return connection;
    }

    @Override
    public int getVersion() {
        Cursor cursor = rawQuery("PRAGMA user_version", null);
        try {
            return cursor.moveToNext() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void setVersion(int version) {
        execSQL("PRAGMA user_version = " + version);
    }

    @Override
    public boolean isOpen() {
        try {
            return writer != null && !writer.isClosed();
        } catch (java.sql.SQLException e) {
            return false;
        }
    }

    @Override
    public void beginTransaction() {
        writeLock.lock();
        if (transactionDepth == 0) {
            try {
                execute(writer, "BEGIN IMMEDIATE", null);
            } catch (SQLException e) {
                writeLock.unlock();
                throw e;
            }
            transactionFailed = false;
        }
        transactionDepth++;
        levelSuccessful = false;
    }

    @Override
    public void setTransactionSuccessful() {
        if (!writeLock.isHeldByCurrentThread() || transactionDepth == 0) {
            throw new IllegalStateException("no transaction pending");
        }
        levelSuccessful = true;
    }

    @Override
    public void endTransaction() {
        if (!writeLock.isHeldByCurrentThread() || transactionDepth == 0) {
            throw new IllegalStateException("no transaction pending");
        }
        try {
            if (!levelSuccessful) {
                transactionFailed = true;
            }
            levelSuccessful = false;
            if (--transactionDepth == 0) {
                if (transactionFailed) {
                    execute(writer, "ROLLBACK", null);
                } else {
                    try {
                        execute(writer, "COMMIT", null);
                    } catch (SQLException e) {
                        execute(writer, "ROLLBACK", null);
                        throw e;
                    }
                }
            }
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public void execSQL(String sql) throws SQLException {
        writeLock.lock();
        try (Statement statement = writer.createStatement()) {
            statement.executeUpdate(sql); // runs every statement of sql, as Android's execSQL does
        } catch (java.sql.SQLException e) {
            throw error(e);
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        writeLock.lock();
        try {
            execute(writer, sql, bindArgs);
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        // a thread inside its transaction reads its own writes; other threads read what is committed, concurrently
        if (writeLock.isHeldByCurrentThread() || !sql.trim().regionMatches(true, 0, "SELECT", 0, 6)) {
            writeLock.lock();
            try {
                return query(writer, sql, selectionArgs);
            } finally {
                writeLock.unlock();
            }
        }
        synchronized (readLock) {
            return query(reader, sql, selectionArgs);
        }
    }

    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        try {
            return doInsert(table, nullColumnHack, values, CONFLICT_NONE);
        } catch (SQLException e) {
            return -1;
        }
    }

    @Override
    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) throws SQLException {
        return doInsert(table, nullColumnHack, values, CONFLICT_NONE);
    }

    @Override
    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        try {
            return doInsert(table, nullColumnHack, values, conflictAlgorithm);
        } catch (SQLException e) {
            return -1;
        }
    }

    private long doInsert(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        StringBuilder sql = new StringBuilder("INSERT").append(CONFLICT_VALUES[conflictAlgorithm]).append(" INTO ")
                .append(table).append('(');
        List<Object> args = new ArrayList<>();
        if (values == null || values.size() == 0) {
            sql.append(nullColumnHack).append(") VALUES (NULL)");
        } else {
            StringBuilder marks = new StringBuilder();
            for (Map.Entry<String, Object> entry : values.valueSet()) {
                sql.append(args.isEmpty() ? "" : ",").append(entry.getKey());
                marks.append(args.isEmpty() ? "?" : ",?");
                args.add(entry.getValue());
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        writeLock.lock();
        try {
            // the new row's id, or -1 when nothing was inserted (OR IGNORE)
            if (execute(writer, sql.toString(), args.toArray()) == 0) {
                return -1;
            }
            Cursor cursor = query(writer, "SELECT last_insert_rowid()", null);
            cursor.moveToNext();
            return cursor.getLong(0);
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        if (values == null || values.size() == 0) {
            throw new IllegalArgumentException("Empty values");
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(table).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            sql.append(args.isEmpty() ? "" : ",").append(entry.getKey()).append("=?");
            args.add(entry.getValue());
        }
        if (whereClause != null && !whereClause.isEmpty()) {
            sql.append(" WHERE ").append(whereClause);
        }
        if (whereArgs != null) {
            java.util.Collections.addAll(args, (Object[]) whereArgs);
        }
        writeLock.lock();
        try {
            return execute(writer, sql.toString(), args.toArray());
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        String sql = "DELETE FROM " + table
                + (whereClause != null && !whereClause.isEmpty() ? " WHERE " + whereClause : "");
        writeLock.lock();
        try {
            return execute(writer, sql, whereArgs);
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public void close() {
        writeLock.lock();
        try {
            synchronized (readLock) {
                for (Connection connection : new Connection[]{reader, writer}) {
                    try {
                        if (connection != null) {
                            connection.close();
                        }
                    } catch (java.sql.SQLException ignored) {
                        // closing anyway
                    }
                }
                reader = null;
                writer = null;
            }
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public boolean supportEncryption() {
        return false;
    }

    @Override
    public byte[] derivePBKDF2SHA256Key(String password, byte[] salt, int rounds) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, rounds, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** Runs one statement; returns the number of rows it changed. */
    private static int execute(Connection connection, String sql, Object[] args) {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            bind(statement, args);
            statement.execute();
            return statement.getUpdateCount();
        } catch (java.sql.SQLException e) {
            throw error(e);
        }
    }

    /** Runs a query and reads all its rows at once, as Android fills a CursorWindow. */
    private static Cursor query(Connection connection, String sql, Object[] args) {
        List<Object[]> rows = new ArrayList<>();
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            bind(statement, args);
            if (statement.execute()) {
                try (ResultSet resultSet = statement.getResultSet()) {
                    int columns = resultSet.getMetaData().getColumnCount();
                    while (resultSet.next()) {
                        Object[] row = new Object[columns];
                        for (int i = 0; i < columns; i++) {
                            row[i] = resultSet.getObject(i + 1);
                        }
                        rows.add(row);
                    }
                }
            }
        } catch (java.sql.SQLException e) {
            throw error(e);
        }
        return new RowCursor(rows);
    }

    // binds as Android's SQLiteProgram does
    private static void bind(PreparedStatement statement, Object[] args) throws java.sql.SQLException {
        if (args == null) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                statement.setNull(i + 1, java.sql.Types.NULL);
            } else if (arg instanceof byte[]) {
                statement.setBytes(i + 1, (byte[]) arg);
            } else if (arg instanceof Double || arg instanceof Float) {
                statement.setDouble(i + 1, ((Number) arg).doubleValue());
            } else if (arg instanceof Number) {
                statement.setLong(i + 1, ((Number) arg).longValue());
            } else if (arg instanceof Boolean) {
                statement.setLong(i + 1, (Boolean) arg ? 1 : 0);
            } else {
                statement.setString(i + 1, arg.toString());
            }
        }
    }

    private static SQLException error(java.sql.SQLException e) {
        // sqlite-jdbc reports SQLite's (extended) result code; CBL checks the primary one (e.g. SQLITE_CONSTRAINT)
        return new SQLException(e.getErrorCode() & 0xff, e);
    }

    private static final class RowCursor implements Cursor {

        private final List<Object[]> rows;
        private int position = -1;

        RowCursor(List<Object[]> rows) {
            this.rows = rows;
        }

        @Override
        public boolean moveToNext() {
            if (position < rows.size()) {
                position++;
            }
            return position < rows.size();
        }

        @Override
        public boolean isAfterLast() {
            return rows.isEmpty() || position >= rows.size();
        }

        @Override
        public String getString(int column) {
            Object value = value(column);
            if (value instanceof byte[]) {
                return new String((byte[]) value, StandardCharsets.UTF_8);
            }
            return value == null ? null : value.toString();
        }

        @Override
        public int getInt(int column) {
            return (int) getLong(column);
        }

        @Override
        public long getLong(int column) {
            Object value = value(column);
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            if (value == null) {
                return 0;
            }
            // SQLite reads a leading number from text
            String text = getString(column).trim().toLowerCase(Locale.ROOT);
            int end = 0;
            while (end < text.length() && "+-0123456789.e".indexOf(text.charAt(end)) >= 0) {
                end++;
            }
            for (; end > 0; end--) {
                try {
                    String number = text.substring(0, end);
                    return number.matches("[+-]?\\d+") ? Long.parseLong(number) : (long) Double.parseDouble(number);
                } catch (NumberFormatException ignored) {
                    // try a shorter prefix
                }
            }
            return 0;
        }

        @Override
        public byte[] getBlob(int column) {
            Object value = value(column);
            if (value == null || value instanceof byte[]) {
                return (byte[]) value;
            }
            return value.toString().getBytes(StandardCharsets.UTF_8);
        }

        /**
         * Nothing to release in this stub, since every row is already in memory; an Android
         * cursor's close frees its window.
         */
        @Override
        public void close() {
        }

        @Override
        public boolean isNull(int column) {
            return value(column) == null;
        }

        private Object value(int column) {
            return rows.get(position)[column];
        }
    }
}
