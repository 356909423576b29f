/*
 * Shows the user's saved addresses in a swipeable list, where the user can add an address, delete
 * one after confirming, and refresh the current city from a location fix. initView sets the
 * empty-state view, installs the swipe delete menu and reads the flag extra. loadData fetches the
 * list with the user token and builds an AddressAdapter that carries that flag. An
 * UpdateAddressListEvent runs loadData again. A delete goes through a confirmation popup, then a
 * server call, and the row is removed locally only when the server returns code 200.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.AddressAdapter;
import code.hanyu.com.inaxafsapp.bean.AddressBean;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.event.UpdateAddressListEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.util.AMapLocationUtils;
import code.hanyu.com.inaxafsapp.util.DensityUtil;
import code.hanyu.com.inaxafsapp.util.MessageBoxView;
import code.hanyu.com.inaxafsapp.widget.ProgressLayout;
import code.hanyu.com.inaxafsapp.widget.ProgressWheel;

import com.amap.api.location.AMapLocation;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * AddressActivity
 * 地址
 */
public class AddressActivity extends BaseActivity<UpdateAddressListEvent> {
    /**
     * These four fields are filled by AddressActivity$$ViewBinder when the layout is bound, and
     * they stay null until then.
     */
    @Bind(R.id.progress)
    ProgressWheel progress;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.tv_cur_city)
    TextView tv_cur_city;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;

    public static final int SELECT_ADDRESS = 1;//选择地址

    /**
     * The value is 0 when the screen is opened through the management entry, because that intent
     * carries no "flag" extra. Otherwise it holds whatever the caller passed. It is handed
     * unchanged to every AddressAdapter that loadData builds.
     */
    private int flag;//标识该页面是选择地址页面还是管理页面

    //管理入口
    public static void launch(Activity from) {
        Intent intent = new Intent(from, AddressActivity.class);
        from.startActivity(intent);
    }

    //选择入口
    public static void launch(Activity from, int flag) {
        Intent intent = new Intent(from, AddressActivity.class);
        intent.putExtra("flag", flag);
        // The screen is started for a result with request code 100, and the caller matches that
        // code in its onActivityResult.
        from.startActivityForResult(intent, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public String getToolbarTitle() {
        return "地址管理";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();

        // This view replaces the default empty state whenever loadData gets back a null or empty
        // address list.
        progressLayout.setEmptyViewRes(View.inflate(mActivity,R.layout.layout_empty_address,null));

        // initSwipeMenu casts recycler_view to SwipeMenuRecyclerView, so the layout must declare
        // that type or this call throws ClassCastException.
        initSwipeMenu();

        flag = getIntent().getIntExtra("flag", 0);
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.ll_add_address, R.id.ll_relocation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_relocation:
                startLocation();
                break;
            case R.id.ll_add_address:
                AddAddressActivity.launch(mActivity);
                break;
        }
    }

    //定位
    private void startLocation() {
        // The wheel stays visible until the listener fires. It is hidden on success and on failure
        // alike, and also when the result is null, in which case nothing else happens.
        progress.setVisibility(View.VISIBLE);
        AMapLocationUtils.getInstance().setLocationResultListener(new AMapLocationUtils.OnLocationResultListener() {

            @Override
            public void onResult(AMapLocation aMapLocation) {

                progress.setVisibility(View.INVISIBLE);

                if (null != aMapLocation) {
                    // An AMap error code of 0 means the fix succeeded, and only then is the city
                    // name shown. Any other code gives a toast and leaves the previous city text
                    // in place.
                    if (aMapLocation.getErrorCode() == 0) {
                        String curCity = aMapLocation.getCity();
                        tv_cur_city.setText(curCity);
                    } else {
                        toastShow("定位失败，请检查网络和是否禁用定位");
                    }
                }
            }
        }).start();
    }

    //更新地址列表
    @Override
    public void onEvent(UpdateAddressListEvent updateAddressListEvent) {
        // Any UpdateAddressListEvent throws away the current list and rebuilds it from a fresh
        // server request.
        super.onEvent(updateAddressListEvent);

        loadData();
    }

    @Override
    public void loadData() {
        // The layout shows loading first and then moves to content, empty or error, depending on
        // the response.
        progressLayout.showLoading();

        new RxHttp<BaseResult<AddressBean>>()
                .send(ApiManager.getService().getAddressList(
                        GlobalParam.getUserToken(mActivity)), new Response<BaseResult<AddressBean>>(mActivity) {
                    @Override
                    public void onNext(BaseResult<AddressBean> result) {
                        super.onNext(result);

                        if (result.code == 200) {
                            // A code-200 reply with a null or empty list counts as "no addresses"
                            // and shows the empty view instead of an error.
                            if (result.data.list != null && !result.data.list.isEmpty()) {
                                progressLayout.showContent();
                                // Each successful load builds a new adapter and a new
                                // LinearLayoutManager, replacing whatever the list showed before.
                                AddressAdapter adapter = new AddressAdapter(mActivity, result.data.list, flag);
                                recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
                                recycler_view.setAdapter(adapter);
                            } else {
                                progressLayout.showEmpty();
                            }
                        } else {
                            // A non-200 code shows the server's message, and the retry button
                            // simply calls loadData again.
                            progressLayout.showError(result.message, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // A transport failure shows a fixed message, and its retry does the same
                        // as the server-error case.
                        progressLayout.showError("连接失败", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    //设置SwipeMenuRecyclerView
    private void initSwipeMenu() {
        SwipeMenuRecyclerView swipeMenuRecyclerView = (SwipeMenuRecyclerView) recycler_view;
        swipeMenuRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // The delete button is 70dp wide and 75dp tall, converted to pixels for the
                // current screen density. Only the right-hand menu gets it, so a row reveals the
                // button only when swiped from that side.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity)
                        .setBackgroundColor(R.color.red)
                        .setBackgroundDrawable(R.drawable.selector_card_delete)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(14)
                        .setWidth(DensityUtil.dip2px(mActivity, 70))
                        .setHeight(DensityUtil.dip2px(mActivity, 75));
                swipeRightMenu.addMenuItem(deleteItem);
            }
        });

        swipeMenuRecyclerView.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable menuBridge, final int adapterPosition, int menuPosition, int direction) {
                // adapterPosition is captured as final so that the commit callback, which runs
                // later, deletes the row the user swiped.
                MessageBoxView.create(mActivity, parentView)
                        .setTitleText("您确定要删除吗")
                        .setMessageText("提示:删除数据将无法恢复")
                        .setCommitText("确认")
                        .setCancelText("取消")
                        .setCommitClickListener(new MessageBoxView.OnCommitClickListener() {
                            @Override
                            public void onCommit(PopupWindow popupWindow) {
                                // The item is read from the adapter only when the user confirms,
                                // using the position that was captured when the swipe menu was
                                // clicked.
                                deleteAddress(adapterPosition, ((AddressAdapter) recycler_view.getAdapter()).getItem(adapterPosition));
                            }
                        }).show(getWindow());
            }
        });

    }

    //删除地址
    private void deleteAddress(final int position, final AddressBean.ListBean item) {
        new RxHttp<BaseResult<AddressBean>>()
                .send(ApiManager.getService().removeAddress(
                        GlobalParam.getUserToken(mActivity), item.id), new Response<BaseResult<AddressBean>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<AddressBean> result) {
                        super.onNext(result);

                        // On success the row is removed from the adapter without reloading, so
                        // list and server stay in step only if the call succeeded. Other codes
                        // toast the server message. There is no onError override here, so a
                        // network failure gets only Response's default handling.
                        if (result.code == 200) {
                            ((AddressAdapter) recycler_view.getAdapter()).removeAtPosition(position);
                        } else {
                            toastShow(result.message);
                        }
                    }
                });
    }
}
