/*
 * Serves a paged list of discover categories built from DiscoverDataSource, with pageState
 * following whichever source the factory created last. Pages hold 50 entries, and the next one is
 * requested within 40 entries of the loaded end. refresh() invalidates the current source so that
 * a fresh source and list are built. setPageState lets a caller push a state directly.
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

import com.fentezo.hagotv.framework.bean.DiscoverInfo;
import com.fentezo.hagotv.framework.widget.PageState;
import com.fentezo.hagotv.home.live.datasoure.DiscoverDataSource;

import tv.athena.klog.api.KLog;

public class DiscoverIndexViewModel extends AndroidViewModel {
    private int prefetchDistance = 40;
    private int pageSize = 50;
    private LiveData<PagedList<DiscoverInfo>> pagedList;
    private LiveData<PageState> pageState;
    private DiscoverDataSource dataSource;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public DiscoverIndexViewModel(@NonNull Application application) {
        super(application);

        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setPrefetchDistance(prefetchDistance)
                .setInitialLoadSizeHint(50)
                .build();

        DiscoverDataSourceFactory factory = new DiscoverDataSourceFactory();
        pagedList = (new LivePagedListBuilder(factory, config)).build();
        pageState = Transformations.switchMap(factory.dataSourceLiveData, DiscoverIndexViewModel::toPageStateLiveData);
    }


    private static LiveData<PageState> toPageStateLiveData(DiscoverDataSource source) {
        // An empty MutableLiveData gives switchMap a source that never emits, so pageState keeps
        // its last value.
        if (source == null) {
            KLog.debug("LiveIndexViewModel", "--------dataSource is null----------");
            return new MutableLiveData<PageState>();
        } else {
            return (LiveData<PageState>) source.getPageState();
        }
    }

    public void refresh() {
        if (dataSource != null) {
            dataSource.invalidate();
        }
    }

    public LiveData<PageState> getPageState() {
        return pageState;
    }

    /**
     * Writes only when pageState is an instance of MutableLiveData; otherwise the call does nothing.
     */
    public void setPageState(PageState state) {
        // switchMap returns a MediatorLiveData, which extends MutableLiveData, so this write goes
        // through. The next state emitted by the current data source then replaces it. setValue
        // must be called on the main thread.
        if (pageState instanceof MutableLiveData) {
            ((MutableLiveData<PageState>) pageState).setValue(state);
        }
    }

    private class DiscoverDataSourceFactory extends DataSource.Factory {
        private MutableLiveData<DiscoverDataSource> dataSourceLiveData = new MutableLiveData<>();

        @Override
        public DataSource create() {
            // Runs on the paging fetch executor, off the main thread, so postValue is used to
            // publish the source.
            dataSource = new DiscoverDataSource(getApplication());
            dataSourceLiveData.postValue(dataSource);
            return dataSource;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing on clear ends any subscriptions added to the composite once the owning screen
        // is gone for good.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public LiveData<PagedList<DiscoverInfo>> getPagedList() {
        return pagedList;
    }
}
