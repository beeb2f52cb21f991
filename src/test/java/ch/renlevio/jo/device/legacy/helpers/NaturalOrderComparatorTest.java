/*
 * Checks, through Collections.sort and direct compare calls, how NaturalOrderComparator orders
 * strings: digit runs by numeric value, letters without regard to case, and ties broken so that
 * only identical strings compare as zero.
 */
package ch.renlevio.jo.device.legacy.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NaturalOrderComparatorTest {

    @Test
    public void numbersCompareByValueAndLettersIgnoreCase() {
        // The twenty-digit entry is larger than Long.MAX_VALUE, yet the expected order places it
        // right after "9" by its value; "Floor 002", "floor 2" and "Floor 2a" share the value 2
        // and still get a fixed order.
        List<String> values = new ArrayList<>(Arrays.asList(
                "Floor 10", "floor 2", "Floor 2a", "B", "a", "Floor 002", "Floor", "12345678901234567890", "9"));
        Collections.sort(values, new NaturalOrderComparator());
        assertEquals(Arrays.asList(
                "9", "12345678901234567890", "a", "B", "Floor", "Floor 002", "floor 2", "Floor 2a", "Floor 10"), values);
    }

    @Test
    public void onlyEqualStringsCompareEqual() {
        NaturalOrderComparator comparator = new NaturalOrderComparator();
        assertEquals(0, comparator.compare("Room 7", "Room 7"));
        assertNotEquals(0, comparator.compare("Room 07", "Room 7"));
        assertNotEquals(0, comparator.compare("room", "Room"));
        // Strings that differ only in case must give opposite signs in the two directions, so the
        // order stays consistent for sorting.
        assertEquals(-Integer.signum(comparator.compare("room", "Room")), Integer.signum(comparator.compare("Room", "room")));
    }
}
