/*
 * Shows the bank list from getBankList, requested with the user token, in one vertical list
 * without paging. A null or empty response counts as empty data, and the items are appended to the
 * inherited data list that SelectBankAdapter is created over.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import code.hanyu.com.inaxafsapp.adapter.SelectBankAdapter;
import code.hanyu.com.inaxafsapp.bean.BankBean;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.ListFragment;

import rx.Observable;

public class SelectBankFragment extends ListFragment<BaseResult<BankBean>, BankBean.ListBean> {

    private SelectBankAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // getBankList takes no page argument, so load-more is off and one request returns
        // everything.
        setLoadMoreEnable(false);
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    public int isNoMoreData(BaseResult<BankBean> result) {
        // Paging is off, so page is not checked: a null or empty list always gives EMPTY_DATA,
        // anything else NORMAL.
        return result.data.list == null || result.data.list.isEmpty() ? EMPTY_DATA : NORMAL;
    }

    @Override
    public Observable loadListData() {
        return ApiManager.getService().getBankList(GlobalParam.getUserToken(mActivity));
    }

    @Override
    public void setOrNotifyAdapter() {
        if (adapter == null) {
            // Built once over data; later calls only notify the adapter of the changes addData
            // made to that list.
            adapter = new SelectBankAdapter(mActivity, data);
            recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
            recycler_view.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addData(BaseResult<BankBean> result) {
        data.addAll(result.data.list);
    }

    @Override
    public void scrollTop() {
    }
}
