// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity), written for this app: shows
// the source image with a crop frame of the asked aspect ratio that the user moves (and, corner by
// corner, resizes), then writes the cropped image, scaled down to the asked maximum size, to the
// output Uri and returns it as UCrop.getOutput reads it. Errors come back as UCrop.RESULT_ERROR.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final int DEFAULT_MAX_BITMAP_SIZE = 4096;
    private static final int DEFAULT_COMPRESS_QUALITY = 90;

    private Uri mOutputUri;
    private Bitmap mBitmap;
    private CropView mCropView;
    private Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.JPEG;
    private int mCompressQuality = DEFAULT_COMPRESS_QUALITY;
    private int mMaxSizeX;
    private int mMaxSizeY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        mOutputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        if (formatName != null) {
            mCompressFormat = Bitmap.CompressFormat.valueOf(formatName);
        }
        mCompressQuality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, DEFAULT_COMPRESS_QUALITY);
        mMaxSizeX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        mMaxSizeY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        int toolbarColor = intent.getIntExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR, Color.rgb(0x21, 0x21, 0x21));
        int widgetColor = intent.getIntExtra(UCrop.Options.EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, Color.WHITE);
        int statusBarColor = intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, toolbarColor);
        String title = intent.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR);
        getWindow().setStatusBarColor(statusBarColor);

        if (inputUri == null || mOutputUri == null) {
            setResultError(new NullPointerException("Both input and output Uri must be specified"));
            return;
        }
        try {
            mBitmap = decode(inputUri, intent.getIntExtra(UCrop.Options.EXTRA_MAX_BITMAP_SIZE, DEFAULT_MAX_BITMAP_SIZE));
        } catch (Exception e) {
            setResultError(e);
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(toolbarColor);
        int barHeight = dp(56);
        TextView cancel = barText("\u2715", widgetColor);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        TextView titleView = barText(title != null ? title : "\u88c1\u526a", widgetColor);
        titleView.setGravity(Gravity.CENTER);
        TextView done = barText("\u2713", widgetColor);
        done.setOnClickListener(v -> cropAndSaveImage());
        bar.addView(cancel, new LinearLayout.LayoutParams(barHeight, barHeight));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, barHeight, 1f));
        bar.addView(done, new LinearLayout.LayoutParams(barHeight, barHeight));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight));

        mCropView = new CropView(this, mBitmap,
                intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f),
                intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f),
                intent.getBooleanExtra(UCrop.Options.EXTRA_FREE_STYLE_CROP, false),
                intent.getBooleanExtra(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false),
                intent.getBooleanExtra(UCrop.Options.EXTRA_SHOW_CROP_FRAME, true),
                intent.getBooleanExtra(UCrop.Options.EXTRA_SHOW_CROP_GRID, true),
                intent.getIntExtra(UCrop.Options.EXTRA_CROP_FRAME_COLOR, Color.WHITE));
        root.addView(mCropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Decodes the image no larger than maxBitmapSize on either side, turned upright by its EXIF data. */
    private Bitmap decode(Uri uri, int maxBitmapSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode image: " + uri);
        }
        int sample = 1;
        while (bounds.outWidth / sample > maxBitmapSize || bounds.outHeight / sample > maxBitmapSize) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + uri);
        }
        int rotation = 0;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in != null) {
                rotation = new ExifInterface(in).getRotationDegrees();
            }
        } catch (IOException | RuntimeException ignored) {
            // No EXIF data: the image is taken as it is.
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /** Cuts out the framed part, scales it into the maximum size, writes it to the output Uri and returns. */
    private void cropAndSaveImage() {
        try {
            RectF crop = mCropView.getCropRect();
            int left = Math.max(0, Math.round(crop.left));
            int top = Math.max(0, Math.round(crop.top));
            int width = Math.min(mBitmap.getWidth() - left, Math.round(crop.width()));
            int height = Math.min(mBitmap.getHeight() - top, Math.round(crop.height()));
            Bitmap cropped = Bitmap.createBitmap(mBitmap, left, top, Math.max(1, width), Math.max(1, height));
            if (mMaxSizeX > 0 && mMaxSizeY > 0
                    && (cropped.getWidth() > mMaxSizeX || cropped.getHeight() > mMaxSizeY)) {
                float scale = Math.min((float) mMaxSizeX / cropped.getWidth(), (float) mMaxSizeY / cropped.getHeight());
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                        Math.max(1, Math.round(cropped.getHeight() * scale)), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(mOutputUri)) {
                if (out == null) {
                    throw new IOException("Cannot open output: " + mOutputUri);
                }
                cropped.compress(mCompressFormat, mCompressQuality, out);
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, mOutputUri)
                    .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) cropped.getWidth() / cropped.getHeight())
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth())
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight()));
            finish();
        } catch (Exception e) {
            setResultError(e);
        }
    }

    private void setResultError(Throwable throwable) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, throwable));
        finish();
    }

    /** The image fitted into the view, with the crop frame drawn over it; the frame is kept in image pixels. */
    static final class CropView extends View {
        private final Bitmap bitmap;
        private final float ratio;
        private final boolean freeStyle;
        private final boolean circle;
        private final boolean showFrame;
        private final boolean showGrid;
        private final RectF crop = new RectF();
        private final Matrix toView = new Matrix();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int frameColor;
        private float scale = 1f;
        private float lastX;
        private float lastY;
        private int corner = -1;

        CropView(Context context, Bitmap bitmap, float ratioX, float ratioY, boolean freeStyle,
                 boolean circle, boolean showFrame, boolean showGrid, int frameColor) {
            super(context);
            this.bitmap = bitmap;
            this.ratio = ratioX > 0 && ratioY > 0 ? ratioX / ratioY : 0f;
            this.freeStyle = freeStyle;
            this.circle = circle;
            this.showFrame = showFrame;
            this.showGrid = showGrid;
            this.frameColor = frameColor;
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            if (ratio > 0) {
                float cw = Math.min(w, h * ratio);
                float ch = cw / ratio;
                crop.set((w - cw) / 2f, (h - ch) / 2f, (w + cw) / 2f, (h + ch) / 2f);
            } else {
                crop.set(0, 0, w, h);
            }
        }

        RectF getCropRect() {
            return new RectF(crop);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float pad = 16f * getResources().getDisplayMetrics().density;
            float availW = getWidth() - 2 * pad;
            float availH = getHeight() - 2 * pad;
            scale = Math.min(availW / bitmap.getWidth(), availH / bitmap.getHeight());
            float dx = (getWidth() - bitmap.getWidth() * scale) / 2f;
            float dy = (getHeight() - bitmap.getHeight() * scale) / 2f;
            toView.setScale(scale, scale);
            toView.postTranslate(dx, dy);
            canvas.drawBitmap(bitmap, toView, paint);
            RectF frame = new RectF();
            toView.mapRect(frame, crop);
            Path outside = new Path();
            outside.setFillType(Path.FillType.EVEN_ODD);
            outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (circle) {
                outside.addOval(frame, Path.Direction.CW);
            } else {
                outside.addRect(frame, Path.Direction.CW);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x8C000000);
            canvas.drawPath(outside, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(frameColor);
            if (showGrid) {
                paint.setStrokeWidth(1f);
                for (int i = 1; i < 3; i++) {
                    float x = frame.left + frame.width() * i / 3f;
                    float y = frame.top + frame.height() * i / 3f;
                    canvas.drawLine(x, frame.top, x, frame.bottom, paint);
                    canvas.drawLine(frame.left, y, frame.right, y, paint);
                }
            }
            if (showFrame) {
                paint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
                canvas.drawRect(frame, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    lastY = y;
                    corner = cornerAt(x, y);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float ddx = (x - lastX) / scale;
                    float ddy = (y - lastY) / scale;
                    lastX = x;
                    lastY = y;
                    if (corner >= 0) {
                        resize(ddx, ddy);
                    } else {
                        move(ddx, ddy);
                    }
                    invalidate();
                    return true;
                default:
                    corner = -1;
                    return true;
            }
        }

        /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, or -1 where no corner is near. */
        private int cornerAt(float x, float y) {
            RectF frame = new RectF();
            toView.mapRect(frame, crop);
            float touch = 28f * getResources().getDisplayMetrics().density;
            float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                    {frame.right, frame.bottom}, {frame.left, frame.bottom}};
            for (int i = 0; i < 4; i++) {
                if (Math.abs(x - corners[i][0]) < touch && Math.abs(y - corners[i][1]) < touch) {
                    return i;
                }
            }
            return -1;
        }

        private void move(float dx, float dy) {
            dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, dx));
            dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, dy));
            crop.offset(dx, dy);
        }

        private void resize(float dx, float dy) {
            RectF next = new RectF(crop);
            if (corner == 0 || corner == 3) next.left += dx; else next.right += dx;
            if (corner == 0 || corner == 1) next.top += dy; else next.bottom += dy;
            if (ratio > 0 && !freeStyle) {
                // The width leads; the height follows the ratio from the fixed side.
                float height = next.width() / ratio;
                if (corner == 0 || corner == 1) next.top = next.bottom - height; else next.bottom = next.top + height;
            }
            float min = 48f / scale;
            if (next.width() < min || next.height() < min || next.left < 0 || next.top < 0
                    || next.right > bitmap.getWidth() || next.bottom > bitmap.getHeight()) {
                return;
            }
            crop.set(next);
        }
    }
}
