// Stand-in for the app's backend: orders stored rows by one field, largest (most, newest) first; numbers as numbers.
package standin;

import com.google.gson.JsonObject;

import java.util.Comparator;

class FieldOrder implements Comparator<JsonObject> {

    final String key;

    FieldOrder(String key) {
        this.key = key;
    }

    @Override
    public int compare(JsonObject a, JsonObject b) {
        String x = Store.s(a, key);
        String y = Store.s(b, key);
        try {
            return Double.compare(Double.parseDouble(y), Double.parseDouble(x));
        } catch (NumberFormatException e) {
            return y.compareTo(x);
        }
    }
}
