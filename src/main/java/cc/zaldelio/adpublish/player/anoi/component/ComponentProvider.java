/*
 * Provides a static lookup from a device type string to the executor class to use.
 * initTypeToExecutorClassMap must run first, because the map is null until then, and each call
 * rebuilds the map. Every listed type maps to ZHExecutor, and an unlisted type yields null.
 */
package cc.zaldelio.adpublish.player.anoi.component;

import cc.zaldelio.adpublish.backbone.masterboard.exec.ZHExecutor;

import java.util.HashMap;
import java.util.Map;

public class ComponentProvider {
    private static Map<String, Class<?>> typeToExecutorClassMap;

    public static Class<?> getExecutorClassByType(String type) {
        return typeToExecutorClassMap.get(type);
    }

    public static void initTypeToExecutorClassMap() {
        typeToExecutorClassMap = new HashMap<>();
        typeToExecutorClassMap.put("rk312x", ZHExecutor.class);
        typeToExecutorClassMap.put("ZHZ-T30", ZHExecutor.class);
        typeToExecutorClassMap.put("public_talent_3751V500", ZHExecutor.class);
        typeToExecutorClassMap.put("", ZHExecutor.class);
        typeToExecutorClassMap.put("bennet_dvb", ZHExecutor.class);
        typeToExecutorClassMap.put("A358_8.0", ZHExecutor.class);
    }
}
