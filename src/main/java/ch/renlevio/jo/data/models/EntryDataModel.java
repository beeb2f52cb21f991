/*
 * Groups string values under one entry uid and one property uid; the value list starts empty.
 */
package ch.renlevio.jo.data.models;

import java.util.ArrayList;
import java.util.List;

public class EntryDataModel {

    public String entryUid;
    public String propertyUid;
    public List<String> values = new ArrayList<>();
}
