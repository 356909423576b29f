/*
 * Shows the study screen: a pull-to-refresh list of new products under a header with a featured
 * video and four topic entries. loadData calls getData, which shows a progress state and requests
 * the study main data with the user's token. On a 200 code it fills the list through setAdapter
 * and adds the header through addHeader. Other codes and transport errors show an error view whose
 * retry calls loadData again. Header taps route through onClick to a video page, three H5 list
 * screens or the product classification screen.
 */
package code.hanyu.com.inaxafsapp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.StudyGoodsAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.StudyMainBean;
import code.hanyu.com.inaxafsapp.bean.StudyMainGoodsList;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseFragment;
import code.hanyu.com.inaxafsapp.ui.activity.study.ProductClassificationActivity;
import code.hanyu.com.inaxafsapp.ui.activity.study.StudyH5ListActivity;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.util.MyTimeUtils;

import com.google.gson.JsonSyntaxException;
import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

public class StudyFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.listview)
    PullToRefreshListView listview;
    /**
     * Replaced by each successful response's new_product list; setAdapter hands it to an adapter
     * only when that adapter is first created.
     */
    private List<StudyMainGoodsList> mList;
    private StudyGoodsAdapter adapter;
    @Override
    protected int getTitleLayout() {
        return R.layout.base_title;
    }

    @Override
    public int setLayout() {
        return R.layout.base_list_pull;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initView only sets the title text; the list and header stay empty until loadData's
        // request succeeds.
        title.setText("学习");
    }

    @Override
    public void loadData() {
            getData();
    }

    /**
     * The response object decides between the content and error states, so this method returns
     * before any result arrives.
     */
    private void getData() {
        showProress();
        new RxHttp<BaseResult<StudyMainBean>>()
                .send(ApiManager.getService().getMainStudy(GlobalParam.getUserToken(mActivity)),
                        new Response<BaseResult<StudyMainBean>>(mActivity) {
                            @Override
                            public void onNext(BaseResult<StudyMainBean> codeBean) {
                                super.onNext(codeBean);
                                // Only code 200 counts as success; any other code shows the
                                // server's message in the error view with a retry.
                                if (codeBean.code == 200) {
                                    showContent();
                                    mList = codeBean.data.new_product;
                                    setAdapter();
                                    // addHeader reads pic and title from study_video, so the
                                    // success path expects the response to carry it.
                                    addHeader(codeBean.data.study_video);

                                } else {
                                    progress_layout.showError(codeBean.message, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            loadData();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onCompleted();
                                // Picks the error text by exception type: connection, unknown
                                // host, timeout, HTTP status and JSON parse failures all get the
                                // connection-failure text, and anything else keeps the generic
                                // load-failure text that msg starts with.
                                String msg = "加载失败";
                                try {
                                    if (e instanceof ConnectException || e instanceof UnknownHostException) {
                                        msg = "连接服务器失败";
                                    } else if (e instanceof SocketTimeoutException) {
                                        msg = "连接服务器失败";
                                    } else if (e instanceof HttpException) {
                                        msg = "连接服务器失败";
                                    } else if (e instanceof JsonSyntaxException) {
                                        msg = "连接服务器失败";
                                    } else {
                                        msg = "加载失败";
                                    }
                                } catch (Exception ex) {

                                }
                                // The retry button reruns loadData, which shows progress again and
                                // repeats the same request.
                                progress_layout.showError(msg, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadData();
                                    }
                                });
                            }
                        });
    }

    /**
     * Creates the adapter and attaches it to the inner ListView on the first call only; later
     * calls just ask the existing adapter to redraw its current data.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new StudyGoodsAdapter(mList, mActivity);
            listview.getRefreshableView().setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Builds the header from the header_study layout; the image and the four entry rows use this
     * fragment as their click listener, so onClick receives their ids.
     */
    private void addHeader(StudyMainBean.StudyVideoBean study_video) {
        View view = View.inflate(mActivity, R.layout.header_study, null);
        ImageView iv_study_image = (ImageView) view.findViewById(R.id.iv_study_image);
        TextView tv_video = (TextView) view.findViewById(R.id.tv_video);
        LinearLayout ll_platform_introduce = (LinearLayout) view.findViewById(R.id.ll_platform_introduce);
        LinearLayout ll_product_introduce = (LinearLayout) view.findViewById(R.id.ll_product_introduce);
        LinearLayout ll_service_standard = (LinearLayout) view.findViewById(R.id.ll_service_standard);
        LinearLayout ll_illagel = (LinearLayout) view.findViewById(R.id.ll_illagel);
        GlobalParam.loadProductImg(mActivity, study_video.pic, iv_study_image);
        tv_video.setText(study_video.title);
        iv_study_image.setOnClickListener(this);
        ll_platform_introduce.setOnClickListener(this);
        ll_product_introduce.setOnClickListener(this);
        ll_service_standard.setOnClickListener(this);
        ll_illagel.setOnClickListener(this);
        listview.getRefreshableView().addHeaderView(view);
    }

    @Override
    public void initListener() {
        listview.getRefreshableView().setDividerHeight(0);

        listview.setAutoRefresh(false);
        listview.setPullLoadEnabled(false);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down does not request data again: it stamps the current time as the
                // last-updated label and immediately ends both refresh indicators.
                listview.setLastUpdatedLabel(MyTimeUtils.getStringDate());
                listview.onPullDownRefreshComplete(); //隐藏头部和脚部
                listview.onPullUpRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up likewise just ends both indicators without loading more items.
                listview.onPullDownRefreshComplete();
                listview.onPullUpRefreshComplete();
            }
        });
    }

    /**
     * Left empty: the study screen does nothing when asked to scroll to the top.
     */
    @Override
    public void scrollTop() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches header clicks by view id. The video image opens the base URL's login/video
        // page in WebActivity, and the three H5 list rows pass the type codes 1, 2 and 3 to
        // StudyH5ListActivity.
        switch (v.getId()) {
            case R.id.iv_study_image:
                WebActivity.launch(mActivity, WebActivity.TYPE_URL, ApiManager.getBaseUrl() + "login/video", "视频播放");
                break;
            case R.id.ll_platform_introduce:
                StudyH5ListActivity.launch(mActivity, "1");
                break;
            case R.id.ll_product_introduce:
                // The product introduce row opens a separate classification screen instead of an
                // H5 list.
                ProductClassificationActivity.launch(mActivity);
                break;
            case R.id.ll_service_standard:
                StudyH5ListActivity.launch(mActivity, "2");
                break;
            case R.id.ll_illagel:
                StudyH5ListActivity.launch(mActivity, "3");
                break;
            default:
                break;
        }
    }
}
