package cn.fenvinor.json;

/**
 * Stands in for the JSON library bundled with the board's SDK (cn.fenvinor.json): an array, built
 * on Android's org.json.
 */
public class JSONArray {
    final org.json.JSONArray json = new org.json.JSONArray();

    public JSONArray put(Object value) {
        json.put(value instanceof JSONObject ? ((JSONObject) value).json
                : value instanceof JSONArray ? ((JSONArray) value).json : value);
        return this;
    }
}
