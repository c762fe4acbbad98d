package cn.fenvinor.json;

/**
 * Stands in for the JSON library bundled with the board's SDK (cn.fenvinor.json): an object, built
 * on Android's org.json.
 */
public class JSONObject {
    final org.json.JSONObject json = new org.json.JSONObject();

    public JSONObject put(String name, Object value) throws JSONException {
        try {
            json.put(name, value instanceof JSONObject ? ((JSONObject) value).json
                    : value instanceof JSONArray ? ((JSONArray) value).json : value);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
