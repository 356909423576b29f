package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 裁剪图片: shows the picture named by the extra "path" with a square frame the user drags over it;
 * "完成" saves the framed part as a PNG and answers RESULT_OK with its file in the extra "path".
 * Each saved file is new and its name ends in "avatar.png", the mark by which the callers tell a
 * freshly picked local picture (uploaded as a file) from a path already on the server.
 */
public class CropPhotoActivity extends BaseActivity {

    /**
     * Longest side the picture is decoded to, and the largest side of a saved crop.
     */
    private static final int MAX_DECODE_SIZE = 1600;
    private static final int MAX_CROP_SIZE = 800;

    private Bitmap mBitmap;
    private CropView mCropView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop_photo;
    }

    @Override
    public String getToolbarTitle() {
        return "裁剪图片";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    @Override
    public void loadData() {
        String path = getIntent().getStringExtra("path");
        mBitmap = TextUtils.isEmpty(path) ? null : decode(path);
        if (mBitmap == null) {
            toastShow("图片加载失败");
            finish();
            return;
        }
        mCropView = new CropView(mActivity, mBitmap);
        FrameLayout fl_crop = (FrameLayout) findViewById(R.id.fl_crop);
        fl_crop.addView(mCropView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initListener() {
    }

    /**
     * Decodes the file, sampled down so that its longer side is at most MAX_DECODE_SIZE.
     */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_commit) {
            if (mCropView != null) {
                saveCrop();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the framed square to a new file and returns its path to the caller.
     */
    private void saveCrop() {
        RectF rect = mCropView.getCropRect();
        int left = Math.max(0, Math.round(rect.left));
        int top = Math.max(0, Math.round(rect.top));
        int size = Math.min(Math.round(rect.width()), Math.min(mBitmap.getWidth() - left, mBitmap.getHeight() - top));
        if (size <= 0) {
            toastShow("裁剪失败");
            return;
        }
        Bitmap crop = Bitmap.createBitmap(mBitmap, left, top, size, size);
        if (size > MAX_CROP_SIZE) {
            crop = Bitmap.createScaledBitmap(crop, MAX_CROP_SIZE, MAX_CROP_SIZE, true);
        }
        File file = new File(CommonUtils.getPhotoSavePath(), System.currentTimeMillis() + "_avatar.png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            crop.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            toastShow("图片保存失败");
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        Intent data = new Intent();
        data.putExtra("path", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The picture fitted into the view with a square frame on it; dragging moves the frame, which
     * stays inside the picture.
     */
    private static class CropView extends View {
        private final Bitmap bitmap;
        private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint maskPaint = new Paint();
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Where the picture is drawn, and the frame, both in view coordinates.
         */
        private final RectF imageRect = new RectF();
        private final RectF frameRect = new RectF();
        private float scale = 1f;
        private float lastX;
        private float lastY;

        CropView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            maskPaint.setColor(context.getResources().getColor(R.color.mine_crop_mask));
            framePaint.setColor(context.getResources().getColor(R.color.mine_crop_frame));
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (w <= 0 || h <= 0) {
                return;
            }
            scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float drawW = bitmap.getWidth() * scale;
            float drawH = bitmap.getHeight() * scale;
            imageRect.set((w - drawW) / 2, (h - drawH) / 2, (w + drawW) / 2, (h + drawH) / 2);
            float side = Math.min(drawW, drawH) * 0.8f;
            frameRect.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2,
                    imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
        }

        /**
         * The frame in picture pixels; before the first layout, the centred square of 80% of the
         * shorter side.
         */
        RectF getCropRect() {
            if (imageRect.isEmpty()) {
                float side = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 0.8f;
                return new RectF((bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2,
                        (bitmap.getWidth() + side) / 2, (bitmap.getHeight() + side) / 2);
            }
            return new RectF((frameRect.left - imageRect.left) / scale, (frameRect.top - imageRect.top) / scale,
                    (frameRect.right - imageRect.left) / scale, (frameRect.bottom - imageRect.top) / scale);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
            // darken what falls outside the frame
            canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frameRect.top, maskPaint);
            canvas.drawRect(imageRect.left, frameRect.bottom, imageRect.right, imageRect.bottom, maskPaint);
            canvas.drawRect(imageRect.left, frameRect.top, frameRect.left, frameRect.bottom, maskPaint);
            canvas.drawRect(frameRect.right, frameRect.top, imageRect.right, frameRect.bottom, maskPaint);
            canvas.drawRect(frameRect, framePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                    dx = Math.max(imageRect.left - frameRect.left, Math.min(dx, imageRect.right - frameRect.right));
                    dy = Math.max(imageRect.top - frameRect.top, Math.min(dy, imageRect.bottom - frameRect.bottom));
                    frameRect.offset(dx, dy);
                    invalidate();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }
}
