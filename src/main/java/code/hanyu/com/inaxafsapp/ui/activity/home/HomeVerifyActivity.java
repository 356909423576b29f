/*
 * Runs the screen for entering or editing an installation-fee write-off record: customer name,
 * phone, address, region, a start and end time, and up to four photos. For a new record, a QR scan
 * fetches the customer and order data from the server; for an edit, the record passed in the
 * launching intent prefills the form. Photos travel from the camera or gallery through a crop
 * screen into the pic slots, which onClick, onActivityResult, onEvent and both submit methods
 * share. Customer fields stay locked until an SMS code check, started from tv_motify, succeeds. A
 * successful submit posts UpdateVerificationListEvent and closes the screen.
 */
package code.hanyu.com.inaxafsapp.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.BaseResultScann;
import code.hanyu.com.inaxafsapp.bean.DataBean;
import code.hanyu.com.inaxafsapp.bean.MyInfoBean;
import code.hanyu.com.inaxafsapp.bean.UpdateImage;
import code.hanyu.com.inaxafsapp.bean.VerificationBean;
import code.hanyu.com.inaxafsapp.event.UpdateVerificationListEvent;
import code.hanyu.com.inaxafsapp.global.GlobalApplication;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.activity.BigImageActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.CitySelectActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.CropPhotoActivity;
import code.hanyu.com.inaxafsapp.util.CommonUtils;
import code.hanyu.com.inaxafsapp.util.MessagePopupUtils;
import code.hanyu.com.inaxafsapp.util.MySelfSheetDialog;
import code.hanyu.com.inaxafsapp.util.MyTimeUtils;
import code.hanyu.com.inaxafsapp.util.PartMapUtils;
import code.hanyu.com.inaxafsapp.util.TimeUtil;
import code.hanyu.com.inaxafsapp.util.ToastCommom;

import com.bumptech.glide.Glide;
import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.bitmap.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * mActivity, llParent, intent, tsg and onEvent come from BaseActivity; intent is a shared field
 * that each crop and result launch overwrites.
 */
public class HomeVerifyActivity extends BaseActivity {


    @Bind(R.id.iv_camera)
    ImageView iv_camera;

    /**
     * Request codes for startActivityForResult: gallery pick, camera capture and crop completion.
     * They must stay distinct from each other and from ScannActivity.REQUEST_SCAN and 201, because
     * onActivityResult dispatches on all of them in one switch.
     */
    public static final int PHOTOZOOM = 0;
    public static final int PHOTOTAKE = 1;
    public static final int IMAGE_COMPLETE = 2;
    @Bind(R.id.iv_camera2)
    ImageView iv_camera2;
    @Bind(R.id.iv_camera3)
    ImageView iv_camera3;
    @Bind(R.id.iv_camera4)
    ImageView iv_camera4;

    /**
     * The photo slot whose click opened the picker. The IMAGE_COMPLETE branch reads it to know
     * which slot the cropped image fills, so it is set before selectPic is called.
     */
    private ImageView imageView;

    /**
     * File name of the pending camera shot, a millisecond timestamp plus .png. It is set when the
     * camera is launched and read back in the PHOTOTAKE branch to build the crop input path.
     */
    private String photoSaveName;

    @Bind(R.id.start_time)
    TextView start_time;
    @Bind(R.id.end_time)
    TextView end_time;
    @Bind(R.id.ll_scan)
    LinearLayout ll_scan;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.tv_motify)
    TextView tv_motify;
    @Bind(R.id.ll_region)
    LinearLayout ll_region;
    @Bind(R.id.tv_region)
    TextView tv_region;

    /**
     * Copied from the flag extra, 0 when absent; it chooses between a new record and a prefilled
     * edit.
     */
    private int type;//flag=1时为编辑

    /**
     * Changed only by setCanModify and setCannotModify. Once it is true, modify returns at once so
     * the SMS check is not repeated.
     */
    boolean isModify = false;//是否可以编辑

    /**
     * One entry per photo slot, indexes 0 to 3 matching iv_camera to iv_camera4; "" marks an empty
     * slot. An entry holds either a local cropped file path or, in edit mode, a URL from the
     * stored record. Filling a slot reveals the next slot's view, so filled entries normally sit
     * at the front, and onEvent restores that order after a removal.
     */
    private String[] pic = new String[]{"", "", "", ""};//图片

    /**
     * Region parts are set by the city picker result, a scan or the edited record. An empty
     * province blocks both submit paths.
     */
    private String province = "";
    private String city = "";
    private String region = "";


    /**
     * money and order_no come from the same scan lookup; only commitVerification sends them.
     */
    private String scanCode = "";//二维码编号，用来上传
    private String money = "";
    private String order_no = "";

    @Override

    public int getLayoutId() {
        return R.layout.activity_verify;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("安装费核销");
        setImageBack(R.mipmap.back);

        type = getIntent().getIntExtra("flag", 0);
        // Both branches lock the customer fields. A new record gets its data from a scan, and an
        // edit unlocks the fields only after the SMS check.
        if (type == 0) {//添加核销信息
            setCannotModify();
        } else {//编辑核销信息
            setCannotModify();
            // Editing cannot rescan; the customer data comes from bean instead.
            ll_scan.setEnabled(false);
            ll_scan.setClickable(false);

            // bean must be non-null here. Its fields prefill the form and supply province, city,
            // region and money for later use, and modifyVeri needs bean.id.
            bean = (VerificationBean.ListBean) getIntent().getSerializableExtra("bean");
            et_name.setText(bean.name);
            et_phone.setText(bean.phone);
            et_address.setText(bean.address);
            tv_region.setText(bean.province + " " + bean.city + " " + bean.region);
            start_time.setText(MyTimeUtils.getnormalStrTime2(bean.start_time));
            end_time.setText(MyTimeUtils.getnormalStrTime2(bean.end_time));
            province = bean.province;
            city = bean.city;
            region = bean.region;
            money = bean.money;

            // bean.pic is a comma-separated URL list. For "u1,u2", urls has length 2 and pic
            // becomes [u1, u2, null, null].
            String[] urls = bean.pic.split(",");
            // keep at least four slots so the empty ones can still be filled
            pic = Arrays.copyOf(urls, Math.max(urls.length, 4));
            // Each loaded image also reveals the next slot so another photo can be added. With two
            // URLs, iv_camera and iv_camera2 show the images and iv_camera3 becomes the add
            // button.
            for (int i = 0; i < urls.length; i++) {
                Log.e("图片地址", pic[i]);
                if (i == 0) {
                    GlobalParam.loadProductImg(this, pic[i], iv_camera);
                    iv_camera2.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    GlobalParam.loadProductImg(this, pic[i], iv_camera2);
                    iv_camera3.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    GlobalParam.loadProductImg(this, pic[i], iv_camera3);
                    iv_camera4.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    GlobalParam.loadProductImg(this, pic[i], iv_camera4);
                }
            }
            // Arrays.copyOf pads with null. Replacing those with "" lets the TextUtils.isEmpty and
            // "".equals checks treat them as empty, so [u1, u2, null, null] becomes [u1, u2, "",
            // ""].
            for (int i = urls.length; i < pic.length; i++) {
                pic[i] = "";
            }
            // From here on, the URLs live only in pic; bean.pic no longer holds them.
            bean.pic = "";
        }
    }


    @Override
    public void loadData() {

    }

    @Override
    @OnClick({R.id.tv_commit, R.id.iv_camera, R.id.ll_scan, R.id.tv_motify, R.id.ll_region, R.id.iv_camera2, R.id.iv_camera3, R.id.iv_camera4, R.id.ll_start_time, R.id.ll_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_camera:
                if (TextUtils.isEmpty(pic[0])) {
                    imageView = iv_camera;
                    selectPic();
                } else {
                    goBig(1);
                }
                break;
            case R.id.ll_scan:
                ScannActivity.launch(this, "扫一扫", 1);
                break;

            // Starts the SMS check that unlocks the customer fields; tv_motify becomes visible
            // after a scan result.
            case R.id.tv_motify:
                modify();
                break;
            case R.id.ll_region:
                CitySelectActivity.launch(this);
                break;

            case R.id.iv_camera2://如果没有图片，点击添加图片
                if (TextUtils.isEmpty(pic[1])) {
                    imageView = iv_camera2;
                    selectPic();

                } else {
                    goBig(2);//查看大图
                }
                break;
            case R.id.iv_camera3:
                if (TextUtils.isEmpty(pic[2])) {
                    imageView = iv_camera3;
                    selectPic();

                } else {
                    goBig(3);
                }
                break;
            case R.id.iv_camera4:
                if (TextUtils.isEmpty(pic[3])) {
                    imageView = iv_camera4;
                    selectPic();

                } else {
                    goBig(4);
                }
                break;
            case R.id.tv_commit:
                // Type 1 updates the existing record identified by bean.id; any other type creates
                // a new record.
                if (type == 1) {
                    modifyVeri();
                } else {
                    commitVerification();
                }
                break;
            case R.id.ll_start_time:
                // The picked value is written as year-month-day hour:minutes text, and both submit
                // methods send that text unchanged as start_time.
                TimeUtil.getTimePick(mActivity, llParent, new TimeUtil.OnTimeFinishListener() {
                    @Override
                    public void onFinish(String year, String monh, String day, String hour, String minutes) {
                        start_time.setText(year + "-" + monh + "-" + day + " " + hour + ":" + minutes);
                    }
                });
                break;
            case R.id.ll_end_time:
                TimeUtil.getTimePick(mActivity, llParent, new TimeUtil.OnTimeFinishListener() {
                    @Override
                    public void onFinish(String year, String monh, String day, String hour, String minutes) {
                        end_time.setText(year + "-" + monh + "-" + day + " " + hour + ":" + minutes);
                    }
                });
                break;
        }
    }

    /**
     * 图片按钮点击事件 大图
     */
    private void goBig(int position) {
        // Hands the whole pic array to the viewer, empty entries included, together with the
        // tapped slot's 1-based position.
        BigImageActivity.launch(this, pic, position);
    }

    @Override
    public void onEvent(Object o) {
        super.onEvent(o);
        if (o instanceof UpdateImage) {
            pic[((UpdateImage) o).position] = "";
            // Collects the non-empty entries in order while clearing every slot, so pic can be
            // refilled from index 0.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < pic.length; i++) {
                if (pic[i] != null && !"".equals(pic[i])) {
                    list.add(pic[i]);
                }
                pic[i] = "";
            }

            //重新赋值
            iv_camera.setVisibility(View.VISIBLE);
            iv_camera.setImageResource(R.mipmap.verify_cam);
            iv_camera2.setVisibility(View.INVISIBLE);
            iv_camera3.setVisibility(View.INVISIBLE);
            iv_camera4.setVisibility(View.INVISIBLE);
            // Each image loads into slot i and reveals slot i+1 with the camera icon, which stays
            // unless a later image lands there. Example: pic [a, b, c, ""] with position 1 gives
            // list [a, c]. a goes to iv_camera and c to iv_camera2, iv_camera3 becomes the add
            // button, and pic ends as [a, c, "", ""].
            for (int i = 0; i < list.size(); i++) {
                pic[i] = list.get(i);
                if (i == 0) {
                    iv_camera2.setVisibility(View.VISIBLE);
                    iv_camera2.setImageResource(R.mipmap.verify_cam);
                    GlobalParam.loadVeriImage(pic[i], iv_camera);
                } else if (i == 1) {
                    iv_camera3.setVisibility(View.VISIBLE);
                    iv_camera3.setImageResource(R.mipmap.verify_cam);
                    GlobalParam.loadVeriImage(pic[i], iv_camera2);
                } else if (i == 2) {
                    iv_camera4.setVisibility(View.VISIBLE);
                    iv_camera4.setImageResource(R.mipmap.verify_cam);
                    GlobalParam.loadVeriImage(pic[i], iv_camera3);
                } else if (i == 3) {
                    GlobalParam.loadVeriImage(pic[i], iv_camera4);
                }
            }
        }

    }

    /**
     * 编辑核销信息
     */
    VerificationBean.ListBean bean;

    /**
     * Validates in a fixed order and shows only the first failure as a toast. The pic[2] check
     * requires at least three photos, which works because slots fill from the front. On success,
     * it sends a multipart update in which every field is a text part.
     */
    private void modifyVeri() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String startTime = start_time.getText().toString().trim();
        String endTime = end_time.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, "请输入姓名");

        } else if (!CommonUtils.isMobileNO(phone)) {
            ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, "请输入正确的手机号");

        } else if (TextUtils.isEmpty(province)) {
            ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, "请选择地址");

        } else if (TextUtils.isEmpty(address)) {
            ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, "请输入地址");

        } else if (TextUtils.isEmpty(startTime)) {
            ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, "请选择开始时间");

        } else if (TextUtils.isEmpty(endTime)) {
            ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, "请选择结束时间");

        } else if (TextUtils.isEmpty(pic[2])) {
            ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, "请至少上传3张图片");

        } else {
            Map<String, RequestBody> requestMap = new HashMap<String,RequestBody>();
            requestMap.put("user_token", PartMapUtils.getTextRequestBody(GlobalParam.getUserToken(mActivity)));
            requestMap.put("id", PartMapUtils.getTextRequestBody(bean.id));
            requestMap.put("name", PartMapUtils.getTextRequestBody(name));
            requestMap.put("phone", PartMapUtils.getTextRequestBody(phone));
            requestMap.put("address", PartMapUtils.getTextRequestBody(address));
            requestMap.put("province", PartMapUtils.getTextRequestBody(province));
            requestMap.put("city", PartMapUtils.getTextRequestBody(city));
            requestMap.put("region", PartMapUtils.getTextRequestBody(region));
            requestMap.put("start_time", PartMapUtils.getTextRequestBody(startTime));
            requestMap.put("end_time", PartMapUtils.getTextRequestBody(endTime));

            // Rebuilt from the slots on every submit, so a retry does not send the kept URLs twice.
            bean.pic = "";
            // A slot containing avatar.png is treated as a newly picked local file and uploaded as
            // a file part. Any other non-empty slot is an existing URL, kept through the pic text
            // field.
            for (int i = 0; i < pic.length; i++) {
                if (TextUtils.isEmpty(pic[i])) {

                } else {//有图的情况，如果是本地路径avatar.png，就是更改过得地址，需要放在file里面上传
                    if (pic[i].contains("avatar.png")) {
                        File file = new File(pic[i]);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // The key puts a filename attribute after the field name: for slot 1 and a
                        // file named avatar.png, it reads AttachmentKey1"; filename="avatar.png.
                        // Keeping the slot index in the name gives each file part its own map key,
                        // so files do not overwrite each other.
                        requestMap.put("AttachmentKey" + i + "\"; filename=\"" + file.getName(), requestFile);

                    } else {//如果不是图片路径，那就是图片地址，需要转化为字符串上传
                        bean.pic += pic[i] + ",";
                    }
                }
            }

            // Example: slots [u1, local avatar.png, u3, ""] build "u1,u3,", and this trims it to
            // "u1,u3". With no kept URLs, pic is sent as "".
            if (bean.pic.endsWith(",")) {
                bean.pic = bean.pic.substring(0, bean.pic.length() - 1);
            }

            requestMap.put("pic", PartMapUtils.getTextRequestBody(bean.pic));

            new RxHttp<BaseResult>().send(ApiManager.getService().modifyVerification(requestMap),
                    new Response<BaseResult>(mActivity, true) {
                        @Override
                        public void onNext(BaseResult result) {
                            super.onNext(result);
                            // The list screen refreshes through the event before finish closes
                            // this one. A non-200 code keeps the form open and shows the server
                            // message.
                            if (result.code == 200) {
                                EventBus.getDefault().post(new UpdateVerificationListEvent());
                                tsg("修改成功，正在重新审核");
                                finish();
                            } else {
                                ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, result.message);
                            }
                        }
                    });
        }
    }


    /**
     * Starts the unlock flow modify, sendMessage, ver, setCanModify. It needs a phone already in
     * et_phone, normally from a scan or the edited record, because the SMS goes to that number.
     */
    private void modify() {
        if (isModify) {//已经可以点击
            return;
        } else {
            String phone = et_phone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                tsg("请扫描得到客户信息");
            } else {
                MessagePopupUtils.showMessage(this, getWindow(), llParent,
                        "请确定要修改用户信息吗?",
                        "需要向用户发送短信验证吗\n并在该界面输入", "我确定", "在想想", new MessagePopupUtils.onCommitClickLietener() {
                            @Override
                            public void onCommit(PopupWindow popupWindow) {
                                sendMessage();
                            }
                        });
            }

        }
    }

    /**
     * Requests an SMS code for the current phone. Only after a 200 answer does it open the
     * code-entry popup, whose commit passes the typed code to ver.
     */
    private void sendMessage() {
        String phone = et_phone.getText().toString().trim();
        new RxHttp<BaseResult>().send(ApiManager.getService().getMessageCode(GlobalParam.getUserToken(this), phone),
                new Response<BaseResult>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult codeBean) {
                        super.onNext(codeBean);
                        if (codeBean.code == 200) {
                            tsg("发送成功");
                            MessagePopupUtils.showCodeMessage(HomeVerifyActivity.this, getWindow(), llParent,
                                    "", "", "", "",
                                    new MessagePopupUtils.onCommitCodeLietener() {
                                        @Override
                                        public void onCommit(PopupWindow popupWindow, String code) {
                                            ver(code, popupWindow);
                                        }
                                    });
                        } else {
                            tsg(codeBean.message);
                        }
                    }
                });
    }

    /**
     * Checks the code against the phone shown now. The popup is dismissed only on success, so
     * after a failure the user can correct the code and retry.
     */
    private void ver(String code, PopupWindow popupWindow) {
        String phone = et_phone.getText().toString().trim();
        new RxHttp<BaseResult>().send(ApiManager.getService().checkCode(GlobalParam.getUserToken(this), phone, code),
                new Response<BaseResult>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult codeBean) {
                        super.onNext(codeBean);
                        if (codeBean.code == 200) {
                            popupWindow.dismiss();
                            tsg("验证成功");
                            setCanModify();
                        } else {
                            tsg(codeBean.message);
                        }
                    }
                });
    }

    /**
     * Creates a new record. Every non-empty slot is treated as a local file. scanCode, money and
     * order_no come from the scan and are "" if no scan happened.
     */
    private void commitVerification() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String startTime = start_time.getText().toString().trim();
        String endTime = end_time.getText().toString().trim();
        // Same checks, in the same order, as modifyVeri.
        if (TextUtils.isEmpty(name)) {
            ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, "请输入姓名");

        } else if (!CommonUtils.isMobileNO(phone)) {
            ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, "请输入正确的手机号");

        } else if (TextUtils.isEmpty(province)) {
            ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, "请选择地址");

        } else if (TextUtils.isEmpty(address)) {
            ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, "请输入地址");

        } else if (TextUtils.isEmpty(startTime)) {
            ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, "请选择开始时间");

        } else if (TextUtils.isEmpty(endTime)) {
            ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, "请选择结束时间");

        } else if (TextUtils.isEmpty(pic[2])) {
            ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, "请至少上传3张图片");

        } else {

            Map<String, RequestBody> requestMap = new HashMap<String, RequestBody>();
            requestMap.put("user_token", PartMapUtils.getTextRequestBody(GlobalParam.getUserToken(mActivity)));
            requestMap.put("name", PartMapUtils.getTextRequestBody(name));
            requestMap.put("code", PartMapUtils.getTextRequestBody(scanCode));
            requestMap.put("phone", PartMapUtils.getTextRequestBody(phone));
            requestMap.put("address", PartMapUtils.getTextRequestBody(address));
            requestMap.put("province", PartMapUtils.getTextRequestBody(province));
            requestMap.put("city", PartMapUtils.getTextRequestBody(city));
            requestMap.put("region", PartMapUtils.getTextRequestBody(region));
            requestMap.put("money", PartMapUtils.getTextRequestBody(money));
            requestMap.put("order_no", PartMapUtils.getTextRequestBody(order_no));
            requestMap.put("start_time", PartMapUtils.getTextRequestBody(startTime));
            requestMap.put("end_time", PartMapUtils.getTextRequestBody(endTime));
            // Filled slots become file parts with the same AttachmentKey key format as modifyVeri,
            // so the slot index stays in each part name.
            for (int i = 0; i < pic.length; i++) {
                if (TextUtils.isEmpty(pic[i])) {

                } else {
                    File file = new File(pic[i]);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    requestMap.put("AttachmentKey" + i + "\"; filename=\"" + file.getName(), requestFile);
                }
            }

            new RxHttp<BaseResult<MyInfoBean>>().send(ApiManager.getService().createVerification(requestMap),
                    new Response<BaseResult<MyInfoBean>>(mActivity, true) {
                        @Override
                        public void onNext(BaseResult<MyInfoBean> result) {
                            super.onNext(result);
                            // finish runs before VerifyResultActivity starts, so pressing back
                            // from the result screen does not return to this form.
                            if (result.code == 200) {
                                EventBus.getDefault().post(new UpdateVerificationListEvent());
                                finish();
                                intent = new Intent(HomeVerifyActivity.this, VerifyResultActivity.class);
                                startActivity(intent);
                            } else {
                                ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, result.message);
                            }
                        }
                    });
        }

    }

    /**
     * The first sheet item (R.string.photo, 拍照) starts the camera and the second
     * (R.string.camera, 从相册选择) opens the gallery.
     */
    private void selectPic() {
        new MySelfSheetDialog(this).builder()
                .addSheetItem(getResources().getString(R.string.photo), MySelfSheetDialog.SheetItemColor.Black,
                        new MySelfSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // A timestamp name keeps each capture in its own file. The camera
                                // writes into that Uri, so the PHOTOTAKE branch rebuilds the path
                                // instead of reading the result intent.
                                photoSaveName = String.valueOf(System.currentTimeMillis()) + ".png";
                                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                Uri imageUri = Uri.fromFile(new File(CommonUtils.getPhotoSavePath(), photoSaveName));
                                openCameraIntent.putExtra("orientation", 0);
                                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        imageUri);
                                startActivityForResult(openCameraIntent, PHOTOTAKE);
                            }
                        }).addSheetItem(getResources().getString(R.string.camera), MySelfSheetDialog.SheetItemColor.Black,
                new MySelfSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // ACTION_GET_CONTENT returns a Uri in data, which the PHOTOZOOM branch
                        // turns into a file path.
                        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        openAlbumIntent.setType("image/*");
                        startActivityForResult(openAlbumIntent, PHOTOZOOM);
                    }
                }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)// 此处的 RESULT_OK 是系统自定义得一个常量
            return;

        switch (requestCode) {
            case PHOTOZOOM:
                if (data != null) {
                    // BitmapUtils resolves the returned Uri to a file path for the crop screen.
                    String path = BitmapUtils.getInstance().getPath(this, data.getData());
                    intent = new Intent(HomeVerifyActivity.this, CropPhotoActivity.class);
                    intent.putExtra("path", path);
                    startActivityForResult(intent, IMAGE_COMPLETE);
                }
                break;
            case PHOTOTAKE:
                // Rebuilt from photoSaveName, which must still hold the name set when the camera
                // was launched.
                String path = CommonUtils.getPhotoSavePath() + "/" + photoSaveName;
                intent = new Intent(HomeVerifyActivity.this, CropPhotoActivity.class);
                intent.putExtra("path", path);
                startActivityForResult(intent, IMAGE_COMPLETE);
                break;
            case IMAGE_COMPLETE:
                // The crop screen returns its output path in the path extra. imageView still
                // points at the slot the user tapped before selectPic.
                String avatarFilePath = data.getStringExtra("path");
                Glide.with(mActivity).load(avatarFilePath).into(imageView);

                // Filling a slot reveals the next one; the last slot has nothing further to
                // reveal. For example, filling iv_camera2 stores pic[1] and shows iv_camera3.
                if (imageView == iv_camera) {//如果点击了第一个imageview
                    pic[0] = avatarFilePath;
                    iv_camera2.setVisibility(View.VISIBLE);

                } else if (imageView == iv_camera2) {
                    pic[1] = avatarFilePath;
                    iv_camera3.setVisibility(View.VISIBLE);

                } else if (imageView == iv_camera3) {
                    pic[2] = avatarFilePath;
                    iv_camera4.setVisibility(View.VISIBLE);

                } else if (imageView == iv_camera4) {
                    pic[3] = avatarFilePath;
                    iv_camera4.setVisibility(View.VISIBLE);
                }
                break;
            case ScannActivity.REQUEST_SCAN:
                // A scan makes the edit button available. The code is kept for commitVerification
                // and used to look up the customer.
                tv_motify.setVisibility(View.VISIBLE);
                scanCode = data.getStringExtra("BarCode");
                getScannDate(scanCode);

                break;
            // Results with request code 201 carry provinceName, cityName and areaName. They
            // replace the region parts, and the label shows them separated by spaces.
            case 201:
                province = data.getStringExtra("provinceName");
                city = data.getStringExtra("cityName");
                region = data.getStringExtra("areaName");

                tv_region.setText(province + " " + city + " " + region);
                break;
        }
    }



    /**
     * Looks up the scanned code on the server. On 200, the first ocp entry fills the customer
     * fields, region, money and order_no. Any other code leaves the form as it was and shows the
     * server message in a popup whose commit callback is empty.
     */
    private void getScannDate(String BarCode) {
        new RxHttp<BaseResultScann>().send(ApiManager.getService().getScannResult(GlobalParam.getUserToken(this), BarCode),
                new Response<BaseResultScann>(mActivity, true) {
                    @Override
                    public void onNext(BaseResultScann bean) {
                        super.onNext(bean);
                        if (bean.code == 200) {
                            DataBean dataBean = bean.data.ocp.get(0);
                            et_name.setText(dataBean.Contacts);
                            et_phone.setText(dataBean.Mobile);
                            et_address.setText(dataBean.Address);
                            tv_region.setText(dataBean.Province+" "+dataBean.City+" "+dataBean.Region);
                            province=dataBean.Province;
                            city=dataBean.City;
                            region=dataBean.Region;

                            money=dataBean.Ver_Amt;
                            order_no=dataBean.OrderNo;
                        } else {
                            MessagePopupUtils.showMessage(HomeVerifyActivity.this, getWindow(), llParent,
                                    "很抱歉，该订单不符合核销条件", bean.message, "我知道了", "", new MessagePopupUtils.onCommitClickLietener() {
                                        @Override
                                        public void onCommit(PopupWindow popupWindow) {

                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Unlocks name, phone, address and the region picker after a passed SMS check. It also sets
     * isModify so later taps on tv_motify do nothing.
     */
    private void setCanModify() {
        et_name.setEnabled(true);
        et_name.setClickable(true);
        et_phone.setEnabled(true);
        et_phone.setClickable(true);
        et_address.setEnabled(true);
        et_address.setClickable(true);
        ll_region.setEnabled(true);
        ll_region.setClickable(true);
        isModify = true;
    }

    /**
     * The inverse of setCanModify; initView applies it on entry in both modes.
     */
    private void setCannotModify() {
        et_name.setEnabled(false);
        et_name.setClickable(false);
        et_phone.setEnabled(false);
        et_phone.setClickable(false);
        et_address.setEnabled(false);
        et_address.setClickable(false);
        ll_region.setEnabled(false);
        ll_region.setClickable(false);
        isModify = false;
    }

    /**
     * flag becomes the flag extra read by initView. bean must be supplied when flag is non-zero,
     * because initView then reads its fields.
     */
    public static void launch(Activity from, int flag, VerificationBean.ListBean bean) {
        Intent intent = new Intent(from, HomeVerifyActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("bean", bean);
        from.startActivity(intent);
    }
}
