/*
 * Walks both strings with separate indices, comparing whole digit runs through compareNumbers and
 * any other characters one at a time without regard to case. When one string runs out, the longer
 * remainder sorts later, and fully tied strings fall back to String.compareTo, so only equal
 * strings compare as 0.
 */
package ch.renlevio.jo.device.legacy.helpers;

import java.util.Comparator;

/**
 * Orders strings as people do: runs of digits by their number ("Floor 2" before "Floor 10"),
 * other characters ignoring case.
 */
public class NaturalOrderComparator implements Comparator<String> {

    @Override
    public int compare(String a, String b) {
        int i = 0;
        int j = 0;
        while (i < a.length() && j < b.length()) {
            char ca = a.charAt(i);
            char cb = b.charAt(j);
            if (isDigit(ca) && isDigit(cb)) {
                int startA = i;
                int startB = j;
                while (i < a.length() && isDigit(a.charAt(i))) {
                    i++;
                }
                while (j < b.length() && isDigit(b.charAt(j))) {
                    j++;
                }
                int result = compareNumbers(a.substring(startA, i), b.substring(startB, j));
                if (result != 0) {
                    return result;
                }
            } else {
                // Upper- then lowercasing maps every case form of a letter to one value.
                int result = Character.compare(Character.toLowerCase(Character.toUpperCase(ca)),
                        Character.toLowerCase(Character.toUpperCase(cb)));
                if (result != 0) {
                    return result;
                }
                i++;
                j++;
            }
        }
        int result = (a.length() - i) - (b.length() - j);
        // "a1" and "a01" tie up to here, and compareTo then puts "a01" first, since '0' precedes
        // '1'.
        return result != 0 ? result : a.compareTo(b);
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * Never parsed, so digit runs of any length cannot overflow; a longer run after stripping is
     * bigger, "10" against "2" sorting later.
     */
    private static int compareNumbers(String a, String b) {
        String strippedA = stripLeadingZeros(a);
        String strippedB = stripLeadingZeros(b);
        if (strippedA.length() != strippedB.length()) {
            return strippedA.length() - strippedB.length();
        }
        return strippedA.compareTo(strippedB);
    }

    private static String stripLeadingZeros(String number) {
        int k = 0;
        // Keeps at least one digit, so "000" becomes "0".
        while (k < number.length() - 1 && number.charAt(k) == '0') {
            k++;
        }
        return number.substring(k);
    }
}
