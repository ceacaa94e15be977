// Stand-in for SMSSDK (Mob SMS verification SDK, not served by any registry). No SMS is sent: getVerificationCode
// makes a random 4-digit code, logs it (System.out and logcat, tag "SMSSDK") and keeps it for that phone;
// submitVerificationCode accepts only that code. Results reach the registered EventHandlers off the UI thread.
package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    static final ArrayList<EventHandler> handlers = new ArrayList<>();
    private static final HashMap<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    public static void initSDK(Context ctx, String key, String secret) {
        // nothing to set up: no Mob service is contacted
    }

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    public static void unregisterAllEventHandler() {
        synchronized (handlers) {
            handlers.clear();
        }
    }

    public static void getVerificationCode(String country, String phone) {
        if (!isPhone(phone)) {
            post(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(603, "手机号码格式错误"));
            return;
        }
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        synchronized (codes) {
            codes.put(key(country, phone), code);
        }
        String text = "SMS verification code for +" + country + " " + phone + ": " + code;
        System.out.println(text);
        Log.i("SMSSDK", text);
        // false: the code went out as an SMS (no smart verification)
        post(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String sent;
        synchronized (codes) {
            sent = codes.get(key(country, phone));
            if (sent != null && sent.equals(code)) {
                codes.remove(key(country, phone));
            }
        }
        if (sent == null || !sent.equals(code)) {
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(468, "验证码错误"));
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("country", country);
        data.put("phone", phone);
        post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.length() > 0 && phone.matches("[0-9]+");
    }

    private static String key(String country, String phone) {
        return country + "-" + phone;
    }

    private static Throwable error(int status, String detail) {
        return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
    }

    private static void post(int event, int result, Object data) {
        new Thread(new SmsEventRunnable(event, result, data)).start();
    }
}
