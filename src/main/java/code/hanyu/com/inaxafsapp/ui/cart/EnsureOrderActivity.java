/*
 * Drives checkout. loadData reads the purchase mode and items from the intent and asks the server
 * for a preview, and setData puts its prices, address, coupon state and goods on screen. The
 * address and coupon pickers report back through onActivityResult: a new address triggers a fresh
 * preview, while a coupon choice only recomputes the total. Settlement runs createOrder with the
 * address, invoice type and header, message and coupon, then opens payment and posts refresh
 * events. prepareOrderBean, info and couponBean hold the state these steps share, and setCoupon's
 * recalculation reads prepareOrderBean.
 */
package code.hanyu.com.inaxafsapp.ui.cart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.InStantBuyApater;
import code.hanyu.com.inaxafsapp.bean.AddressBean;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.CouponBean;
import code.hanyu.com.inaxafsapp.bean.CreateOrderBean;
import code.hanyu.com.inaxafsapp.bean.PrepareOrderBean;
import code.hanyu.com.inaxafsapp.event.UpdateCart;
import code.hanyu.com.inaxafsapp.event.UpdateCoupon;
import code.hanyu.com.inaxafsapp.event.UpdateMineEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.AddressActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.CouponActivity;
import code.hanyu.com.inaxafsapp.ui.activity.order.OrderPayActivity;
import code.hanyu.com.inaxafsapp.util.PartMapUtils;
import code.hanyu.com.inaxafsapp.widget.MyListView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class EnsureOrderActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields through the generated ViewBinder, which assigns them
     * directly, so they must not be private.
     */
    @Bind(R.id.lv_goods_detail)
    MyListView lv_goods_detail;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_rax)
    TextView tvRax;
    @Bind(R.id.tv_copon)
    TextView tvCopon;
    @Bind(R.id.rg_invoice)
    RadioGroup rg_invoice;
    @Bind(R.id.rb_ordinary)
    RadioButton rbOrdinary;
    @Bind(R.id.rb_increment)
    RadioButton rbIncrement;
    @Bind(R.id.et_header)
    EditText etHeader;
    @Bind(R.id.tip_invoice)
    TextView tip_invoice;
    @Bind(R.id.line_invoice)
    TextView line_invoice;
    @Bind(R.id.et_leavintmessage)
    EditText etLeavintmessage;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;

    @Bind(R.id.rl_noselect)
    RelativeLayout rl_noselect;

    @Bind(R.id.rl_choose_address)
    LinearLayout rl_choose_address;

    @Bind(R.id.tv_consignee)
    TextView tv_consignee;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.iv_select_coupon)
    ImageView iv_select_coupon;
    @Bind(R.id.ll_coupon)
    LinearLayout ll_coupon;
    /**
     * These are the values of the "type" extra read in loadData. When the extra is missing, flag
     * stays 0, and neither material_code and number nor ids is read.
     */
    public static final int BUY_INSTANT = 1;
    public static final int BUY_CART = 2;
    public int flag = 0;
    /**
     * material_code and number apply to BUY_INSTANT, and ids to BUY_CART. All of them are sent to
     * the server as text parts.
     */
    private String material_code;
    private String number;
    /**
     * info is the address the order ships to. It is set from each preview and replaced by the
     * address picker, and createOrder refuses to proceed without its id.
     */
    private AddressBean.ListBean info;
    /**
     * couponBean is the coupon applied to the total, or null for none. setCoupon mode 3 sets it,
     * and mode 1 and each new preview clear it.
     */
    private CouponBean couponBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ensure_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    /**
     * prepareOrderBean is the latest preview from the server, and stays null until the first
     * successful prepareOrder.
     */
    PrepareOrderBean prepareOrderBean;

    private String ids = "";

    /**
     * Builds a map of text bodies and posts it. An empty address_id leaves that field out, so the
     * first call from loadData takes whatever address the server returns in the preview. Any flag
     * other than BUY_INSTANT sends ids, including 0.
     */
    private void prepareOrder(String address_id) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_token", PartMapUtils.getTextRequestBody(GlobalParam.getUserToken(this)));
        if (!address_id.equals(""))
            params.put("address_id", PartMapUtils.getTextRequestBody(address_id));
        if (flag == BUY_INSTANT) {
            params.put("material_code", PartMapUtils.getTextRequestBody(material_code));
            params.put("num", PartMapUtils.getTextRequestBody(number));
        } else {
            params.put("ids", PartMapUtils.getTextRequestBody(ids));
        }

        new RxHttp<BaseResult<PrepareOrderBean>>().send(ApiManager.getService().prepareOrder(params),
                new Response<BaseResult<PrepareOrderBean>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<PrepareOrderBean> bean) {
                        super.onNext(bean);
                        // Only code 200 replaces the preview and redraws the screen. Any other
                        // code shows the server message and leaves the screen as it was.
                        if (bean.code == 200) {
                            prepareOrderBean = bean.data;
                            setData();
                        } else {
                            tsg(bean.message);
                        }

                    }
                });

    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // The address check runs before any request is built, so settling without an address only
        // shows a prompt.
        if (info == null || TextUtils.isEmpty(info.id)) {
            tsg("请选择您的收货地址");
            return;
        }
        String type;
        // invoice_type is "0" for the ordinary option and "1" otherwise. The header text is sent
        // even when the ordinary option has hidden its input.
        if (rbOrdinary.isChecked()) {
            type = "0";
        } else {
            type = "1";
        }
        String headertext = etHeader.getText().toString().trim();
        String leavetext = etLeavintmessage.getText().toString().trim();
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_token", PartMapUtils.getTextRequestBody(GlobalParam.getUserToken(this)));
        params.put("message", PartMapUtils.getTextRequestBody(leavetext));
        params.put("invoice_type", PartMapUtils.getTextRequestBody(type));
        params.put("invoice_header", PartMapUtils.getTextRequestBody(headertext));
        params.put("address_id", PartMapUtils.getTextRequestBody(info.id));
        // The coupon is sent only when one is applied.
        if (couponBean != null) {
            params.put("coupon", PartMapUtils.getTextRequestBody(couponBean.coupon_id));
        }
        // Unlike prepareOrder, ids is sent only for BUY_CART, so flag 0 sends neither item field.
        if (flag == BUY_INSTANT) {
            params.put("material_code", PartMapUtils.getTextRequestBody(material_code));
            params.put("num", PartMapUtils.getTextRequestBody(number));
        } else if (flag == BUY_CART) {
            params.put("ids", PartMapUtils.getTextRequestBody(ids));
        }

        new RxHttp<BaseResult<CreateOrderBean>>().send(ApiManager.getService().createOrder(params),
                new Response<BaseResult<CreateOrderBean>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<CreateOrderBean> bean) {
                        super.onNext(bean);
                        if (bean.code == 200) {
                            // On success the payment screen opens with the returned trade number
                            // and the mine screen is told to refresh. The coupon list also
                            // refreshes if a coupon was used, and the cart if the items came from
                            // it. Then this screen closes.
                            OrderPayActivity.launch(EnsureOrderActivity.this, bean.data.getOut_trade_no());
                            EventBus.getDefault().post(new UpdateMineEvent());
                            if (couponBean != null) {
                                EventBus.getDefault().post(new UpdateCoupon(1));
                            }
                            if (flag == BUY_CART) {
                                EventBus.getDefault().post(new UpdateCart());
                            }
                            finish();
                        } else {
                            tsg(bean.message);
                        }

                    }
                });


    }

    private void setData() {
        // Amounts arrive as strings, and the total adds them as doubles. For example, totalPrice
        // "100" and carriage "12.5" show as ￥112.5, while "100" and "0" show as ￥100.0. A
        // non-numeric string makes parseDouble throw NumberFormatException.
        tvPrice.setText("￥" + prepareOrderBean.totalPrice);
        tvRax.setText("￥" + prepareOrderBean.carriage);
        tvTotalPrice.setText("￥" + (Double.parseDouble(prepareOrderBean.totalPrice) +
                Double.parseDouble(prepareOrderBean.carriage)));
        // info always takes the preview's address. A null name only switches the screen to the
        // no-address prompt; createOrder checks the id separately.
        info = prepareOrderBean.address;
        if (prepareOrderBean.address.name == null) {//无地址
            setNoDefaultAddress();
        } else {//设置默认地址
            setAddress(prepareOrderBean.address);
        }
        // An empty coupon list disables the coupon row. Otherwise the row shows as available but
        // unselected, so a coupon chosen for the previous preview is dropped.
        couponBean = null;
        setCoupon(null, prepareOrderBean.coupon.size() == 0 ? 0 : 2);
        // The goods list adapter is rebuilt from each preview.
        lv_goods_detail.setAdapter(new InStantBuyApater(prepareOrderBean.goods_list, mActivity));

    }

    @Override
    public String getToolbarTitle() {
        return "订单结算";
    }

    @Override
    public void loadData() {
        flag = getIntent().getIntExtra("type", 0);
        if (flag == BUY_INSTANT) {
            material_code = getIntent().getStringExtra("material_code");
            number = getIntent().getStringExtra("number");
        } else if (flag == BUY_CART) {
            ids = getIntent().getStringExtra("ids");

        }
        // The empty string makes the first preview omit address_id.
        prepareOrder("");
    }


    @Override
    public void initListener() {
        // The ordinary option hides the invoice header input, its tip and its line, and the
        // increment option shows them. Only visibility changes here; createOrder reads the header
        // either way.
        rg_invoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_ordinary:
                        etHeader.setVisibility(View.GONE);
                        tip_invoice.setVisibility(View.GONE);
                        line_invoice.setVisibility(View.GONE);
                        break;
                    case R.id.rb_increment:
                        etHeader.setVisibility(View.VISIBLE);
                        tip_invoice.setVisibility(View.VISIBLE);
                        line_invoice.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_settlement, R.id.rl_select_address, R.id.ll_coupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_address://选择地址
                AddressActivity.launch(this, AddressActivity.SELECT_ADDRESS);
                break;
            case R.id.tv_settlement://结算
                createOrder();
                break;
            case R.id.ll_coupon://选择优惠券
                // A tap before any preview exists does nothing, because the picker is handed the
                // preview's coupon list.
                if (prepareOrderBean != null) {
                    CouponActivity.launch(this, CouponActivity.SELECT, prepareOrderBean.coupon);
                }

                break;
        }
    }


    private void setNoDefaultAddress() {
        rl_noselect.setVisibility(View.VISIBLE);
        rl_choose_address.setVisibility(View.GONE);
    }

    /**
     * Shows the address panel in place of the empty prompt and fills the consignee, the province,
     * city and street, and the phone. It does not set info, so each caller assigns that first.
     */
    private void setAddress(AddressBean.ListBean bean) {
        rl_noselect.setVisibility(View.GONE);
        rl_choose_address.setVisibility(View.VISIBLE);
        tv_consignee.setText("收货人:" + bean.name);
        tv_address.setText("收货地址:" + bean.province + " " + bean.city + " " + bean.address);
        tv_phone.setText(bean.phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both pickers answer on request code 100. RESULT_OK comes from the address
        // picker, and 99 carries the coupon choice. Choosing an address re-runs the preview with
        // that address id.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            info = (AddressBean.ListBean) data.getSerializableExtra("data");
            setAddress(info);
            prepareOrder(info.id);
        } else if (requestCode == 100 && resultCode == 99) {
            // -1 selects no coupon, and a missing extra gives -2, which disables the row. Any
            // other value is an index into the preview's coupon list; for example, 0 applies its
            // first coupon.
            int i = data.getIntExtra("coupon", -2);
            if (i == -1) {
                setCoupon(null, 1);
            } else if (i == -2) {
                setCoupon(null, 0);
            } else {
                setCoupon(prepareOrderBean.coupon.get(i), 3);
            }

        }

    }

    /**
     * Sets the coupon row and the total by mode: 3 applies bean, 1 selects no coupon, 0 disables
     * the row, and 2 enables it with nothing selected. Only modes 3 and 1 change couponBean and
     * the total; modes 0 and 2 leave both as they are, which is why setData clears couponBean
     * first. The flag parameter hides the field of the same name.
     */
    private void setCoupon(CouponBean bean, int flag) {

        if (flag == 3) {//选择优惠劵
            couponBean = bean;
            tvCopon.setText("- " + bean.money);
            tvCopon.setTextColor(getResources().getColor(R.color.red));
            // For example, totalPrice "100", carriage "10" and coupon money "15" give ￥95.0.
            tvTotalPrice.setText("￥" + (Double.parseDouble(prepareOrderBean.totalPrice) +
                    Double.parseDouble(prepareOrderBean.carriage) - Double.parseDouble(bean.money)));
            iv_select_coupon.setVisibility(View.VISIBLE);
            ll_coupon.setEnabled(true);
            ll_coupon.setClickable(true);
        } else if (flag == 1) {//不使用优惠劵
            couponBean = null;
            tvTotalPrice.setText("￥" + (Double.parseDouble(prepareOrderBean.totalPrice) +
                    Double.parseDouble(prepareOrderBean.carriage)));
            iv_select_coupon.setVisibility(View.VISIBLE);
            ll_coupon.setEnabled(true);
            ll_coupon.setClickable(true);
            tvCopon.setText("不使用优惠券");
            tvCopon.setTextColor(getResources().getColor(R.color.graytext));
        } else if (flag == 0) {
            ///不可用优惠券
            iv_select_coupon.setVisibility(View.GONE);
            ll_coupon.setEnabled(false);
            ll_coupon.setClickable(false);
            tvCopon.setText("无可用优惠券");
            tvCopon.setTextColor(getResources().getColor(R.color.graytext));
        } else if (flag == 2) {
            ///可用优惠券
            tvCopon.setText("使用优惠券");
            tvCopon.setTextColor(getResources().getColor(R.color.graytext));
            iv_select_coupon.setVisibility(View.VISIBLE);
            ll_coupon.setEnabled(true);
            ll_coupon.setClickable(true);
        }

    }


}
