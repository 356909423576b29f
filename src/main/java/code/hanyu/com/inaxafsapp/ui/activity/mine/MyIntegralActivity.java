/*
 * Shows the user's points total and a paged list of points records, loaded by a request that the
 * first load and both swipe gestures drive. loadListData asks for page + 1. On success it either
 * shows the empty view, toasts that there is no more data, or appends the records to the shared
 * data list and advances page. A pull-to-refresh resets page to 0 and saves the old value in
 * refreshedPage so a failure can restore it. The first load uses the full-screen progress layout,
 * while swipe-driven loads report failures by toast.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.IntegralAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.ScoreBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.util.ToastCommom;
import code.hanyu.com.inaxafsapp.widget.ProgressLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_load_layout)
    SwipeToLoadLayout swipe_load_layout;
    @Bind(R.id.tv_total_integral)
    TextView tv_total_integral;

    /**
     * Number of pages already loaded and appended. The next request asks for page + 1, and 0 means
     * the list is empty or about to be replaced by a refresh.
     */
    private int page = 0;
    /** The page count a refresh replaces, given back when the refresh fails. */
    private int refreshedPage;

    /**
     * Backing list shared with the adapter. It is created on the first non-empty page and
     * afterwards only cleared and appended in place.
     */
    private List<ScoreBean.ListBean> data;
    private IntegralAdapter mAdapter;

    public static void launch(Activity from) {
        Intent intent = new Intent(from, MyIntegralActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    public String getToolbarTitle() {
        return "我的积分";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        // Sets the view that showEmpty displays when the first page comes back with no records.
        progressLayout.setEmptyViewRes(View.inflate(mActivity, R.layout.layout_empty_integral, null));
    }

    @Override
    public void loadData() {
        loadListData(true);
    }

    /**
     * When needProgress is true, loading and errors use the full-screen states with a retry
     * button. When it is false, the swipe layout's own indicator shows progress and failures are
     * only toasted.
     */
    private void loadListData(final boolean needProgress) {
        if (needProgress) {
            progressLayout.showLoading();
        }
        // The page number is built as page + 1 + "", which adds before converting to text, so page
        // 0 sends "1" and page 2 sends "3".
        new RxHttp<BaseResult<ScoreBean>>()
                .send(ApiManager.getService().scoreList(GlobalParam.getUserToken(mActivity),
                        page + 1 + ""),
                        new Response<BaseResult<ScoreBean>>(mActivity) {
                            @Override
                            public void onNext(BaseResult<ScoreBean> result) {
                                super.onNext(result);
                                if (result.code == 200) {
                                    tv_total_integral.setText(result.data.score);
                                    // A null list always counts as empty, but an empty list only
                                    // counts as empty on the first page. For example, an empty
                                    // list at page 2 falls to the next branch and toasts no more
                                    // data, leaving the shown records and page unchanged.
                                    if (result.data.list == null || (result.data.list.isEmpty() && page == 0)) {
                                        progressLayout.showEmpty();
                                    } else {
                                        if (result.data.list != null && result.data.list.isEmpty() && page > 0) {
                                            toastShow(getResources().getString(R.string.NO_MORE_DATA));
                                        } else {
                                            progressLayout.showContent();
                                            if (data == null) data = new ArrayList<>();
                                            // On a refresh page is 0, so old records are dropped
                                            // before the new first page is added. If page was 3
                                            // before the refresh, the list ends with one page and
                                            // page becomes 1.
                                            if (page == 0) data.clear();
                                            data.addAll(result.data.list);
                                            progressLayout.showContent();
                                            setOrNotifyAdapter();
                                            // page only advances after records are added, so an
                                            // empty or failed response makes the next load-more
                                            // ask for the same page again.
                                            page++;
                                        }
                                    }
                                } else {
                                    // A failed refresh keeps the pages already shown.
                                    if (page == 0) {
                                        page = refreshedPage;
                                    }
                                    if (needProgress) {
                                        progressLayout.showError(result.message, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                loadListData(true);
                                            }
                                        });
                                    } else {
                                        ToastCommom.createToastConfig().ToastShow(mActivity, "加载数据失败");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Under the RxJava observer contract, onError and onCompleted are
                                // mutually exclusive. The swipe indicators are therefore stopped
                                // here explicitly, or they would keep spinning after a failure.
                                onCompleted();
                                if (page == 0) {
                                    page = refreshedPage;
                                }
                                if (needProgress) {
                                    progressLayout.showError("加载数据失败", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            loadListData(true);
                                        }
                                    });
                                } else {
                                    ToastCommom.createToastConfig().ToastShow(mActivity, "加载数据失败");
                                }
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // Both indicators are cleared because the callback does not know
                                // whether a refresh or a load-more started the request.
                                swipe_load_layout.setRefreshing(false);
                                swipe_load_layout.setLoadingMore(false);
                            }
                        });
    }

    /**
     * Creates the layout manager and adapter once, handing the adapter the data list. Later pages
     * only need a change notification because the list is modified in place rather than
     * reassigned.
     */
    private void setOrNotifyAdapter() {
        if (mAdapter == null) {
            recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
            mAdapter = new IntegralAdapter(mActivity, data);
            recycler_view.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        swipe_load_layout.setOnRefreshListener(this);
        swipe_load_layout.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        loadListData(false);
    }

    @Override
    public void onRefresh() {
        // Example: with three pages shown, refreshedPage becomes 3 and page becomes 0, so the
        // request asks for page 1. If the response fails, page goes back to 3.
        refreshedPage = page;
        page = 0;
        loadListData(false);
    }
}
