package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.CouponAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseListResult;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.CouponBean;
import code.hanyu.com.inaxafsapp.event.UpdateCoupon;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.util.MyTimeUtils;
import code.hanyu.com.inaxafsapp.util.PartMapUtils;

import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 领取优惠劵: pages through the coupons that can be claimed (hasCoupon "0" = not yet claimed) and
 * claims one on its "领取" button. A claim marks the row as claimed and posts UpdateCoupon(MINE)
 * so the user's coupon list reloads.
 */
public class CouponReceiveActivity extends BaseActivity {

    private PullToRefreshListView listview;
    private View ll_no_coupon;

    private List<CouponBean> mList = new ArrayList<>();
    private CouponAdapter adapter;
    /**
     * Next page to ask for, 1-based; it advances only after a page that brought coupons.
     */
    private int page = 1;
    private String number = "0";

    public static void launch(Activity from) {
        Intent intent = new Intent(from, CouponReceiveActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_receive;
    }

    @Override
    public String getToolbarTitle() {
        return "领取优惠劵";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        listview = (PullToRefreshListView) findViewById(R.id.listview);
        ll_no_coupon = findViewById(R.id.ll_no_coupon);
        adapter = new CouponAdapter(mList, this, CouponActivity.RECEIVE, new CouponAdapter.OnSureClickListener() {
            @Override
            public void OnClick(int position, int action) {
                // 100 is the adapter's "领取" action; row taps (101) select nothing here.
                if (action == 100) {
                    receive(position);
                }
            }
        }, number);
        listview.getRefreshableView().setDividerHeight(0);
        listview.getRefreshableView().setAdapter(adapter);
    }

    @Override
    public void loadData() {
        showProress();
        page = 1;
        getCouponList(true);
    }

    /**
     * isRefresh: the first page, replacing what is shown; otherwise the next page is appended.
     */
    private void getCouponList(final boolean isRefresh) {
        new RxHttp<BaseResult<BaseListResult<CouponBean>>>()
                .send(ApiManager.getService().receiveCoupon(GlobalParam.getUserToken(mActivity), page + ""),
                        new Response<BaseResult<BaseListResult<CouponBean>>>(mActivity) {
                            @Override
                            public void onNext(BaseResult<BaseListResult<CouponBean>> response) {
                                super.onNext(response);
                                listview.onPullDownRefreshComplete();
                                listview.onPullUpRefreshComplete();
                                if (response.code == 200) {
                                    showContent();
                                    if (isRefresh) {
                                        mList.clear();
                                    }
                                    List<CouponBean> list = response.data == null ? null : response.data.list;
                                    if (list != null && !list.isEmpty()) {
                                        mList.addAll(list);
                                        page++;
                                    } else if (!isRefresh) {
                                        tsg(getString(R.string.NO_MORE_DATA));
                                    }
                                    number = response.data == null || response.data.count == null ? mList.size() + "" : response.data.count;
                                    adapter.setNumber(number);
                                    adapter.notifyDataSetChanged();
                                    ll_no_coupon.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                                } else if (isRefresh && mList.isEmpty()) {
                                    showError(response.message);
                                } else {
                                    tsg(response.message);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                listview.onPullDownRefreshComplete();
                                listview.onPullUpRefreshComplete();
                                if (isRefresh && mList.isEmpty()) {
                                    showError("连接服务器失败");
                                } else {
                                    tsg("加载数据失败");
                                }
                            }
                        });
    }

    /**
     * 领取优惠劵: claims the coupon of the row by its id.
     */
    private void receive(final int position) {
        final CouponBean coupon = mList.get(position);
        Map<String, RequestBody> requestMap = new HashMap<String, RequestBody>();
        requestMap.put("user_token", PartMapUtils.getTextRequestBody(GlobalParam.getUserToken(mActivity)));
        requestMap.put("id", PartMapUtils.getTextRequestBody(coupon.id));
        new RxHttp<BaseResult>().send(ApiManager.getService().getCoupon(requestMap),
                new Response<BaseResult>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.code == 200) {
                            coupon.hasCoupon = "1";
                            adapter.notifyDataSetChanged();
                            tsg("领取成功");
                            EventBus.getDefault().post(new UpdateCoupon(UpdateCoupon.MINE));
                        } else {
                            tsg(result.message);
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        listview.setAutoRefresh(false);
        listview.setPullLoadEnabled(true);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listview.setLastUpdatedLabel(MyTimeUtils.getStringDate());
                page = 1;
                getCouponList(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getCouponList(false);
            }
        });
    }
}
