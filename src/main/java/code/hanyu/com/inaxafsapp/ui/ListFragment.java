/*
 * Base for paged list screens: a subclass supplies the request and says how to read and store a
 * result, and this class drives loading through the pull-to-refresh and load-more callbacks. Each
 * load runs getListData. It sends loadListData through RxHttp, checks the result with
 * getDataSuccess and sorts it with isNoMoreData. It then shows the empty page, stops paging, or
 * appends through addData and setOrNotifyAdapter. The page counter is shared state: onRefresh
 * zeroes it before the request, each appended result advances it, and a failed refresh restores
 * it.
 */
package code.hanyu.com.inaxafsapp.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.global.GlobalApplication;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.util.ToastCommom;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public abstract class ListFragment<T, E> extends BaseFragment implements
        OnRefreshListener, OnLoadMoreListener {
    public RecyclerView recycler_view;
    public ViewGroup ll_parent;
    protected SwipeToLoadLayout swipe_load_layout;

    /**
     * Stays true until a result first reaches the content branch; while true, loads show the
     * full-page progress view and a failed request shows the full error page instead of a toast.
     */
    protected boolean isCreate = true;
    /**
     * Number of result pages appended since the last refresh, advanced only after a usable result.
     */
    protected int page = 0;
    /** The page count a refresh replaces, given back when the refresh fails. */
    private int refreshedPage;
    /**
     * Created lazily on the first usable result and cleared on refresh; stays null until a load
     * succeeds.
     */
    protected List<E> data;

    /**
     * Return values of isNoMoreData: NORMAL means more pages may follow, EMPTY_DATA shows the
     * empty page, NO_MORE_DATA ends paging during a load-more.
     */
    public static final int NORMAL = 0;
    public static final int EMPTY_DATA = 1;
    public static final int NO_MORE_DATA = 2;
    /**
     * Flag set through setLoadMoreEnable; a successful refresh turns load-more back on only while
     * this is true.
     */
    private boolean mLoadMoreEnable = true;

    @Override
    public int setLayout() {
        return R.layout.fragment_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recycler_view = (RecyclerView) mRootView.findViewById(R.id.swipe_target);
        ll_parent = (ViewGroup) mRootView.findViewById(R.id.ll_parent);
        swipe_load_layout = (SwipeToLoadLayout) mRootView.findViewById(R.id.swipe_load_layout);
    }

    @Override
    public void loadData() {
        if (isLoad()) {
            getListData(true);
        }
    }

    protected void getListData(final boolean isRefresh) {
        // Full-page progress appears only on the first load or when recovering from the error or
        // empty page; later pulls keep the list visible.
        if (isCreate || progress_layout.isError() || progress_layout.isEmpty()) {
            showProress();
        }
        RxHttp<T> http = new RxHttp<>();

        http.send(loadListData(), new Response<T>(mActivity) {
            @Override
            public void onNext(T result) {
                super.onNext(result);
                String errorMessage = getDataSuccess(result);
                if (TextUtils.isEmpty(errorMessage)) {

                    if (data == null) {
                        data = new ArrayList<>();
                    }

                    // Example: a refresh that returns NO_MORE_DATA is not loading more, so it
                    // takes the last branch, replaces the list and sets page to 1, but leaves
                    // load-more as it was.
                    int isNoMoreResult = isNoMoreData(result);
                    //如果是空页面
                    if (isNoMoreResult == EMPTY_DATA) {
                        onDataEmpty();
                    }
                    else if (swipe_load_layout.isLoadingMore() && isNoMoreResult == NO_MORE_DATA) {
                        swipe_load_layout.setLoadingMore(false);
                        swipe_load_layout.setLoadMoreEnabled(false);
                        ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, getString(R.string.NO_MORE_DATA));
                    } else {
                        showContent();
                        if (isCreate) {
                            isCreate = false;
                        }

                        // The old rows are cleared only after the new page has arrived, so a
                        // failed refresh keeps them on screen.
                        if (isRefresh) {
                            resetData();
                        }

                        page = page + 1;
                        addData(result);
                        setOrNotifyAdapter();
                        // A refresh with more pages turns load-more back on after an earlier
                        // NO_MORE_DATA turned it off, unless setLoadMoreEnable(false) was called.
                        if (isRefresh && isNoMoreResult == NORMAL && getLoadMoreEnable()) {
                            swipe_load_layout.setLoadMoreEnabled(true);
                        }
                    }
                } else {
                    // A bad response to a load-more leaves the current list as it is and shows no
                    // error.
                    if (isCreate || isRefresh) {
                        showError(errorMessage);
                    }
                    if (isRefresh) {
                        page = refreshedPage;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rx delivers either onError or onCompleted, never both, so it is called here to
                // stop both swipe indicators.
                onCompleted();
                if (isRefresh) {
                    page = refreshedPage;
                }
                // Before any success the full error page replaces the list; after one, the rows
                // stay and a toast reports the failure.
                if (isCreate) {
                    showError();
                } else {
                    ToastCommom.createToastConfig().ToastShow(mActivity, "加载数据失败");
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                swipe_load_layout.setRefreshing(false);
                swipe_load_layout.setLoadingMore(false);
            }
        });
    }

    /**
     * Override to show a different empty state; by default the error page carries the EMPTY_DATA
     * text.
     */
    protected void onDataEmpty() {
        showError(getString(R.string.EMPTY_DATA));
    }

    @Override
    public void initListener() {
        swipe_load_layout.setOnRefreshListener(this);
        swipe_load_layout.setOnLoadMoreListener(this);
    }

    /**
     * Override to return false to skip the automatic first load.
     */
    protected boolean isLoad() {
        return true;
    }

    // Returns an error message, or an empty string when the result is usable
    public String getDataSuccess(T result) {
        String errorMessage = "";
        // Results that are not a BaseResult always count as usable; for a BaseResult, any code
        // other than 200 or a null data field yields a message.
        if (result instanceof BaseResult) {
            BaseResult<E> response = (BaseResult) result;
            if (response.code != 200) {
                errorMessage = "连接服务器失败";
            } else if (response.data == null) {
                errorMessage = "未知错误";
            }
        }
        return errorMessage;
    }

    public abstract Observable<T> loadListData();

    @Override
    public void onRefresh() {
        // Reset before the request so loadListData builds it for the first page; a failed refresh
        // keeps the pages already shown.
        refreshedPage = page;
        page = 0;
        getListData(true);
    }

    @Override
    public void onLoadMore() {
        // The page counter is left as it is, so the request can target the page after the last one
        // appended.
        getListData(false);
    }

    public abstract void addData(T result);

    public abstract void setOrNotifyAdapter();

    public abstract int isNoMoreData(T result);

    public void resetData() {
        if (data != null) {
            data.clear();
        }
    }


    /**
     * Updates the layout immediately as well as storing the flag for later refreshes.
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.mLoadMoreEnable = loadMoreEnable;
        swipe_load_layout.setLoadMoreEnabled(loadMoreEnable);
    }

    public boolean getLoadMoreEnable() {
        return this.mLoadMoreEnable;
    }
}
