/*
 * Builds a paged list of LiveTabBean rows from LiveIndexDataSource, with pageState following
 * whichever source the factory created last. Separately, the static loadLiveIndex fetches the home
 * index over HTTP and keeps a successful result in a static cache read through getCachedIndexInfo.
 * That cache belongs to the class rather than an instance. It therefore outlives any one view
 * model, is shared by all of them and stays null until a load succeeds. Failed loads are only
 * logged.
 */
package com.fentezo.hagotv.home.live.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.support.annotation.NonNull;

import com.fentezo.hagotv.framework.api.LiveIndexApi;
import com.fentezo.hagotv.framework.bean.DataResult;
import com.fentezo.hagotv.framework.bean.LiveIndexInfo;
import com.fentezo.hagotv.framework.widget.PageState;
import com.fentezo.hagotv.home.live.datasoure.LiveIndexDataSource;
import com.yy.mobile.framework.urlprovider.HomeUrlPrivider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import tv.athena.core.axis.locator.AxisServiceLocator;
import tv.athena.http.api.IHttpService;
import tv.athena.klog.api.KLog;

public class LiveIndexViewModel extends AndroidViewModel {
    private int prefetchDistance = 10;
    private int pageSize = 20;
    private LiveData<PagedList<LiveTabBean>> pagedList;
    private LiveData<PageState> pageState;
    private LiveIndexDataSource dataSource;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Written only by onLoadResult on the main thread; being static, it is not cleared along with
     * the view model.
     */
    private static LiveIndexInfo cachedIndexInfo;

    public LiveIndexViewModel(@NonNull Application application) {
        super(application);

        // Pages of 20 with a first load of 20; the next page is requested within 10 entries of the
        // loaded end.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setPrefetchDistance(prefetchDistance)
                .setInitialLoadSizeHint(20)
                .build();

        LiveIndexDataSourceFactory factory = new LiveIndexDataSourceFactory();
        pagedList = (new LivePagedListBuilder(factory, config)).build();
        pageState = Transformations.switchMap(factory.dataSourceLiveData, LiveIndexViewModel::toPageStateLiveData);
    }


    private static LiveData<PageState> toPageStateLiveData(LiveIndexDataSource source) {
        // An empty holder that never emits, returned when no source is passed in.
        if (source == null) {
            KLog.debug("LiveIndexViewModel", "--------dataSource is null----------");
            return new MutableLiveData<PageState>();
        } else {
            return (LiveData<PageState>) source.getPageState();
        }
    }

    /**
     * The request runs on the IO scheduler and both callbacks run on the main thread, so the cache
     * is only written there. Each call starts a new request, and results from overlapping calls
     * overwrite the cache in the order they arrive.
     */
    public static void loadLiveIndex() {
        AxisServiceLocator.getService(IHttpService.class)
                .create(LiveIndexApi.class)
                .getLiveIndexObservable(HomeUrlPrivider.INSTANCE.getHOME_URL())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<DataResult<LiveIndexInfo>>) result -> {
                    onLoadResult(result);
                }, (Consumer<Throwable>) e -> {
                    onLoadError(e);
                });
    }

    /**
     * A null or unsuccessful result leaves the previous cache in place. A successful one replaces
     * it, even when its data is null.
     */
    private static void onLoadResult(DataResult result) throws Exception {
        KLog.info("LiveIndexViewModel","loadLivePage result");
        if (result != null && result.isSuccees()) {
            LiveIndexInfo info = (LiveIndexInfo) result.data;
            cachedIndexInfo = info;
        }
    }


    /**
     * Returns null before the first successful load.
     */
    public static LiveIndexInfo getCachedIndexInfo() {
        return cachedIndexInfo;
    }

    private static void onLoadError(Throwable e) throws Exception {
        KLog.error("LiveIndexViewModel","loadLivePage error", e);
    }

    private class LiveIndexDataSourceFactory extends DataSource.Factory {
        private MutableLiveData<LiveIndexDataSource> dataSourceLiveData = new MutableLiveData<>();

        @Override
        public DataSource create() {
            // Called on the paging fetch executor, so the new source is published with postValue
            // and picked up by the switchMap in the constructor.
            dataSource = new LiveIndexDataSource(getApplication());
            dataSourceLiveData.postValue(dataSource);
            return dataSource;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
