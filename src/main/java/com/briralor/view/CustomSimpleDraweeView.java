/*
 * A Fresco SimpleDraweeView that saves what it currently shows, covered by the watermark logo, as
 * a JPEG on external storage. saveToSDCard grabs the view's drawing cache and scales it to exactly
 * the logo's width and height. It then draws the logo on top and writes the result to the path
 * from getFile. getFile names the file by timestamp and returns a path only when storage is
 * mounted. The saved image always has the logo bitmap's size.
 */
package com.briralor.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briralor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自定义的SimpleDraweeView，实现了把产品图片加上店铺logo存到SD卡
 */

public class CustomSimpleDraweeView extends SimpleDraweeView {

    /**
     * Kept from construction for the toast and the media-scan broadcast in saveToSDCard.
     */
    private Context context;

    public CustomSimpleDraweeView(Context context) {
        this(context, null);
    }

    public CustomSimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * 把当前图片缩放到logo水印的大小，叠加logo后保存为JPEG到SD卡
     * @throws IOException
     */
    public void saveToSDCard(int width, int height) throws IOException {
        // 加了Logo后
        setDrawingCacheEnabled(true);
        // The copy must be taken before the cache is disabled, because disabling the drawing cache
        // destroys the cached bitmap; the copy is a mutable ARGB_4444 bitmap.
        Bitmap product_image = getDrawingCache().copy(Bitmap.Config.ARGB_4444, true);
        setDrawingCacheEnabled(false);
        Bitmap logo_image = BitmapFactory.decodeResource(getResources(), R.drawable.logo_watermark).copy(Bitmap.Config.ARGB_4444, true);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE); //设置颜色

        //设置2个图片都是一样的大小宽度和高度
        Bitmap combineBitmap = Bitmap.createBitmap(logo_image.getWidth(), logo_image.getHeight(), Bitmap.Config.ARGB_8888);

        int w = logo_image.getWidth();
        int h = logo_image.getHeight();
        int ww = product_image.getWidth();
        int hh = product_image.getHeight();
        // The two scale factors map the capture onto the logo's size independently, so aspect
        // ratio is not kept; e.g. a 1080x1080 capture with a 540x270 logo gives 0.5 and 0.25.
        float scale_x = ((float) w) / ww;
        float scale_y = ((float) h) / hh;
        Matrix matrix = new Matrix();
        matrix.postScale(scale_x, scale_y); // 长和宽放大缩小的比例
        Bitmap resizeBmp_Product = Bitmap.createBitmap(product_image, 0, 0, product_image.getWidth(), product_image.getHeight(), matrix, true);

        //canvas 是画布
        Canvas canvas = new Canvas(combineBitmap);
        //先画底部的图片
        Log.i("product_image widht",""+product_image.getWidth());
        Log.i("product_image Height",""+product_image.getHeight());
        Log.i("logo_image widht",""+logo_image.getWidth());
        Log.i("logo_image Height",""+logo_image.getHeight());
        // The product is drawn first and the logo second, so the logo's opaque pixels cover the
        // product while its transparent pixels let it show through.
        canvas.drawBitmap(resizeBmp_Product, 0, 0, paint);
        //再画顶部的图片
        canvas.drawBitmap(logo_image, 0, 0, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        File saveFile = getFile();
        // getFile returns null when external storage is not mounted; then nothing is written and
        // no toast appears, but the bitmaps below are still recycled.
        if (saveFile != null) {
            FileOutputStream outputStream = new FileOutputStream(saveFile);
            // Quality 30 out of 100 keeps the file small, and JPEG drops the alpha channel.
            combineBitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);
            Toast.makeText(context, "图片已经保存!", Toast.LENGTH_LONG).show();
            //通知媒体库扫描新保存的图片
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile)));

            outputStream.close();
        }
        // Recycling frees the pixel memory, so none of these three bitmaps may be used after this
        // point.
        product_image.recycle();
        logo_image.recycle();
        combineBitmap.recycle();
    }

    private File getFile() {
        File file = null;
        String sdcard_state_str = Environment.getExternalStorageState();
        // The name has one-second resolution, so two saves within the same second get the same
        // path and the later one overwrites the earlier.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String filename = sf.format(new Date()) + ".jpg";
        //如果SD卡挂载上了
        if (sdcard_state_str.equals(Environment.MEDIA_MOUNTED)) {
            File SdCardFile = Environment.getExternalStorageDirectory();
            file = new File(SdCardFile.getPath() + "/nainiujia/" + filename);
            File parent = file.getParentFile();
            // mkdir creates only the last folder, which is enough here because it sits directly
            // under the external storage root.
            if (!parent.exists()) {
                parent.mkdir();
            }
        }
        return file;
    }
}
