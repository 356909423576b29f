/*
 * Shows the study types for the signed-in user by filling in the hooks that ListFragment declares:
 * which request to run, how to judge a response, how to add its items and how to show them in
 * recycler_view. The adapter wraps the shared data list, so it is built on the first bind and only
 * notified after that.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.study;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import code.hanyu.com.inaxafsapp.adapter.StudyClassAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseListResult;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.StudyMainType;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.ListFragment;

import rx.Observable;

public class StudyClassFragment extends ListFragment<BaseResult<BaseListResult<StudyMainType>>, StudyMainType> {


    private StudyClassAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Load-more is turned off after the base setup because the request below sends no page
        // number, so each response is the whole list.
        setLoadMoreEnable(false);
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    public int isNoMoreData(BaseResult<BaseListResult<StudyMainType>> bean) {
        // A null or empty list gives EMPTY_DATA while isCreate is set and NO_MORE_DATA otherwise;
        // any item gives NORMAL. bean.data itself must not be null, since both checks read it.
        if (isCreate && (bean.data.list == null || bean.data.list.size() == 0))
            return EMPTY_DATA;
        else if (!isCreate && (bean.data.list == null || bean.data.list.size() == 0))
            return NO_MORE_DATA;
        return NORMAL;
    }

    @Override
    public Observable loadListData() {
        // Only the user token is sent; there is no page or size.
        return ApiManager.getService().getMainStudyType(GlobalParam.getUserToken(mActivity));
    }

    @Override
    public void setOrNotifyAdapter() {
        if (adapter == null) {
            adapter = new StudyClassAdapter(mActivity, data);
            recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
            recycler_view.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addData(BaseResult<BaseListResult<StudyMainType>> bean) {
        // Appends to the items already held; nothing in this class clears data.
        data.addAll(bean.data.list);
    }

    @Override
    public void scrollTop() {

    }

}
