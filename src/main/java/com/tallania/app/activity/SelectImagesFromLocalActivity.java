/*
 * Lets the user pick local images from a grid that can be switched between folders through a
 * popup. Tapping a cell returns that one file's path. When StoragePaths.multiSelect is set,
 * preview and send buttons also return the selectedImages list. onCreate builds the title bar, the
 * grid adapter, the folder popup and the image loader options, then requests READ_EXTERNAL_STORAGE
 * with code 1. Images are loaded by LocalImageLoadTask only after that grant. Three public static
 * lists hold the current folder's images, a cache and the selection; onDestroy clears them.
 * folderImageMap maps folder names to image lists, which buildFolderList turns into popup entries.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.tallania.app.R;
import com.tallania.app.application.StoragePaths;
import com.tallania.app.bean.ImageBean;
import com.tallania.app.bean.ImageFolderBean;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.popup.FolderSelectListener;
import com.tallania.app.popup.ImageFolderPopup;
import com.tallania.app.utils.ToastUtils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SelectImagesFromLocalActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, AdapterView.OnItemClickListener, FolderSelectListener {
    /**
     * Being static, these lists outlive the activity instance, which is why onDestroy clears all
     * three.
     */
    public static ArrayList<ImageBean> currentFolderImages = new ArrayList<>();
    public static ArrayList<ImageBean> cachedImages = new ArrayList<>();
    public static ArrayList<ImageBean> selectedImages = new ArrayList<>();

    private GridView imagesGridView;
    private LoadingDialog loadingDialog;

    private LinearLayout folderLayout;
    private TextView previewButton, sendButton;

    private TextView folderNameText;
    private DisplayImageOptions displayOptions = null;

    ImageGridAdapter imageGridAdapter;
    ImageFolderPopup folderPopupWindow;

    ArrayList<ImageFolderBean> folders = new ArrayList<>();
    HashMap<String, ArrayList<ImageBean>> folderImageMap = new HashMap<>();

    int selectCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_from_local);

        loadingDialog = new LoadingDialog(this);
        initTitleBar();

        imagesGridView = (GridView) findViewById(R.id.imagesGridView);
        imagesGridView.setOnItemClickListener(this);

        folderLayout = (LinearLayout) findViewById(R.id.selectImagesFromFolder);
        folderLayout.setOnClickListener(this);

        folderNameText = (TextView) findViewById(R.id.imagesFolderName);

        // The preview and send buttons are only looked up in multi-select mode; updateButtonLabels
        // checks the same flag because they stay null otherwise.
        if (StoragePaths.multiSelect) {
            previewButton = (TextView) findViewById(R.id.id_toPreview);
            previewButton.setOnClickListener(this);
            previewButton.setVisibility(View.VISIBLE);

            sendButton = (TextView) findViewById(R.id.id_toSend);
            sendButton.setVisibility(View.VISIBLE);
            sendButton.setOnClickListener(this);
        }

        // Must run before the adapter and popup are built, since both receive displayOptions,
        // which is null until this call.
        initImageLoader();

        imageGridAdapter = new ImageGridAdapter(this, this, displayOptions);
        // Messages posted by the adapter reach handleMessage through this callback.
        imageGridAdapter.setHandler(new Handler(this));
        imagesGridView.setAdapter(imageGridAdapter);

        folderPopupWindow = new ImageFolderPopup(this, displayOptions);
        folderPopupWindow.setOnFolderSelectedListener(this);

        // The result comes back through SelectImagesFromLocalActivity$$PermissionProxy to the
        // methods annotated with code 1 below.
        MPermissions.requestPermissions(this, 1, "android.permission.READ_EXTERNAL_STORAGE");
    }

    @PermissionGrant(1)
    public void onPermissionGranted()
    {
        new LocalImageLoadTask(this).execute();
    }

    @PermissionDenied(1)
    public void showPermissionDenied(){
        ToastUtils.showToast(getResources().getString(R.string.granted_permission_denied),Gravity.CENTER,0,0,this);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Any message only refreshes the button labels.
        updateButtonLabels();

        return false;
    }

    /**
     * With no selection, the buttons show plain labels. With 3 selected, sendWith is formatted
     * with (3, 9) and preview with 3.
     */
    private void updateButtonLabels() {
        if (StoragePaths.multiSelect) {
            if (selectedImages.size() == 0) {
                sendButton.setText(getResources().getString(R.string.OnlySend));
                previewButton.setText(getResources().getString(R.string.OnlyPreview));
            }
            else {
                sendButton.setText(String.format(getResources().getString(R.string.sendWith), selectedImages.size(), 9));
                previewButton.setText(String.format(getResources().getString(R.string.preview), selectedImages.size()));
            }
        }
    }

    private void initTitleBar() {
        ImageView rightImage = (ImageView) findViewById(R.id.id_img_right);
        TextView title = (TextView) findViewById(R.id.id_title);
        ImageView backImage = (ImageView) findViewById(R.id.id_back);

        rightImage.setVisibility(View.GONE);
        title.setText(getResources().getString(R.string.images));
        backImage.setOnClickListener(new SelectImagesCloseListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap returns this single path and finishes, even in multi-select mode. If the file no
        // longer exists, nothing happens and the screen stays open.
        ImageBean image = (ImageBean) parent.getItemAtPosition(position);
        String path = image.getImagePath();
        File file = new File(path);
        if (file.exists()) {
            Intent intent = new Intent();
            intent.putExtra("path", path);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_toPreview:
                // Preview opens only with at least one selected image; request code 4 is matched
                // again in onActivityResult.
                if (selectedImages.size() != 0) {
                    Intent intent = new Intent(this, PreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("Views", selectedImages);
                    bundle.putString("type", "preView");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.id_toSend:
                sendSelectedImages();
                break;
            case R.id.selectImagesFromFolder:
                folderPopupWindow.toggle(view);
                break;
        }
    }

    private void sendSelectedImages() {
        // An empty selection does nothing; otherwise the list is returned under "Images" and the
        // screen closes.
        if (selectedImages.size() != 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("Images", selectedImages);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Confirming in preview sends the current selection, the same as the send button.
                case 4:
                    sendSelectedImages();
                    break;
            }
        }
    }

    @Override
    public void onFolderSelected(String folderName) {
        currentFolderImages.clear();
        // folderName must be a key of folderImageMap, because addAll on the null that get returns
        // for an unknown name throws NullPointerException.
        currentFolderImages.addAll(folderImageMap.get(folderName));
        if (imageGridAdapter != null)
            imageGridAdapter.notifyDataSetChanged();
        folderNameText.setText(folderName);
    }

    /**
     * The parameter hides the field of the same name. Entries are appended to folders without
     * clearing it first, so a second call adds duplicates. Every image list must be non-empty
     * because get(0) supplies the cover image. The entry named by all_images is put first and
     * marked selected, while the rest follow in HashMap iteration order.
     */
    void buildFolderList(HashMap<String, ArrayList<ImageBean>> folderImageMap) {
        if (folderImageMap != null && folderImageMap.size() != 0) {
            for (HashMap.Entry<String, ArrayList<ImageBean>> entry : folderImageMap.entrySet()) {
                ImageFolderBean folderItem = new ImageFolderBean();
                folderItem.setFirstImage(entry.getValue().get(0).getImagePath());
                folderItem.setFolderName(entry.getKey());
                folderItem.setImages(entry.getValue().size());

                if (!entry.getKey().equals(getResources().getString(R.string.all_images))) {
                    folderItem.setIsSelected(false);
                    folders.add(folderItem);
                } else {
                    folderItem.setIsSelected(true);
                    folders.add(0, folderItem);
                }
            }
        }
    }

    private void initImageLoader() {
        // Options are built once: images are cached in memory and on disk, decoded as RGB_565 (2
        // bytes per pixel), scaled EXACTLY and faded in over 300 ms.
        if (displayOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.showImageOnLoading(R.drawable.default_photo);
            builder.showImageForEmptyUri(R.drawable.default_photo);
            builder.considerExifParams(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.imageScaleType(ImageScaleType.EXACTLY);
            builder.displayer(new FadeInBitmapDisplayer(300));

            displayOptions = builder.build();
        }

        // ImageLoader is a process-wide singleton, so it is configured only if no earlier screen
        // has done so.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(getApplication());
            builder.memoryCacheSize(computeMemoryCacheSize());
            try {
                File cacheDir = new File(getExternalCacheDir() + File.separator + "images");
                // 500 * 1024 * 1024 = 524,288,000 bytes under an images folder in the external
                // cache. If LruDiskCache throws IOException, the configuration is still built,
                // just without this disk cache.
                builder.diskCache(new LruDiskCache(cacheDir, DefaultConfigurationFactory.createFileNameGenerator(), 500 * 1024 * 1024));
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            ImageLoaderConfiguration imageLoaderConfiguration = builder.build();
            ImageLoader.getInstance().init(imageLoaderConfiguration);
        }
    }

    private int computeMemoryCacheSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // For a 1080 x 1920 display: 1080 * 1920 = 2,073,600, times 12 = 24,883,200 bytes, about
        // 23.7 MiB.
        return width * height * 3 * 4;
    }

    @Override
    protected void onResume() {
        // Re-syncs the button counts and grid cells with selectedImages every time the screen
        // becomes visible.
        updateButtonLabels();
        if (imageGridAdapter != null)
            imageGridAdapter.notifyDataSetChanged();

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Emptying the static lists means the next instance starts with no stale images or
        // selection.
        selectedImages.clear();
        currentFolderImages.clear();
        cachedImages.clear();

        super.onDestroy();
    }
}
