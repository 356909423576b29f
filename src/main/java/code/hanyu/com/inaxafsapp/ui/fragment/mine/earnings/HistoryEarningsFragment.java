/*
 * Shows the signed-in user's past earnings as a paged vertical list with its own empty-state
 * layout. The inherited list code calls loadListData to fetch a page by user token and page
 * number, and addData to append that page's list to the shared data list. It then calls
 * isNoMoreData to classify the response, and setOrNotifyAdapter to attach or refresh the adapter
 * that reads the same data list.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.mine.earnings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.HistoryEarningsAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.HistoryEarningBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.ListFragment;

import rx.Observable;

public class HistoryEarningsFragment extends ListFragment<BaseResult<HistoryEarningBean>, HistoryEarningBean.ListBean> {
    private HistoryEarningsAdapter adapter;


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Replaces the default empty view with the earnings-specific layout, inflated without a
        // parent; onDataEmpty later shows it.
        progress_layout.setEmptyViewRes(LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_earning, null));
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    // 1: first page is empty, 2: no further page, 0: data loaded
    @Override
    public int isNoMoreData(BaseResult<HistoryEarningBean> data) {
        // page counts from zero here. Page 0 with an empty list gives EMPTY_DATA, page 2 with an
        // empty list gives NO_MORE_DATA, and any non-empty list gives NORMAL.
        return page <= 0 && data.data.list.isEmpty()
                ? EMPTY_DATA : (page > 0 && data.data.list.isEmpty() ? NO_MORE_DATA
                : NORMAL);
    }

    @Override
    public Observable loadListData() {
        // The request numbers pages from one, so local page 0 is sent as "1".
        return ApiManager.getService().historyEarnings(GlobalParam.getUserToken(mActivity), (page + 1) + "");
    }

    @Override
    public void setOrNotifyAdapter() {
        // The adapter is built once over the shared data list, so later calls only need
        // notifyDataSetChanged after addData has grown that list.
        if (adapter == null) {
            adapter = new HistoryEarningsAdapter(mActivity, data);
            recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
            recycler_view.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }

    @Override
    public void addData(BaseResult<HistoryEarningBean> responseBean) {
        data.addAll(responseBean.data.list);
    }

    @Override
    public void scrollTop() {

    }


    @Override
    protected void onDataEmpty() {
        progress_layout.showEmpty();
    }
}
