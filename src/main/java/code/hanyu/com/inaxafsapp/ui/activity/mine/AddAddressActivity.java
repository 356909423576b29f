/*
 * Lets the user create a delivery address or edit an existing one, then sends it to the server.
 * When launched with an AddressBean.ListBean under "addressInfo", loadData fills in the form and
 * commitAddress calls changeAddress with that bean's id; without it, commitAddress calls
 * addAddress. Province, city and area live in three fields, set either from the passed bean or
 * from the region picker's result in onActivityResult. On a 200 response the activity posts
 * UpdateAddressListEvent so subscribers can reload, then finishes.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.AddressBean;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.event.UpdateAddressListEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class AddAddressActivity extends BaseActivity {

    @Bind(R.id.ed_name)
    EditText ed_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_detail_address)
    EditText et_detail_address;
    @Bind(R.id.et_postcode)
    EditText et_postcode;
    @Bind(R.id.tv_province)
    TextView tv_province;
    @Bind(R.id.cb_normal)
    CheckBox cb_normal;
    /**
     * Non-null only in edit mode, and its presence is what makes commitAddress update an address
     * rather than create one.
     */
    private AddressBean.ListBean mAddressInfo;
    /**
     * These start empty, so the region check in commitAddress fails until a region is picked or
     * loaded; a new form with every other field valid still stops at that check.
     */
    private String mProvinceName = "";
    private String mCityName = "";
    private String mAreaName = "";

    /**
     * Edit entry point: the bean travels as a Serializable extra under "addressInfo", the same key
     * loadData reads back.
     */
    public static void launch(Activity from, AddressBean.ListBean addressInfo) {
        Intent intent = new Intent(from, AddAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressInfo", addressInfo);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    public static void launch(Activity from) {
        Intent intent = new Intent(from, AddAddressActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public String getToolbarTitle() {
        return "新增收货地址";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    @Override
    public void loadData() {
        // The no-argument launch adds no extras, so getExtras is null in that case and the form
        // stays empty for a new address.
        if (getIntent().getExtras() != null) {
            mAddressInfo = (AddressBean.ListBean) getIntent().getExtras().getSerializable("addressInfo");
            if (mAddressInfo != null) {
                ed_name.setText(mAddressInfo.name);
                et_phone.setText(mAddressInfo.phone);
                et_detail_address.setText(mAddressInfo.address);
                et_postcode.setText(mAddressInfo.postcode);
                // The three parts are joined by single spaces, so province A, city B and region C
                // show as "A B C", the same format onActivityResult writes.
                tv_province.setText(mAddressInfo.province + " " + mAddressInfo.city + " " + mAddressInfo.region);
                mProvinceName = mAddressInfo.province;
                mCityName = mAddressInfo.city;
                mAreaName = mAddressInfo.region;
                // The checkbox is only ever set here, never cleared, so an address whose main is
                // anything other than "1" keeps the layout's initial state.
                if (mAddressInfo.main.equals("1")) {
                    cb_normal.setChecked(true);
                }
            }
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_save, R.id.ll_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                commitAddress();
                break;
            case R.id.ll_address:
                CitySelectActivity.launch(mActivity);
                break;
        }
    }

    private void commitAddress() {
        String name = ed_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String detailAddress = et_detail_address.getText().toString().trim();
        String postCode = et_postcode.getText().toString().trim();
        // The checks run in order and only the first failure is shown. The postcode must be
        // exactly six characters, so "100080" passes while "10008" or "1000800" fails.
        if (TextUtils.isEmpty(name)) {
            toastShow("收货人姓名不能为空");
        } else if (!CommonUtils.isMobileNO(phone)) {
            toastShow("请输入正确的手机号");
        } else if (TextUtils.isEmpty(detailAddress)) {
            toastShow("请输入详细收货地址");
        } else if (TextUtils.isEmpty(postCode) || postCode.length() != 6) {
            toastShow("请输入正确的邮政编码");
        } else if (TextUtils.isEmpty(mProvinceName) || TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mAreaName)) {
            toastShow("请选择您所在地区信息");
        } else {
            // The default-address flag goes to the server as the text "true" or "false", not as a
            // boolean.
            String cbString;
            if (cb_normal.isChecked()) {
                cbString = "true";
            } else {
                cbString = "false";
            }
            if (mAddressInfo != null) {
                // Edit path: it sends the same fields as addAddress plus the existing address id.
                new RxHttp<BaseResult<AddressBean>>().send(ApiManager.getService().changeAddress(GlobalParam.getUserToken(mActivity), mAddressInfo.id, name, phone, postCode, detailAddress, cbString, mProvinceName, mCityName, mAreaName), new Response<BaseResult<AddressBean>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<AddressBean> result) {
                        super.onNext(result);
                        // Only code 200 counts as success. Any other code keeps the screen open
                        // and shows the server's message so the user can correct the form and save
                        // again.
                        if (result.code == 200) {
                            toastShow("修改成功");
                            // The event is posted before finish, so listeners refresh while this
                            // screen closes.
                            EventBus.getDefault().post(new UpdateAddressListEvent());
                            finish();

                        } else {
                            toastShow(result.message);
                        }
                    }
                });
            } else {
                new RxHttp<BaseResult<AddressBean>>().send(ApiManager.getService().addAddress(GlobalParam.getUserToken(mActivity), name, phone, postCode, detailAddress, cbString, mProvinceName, mCityName, mAreaName), new Response<BaseResult<AddressBean>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<AddressBean> result) {
                        super.onNext(result);
                        if (result.code == 200) {
                            toastShow("添加成功");
                            EventBus.getDefault().post(new UpdateAddressListEvent());
                            finish();

                        } else {
                            toastShow(result.message);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 201 with RESULT_OK is accepted, so a cancelled pick leaves the earlier
        // region and its label unchanged.
        if(requestCode == 201 && resultCode == RESULT_OK){
            mProvinceName = data.getStringExtra("provinceName");
            mCityName = data.getStringExtra("cityName");
            mAreaName = data.getStringExtra("areaName");
            tv_province.setText(mProvinceName + " " + mCityName + " " + mAreaName);
        }
    }
}
