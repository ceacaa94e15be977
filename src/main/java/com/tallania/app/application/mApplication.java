/*
 * Application subclass that starts app-wide services at launch and holds process-wide shared
 * state: a lazily built Volley request queue, a 107-entry emoji map and the touch-slop value.
 * onCreate stores the instance first, so getInstance returns null until the framework has called
 * it, and the IM helper is then initialised with that instance. Login state lives in preferences:
 * isLoggedIn reads two of the keys that clearLoginData removes.
 */
package com.tallania.app.application;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.tallania.app.R;
import com.tallania.app.download.DownLoadService;
import com.tallania.app.im.helper.ImHelper;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.PreferenceUtils;

import download.HttpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class mApplication extends  Application{

	/**
	 * Created on the first getRequestQueue call, not in onCreate; cancelAll depends on it staying
	 * null until then.
	 */
	private RequestQueue requestQueue;
	private static mApplication instance;
	/**
	 * LinkedHashMap keeps insertion order, so iterating yields the faces in drawable order, f000
	 * through f106.
	 */
	private Map<String, Integer> emojiMap = new LinkedHashMap<String, Integer>();
	/**
	 * Set once in onCreate from the device's view configuration; any read before that sees 0.
	 */
	public static int scaledTouchSlop;
	@Override
	public void onCreate() {
		super.onCreate();	
		// Assigned before anything else so that code reached from the following calls can already
		// use getInstance.
		instance = this;
		LogUtils.setDebug(false);//開關調試信息
		startService(new Intent(this, DownLoadService.class));
		ImHelper.getInstance().init(instance);
		initHttpUtils();
		initEmojiMap();
		
		scaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
	}
	/**
	 * Applies five retries and a single-thread pool to an HttpUtils instance created here.
	 */
	private void initHttpUtils() {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configRequestRetryCount(5);
		httpUtils.configRequestThreadPoolSize(1);
	}
	
	public RequestQueue getRequestQueue() {
		// Double-checked: the outer test skips locking once the queue exists, and the inner test
		// keeps two threads that both passed the outer test from each building a queue. The
		// application context is used so the queue holds no Activity.
		if (requestQueue == null) {
	        synchronized (mApplication.class) {
	        	if (requestQueue == null) {
	        		requestQueue =  Volley.newRequestQueue(getApplicationContext());
				}
			}
	    }
	    return requestQueue;
	}
	public Map<String, Integer> getEmojiMap() {
		return emojiMap;
	}
	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// A null or empty tag falls back to the same default as the one-argument overload, so
		// cancelAll("VolleyRequest") reaches requests from both.
		req.setTag(TextUtils.isEmpty(tag) ? "VolleyRequest" : tag);
		VolleyLog.d("Adding request to queue: %s", req.getUrl());
	    getRequestQueue().add(req);
	}
	
	public <T> void addToRequestQueue(Request<T> req) {
		req.setTag("VolleyRequest");
	    getRequestQueue().add(req);
	}
	
	/**
	 * Skips getRequestQueue so that cancelling before any request was added does not create a
	 * queue.
	 */
	public void cancelAll(Object tag) {
		if (requestQueue!=null) {
			requestQueue.cancelAll(tag);
		}
		
	}
	public static synchronized mApplication getInstance() {
	    return instance;
	}
	
	/** 根据本地保存的数据来判断用户是否已登录 */
	public boolean isLoggedIn() {
		// Both stored values must be non-empty; a missing key reads back as the default and counts
		// as logged out.
		String loginName = (String) PreferenceUtils.get(this, "LoginName", "");
		String pwd = (String) PreferenceUtils.get(this, "Password", "");
		if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(pwd)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Removes nine stored keys, including the LoginName and Password that isLoggedIn checks, so
	 * isLoggedIn returns false afterwards.
	 */
	public void clearLoginData(){
		PreferenceUtils.remove(this,"HeaderPic");
		PreferenceUtils.remove(this,"UserName");
		PreferenceUtils.remove(this,"UserCode");
		PreferenceUtils.remove(this,"LoginName");
		PreferenceUtils.remove(this,"Password");
		PreferenceUtils.remove(this,"PushUserId");
		PreferenceUtils.remove(this,"channelId");	
		PreferenceUtils.remove(this,"pushInfo");		
		PreferenceUtils.remove(this,"phoneNumber");
	}
	/**
	 * Keys are the bracketed text tokens and values are drawable ids. A repeated key would replace
	 * the value but keep the entry's first position.
	 */
	private void initEmojiMap() {
		emojiMap.put("[呲牙]", R.drawable.f000);
		emojiMap.put("[调皮]", R.drawable.f001);
		emojiMap.put("[流汗]", R.drawable.f002);
		emojiMap.put("[偷笑]", R.drawable.f003);
		emojiMap.put("[再见]", R.drawable.f004);
		emojiMap.put("[敲打]", R.drawable.f005);
		emojiMap.put("[擦汗]", R.drawable.f006);
		emojiMap.put("[猪头]", R.drawable.f007);
		emojiMap.put("[玫瑰]", R.drawable.f008);
		emojiMap.put("[流泪]", R.drawable.f009);
		emojiMap.put("[大哭]", R.drawable.f010);
		emojiMap.put("[嘘]", R.drawable.f011);
		emojiMap.put("[酷]", R.drawable.f012);
		emojiMap.put("[抓狂]", R.drawable.f013);
		emojiMap.put("[委屈]", R.drawable.f014);
		emojiMap.put("[便便]", R.drawable.f015);
		emojiMap.put("[炸弹]", R.drawable.f016);
		emojiMap.put("[菜刀]", R.drawable.f017);
		emojiMap.put("[可爱]", R.drawable.f018);
		emojiMap.put("[色]", R.drawable.f019);
		emojiMap.put("[害羞]", R.drawable.f020);
		emojiMap.put("[得意]", R.drawable.f021);
		emojiMap.put("[吐]", R.drawable.f022);
		emojiMap.put("[微笑]", R.drawable.f023);
		emojiMap.put("[发怒]", R.drawable.f024);
		emojiMap.put("[尴尬]", R.drawable.f025);
		emojiMap.put("[惊恐]", R.drawable.f026);
		emojiMap.put("[冷汗]", R.drawable.f027);
		emojiMap.put("[爱心]", R.drawable.f028);
		emojiMap.put("[示爱]", R.drawable.f029);
		emojiMap.put("[白眼]", R.drawable.f030);
		emojiMap.put("[傲慢]", R.drawable.f031);
		emojiMap.put("[难过]", R.drawable.f032);
		emojiMap.put("[惊讶]", R.drawable.f033);
		emojiMap.put("[疑问]", R.drawable.f034);
		emojiMap.put("[睡]", R.drawable.f035);
		emojiMap.put("[亲亲]", R.drawable.f036);
		emojiMap.put("[憨笑]", R.drawable.f037);
		emojiMap.put("[爱情]", R.drawable.f038);
		emojiMap.put("[衰]", R.drawable.f039);
		emojiMap.put("[撇嘴]", R.drawable.f040);
		emojiMap.put("[阴险]", R.drawable.f041);
		emojiMap.put("[奋斗]", R.drawable.f042);
		emojiMap.put("[发呆]", R.drawable.f043);
		emojiMap.put("[右哼哼]", R.drawable.f044);
		emojiMap.put("[拥抱]", R.drawable.f045);
		emojiMap.put("[坏笑]", R.drawable.f046);
		emojiMap.put("[飞吻]", R.drawable.f047);
		emojiMap.put("[鄙视]", R.drawable.f048);
		emojiMap.put("[晕]", R.drawable.f049);
		emojiMap.put("[大兵]", R.drawable.f050);
		emojiMap.put("[可怜]", R.drawable.f051);
		emojiMap.put("[强]", R.drawable.f052);
		emojiMap.put("[弱]", R.drawable.f053);
		emojiMap.put("[握手]", R.drawable.f054);
		emojiMap.put("[胜利]", R.drawable.f055);
		emojiMap.put("[抱拳]", R.drawable.f056);
		emojiMap.put("[凋谢]", R.drawable.f057);
		emojiMap.put("[饭]", R.drawable.f058);
		emojiMap.put("[蛋糕]", R.drawable.f059);
		emojiMap.put("[西瓜]", R.drawable.f060);
		emojiMap.put("[啤酒]", R.drawable.f061);
		emojiMap.put("[飘虫]", R.drawable.f062);
		emojiMap.put("[勾引]", R.drawable.f063);
		emojiMap.put("[OK]", R.drawable.f064);
		emojiMap.put("[爱你]", R.drawable.f065);
		emojiMap.put("[咖啡]", R.drawable.f066);
		emojiMap.put("[钱]", R.drawable.f067);
		emojiMap.put("[月亮]", R.drawable.f068);
		emojiMap.put("[美女]", R.drawable.f069);
		emojiMap.put("[刀]", R.drawable.f070);
		emojiMap.put("[发抖]", R.drawable.f071);
		emojiMap.put("[差劲]", R.drawable.f072);
		emojiMap.put("[拳头]", R.drawable.f073);
		emojiMap.put("[心碎]", R.drawable.f074);
		emojiMap.put("[太阳]", R.drawable.f075);
		emojiMap.put("[礼物]", R.drawable.f076);
		emojiMap.put("[足球]", R.drawable.f077);
		emojiMap.put("[骷髅]", R.drawable.f078);
		emojiMap.put("[挥手]", R.drawable.f079);
		emojiMap.put("[闪电]", R.drawable.f080);
		emojiMap.put("[饥饿]", R.drawable.f081);
		emojiMap.put("[困]", R.drawable.f082);
		emojiMap.put("[咒骂]", R.drawable.f083);
		emojiMap.put("[折磨]", R.drawable.f084);
		emojiMap.put("[抠鼻]", R.drawable.f085);
		emojiMap.put("[鼓掌]", R.drawable.f086);
		emojiMap.put("[糗大了]", R.drawable.f087);
		emojiMap.put("[左哼哼]", R.drawable.f088);
		emojiMap.put("[哈欠]", R.drawable.f089);
		emojiMap.put("[快哭了]", R.drawable.f090);
		emojiMap.put("[吓]", R.drawable.f091);
		emojiMap.put("[篮球]", R.drawable.f092);
		emojiMap.put("[乒乓球]", R.drawable.f093);
		emojiMap.put("[NO]", R.drawable.f094);
		emojiMap.put("[跳跳]", R.drawable.f095);
		emojiMap.put("[怄火]", R.drawable.f096);
		emojiMap.put("[转圈]", R.drawable.f097);
		emojiMap.put("[磕头]", R.drawable.f098);
		emojiMap.put("[回头]", R.drawable.f099);
		emojiMap.put("[跳绳]", R.drawable.f100);
		emojiMap.put("[激动]", R.drawable.f101);
		emojiMap.put("[街舞]", R.drawable.f102);
		emojiMap.put("[献吻]", R.drawable.f103);
		emojiMap.put("[左太极]", R.drawable.f104);
		emojiMap.put("[右太极]", R.drawable.f105);
		emojiMap.put("[闭嘴]", R.drawable.f106);		
  }

}
