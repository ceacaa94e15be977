// Stand-in for xUtils 2 HTTP helper (com.lidroid.xutils.http, copied into package "download"; not served by any registry):
// the body parameters of a request. With a File parameter the body is multipart/form-data, otherwise
// application/x-www-form-urlencoded.
package download;

import java.io.File;
import java.util.ArrayList;

public class RequestParams {

    final ArrayList<String> stringNames = new ArrayList<>();
    final ArrayList<String> stringValues = new ArrayList<>();
    final ArrayList<String> fileNames = new ArrayList<>();
    final ArrayList<File> fileValues = new ArrayList<>();

    public RequestParams() {
    }

    public void addBodyParameter(String name, String value) {
        stringNames.add(name);
        stringValues.add(value);
    }

    public void addBodyParameter(String name, File file) {
        fileNames.add(name);
        fileValues.add(file);
    }

    boolean isEmpty() {
        return stringNames.isEmpty() && fileNames.isEmpty();
    }
}
