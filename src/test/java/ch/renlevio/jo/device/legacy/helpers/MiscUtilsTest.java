/*
 * Checks three MiscUtils helpers. It tests deep JSON object equality, splitting a list into
 * fixed-size batches, and the strip, encode and decode round trip for names.
 */
package ch.renlevio.jo.device.legacy.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiscUtilsTest {

    @Test
    public void jsonObjectsCompareDeeplyWhateverTheKeyOrderAndNumberType() throws Exception {
        JSONObject a = new JSONObject("{\"p1\":\"x\",\"p2\":[1,{\"k\":2}],\"p3\":{\"d\":1.0}}");
        JSONObject b = new JSONObject("{\"p3\":{\"d\":1},\"p2\":[1,{\"k\":2}],\"p1\":\"x\"}");
        // Key order is ignored, and the number 1.0 equals 1 inside nested objects.
        assertTrue(MiscUtils.areJSonObjectsEqual(a, b));
        // A different nested value, a different array order or a different key name makes the
        // objects unequal, so arrays are compared in order.
        assertFalse(MiscUtils.areJSonObjectsEqual(a, new JSONObject("{\"p3\":{\"d\":1},\"p2\":[1,{\"k\":3}],\"p1\":\"x\"}")));
        assertFalse(MiscUtils.areJSonObjectsEqual(a, new JSONObject("{\"p3\":{\"d\":1},\"p2\":[{\"k\":2},1],\"p1\":\"x\"}")));
        assertFalse(MiscUtils.areJSonObjectsEqual(a, new JSONObject("{\"p3\":{\"d\":1},\"p2\":[1,{\"k\":2}],\"p4\":\"x\"}")));
        // A JSON null is not equal to the string "null", and a null argument gives false.
        assertFalse(MiscUtils.areJSonObjectsEqual(new JSONObject("{\"p1\":null}"), new JSONObject("{\"p1\":\"null\"}")));
        assertFalse(MiscUtils.areJSonObjectsEqual(a, null));
    }

    @Test
    public void listsArePartitionedIntoBatchesOfTheSize() {
        // The last batch holds the remainder: five items in batches of 2 give sizes 2, 2 and 1. An
        // empty list gives no batches.
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3, 4), Collections.singletonList(5)),
                MiscUtils.partitionList(Arrays.asList(1, 2, 3, 4, 5), 2));
        assertEquals(Collections.emptyList(), MiscUtils.partitionList(Collections.emptyList(), 2));
    }

    @Test
    public void encodedNamesDecodeToTheStrippedOriginal() {
        String name = " Zustand / Größe, 100% & \"mehr\" ";
        // Stripping removes the surrounding spaces, since the result must equal trim(). Encoding
        // and then decoding brings back the slash, comma, percent sign, ampersand, quotes and
        // umlauts.
        assertEquals(name.trim(), MiscUtils.decode(MiscUtils.encode(MiscUtils.strip(name))));
    }
}
