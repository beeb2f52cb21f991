/*
 * Builds the payload for the set_journal_entry_attachment call: a transaction id, an offline
 * number and uid, and a FileType attachment, with JSON conversion in both directions. send
 * serializes the fields with getData, passes them with the operation name to
 * RequestType.sendRequest, and wraps the returned JSON in a SetJournalEntryAttachmentResponse. The
 * constructor taking a Client hands it to RequestType before running init, and the JSONObject
 * constructor hands the object to RequestType.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.Client;
import ch.renlevio.jo.apilegacy.common.FileType;
import ch.renlevio.jo.apilegacy.common.RequestType;
import ch.renlevio.jo.apilegacy.common.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

public class SetJournalEntryAttachmentRequest extends RequestType {
    /**
     * All four fields are optional here; any that is unset goes out as JSON null rather than being
     * left out.
     */
    private String transactionId;
    private Integer offlineNumber;
    private String offlineUid;
    private FileType attachment;

    public SetJournalEntryAttachmentRequest(Client client) {
        super(client);
        this.init();
    }

    public SetJournalEntryAttachmentRequest() {
        this.init();
    }

    public SetJournalEntryAttachmentRequest(JSONObject data) throws ServiceException {
        super(data);
    }

    private void init() {
        this.transactionId = null;
        this.offlineNumber = null;
        this.offlineUid = null;
        this.attachment = null;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public void setOfflineNumber(Integer offlineNumber) {
        this.offlineNumber = offlineNumber;
    }

    public Integer getOfflineNumber() {
        return this.offlineNumber;
    }

    public void setOfflineUid(String offlineUid) {
        this.offlineUid = offlineUid;
    }

    public String getOfflineUid() {
        return this.offlineUid;
    }

    public void setAttachment(FileType attachment) {
        this.attachment = attachment;
    }

    public FileType getAttachment() {
        return this.attachment;
    }

    protected void setData(JSONObject data) throws ServiceException {
        this.transactionId = (data.isNull("transaction_id")) ? null : data.optString("transaction_id");
        this.offlineNumber = (data.isNull("offline_number")) ? null : data.optInt("offline_number");
        this.offlineUid = (data.isNull("offline_uid")) ? null : data.optString("offline_uid");
        // The attachment is a nested object parsed by the FileType JSON constructor; a missing or
        // JSON-null key leaves attachment null.
        this.attachment = (data.isNull("attachment")) ? null : new FileType(data.optJSONObject("attachment"));
    }

    protected JSONObject getData() throws ServiceException {
        JSONObject data = new JSONObject();
        try {
            data.put("transaction_id", (this.transactionId == null) ? JSONObject.NULL : this.transactionId);
            data.put("offline_number", (this.offlineNumber == null) ? JSONObject.NULL : this.offlineNumber);
            data.put("offline_uid", (this.offlineUid == null) ? JSONObject.NULL : this.offlineUid);
            // A set attachment is written as its own nested JSON object taken from
            // FileType.getData, so its keys come from FileType, not from this class.
            data.put("attachment", (this.attachment == null) ? JSONObject.NULL : this.attachment.getData());
        } catch (JSONException e) {
            throw new ServiceException(e);
        }

        return data;
    }

    public SetJournalEntryAttachmentResponse send() throws ServiceException {
        // getData runs at send time, so setters called at any point before send are included. A
        // JSONException while building the payload surfaces as ServiceException before sendRequest
        // is entered.
        JSONObject responseData = super.sendRequest("set_journal_entry_attachment", this.getData());

        return new SetJournalEntryAttachmentResponse(responseData);
    }
}
