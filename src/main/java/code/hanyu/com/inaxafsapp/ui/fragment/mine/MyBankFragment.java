/*
 * Lists the user's saved bank cards in one unpaged request and lets each row be deleted through a
 * swipe menu item on its right side. getMyBankList fills the inherited data list via addData,
 * which also switches between content and a custom empty view whose add button opens
 * AddBankActivity. A delete click looks up the card by adapter position, calls removeBank, and on
 * success removes that row locally. An UpdateBankListEvent triggers loadData to fetch the list
 * again.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.MyBankAdapter;
import code.hanyu.com.inaxafsapp.bean.AddressBean;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.MyBankBean;
import code.hanyu.com.inaxafsapp.event.UpdateBankListEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.ListFragment;
import code.hanyu.com.inaxafsapp.ui.activity.mine.AddBankActivity;
import code.hanyu.com.inaxafsapp.util.DensityUtil;

import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class MyBankFragment extends ListFragment<BaseResult<MyBankBean>, MyBankBean.ListBean> {

    private MyBankAdapter adapter;

    @Override
    public int setLayout() {
        // This layout must hold a SwipeMenuRecyclerView as recycler_view, because initSwipeMenu
        // casts it to that type and would throw ClassCastException otherwise.
        return R.layout.fragment_list_my_bank;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Greenrobot EventBus delivers to the @Subscribe method below only for registered
        // subscribers, so this runs during view setup.
        initEventBus();

        // The bank list endpoint takes no page argument, so the whole list comes in one request
        // and load-more is turned off.
        setLoadMoreEnable(false);

        // Inflated with a null parent because it is handed to progress_layout as the empty view;
        // its ll_add row opens AddBankActivity straight from the empty state.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_bank, null);
        LinearLayout ll_add = (LinearLayout) emptyView.findViewById(R.id.ll_add);
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddBankActivity.launch(mActivity);
            }
        });
        progress_layout.setEmptyViewRes(emptyView);
        initSwipeMenu();
    }

    /**
     * 初始化侧滑菜单
     */
    private void initSwipeMenu() {
        // The cast relies on setLayout supplying a SwipeMenuRecyclerView.
        SwipeMenuRecyclerView swipeMenuRecyclerView = (SwipeMenuRecyclerView) recycler_view;
        swipeMenuRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity)
                        .setBackgroundColor(R.color.red)
                        .setBackgroundDrawable(R.drawable.selector_card_delete)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(14)
                        .setWidth(DensityUtil.dip2px(mActivity, 70f))
                        .setHeight(DensityUtil.dip2px(mActivity, 75f));
                swipeRightMenu.addMenuItem(deleteItem);
            }
        });
        swipeMenuRecyclerView.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                // The clicked card is read from the adapter at adapterPosition, and that position
                // is passed on for the later local removal; menuPosition and direction are not
                // needed because each row has only one menu item.
                MyBankBean.ListBean listBean = ((MyBankAdapter) recycler_view.getAdapter()).getItem(adapterPosition);
                deleteBank(adapterPosition, listBean);
            }
        });
    }

    private void deleteBank(final int position, MyBankBean.ListBean listBean) {
        // The card id and the user token go to removeBank; the result is parsed as
        // BaseResult<AddressBean>, of which only code and message are read.
        new RxHttp<BaseResult<AddressBean>>().send(ApiManager.getService().removeBank(GlobalParam.getUserToken(mActivity),
                listBean.id), new Response<BaseResult<AddressBean>>(mActivity, true) {
            @Override
            public void onNext(BaseResult<AddressBean> result) {
                // The base Response handling runs first, then this override acts on the result
                // code.
                super.onNext(result);
                // Only code 200 counts as success; any other code leaves the row in place and
                // shows the server's message.
                if (result.code == 200) {
                    ((MyBankAdapter) recycler_view.getAdapter()).removeAtPosition(position);
                    // Removing the last card leaves nothing to show, so the empty view with its
                    // add button is brought back.
                    if (recycler_view.getAdapter().getItemCount() <= 0) {
                        progress_layout.showEmpty();
                    }
                } else {
                    toastShow(result.message);
                }
            }
        });
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    public int isNoMoreData(BaseResult<MyBankBean> result) {
        // Always NORMAL: emptiness is handled in addData instead, which shows the empty view
        // itself.
        return NORMAL;
    }

    @Override
    public Observable loadListData() {
        return ApiManager.getService().getMyBankList(GlobalParam.getUserToken(mActivity));
    }

    @Override
    public void setOrNotifyAdapter() {
        if (adapter == null) {
            adapter = new MyBankAdapter(mActivity, data);
            recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
            recycler_view.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addData(BaseResult<MyBankBean> result) {
        // A null or empty list shows the custom empty view and adds nothing; otherwise the content
        // is shown and the cards are appended to data.
        if (result.data.list != null && !result.data.list.isEmpty()) {
            progress_layout.showContent();
            data.addAll(result.data.list);
        } else {
            progress_layout.showEmpty();
        }
    }

    @Override
    public void scrollTop() {
    }

    /**
     * 刷新数据
     */
    @Subscribe
    public void onEvent(UpdateBankListEvent event) {
        // Fetches the list again when UpdateBankListEvent is posted.
        loadData();
    }
}
