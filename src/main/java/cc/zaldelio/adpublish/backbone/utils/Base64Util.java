/*
 * Decodes Base64 text; malformed input throws IllegalArgumentException.
 */
package cc.zaldelio.adpublish.backbone.utils;

import android.util.Base64;

public class Base64Util {

    /**
     * 标准 Base64 解码，换行与空白被忽略。
     */
    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
