/*
 * Pages through the study goods for the id given in the "id" argument, ten per request, by filling
 * in the hooks that ListFragment declares. Each response is appended to the shared data list,
 * which the adapter wraps, so the adapter is built once and later only notified.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.study;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import code.hanyu.com.inaxafsapp.adapter.StudyListAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseListResult;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.StudyMainGoodsList;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.ListFragment;

import rx.Observable;

public class StudyListFragment extends ListFragment<BaseResult<BaseListResult<StudyMainGoodsList>>, StudyMainGoodsList> {


    private StudyListAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Load-more is on here, unlike in the study type lists, because this request is paged.
        setLoadMoreEnable(true);
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    public int isNoMoreData(BaseResult<BaseListResult<StudyMainGoodsList>> bean) {
        // An empty first response gives EMPTY_DATA, and an empty later one gives NO_MORE_DATA. A
        // short but non-empty page, say 4 of 10, still gives NORMAL, so the end is shown only once
        // an empty page comes back.
        if (isCreate && (bean.data.list == null || bean.data.list.size() == 0))
            return EMPTY_DATA;
        else if (!isCreate && (bean.data.list == null || bean.data.list.size() == 0))
            return NO_MORE_DATA;
        return NORMAL;
    }

    @Override
    public Observable loadListData() {
        // The server page is one past the page field, so page 2 asks for page 3. The page size is
        // fixed at "10".
        return ApiManager.getService().getMainStudyGoodsList(GlobalParam.getUserToken(mActivity),getArguments().getString("id"),(page+1)+"","10");
    }

    @Override
    public void setOrNotifyAdapter() {
        if (adapter == null) {
            adapter = new StudyListAdapter(mActivity, data);
            recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
            recycler_view.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addData(BaseResult<BaseListResult<StudyMainGoodsList>> bean) {
        data.addAll(bean.data.list);
    }

    @Override
    public void scrollTop() {

    }

}
