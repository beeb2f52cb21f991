// Stand-in for the native collations of couchbase-lite-android 1.4.1 (SQLiteJsonCollator / SQLiteRevCollator, C code over ICU): COLLATE JSON, JSON_ASCII, JSON_RAW and REVID of CBL's schema, written in Java for sqlite-jdbc.
package com.couchbase.lite.android;

import org.sqlite.Collation;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.Collator;

final class SQLiteCollations {

    private SQLiteCollations() {
    }

    static void register(Connection connection) throws SQLException {
        Collation.create(connection, "JSON", new Json(Json.UNICODE));
        Collation.create(connection, "JSON_RAW", new Json(Json.RAW));
        Collation.create(connection, "JSON_ASCII", new Json(Json.ASCII));
        Collation.create(connection, "REVID", new RevId());
    }

    /** CouchDB's view collation of two JSON texts. */
    static final class Json extends Collation {

        static final int UNICODE = 0, RAW = 1, ASCII = 2;

        // token types in CouchDB order: null < false < true < numbers < strings < arrays < objects
        private static final int END_ARRAY = 0, END_OBJECT = 1, COMMA = 2, COLON = 3, NULL = 4, FALSE = 5, TRUE = 6,
                NUMBER = 7, STRING = 8, ARRAY = 9, OBJECT = 10, ILLEGAL = 11;
        // CouchDB's raw collation (Erlang term order): numbers < false < null < true < objects < arrays < strings
        private static final int[] RAW_ORDER = {-4, -3, -2, -1, 2, 1, 3, 0, 6, 5, 4, 7};

        private final int mode;
        /**
         * In the JSON mode, strings are ordered by the JDK's Collator for the JVM's default locale
         * rather than by ICU as in CBL's native collator, so the two can order some strings
         * differently.
         */
        private final Collator collator = Collator.getInstance();

        Json(int mode) {
            this.mode = mode;
        }

        @Override
        protected int xCompare(String json1, String json2) {
            Reader r1 = new Reader(json1);
            Reader r2 = new Reader(json2);
            int depth = 0;
            do {
                int type1 = r1.type();
                int type2 = r2.type();
                if (type1 != type2) {
                    return mode == RAW ? Integer.compare(RAW_ORDER[type1], RAW_ORDER[type2]) : Integer.compare(type1, type2);
                }
                int diff = 0;
                switch (type1) {
                    case NULL:
                    case TRUE:
                        r1.pos += 4;
                        r2.pos += 4;
                        break;
                    case FALSE:
                        r1.pos += 5;
                        r2.pos += 5;
                        break;
                    case NUMBER:
                        diff = Double.compare(r1.number(), r2.number());
                        break;
                    case STRING:
                        String s1 = r1.string();
                        String s2 = r2.string();
                        diff = mode == UNICODE ? collator.compare(s1, s2) : compareCodePoints(s1, s2);
                        break;
                    case ARRAY:
                    case OBJECT:
                        r1.pos++;
                        r2.pos++;
                        depth++;
                        break;
                    case END_ARRAY:
                    case END_OBJECT:
                        r1.pos++;
                        r2.pos++;
                        depth--;
                        break;
                    case COMMA:
                    case COLON:
                        r1.pos++;
                        r2.pos++;
                        break;
                    default:
                        // not JSON: keep the order total by comparing what is left as text
                        return Integer.signum(r1.rest().compareTo(r2.rest()));
                }
                if (diff != 0) {
                    return Integer.signum(diff);
                }
            } while (depth > 0);
            return 0;
        }

        private static int compareCodePoints(String s1, String s2) {
            int i = 0, j = 0;
            while (i < s1.length() && j < s2.length()) {
                int c1 = s1.codePointAt(i), c2 = s2.codePointAt(j);
                if (c1 != c2) {
                    return Integer.compare(c1, c2);
                }
                i += Character.charCount(c1);
                j += Character.charCount(c2);
            }
            return Integer.compare(s1.length() - i, s2.length() - j);
        }

        private static final class Reader {
            final String text;
            int pos;

            Reader(String text) {
                this.text = text;
            }

            int type() {
                while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                    pos++;
                }
                if (pos >= text.length()) {
                    return ILLEGAL;
                }
                char c = text.charAt(pos);
                switch (c) {
                    case 'n': return NULL;
                    case 'f': return FALSE;
                    case 't': return TRUE;
                    case '"': return STRING;
                    case '[': return ARRAY;
                    case '{': return OBJECT;
                    case ']': return END_ARRAY;
                    case '}': return END_OBJECT;
                    case ',': return COMMA;
                    case ':': return COLON;
                    default: return c == '-' || (c >= '0' && c <= '9') ? NUMBER : ILLEGAL;
                }
            }

            double number() {
                int start = pos;
                while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
                    pos++;
                }
                try {
                    return Double.parseDouble(text.substring(start, pos));
                } catch (NumberFormatException e) {
                    return 0;
                }
            }

            String string() {
                StringBuilder out = new StringBuilder();
                pos++; // opening quote
                while (pos < text.length()) {
                    char c = text.charAt(pos++);
                    if (c == '"') {
                        break;
                    }
                    if (c == '\\' && pos < text.length()) {
                        c = text.charAt(pos++);
                        switch (c) {
                            case 'b': c = '\b'; break;
                            case 'f': c = '\f'; break;
                            case 'n': c = '\n'; break;
                            case 'r': c = '\r'; break;
                            case 't': c = '\t'; break;
                            case 'u':
                                if (pos + 4 <= text.length()) {
                                    c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16);
                                    pos += 4;
                                }
                                break;
                            default: break; // \" \\ \/
                        }
                    }
                    out.append(c);
                }
                return out.toString();
            }

            String rest() {
                return text.substring(Math.min(pos, text.length()));
            }
        }
    }

    /** Revision ids "generation-digest": by generation number, then by digest. */
    static final class RevId extends Collation {

        @Override
        protected int xCompare(String rev1, String rev2) {
            int dash1 = rev1.indexOf('-'), dash2 = rev2.indexOf('-');
            long gen1 = generation(rev1, dash1), gen2 = generation(rev2, dash2);
            if (gen1 <= 0 || gen2 <= 0) {
                return Integer.signum(rev1.compareTo(rev2));
            }
            if (gen1 != gen2) {
                return Long.compare(gen1, gen2);
            }
            return Integer.signum(rev1.substring(dash1 + 1).compareTo(rev2.substring(dash2 + 1)));
        }

        private static long generation(String rev, int dash) {
            if (dash <= 0 || dash > 18) {
                return 0;
            }
            long gen = 0;
            for (int i = 0; i < dash; i++) {
                char c = rev.charAt(i);
                if (c < '0' || c > '9') {
                    return 0;
                }
                gen = gen * 10 + (c - '0');
            }
            return gen;
        }
    }
}
