/*
 * Lists sales earnings by category in a vertical list with load-more turned off. addData appends
 * each response's category list to the shared data list. setOrNotifyAdapter creates the adapter
 * over that same list on first use and only notifies it afterward.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.mine.earnings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import code.hanyu.com.inaxafsapp.adapter.SellEarningsAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.CategoryBean;
import code.hanyu.com.inaxafsapp.bean.CategoryListBean;
import code.hanyu.com.inaxafsapp.ui.ListFragment;

import rx.Observable;

public class SellEarningsFragment extends ListFragment<BaseResult<CategoryListBean>, CategoryBean> {
    private SellEarningsAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // With paging off, only one page is taken, and isNoMoreData reports NORMAL for every
        // response, empty or not.
        setLoadMoreEnable(false);
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }


    @Override
    public int isNoMoreData(BaseResult<CategoryListBean> data) {
        return NORMAL;
    }

    @Override
    public Observable loadListData() {
        return null;
    }

    @Override
    public void setOrNotifyAdapter() {
        // The first call wires the layout manager and adapter. The adapter holds the data list
        // itself, so later calls just notify it of changes.
        if (adapter == null) {
            adapter = new SellEarningsAdapter(mActivity, data);
            recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
            recycler_view.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }

    @Override
    public void addData(BaseResult<CategoryListBean> responseBean) {
        data.addAll(responseBean.data.list);
    }

    @Override
    public void scrollTop() {

    }
}
