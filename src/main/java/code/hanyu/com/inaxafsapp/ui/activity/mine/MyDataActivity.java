/*
 * Shows an adviser's profile and saves each change the moment it is made. loadData fetches the
 * profile and setMyData fills the views. The avatar and QR code rows share one photo path:
 * selectPic, then onActivityResult, then startCrop, then the cropped file is uploaded. mPicTarget
 * is set before the picker opens and decides which upload runs once the crop returns. Skill, area
 * and detail edits go through changeMyInfo. Every successful save except the QR code ends in
 * onInfoChanged, which redraws from the server's reply and posts UpdateMineEvent.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.MyInfoBean;
import code.hanyu.com.inaxafsapp.bean.UploadQrcodeBean;
import code.hanyu.com.inaxafsapp.event.UpdateMineEvent;
import code.hanyu.com.inaxafsapp.event.UpdateQrCodeEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.login.AuthResultActivity;
import code.hanyu.com.inaxafsapp.util.CommonUtils;
import code.hanyu.com.inaxafsapp.util.MySelfSheetDialog;
import code.hanyu.com.inaxafsapp.util.PartMapUtils;
import code.hanyu.com.inaxafsapp.widget.CircleImageView;

import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.bitmap.BitmapUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料 of an adviser: shows the profile from my/info and changes the avatar and the QR code
 * (picked by camera or gallery, then cropped), the main skills, the service area and the detail
 * text. Each change is saved at once and posts UpdateMineEvent so the mine tab reloads.
 */
public class MyDataActivity extends BaseActivity {

    /**
     * Request codes: the two photo sources, the crop, and the skill picker. CitySelectActivity
     * answers on its own code, 201.
     */
    public static final int PHOTOZOOM = 0;
    public static final int PHOTOTAKE = 1;
    public static final int IMAGE_COMPLETE = 2;
    public static final int SELECT_SKILL = 3;
    public static final int SELECT_AREA = 201;

    /**
     * What a picked picture becomes.
     */
    private static final int PIC_AVATAR = 0;
    private static final int PIC_QRCODE = 1;

    private CircleImageView civ_avatar;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_job;
    private TextView tv_apply;
    private TextView tv_birth;
    private TextView tv_certificate;
    private TextView tv_experience;
    private TextView tv_star;
    private TextView tv_skill;
    private TextView tv_area;
    private ImageView iv_qrcode;
    private EditText et_detail;

    /**
     * Job level to display. It starts as the launch extra and is replaced by the server's senior
     * value only when that value is non-empty.
     */
    private String mCurJobSenior;
    /**
     * Application status from the launch extra. The profile reply never updates it, so tv_apply
     * and the ll_apply target both keep the value the screen was opened with.
     */
    private String mSeniorApply;
    /**
     * Set by the avatar or QR code row just before selectPic. It stays unchanged through the
     * camera, gallery and crop screens, so IMAGE_COMPLETE can tell which upload to run.
     */
    private int mPicTarget = PIC_AVATAR;
    /**
     * File name of the photo the camera is told to write. PHOTOTAKE rebuilds the full path from it
     * because that result is read from the file, not from the returned intent.
     */
    private String photoSaveName;

    /**
     * Callers pass the job level and application status they already hold, so both rows show text
     * before my/info answers.
     */
    public static void launch(Activity from, String curJobSenior, String seniorApply) {
        Intent intent = new Intent(from, MyDataActivity.class);
        intent.putExtra("curJobSenior", curJobSenior);
        intent.putExtra("seniorApply", seniorApply);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_data;
    }

    @Override
    public String getToolbarTitle() {
        return "个人资料";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        civ_avatar = (CircleImageView) findViewById(R.id.civ_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_job = (TextView) findViewById(R.id.tv_job);
        tv_apply = (TextView) findViewById(R.id.tv_apply);
        tv_birth = (TextView) findViewById(R.id.tv_birth);
        tv_certificate = (TextView) findViewById(R.id.tv_certificate);
        tv_experience = (TextView) findViewById(R.id.tv_experience);
        tv_star = (TextView) findViewById(R.id.tv_star);
        tv_skill = (TextView) findViewById(R.id.tv_skill);
        tv_area = (TextView) findViewById(R.id.tv_area);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        et_detail = (EditText) findViewById(R.id.et_detail);

        mCurJobSenior = getIntent().getStringExtra("curJobSenior");
        mSeniorApply = getIntent().getStringExtra("seniorApply");
        tv_job.setText(CommonUtils.getJobStr(mCurJobSenior));
        tv_apply.setText(getApplyStr(mSeniorApply));
    }

    /**
     * "-2" never applied, "-1" rejected, "0" pending, "1" approved.
     */
    private String getApplyStr(String seniorApply) {
        if ("1".equals(seniorApply)) {
            return "已通过";
        } else if ("0".equals(seniorApply)) {
            return "审核中";
        } else if ("-1".equals(seniorApply)) {
            return "没通过";
        }
        return "未申请";
    }

    @Override
    public void loadData() {
        // Shows the progress state until the reply chooses between showContent and showError.
        showProress();
        new RxHttp<BaseResult<MyInfoBean>>()
                .send(ApiManager.getService().getMyInfo(GlobalParam.getUserToken(mActivity)), new Response<BaseResult<MyInfoBean>>(mActivity) {
                    @Override
                    public void onNext(BaseResult<MyInfoBean> result) {
                        super.onNext(result);
                        // Requires info as well as data, because setMyData reads info fields
                        // directly.
                        if (result.code == 200 && result.data != null && result.data.info != null) {
                            showContent();
                            setMyData(result.data);
                        } else {
                            showError(result.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network failure shows a fixed message, while a server-side failure
                        // shows the server's own message.
                        showError("连接服务器失败");
                    }
                });
    }

    private void setMyData(MyInfoBean data) {
        MyInfoBean.InfoBean info = data.info;
        GlobalParam.loadAvatar(mActivity, info.avatar, civ_avatar);
        tv_name.setText(info.name);
        tv_phone.setText(info.phone);
        // An empty senior keeps the level that came with the launch intent.
        if (!TextUtils.isEmpty(data.senior)) {
            mCurJobSenior = data.senior;
            tv_job.setText(CommonUtils.getJobStr(data.senior));
        }
        tv_birth.setText(info.birth);
        tv_certificate.setText(info.certificate);
        tv_experience.setText(info.experience);
        tv_star.setText(info.star);
        tv_skill.setText(info.skill);
        tv_area.setText(info.area);
        // Without a QR code URL the image view keeps whatever it already shows.
        if (!TextUtils.isEmpty(info.qrcode)) {
            GlobalParam.loadProductImg(mActivity, info.qrcode, iv_qrcode);
        }
        et_detail.setText(info.detail);
    }

    @Override
    public void initListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_avatar:
                        mPicTarget = PIC_AVATAR;
                        selectPic();
                        break;
                    case R.id.ll_qrcode:
                        mPicTarget = PIC_QRCODE;
                        selectPic();
                        break;
                    case R.id.ll_skill:
                        SkillActivity.launch(mActivity, SELECT_SKILL);
                        break;
                    case R.id.ll_area:
                        CitySelectActivity.launch(mActivity);
                        break;
                    // A null or empty seniorApply opens the application screen, the same as -2.
                    case R.id.ll_apply:
                        // Not applied or rejected: the application; otherwise its result.
                        if ("-2".equals(mSeniorApply) || "-1".equals(mSeniorApply) || TextUtils.isEmpty(mSeniorApply)) {
                            VerActivity.launch(mActivity);
                        } else {
                            startActivity(new Intent(mActivity, AuthResultActivity.class));
                        }
                        break;
                    case R.id.tv_save_detail:
                        changeDetail();
                        break;
                }
            }
        };
        findViewById(R.id.ll_avatar).setOnClickListener(listener);
        findViewById(R.id.ll_qrcode).setOnClickListener(listener);
        findViewById(R.id.ll_skill).setOnClickListener(listener);
        findViewById(R.id.ll_area).setOnClickListener(listener);
        findViewById(R.id.ll_apply).setOnClickListener(listener);
        findViewById(R.id.tv_save_detail).setOnClickListener(listener);
    }

    /**
     * Camera or gallery; either picture then goes through CropPhotoActivity.
     */
    private void selectPic() {
        new MySelfSheetDialog(this).builder()
                .addSheetItem(getResources().getString(R.string.photo), MySelfSheetDialog.SheetItemColor.Black,
                        new MySelfSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The name comes from the current milliseconds, for example
                                // 1234567.png, so each capture gets a new file in the photo
                                // folder.
                                photoSaveName = String.valueOf(System.currentTimeMillis()) + ".png";
                                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                Uri imageUri = Uri.fromFile(new File(CommonUtils.getPhotoSavePath(), photoSaveName));
                                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                // With EXTRA_OUTPUT set, the camera writes the picture to
                                // imageUri. The PHOTOTAKE branch reads that file and does not use
                                // the returned data.
                                startActivityForResult(openCameraIntent, PHOTOTAKE);
                            }
                        }).addSheetItem(getResources().getString(R.string.camera), MySelfSheetDialog.SheetItemColor.Black,
                new MySelfSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        openAlbumIntent.setType("image/*");
                        // ACTION_GET_CONTENT returns a content URI in data.getData(), which
                        // onActivityResult turns into a file path before cropping.
                        startActivityForResult(openAlbumIntent, PHOTOZOOM);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or failure on any request, whether camera, gallery, crop, skill or area, ends
        // here and nothing is saved.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PHOTOZOOM:
                if (data != null) {
                    // BitmapUtils resolves the gallery URI to a file path so the crop screen gets
                    // a plain path just as it does after the camera.
                    startCrop(BitmapUtils.getInstance().getPath(this, data.getData()));
                }
                break;
            case PHOTOTAKE:
                // Rebuilds the same path the camera was told to write, in the form photo folder +
                // "/" + photoSaveName.
                startCrop(CommonUtils.getPhotoSavePath() + "/" + photoSaveName);
                break;
            case IMAGE_COMPLETE:
                if (data != null) {
                    // Both rows share IMAGE_COMPLETE, so only mPicTarget separates the QR code
                    // upload from the avatar upload.
                    if (mPicTarget == PIC_QRCODE) {
                        uploadQrcode(data.getStringExtra("path"));
                    } else {
                        uploadAvatar(data.getStringExtra("path"));
                    }
                }
                break;
            case SELECT_SKILL:
                if (data != null) {
                    // The skill picker's result fills only the skill argument, and the area
                    // argument stays null so the server leaves the area unchanged.
                    changeInfo(null, data.getStringExtra("skill"));
                }
                break;
            case SELECT_AREA:
                if (data != null) {
                    // Joins the three names with single spaces, for example province "广东省", city
                    // "深圳市" and area "南山区" give "广东省 深圳市 南山区".
                    String area = data.getStringExtra("provinceName") + " " + data.getStringExtra("cityName")
                            + " " + data.getStringExtra("areaName");
                    changeInfo(area, null);
                }
                break;
        }
    }

    private void startCrop(String path) {
        // Reuses the intent field inherited from BaseActivity. The crop screen is expected to
        // return the cropped file under the same "path" key that IMAGE_COMPLETE reads.
        intent = new Intent(mActivity, CropPhotoActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, IMAGE_COMPLETE);
    }

    private void uploadAvatar(String path) {
        // Builds a multipart map holding the token as a text part and the image as a file part.
        Map<String, RequestBody> requestMap = new HashMap<String, RequestBody>();
        requestMap.put("user_token", PartMapUtils.getTextRequestBody(GlobalParam.getUserToken(mActivity)));
        // The key carries quote characters: when it is written inside a form-data name="..."
        // header, the name ends at avatar and the file's own name follows as filename.
        requestMap.put("avatar\"; filename=\"" + new File(path).getName(), PartMapUtils.getImageRequestBody(path));
        new RxHttp<BaseResult<MyInfoBean>>().send(ApiManager.getService().uploadAvatar(requestMap),
                new Response<BaseResult<MyInfoBean>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<MyInfoBean> result) {
                        super.onNext(result);
                        if (result.code == 200) {
                            toastShow("头像修改成功");
                            // The reply's profile, if present, redraws the screen without another
                            // request.
                            onInfoChanged(result.data);
                        } else {
                            toastShow(result.message);
                        }
                    }
                });
    }

    private void uploadQrcode(String path) {
        Map<String, RequestBody> requestMap = new HashMap<String, RequestBody>();
        requestMap.put("user_token", PartMapUtils.getTextRequestBody(GlobalParam.getUserToken(mActivity)));
        // Uses the same filename trick as the avatar upload, with the part named qrcode.
        requestMap.put("qrcode\"; filename=\"" + new File(path).getName(), PartMapUtils.getImageRequestBody(path));
        new RxHttp<BaseResult<UploadQrcodeBean>>().send(ApiManager.getService().uploadQrcode(requestMap),
                new Response<BaseResult<UploadQrcodeBean>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<UploadQrcodeBean> result) {
                        super.onNext(result);
                        // data must be present because the new QR code URL is read from it.
                        if (result.code == 200 && result.data != null) {
                            toastShow("二维码上传成功");
                            // This reply holds only the QR code URL, so the image and both events
                            // are updated here rather than through onInfoChanged.
                            GlobalParam.loadProductImg(mActivity, result.data.qrcode, iv_qrcode);
                            EventBus.getDefault().post(new UpdateQrCodeEvent(result.data.qrcode));
                            EventBus.getDefault().post(new UpdateMineEvent());
                        } else {
                            toastShow(result.message);
                        }
                    }
                });
    }

    /**
     * Saves the service area or the skills; a null value leaves that field unchanged.
     */
    private void changeInfo(String area, String skill) {
        // Arguments are positional: area is the fifth, after the token and three nulls, and skill
        // is the seventh. Every other field goes as null.
        new RxHttp<BaseResult<MyInfoBean>>().send(ApiManager.getService().changeMyInfo(GlobalParam.getUserToken(mActivity),
                null, null, null, area, null, skill, null),
                new Response<BaseResult<MyInfoBean>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<MyInfoBean> result) {
                        super.onNext(result);
                        if (result.code == 200) {
                            toastShow("修改成功");
                            onInfoChanged(result.data);
                        } else {
                            toastShow(result.message);
                        }
                    }
                });
    }

    private void changeDetail() {
        // The trimmed text is sent even when empty, so saving a blank box clears the detail on the
        // server.
        String detail = et_detail.getText().toString().trim();
        // Uses the two-argument overload of changeMyInfo, which carries only the token and the
        // detail.
        new RxHttp<BaseResult<MyInfoBean>>().send(ApiManager.getService().changeMyInfo(GlobalParam.getUserToken(mActivity), detail),
                new Response<BaseResult<MyInfoBean>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<MyInfoBean> result) {
                        super.onNext(result);
                        if (result.code == 200) {
                            toastShow("保存成功");
                            onInfoChanged(result.data);
                        } else {
                            toastShow(result.message);
                        }
                    }
                });
    }

    /**
     * Shows the profile the server answered with (or loads it again when the answer has none)
     * and tells the mine tab to reload.
     */
    private void onInfoChanged(MyInfoBean data) {
        if (data != null && data.info != null) {
            setMyData(data);
        } else {
            // A reply without a profile triggers a full reload, which shows the progress state
            // again.
            loadData();
        }
        // Posted in both branches, so the mine tab reloads even when this screen has to fetch the
        // profile again.
        EventBus.getDefault().post(new UpdateMineEvent());
    }
}
