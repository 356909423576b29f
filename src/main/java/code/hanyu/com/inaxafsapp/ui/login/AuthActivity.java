/*
 * Collects a real name, an ID card number and photos of both sides of the card, then uploads them
 * in one multipart request. Tapping a card image records that view in image and opens a sheet
 * offering the camera or the gallery. Either result goes to CropPhotoActivity, and the cropped
 * path is stored for that side and shown in the view. commit checks the four inputs in order and
 * shows a toast for the first one missing. On code 200 it saves the apply state, posts
 * UpdateMineEvent, and opens AuthResultActivity with the name and number before finishing.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.event.UpdateMineEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.activity.mine.CropPhotoActivity;
import code.hanyu.com.inaxafsapp.util.CommonUtils;
import code.hanyu.com.inaxafsapp.util.MySelfSheetDialog;
import code.hanyu.com.inaxafsapp.util.PartMapUtils;

import com.bumptech.glide.Glide;
import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.bitmap.BitmapUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证
 */
public class AuthActivity extends BaseActivity {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_crad_number)
    EditText etCradNumber;
    /**
     * Records which card view the current photo pick belongs to. It is set before selectPic and
     * read when the crop result returns, after the camera or gallery step.
     */
    private ImageView image;
    @Bind(R.id.iv_card_just)
    ImageView iv_card_just;
    @Bind(R.id.iv_card_back)
    ImageView iv_card_back;


    /**
     * An empty string means that side has no photo yet. The crop result fills it in, and commit
     * refuses to send while either side is still empty.
     */
    private String cardJustPath = "";
    private String cardBackPath = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setTitle("实名认证");
        setImageBack(R.mipmap.back);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.iv_card_just, R.id.iv_card_back, R.id.tv_commit})
    @Override
    public void onClick(View view) {

        // Both card taps use the same selectPic; only the image field tells the later result which
        // side was picked.
        switch (view.getId()) {

            case R.id.iv_card_just:

                image = iv_card_just;

                selectPic();


                break;
            case R.id.iv_card_back:

                image = iv_card_back;

                selectPic();


                break;


            case R.id.tv_commit:

                commit();

                break;
        }
    }

    private void commit() {

        // Both inputs are trimmed, so text made only of spaces counts as empty.
        final String name = etName.getText().toString().trim();
        final String cardNumber = etCradNumber.getText().toString().trim();

        // The checks run in a fixed order, and only the first failing one shows a toast.
        if (TextUtils.isEmpty(name)) {
            tsg("请输入真实姓名");
        } else if (TextUtils.isEmpty(cardNumber)) {
            tsg("请输入身份证号");
        } else if (cardJustPath.equals("")) {
            tsg("上传身份证正面");
        } else if (cardBackPath.equals("")) {
            tsg("上传身份证反面");

        } else {

            //请求网络
            Map<String, RequestBody> map = new HashMap<>();
            // The text fields are sent as parts of the same multipart body as the two photos.
            map.put("user_token", PartMapUtils.getTextRequestBody(
                    GlobalParam.getUserToken(this)));//获取userToken
            map.put("name", PartMapUtils.getTextRequestBody(
                    name));
            map.put("certificate", PartMapUtils.getTextRequestBody(
                    cardNumber));
            // The quote characters in the key close the part name and add a filename. When the key
            // is wrapped as a form-data name, the header reads
            // name="font";filename="<millis>.png".
            map.put("font\";filename=\"" + System.currentTimeMillis() + ".png", PartMapUtils.getImageRequestBody(cardJustPath));
            // The time is read again here, so the two file names can differ; each part only needs
            // its own .png name.
            map.put("behind\";filename=\"" + System.currentTimeMillis() + ".png", PartMapUtils.getImageRequestBody(cardBackPath));

            new RxHttp<BaseResult>().send(ApiManager.getService().applySenior(map),
                    new Response<BaseResult>(mActivity, true) {
                        @Override
                        public void onNext(BaseResult loginBean) {
                            super.onNext(loginBean);
                            // Only code 200 counts as success. Any other code shows the server
                            // message and leaves the form open for another try.
                            if (loginBean.code == 200) {

                                GlobalParam.saveApply("0");
                                // Posted before leaving so that UpdateMineEvent subscribers can
                                // reload. finish then removes this form from the back stack.
                                EventBus.getDefault().post(new UpdateMineEvent());
                                intent = new Intent(AuthActivity.this, AuthResultActivity.class);
                                intent.putExtra("name", name);
                                intent.putExtra("certificate", cardNumber);
                                startActivity(intent);
                                finish();

                            } else {
                                tsg(loginBean.message);
                            }
                        }
                    });

        }


    }

    private void selectPic() {

        new MySelfSheetDialog(AuthActivity.this).builder()
                .addSheetItem(getResources().getString(R.string.photo),
                        MySelfSheetDialog.SheetItemColor.Black,
                        new MySelfSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                // A new time-based name is made for each shot. It is kept in a
                                // field because the camera result is not read; onActivityResult
                                // rebuilds the file path from this name.
                                photoSaveName = String.valueOf(System
                                        .currentTimeMillis())
                                        + ".png";
                                // The first sheet item, labelled with R.string.photo, starts the
                                // camera and tells it to write the full picture to that file.
                                Intent openCameraIntent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                Uri imageUri = Uri.fromFile(new File(CommonUtils
                                        .getPhotoSavePath(), photoSaveName));
                                openCameraIntent.putExtra(
                                        "orientation", 0);
                                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        imageUri);
                                startActivityForResult(openCameraIntent, PHOTOTAKE);
                            }
                        })
                .addSheetItem(getResources().getString(R.string.camera),
                        MySelfSheetDialog.SheetItemColor.Black,
                        new MySelfSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                // The second item, labelled with R.string.camera, opens any image
                                // picker through ACTION_GET_CONTENT.
                                Intent openAlbumIntent = new Intent(
                                        Intent.ACTION_GET_CONTENT);
                                openAlbumIntent.setType("image/*");
                                startActivityForResult(openAlbumIntent, PHOTOZOOM);
                            }
                        }).show();
    }

    /**
     * 从相册选取
     */
    public static final int PHOTOZOOM = 0;
    /**
     * 拍照
     */
    public static final int PHOTOTAKE = 1;
    /**
     * 裁剪图片
     */
    public static final int IMAGE_COMPLETE = 2;

    // 名字
    private String photoSaveName;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, shot or crop changes nothing, so the earlier path and picture stay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case PHOTOZOOM:
                    if (data != null) {
                        // The gallery returns a content Uri, which BitmapUtils turns into a file
                        // path before it is handed to the crop screen.
                        String path = BitmapUtils.getInstance().getPath(this, data.getData());
                        intent = new Intent(this, CropPhotoActivity.class);
                        intent.putExtra("path", path);
                        startActivityForResult(intent, IMAGE_COMPLETE);
                    }
                    break;
                // 如果是调用相机拍照
                case PHOTOTAKE:
                    // This branch ignores data and finds the file again from photoSaveName, giving
                    // <photo save path>/<millis>.png.
                    String path = CommonUtils.getPhotoSavePath() + "/"
                            + photoSaveName;
                    intent = new Intent(this, CropPhotoActivity.class);
                    intent.putExtra("path", path);
                    startActivityForResult(intent, IMAGE_COMPLETE);
                    break;
                //如果是剪裁
                case IMAGE_COMPLETE:
                    // CropPhotoActivity returns the cropped file's location in the "path" extra.
                    String avatarFilePath = data.getStringExtra("path");

                    // image is compared by reference; any view other than the front image is
                    // treated as the back.
                    if (image == iv_card_just) {
                        cardJustPath = avatarFilePath;
                    } else {
                        cardBackPath = avatarFilePath;
                    }

                    Log.e("----------", avatarFilePath);
                    // Shows the cropped file in whichever card view was tapped.
                    Glide.with(mActivity).load(avatarFilePath).into(image);

                    break;
            }

        }
    }
}
