/*
 * Shows the user's messages in a pull-to-refresh list, one server page at a time. loadData asks
 * for page 1. A pull-down resets page to 1, clears the list and fetches again, while a pull-up
 * raises page and fetches the next one. Each successful response appends to mList and then builds
 * or notifies the adapter. A failed call or a non-200 code steps page back by one. The page field
 * is shared by the listeners and the callbacks.
 */
package code.hanyu.com.inaxafsapp.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.MineMessageAdapter;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.bean.BaseListResult;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.MesssageBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.util.MyTimeUtils;
import code.hanyu.com.inaxafsapp.util.ToastCommom;

import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    @Bind(R.id.listview)
    PullToRefreshListView listview;
    private List<MesssageBean> mList;
    private MineMessageAdapter adapter;
    /**
     * This is the last page requested, starting at 1. A pull-up raises it before the request, and
     * a failed request lowers it again.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_pull;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setImageBack(R.mipmap.back);
        setTitle("消息");

    }


    @Override
    public void loadData() {
        getData(page);
    }

    /**
     * The parameter shadows the field, so the callbacks see the page this request used, not
     * whatever the field holds when the response arrives.
     */
    private void getData(final int page) {
        new RxHttp<BaseResult<BaseListResult<MesssageBean>>>()
                .send(ApiManager.getService().getMessage(GlobalParam.getUserToken(this),
                        page + ""), new Response<BaseResult<BaseListResult<MesssageBean>>>(
                mActivity, true) {

            @Override
            public void onNext(BaseResult<BaseListResult<MesssageBean>> bean) {
                super.onNext(bean);
                // Both pull indicators are closed on every response, whichever gesture started the
                // request.
                listview.onPullDownRefreshComplete();
                listview.onPullUpRefreshComplete();
                if (bean.code == 200) {// success
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                    List<MesssageBean> list = bean.data.list;
                    // An empty result on page 1 means there are no messages at all. On a later
                    // page it means the end has been reached.
                    if (list == null || list.size() == 0) {
                        if (page == 1) {
                            tsg("暂无消息");
                        } else {
                            tsg("没有更多数据了");
                        }
                    } else {
                        // Items are appended, not replaced. A pull-down clears mList before its
                        // request, so page 1 is not shown twice.
                        mList.addAll(list);
                        setAdapter();
                    }
                } else {
                    // The refused page is asked for again by the next pull-up.
                    MessageActivity.this.page = page - 1;
                    ToastCommom.createToastConfig().ToastShow(MessageActivity.this, bean.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listview.onPullDownRefreshComplete();
                listview.onPullUpRefreshComplete();
                // This is the same step back as for a refused code. For example, if a pull-up to
                // page 3 fails, page returns to 2 and the next pull-up asks for page 3 again.
                MessageActivity.this.page = page - 1;
            }
        });
    }

    /**
     * The adapter holds mList itself, so it is built on the first call and only notified
     * afterwards.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new MineMessageAdapter(mList, mActivity);
            listview.getRefreshableView().setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {

        listview.getRefreshableView().setDividerHeight(0);
        listview.setAutoRefresh(false);
        // Enables the pull-up gesture that drives paging.
        listview.setPullLoadEnabled(true);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                listview.setLastUpdatedLabel(MyTimeUtils.getStringDate());
                page = 1;
                // mList stays null until the first successful response, so there is nothing to
                // clear before then. Clearing and notifying before the request empties the shown
                // list at once.
                if (mList != null) {
                    mList.clear();
                    setAdapter();
                }
                getData(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Raised before the request; the callbacks undo the change on failure.
                page++;
                getData(page);
            }
        });

        listview.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }


}
