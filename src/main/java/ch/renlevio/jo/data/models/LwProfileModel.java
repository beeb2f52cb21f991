/*
 * Builds a read-only snapshot of a legacy API Profile. The static factory fromProfile copies the
 * scalar fields, wraps the uid list, and derives enabled from the profile's filter list through
 * isEnabledInternal. The constructor is private, so instances come only from that factory, and
 * with no setters the fields keep the values copied there.
 */
package ch.renlevio.jo.data.models;

import ch.renlevio.jo.apilegacy.client.model.AttributeResource;
import ch.renlevio.jo.apilegacy.client.model.Profile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class LwProfileModel
{
    private Long attachmentsSize = null;
    private boolean enabled;
    private Long itemCount = null;
    private String name = null;
    private String uid = null;
    /**
     * Starts as an empty list, but fromProfile replaces it with an unmodifiable view, or with null
     * when the profile has no uid list, so callers of getUid_list must handle null.
     */
    private List<String> uid_list = new ArrayList();

    private LwProfileModel()
    {
    }

    public Long getAttachmentsSize()
    {
        return attachmentsSize;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public Long getItemCount()
    {
        return itemCount;
    }

    public String getName()
    {
        return name;
    }

    public String getUid()
    {
        return uid;
    }

    public List<String> getUid_list()
    {
        return uid_list;
    }

    public static LwProfileModel fromProfile(Profile profile)
    {
        LwProfileModel model = new LwProfileModel();

        model.attachmentsSize = profile.getAttachmentsSize();
        model.itemCount = profile.getItemCount();
        model.name = profile.getName();
        model.uid = profile.getUid();
        model.uid_list = profile.getUidList() != null ? Collections.unmodifiableList(profile.getUidList()) : null;
        model.enabled = LwProfileModel.isEnabledInternal(profile);

        return model;
    }

    //check filter for deleted "-3" and revisions "-0"; either one disables the profile
    private static boolean isEnabledInternal(Profile profile)
    {
        boolean result = true;
        List<AttributeResource> filter_keys = profile.getFilterList();
        // Returns false at the first matching key, so one hit ends the scan: state keys {"a-1",
        // "a-3"} disable the profile, while a profile with no "state" or "all_revisions" filter
        // stays enabled.
        for (AttributeResource res: filter_keys) {
            if (res.getFilterName().equals("state")) {
                Set<String> state_keys = res.getValue().keySet();
                for (String str :state_keys) {
                    if (str.endsWith("-3")) {
                        return false;
                    }
                }
            }
            if (res.getFilterName().equals("all_revisions")) {
                Set<String> revision_keys = res.getValue().keySet();
                for (String str : revision_keys) {
                    if (str.endsWith("-0")) {
                        return false;
                    }
                }
            }
        }
        return result;
    }
}
