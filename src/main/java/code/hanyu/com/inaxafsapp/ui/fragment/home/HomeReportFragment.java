/*
 * Shows a paged, vertical list of TopBean report items fetched from the homeReport endpoint ten at
 * a time. It plugs into ListFragment's hooks: loadListData builds the request, isNoMoreData
 * classifies each response, addData appends its items to the inherited data list, and
 * setOrNotifyAdapter binds or refreshes the adapter over that list.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import code.hanyu.com.inaxafsapp.adapter.HomeReportAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseListResult;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.TopBean;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.ListFragment;

import rx.Observable;

public class HomeReportFragment extends ListFragment<BaseResult<BaseListResult<TopBean>>, TopBean> {

    private HomeReportAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Load-more stays on because loadListData asks for one page at a time, using the inherited
        // page counter.
        setLoadMoreEnable(true);
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    public int isNoMoreData(BaseResult<BaseListResult<TopBean>> result) {
        // An empty or null list means EMPTY_DATA when isCreate is true and NO_MORE_DATA otherwise;
        // any non-empty list is NORMAL.
        return isCreate && (result.data.list == null || result.data.list.size() == 0) ? EMPTY_DATA : !isCreate &&
                (result.data.list == null || result.data.list.size() == 0) ? NO_MORE_DATA : NORMAL;
    }

    @Override
    public Observable loadListData() {
        // The server page is page + 1, sent as a string with a page size of "10"; for example page
        // 0 requests page "1".
        return ApiManager.getService().homeReport(page + 1 + "", "10");
    }

    @Override
    public void setOrNotifyAdapter() {
        // The adapter is built once over the shared data list; later calls only notify it, since
        // addData changes that same list.
        if (adapter == null) {
            adapter = new HomeReportAdapter(mActivity, data);
            recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
            recycler_view.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addData(BaseResult<BaseListResult<TopBean>> result) {
        data.addAll(result.data.list);
    }

    @Override
    public void scrollTop() {
    }
}
