/*
 * Shows a pull-to-refresh list of coupons in a mode chosen by the int "type" extra that initView
 * reads. In MINE mode, loadData and every pull fetch the user's coupons page by page through
 * getMyCoupon, appending each page to mList, which backs a CouponAdapter. In SELECT mode the list
 * comes from the caller's intent, and a header row lets the user choose no coupon. The single
 * choice is kept in selectPosition and the items' isCheck flags, and finishActivity returns it to
 * the caller. Any other type, RECEIVE included, loads nothing; an empty result shows a tip whose
 * button opens CouponReceiveActivity.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.CouponAdapter;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.bean.BaseListResult;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.CouponBean;
import code.hanyu.com.inaxafsapp.event.UpdateCoupon;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.activity.GoodsDetailsActivity;
import code.hanyu.com.inaxafsapp.ui.activity.GoodsListActivity;
import code.hanyu.com.inaxafsapp.util.MyTimeUtils;

import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CouponActivity extends BaseActivity {
    @Bind(R.id.listview)
    PullToRefreshListView listview;
    @Bind(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @Bind(R.id.ll_no_goods)
    LinearLayout ll_no_goods;
    @Bind(R.id.iv_tip)
    ImageView iv_tip;
    @Bind(R.id.tv_tip)
    TextView tv_tip;

    @Bind(R.id.tv_stroll)
    TextView tv_stroll;

    /**
     * List handed to the adapter; the code changes it in place and then calls notifyDataSetChanged
     * rather than building a new adapter.
     */
    private List<CouponBean> mList;
    private CouponAdapter adapter;
    public static final int MINE = 1;
    public static final int RECEIVE = 2;
    public static final int SELECT = 3;
    /**
     * One of MINE, RECEIVE or SELECT from the launch extra, or 0 when the extra is missing; it is
     * set once in initView.
     */
    int type;
    /**
     * Coupon count handed to the adapter as a string: the server's count in MINE mode, the passed
     * list's size in SELECT mode.
     */
    String number = "0";
    private CheckBox cb_select;
    /**
     * Index into mList of the chosen coupon, or -1 for none; finishActivity sends this back.
     */
    private int selectPosition = -1;
    /**
     * Page that getMyCoupon requests, starting at 1; pull-down resets it and pull-up raises it
     * before the request.
     */
    private int page = 1;

    /**
     * Starts this screen for a result with request code 100; in SELECT mode without a list,
     * loadData sees an empty list and shows the tip.
     */
    public static void launch(Activity from, int type) {
        Intent intent = new Intent(from, CouponActivity.class);
        intent.putExtra("type", type);
        from.startActivityForResult(intent, 100);
    }

    /**
     * Passes the candidate coupons for SELECT mode; the reply's "coupon" extra is an index into
     * this same list, or -1.
     */
    public static void launch(Activity from, int type, ArrayList<CouponBean> coupon) {
        Intent intent = new Intent(from, CouponActivity.class);
        intent.putExtra("type", type);
        intent.putParcelableArrayListExtra("CouponBean", coupon);
        from.startActivityForResult(intent, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_pull;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setImageBack(R.mipmap.back);
        setTitle("我的优惠劵");
        type = getIntent().getIntExtra("type", 0);
    }


    @Override
    public void loadData() {
        if (type == SELECT) {
            //选择
            mList = getIntent().getParcelableArrayListExtra("CouponBean");
            if (mList == null) {
                mList = new ArrayList<>();
            }

            if (mList == null || mList.size() == 0) {
                setTip(R.mipmap.no_coupon, "没有可以使用的优惠劵", "快速领取");
            } else {
                // Example: three passed coupons give number "3" before the adapter is built with
                // it.
                number = mList.size() + "";
                setHavaDate();
                setAdapter();
                // The header is added only when there are coupons, so an empty list shows the tip
                // without the no-coupon row.
                addHead();
            }


        } else if (type == MINE) {
            //我的
            getMyCoupon();
        }

    }

    /**
     * Requests the current page with the user token; both callbacks close both refresh indicators,
     * since either pull direction may have started the request.
     */
    private void getMyCoupon() {
        new RxHttp<BaseResult<BaseListResult<CouponBean>>>()
                .send(ApiManager.getService().getMyCoupon(GlobalParam.getUserToken(mActivity), page + ""), new Response<BaseResult<BaseListResult<CouponBean>>>(mActivity, true) {

                    @Override
                    public void onNext(BaseResult<BaseListResult<CouponBean>> response) {
                        super.onNext(response);
                        listview.onPullDownRefreshComplete();
                        listview.onPullUpRefreshComplete();
                        if (response.code == 200) {
                            // The adapter exists only after the first successful response, so on
                            // that first response number reaches it through the constructor in
                            // setAdapter instead.
                            if (adapter != null) {
                                adapter.setNumber(response.data.count);
                            }
                            number = response.data.count;
                            if (mList == null) {
                                mList = new ArrayList<CouponBean>();
                            }
                            List<CouponBean> list = response.data.list;

                            // Only the first page decides between the empty tip and the list; an
                            // empty later page just adds nothing.
                            if (page == 1) {
                                if (list == null || list.size() == 0) {
                                    setTip(R.mipmap.no_coupon, "没有优惠劵", "快速领取");
                                    rl_bottom.setVisibility(View.GONE);
                                } else {
                                    setHavaDate();
                                    rl_bottom.setVisibility(View.VISIBLE);
                                }
                            }
                            // Example: page 1 with 10 items and then page 2 with 4 leave 14 in
                            // mList, in the order the server sent them.
                            if (list != null) {
                                mList.addAll(list);
                            }
                            number = response.data.count;
                            setAdapter();
                        } else {
                            // A refused next page is asked for again by the next pull-up.
                            if (page > 1) {
                                page--;
                            }
                            tsg(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listview.onPullDownRefreshComplete();
                        listview.onPullUpRefreshComplete();
                    }
                });
    }


    /**
     * The header row clears every check and sets selectPosition to -1, so the caller gets no
     * coupon; cb_select is kept so that choosing a coupon can uncheck it.
     */
    private void addHead() {
        View view = View.inflate(this, R.layout.header_coupon, null);
        cb_select = (CheckBox) view.findViewById(R.id.cb_select);
        LinearLayout ll_no_use = (LinearLayout) view.findViewById(R.id.ll_no_use);
        ll_no_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectPosition = -1;
                cb_select.setChecked(true);
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).isCheck = false;
                }
                adapter.notifyDataSetChanged();

            }
        });
        listview.getRefreshableView().addHeaderView(view);

    }

    /**
     * Action 101 makes one item the only checked one: for four coupons and position 2, items 0, 1
     * and 3 are unchecked, 2 is checked, selectPosition becomes 2 and the header box is cleared.
     * Action 102 opens the goods list when the coupon's goods_id is "0" and that goods' details
     * otherwise; other actions do nothing.
     */
    private void click(int position, int action) {
        if (action == 101) {
            //使用
            selectPosition = position;
            // cb_select stays null when no header was added, as in MINE mode.
            if (cb_select != null) {
                cb_select.setChecked(false);

            }
            for (int i = 0; i < mList.size(); i++) {
                if (i != position) {
                    mList.get(i).isCheck = false;
                } else {
                    mList.get(i).isCheck = true;
                }
            }
            adapter.notifyDataSetChanged();
        } else if (action == 102) {
            //去使用
            if ("0".equals(mList.get(position).goods_id)) {
                GoodsListActivity.launch(this, 0);
            } else {
                GoodsDetailsActivity.launch(this, mList.get(position).goods_id);
            }
        }

    }

    /**
     * Builds the adapter once with the current mList, type, callback and number; later calls only
     * refresh it, so a new count must reach it through setNumber.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new CouponAdapter(mList, this, type, new CouponAdapter.OnSureClickListener() {
                @Override
                public void OnClick(int position, int action) {
                    click(position, action);
                }
            }, number);
            listview.getRefreshableView().setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void initListener() {
        listview.getRefreshableView().setDividerHeight(0);
        listview.setAutoRefresh(false);
        // Selecting keeps to the coupons the caller passed: nothing is fetched to add to them.
        listview.setPullLoadEnabled(type != SELECT);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listview.setLastUpdatedLabel(MyTimeUtils.getStringDate());
                // In SELECT mode a pull-down only closes the indicator, keeping the passed list
                // and its checks.
                if (type == SELECT) {
                    listview.onPullDownRefreshComplete();
                    return;
                }
                // Clearing before the fetch empties the view at once; the page 1 response then
                // refills mList.
                if (mList != null) {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                getMyCoupon();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page moves ahead before the request, and a refused response steps it back.
                page++;
                getMyCoupon();
            }
        });
        listview.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }


    /**
     * Shows the empty-state panel with the given image, message and button text; setHavaDate hides
     * it again.
     */
    private void setTip(int ivTipResouce, String ivTip, String btnTip) {
        ll_no_goods.setVisibility(View.VISIBLE);
        iv_tip.setImageResource(ivTipResouce);
        tv_tip.setText(ivTip);
        tv_stroll.setText(btnTip);
    }

    private void setHavaDate() {
        ll_no_goods.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_stroll, R.id.rl_bottom})
    @Override
    public void onClick(View view) {
        // The tip's button and the bottom bar both open CouponReceiveActivity.
        switch (view.getId()) {
            case R.id.tv_stroll:
                CouponReceiveActivity.launch(this);
                break;
            case R.id.rl_bottom:
                CouponReceiveActivity.launch(this);
                break;
        }
    }


    /**
     * Shared by the back icon and the back key. In SELECT mode it returns result code 99 with
     * selectPosition as the "coupon" extra, which is -1 when nothing was chosen or the header row
     * was used.
     */
    private void finishActivity() {
        if (type == SELECT) {
            this.intent = new Intent();
            this.intent.putExtra("coupon", selectPosition);
            setResult(99, this.intent);
            finish();
        } else {
            finish();
        }

    }

    @Subscribe
    @Override
    public void onEvent(Object event) {
        if (event instanceof UpdateCoupon) {
            if (((UpdateCoupon) event).getType() == UpdateCoupon.MINE) {
                if (mList != null) {
                    mList.clear();
                }
                page = 1;
                getMyCoupon();
            }
        }

    }

}
