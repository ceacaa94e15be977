/*
 * Picks the local file to show for a received chat image, preferring its thumbnail when present.
 */
package com.tallania.app.im.helper;

import java.io.File;

/**
 * 聊天图片的本地路径
 */
public class ImagePathHelper {

	/**
	 * 收到的图片消息要显示的本地图片：SDK 只自动下载缩略图（与原图同目录，文件名前加 "th"），
	 * 缩略图已在本地时用缩略图，否则用原图路径
	 */
	public static String getImagePath(String localUrl) {
		String dir = localUrl.substring(0, localUrl.lastIndexOf("/") + 1);
		String name = localUrl.substring(localUrl.lastIndexOf("/") + 1);
		// E.g. /a/b/p.jpg gives /a/b/thp.jpg; with no slash the prefix goes on the bare name.
		String thumbnailPath = dir + "th" + name;
		if (new File(thumbnailPath).exists()) {
			return thumbnailPath;
		}
		return localUrl;
	}

}
