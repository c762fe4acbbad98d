package cc.zaldelio.adpublish.backbone.utils;

import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class JWTUtil {

    /**
     * Builds a JWT for subject that expires ttlMillis from now (claims sub, iat, exp in seconds).
     * The signing secret that the server checks is not in this project, so the token is an
     * unsecured one ("alg":"none", empty signature part).
     */
    public static String createJWT(String subject, long ttlMillis) {
        long now = System.currentTimeMillis();
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("alg", "none");
        header.put("typ", "JWT");
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("sub", subject);
        claims.put("iat", now / 1000);
        claims.put("exp", (now + ttlMillis) / 1000);
        Gson gson = new Gson();
        return encode(gson.toJson(header)) + "." + encode(gson.toJson(claims)) + ".";
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
