/*
 * Tracks a user's stay in a live channel and reports it as a series of statistic events, each sent
 * both as a query-string HTTP request and as Hiido statistic content. Joining a channel sends a
 * start event and starts a three-minute repeating timer. Moving to or from the background sends an
 * event and opens a new session segment. Leaving sends an end event and clears the ids and video
 * stats. Every event goes through reportStatistic, which adds video-quality fields and hands the
 * rest to fillReportParams, with state kept in one lazily created instance and durations measured
 * on the elapsed-time clock.
 */
package com.fentezo.hagotv.liveroom.pcu;

import android.os.SystemClock;

import com.dorvarex.hamo.livingroom.convert.OrientationUtils;
import com.fentezo.hagotv.hiido.api.IHiido;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.framework.config.BasicConfig;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import tv.athena.core.axis.Axis;
import tv.athena.hiido.api.IHiidoService;
import tv.athena.http.api.IHttpService;
import tv.athena.klog.api.KLog;
import tv.athena.util.ChannelUtils;
import tv.athena.util.AppDeviceInfo;

/**
 * Terminal Channel Statistic Report
 * (上报渠道统计报表)
 */
public class TerminalChannelReport implements ITerminalChannelReportCore {
    /**
     * Hiido app key, read once in the constructor and written into every report.
     */
    private String appKey = "";

    /**
     * Device id used in tokens and reports; it is only read here, so it can be null.
     */
    private String imei;
    /**
     * Cached MAC address, filled lazily by getMac3.
     */
    private String mac;

    /**
     * First non-loopback address, shared across all instances; volatile so a value written on one
     * thread is seen on others.
     */
    private static volatile String localIp;
    /**
     * True while the app is in the background; it becomes the 0/1 backType field of reports.
     */
    private boolean isBack = false;
    /**
     * Set by the start event and cleared by the end event; it guards the end, background and
     * foreground events so they only follow a start.
     */
    private boolean channelStatStarted = false;
    /**
     * True from a successful join until leaveCurrentChannel; background changes outside a channel
     * only update isBack.
     */
    private boolean inChannel = false;
    /**
     * Raw entry value; reports carry it only after mapping through getChnEnt.
     */
    private String chnEnt;

    /**
     * Both ids hold the joined channel id as text, or are empty when not in a channel.
     */
    private String topSid = "";
    private String subSid = "";
    /**
     * Elapsed seconds when the current channel stay began; the base of the total-duration field.
     */
    private long startTimeSec;
    /**
     * Elapsed seconds when the current segment began (join or last background change); the base of
     * the duration field. For a start at 1000, a background switch at 1300 and a tick at 1480,
     * duration is 180 and total is 480.
     */
    private long lastTimeSec;
    /**
     * 3 * 60 * 1000 = 180000 ms, so periodic reports come three minutes apart.
     */
    private long intervalMillis = 3 * 60 * 1000;
    /**
     * Fixed for a whole channel stay and sent as its own field.
     */
    private String token = "";
    /**
     * Equals token at join, then is replaced with a fresh hash at each background change, so each
     * segment gets its own id.
     */
    private String sessionId = "";
    /**
     * Subscription of the running periodic timer, or null before the first schedule.
     */
    private Disposable reportTask;
    /**
     * Public and static; copied into every report as func_type and shared by all instances.
     */
    public static String funcType;

    /**
     * Latest video quality values, added to every report and reset when leaving.
     */
    private VideoQualityInfo videoStats = new VideoQualityInfo();

    private static ITerminalChannelReportCore instance;

    /**
     * Private, so instances come only from getInstance; it sets both time marks and fetches the
     * app key from the IHiido service.
     */
    private TerminalChannelReport() {
        KLog.info("TerminalChannelReportImpl", "onEntertaimentTemplateInit");
        lastTimeSec = startTimeSec = elapsedSeconds();
        appKey = Axis.getService(IHiido.class).getHiidoAppKey();
    }

    // periodic report while staying in the channel
    private void scheduleReport(){
        // Observable.interval emits first after one full interval, so the first periodic report
        // comes three minutes after scheduling, not at once. Callers cancel first, so only one
        // timer runs.
        reportTask = io.reactivex.Observable.interval(intervalMillis, TimeUnit.MILLISECONDS)
                .subscribe((Consumer<Long>) this::onTick, (Consumer<Throwable>) TerminalChannelReport::logIntervalError);
    }

    /**
     * Periodic event with chanType 1, using the background state at tick time.
     */
    private void onTick(Long tick) throws Exception{
        int backType = isBack ? 1 : 0;
        KLog.info("TerminalChannelReportImpl", "channelSendTask backType  = " + backType);
        reportStatistic(backType, 1, lastTimeSec, sessionId, topSid, subSid, startTimeSec, token, getDefaultUid(), getDefaultSubsid());
    }

    /**
     * An error ends the interval stream, so periodic reports stop until the next reschedule.
     */
    private static void logIntervalError(Throwable throwable) throws Exception{
        KLog.error("TerminalChannelReportImpl", "interval error", throwable, new Object[0]);
    }

    /**
     * Disposing stops further ticks; the null check covers calls made before any schedule.
     */
    private void cancelTask(){
        if (null!=reportTask &&!reportTask.isDisposed()){
            KLog.debug("TerminalChannelReportImpl", "cancelTask");
            reportTask.dispose();
        }
    }

    /**
     * Lazy creation on the first call; later calls return the same object.
     */
    public static ITerminalChannelReportCore getInstance(){
        if (null == instance) {
            instance = new TerminalChannelReport();
        }
        return instance;

    }

    @Override
    public void setChnEnt(String chnEnt) {
        this.chnEnt = chnEnt;
    }

    /**
     * Sends chanType 2 with backType taken from isBack, so joining while in the background is
     * flagged. Both time marks and a new token are set before the report so it carries the new
     * session; the timer is then restarted.
     */
    private void startChannelStatistic() {
        KLog.info("TerminalChannelReportImpl", "startChannelStatistic");
        channelStatStarted = true;
        lastTimeSec = startTimeSec = elapsedSeconds();
        token = generateToken(startTimeSec, topSid);
        sessionId = token;
        reportStatistic(isBack ? 1 : 0, 2, lastTimeSec, sessionId, topSid, subSid, startTimeSec, token, getDefaultUid(), getDefaultSubsid());
        cancelTask();
        scheduleReport();
    }

    /**
     * Sends chanType 3 only if a start was sent, then always stops the timer.
     */
    private void endChannelStatistic() {
        KLog.info("TerminalChannelReportImpl", "endChannelStatistic isBack "+isBack + " mStartChannelStatistic = "+channelStatStarted);
        if(channelStatStarted) {
            reportStatistic(isBack ? 1 : 0, 3, lastTimeSec, sessionId, topSid, subSid, startTimeSec, token, getDefaultUid(), getDefaultSubsid());
            channelStatStarted = false;
        }
        cancelTask();
    }

    /**
     * isBack is set before the inChannel check, so a later join sees the background state. The
     * chanType 4 event uses backType 0, the state being left; then, inside a channel, a new
     * segment starts with a new sessionId and a restarted timer.
     */
    @Override
    public void startBackGroupStatistic() {
        KLog.info("TerminalChannelReportImpl", "startBackGroupStatistic isBack "+isBack + " mStartChannelStatistic = "+channelStatStarted);
        isBack = true;
        if (!inChannel) {
            return;
        }
        if (channelStatStarted) {
            reportStatistic(0, 4, lastTimeSec, sessionId, topSid, subSid, startTimeSec, token, getDefaultUid(), getDefaultSubsid());
        }
        lastTimeSec = elapsedSeconds();
        sessionId = generateToken(lastTimeSec, topSid);
        cancelTask();
        scheduleReport();
    }

    /**
     * Acts only when isBack is true, so a repeated call is ignored. It mirrors
     * startBackGroupStatistic: chanType 5 with backType 1, the state being left, then a new
     * segment.
     */
    @Override
    public void endBackGroupStatistic() {
        KLog.info("TerminalChannelReportImpl", "endBackGroupStatistic isBack = "+isBack + " mStartChannelStatistic = "+channelStatStarted);

        if (isBack) {

            isBack = false;
            if (!inChannel) {
                return;
            }
            if(channelStatStarted) {
                reportStatistic(1, 5, lastTimeSec, sessionId, topSid, subSid, startTimeSec, token, getDefaultUid(), getDefaultSubsid());
            }

            lastTimeSec = elapsedSeconds();
            sessionId = generateToken(lastTimeSec,topSid);
            cancelTask();
            scheduleReport();
        }
    }

    /**
     * resetChannelIds runs first so the old timer stops, then both ids take the new channel id
     * before the start event reads them. A channel id of 0 becomes "0", which reportStatistic
     * skips.
     */
    @Override
    public void onJoinChannelSuccess(long topSid) {
        inChannel = true;
        resetChannelIds();

        this.topSid = "" + topSid;
        this.subSid = "" + topSid;

        startChannelStatistic();
    }

    /**
     * The end event is sent before the ids are cleared, so it still carries the channel id being
     * left.
     */
    @Override
    public void leaveCurrentChannel(){
        KLog.debug("TerminalChannelReportImpl", "leaveCurrentChannel");
        endChannelStatistic();
        resetVideoStats();
        resetChannelIds();
        isBack = false;
        inChannel = false;
    }

    /**
     * Also stops the timer, so no tick reports after the ids are cleared.
     */
    private void resetChannelIds(){
        topSid = "";
        subSid = "";
        cancelTask();
    }

    private void resetVideoStats(){
        if (null!=videoStats){
            videoStats.reset();
        }
    }

    /**
     * Hashes with MD5 the elapsed seconds, the imei (StringBuilder appends null as "null"), the
     * channel id and a random number from 0 to 9998. Two calls in the same second with the same id
     * will most likely still differ.
     */
    private String generateToken(long sec, String sid) {
        StringBuilder b = new StringBuilder();
        b.append(String.valueOf(sec));
        b.append(getImei());
        b.append(sid);
        b.append(String.valueOf(new Random().nextInt(9999)));
        return tv.athena.util.hash.Md5Utils.md5(b.toString());
    }

    /**
     * Without an app context the network type is not queried and the initial value is returned.
     */
    private String getNetType() {
        String netType = "";
        if (BasicConfig.getInstance().getAppContext() != null) {
            int type = tv.athena.util.NetworkUtil.getNetworkType(BasicConfig.getInstance().getAppContext());
            switch (type) {
                case 1:
                    netType = "";
                    break;
                case 2:
                    netType = "";
                    break;
                case 3:
                    netType = "";
                    break;
                case 4:
                    netType = "";
                    break;
                default:
                    netType = "";
                    break;
            }
        }
        return netType;
    }


    /**
     * Writes the same set of values into the HTTP params and into the Hiido content. Here sec is
     * the current time, startTime is the segment start and statisticsTime is the stay start.
     */
    private void fillReportParams(PcuStatisContent content, int backType, long sec, RequestParams params,
                                 String sessionId, int chanType, long startTime, String plateformId,
                                 String uid, String sid, long statisticsTime, String istat, String instantTimeMill, String randNum){
        // seconds since the current session segment started
        long duration = sec - startTime;

        String imei = getImei();
        String mac = getMac3();
        String source = ChannelUtils.getChannelInfo(BasicConfig.getInstance().getAppContext()).getChannel();

        String ip = getLocalIp();
        String resolution = AppDeviceInfo.getInstance(BasicConfig.getInstance().getAppContext()).getResolution();

        String network = getNetType();
        String exts = "null";
        String chnEnt = getChnEnt();
        // Wall-clock seconds, unlike the elapsed-time values used for the durations.
        long time = System.currentTimeMillis() / 1000L;

        params.put("", String.valueOf(time));
        params.put("", sessionId);
        params.put("", String.valueOf(chanType));
        params.put("", appKey);
        params.put("", resolution);
        params.put("ii", imei);
        params.put("", mac);
        params.put("", source);
        params.put("", plateformId);
        params.put("", uid);
        params.put("", sid);
        params.put("", String.valueOf(duration));
        params.put("", ip);
        params.put("", network);
        params.put("", exts);
        // Signature over the session id and the current elapsed seconds, sent as key and as token.
        String sign = tv.athena.util.hash.Md5Utils.md5(sessionId + String.valueOf(sec) + "");
        // seconds since the channel statistic started
        long totalDuration = sec - statisticsTime;
        params.put("", String.valueOf(totalDuration));
        params.put("tsed", istat);
        params.put("", instantTimeMill);
        params.put("key", sign);

        params.put("", String.valueOf(backType));

        params.put("hdid", HiidoSDK.instance().getHdid(BasicConfig.getInstance().getAppContext()));
        params.put("", randNum);
        params.put("", chnEnt);
        params.put("func_type", funcType);
        content.put("time", String.valueOf(time));
        content.put("sessid", sessionId);
        content.put("type", String.valueOf(chanType));
        content.put("appkey", appKey);
        content.put("", resolution);
        content.put("imei", imei);
        content.put("mac", mac);
        content.put("source", source);
        content.put("uid", plateformId);
        content.put("", uid);
        content.put("subsid", sid);
        content.put("", String.valueOf(duration));
        content.put("net", network);
        content.put("info", exts);

        content.put("", String.valueOf(totalDuration));

        content.put("tsed", istat);

        content.put("", instantTimeMill);
        content.put("token", sign);
        content.put("btype", String.valueOf(backType));
        content.put("", randNum);
        content.put("", chnEnt);
        content.put("func_type", funcType);
    }

    /**
     * Maps the stored raw entry value through PageCodeMapper each time it is read.
     */
    @Override
    public String getChnEnt(){
        return PageCodeMapper.toPageCode(chnEnt);
    }

    /**
     * sec and startTime arrive as lastTimeSec and startTimeSec and are passed to fillReportParams
     * as its startTime and statisticsTime, with the current elapsed seconds as its sec. uid and
     * pid become its instantTimeMill and randNum.
     */
    private void reportStatistic(int backType, int chanType, long sec, String sessionId, String sid, String ssid, long startTime,
                                 String token, String uid, String pid) {
        // Nothing is sent for a top channel id of "0"; the empty ids left after leaving still
        // pass.
        if ("0".equals(sid)) {
            KLog.info("TerminalChannelReportImpl", "");
            return;
        }
        RequestParams params = new RequestParams();
        PcuStatisContent content = new PcuStatisContent();
        KLog.info("TerminalChannelReportImpl", "mVideoStatisticsData=" + videoStats);
        if (videoStats != null) {
            String distIp;
            // One of two values is picked by the screen orientation at the moment of the report.
            if (!OrientationUtils.isLandscape(BasicConfig.getInstance().getAppContext())) {
                distIp = "";
            } else {
                distIp = "";
            }
            params.add("", distIp);
            params.add("", videoStats.rate);
            params.add("", videoStats.rate2);
            params.add("res", videoStats.resolution);
            params.add("", videoStats.resolution2);
            params.add("", videoStats.second);

            content.put("", distIp);
            content.put("", videoStats.rate);
            content.put("", videoStats.rate2);
            content.put("res", videoStats.resolution);
            content.put("", videoStats.resolution2);
            content.put("", videoStats.second);
        }
        // Logged-in user id from AuthManager, sent as plateformId.
        String authUid = String.valueOf(tv.athena.auth.api.AuthManager.getUid());
        fillReportParams(content, backType, elapsedSeconds(), params, sessionId, chanType, sec, authUid, sid, ssid, startTime, token, uid, pid);

        KLog.info("TerminalChannelReportImpl", "doReport param:" + params);
        // The HTTP report goes first, then the same data as Hiido content.
        sendRequest("", params);
        Axis.getService(IHiidoService.class).reportStatisticContent("", content);
        content.setValue("");
    }

    /**
     * The request runs on the io scheduler; success and failure are only logged, with no retry.
     */
    private void sendRequest(String channelUrl, RequestParams params) {
        KLog.info("TerminalChannelReportImpl", "[requestSend] request: %s", appendParams(channelUrl, params));
        Axis.getService(IHttpService.class).create(IHttpPcuReport.class).reportChannel(appendParams(channelUrl, params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe((Consumer<String>) TerminalChannelReport::onSendSuccess, (Consumer<Throwable>) TerminalChannelReport::onSendError);
    }

    private static void onSendSuccess(String string) throws Exception {
        KLog.info("TerminalChannelReportImpl", "[requestSend] success");
    }

    private static void onSendError(Throwable t) throws Exception {
        KLog.info("TerminalChannelReportImpl", "requestSend error="+t);
    }

    /**
     * Adds "?" when the url has no query yet and "&" otherwise, so "a?x=1" with "y=2" gives
     * "a?x=1&y=2". Null or empty params leave the url unchanged.
     */
    public static String appendParams(String url, RequestParams params) {
        if (params != null) {
            String paramsStr = params.toEncodedString();
            if (paramsStr != null && paramsStr.length() > 0) {
                if (url.indexOf("?") == -1) {
                    url = url + "?" + paramsStr;
                } else {
                    url = url + '&' + paramsStr;
                }
            }

        }
        return url;
    }
    /**
     * 从开机到现在人运行的时间，该值可以通过{@link SystemClock#elapsedRealtime()} /1000 取得
     */
    private long elapsedSeconds() {
        // Integer division drops the milliseconds, so 1999 ms gives 1.
        return SystemClock.elapsedRealtime() / 1000;
    }

    /**
     * Logs and returns the field as it is, which may be null.
     */
    private String getImei() {
        if (imei == null) {
            KLog.info("TerminalChannelReportImpl","lastmIMEI==null,mIMEI:"+imei);
        }
        KLog.info("TerminalChannelReportImpl","mIMEI:"+imei);
        return imei;
    }

    /**
     * Queries HiidoSDK once and caches the answer; a null answer leads to a new query on the next
     * call.
     */
    private String getMac3() {
        if (mac == null) {
            mac = HiidoSDK.instance().getMac(BasicConfig.getInstance().getAppContext());
        }
        return mac;
    }

    /**
     * A null lookup result is not kept, so the interface scan repeats on each call until an
     * address is found.
     */
    public static String getLocalIp() {
        if (localIp != null) {
            return localIp;
        }

        localIp = TerminalChannelReport.findLocalIpAddress();
        return localIp;
    }

    /**
     * Returns the first non-loopback address in enumeration order, which may be IPv4 or IPv6. It
     * returns null when none is found or the scan throws SocketException.
     */
    private static String findLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> intfEnum = NetworkInterface.getNetworkInterfaces();

            while (intfEnum.hasMoreElements()) {
                NetworkInterface intf = intfEnum.nextElement();
                Enumeration<InetAddress> inetAddrEnum = intf.getInetAddresses();
                while (inetAddrEnum.hasMoreElements()) {
                    InetAddress inetAddr = inetAddrEnum.nextElement();
                    if (!inetAddr.isLoopbackAddress()) {
                        return inetAddr.getHostAddress();
                    }
                }
            }
        } catch (SocketException se) {
            KLog.error("TerminalChannelReportImpl", "NetworkUtils getLocalIpAddress:", se, new Object[0]);
        }
        return null;
    }

    /**
     * Constant "0" passed as reportStatistic's uid, which ends up in the instantTimeMill field.
     */
    private String getDefaultUid() {
        return "0";
    }

    /**
     * Constant "0" passed as reportStatistic's pid, which ends up in the randNum field.
     */
    private String getDefaultSubsid() {
        return "0";
    }
}
