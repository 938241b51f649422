/*
 * Holds the state of a broadcast filter panel as LiveData: the filter list, the selected filter,
 * the effect intensity and the beauty level. Construction publishes a list with only a cancel
 * entry, loads a default filter from assets in the background, and only then asks the repository
 * for the server filter config. That config arrives as JSON through a repository LiveData, gets
 * its cached zips checked by MD5 off the main thread, and is merged into the same list before the
 * saved selection is restored. Selecting a filter with a url runs a download, verify and unzip
 * pipeline that posts each state change of the item to selectedFilterData.
 */
package com.fentezo.hagotv.startbroadcast.viewmodel;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fentezo.hagotv.startbroadcast.BroadcastKeys;
import com.fentezo.hagotv.startbroadcast.bean.FilterEffectItem;
import com.fentezo.hagotv.startbroadcast.bean.LutConfig;
import com.fentezo.hagotv.startbroadcast.bean.DownloadFileInfo;
import com.fentezo.hagotv.startbroadcast.repository.BroadcastRepository;
import com.fentezo.hagotv.startbroadcast.util.DowndloadManager;
import com.fentezo.hagotv.startbroadcast.util.ResourceFileUtils;
import com.yy.mobile.framework.config.BasicConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import tv.athena.filetransfer.api.DownloadInfo;
import tv.athena.klog.api.KLog;
import tv.athena.util.JsonParser;

public class ShowEffectViewModel extends ViewModel {
    private MutableLiveData<FilterEffectItem> selectedFilterData = new MutableLiveData<>();
    /**
     * The one list instance that filterListData publishes; it is mutated in place, and index 0 is
     * always the cancel entry added by initFilterData.
     */
    private ArrayList<FilterEffectItem> filterList = new ArrayList<>();
    private MutableLiveData<Float> intensityData = new MutableLiveData<>();
    private MutableLiveData<Float> beautyLevelData = new MutableLiveData<>();
    /**
     * A MediatorLiveData so that it can forward the repository's config LiveData; the getter
     * exposes it as a MutableLiveData.
     */
    private MediatorLiveData<ArrayList<FilterEffectItem>> filterListData = new MediatorLiveData<>();
    private FilterEffectItem currentItem;  //当前选择的特效
    private CompositeDisposable disposables = new CompositeDisposable();//管理下载队列
    private DowndloadManager downloadManager;

    /**
     * Filled by the background task in initFilterData. Later steps compare list entries to it by
     * identity and by name.
     */
    private FilterEffectItem defaultFilter = null;  //默认美颜滤镜


    {
        // The initializer runs before any constructor body, and initFilterData calls setValue, so
        // the ViewModel has to be created on the main thread.
        downloadManager = DowndloadManager.getInstance();
        initFilterData();
    }

    public MutableLiveData<FilterEffectItem> getSelectedFilterData() {
        return selectedFilterData;
    }

    public MutableLiveData<Float> getIntensityData() {
        return intensityData;
    }

    public MutableLiveData<Float> getBeautyLevelData() {
        return beautyLevelData;
    }

    public MutableLiveData<ArrayList<FilterEffectItem>> getFilterListData() {
        return filterListData;
    }

    /**
     * An item that is null or has no url, such as the cancel entry, is published at once and
     * synchronously. Any other item is published later, from the download pipeline.
     */
    public void selectFilter(FilterEffectItem item) {
        currentItem = item;
        if (item == null || item.url == null) {
            KLog.debug("ShowEffectViewModel", "downloadFilters null params");
            selectedFilterData.setValue(item);
            return;
        }
        downloadFilter(item);
    }

    /**
     * Returns without publishing anything when the url is null or the zip name does not resolve
     * inside the filter directory.
     */
    public void downloadFilter(FilterEffectItem item) {
        if (item.url == null) {
            KLog.debug("ShowEffectViewModel", "downloadFilters null params");
            return;
        }
        // For example, a name of "../x" resolves outside the filter directory, and the item is
        // then dropped with only a debug log.
        if (!isInFilterDir(item.name + ".zip")) {
            KLog.debug("ShowEffectViewModel", "downloadFilters invalid name");
            return;
        }
        // There is no observeOn, so the consumer runs on the io thread or on whatever thread the
        // download callback uses. That is why it calls postValue rather than setValue.
        Disposable disposable = Observable.just(item)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<FilterEffectItem, ObservableSource<FilterEffectItem>>() {
                    @Override
                    public ObservableSource<FilterEffectItem> apply(FilterEffectItem item) throws Exception {
                        KLog.info("ShowEffectViewModel", "判断文件是否可以用，是否需要下载");
                        File zipFile = new File(item.getZipPath());
                        // A zip that is already cached with a matching MD5 (compared
                        // case-insensitively) skips the download and goes straight to unzipping.
                        if (zipFile.exists() && tv.athena.util.hash.Md5Utils.md5(zipFile).equalsIgnoreCase(item.md5)) {
                            KLog.info("ShowEffectViewModel", "zip file exit ，unzip");
                            // 检查是否相应zip，md5存在
                            item.fileState = FilterEffectItem.State.DOWNLODED;
                            item.progress = 100;
                            return Observable.just(item);
                        }
                        KLog.info("ShowEffectViewModel", "zip file not exit or md5 not match %s", Thread.currentThread().getName());
                        item.fileState = FilterEffectItem.State.DOWNLAODING;
                        KLog.debug("ShowEffectViewModel", "start download");
                        // The inner observable emits once per download callback, so progress and
                        // failure states also reach selectedFilterData, not only the final result.
                        return createDownloadObservable(item);
                    }
                })
                .map(new Function<FilterEffectItem, FilterEffectItem>() {
                    @Override
                    public FilterEffectItem apply(FilterEffectItem item) throws Exception {
                        // Only DOWNLODED leads to an unzip, which turns the state into DONE or
                        // FAIL. Progress and FAIL emissions pass through unchanged.
                        if (item.fileState == FilterEffectItem.State.DOWNLODED) {
                            KLog.info("ShowEffectViewModel", "unzip start " + item.fileState);
                            unzipFilter(item);
                        }
                        return item;
                    }
                })
                .subscribe(new Consumer<FilterEffectItem>() {
                    @Override
                    public void accept(FilterEffectItem item) throws Exception {
                        KLog.info("ShowEffectViewModel", "accept success " + item.fileState);
                        selectedFilterData.postValue(item);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //下载失败时不做处理
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Emits the same mutable item object on every callback and never calls onComplete, so the
     * subscription lasts until disposables is disposed in onCleared.
     */
    private Observable<FilterEffectItem> createDownloadObservable(final FilterEffectItem item) {
        return Observable.create(new ObservableOnSubscribe<FilterEffectItem>() {
            @Override
            public void subscribe(final ObservableEmitter<FilterEffectItem> emitter) throws Exception {
                // The zip is saved into the filter directory as name + ".zip". The MD5 check then
                // opens it through getZipPath, so both have to name the same file.
                DownloadInfo downloadInfo = new DownloadInfo(item.url, ResourceFileUtils.getFilterDir(), item.name + ".zip", false);
                downloadManager.download(downloadInfo, new DowndloadManager.DownloadCallback() {
                    @Override
                    public void onDownload(DownloadFileInfo info) {
                        if (info.isDone) {
                            File zipFile = new File(item.getZipPath());
                            // A missing file or an MD5 mismatch is reported as a FAIL item through
                            // onNext rather than onError, so subscribers get an item either way.
                            if (!zipFile.exists() || !tv.athena.util.hash.Md5Utils.md5(zipFile).equalsIgnoreCase(item.md5)) {
                                KLog.debug("ShowEffectViewModel", "download md5 not match");
                                item.fileState = FilterEffectItem.State.FAIL;
                                emitter.onNext(item);
                                return;
                            }
                            KLog.debug("ShowEffectViewModel", "download sucesss");
                            item.fileState = FilterEffectItem.State.DOWNLODED;
                            emitter.onNext(item);
                        } else {
                            KLog.debug("ShowEffectViewModel", " progress:" + info.progress);
                            item.fileState = FilterEffectItem.State.DOWNLAODING;
                            emitter.onNext(item);

                        }
                    }

                    @Override
                    public void onError(String err) {
                        KLog.info("ShowEffectViewModel", "startDownLoad onError " + err);
                        item.fileState = FilterEffectItem.State.FAIL;
                        emitter.onNext(item);
                    }
                });
            }
        });
    }

    /**
     * Canonicalizes both paths, which resolves ".." and links, and then demands a prefix of the
     * directory plus a separator. For example, with dir /a/filter, /a/filterX/y and /a/filter
     * itself are both rejected. An IOException counts as outside.
     */
    private static boolean isInFilterDir(String fileName) {
        try {
            File dir = new File(String.valueOf(ResourceFileUtils.getFilterDir())).getCanonicalFile();
            File target = new File(dir, fileName).getCanonicalFile();
            return target.getPath().startsWith(dir.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Runs on the background thread of the download pipeline. The item ends up DONE or FAIL.
     */
    private void unzipFilter(FilterEffectItem item) {
        int result = ResourceFileUtils.unzip(item.getZipPath(), item.getUnzipPath());  //解压，结果小于1表示失败
        if (result < 1) {
            KLog.debug("ShowEffectViewModel", "unzipFile error:" + item.name);
            item.fileState = FilterEffectItem.State.FAIL;
            return;
        }
        //遍历文件取得png及config
        File dir = new File(item.getUnzipPath());
        String effectPath = "";
        LutConfig lutConfig = new LutConfig();
        if (dir.exists()) {
            File[] files = dir.listFiles();
            // Only top-level entries are scanned, in the unspecified order of listFiles. When
            // several .png or .config files exist, the last one seen wins.
            for (File file : files) {
                if (file.getAbsolutePath().endsWith(".png")) {
                    effectPath = file.getAbsolutePath();
                }
                if (file.getAbsolutePath().endsWith(".config")) {
                    // parseLutConfig returns null on any failure, which replaces the default empty
                    // LutConfig, so mLutConfig can end up null.
                    lutConfig = parseLutConfig(file.getAbsolutePath());
                }
            }
        }
        item.effectPath = effectPath;
        item.mLutConfig = lutConfig;
        KLog.debug("ShowEffectViewModel", "unzipFile success:" + item.name);
        // DONE is set even when no png or config was found; effectPath then stays the empty
        // string.
        item.fileState = FilterEffectItem.State.DONE;
    }

    /**
     * Reads the whole file into a buffer sized by available(), using a single read, decodes it
     * with the platform default charset and parses it as JSON. Any exception gives null.
     */
    private LutConfig parseLutConfig(String path) {
        String jString = "";
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            jString = new String(bytes, Charset.defaultCharset());
            return JsonParser.fromJson(jString, LutConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // If the FileInputStream constructor failed, in is still null here; the resulting
                // exception is swallowed by the Throwable catch.
                in.close();
            } catch (Throwable e) {
                KLog.info("ShowEffectViewModel", "close error");
            }
        }
    }

    /**
     * Both loaders call setValue, so this must be called on the main thread.
     */
    public void loadPreferences() {
        //美颜程度
        loadBeautyLevel();
        //特效程度
        loadIntensity();
    }

    //美颜程度
    private void loadBeautyLevel() {
        // A missing or empty stored value becomes 0.0. A value that cannot be parsed leaves the
        // level at 0.0.
        String json = tv.athena.util.pref.CommonPref.getSharedInstance().getString(BroadcastKeys.Companion.getNewBigEyeLevel());
        if (TextUtils.isEmpty(json)) {
            json = "0.0";
        }
        float level = 0.0f;
        try {
            level = Float.valueOf(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        beautyLevelData.setValue(level);
    }

    //特效程度
    private void loadIntensity() {
        // A missing or empty stored value defaults to 0.6.
        String json = tv.athena.util.pref.CommonPref.getSharedInstance().getString(BroadcastKeys.Companion.getNewSkinLevel());
        if (TextUtils.isEmpty(json)) {
            json = "0.6";
        }

        float level = Float.valueOf(json);
        intensityData.setValue(level);
    }

    /**
     * 初始化美颜ViewModel
     */
    private void initFilterData() {

        // The cancel entry has no url, so selectFilter publishes it directly. Its DONE state marks
        // it usable without any download.
        filterList.clear();

        FilterEffectItem item = new FilterEffectItem();
        item.name = "无滤镜";
        item.isCancel = true;
        item.fileState = FilterEffectItem.State.DONE;
        item.id = 0;
        filterList.add(0, item);
        KLog.info("ShowEffectViewModel", "initFilterData initCancelFilter");
        // Publishes the list right away, so observers see the cancel entry before the asynchronous
        // loading finishes.
        filterListData.setValue(filterList);

        //读取默认滤镜文件后加入列表，再请求滤镜配置
        new tv.athena.util.taskexecutor.CoroutineTask<>(new Function1<CoroutineScope, FilterEffectItem>() {
            @Override
            public FilterEffectItem invoke(CoroutineScope coroutineScope) {
                try {
                    KLog.info("ShowEffectViewModel", "initFilterData failed doesn't exist so read assert");
                    InputStream is = BasicConfig.getInstance().getAppContext().getAssets().open("defaultFilter.json");
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    String json = new String(buffer);
                    ShowEffectViewModel.this.defaultFilter = JsonParser.fromJson(json, FilterEffectItem.class);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ShowEffectViewModel.this.defaultFilter.fileState = FilterEffectItem.State.DONE;
                return ShowEffectViewModel.this.defaultFilter;
            }
        }).runOn(tv.athena.util.taskexecutor.CoroutineTask.BACKGROUND).resultOn(tv.athena.util.taskexecutor.CoroutineTask.MAIN).onResult(new Function1<FilterEffectItem, Unit>() {
            @Override
            public Unit invoke(FilterEffectItem filterEffectItem) {
                KLog.info("ShowEffectViewModel", "finish init defaultFilter() " + filterEffectItem);
                // Appending does not notify observers; the default filter becomes visible with the
                // next setValue, after the config is merged.
                ShowEffectViewModel.this.filterList.add(filterEffectItem);

                //填充滤镜config
                BroadcastRepository.INSTANCE.reqBeautyFilterConfig2(1, 20);
                return null;
            }
        }).run();

        //将后台导入Config转化为滤镜Item
        filterListData.removeSource(BroadcastRepository.INSTANCE.getBeautyFilterConfig());
        // A MediatorLiveData observes its sources only while it has active observers, so config
        // deliveries are processed only while someone observes filterListData.
        filterListData.addSource(BroadcastRepository.INSTANCE.getBeautyFilterConfig(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                onFilterListLoaded(s);
            }

            public void onFilterListLoaded(@Nullable String beautyFilterString) {
                // An empty delivery leaves the current list untouched.
                if (TextUtils.isEmpty(beautyFilterString)) {
                    KLog.info("ShowEffectViewModel", "load BeautyFilterConfig is empty");
                    return;
                }
                // A TypeToken keeps the generic element type that erasure would otherwise lose, so
                // that the items are parsed as FilterEffectItem.
                Type type = new com.google.gson.reflect.TypeToken<ArrayList<FilterEffectItem>>() {
                }.getType();
                ArrayList<FilterEffectItem> items = (ArrayList<FilterEffectItem>) JsonParser.fromJson(beautyFilterString, type);
                ShowEffectViewModel.this.checkItemsEffective(items);
            }
        });
    }

    /**
     * 检查网络下载的文件是否有效
     */
    private void checkItemsEffective(final ArrayList<FilterEffectItem> items) {
        // Hashes every cached zip off the main thread. Items whose zip matches are marked
        // DOWNLODED, and the others keep their parsed state.
        new tv.athena.util.taskexecutor.CoroutineTask<>(new Function1<CoroutineScope, Unit>() {
            @Override
            public Unit invoke(CoroutineScope coroutineScope) {
                for (FilterEffectItem item : items) {
                    File zipFile = new File(item.getZipPath());
                    if (zipFile.exists() && tv.athena.util.hash.Md5Utils.md5(zipFile).equalsIgnoreCase(item.md5)) {
                        // 检查是否相应zip，md5存在
                        item.fileState = FilterEffectItem.State.DOWNLODED;
                    }
                }
                KLog.info("ShowEffectViewModel", "checkAllItemsEffective finish()");
                return null;
            }
        }).runOn(tv.athena.util.taskexecutor.CoroutineTask.BACKGROUND).resultOn(tv.athena.util.taskexecutor.CoroutineTask.MAIN).onResult(new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit unit) {
                // Each config delivery replaces the server entries of the list instance that
                // observers already hold, keeping the cancel entry and the default filter.
                for (int i = filterList.size() - 1; i > 0; i--) {
                    if (filterList.get(i) != defaultFilter) {
                        filterList.remove(i);
                    }
                }
                // Server items go after the default filter, so one of them can share its name;
                // recoverSelectedFilter resolves that duplicate.
                filterList.addAll(items);
                recoverSelectedFilter(filterList);
                // setValue notifies observers even though the list instance is unchanged, because
                // LiveData counts every set as a new version.
                filterListData.setValue(filterList);
                return null;
            }
        }).run();
    }

    /**
     * 从SharePreference中取得缓存滤镜，恢复选中状态
     */
    private void recoverSelectedFilter(ArrayList<FilterEffectItem> filterList) {
        //找出与默认滤镜同名的项
        List<Integer> list = new ArrayList<>();
        // Collects the indices of entries whose name matches the default filter's name, ignoring
        // case.
        int listSize = filterList.size();
        for (int i = 0; i < listSize; i++) {
            FilterEffectItem item = filterList.get(i);
            if (item.name.equalsIgnoreCase(defaultFilter.name)) {
                list.add(i);
            }
        }
        // For example, [cancel, default "A", server "A"] yields indices [1, 2], and index 1 is
        // removed, so the server entry stays. Only the first match is removed. The int cast
        // selects remove(int index) rather than remove(Object).
        if(list.size()>=2) {
            filterList.remove((int) list.get(0));
        }

        String filterJson = tv.athena.util.pref.CommonPref.getSharedInstance().getString(BroadcastKeys.getFilterLevelFromCompanion(),"");
        // With no saved filter, the cancel entry at index 0 is selected, but only when the list
        // holds more than one entry. Other entries keep their flags.
        if (TextUtils.isEmpty(filterJson)) {
            KLog.info("ShowEffectViewModel", "recoverFilter cancelFilter");
            if (filterList.size() > 1) {
                filterList.get(0).isSelected = true;
                filterList.get(0).fileState = FilterEffectItem.State.DONE;
            }
        }else {
            FilterEffectItem item = null;
            try {
                // If parsing fails, item stays null and no selection flag changes.
                item = JsonParser.fromJson(filterJson, FilterEffectItem.class);
            } catch (Exception e) {
                e.printStackTrace();
                KLog.info("ShowEffectViewModel", "recoverFilter jsonParser failed");
            }
            if (item != null) {
                // Clears every flag, then selects each entry whose name matches the saved one,
                // ignoring case, and marks it DONE without looking at its files.
                for (FilterEffectItem itemI : filterList) {
                    itemI.isSelected = false;
                    if (item.name.equalsIgnoreCase(itemI.name)) {
                        itemI.isSelected = true;
                        itemI.fileState = FilterEffectItem.State.DONE;
                    }
                }
            }
        }

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends every download subscription, including ones still waiting on callbacks, and then
        // clears the download manager.
        disposables.dispose();
        downloadManager.clear();
    }
}
