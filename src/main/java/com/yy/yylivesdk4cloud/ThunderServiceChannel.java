/*
 * Connects the app to the platform service channel to receive server broadcasts for rooms. init
 * creates the channel and records its status, and must run before any other method uses
 * mServiceChannel. Each room id is turned into a group key by hashing "appid-roomId", and mGrps
 * holds the groups subscribed so far, so duplicate subscribes are refused and a full unsubscribe
 * can send them all at once. Incoming broadcasts whose group is in mGrps are handed to native
 * code; subscribe and unsubscribe results come back through onSuccess and onFail.
 */
package com.yy.yylivesdk4cloud;

import android.content.Context;

import com.yy.platform.baseservice.IChannel;
import com.yy.platform.baseservice.IChannelListener;
import com.yy.platform.baseservice.IRPCChannel;
import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.baseservice.profile.ChannelProfile;
import com.yy.platform.baseservice.profile.LogProfile;
import com.yy.platform.baseservice.profile.ServiceProfileFactory;
import com.yy.platform.baseservice.task.BroadSubOrUnSubTask;
import com.yy.platform.baseservice.task.RPCTask;
import com.yy.platform.baseservice.utils.UserGroupType;
import com.yy.yylivesdk4cloud.helper.ThunderLog;
import com.yy.yylivesdk4cloud.helper.ThunderNative;

import java.util.ArrayList;

public class ThunderServiceChannel implements IChannelListener.IServiceBroadcastNotify, IRPCChannel.RPCCallback<BroadSubOrUnSubTask.ResponseParam> {

    private IChannel mServiceChannel;
    /**
     * Last status reported by the channel's status callback; stays 0 until the first report.
     */
    private int mServiceChannelStatus;
    /**
     * Groups currently subscribed; duplicates are refused before adding, and the full list is sent
     * on every subscribe.
     */
    private ArrayList<UserGroupType> mGrps;
    private long mAppid;

    public ThunderServiceChannel() {
        mAppid = 0;
        mServiceChannelStatus = 0;
        mGrps = new ArrayList<UserGroupType>();
    }

    public void init(Context context, long aid) {
        this.mAppid = aid;
        // Logs from the service core are routed into ThunderLog, with logcat output off and no log
        // path; no channel profile is supplied.
        mServiceChannel = YYServiceCore.init(context, mAppid, "", new ServiceProfileFactory() {

            @Override
            public LogProfile logProfile() {
                return new LogProfile() {
                    @Override
                    public ILog getLog() {
                        return new LogProfile.ILog() {
                            @Override
                            public void outputLog(String str) {
                                ThunderLog.error("ycall-Java", str);
                            }
                        };
                    }

                    @Override
                    public boolean isLogCat() {
                        return false;
                    }

                    @Override
                    public String logPath() {
                        return null;
                    }
                };
            }

            @Override
            public ChannelProfile channelProfile() {
                return null;
            }
        }, new IChannelListener.IChannelStatusNotify() {
            @Override
            public void onStatus(int status) {
                mServiceChannelStatus = status;
                ThunderLog.error("ycall-Java", "ThunderServiceChannel  init status =  %d", status);
            }
        });
    }

    public int getServiceChannelStatus() {
        return mServiceChannelStatus;
    }

    public void registBroadcastListener() {
        ThunderLog.error("ycall-Java", "ThunderServiceChannel registBroadcastListener");
        mServiceChannel.registBroadcastListener(this);
    }

    public void unregistBroadcastListener() {
        ThunderLog.error("ycall-Java", "ThunderServiceChannel unregistBroadcastListener");
        mServiceChannel.unregistBroadcastListener(this);
    }

    /**
     * Builds the group key from the app id and room id, so the same room under two app ids gives
     * two different groups.
     */
    public int subscribeBroadcast(String broadcastId, String uuid) {
        String aid = Long.toString(mAppid);
        String channelid = aid + "-" + broadcastId;
        int hashchanid = hashString(channelid);
        UserGroupType type = new UserGroupType(2147483686L,toUnsigned(hashchanid));
        // Duplicate detection goes through ArrayList.contains, so it depends on how UserGroupType
        // defines equals.
        if(!mGrps.contains(type)) {
            RPCTask.RequestParam param = new RPCTask.RequestParam("", "svcLog", uuid, "".getBytes(), "", null, null, null);
            // A "svcLog" RPC carrying the uuid is fired before subscribing; both of its callbacks
            // ignore the result.
            mServiceChannel.rpcCall(param, null, new IRPCChannel.RPCCallback<RPCTask.ResponseParam>() {
                @Override
                public void onSuccess(int requestId, RPCTask.ResponseParam response) {
                }

                @Override
                public void onFail(int requestId, int resCode, int getRspResCode, Exception e) {
                }
            });
            mGrps.add(type);
            ThunderLog.error("ycall-Java", "ThunderServiceChannel subscribeBroadcast channelid = %s, hashchanid = %d , gid = %d", broadcastId, hashchanid, type.mGroupId);
            // The whole accumulated list is subscribed each time, not only the new group, with
            // this object receiving the result.
            return mServiceChannel.subscribeBroadcast(mGrps,this);
        }
        ThunderLog.error("ycall-Java", "has already subscribeBroadcast roomId: %s", broadcastId);
        // -2 means the room is already in mGrps and nothing was sent.
        return -2;
    }

    public int unSubscribeBroadcast() {
        ThunderLog.error("ycall-Java", "ThunderServiceChannel unSubscribeBroadcast all");
        int status = mServiceChannel.unSubscribeBroadcast(mGrps,this);
        // The local list is cleared whatever status the channel returns.
        mGrps.clear();
        return status;
    }

    public int unSubscribeBroadcast(String broadcastId) {
        String aid = Long.toString(mAppid);
        String channelid = aid + "-" + broadcastId;
        int hashchanid = hashString(channelid);
        UserGroupType type = new UserGroupType(2147483686L,toUnsigned(hashchanid));
        if(mGrps.contains(type)) {
            // Removed locally before the request, and only a one-element list is sent, so other
            // rooms stay subscribed.
            mGrps.remove(type);
            ArrayList<UserGroupType> grps = new ArrayList<UserGroupType>();
            grps.add(type);
            ThunderLog.info("ycall-Java", "unSubscribeBroadcast roomId: %s", broadcastId);
            return mServiceChannel.unSubscribeBroadcast(grps, this);
        }
        ThunderLog.error("ycall-Java", "not subscribeBroadcast roomId: %s", broadcastId);
        return -2;
    }

    @Override
    public void onBroadCast(long appId, long groupType, long groupId, String serviceType, String extra, String ticket, byte[] content) {
        // Only broadcasts for a group in mGrps are handled; the loop stops at the first match.
        for(UserGroupType type : mGrps) {
            if(type.mGroupId == groupId && type.mGroupType == groupType) {
                if(serviceType == null || serviceType.length() == 0)
                    break;
                if(extra == null || extra.length() == 0)
                    break;
                // extra must parse as an int giving the data type; a parse failure is caught and
                // logged, and the broadcast is dropped.
                if(content.length != 0) {
                    try{
                        int intType = Integer.parseInt(extra);
                        ThunderNative.resolveServiceData(String.valueOf(appId), intType, content);
                    } catch (Exception e) {
                        ThunderLog.error("ycall-Java", "onBroadCast exception %s", e.toString());
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onSuccess(int requestId, BroadSubOrUnSubTask.ResponseParam param) {
        ThunderLog.error("ycall-Java", "ThunderServiceChannel registBroadcastListener Success mResCode =  %d", param.mResCode);
    }

    @Override
    public void onFail(int requestId, int resCode, int getRspResCode, Exception e) {
        ThunderLog.error("ycall-Java", "ThunderServiceChannel registBroadcastListener Fail requestId = %d sdkResCode = %d srvResCode =  %d", requestId, resCode, getRspResCode);
    }

    /**
     * Starts from a fixed seed and, for each char, shifts left by one and adds the char code,
     * letting int overflow wrap; for "a" that is 0xE3C5A788 + 0x61 = 0xE3C5A7E9, which is negative
     * as an int.
     */
    private int hashString(String string) {
        int hash = 0xF1E2D3C4;
        for (int i = 0; i < string.length(); i++) {
            hash = (hash << 1) + string.charAt(i);
        }
        return hash;
    }

    private long toUnsigned(int unSignedInt) {
        // Reads the int's 32 bits as an unsigned value, so 0xE3C5A7E9 becomes the positive long
        // 0xE3C5A7E9 instead of a negative number.
        return ((long) unSignedInt) & 0xFFFFFFFFL;
    }
}
