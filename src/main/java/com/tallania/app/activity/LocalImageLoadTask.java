/*
 * Background scan of the device's MediaStore images that groups them by parent folder for the
 * picker. doInBackground fills the activity's folderImageMap, where the all-images key maps to the
 * shared cachedImages list and each folder name maps to its own list, and numbers every image from
 * selectCount. onPostExecute then runs on the main thread: it copies the all-images list into
 * currentFolderImages, refreshes the grid and gives the activity's folders to the popup.
 */
package com.tallania.app.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.tallania.app.R;
import com.tallania.app.bean.ImageBean;

import java.io.File;
import java.util.ArrayList;

class LocalImageLoadTask extends AsyncTask {
    final SelectImagesFromLocalActivity activity;

    @Override
    protected Object doInBackground(Object... objArr) {
        return loadImages();
    }

    @Override
    protected void onPostExecute(Object obj) {
        // loadImages returns null on both of its paths, so onImagesLoaded always receives null.
        onImagesLoaded((String) obj);
    }

    public LocalImageLoadTask(SelectImagesFromLocalActivity selectImagesFromLocalActivity) {
        this.activity = selectImagesFromLocalActivity;
    }

    protected String loadImages(String... strArr) {
        // Rows come back ordered by _id, and _data holds the file path used for both the bean and
        // its folder name.
        Cursor query = this.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id"}, null, null, "_id");
        // The all-images entry is stored before the query result is checked, so it exists even
        // when no image is found; onImagesLoaded reads this key without checking for it.
        this.activity.folderImageMap.put(this.activity.getResources().getString(R.string.all_images), SelectImagesFromLocalActivity.cachedImages);
        if (query != null && query.getCount() > 0) {
            while (query.moveToNext()) {
                ImageBean imageBean = new ImageBean(query.getString(query.getColumnIndex("_data")));
                SelectImagesFromLocalActivity selectImagesFromLocalActivity = this.activity;
                // Post-increment: the image gets the current selectCount and the counter moves on,
                // so starting from 0 the first three images get positions 0, 1 and 2.
                int i = selectImagesFromLocalActivity.selectCount;
                selectImagesFromLocalActivity.selectCount = i + 1;
                imageBean.setPosition(i);
                this.activity.folderImageMap.get(this.activity.getResources().getString(R.string.all_images)).add(imageBean);
                // Grouping uses only the parent directory's name, so two folders with the same
                // name in different places share one list.
                String name = new File(imageBean.getImagePath()).getParentFile().getName();
                if (!this.activity.folderImageMap.containsKey(name)) {
                    ArrayList<ImageBean> arrayList = new ArrayList<>();
                    arrayList.add(imageBean);
                    this.activity.folderImageMap.put(name, arrayList);
                } else {
                    this.activity.folderImageMap.get(name).add(imageBean);
                }
            }
            // Runs on the worker thread, and only when at least one image was found.
            this.activity.buildFolderList(this.activity.folderImageMap);
            return null;
        }
        return null;
    }

    protected void onImagesLoaded(String str) {
        // addAll appends to whatever currentFolderImages already holds.
        SelectImagesFromLocalActivity.currentFolderImages.addAll(this.activity.folderImageMap.get(this.activity.getResources().getString(R.string.all_images)));
        if (this.activity.imageGridAdapter != null) {
            this.activity.imageGridAdapter.notifyDataSetChanged();
        }
        // Passes activity.folders as it stands; on an empty scan, buildFolderList was not called.
        this.activity.folderPopupWindow.setFolders(this.activity.folders);
        super.onPostExecute(str);
    }
}
