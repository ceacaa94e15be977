// Stand-in for SMSSDK (Mob SMS verification SDK, not served by any registry): receiver of SMSSDK results.
package cn.smssdk;

public class EventHandler {

    /** Called off the UI thread with SMSSDK.EVENT_* and SMSSDK.RESULT_*; data is the result or a Throwable. */
    public void afterEvent(int event, int result, Object data) {
    }
}
