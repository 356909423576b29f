/*
 * Loads all skills from skillList in a single unpaged request and shows them in a vertical list
 * through SkillAdapter. Items are appended to the inherited data list, and getCheckedSkill later
 * scans that same list for entries whose isCheck flag is set, so callers read the selection
 * straight from the loaded items.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import code.hanyu.com.inaxafsapp.adapter.SkillAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.SkillListBean;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.ListFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SkillFragment extends ListFragment<BaseResult<SkillListBean>, SkillListBean.ListBean> {

    private SkillAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // skillList has no page or token argument, so the whole list is fetched at once with
        // load-more off.
        setLoadMoreEnable(false);
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    public int isNoMoreData(BaseResult<SkillListBean> result) {
        // Always NORMAL, so an empty response is not reported as empty data here.
        return NORMAL;
    }

    @Override
    public Observable loadListData() {
        return ApiManager.getService().skillList();
    }

    @Override
    public void setOrNotifyAdapter() {
        if (adapter == null) {
            adapter = new SkillAdapter(mActivity, data);
            recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
            recycler_view.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addData(BaseResult<SkillListBean> result) {
        data.addAll(result.data.list);
    }

    @Override
    public void scrollTop() {
    }

    /**
     * 获取选中的技能，没有数据时返回 null
     */
    public List<SkillListBean.ListBean> getCheckedSkill() {
        // Stays null when data is null or empty, so callers must check for null before using the
        // result.
        List<SkillListBean.ListBean> list = null;
        if (data != null && !data.isEmpty()) {
            list = new ArrayList<>();
            // Keeps the order of data, and isCheck is not set anywhere in this class. For example,
            // three loaded skills with only the second checked give a one-item list, while none
            // checked gives an empty list rather than null.
            for (SkillListBean.ListBean listBean : data) {
                if (listBean.isCheck) {
                    list.add(listBean);
                }
            }
        }
        return list;
    }
}
