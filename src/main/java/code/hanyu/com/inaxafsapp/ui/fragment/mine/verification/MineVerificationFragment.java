/*
 * Lists the user's installation-fee verification records from a single unpaged request, and its
 * empty state offers a link to apply for verification. The static verify method decides what to
 * show from the role stored in GlobalParam, so any Activity can call it, not only this fragment.
 * The list reloads through onRefresh whenever an UpdateVerificationListEvent reaches onEvent.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.mine.verification;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.VerificationListAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.VerificationBean;
import code.hanyu.com.inaxafsapp.event.UpdateVerificationListEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.ListFragment;
import code.hanyu.com.inaxafsapp.ui.activity.home.HomeVerifyActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.VerActivity;
import code.hanyu.com.inaxafsapp.ui.login.AuthResultActivity;
import code.hanyu.com.inaxafsapp.util.MessagePopupUtils;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class MineVerificationFragment extends ListFragment<BaseResult<VerificationBean>, VerificationBean.ListBean> {
    private VerificationListAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        View emptyVerificationView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_verification, null);
        // Tapping the apply link on the empty view runs the shared role check, anchoring any popup
        // to this fragment's root view.
        emptyVerificationView.findViewById(R.id.tv_apply_verification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify(mActivity, mRootView);
            }
        });
        progress_layout.setEmptyViewRes(emptyVerificationView);
        // The whole verification list comes back in one request, so load-more is disabled.
        setLoadMoreEnable(false);
        // Called so that the @Subscribe onEvent method below can receive list-update events.
        initEventBus();
    }

    /**
     * The role gate of installation-fee verification, behind this list's empty view and the home
     * tab's entry.
     */
    public static void verify(final Activity activity, View rootView) {
        // The role is compared as a string. A null role would throw NullPointerException from this
        // switch, and any role other than -1, 0, 1, 2 or 3 does nothing at all.
        switch (GlobalParam.getRole()) {
            case "-1":
            case "0":
                // Roles -1 and 0 get a popup saying that only a senior consultant may verify
                // installation fees, with an apply button and a dismiss button.
                MessagePopupUtils.showMessage(activity, activity.getWindow(), rootView, "很抱歉，无法申请安装费核销", "您目前是初级安装顾问\n成为高级家装顾问才能审核安装费核销", "立即申请", "我知道了", new MessagePopupUtils.onCommitClickLietener() {
                    @Override
                    public void onCommit(PopupWindow popupWindow) {
                        // An apply status of -2 or -1 opens the qualification application screen,
                        // and any other status opens the authorization result screen. getApply()
                        // must not be null here.
                        if (GlobalParam.getApply().equals("-2") || GlobalParam.getApply().equals("-1")) {
                            VerActivity.launch(activity);
                        } else {
                            activity.startActivity(new Intent(activity, AuthResultActivity.class));

                        }
                    }
                });
                break;
            case "1":
                // Role 1 is the only role sent straight to the verification screen.
                activity.startActivity(new Intent(activity, HomeVerifyActivity.class));
                break;
            case "2":
            case "3":
                // Roles 2 and 3 get a plain refusal dialog whose single button only dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("很抱歉，您无法安装费核销");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
        }
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }


    @Override
    public int isNoMoreData(BaseResult<VerificationBean> data) {
        // Never returns NO_MORE_DATA. A null or empty list gives EMPTY_DATA, and any rows give
        // NORMAL.
        return (data.data.list != null && !data.data.list.isEmpty()) ? NORMAL : EMPTY_DATA;
    }

    @Override
    public Observable loadListData() {
        // Only the user token is sent; there is no page parameter, which matches load-more being
        // off.
        return ApiManager.getService().getVerificationList(GlobalParam.getUserToken(mActivity));
    }

    @Override
    public void setOrNotifyAdapter() {
        // The adapter is created once over the shared data list; later calls only notify it.
        if (adapter == null) {
            adapter = new VerificationListAdapter(mActivity, data);
            recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
            recycler_view.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }

    @Override
    public void addData(BaseResult<VerificationBean> responseBean) {
        data.addAll(responseBean.data.list);
    }

    @Override
    public void scrollTop() {

    }

    @Override
    protected void onDataEmpty() {
        progress_layout.showEmpty();
    }

    @Subscribe
    public void onEvent(UpdateVerificationListEvent o) {
        // Any posted UpdateVerificationListEvent reloads the list through the inherited refresh
        // path.
        onRefresh();
    }
}
