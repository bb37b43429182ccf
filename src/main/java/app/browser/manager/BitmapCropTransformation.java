/*
 * Crops and scales a bitmap so it exactly fills Glide's requested size: a source proportionally
 * taller than the target keeps its top part, and any other source keeps a horizontally centered
 * slice of full height. The output is drawn into a bitmap taken from Glide's bitmap pool and
 * returned wrapped for recycling, while subclasses supply the cache key and equality that Glide
 * uses to tell transformations apart.
 */
package app.browser.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

public abstract class BitmapCropTransformation implements Transformation<Bitmap> {
    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap originBitmap = resource.get();
        // Integer.MIN_VALUE means the original size is requested
        if (outWidth == Integer.MIN_VALUE) {
            outWidth = originBitmap.getWidth();
        }

        if (outHeight == Integer.MIN_VALUE) {
            outHeight = originBitmap.getHeight();
        }

        // Both ratios are height over width, so comparing them tells whether the source is too
        // tall or too wide for the output shape.
        float heightRatio = (float) originBitmap.getHeight() / (float) originBitmap.getWidth();
        float outRatio = (float) outHeight / (float) outWidth;

        Bitmap result = bitmapPool.get(outWidth, outHeight, originBitmap.getConfig());

        // 启用透明通道
        result.setHasAlpha(true);

        // Example: a 100x300 source into 200x200 gives 3 > 1, so src is (0,0,100,100), which is
        // then scaled up to fill the output.
        if (heightRatio > outRatio) {
            // 裁剪图片顶部
            Rect src = new Rect(0, 0, originBitmap.getWidth(), (int) (originBitmap.getWidth() * outRatio));
            RectF dst = new RectF(0, 0, outWidth, outHeight);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(originBitmap, src, dst, null);
        } else {
            // 居中裁剪
            int cropWidth = (int) (originBitmap.getHeight() / outRatio);
            Rect src = new Rect(
                    (originBitmap.getWidth() - cropWidth) / 2, 0,
                    (originBitmap.getWidth() - cropWidth) / 2 + cropWidth, originBitmap.getHeight());
            RectF dst = new RectF(0, 0, outWidth, outHeight);

            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(originBitmap, src, dst, null);
        }
        // Wrapping ties the new bitmap to the pool so it can be reused once Glide releases the
        // resource.
        return !originBitmap.equals(result) ? BitmapResource.obtain(result, bitmapPool) : resource;
    }
}
