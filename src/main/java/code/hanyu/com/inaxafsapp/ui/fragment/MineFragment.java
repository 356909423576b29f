/*
 * Shows the signed-in user's profile page. It fetches a summary from the server, fills in a name,
 * job label, avatar, certification icon and order-count badges, and routes taps to other screens.
 * Three paths call getMineData: loadData with a full progress view, a pull-down refresh that shows
 * only the spinner, and an UpdateMineEvent posted on EventBus. A successful reply is kept in
 * mineDataBean and spread over the views by setMineData, which also caches the senior and
 * senior_apply values that onClick reads later. Some click branches read the role and apply values
 * held in GlobalParam instead.
 */
package code.hanyu.com.inaxafsapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.MineDataBean;
import code.hanyu.com.inaxafsapp.event.UpdateMineEvent;
import code.hanyu.com.inaxafsapp.global.Constant;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseFragment;
import code.hanyu.com.inaxafsapp.ui.activity.mine.AddressActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.CollectActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.CouponActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.MyDataActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.MyIntegralActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.SettingActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.ShareActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.StoreDataActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.VerActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.earnings.MyEarningsActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.verification.VerificationActivity;
import code.hanyu.com.inaxafsapp.ui.activity.order.OrderActivity;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.ui.login.AuthResultActivity;
import code.hanyu.com.inaxafsapp.util.CommonUtils;
import code.hanyu.com.inaxafsapp.util.MessagePopupUtils;
import code.hanyu.com.inaxafsapp.widget.CircleImageView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnRefreshListener so the swipe layout can call onRefresh directly once initListener
 * registers this fragment.
 */
public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The bound views are package-visible because the generated binder assigns them directly. They
     * are null before binding and after unbind.
     */
    @Bind(R.id.ll_verification)
    LinearLayout ll_verification;
    @Bind(R.id.tv_wait_send_circle)
    TextView     tv_wait_send_circle;
    @Bind(R.id.tv_wait_pay_circle)
    TextView     tv_wait_pay_circle;
    @Bind(R.id.tv_wait_get_circle)
    TextView     tv_wait_get_circle;
    @Bind(R.id.tv_finish_circle)
    TextView     tv_finish_circle;
    @Bind(R.id.civ_avatar)
    CircleImageView civ_avatar;
    @Bind(R.id.tv_nickname)
    TextView        tv_nickname;
    @Bind(R.id.tv_job)
    TextView        tv_job;
    @Bind(R.id.iv_auth)
    ImageView       iv_auth;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    /**
     * Null until the first successful fetch; the iv_auth click returns early while it is null.
     */
    private MineDataBean mineDataBean;
    /**
     * Starts as an empty string so the avatar click is ignored until data has loaded. After that
     * it holds data.senior.
     */
    private String mCurJobSenior = "";
    /**
     * Holds data.senior_apply from the last fetch and is passed to MyDataActivity. It is null
     * before the first fetch.
     */
    private String mSeniorApply;

    @Override
    protected int getTitleLayout() {
        return R.layout.mine_toolbar;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // onEvent below is an EventBus @Subscribe method, and it receives posted events only while
        // this fragment is registered with EventBus.
        initEventBus();
    }

    @Override
    public void loadData() {
        // The first load uses progress mode, so the content area is replaced by a loading view
        // rather than the swipe spinner.
        getMineData(true);
    }

    /**
     * needProgress selects how loading and failure are shown. true drives the progress layout
     * (showProress, then showContent or an error page); false leaves the page as it is and only
     * stops the swipe spinner. It is final because the callbacks below read it.
     */
    private void getMineData(final boolean needProgress) {

        if (needProgress) {
            showProress();
        }
        // The request carries the stored user token. Both callbacks call super first, so the base
        // Response handling runs before the page is updated.
        new RxHttp<BaseResult<MineDataBean>>().send(ApiManager.getService().getMineData((GlobalParam.getUserToken(mActivity))), new Response<BaseResult<MineDataBean>>(mActivity) {


            @Override
            public void onNext(BaseResult<MineDataBean> baseResult) {
                super.onNext(baseResult);
                // Only code 200 counts as success. Any other code in a well-formed reply is
                // handled like a failure, using the server's message.
                if (baseResult.code == 200) {

                    if (needProgress) {
                        showContent();
                    } else {
                        refresh_layout.setRefreshing(false);
                    }
                    // The bean is stored before setMineData runs, so click handlers see the same
                    // data as the views.
                    mineDataBean = baseResult.data;
                    setMineData(baseResult.data);
                } else {
                    // For a non-200 code, the spinner stops and the error page is shown in both
                    // modes, so a failed pull-down refresh also replaces the content. Its retry
                    // calls loadData and therefore reloads in progress mode.
                    refresh_layout.setRefreshing(false);
                    progress_layout.showError(baseResult.message, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadData();
                        }
                    });

                }

            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A transport failure shows the error page only in progress mode. During a
                // pull-down refresh the spinner stops and the data already on screen stays.
                if (needProgress) {
                    progress_layout.showError("连接服务器失败", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadData();
                        }
                    });
                } else {
                    refresh_layout.setRefreshing(false);
                }
            }
        });

    }

    private void setMineData(MineDataBean data) {

        // The avatar URL and name are saved to GlobalParam before any view changes, so other
        // readers of GlobalParam get the values from this fetch.
        GlobalParam.saveAvatarUrl(data.avatar);

        GlobalParam.saveNickname(data.name);

        //待付款数量
        if (data.unpaid.equals("0")) {
            tv_wait_pay_circle.setVisibility(View.GONE);
        } else {
            // Any value other than exactly "0" is shown as received, even an empty string.
            tv_wait_pay_circle.setVisibility(View.VISIBLE);
            tv_wait_pay_circle.setText(data.unpaid);

        }
        //已付款和待发货数量

        if (TextUtils.isEmpty(data.paid) || TextUtils.isEmpty(data.waiting)) {
            tv_wait_get_circle.setVisibility(View.GONE);

        } else {
            // The second badge adds the paid and waiting counts. For example, paid "1" and waiting
            // "2" give 3, and the badge shows "3". A sum of 0 hides it, as does an empty value in
            // either field above.
            int secondCircleNum = Integer.parseInt(data.paid) + Integer.parseInt(data.waiting);

            if (secondCircleNum > 0) {
                tv_wait_get_circle.setVisibility(View.VISIBLE);
                tv_wait_get_circle.setText(secondCircleNum + "");

            } else {
                tv_wait_get_circle.setVisibility(View.GONE);
            }
        }
        // These two badges are always hidden; the fetched data never sets them.
        tv_finish_circle.setVisibility(View.GONE);
        tv_wait_send_circle.setVisibility(View.GONE);

        // An empty or null name shows a fixed default text on screen, while GlobalParam above
        // still receives the raw name.
        tv_nickname.setText(TextUtils.isEmpty(data.name) ? "INAX" : data.name);
        GlobalParam.loadAvatar(mActivity, data.avatar, civ_avatar);

        // The icon is chosen from senior_apply, but whether it shows depends on senior: "2" or "3"
        // hides it, and any other value, null included, shows it. equals is called on the literal,
        // so a null senior is allowed.
        iv_auth.setImageResource(CommonUtils.getApply(data.senior_apply));

        if ("2".equals(data.senior) || "3".equals(data.senior)) {
            iv_auth.setVisibility(View.GONE);
        } else {
            iv_auth.setVisibility(View.VISIBLE);
        }
        tv_job.setText(CommonUtils.getJobStr(data.senior));
        // Cached for onClick. The avatar branch reads both values, so they reflect the last
        // successful fetch.
        mCurJobSenior = data.senior;
        mSeniorApply = data.senior_apply;


    }

    @OnClick({R.id.ll_address, R.id.civ_avatar, R.id.iv_arrow,
            R.id.ll_collect, R.id.iv_auth, R.id.ll_order, R.id.ll_daigou, R.id.ll_verification,
            R.id.ll_my_earnings, R.id.ll_share, R.id.ll_my_coupon, R.id.ll_integral,
            R.id.rl_wait_pay, R.id.rl_wait_get, R.id.rl_finish, R.id.rl_wait_send, R.id.iv_setting
    })
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.civ_avatar:
            case R.id.iv_arrow:
                // Before the first successful fetch mCurJobSenior is empty and the tap does
                // nothing. After that, users for whom GlobalParam.isStoreOrServiceStation is true
                // get StoreDataActivity, and everyone else gets MyDataActivity.
                if (!TextUtils.isEmpty(mCurJobSenior)) {
                    if (GlobalParam.isStoreOrServiceStation(mCurJobSenior)) {
                        StoreDataActivity.launch(mActivity, mCurJobSenior);
                    } else {
                        MyDataActivity.launch(mActivity, mCurJobSenior, mSeniorApply);
                    }
                }
                break;
            case R.id.ll_address:
                AddressActivity.launch(mActivity);
                break;
            case R.id.ll_collect:
                CollectActivity.launch(mActivity);
                break;
            case R.id.iv_auth:
                // This branch uses the fetched bean, not GlobalParam. An apply state of "-2" or
                // "-1" opens VerActivity; any other value, null included, opens
                // AuthResultActivity.
                if (mineDataBean == null) return;
                if ("-2".equals(mineDataBean.senior_apply) || "-1".equals(mineDataBean.senior_apply)) {

                    VerActivity.launch(mActivity);
                } else {
                    intent = new Intent(mActivity, AuthResultActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.ll_order:
                OrderActivity.launch(mActivity, OrderActivity.ALL);
                break;
            case R.id.ll_daigou:


                Log.e("-----",Constant.getPurcharUrl());
                WebActivity.launch(mActivity, WebActivity.TYPE_URL, Constant.getPurcharUrl(), "代购订单");
                break;
            case R.id.ll_verification:
                // Unlike the avatar and iv_auth branches, this one decides by the role saved in
                // GlobalParam, not by the fetched data.
                String role = GlobalParam.getRole();
                // Roles "-1" and "0" get a popup whose confirm action picks the same two screens
                // as iv_auth, but reads GlobalParam.getApply() to choose. Role "1" opens
                // verification, "2" and "3" get a toast, and any other role does nothing.
                switch (role) {
                    case "-1":
                    case "0":
                        MessagePopupUtils.showMessage(mActivity, mActivity.getWindow(), mRootView,
                                "提示!", "很抱歉,只有高级顾问才可以核销", "立即申请", "我知道了", new MessagePopupUtils.onCommitClickLietener() {
                                    @Override
                                    public void onCommit(PopupWindow popupWindow) {

                                        if (GlobalParam.getApply().equals("-2") || GlobalParam.getApply().equals("-1")) {

                                            VerActivity.launch(mActivity);
                                        } else {
                                            Intent intent = new Intent(mActivity, AuthResultActivity.class);
                                            startActivity(intent);

                                        }
                                    }
                                });
                        break;

                    case "1":
                        VerificationActivity.launch(mActivity);
                        break;
                    case "2":
                    case "3":
                        tsg("很抱歉，您的账号不支持核销功能");
                        break;
                }
                break;
            case R.id.ll_my_earnings:
                // Only role "0" is stopped with a popup here. Every other role, including "-1",
                // "2" and "3", opens the earnings screen.
                if (GlobalParam.getRole().equals("0")) {
                    MessagePopupUtils.showMessage(mActivity, mActivity.getWindow(), mRootView,
                            "提示！", "很抱歉，初级顾问无法获得收益", "立即申请", "我知道了", new MessagePopupUtils.onCommitClickLietener() {
                                @Override
                                public void onCommit(PopupWindow popupWindow) {

                                    if (GlobalParam.getApply().equals("-2") || GlobalParam.getApply().equals("-1")) {

                                        VerActivity.launch(mActivity);
                                    } else {
                                        Intent intent = new Intent(mActivity, AuthResultActivity.class);
                                        startActivity(intent);

                                    }

                                }
                            });
                } else {
                    MyEarningsActivity.launch(mActivity);
                }
                break;
            case R.id.ll_share:
                ShareActivity.launch(mActivity);
                break;

            case R.id.ll_my_coupon:
                CouponActivity.launch(mActivity, CouponActivity.MINE);
                break;
            case R.id.ll_integral:
                MyIntegralActivity.launch(mActivity);
                break;
            case R.id.rl_wait_pay:
                OrderActivity.launch(mActivity, OrderActivity.WAIT_PAY);
                break;
            case R.id.rl_wait_get:
                OrderActivity.launch(mActivity, OrderActivity.WAIT_GET);
                break;
            case R.id.rl_finish:
                OrderActivity.launch(mActivity, OrderActivity.FINISH);
                break;
            case R.id.rl_wait_send:
                OrderActivity.launch(mActivity, OrderActivity.RETURNED);
                break;
            case R.id.iv_setting:
                SettingActivity.launch(mActivity);
                break;
            default:
                break;
        }

    }

    @Override
    public void initListener() {
        // Registers this fragment as the swipe callback; until this runs, a pull-down does not
        // reach onRefresh.
        refresh_layout.setOnRefreshListener(this);
    }

    @Override
    public void scrollTop() {

    }

    @Subscribe
    public void onEvent(UpdateMineEvent event) {
        loadData();
    }

    @Override
    public void onRefresh() {
        // Refresh mode shows only the spinner, and a failed transport call keeps the data already
        // on screen.
        getMineData(false);
    }
}
