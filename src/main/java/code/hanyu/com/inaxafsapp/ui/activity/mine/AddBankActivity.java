/*
 * Collects debit card details and either adds a new card or edits an existing one on the server.
 * The mode comes from the "type" extra: the one-argument launch leaves it out, so it defaults to
 * ADD, while the three-argument launch sets CHANGE along with the card id and icon URL. In CHANGE
 * mode, initView fetches the card through bankDetail and fills in the form. The bank comes from
 * that fetch or from the bank picker's result in onActivityResult, and is kept in bankName. After
 * a 200 response, the activity posts UpdateBankListEvent and finishes.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.BankDetailBean;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.MyInfoBean;
import code.hanyu.com.inaxafsapp.event.UpdateBankListEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class AddBankActivity extends BaseActivity {
    @Bind(R.id.ll_normal)
    LinearLayout ll_normal;
    @Bind(R.id.iv_bank_icon)
    ImageView iv_bank_icon;
    @Bind(R.id.tv_bank)
    TextView tv_bank;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_bank_no)
    EditText et_bank_no;
    @Bind(R.id.et_bank_info)
    EditText et_bank_info;
    @Bind(R.id.cb_normal)
    CheckBox cb_normal;
    /**
     * These are the values of the "type" extra. ADD is 0, so an intent without the extra falls
     * back to add mode.
     */
    public static final int ADD = 0;
    public static final int CHANGE = 1;
    private int mType;
    /**
     * Set only in CHANGE mode, from the "bankId" extra; it is the id sent to both bankDetail and
     * changeBank.
     */
    private String mBankId;
    /**
     * Holds the chosen bank's name separately from the text view. It starts empty, so saving is
     * blocked until a bank is picked or loaded.
     */
    private String bankName = "";

    public static void launch(Activity from) {
        Intent intent = new Intent(from, AddBankActivity.class);
        from.startActivity(intent);
    }

    public static void launch(Activity from, String bankId, String imgUrl) {
        Intent intent = new Intent(from, AddBankActivity.class);
        intent.putExtra("type", CHANGE);
        intent.putExtra("bankId", bankId);
        intent.putExtra("bankIcon", imgUrl);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    public String getToolbarTitle() {
        // mType is assigned here rather than in initView. initView reads it for its mode check, so
        // this method must have run by then; otherwise mType stays 0 and the screen acts as ADD.
        mType = getIntent().getIntExtra("type", ADD);
        return mType == ADD ? "添加银行卡(借记卡)" : "修改银行卡(借记卡)";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        if (mType == CHANGE) {
            mBankId = getIntent().getStringExtra("bankId");
            setDefaultData();
        }
    }

    private void setDefaultData() {
        showProress();
        // The screen's loading state is driven by showProress, showContent and showError around
        // this request.
        new RxHttp<BaseResult<BankDetailBean>>().send(ApiManager.getService().bankDetail(GlobalParam.getUserToken(mActivity), mBankId), new Response<BaseResult<BankDetailBean>>(mActivity) {
            @Override
            public void onNext(BaseResult<BankDetailBean> result) {
                super.onNext(result);
                if (result.code == 200) {
                    showContent();
                    // The card fields are read from result.data.info. The bank name is copied into
                    // bankName as well as tv_bank, because commitBank and changeBank validate the
                    // field, not the text view.
                    et_name.setText(result.data.info.name);
                    et_bank_no.setText(result.data.info.account);
                    et_bank_info.setText(result.data.info.bank_detail);
                    iv_bank_icon.setVisibility(View.VISIBLE);
                    tv_bank.setText(result.data.info.bank);
                    bankName = result.data.info.bank;
                    // The icon URL comes from the launch extra, not from the detail response.
                    GlobalParam.loadNoPlaceHolderImg(mActivity, getIntent().getStringExtra("bankIcon"), iv_bank_icon);
                    // The checkbox is only ever set here, never cleared, so a card that is not the
                    // default keeps the layout's initial state.
                    if (result.data.info.is_default.equals("1")) {
                        cb_normal.setChecked(true);
                    }
                } else {
                    showError(result.message);
                }
            }

            // A failed request shows the error state with a fixed message instead of text from the
            // server.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError("连接服务器失败");
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ll_bank, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bank:
                SelectBankActivity.launch(mActivity);
                break;
            case R.id.tv_save:
                if (mType == ADD) {
                    commitBank();
                } else {
                    changeBank();
                }
                break;
        }
    }

    private void commitBank() {
        String name = et_name.getText().toString().trim();
        String bankNo = et_bank_no.getText().toString().trim();
        String bankInfo = et_bank_info.getText().toString().trim();
        // The default-card flag is sent as "1" or "0".
        String isNormal = "0";
        if (cb_normal.isChecked()) {
            isNormal = "1";
        }
        // The checks run in order and stop at the first failure; for example, a filled name with
        // an empty card number shows only the card-number message. The card number is checked only
        // for being empty.
        if (TextUtils.isEmpty(name)) {
            toastShow("请输入银行账户名");
        } else if (TextUtils.isEmpty(bankNo)) {
            toastShow("请正确填写银行卡号");
        } else if (TextUtils.isEmpty(bankName)) {
            toastShow("请选择要转入的银行");
        } else if (TextUtils.isEmpty(bankInfo)) {
            toastShow("请输入此卡开户行");
        } else {
            new RxHttp<BaseResult<MyInfoBean>>().send(ApiManager.getService().addBank(GlobalParam.getUserToken(mActivity), name, bankName, bankInfo, bankNo, isNormal), new Response<BaseResult<MyInfoBean>>(mActivity, true) {
                @Override
                public void onNext(BaseResult<MyInfoBean> result) {
                    super.onNext(result);
                    if (result.code == 200) {
                        toastShow("添加成功");
                        EventBus.getDefault().post(new UpdateBankListEvent());
                        finish();
                    } else {
                        toastShow(result.message);
                    }
                }
            });
        }
    }

    /**
     * Uses the same validation as commitBank. The only difference is the changeBank call, which
     * also sends mBankId.
     */
    private void changeBank() {
        String name = et_name.getText().toString().trim();
        String bankNo = et_bank_no.getText().toString().trim();
        String bankInfo = et_bank_info.getText().toString().trim();
        String isNormal = "0";
        if (cb_normal.isChecked()) {
            isNormal = "1";
        }
        if (TextUtils.isEmpty(name)) {
            toastShow("请输入银行账户名");
        } else if (TextUtils.isEmpty(bankNo)) {
            toastShow("请正确填写银行卡号");
        } else if (TextUtils.isEmpty(bankName)) {
            toastShow("请选择要转入的银行");
        } else if (TextUtils.isEmpty(bankInfo)) {
            toastShow("请输入此卡开户行");
        } else {
            new RxHttp<BaseResult<MyInfoBean>>().send(ApiManager.getService().changeBank(GlobalParam.getUserToken(mActivity), mBankId, name, bankName, bankInfo, bankNo, isNormal), new Response<BaseResult<MyInfoBean>>(mActivity, true) {
                @Override
                public void onNext(BaseResult<MyInfoBean> result) {
                    super.onNext(result);
                    if (result.code == 200) {
                        toastShow("修改成功");
                        EventBus.getDefault().post(new UpdateBankListEvent());
                        finish();
                    } else {
                        toastShow(result.message);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 with RESULT_OK marks a result from the bank picker. The local bankName
        // shadows the field, which is why the value is stored through this.bankName.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            String bankName = data.getStringExtra("bankName");
            String iconUrl = data.getStringExtra("iconUrl");
            tv_bank.setText(bankName);
            iv_bank_icon.setVisibility(View.VISIBLE);
            GlobalParam.loadNoPlaceHolderImg(mActivity, iconUrl, iv_bank_icon);
            this.bankName = bankName;
        }
    }
}
