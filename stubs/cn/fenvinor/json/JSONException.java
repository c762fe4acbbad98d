package cn.fenvinor.json;

/**
 * Stands in for the JSON library bundled with the board's SDK (cn.fenvinor.json): a JSON error.
 */
public class JSONException extends Exception {
    public JSONException(String message) {
        super(message);
    }
}
