/*
 * Holds the provider authority, the four content Uris that callers query, and the integer codes
 * DataProvider uses to tell these paths apart.
 */
package cc.zaldelio.adpublish.backbone.provider;

import android.net.Uri;

/*
    数据提供程序的authority、Uri和匹配码
 */
public class ProviderCode {
    public final static String AUTHORITY = "cc.zaldelio.adpublish.data";
    public final static Uri SystemParamUri = Uri.parse("content://" + AUTHORITY + "/systemparam");
    public final static Uri ProgramUri = Uri.parse("content://" + AUTHORITY + "/programs");
    public final static Uri MessageUri = Uri.parse("content://" + AUTHORITY + "/messages");
    public final static Uri WeatherUri = Uri.parse("content://" + AUTHORITY + "/weather");
    /**
     * The codes 1 to 4 are distinct and none equals -1, the matcher's no-match value.
     */
    public final static int systemParamCode = 1;
    public final static int programCode = 2;
    public final static int messageCode = 3;
    public final static int weatherCode = 4;
}
