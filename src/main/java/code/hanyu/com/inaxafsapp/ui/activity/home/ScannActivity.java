package code.hanyu.com.inaxafsapp.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.util.CommonUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.bitmap.BitmapUtils;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: reads an order's QR or bar code from a picture taken with the camera app (or picked
 * from the album) and returns it to the caller's request REQUEST_SCAN with RESULT_OK and the
 * extra "BarCode".
 */
public class ScannActivity extends BaseActivity {
    /**
     * The request code the caller's onActivityResult handles the code under.
     */
    public static final int REQUEST_SCAN = 100;
    private static final int PHOTOZOOM = 0;
    private static final int PHOTOTAKE = 1;
    /**
     * Longest side the picture is scaled down to before decoding.
     */
    private static final int MAX_SIDE = 1280;

    private ImageView iv_scan_picture;
    private String photoSaveName;

    /**
     * type tells what the code is read for; 1 = the order code of an installation verification.
     */
    public static void launch(Activity from, String title, int type) {
        Intent intent = new Intent(from, ScannActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        from.startActivityForResult(intent, REQUEST_SCAN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scann;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setImageBack(R.mipmap.back);
        setTitle(getIntent().getStringExtra("title"));
        iv_scan_picture = (ImageView) findViewById(R.id.iv_scan_picture);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera writes straight to this file through EXTRA_OUTPUT.
                photoSaveName = String.valueOf(System.currentTimeMillis()) + ".png";
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri imageUri = Uri.fromFile(new File(CommonUtils.getPhotoSavePath(), photoSaveName));
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(openCameraIntent, PHOTOTAKE);
            }
        });
        findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                openAlbumIntent.setType("image/*");
                startActivityForResult(openAlbumIntent, PHOTOZOOM);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        switch (requestCode) {
            case PHOTOTAKE:
                path = CommonUtils.getPhotoSavePath() + "/" + photoSaveName;
                break;
            case PHOTOZOOM:
                if (data != null) {
                    path = BitmapUtils.getInstance().getPath(this, data.getData());
                }
                break;
        }
        if (path != null) {
            readCode(path);
        }
    }

    /**
     * Decodes the picture; a code found goes back to the caller, otherwise the user is asked to
     * take it again.
     */
    private void readCode(String path) {
        Bitmap bitmap = loadBitmap(path);
        if (bitmap == null) {
            tsg("图片读取失败，请重新拍摄");
            return;
        }
        iv_scan_picture.setImageBitmap(bitmap);
        String code = decode(bitmap);
        if (TextUtils.isEmpty(code)) {
            tsg("未识别到二维码或条形码，请重新拍摄");
            return;
        }
        intent = new Intent();
        intent.putExtra("BarCode", code);
        setResult(RESULT_OK, intent);
        finish();
    }

    private Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * QR and the usual bar code formats, read with zxing; null when no code is found.
     */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            reader.reset();
        }
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
