/*
 * Creates directories, chooses where documents are downloaded, lists storage roots and writes
 * bitmaps as JPEG. getDownloadDir reads the storage choice from preferences and uses
 * getStoragePaths to check that a second storage is present. It then creates the DOC directory
 * under the chosen root and returns its path.
 */
package com.tallania.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.tallania.app.R;
import com.tallania.app.application.StoragePaths;
import com.tallania.app.application.mApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 文件与目录
 */
public class FileUtils {

    /** 创建目录（含上级目录） */
    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** 文档的下载目录：设置里选了SD卡（path_id）且有外置SD卡时在SD卡上，否则在手机存储上 */
    public static String getDownloadDir() {
        Context context = mApplication.getInstance();
        String root = StoragePaths.rootDir;
        ArrayList<String> paths = getStoragePaths(context);
        // The preference holds an Integer view id. The SD card is used only when it was chosen and
        // getStoragePaths found more than the primary entry.
        if ((Integer) PreferenceUtils.get(context, "path_id", 0) == R.id.radioPathSD && paths.size() > 1) {
            // The root is the second entry of getStoragePaths, which is this app's files directory
            // on that storage rather than its top level.
            root = paths.get(1) + File.separator + "CloudApp" + File.separator;
        }
        String dir = root + "DOC";
        createDir(dir);
        return dir;
    }

    /** 可用的存储根目录：手机存储，以及可用的外置SD卡 */
    public static ArrayList<String> getStoragePaths(Context context) {
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        File[] dirs = context.getExternalFilesDirs(null);
        // Index 0 of getExternalFilesDirs is primary storage, already added as the first entry, so
        // the scan starts at 1. Null entries and unmounted volumes are skipped.
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dirs[i]))) {
                paths.add(dirs[i].getAbsolutePath());
            }
        }
        return paths;
    }

    /** 把图片以JPEG保存为 dir + fileName（dir以分隔符结尾） */
    public static void saveBitmap(String dir, String fileName, Bitmap bitmap) {
        // The path is plain concatenation, so dir must end with a separator or the file name
        // merges into the last directory name.
        File file = new File(dir + fileName);
        createDir(file.getParent());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            // Write failures are only printed. The caller gets no signal, and a partly written
            // file is not deleted.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
