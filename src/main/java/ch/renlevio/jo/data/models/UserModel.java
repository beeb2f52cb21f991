/*
 * Holds a signed-in user's names, credentials, host and role flags as public mutable fields.
 */
package ch.renlevio.jo.data.models;

/**
 * Model class for a user in the local db
 */
public class UserModel {

    public String username;
    public String firstname;
    public String lastname;
    public String password;
    public String accessToken;
    public HostModel host;
    public boolean persist = false;
    public boolean isAdmin = false;
    public boolean isContractor = false;

    /**
     * Lists username, names and the three flags; password, accessToken and host never appear in
     * the output.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("UserModel{");
        sb.append("username='").append(username).append('\'');
        sb.append(", firstname='").append(firstname).append('\'');
        sb.append(", lastname='").append(lastname).append('\'');
        sb.append(", persist=").append(persist);
        sb.append(", isAdmin=").append(isAdmin);
        sb.append(", isContractor=").append(isContractor);
        sb.append('}');
        return sb.toString();
    }
}
