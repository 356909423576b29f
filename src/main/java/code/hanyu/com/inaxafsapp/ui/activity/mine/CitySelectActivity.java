/*
 * Lets the user pick a province, city and district, either level by level from a server list with
 * an alphabetic index bar or all at once from a location fix shown in a header row. The chosen
 * names go back to the caller as an activity result. loadData requests the top level with an empty
 * id. Each non-empty response moves mType one level along, NONE to PROVINCE to CITY to AREA, and
 * rebuilds the adapter. getCityList, setClickItem, needFinish and finishSelect are public so code
 * outside the activity can request the next level, record a tap, ask whether the last level was
 * reached and finish.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.CityAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.CityBean;
import code.hanyu.com.inaxafsapp.bean.CityHeaderBean;
import code.hanyu.com.inaxafsapp.bean.CityListBean;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.util.AMapLocationUtils;
import code.hanyu.com.inaxafsapp.util.AppAnimationUtils;
import code.hanyu.com.inaxafsapp.util.HeaderRecyclerAndFooterWrapperAdapter;
import code.hanyu.com.inaxafsapp.util.ViewHolder;

import com.amap.api.location.AMapLocation;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * CitySelectActivity
 * 城市选择页面
 */
public class CitySelectActivity extends BaseActivity {
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.index_bar)
    IndexBar mIndexBar;
    @Bind(R.id.tvSideBarHint)
    TextView mTvSideBarHint;

    private List<CityHeaderBean> mHeaderDatas;
    private List<CityListBean.ListBean> mBodyDatas;
    private CityAdapter mCityAdapter;//城市选择适配器
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;//RecyclerViewHeader
    private LinearLayoutManager mManager;
    /**
     * The current decoration is kept in this field so it can be removed before a new one is added
     * on each rebuild, which stops section headers from stacking up.
     */
    SuspensionDecoration mSuspensionDecoration;

    private static final int PROVINCE = 0;//选择省
    private static final int CITY = 1;//选择市
    private static final int AREA = 2;//选择区
    private static final int NONE = 3;//默认选择省

    /**
     * mType advances only when a response arrives with a non-empty list. It stays AREA once it
     * gets there.
     */
    private int mType = NONE;//选择类型:默认选择省/市/区

    private String mProvinceStr = "";//选择的省份
    private String mCityStr = "";//选择的市
    private String mAreaStr = "";//选择的区

    /**
     * These three fields stay null until the first fix. They become empty strings after a failed
     * fix, so the header tap refuses in both cases.
     */
    private String mLocationProvince;//定位到的地址
    private String mLocationCity;
    private String mLocationArea;

    //选择城市入口
    public static void launch(Activity from) {
        Intent intent = new Intent(from, CitySelectActivity.class);
        // The screen is started for a result with request code 201, and finishSelect or a header
        // tap sets RESULT_OK with the three name extras.
        from.startActivityForResult(intent, 201);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    public String getToolbarTitle() {
        return "选择城市";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        mManager = new LinearLayoutManager(mActivity);
        recycler_view.setLayoutManager(mManager);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        getCityList("");
    }

    //请求城市列表
    public void getCityList(String cityId) {
        // Every request shows the progress state first. Success, an empty list, a server error and
        // a transport error each replace it with content or an error message.
        showProress();
        new RxHttp<BaseResult<CityListBean>>()
                .send(ApiManager.getService().cityList(cityId), new Response<BaseResult<CityListBean>>(mActivity) {
                    @Override
                    public void onNext(BaseResult<CityListBean> result) {
                        super.onNext(result);

                        if (result.code == 200) {
                            if (result.data.list != null && !result.data.list.isEmpty()) {
                                showContent();
                                // changeType runs only for a non-empty list, so an empty or failed
                                // reply leaves the level unchanged and the next tap is stored in
                                // the same slot as before.
                                changeType();
                                //设置适配器
                                setCityAdapter(result.data.list);
                            } else {
                                showError("暂无城市数据");
                            }
                        } else {
                            showError(result.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        showError("连接服务器失败");
                    }
                });
    }

    /**
     * Worked example: the first load moves NONE to PROVINCE. After a province is tapped and its
     * cities arrive, PROVINCE becomes CITY. The district list then turns CITY into AREA, and from
     * that point needFinish returns true. There is no AREA case, so later loads leave AREA as it
     * is.
     */
    private void changeType() {
        switch (mType) {
            case NONE:
                mType = PROVINCE;
                break;
            case PROVINCE:
                mType = CITY;
                break;
            case CITY:
                mType = AREA;
                break;
        }
    }

    //外部调用判断是否完成选择
    public boolean needFinish() {
        return mType == AREA;
    }

    //外部调用记录点击的选项
    public void setClickItem(String clickItemStr) {
        // Anything other than PROVINCE or CITY goes into mAreaStr. That includes AREA, and also
        // NONE if a tap arrives before any list has loaded.
        if (mType == PROVINCE) {
            mProvinceStr = clickItemStr;
        } else if (mType == CITY) {
            mCityStr = clickItemStr;
        } else {
            mAreaStr = clickItemStr;
        }
    }

    //完成选择操作
    public void finishSelect() {
        // Every "市" in the province name is removed, not just a trailing one. For example, "北京市"
        // becomes "北京", which matches the form that startLocation stores for a located province.
        if (mProvinceStr.contains("市")) {
            mProvinceStr = mProvinceStr.replace("市", "");
        }

        Intent intent = new Intent();
        intent.putExtra("provinceName", mProvinceStr);
        intent.putExtra("cityName", mCityStr);
        intent.putExtra("areaName", mAreaStr);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    //设置适配器
    private void setCityAdapter(List<CityListBean.ListBean> list) {
        // Index tags have to be set before sortSourceDatas runs below, because sorting and section
        // headers both read them.
        setBaseTag(list);//添加标签索引
        mHeaderDatas = new ArrayList<>();

        //Header 数据源
        mBodyDatas = list;
        // The header starts with the placeholder "定位中", and the location text view replaces it
        // when a fix arrives.
        List<String> cityLocation = new ArrayList<>();
        cityLocation.add("定位中");
        mHeaderDatas.add(new CityHeaderBean(cityLocation, "定位城市", "定"));

        //content数据源
        mCityAdapter = new CityAdapter(mActivity, mBodyDatas);

        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mCityAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                final LinearLayout ll_refresh = (LinearLayout) holder.itemView.findViewById(R.id.ll_refresh);
                final ImageView iv_refresh = (ImageView) holder.itemView.findViewById(R.id.iv_refresh);
                final TextView tv_location_address = (TextView) holder.itemView.findViewById(R.id.tv_location_address);

                // A new fix starts every time the header row is bound, for example after
                // notifyDataSetChanged or after scrolling back to the top. That happens on top of
                // the refresh button's own taps.
                startLocation(iv_refresh, tv_location_address);

                ll_refresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startLocation(iv_refresh, tv_location_address);
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header returns a result only when all three located parts are
                        // non-empty. Before the first fix, or after a failed one, it shows a toast
                        // instead.
                        if (!TextUtils.isEmpty(mLocationProvince) && !TextUtils.isEmpty(mLocationCity) && !TextUtils.isEmpty(mLocationArea)) {
                            Intent intent = new Intent();
                            intent.putExtra("provinceName", mLocationProvince);
                            intent.putExtra("cityName", mLocationCity);
                            intent.putExtra("areaName", mLocationArea);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            toastShow("定位失败，请刷新");
                        }
                    }
                });

            }
        };
        mHeaderAdapter.setHeaderView(R.layout.item_city_header, new CityBean(""));
        recycler_view.setAdapter(mHeaderAdapter);

        recycler_view.removeItemDecoration(mSuspensionDecoration);
        // A header count of 1 makes the section decoration and the index bar skip the location row
        // when they map data positions to list positions. Without it, every jump would land one
        // row off.
        recycler_view.addItemDecoration(mSuspensionDecoration = new SuspensionDecoration(this, mBodyDatas).setColorTitleBg(getResources().getColor(R.color.athens_gray)).setHeaderViewCount(1));
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(1);

        // The data is sorted before the adapter is notified and before it is handed to the index
        // bar, so the list order and the letter index agree.
        mIndexBar.getDataHelper().sortSourceDatas(mBodyDatas);//对数据源排序
        mHeaderAdapter.notifyDataSetChanged();
        mIndexBar.setmSourceDatas(mBodyDatas)//设置数据
                .invalidate();

    }


    //进行定位
    private void startLocation(final ImageView iv_refresh, final TextView tv_location_address) {
        // Clearing the old animation first lets repeated refresh taps restart the spin from the
        // beginning.
        iv_refresh.clearAnimation();
        final RotateAnimation anim = AppAnimationUtils.getRotateAnimation();
        iv_refresh.setAnimation(anim);
        iv_refresh.startAnimation(anim);

        AMapLocationUtils.getInstance().setLocationResultListener(new AMapLocationUtils.OnLocationResultListener() {
            @Override
            public void onResult(AMapLocation aMapLocation) {
                // The spin stops on any result. A null location stops it but leaves the address
                // text and the stored fields as they were.
                anim.cancel();

                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        Log.e("tag", "定位成功:" + aMapLocation.getProvince() + " " + aMapLocation.getCity() + " " + aMapLocation.getDistrict());
                        String province = aMapLocation.getProvince();
                        // Stripping "市" the same way finishSelect does keeps a located result in
                        // the same form as one picked from the list.
                        if (province.contains("市")) {
                            province = province.replace("市", "");
                        }
                        tv_location_address.setText(province + " " + aMapLocation.getCity() + " " + aMapLocation.getDistrict());

                        mLocationProvince = province;
                        mLocationCity = aMapLocation.getCity();
                        mLocationArea = aMapLocation.getDistrict();
                    } else {
                        Log.e("tag", "定位失败");
                        tv_location_address.setText("定位失败,请重试");

                        // Setting empty strings rather than keeping the last good fix makes a
                        // later header tap refuse until a new fix succeeds.
                        mLocationProvince = "";
                        mLocationCity = "";
                        mLocationArea = "";

                        toastShow("定位失败，请检查网络和是否禁用定位");
                    }
                }
            }
        }).start();
    }

    //给列表添加索引
    private void setBaseTag(List<CityListBean.ListBean> list) {
        // Each item's index tag is copied from its key. A null or empty list is skipped without
        // any error.
        if (null != list && !list.isEmpty()) {
            for (CityListBean.ListBean info : list) {
                //设置索引标签
                info.setBaseIndexTag(info.getKey());
            }
        }
    }
}
