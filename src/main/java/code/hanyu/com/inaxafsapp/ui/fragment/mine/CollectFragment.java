/*
 * Shows the user's collected items in a two-column grid, loading them page by page from
 * collectList with the stored user token. Responses flow through isNoMoreData and addData into the
 * inherited data list, which CollectAdapter is created over on the first setOrNotifyAdapter call.
 * A custom empty layout replaces the default one, and an UpdateCollectListEvent triggers onRefresh
 * to reload the list.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.mine;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.CollectAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.CollectBean;
import code.hanyu.com.inaxafsapp.event.UpdateCollectListEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.ListFragment;
import code.hanyu.com.inaxafsapp.util.DensityUtil;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class CollectFragment extends ListFragment<BaseResult<CollectBean>, CollectBean.ListBean> {

    private CollectAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The collect-specific empty layout is installed here so that onDataEmpty's showEmpty
        // displays it.
        progress_layout.setEmptyViewRes(LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_collect, null));
        // Greenrobot EventBus delivers to the @Subscribe method below only for registered
        // subscribers, so this setup step runs before any UpdateCollectListEvent is expected.
        initEventBus();
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    public int isNoMoreData(BaseResult<CollectBean> result) {
        // The page counter decides the empty case: an empty list on page 0 gives EMPTY_DATA, on
        // any later page NO_MORE_DATA, and otherwise NORMAL. For example, page 2 returning no
        // items ends paging instead of showing the empty view.
        return page > 0 && result.data.list.isEmpty() ? NO_MORE_DATA : page <= 0 && result.data.list.isEmpty() ? EMPTY_DATA : NORMAL;
    }

    @Override
    public Observable loadListData() {
        // Page 0 is sent as "1"; the token from GlobalParam selects whose collection is returned.
        return ApiManager.getService().collectList(GlobalParam.getUserToken(mActivity), page + 1 + "");
    }

    @Override
    public void setOrNotifyAdapter() {
        if (adapter == null) {
            adapter = new CollectAdapter(mActivity, data);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
            recycler_view.setLayoutManager(gridLayoutManager);
            // The decoration is added only during first setup, so offsets do not stack up on later
            // notify calls.
            recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // With two spans, odd layout positions fall in the right column: position 5
                    // gives 5 % 2 = 1. Each item gets 6dp on its outer edge and 3dp on its inner
                    // edge, so the gap between the columns is also 3 + 3 = 6dp.
                    if (parent.getChildLayoutPosition(view) % 2 == 1) {//第二列
                        outRect.left = DensityUtil.dip2px(mActivity, 3f);
                        outRect.right = DensityUtil.dip2px(mActivity, 6f);
                    } else {
                        outRect.left = DensityUtil.dip2px(mActivity, 6f);
                        outRect.right = DensityUtil.dip2px(mActivity, 3f);
                    }
                }
            });
            recycler_view.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addData(BaseResult<CollectBean> result) {
        // Appends this page's items to the data list the adapter was created with.
        data.addAll(result.data.list);
    }

    @Override
    public void scrollTop() {
    }

    @Override
    protected void onDataEmpty() {
        progress_layout.showEmpty();
    }

    /**
     * 刷新数据
     */
    @Subscribe
    public void onEvent(UpdateCollectListEvent event) {
        onRefresh();
    }
}
