/*
 * Keeps a static map from name to Typeface. init loads one bundled font under the key "Microsoft
 * YaHei". getFont returns null for any other name, before init, or after destroy, which empties
 * the map.
 */
package cc.zaldelio.adpublish.backbone.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontUtil {
    private static HashMap<String, Typeface> fonts = new HashMap<>();

    public static void init(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/yahei.ttf");
        fonts.put("Microsoft YaHei", typeface);
    }

    public static Typeface getFont(String name) {
        return fonts.get(name);
    }

    public static void destroy() {
        fonts.clear();
    }
}
