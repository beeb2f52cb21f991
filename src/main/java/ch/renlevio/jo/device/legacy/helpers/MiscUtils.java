/*
 * Static helpers for the legacy code; none of them keeps state. The JSON comparison recurses
 * through areJSonValuesEqual into nested objects and arrays, and the URL helpers pass null through
 * and work in UTF-8.
 */
package ch.renlevio.jo.device.legacy.helpers;

import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import timber.log.Timber;

public class MiscUtils {

    /**
     * Every Java platform must support UTF-8, so the UnsupportedEncodingException branches below
     * only rethrow as IllegalStateException.
     */
    private static final String CHARSET = "UTF-8";

    /**
     * A random UUID as a 36-character string.
     */
    public static String generate_uid() {
        return UUID.randomUUID().toString();
    }

    public static boolean nullsafeEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * True for null and for "", but false for whitespace such as " ".
     */
    public static boolean nullOrEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * Logs a warning when called on the main thread; database and network work must not run there.
     */
    public static void checkNotMainThread(String message, Object extra) {
        // A thread without a looper gets null here and so counts as off the main thread; the
        // method only logs, and the exception just carries the stack trace.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Timber.w(new IllegalStateException(message), "called on main thread %s", extra != null ? extra : "");
        }
    }

    /**
     * size must be greater than zero, since i advances by size; a list of five with size 2 gives
     * [a, b], [c, d], [e], each a copy, and an empty list gives an empty result.
     */
    public static <T> List<List<T>> partitionList(List<T> list, int size) {
        List<List<T>> partitions = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            partitions.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return partitions;
    }

    /**
     * Deep comparison of two JSON objects, independent of the order of their keys.
     */
    public static boolean areJSonObjectsEqual(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            // Two nulls are equal; one null against an object is not.
            return a == b;
        }
        // Equal sizes plus every key of a being found in b with an equal value mean both have the
        // same key set.
        if (a.length() != b.length()) {
            return false;
        }
        Iterator<String> keys = a.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!b.has(key) || !areJSonValuesEqual(a.opt(key), b.opt(key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Arrays must match element by element in order; numbers are compared by their double value,
     * so Integer 1 equals Double 1.0.
     */
    private static boolean areJSonValuesEqual(Object a, Object b) {
        if (a instanceof JSONObject && b instanceof JSONObject) {
            return areJSonObjectsEqual((JSONObject) a, (JSONObject) b);
        }
        if (a instanceof JSONArray && b instanceof JSONArray) {
            JSONArray arrayA = (JSONArray) a;
            JSONArray arrayB = (JSONArray) b;
            if (arrayA.length() != arrayB.length()) {
                return false;
            }
            for (int i = 0; i < arrayA.length(); i++) {
                if (!areJSonValuesEqual(arrayA.opt(i), arrayB.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        // Strings, booleans and JSONObject.NULL, and also pairs of different kinds such as an
        // object against an array, which are unequal.
        return Objects.equals(a, b);
    }

    public static String humanReadableByteCount(long bytes) {
        return FileHelper.getSizeHR(bytes);
    }

    public static String strip(String s) {
        return s == null ? null : s.trim();
    }

    /**
     * Form encoding: "a b&c" becomes "a+b%26c".
     */
    public static String encode(String s) {
        if (s == null) {
            return null;
        }
        try {
            return URLEncoder.encode(s, CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Turns "+" into a space; a malformed %-sequence makes URLDecoder throw
     * IllegalArgumentException.
     */
    public static String decode(String s) {
        if (s == null) {
            return null;
        }
        try {
            return URLDecoder.decode(s, CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
