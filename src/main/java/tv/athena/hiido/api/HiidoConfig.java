package tv.athena.hiido.api;

import com.yy.hiidostatis.api.OnStatisListener;
import com.yy.hiidostatis.defs.listener.ActAdditionListener;

/**
 * The statistics SDK's settings: the app key, the app id, the channel the app came from (from), the
 * app version, the test server, where the uid comes from (statis listener) and extra parameters
 * for each report (addition listener).
 */
public class HiidoConfig {
    private String appKey = "";
    private String appId = "";
    private String from = "";
    private String version = "";
    private String testServer;
    private OnStatisListener statisListener;
    private ActAdditionListener additionListener;

    public HiidoConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public HiidoConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public HiidoConfig setFrom(String from) {
        this.from = from;
        return this;
    }

    public HiidoConfig setVersion(String version) {
        this.version = version;
        return this;
    }

    public HiidoConfig setTestServer(String testServer) {
        this.testServer = testServer;
        return this;
    }

    public HiidoConfig setStatisListener(OnStatisListener listener) {
        this.statisListener = listener;
        return this;
    }

    public HiidoConfig setAdditionListener(ActAdditionListener delegate) {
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
