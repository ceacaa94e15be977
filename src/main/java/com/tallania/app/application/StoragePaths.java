/*
 * Builds fixed storage paths under a CloudApp folder on external storage once, when the class
 * loads, and holds one mutable flag.
 */
package com.tallania.app.application;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
	
	public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "CloudApp" + File.separator;	
	public static final String userPicDir = rootDir + "userPic" + File.separator;
	public static final String circlePicDir = rootDir + "circlePic" + File.separator;
	public static final String apkDir = rootDir + "APK" + File.separator;	
	/**
	 * Unlike the other paths, this one has no trailing separator, so callers must add one before
	 * appending a file name.
	 */
	public static final String videoDir=rootDir+"VIDEO";//视频缓存路径
  /**
   * Mutable static flag shared across the process; it starts as true.
   */
  public static boolean multiSelect=true;//默认开启
	
 
}
