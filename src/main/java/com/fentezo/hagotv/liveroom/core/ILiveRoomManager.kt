package com.fentezo.hagotv.liveroom.core

import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo

/**
 *    描述：房间管理类
 */
interface ILiveRoomManager : IRoomManager<IgameLiveinfo.LiveInfo>
