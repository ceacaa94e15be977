/*
 * Gives one shared entry point to the IM cache tables, routing contact saves, updates and deletes
 * to EaseUserDao and message clearing to CircleMessageDao. Both DAOs are created once, with the
 * application context, when the single instance is first requested.
 */
package com.tallania.app.database;

import android.content.ContentValues;

import com.tallania.app.application.mApplication;
import com.tallania.app.im.bean.EaseUser;

/**
 * 即时通讯的本地缓存：联系人（表 users）和“新朋友”系统消息（表 new_friends_msgs）
 */
public class CacheManager {

	private static CacheManager instance;

	private EaseUserDao userDao;
	private CircleMessageDao messageDao;

	private CacheManager() {
		userDao = new EaseUserDao(mApplication.getInstance());
		messageDao = new CircleMessageDao(mApplication.getInstance());
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance and one pair of
	 * DAOs.
	 */
	public static synchronized CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	public void saveUser(EaseUser user) {
		userDao.saveUser(user);
	}

	public void updateUser(String username, ContentValues values) {
		userDao.updateUser(username, values);
	}

	public void deleteUser(String username) {
		userDao.deleteUser(username);
	}

	/**
	 * 清除缓存的联系人（重新从服务器拉取好友前）
	 */
	public void clearCache() {
		userDao.clearUsers();
	}

	/**
	 * 删除全部系统消息
	 */
	public void clearMessages() {
		messageDao.clearMessages();
	}

}
