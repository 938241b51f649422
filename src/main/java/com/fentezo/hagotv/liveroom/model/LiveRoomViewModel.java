/*
 * Drives the live room screen. initLiveRoom registers the component APIs and builds the component
 * manager on its first call only; every call then feeds the current channel, streamer and owner
 * data to the builder and the API bridge. observeRoomEvents, called afterwards, sends room info
 * updates through handleRoomInfo and video state changes through dispatchRoomChanged.
 * clearRoomData and clearChannelData tear the room down. The ViewModel also decides when the
 * live-page guide is shown, publishing the result through showGuideData, and it is subscribed to
 * the Sly bus from construction until onCleared.
 */
package com.fentezo.hagotv.liveroom.model;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.fentezo.hagotv.common.component.api.ILiveVideo;
import com.fentezo.hagotv.common.component.api.IPKBar;
import com.fentezo.hagotv.common.component.api.IRank;
import com.fentezo.hagotv.common.component.api.IRoomInfoApi;
import com.fentezo.hagotv.common.component.api.impl.AnchorLabelApiImpl;
import com.fentezo.hagotv.common.component.api.impl.AuditoriumApiImpl;
import com.fentezo.hagotv.common.component.api.impl.BottomBarImpl;
import com.fentezo.hagotv.common.component.api.impl.FullBroadcastImpl;
import com.fentezo.hagotv.common.component.api.impl.GiftBarApiImpl;
import com.fentezo.hagotv.common.component.api.impl.GrowSystemImpl;
import com.fentezo.hagotv.common.component.api.impl.LampImpl;
import com.fentezo.hagotv.common.component.api.impl.LiveRankImpl;
import com.fentezo.hagotv.common.component.api.impl.LiveVideoImpl;
import com.fentezo.hagotv.common.component.api.impl.LocalPublicScreenImpl;
import com.fentezo.hagotv.common.component.api.impl.PKBarImpl;
import com.fentezo.hagotv.common.component.api.impl.PraiseImpl;
import com.fentezo.hagotv.common.component.api.impl.RoomInfoApiImpl;
import com.fentezo.hagotv.common.component.api.impl.SeatApiImpl;
import com.fentezo.hagotv.common.component.api.impl.StickerImpl;
import com.fentezo.hagotv.common.component.api.impl.TipsApiImpl;
import com.fentezo.hagotv.common.component.api.impl.VideoAreaApiImpl;
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiBridge;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiData;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.common.component.frame.ui.manager.ComponentManager;
import com.fentezo.hagotv.common.component.framev2.IComponentBuilder;
import com.fentezo.hagotv.common.component.framev2.impl.ComponentBuilderKt;
import com.fentezo.hagotv.common.livesdkconponent.LiveSdkApiImpl;
import com.fentezo.hagotv.common.role.JoinChannelCalculate;
import com.fentezo.hagotv.follow.api.IFollowService;
import com.fentezo.hagotv.framework.datasource.ILivePageDataSource;
import com.fentezo.hagotv.framework.model.IgameService;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.game.api.IGameService;
import com.fentezo.hagotv.home.api.IHomeService;
import com.fentezo.hagotv.liveroom.LiveRoomActivity;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService;
import com.fentezo.hagotv.liveroom.core.IChannel;
import com.fentezo.hagotv.liveroom.core.ILinkMicAudience;
import com.fentezo.hagotv.liveroom.core.ILivePaged;
import com.fentezo.hagotv.liveroom.core.ILiveRoomManager;
import com.fentezo.hagotv.liveroom.core.impl.BottomGiftImpl;
import com.fentezo.hagotv.liveroom.core.impl.ChannelImpl;
import com.fentezo.hagotv.liveroom.core.impl.FollowImpl;
import com.fentezo.hagotv.liveroom.core.impl.LinkMicAudienceImpl;
import com.fentezo.hagotv.liveroom.core.impl.LivePagedImpl;
import com.fentezo.hagotv.liveroom.core.impl.RaceGameImpl;
import com.fentezo.hagotv.liveroom.message.EmptyMessage;
import com.fentezo.hagotv.liveroom.message.TypedMessage;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo;
import com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate;
import com.yy.mobile.framework.config.BasicConfig;

import org.jetbrains.annotations.NotNull;

import tv.athena.annotation.MessageBinding;
import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.locator.AxisServiceLocator;
import tv.athena.core.sly.SlyMessage;
import tv.athena.core.sly.registry.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.util.FP;
import tv.athena.util.pref.CommonPref;

public class LiveRoomViewModel extends ViewModel implements ILiveRoomManager {

  private static String TAG = "LiveRoomViewModel";
  private long streamerUid;
  /**
   * Backs observeGuide; set true by shouldShowGuide when the guide is due and false by
   * dismissGuide.
   */
  private MutableLiveData<Boolean> showGuideData = new MutableLiveData<>();

  public long channelId;

  private IComponentBuilder componentBuilder;

  /**
   * Set by clearRoomData so repeated clears do nothing; initLiveRoom resets it so the next room
   * can be cleared.
   */
  private boolean cleared = false;
  /**
   * APIs are registered and the component builder created only on the first initLiveRoom; later
   * calls reuse both.
   */
  private boolean firstInit = true;

  @Override
  public IChannel getChannel() {
    // Looked up through the locator on every call instead of being cached in a field.
    return ComponentApiLocator.instance
        .getApi(IChannel.class);
  }

  public com.fentezo.hagotv.common.component.frame.ui.IComponentBuilder uiComponentBuilder = new ComponentManager();

  public LiveRoomViewModel() {
    // Subscribing lets the generated binder deliver EmptyMessage to onUserInChannelUpdateMsg;
    // onCleared undoes it.
    SlyRegistry.subscribe(this);
  }

  @Override
  public void onCleared() {
    super.onCleared();
    SlyRegistry.unsubscribe(this);
  }

  @Override
  @NotNull
  public IRank getRank() {
    return ComponentApiLocator.instance.getApi(IRank.class);
  }

  @Override
  public void initRoom(@NotNull FragmentActivity activity, long streamerUid, long channelShortId) {
  }

  public void initLiveRoom(FragmentActivity activity, long streamerUid, long channelId, int channelMode, String ownerName, String pageName) {
    KLog.info(TAG, "initLiveRoom，streamerUid=" + streamerUid);
    cleared = false;
    this.streamerUid = streamerUid;
    this.channelId = channelId;

    // A non-positive uid only triggers a toast and a log line; initialization still continues with
    // that uid.
    if (this.streamerUid <= 0) {
      ToastUtil.showToast(activity.getResources().getString(R.string.put_streamer_id));
      KLog.info(TAG, "mStreamerId == 0");
    }

    this.ownerName = ownerName;
    // The same data object goes to both the component builder and the API bridge, so they see
    // identical room parameters.
    ComponentApiData apiData = ComponentApiData.ComponentApiDataBuilder.ComponentApiParamsBuilder.create()
            .setChannelId(this.channelId).setStreamerUid(this.streamerUid).setOwnerName(this.ownerName).setRoomType(IComponentApiData.RoomType.LIVE_ROOM).build();
    if (firstInit) {
      registerApis(pageName);
      componentBuilder = ComponentBuilderKt.create(activity)
              .prepare(IComponentApiData.RoomType.LIVE_ROOM);
      firstInit = false;
    }
    // Runs on every call, including room switches, so components get the new room's data without
    // being rebuilt.
    componentBuilder.init(apiData);
    ComponentApiBridge.instance.initApi(apiData);
  }

  @Override
  public void leaveRoom(long streamerUid) {

  }

  private void registerApis(String pageName) {
    // pageName chooses the paging data source in createLivePaged, and because this runs only on
    // the first initLiveRoom, that first page name holds for the ViewModel's lifetime.
    ComponentApiBridge.instance.getComponentApiBuilder()
        .addApi(new LinkMicAudienceImpl())
        .addApi(new RoomInfoApiImpl())
        .addApi(new PKBarImpl())
            .addApi(new LiveRankImpl(true))
            .addApi(new FullBroadcastImpl())
            .addApi(new AuditoriumApiImpl())
            .addApi(new SeatApiImpl())
            .addApi(new AnchorLabelApiImpl())
            .addApi(new LocalPublicScreenImpl())
            .addApi(new PraiseImpl())
            .addApi(new GrowSystemImpl())
            .addApi(new BottomGiftImpl())
            .addApi(new RaceGameImpl())
            .addApi(new GiftBarApiImpl())
            .addApi(new TipsApiImpl())
            .addApi(new BottomBarImpl())
            .addApi(new VideoAreaApiImpl())
            .addApi(new LiveSdkApiImpl())
            .addApi(new LiveVideoImpl())
            .addApi(new ChannelImpl())
            .addApi(new LiveVideoImpl())
            .addApi(new StickerImpl())
            .addApi(new LampImpl())
            .addApi(new FollowImpl())
            .addApi(createLivePaged(pageName))
    ;
  }

  /**
   * Clears room state first and then destroys the paging component that was registered in
   * registerApis.
   */
  public void clearChannelData() {
    KLog.info(TAG, "clearchannelData");
    clearRoomData();

    ILivePaged paged = ComponentApiLocator.instance.getApi(ILivePaged.class);
    paged.onDestroy();
  }

  public void clearRoomData() {
    if (cleared) {
      KLog.debug(TAG, "has clear =" + streamerUid);
      return;
    }
    KLog.debug(TAG, "clear, streamerUid =" + streamerUid);
    cleared = true;

    // Teardown order: game service for this channel, re-allowing room entry, the user info cache
    // if that service exists, then the component APIs and the builder.
    AxisServiceLocator.getService(IGameService.class).onDestroy(channelId);

    AxisServiceLocator.getService(INavigateLiveRoomService.class).allowEnter(true);

    IPersonalCenter personalCenter = AxisServiceLocator.getService(IPersonalCenter.class);

    if (personalCenter != null){
      personalCenter.clearUserInfoCache();
    }

    ComponentApiBridge.instance.clearApi();
    if (componentBuilder != null) {
      componentBuilder.clear();
    }
  }

  /**
   * Posted on the Sly bus by dispatchRoomChanged, carrying the streamer and channel current at
   * that moment.
   */
  public class LiveRoomChangedEvent implements SlyMessage {
    public long streamerUid;
    public long channelId;

    LiveRoomChangedEvent(long streamerUid, long channelId) {
      this.streamerUid = streamerUid;
      this.channelId = channelId;
    }

  }

  /**
   * @param owner 传递给 LiveData 用于监听的生命周期相关
   */
  public void observeRoomEvents(LifecycleOwner owner) {
    ((ChannelImpl) ComponentApiLocator.instance.getApi(IChannel.class))
            .observeRoomInfo(owner, liveInfo -> LiveRoomViewModel.this.handleRoomInfo(toLiveRoomInfo(liveInfo)));
    // Both observers are tied to the owner's lifecycle; the channel's room info is converted by
    // toLiveRoomInfo before it reaches handleRoomInfo.
    ComponentApiLocator.instance.getApi(ILiveVideo.class)
            .observeVideoState(owner, state -> LiveRoomViewModel.this.dispatchRoomChanged(state));
  }

  /**
   * Starts empty, is replaced by the initLiveRoom argument, and is later replaced by the owner
   * nickname from room info.
   */
  private String ownerName = "";

  /**
   * The channel delivers the room's live info; the room handling reads it as the live info of a
   * room together with its owner.
   */
  private static IgameLiveinfo.LiveRoomInfo toLiveRoomInfo(IgameLiveinfo.LiveInfo liveInfo) {
    // A null passes through, and handleRoomInfo then logs and returns.
    if (liveInfo == null) {
      return null;
    }
    IgameLiveinfo.LiveRoomInfo roomInfo = new IgameLiveinfo.LiveRoomInfo();
    roomInfo.liveInfo = liveInfo;
    // Only the owner's uid and nickName are copied into a new OwnerInfo; other owner fields keep
    // their defaults.
    if (liveInfo.ownerInfo != null) {
      roomInfo.ownerInfo = new IgameLiveinfo.OwnerInfo();
      roomInfo.ownerInfo.uid = liveInfo.ownerInfo.uid;
      roomInfo.ownerInfo.nickName = liveInfo.ownerInfo.nickName;
    }
    return roomInfo;
  }

  private void handleRoomInfo(IgameLiveinfo.LiveRoomInfo roomInfo) {
    if (roomInfo == null) {
      KLog.info(TAG, "roomInfo is null");
      return;
    }
    KLog.debug(TAG, "observeRoomInfo");
    ILinkMicAudience audienceApi = ComponentApiLocator.instance.getApi(ILinkMicAudience.class);
    if (audienceApi != null) {
      // Link-mic interconnect info is requested again on every room info update.
      audienceApi.getLiveInterConnectInfo(streamerUid, channelId);
    }
    if (roomInfo.ownerInfo != null) {
      ownerName = roomInfo.ownerInfo.nickName;
    }

    // componentBuilder is dereferenced directly, so this relies on initLiveRoom having run once
    // before room info arrives.
    if (componentBuilder.getData() != null) {
      componentBuilder.getData().setOwnerName(ownerName);
    }

    ComponentApiLocator.instance.getApi(IPKBar.class).queryPKInfo();

    JoinChannelCalculate.startStatic(streamerUid, channelId, AuthManager.getUid(), 0, 1);

    if (roomInfo.liveInfo != null) {
      // A liveStatus of 0 switches the video component to offline; any other value is treated as
      // live.
      if (roomInfo.liveInfo.liveStatus == 0) {
        ComponentApiLocator.instance.getApi(ILiveVideo.class).onOffline();

      } else {
        // the streamer is already live on this account elsewhere
        if (streamerUid == AuthManager.getUid()) {
          ToastUtil.showToastRes(R.string.live_multi_error);
          // Only the top activity is finished, and only if it is a LiveRoomActivity.
          Context ctx = BasicConfig.getInstance().getTopActivity();
          if (ctx instanceof LiveRoomActivity) {
            ((LiveRoomActivity) ctx).finish();
          }
        }
      }

      MutableLiveData<IgameLiveroomtemplate.LiveRoomInfo> roomInfoData =
          ComponentApiLocator.instance
              .getApi(IRoomInfoApi.class).getLiveRoomInfoData();
      IgameLiveroomtemplate.LiveRoomInfo data = null;
      // Stays 1 unless the cached template info has the same templateId and mode 2; for example,
      // cached id 5 with mode 2 against live id 5 gives 0, while live id 6 keeps 1.
      int roomMode = 1;
      if (roomInfoData != null && (data = roomInfoData.getValue()) != null
          && data.templateId == roomInfo.liveInfo.templateId && data.modeInfo != null
          && data.modeInfo.mode == 2) {
        roomMode = 0;
      }
      // 重新获取背景图
      loadBackground(roomInfo, roomMode);
    }
  }

  /**
   * Starts true, so no room-change event is posted until a -1 state has been observed.
   */
  private boolean roomChangeSent = true;

  private void dispatchRoomChanged(Integer videoState) {
    if (!roomChangeSent) {
      // States 2 and -1 keep the event pending; the first other state posts it once. For example,
      // the sequence -1, 2, 1, 1 posts only on the first 1.
      if (videoState == 2 ||videoState == -1) {

      } else {
        KLog.debug(TAG, "LiveRoomChangedEvent");
        SlyRegistry.postMessage(new LiveRoomChangedEvent(streamerUid, channelId));

        roomChangeSent = true;
      }
    }

    // the next valid video state after -1 posts a room change
    if (videoState == -1) {
      roomChangeSent = false;
    }
  }


  private void loadBackground(IgameLiveinfo.LiveRoomInfo roomInfo, Integer roomMode) {
    String roomCoverUrl = null;
    // With no room or live info, a null cover URL is passed to the paging component.
    if (roomInfo != null && roomInfo.liveInfo != null) {
      roomCoverUrl = roomInfo.liveInfo.coverUrl;
    }
    KLog.debug(TAG, "loadLiveBg CoverUrl= " + roomCoverUrl + ",roomMode=" + roomMode);
    ILivePaged livePaged = ComponentApiLocator.instance.getApi(ILivePaged.class);
    livePaged.loadBackgroud(roomCoverUrl, roomMode);
  }

  public void observeGuide(LifecycleOwner owner, Observer<Boolean> observer) {
    showGuideData.observe(owner, observer);
  }

  public void postEnterEvent() {
    // Announces entry on the Sly bus; the type code 1 is what subscribers match on.
    SlyRegistry.postMessage(new TypedMessage(1));
  }

  @MessageBinding
  public void onUserInChannelUpdateMsg(EmptyMessage emptyMessage) {
    long[] muids = new long[1];
    muids[0] = AuthManager.getUid();
    AxisServiceLocator.getService(IPersonalCenter.class).queryUserInfo(muids, channelId);
  }

  public long getStreamerUid() {
    return streamerUid;
  }

  public long getChannelId() {
    return channelId;
  }

  public String getOwnerName() {
    return ownerName;
  }

  public boolean enabled = false;

  /**
   * Returns false without a video API, with a null video state, or with state 2. Otherwise it
   * shows the guide if it was never dismissed or if the interval has passed since
   * lastAppStartTime; both paths restart the interval and push true.
   */
  public boolean shouldShowGuide() {
    ILiveVideo api = ComponentApiLocator.instance.getApi(ILiveVideo.class);
    if (api == null) {
      return false;
    }
    Integer videoState = api.getVideoState();
    if (videoState == null || videoState == 2) {
      return false;
    }
    String timeString = CommonPref.getSharedInstance().getString("GuideTime");
    // Default interval is 30 days, which is 2,592,000,000 ms.
    long time = 30L * 24 * 60 * 60 * 1000;
    // debug builds may override the interval in days
    if (BasicConfig.getInstance().isDebuggable() && !FP.isEmpty(timeString)) {
      float timeF = Float.parseFloat(timeString);
      if (timeF >= 0) {
        time = (long) (timeF * 24 * 60 * 60 * 1000);
        KLog.info(TAG, "showEnvTime,timeString:$timeString,time:$time");
      }
    }

    // The flag is only written by dismissGuide, so until then every call that passes the video
    // checks returns true.
    if (!CommonPref.getSharedInstance().getBoolean("live_page_guide_first_show", false)) {
      BasicConfig.getInstance().lastAppStartTime = System.currentTimeMillis();
      showGuideData.setValue(true);
      return true;
    } else if (System.currentTimeMillis() - BasicConfig.getInstance().lastAppStartTime > time) {
      BasicConfig.getInstance().lastAppStartTime = System.currentTimeMillis();
      showGuideData.setValue(true);
      return true;
    }
    return false;
  }

  /**
   * Marks the guide as seen, restarts the interval from now and hides it through showGuideData.
   */
  public void dismissGuide() {
    CommonPref.getSharedInstance().putBoolean("live_page_guide_first_show", true);
    BasicConfig.getInstance().lastAppStartTime = System.currentTimeMillis();
    showGuideData.setValue(false);
  }

  /**
   * "followPageLive" uses the follow service's source, "myLiveRoom" uses one that reports empty to
   * every request, and anything else uses the home service's source. Null goes to home, since
   * equals is called on the literal.
   */
  private ILivePaged createLivePaged(String pageFrom) {
    ILivePageDataSource dataSource = null;
    if ("followPageLive".equals(pageFrom)) {
      IFollowService service = AxisServiceLocator.getService(IFollowService.class);
      dataSource = service.getLivePageDataSource();
    } else if ("myLiveRoom".equals(pageFrom)) {
      dataSource = (callback) -> {
        callback.onEmpty();
      };
    } else {
      IHomeService homeService = AxisServiceLocator.getService(IHomeService.class);
      dataSource = homeService.getLivePageDataSource();
    }

    IFollowService service = AxisServiceLocator.getService(IFollowService.class);
    service.getLivePageDataSource();
    return new LivePagedImpl(this, dataSource);
  }

  public void onSessionChanged(Long sid, String smootNumber) {
  }

  public void onRoomModeChanged(int roomMode) {
  }

  public void onStreamInfoChanged(String cid, long ssrc, long sid, String url) {
  }

  public void updateFollowState(boolean isFollow) {
    // Reports the signed-in user, the current channel and the follow flag to the game service.
    IgameService.entranceVideoRoom(AuthManager.getUid(), channelId, isFollow);
  }
}
