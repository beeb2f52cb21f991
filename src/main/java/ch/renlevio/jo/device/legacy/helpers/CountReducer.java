/*
 * Counts rows in a Couchbase view: the first pass returns the number of values, and rereduce sums
 * the partial counts.
 */
package ch.renlevio.jo.device.legacy.helpers;

import com.couchbase.lite.Reducer;
import com.couchbase.lite.View;

import java.util.List;

public class CountReducer implements Reducer {
	@Override
	public Object reduce(List<Object> keys, List<Object> values, boolean rereduce) {
		if (rereduce) {
			return View.totalValues(values);
		} else {
			return values.size();
		}
	}
}
