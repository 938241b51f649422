package com.fentezo.hagotv.liveroom.pcu;

/**
 * Channel-level reporting that holds the entry string and marks join, leave and background
 * periods.
 */
public interface ITerminalChannelReportCore {
    /**
     * set channel entry
     */
    void setChnEnt(String channelEntry);

    /**
     * get channel entry
     */
    String getChnEnt();

    /**
     * channel joined success
     */
    void onJoinChannelSuccess(long joinSuccessTs);

    /**
     * leave current channel
     */
    void leaveCurrentChannel();

    /**
     * start back-ground statistic
     */
    void startBackGroupStatistic();

    /**
     * end back-ground statistic
     */
    void endBackGroupStatistic();
}
