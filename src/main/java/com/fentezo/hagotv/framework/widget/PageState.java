/*
 * Holds shared page-state values, each pairing a status with a message. The running, success and
 * idle states exist as soon as the class loads. The network, empty, server and unknown error
 * states, and their short aliases, are built only by initMessages or init from localized strings.
 * Until one of those runs they are null. failed builds a new FAILED state for any message.
 */
package com.fentezo.hagotv.framework.widget;

import android.content.Context;

import com.fentezo.hagotv.framework.R;

public class PageState {
    public static PageState runningState = new PageState(Status.RUNNING);
    public static PageState successState = new PageState(Status.SUCCESS);
    /**
     * Carries SUCCESS status, so only object identity tells it apart from successState.
     */
    public static PageState idleState = new PageState(Status.SUCCESS);
    public static PageState netWorkErrorState;
    public static PageState dataEmptyState;
    public static PageState serverErrorState;
    public static PageState unknownErrorState;
    /**
     * Short names of the states above. SUCCESS and NO_MORE (paging done) are ready at once; the
     * error ones are set by init, like the error states they name.
     */
    public static PageState SUCCESS = successState;
    public static PageState NO_MORE = idleState;
    public static PageState EMPTY;
    public static PageState ERROR;
    public static PageState NO_NETWORK;
    /**
     * Public and non-final while the instances are shared, so a change here is seen by every
     * holder of that state.
     */
    public Status status;
    public String message;
    /**
     * Returns a new instance on each call, so two failures with the same message are different
     * objects.
     */
    public static PageState failed(String msg)
    {
        return new PageState(Status.FAILED, msg);
    }
    private PageState(Status status, String msg) {
        this.status = status;
        this.message = msg;
    }
    private PageState(Status status) {
        this(status, "");
    }
    public enum Status {RUNNING, SUCCESS, FAILED}

    /**
     * Needs a Context for string lookup. Calling it again replaces the error states and aliases
     * with new instances, but references taken earlier keep the old ones.
     */
    public static void initMessages(Context context) {
        netWorkErrorState =  failed(context.getString(R.string.home_net_work_error));
        dataEmptyState = failed(context.getString(R.string.home_data_empty));
        serverErrorState = failed(context.getString(R.string.home_server_exception));
        unknownErrorState = failed(context.getString(R.string.unknow_exception));
        EMPTY = dataEmptyState;
        ERROR = serverErrorState;
        NO_NETWORK = netWorkErrorState;
    }

    /**
     * Same as initMessages.
     */
    public static void init(Context context) {
        initMessages(context);
    }
    @Override
    public String toString() {
        // Example output: PageState{status=RUNNING, msg=''}.
        return "PageState{"
                + "status=" + status +
                ", msg='" + message + '\'' +
                '}';
    }
}
