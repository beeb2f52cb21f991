/*
 * Describes a server host by name and URL, with a development flag and a mobile API value. It is
 * serializable, and two fields carry Gson names for snake_case JSON keys. The shorter constructors
 * chain into the four-argument one, filling false for the development flag and an empty string for
 * mobileApi.
 */
package ch.renlevio.jo.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HostModel implements Serializable {

    public String name = null;
    public String url = null;
    /**
     * With Gson, these fields map to the JSON keys is_development_server and mobile_api instead of
     * the field names.
     */
    @SerializedName("is_development_server")
    public boolean isDevelopment = false;
    @SerializedName("mobile_api")
    public String mobileApi = null;

    /**
     * Leaves every field at its default: null strings and false for the development flag.
     * Gson-style field filling can then set the values.
     */
    public HostModel() {
    }

    public HostModel(String name, String url) {
        this(name, url, false);
    }

    public HostModel(String name, String url, boolean isDevelopment) {
        // Passes an empty string for mobileApi, so chained construction gives "" while the
        // no-argument constructor leaves it null.
        this(name, url, isDevelopment, "");
    }

    public HostModel(String name, String url, boolean isDevelopment, String mobileApi) {
        this.name = name;
        this.url = url;
        this.isDevelopment = isDevelopment;
        this.mobileApi = mobileApi;
    }

    @Override
    public String toString() {
        return "HostModel{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", isDevelopment=" + isDevelopment +
                ", mobileApi='" + mobileApi + '\'' +
                '}';
    }
}
