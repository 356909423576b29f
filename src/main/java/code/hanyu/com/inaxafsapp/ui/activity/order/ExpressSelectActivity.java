/*
 * Lets the user pick a logistics carrier from an alphabetically indexed list. loadData requests
 * the carrier list through RxHttp. When the response has code 200 and a non-empty list,
 * setExpressAdapter attaches an ExpressAdapter, a sticky-header SuspensionDecoration and a side
 * IndexBar, all built on the same mBodyDatas list. An empty list, any other code or a network
 * error ends in showError instead. The screen is started for a result with request code 201.
 */
package code.hanyu.com.inaxafsapp.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.ExpressAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.ExpressListBean;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.List;

public class ExpressSelectActivity extends BaseActivity {
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    private LinearLayoutManager mManager;

    // 悬停Decoration
    SuspensionDecoration mSuspensionDecoration;
    private List<ExpressListBean.ListBean> mBodyDatas;
    private ExpressAdapter mExpressAdapter;

    // 右侧边栏导航区域
    @Bind(R.id.index_bar)
    IndexBar mIndexBar;

    // 显示指示器DialogText
    @Bind(R.id.tvSideBarHint)
    TextView mTvSideBarHint;

    public static void launch(Activity from) {
        Intent intent = new Intent(from, ExpressSelectActivity.class);
        from.startActivityForResult(intent, 201);
    }

    @Override
    public int getLayoutId() {
        // The layout is shared with the city picker, so it must contain the three ids that the
        // generated binder requires.
        return R.layout.activity_city_select;
    }

    @Override
    public String getToolbarTitle() {
        return "选择物流";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        // mManager is kept in a field because setExpressAdapter later hands it to the IndexBar,
        // which uses it to scroll the list. It has to exist before the data arrives.
        mManager = new LinearLayoutManager(mActivity);
        recycler_view.setLayoutManager(mManager);
    }

    @Override
    public void loadData() {
        getExpressList();
    }

    /**
     * 获取物流数据
     */
    public void getExpressList() {
        showProress();
        new RxHttp<BaseResult<ExpressListBean>>().send(ApiManager.getService().expressList(),
                new Response<BaseResult<ExpressListBean>>(mActivity) {
                    @Override
                    public void onNext(BaseResult<ExpressListBean> result) {
                        super.onNext(result);
                        // Only code 200 counts as success. Even then, a null or empty list is
                        // shown as an error state with its own text. Any other code shows the
                        // server's message.
                        if (result.code == 200) {
                            if (result.data.list == null || result.data.list.isEmpty()) {
                                showError("暂无物流数据");
                            } else {
                                showContent();
                                setExpressAdapter(result.data.list);
                            }
                        } else {
                            showError(result.message);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showError("连接服务器失败");
                    }
                });
    }

    /**
     * 设置物流数据
     */
    private void setExpressAdapter(List<ExpressListBean.ListBean> list) {
        mBodyDatas = list;
        mExpressAdapter = new ExpressAdapter(mActivity, mBodyDatas);
        recycler_view.setAdapter(mExpressAdapter);

        // Removing the previous decoration before adding a new one keeps a repeated load from
        // drawing stacked headers.
        recycler_view.removeItemDecoration(mSuspensionDecoration);
        recycler_view.addItemDecoration(mSuspensionDecoration =
                new SuspensionDecoration(this, mBodyDatas).setColorTitleBg(getResources().getColor(R.color.athens_gray)));
        // 使用indexBar
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        // Sorting happens after the adapter and the decoration were given mBodyDatas.
        // notifyDataSetChanged is needed so the rows are rebound, and the IndexBar receives the
        // list only after it is sorted.
        mIndexBar.getDataHelper().sortSourceDatas(mBodyDatas);
        mExpressAdapter.notifyDataSetChanged();
        mIndexBar.setmSourceDatas(mBodyDatas)//设置数据
                .invalidate();


    }

    @Override
    public void initListener() {

    }
}
