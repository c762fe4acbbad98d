/*
 * Shrinks bitmaps into JPEG files under a size cap, frees the bitmap behind an ImageView, and
 * turns images upright by their EXIF orientation. The file form of compressAndGenImage decodes the
 * file, hands the bitmap to the bitmap form, then recycles the decoded bitmap. The bitmap form
 * recycles only the scaled copies it makes itself, never the caller's bitmap. rotateBitmap
 * recycles its input once it has made a new bitmap, so callers must use only the returned one.
 */
package cc.zaldelio.adpublish.backbone.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFactory {

    /**
     * 压缩图片并保存为 JPEG：质量从 100 起每次降 10，直到不超过 maxSize KB；到 10 仍超过时，
     * createThumbnail 为 true 则宽高等比减半后重新从 100 开始，否则按质量 10 保存。
     */
    public void compressAndGenImage(Bitmap image, String outPath, int maxSize, boolean createThumbnail) throws IOException {
        Bitmap current = image;
        int quality = 100;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        current.compress(Bitmap.CompressFormat.JPEG, quality, os);
        // The cap is in KB: maxSize 200 allows 204,800 bytes. Quality steps down 100, 90, ..., 10,
        // so there are at most ten tries before the image is halved or the loop gives up.
        while (os.size() > maxSize * 1024) {
            if (quality > 10) {
                quality -= 10;
            } else if (createThumbnail && current.getWidth() > 1 && current.getHeight() > 1) {
                // Halving happens only while both sides exceed 1 pixel, so 1920x1080 becomes
                // 960x540. The loop stops once a side reaches 1, so even a cap of 0 ends.
                Bitmap scaled = Bitmap.createScaledBitmap(current, current.getWidth() / 2, current.getHeight() / 2, true);
                if (current != image) {
                    current.recycle();
                }
                current = scaled;
                quality = 100;
            } else {
                break;
            }
            // The reset discards the previous attempt, so os holds only the latest encoding, and
            // that encoding is what gets written to the file.
            os.reset();
            current.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        if (current != image) {
            current.recycle();
        }
        // When the loop breaks, the file holds the quality-10 encoding even though it is still
        // above the cap.
        try (FileOutputStream fos = new FileOutputStream(outPath)) {
            os.writeTo(fos);
        }
    }

    /**
     * Same as the Bitmap form, for the image file at imgPath.
     */
    public void compressAndGenImage(String imgPath, String outPath, int maxSize, boolean createThumbnail) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + imgPath);
        }
        compressAndGenImage(bitmap, outPath, maxSize, createThumbnail);
        bitmap.recycle();
    }

    /**
     * 释放 ImageView 的图片：先解除引用，自己持有的位图再回收。
     */
    public void releaseImageViewResouce(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // The view lets go of the drawable before its bitmap is recycled, so it does not draw a
        // recycled bitmap.
        imageView.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Turns the bitmap upright by its EXIF orientation. Returns it unchanged for normal or unknown
     * orientations; otherwise the source is recycled and the turned copy returned.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                return bitmap;
        }
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the source itself; recycling it then would destroy the returned
        // bitmap.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
