/*
 * Searches goods by name and shows the matches as a paged two-column grid. A search starts with a
 * tap on the search button while the box holds text. That tap stores the text in name, marks the
 * next reply as a first page and refreshes. loadListData then sends name and the page,
 * isNoMoreData classifies each reply, addData appends its goods and setOrNotifyAdapter shows them.
 * The back button finishes the host activity.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.goods;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.GoodsListAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.GoodsBean;
import code.hanyu.com.inaxafsapp.bean.GoodsListBean;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.ListFragment;
import code.hanyu.com.inaxafsapp.util.DensityUtil;
import code.hanyu.com.inaxafsapp.util.PartMapUtils;
import code.hanyu.com.inaxafsapp.widget.ProgressLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class GoodsSearchFragment extends ListFragment<BaseResult<GoodsListBean>, GoodsBean> {

    @Bind(R.id.content_container)
    FrameLayout contentContainer;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.progress_layout)
    ProgressLayout progressLayout;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    private GoodsListAdapter adapter;
    /** The text of the last search, asked for again by each later page. */
    private String name = "";

    @Override
    protected int getBaseLayout() {
        return R.layout.fragment_goods_search;
    }

    @Override
    protected boolean isLoad() {
        return false;
    }

    @Override
    protected void onDataEmpty() {
        progress_layout.showEmpty();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setLoadMoreEnable(true);
        View notDataView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_order, null);
        ImageView iv_empty = (ImageView) notDataView.findViewById(R.id.iv_empty);
        TextView tv_empty_address = (TextView) notDataView.findViewById(R.id.tv_empty_address);
        iv_empty.setImageResource(R.drawable.empty_goods);
        tv_empty_address.setText("暂无商品~");
        progress_layout.setEmptyViewRes(notDataView);
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    public int isNoMoreData(BaseResult<GoodsListBean> result) {
        // On the first page after a search, an empty list means nothing matched and leads to the
        // empty view. On later pages it means the results have run out. result.data must not be
        // null.
        if (isCreate && (result.data.list == null || result.data.list.size() == 0)) {
            return EMPTY_DATA;
        }
        if (!isCreate && (result.data.list == null || result.data.list.size() == 0)) {
            return NO_MORE_DATA;
        }
        return NORMAL;
    }

    @Override
    public Observable<BaseResult<GoodsListBean>> loadListData() {
        Map<String, RequestBody> map = new HashMap<>();
        // The searched text, not the box's: editing the box after a search leaves its later pages
        // unchanged.
        map.put("name", PartMapUtils.getTextRequestBody(name));
        // Example: a page value of 2 asks the server for page 3.
        map.put("page", PartMapUtils.getTextRequestBody((page + 1) + ""));
        return ApiManager.getService().getGoodsSearch(map);
    }

    @Override
    public void setOrNotifyAdapter() {
        // The grid and its decoration are set up only on the first call; later calls only refresh
        // the existing adapter.
        if (adapter == null) {
            adapter = new GoodsListAdapter(mActivity, data, android.R.attr.type);
            recycler_view.setLayoutManager(new GridLayoutManager(mActivity, 2));
            recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Odd positions form the right column with 3dp left and 6dp right, and even
                    // positions mirror that, so both outer edges and the gap between columns come
                    // to 6dp.
                    int position = parent.getChildLayoutPosition(view);
                    if (position % 2 == 1) {
                        outRect.left = DensityUtil.dip2px(mActivity, 3);
                        outRect.right = DensityUtil.dip2px(mActivity, 6);
                    } else {
                        outRect.left = DensityUtil.dip2px(mActivity, 6);
                        outRect.right = DensityUtil.dip2px(mActivity, 3);
                    }

                }
            });
            recycler_view.setAdapter(adapter);
        } else {
            adapter.updateType(android.R.attr.type);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addData(BaseResult<GoodsListBean> result) {
        // Appends each page's goods to data in arrival order.
        data.addAll(result.data.list);
    }

    @Override
    public void scrollTop() {

    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the whole host activity, not just this fragment.
                mActivity.finish();
                break;
            case R.id.iv_search:
                // An empty box only shows a prompt and leaves name and the current results as they
                // are; only non-empty text replaces name and starts a fresh load.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    tsg("请输入查找内容");
                } else {
                    // isCreate is set before onRefresh, so an empty reply to this search shows the
                    // empty view rather than counting as the end of paging.
                    isCreate = true;
                    name = et_search.getText().toString();
                    onRefresh();
                }
                break;
        }
    }
}
