/*
 * Paged list of study items shown before the exam, fetched from the service with the user's token
 * and a page number. A pull-down sets page back to 1 and clears mList before reloading, and a
 * pull-up raises page and appends the next page. Results collect in mList, the same list the
 * adapter shows, so after the first load setAdapter only has to notify. Tapping a row opens its
 * content page, tv_study opens the exam notice, and an EventLogin event closes the screen.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.StudyAdapter;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.bean.BaseListResult;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.EventLogin;
import code.hanyu.com.inaxafsapp.bean.StudyBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.util.MyTimeUtils;
import code.hanyu.com.inaxafsapp.util.ToastCommom;

import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class StudyActivity extends BaseActivity {

    @Bind(R.id.listview)
    PullToRefreshListView listview;
    @Bind(R.id.tv_study)
    TextView tv_study;

    /**
     * Last page requested, starting at 1; pull-down resets it and pull-up increments it.
     */
    private int page = 1;
    private StudyAdapter adapter;
    /**
     * Stays null until the first successful response. The same instance is handed to the adapter
     * and later only cleared or appended to, never replaced.
     */
    private List<StudyBean> mList;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_pull;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setImageBack(R.mipmap.back);
        setTitle("考试前学习");
        tv_study.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        getData(page);
    }

    private void getData(final int page) {
        // page also chooses which empty-result message is shown.
        new RxHttp<>().send(ApiManager.getService().getStudy(GlobalParam.getUserToken(this), page + ""), new Response<BaseResult<BaseListResult<StudyBean>>>(mActivity, true) {
            @Override
            public void onNext(BaseResult<BaseListResult<StudyBean>> bean) {
                super.onNext(bean);
                // Both refresh indicators are stopped because the response does not tell whether a
                // pull-down or a pull-up started it.
                listview.onPullDownRefreshComplete();
                listview.onPullUpRefreshComplete();
                if (bean.code == 200) {
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                    List<StudyBean> list = bean.data.list;
                    if (list == null || list.size() == 0) {
                        if (page == 1) {
                            tsg("暂无数据");
                        } else {
                            tsg("没有更多数据了");
                        }
                    } else {
                        // New rows are appended to the rows already shown, so page 2 follows page
                        // 1 in the list.
                        mList.addAll(list);
                        setAdapter();
                    }
                } else {
                    // Failure text comes from bean.desc here.
                    ToastCommom.createToastConfig().ToastShow(StudyActivity.this, bean.desc);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stopping the indicators on error keeps the refresh spinner from staying on
                // screen.
                super.onError(e);
                listview.onPullDownRefreshComplete();
                listview.onPullUpRefreshComplete();
            }
        });
    }

    /**
     * The adapter is built once around mList. Later changes are made to that same list, so
     * notifyDataSetChanged is enough.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new StudyAdapter(mList, mActivity);
            listview.getRefreshableView().setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        // Paging works only through the listener below; the first page comes from loadData.
        listview.getRefreshableView().setDividerHeight(0);
        listview.setAutoRefresh(false);
        listview.setPullLoadEnabled(true);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listview.setLastUpdatedLabel(MyTimeUtils.getStringDate());
                // Clearing and notifying right away removes the old rows before the new page
                // arrives. If no load has succeeded yet, mList is null and there is nothing to
                // clear.
                page = 1;
                if (mList != null) {
                    mList.clear();
                    setAdapter();
                }
                getData(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after page 2 has loaded, a pull-up asks for page 3.
                page = page + 1;
                getData(page);
            }
        });

        listview.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds the content URL from the item id, for example id 5 gives base URL plus
                // "login/study_content?id=5", and uses the item name as the page title.
                StudyBean studyBean = mList.get(position);
                WebActivity.launch(StudyActivity.this, WebActivity.TYPE_URL, ApiManager.getBaseUrl() + "login/study_content?id=" + studyBean.getId(), studyBean.getName());
            }
        });
    }

    @OnClick(R.id.tv_study)
    public void onClick() {
        // Opens the exam notice screen; this screen stays open behind it.
        ExamNoticeActivity.launch(this);
    }

    @Override
    public void onEvent(Object eventBean) {
        super.onEvent(eventBean);
        if (eventBean instanceof EventLogin) {
            finish();
        }
    }
}
