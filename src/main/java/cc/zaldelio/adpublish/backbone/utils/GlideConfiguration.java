/*
 * Tunes Glide when it builds its instance. It sets ARGB_8888 decoding and a memory cache and
 * bitmap pool twice the sizes MemorySizeCalculator suggests for the device. It also sets a 300 MB
 * disk cache in a cache folder under Parameters.baseDir.
 */
package cc.zaldelio.adpublish.backbone.utils;

import android.content.Context;
import android.util.Log;

import cc.zaldelio.adpublish.backbone.common.Parameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        // 内存缓存大小（单位：字节）
        int memoryCacheSize = calculator.getMemoryCacheSize() * 2;
        // Bitmap内存池
        int bitmapPoolSize = calculator.getBitmapPoolSize() * 2;

        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));

        Log.i("GlideConfiguration", "MemoryCacheSize:" + memoryCacheSize);
        Log.i("GlideConfiguration", "BitmapPoolSize:" + bitmapPoolSize);

        // 修改保持路径为外置SDcard路径
        int diskCacheSize = 1024 * 1024 * 300;
        String cacheDir = Parameters.baseDir + "/cache";
        File file = new File(cacheDir);
        // mkdir creates only the last level, so baseDir must already exist.
        if(!file.exists()) file.mkdir();
        builder.setDiskCache(new DiskLruCacheFactory(cacheDir, diskCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
