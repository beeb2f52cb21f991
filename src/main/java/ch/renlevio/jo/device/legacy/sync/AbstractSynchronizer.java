/*
 * The constructor builds one HTTP client for the host's URL plus the web service path. It sets the
 * app's user agent and installation id on the client and wraps it in the Consumer that subclasses
 * call. Subclasses implement requestDefinitionAndUploadSync.
 */
package ch.renlevio.jo.device.legacy.sync;

import android.content.Context;

import ch.renlevio.jo.apilegacy.pp.Consumer;
import ch.renlevio.jo.data.models.HostModel;
import ch.renlevio.jo.device.legacy.helpers.AppInformationHelper;
import ch.renlevio.jo.device.legacy.helpers.HttpURLConnectionClient;

/**
 * Base of the synchronizers: holds the host and the consumer of the legacy JSON web service (/pp/ws/jo) on it.
 */
public abstract class AbstractSynchronizer {

    private static final String WEB_SERVICE_PATH = "/pp/ws/jo";

    protected Context androidContext;
    protected HostModel host;
    protected Consumer consumer;
    /**
     * Stays null unless a subclass stores a failure here; getError returns it.
     */
    protected Exception exception = null;

    protected AbstractSynchronizer(Context context, HostModel host) {
        this.androidContext = context;
        this.host = host;
        HttpURLConnectionClient client = new HttpURLConnectionClient(host.url + WEB_SERVICE_PATH);
        client.setUserAgent(AppInformationHelper.getUserAgent(context));
        client.setInstallationId(AppInformationHelper.getInstallationId(context));
        this.consumer = new Consumer(client);
    }

    public Exception getError() {
        return exception;
    }

    public abstract void requestDefinitionAndUploadSync();
}
