/*
 * Plain holder pairing a uid with a sha256 value; both start null.
 */
package ch.renlevio.jo.data.models;

public class DeletedFileModel {

    public String uid = null;
    public String sha256 = null;

}
