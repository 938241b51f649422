/*
 * Tracks one StreamInfoPcuStatistics per playing stream in a HashMap keyed by StreamKey. The first
 * playing event for a key creates the entry, reports play start and starts its video run; later
 * events for that key only refresh its VideoPlayInfo. Stopping one stream, or leaving the channel
 * for all of them, reports stop, releases and removes the entries. Orientation changes are
 * forwarded to every tracked entry, and the channel entry string is only stored and returned.
 */
package com.fentezo.hagotv.liveroom.pcu;

import com.yy.yylivesdk4cloud.ThunderNotification;
import com.yy.yylivesdk4cloud.ThunderStream;

import java.util.HashMap;
import java.util.Map;
import tv.athena.klog.api.KLog;

public class MediaVideoPcuCoreImpl implements IMediaVideoPcuCore
{
	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static IMediaVideoPcuCore instance;
	private String channelEntry;
	/**
	 * An entry lives from the first playing event for its key until a stop for that key or a
	 * channel leave.
	 */
	private Map<StreamKey, StreamInfoPcuStatistics> statisticsMap;

	public MediaVideoPcuCoreImpl()
	{
		statisticsMap = new HashMap<>();
		KLog.info("MediaVideoPcuCoreImpl", "init");
	}

	public static IMediaVideoPcuCore getInstance()
	{
		if(null == instance)
		{
			instance = new MediaVideoPcuCoreImpl();
		}
		return instance;
	}

	@Override
	public void onVideoPlaying(ThunderNotification.PlayRunTimeInfo info, long streamId, long sessionId)
	{
		// Missing runtime info, stream or ThunderRunTimeInfo ends the call before any entry is
		// created, so no entry holds partial data.
		if(info == null)
		{
			return;
		}
		ThunderNotification.ThunderRunTimeInfo thunderRunTimeInfo = info.getInfo();
		ThunderStream stream = info.getStream();
		if(stream == null || thunderRunTimeInfo == null)
		{
			return;
		}

		// combine stream-id & session-time-millis to uniquely identify
		StreamKey streamKey = new StreamKey(streamId, sessionId);
		StreamInfoPcuStatistics plantStatistics = statisticsMap.get(streamKey);
		VideoPlayInfo pcuInfo = null;
		// Known key: fields are refreshed in place, creating the play info if absent, and no new
		// start report is sent, so repeated playing events do not restart the statistics.
		if(null != plantStatistics)
		{
			pcuInfo = plantStatistics.getVideoPlayInfo();
			if(null == pcuInfo)
			{
				pcuInfo = new VideoPlayInfo();
				plantStatistics.setVideoPlayInfo(pcuInfo);
			}
			pcuInfo.streamId = streamId;
			pcuInfo.sessionTimeMillis = sessionId;
			pcuInfo.appId = stream.appId;
			pcuInfo.height = thunderRunTimeInfo.getHeight();
			pcuInfo.width = thunderRunTimeInfo.getWidth();
			pcuInfo.codeRate = thunderRunTimeInfo.getBitrate();
			pcuInfo.frameRate = thunderRunTimeInfo.getFps();
		}
		else
		{
			// New key: the entry is stored in the map first, then start is reported before the
			// video run begins.
			pcuInfo = new VideoPlayInfo();
			pcuInfo.streamId = streamId;
			pcuInfo.sessionTimeMillis = sessionId;
			pcuInfo.appId = stream.appId;
			pcuInfo.height = thunderRunTimeInfo.getHeight();
			pcuInfo.width = thunderRunTimeInfo.getWidth();
			pcuInfo.codeRate = thunderRunTimeInfo.getBitrate();
			pcuInfo.frameRate = thunderRunTimeInfo.getFps();

			StreamInfoPcuStatistics statistics = new StreamInfoPcuStatistics(pcuInfo);
			statisticsMap.put(streamKey, statistics);
			statistics.reportStartPlay();
			statistics.startVideoRun();

			KLog.info("MediaVideoPcuCoreImpl", "onVideoPlaying called with: streamId = [" + streamId + "]," + " pcuInfo: %s," + " mPcuStatisticsMap: %s", statistics, statisticsMap);
		}
	}

	@Override
	public void onVideoPlaying(long streamId, long uid, int width, int height)
	{
		// Only size and ids are set here; the uid fills the session slot, so this entry's key
		// matches onVideoStop called with the same streamId and uid.
		VideoPlayInfo playInfo = new VideoPlayInfo();
		playInfo.height = height;
		playInfo.width = width;
		playInfo.streamId = streamId;
		playInfo.sessionTimeMillis = uid;

		StreamKey streamKey = new StreamKey(playInfo.streamId, uid);
		StreamInfoPcuStatistics statistics = statisticsMap.get(streamKey);
		KLog.info("MediaVideoPcuCoreImpl", "onVideoPlaying called with: playInfo = [" + playInfo + "]," + " pcuInfo: %s," + " mPcuStatisticsMap: %s", statistics, statisticsMap);
		if(statistics != null)
		{
			// Swaps in this new play info object instead of updating the existing one's fields.
			statistics.setVideoPlayInfo(playInfo);
		}
		else
		{
			statistics = new StreamInfoPcuStatistics(playInfo);
			statisticsMap.put(streamKey, statistics);
			statistics.reportStartPlay();
			statistics.startVideoRun();
		}
	}

	@Override
	public void onVideoStop(long streamId, long uid)
	{
		StreamKey streamKey = new StreamKey(streamId, uid);
		StreamInfoPcuStatistics statistics = statisticsMap.get(streamKey);
		KLog.info("MediaVideoPcuCoreImpl", "onVideoStop called with: streamId = [" + streamId + "]," + " pcuInfo: %s", statistics);
		// A stop for a key with no entry does nothing.
		if(statistics != null)
		{
			stopStatistics(statistics);
			statisticsMap.remove(streamKey);
		}
	}

	@Override
	public void leaveCurrentChannel()
	{
		KLog.info("MediaVideoPcuCoreImpl", "leaveCurrentChannel mPcuStatisticsMap: " + statisticsMap);
		// Stops each entry inside the loop and clears only afterwards, so the map is not changed
		// while it is being iterated.
		forEachStatistics(statistics -> stopStatistics(statistics));
		statisticsMap.clear();
	}

	private static void stopStatistics(StreamInfoPcuStatistics statistics) {
		{
			statistics.reportStop();
			statistics.release();
		}
	}

	@Override
	public void setChnEnt(String chnEnt)
	{
		this.channelEntry = chnEnt;
	}

	@Override
	public String getChnEnt()
	{
		return channelEntry;
	}

	@Override
	public void changeOrientation(int screen)
	{
		forEachStatistics(statistics -> applyOrientation(screen, statistics));
	}

	private static void applyOrientation(int screen, StreamInfoPcuStatistics statistics) {
		statistics.reportOrientationChange(screen);
	}

	/**
	 * Iterate all statistics and invoke passed-consumer.
	 *
	 * @param action the action
	 */
	private void forEachStatistics(Action<StreamInfoPcuStatistics> action)
	{
		for(StreamInfoPcuStatistics statistics : statisticsMap.values())
		{
			// HashMap permits null values, so they are skipped rather than passed to the action.
			if(statistics != null)
			{
				action.run(statistics);
			}
		}
	}

}
