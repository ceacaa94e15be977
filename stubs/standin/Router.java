// Stand-in for the app's backend: the one handler of the stand-in server (http and https). It routes by path only
// (hosts ignored, case-insensitive, "//" collapsed, %2F decoded): SOAP posts go to the wallet, api/... to the Store,
// api/client/Home/postfile stores an upload, other paths are stored files, or a blank PNG for any picture path.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import javax.imageio.ImageIO;

class Router implements HttpHandler {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String[] IMAGE_TYPES = {".png", ".jpg", ".jpeg", ".gif", ".bmp", ".webp"};

    final Store store;
    final Soap soap;

    Router(Store store) {
        this.store = store;
        this.soap = new Soap(store);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = path(exchange);
            String lower = path.toLowerCase(Locale.ROOT);
            byte[] body = readAll(exchange.getRequestBody());
            Headers headers = exchange.getRequestHeaders();
            String contentType = headers.getFirst("Content-Type");
            if (headers.containsKey("SOAPAction") || (contentType != null && contentType.contains("xml"))) {
                Soap.Answer answer = soap.answer(body);
                send(exchange, answer.status, "text/xml; charset=utf-8", answer.xml.getBytes("UTF-8"));
            } else if (lower.equals("api/client/home/postfile")) {
                sendJson(exchange, 200, store.upload(body, contentType));
            } else if (lower.startsWith("api/")) {
                Params params = new Params(exchange.getRequestURI().getRawQuery(), new String(body, "UTF-8"), contentType);
                Object answer = store.answer(lower.substring(lower.lastIndexOf('/') + 1), params);
                if (answer instanceof Content) {
                    send(exchange, 200, ((Content) answer).type, ((Content) answer).bytes);
                } else if (answer != null) {
                    sendJson(exchange, 200, (JsonElement) answer);
                } else {
                    sendJson(exchange, 404, message("不存在"));
                }
            } else {
                Content file = store.file(path);
                if (file != null) {
                    send(exchange, 200, file.type, file.bytes);
                } else if (isImage(lower)) {
                    send(exchange, 200, "image/png", picture(path));
                } else {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes("UTF-8"));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, 500, message(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    /** The decoded path without leading slashes; absolute-URI requests (proxy form) give their path too. */
    static String path(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        if (path == null) {
            path = "";
        }
        path = path.replaceAll("/{2,}", "/");
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    static boolean isImage(String lowerPath) {
        for (int i = 0; i < IMAGE_TYPES.length; i++) {
            if (lowerPath.endsWith(IMAGE_TYPES[i])) {
                return true;
            }
        }
        return lowerPath.startsWith("images/");
    }

    static JsonObject message(String text) {
        JsonObject object = new JsonObject();
        object.addProperty("message", text);
        return object;
    }

    /** A picture the seed names but does not hold: one solid colour of its own for each path. */
    static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((path.hashCode() & 0xFFFF) / 65536f, 0.4f, 0.9f);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes("UTF-8"));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
