package tv.athena.hiido.api;

import com.yy.hiidostatis.api.OnStatisListener;
import com.yy.hiidostatis.defs.listener.ActAdditionListener;

/**
 * The statistics SDK's settings (short name): a(appKey) the app key, b(appId) the app id, c(from)
 * the channel the app came from, d(version) the app version, e(url) the test server,
 * a(listener) where the uid comes from, a(delegate) extra parameters for each report.
 */
public class a {
    private String appKey = "";
    private String appId = "";
    private String from = "";
    private String version = "";
    private String testServer;
    private OnStatisListener statisListener;
    private ActAdditionListener additionListener;

    public a a(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public a b(String appId) {
        this.appId = appId;
        return this;
    }

    public a c(String from) {
        this.from = from;
        return this;
    }

    public a d(String version) {
        this.version = version;
        return this;
    }

    public a e(String testServer) {
        this.testServer = testServer;
        return this;
    }

    public a a(OnStatisListener listener) {
        this.statisListener = listener;
        return this;
    }

    public a a(ActAdditionListener delegate) {
        this.additionListener = delegate;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getFrom() {
        return from;
    }

    public String getVersion() {
        return version;
    }

    public String getTestServer() {
        return testServer;
    }

    public OnStatisListener getStatisListener() {
        return statisListener;
    }

    public ActAdditionListener getAdditionListener() {
        return additionListener;
    }
}
