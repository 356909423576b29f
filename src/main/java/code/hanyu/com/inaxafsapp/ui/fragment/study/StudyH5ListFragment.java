/*
 * Lists the H5 study entries for the category passed in the "type" argument by filling in the
 * hooks that ListFragment declares: the request, the response check, appending items and showing
 * them in recycler_view. The adapter wraps the shared data list, so it is created once and only
 * notified on later binds.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.study;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import code.hanyu.com.inaxafsapp.adapter.StudyH5Adapter;
import code.hanyu.com.inaxafsapp.bean.BaseListResult;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.StudH5Bean;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.ListFragment;

import rx.Observable;

public class StudyH5ListFragment extends ListFragment<BaseResult<BaseListResult<StudH5Bean>>, StudH5Bean> {


    private StudyH5Adapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Load-more is off because the request carries no page number, so one response is the
        // whole list.
        setLoadMoreEnable(false);
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    public int isNoMoreData(BaseResult<BaseListResult<StudH5Bean>> bean) {
        // An empty or null list means EMPTY_DATA on creation and NO_MORE_DATA later; bean.data
        // must be non-null.
        if (isCreate && (bean.data.list == null || bean.data.list.size() == 0))
            return EMPTY_DATA;
        else if (!isCreate && (bean.data.list == null || bean.data.list.size() == 0))
            return NO_MORE_DATA;
        return NORMAL;
    }

    @Override
    public Observable loadListData() {
        // getArguments() is null unless the fragment was given a Bundle, so the fragment must be
        // created with one holding "type". No user token is sent with this request.
        return ApiManager.getService().getMainStudyH5(getArguments().getString("type"));
    }

    @Override
    public void setOrNotifyAdapter() {
        if (adapter == null) {
            adapter = new StudyH5Adapter(mActivity, data);
            recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
            recycler_view.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addData(BaseResult<BaseListResult<StudH5Bean>> bean) {
        data.addAll(bean.data.list);
    }

    @Override
    public void scrollTop() {

    }

}
