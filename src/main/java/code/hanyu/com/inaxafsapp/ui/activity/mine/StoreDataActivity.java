/*
 * Shows a store's profile: avatar, account phone, store name, address, phone, legal person,
 * licence number, type and area. The annotated fields are filled by the generated binder from
 * activity_store_data. BaseActivity calls the override hooks. loadData requests the user's info
 * with the saved token and, on a 200 reply, passes the result to setMineData, which copies it into
 * the views. The class is typed on UpdateQrCodeEvent through BaseActivity's generic parameter.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.MyInfoBean;
import code.hanyu.com.inaxafsapp.event.UpdateQrCodeEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.widget.CircleImageView;

public class StoreDataActivity extends BaseActivity<UpdateQrCodeEvent> {
    @Bind(R.id.civ_avatar)
    CircleImageView civ_avatar;  //头像
    @Bind(R.id.tv_account)
    TextView tv_account;         //账号
    @Bind(R.id.tv_store_name)
    TextView tv_store_name;      //门店名称
    @Bind(R.id.tv_store_address)
    TextView tv_store_address;   //门店地址
    @Bind(R.id.tv_store_phone)
    TextView tv_store_phone;     //门店联系电话
    @Bind(R.id.tv_contact_name)
    TextView tv_contact_name;    //法人姓名
    @Bind(R.id.tv_licence_num)
    TextView tv_licence_num;     //营业执照编号
    @Bind(R.id.tv_store_type)
    TextView tv_store_type;      //门店类型
    @Bind(R.id.tv_store_area)
    TextView tv_store_area;      //门店区域

    /**
     * Stores the caller's value under the extra key "curJobSenior"; this class itself never reads
     * it back.
     */
    public static void launch(Activity from, String curJobSenior) {
        Intent intent = new Intent(from, StoreDataActivity.class);
        intent.putExtra("curJobSenior", curJobSenior);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_data;
    }

    @Override
    public String getToolbarTitle() {
        return "个人资料";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // The request carries the token held by GlobalParam. The Response callback runs
        // super.onNext before branching on the result code.
        new RxHttp<BaseResult<MyInfoBean>>()
                .send(ApiManager.getService().getMyInfo(GlobalParam.getUserToken(mActivity)), new Response<BaseResult<MyInfoBean>>(mActivity, true) {

                    @Override
                    public void onNext(BaseResult<MyInfoBean> result) {
                        super.onNext(result);
                        // Only code 200 counts as success. Any other code shows the server's
                        // message as a toast and leaves the views unchanged.
                        if (result.code == 200) {
                            setMineData(result.data);
                        } else {
                            toastShow(result.message);
                        }
                    }
                });
    }

    /**
     * 门店资料
     */
    private void setMineData(MyInfoBean data) {
        //门店头像
        GlobalParam.loadAvatar(mActivity, data.info.avatar, civ_avatar);
        // setMineData needs both data.info and data.other to be non-null; either one being null
        // throws a NullPointerException here or below.
        tv_account.setText(data.info.phone);
        //门店名
        tv_store_name.setText(data.info.name);
        //门店地址
        tv_store_address.setText(data.info.area + data.other.address);
        //门店联系电话
        tv_store_phone.setText(data.other.complay_tel);
        //法人姓名
        tv_contact_name.setText(data.other.legal_name);
        //营业执照编号
        tv_licence_num.setText(data.info.certificate);
        //门店类型
        tv_store_type.setText(data.info.skill);
        //门店区域
        tv_store_area.setText(data.other.service);
    }
}
