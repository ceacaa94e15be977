// Stand-in for the app's backend: the parameters of one request, from the query string, a form body or a JSON
// body, merged, with keys looked up case-insensitively (the app sends UserCode, userCode, usercode ...).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.TreeMap;

class Params {

    final Map<String, JsonElement> values = new TreeMap<String, JsonElement>(String.CASE_INSENSITIVE_ORDER);
    /** The JSON body as sent (object, array) or null. */
    JsonElement body;

    Params(String rawQuery, String text, String contentType) {
        addForm(rawQuery);
        if (text == null || text.trim().length() == 0) {
            return;
        }
        String trimmed = text.trim();
        if (trimmed.charAt(0) == '\uFEFF') {
            trimmed = trimmed.substring(1);
        }
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            body = JsonParser.parseString(trimmed);
            if (body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) body).entrySet()) {
                    values.put(entry.getKey(), entry.getValue());
                }
            }
        } else if (contentType == null || contentType.contains("x-www-form-urlencoded")) {
            addForm(trimmed);
        }
    }

    private void addForm(String form) {
        if (form == null) {
            return;
        }
        String[] pairs = form.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq <= 0) {
                continue;
            }
            values.put(decode(pairs[i].substring(0, eq)), new JsonPrimitive(decode(pairs[i].substring(eq + 1))));
        }
    }

    /** Lenient: most values are sent without encoding, so a stray % stays as it is. */
    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException e) {
            return text;
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** The value as text, "" when absent or null. */
    String s(String key) {
        JsonElement value = values.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString().trim() : value.toString();
    }

    JsonElement el(String key) {
        return values.get(key);
    }

    int page() {
        String page = s("pageindex");
        try {
            return Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
