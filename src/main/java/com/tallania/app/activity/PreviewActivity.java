/*
 * Full-screen pager for previewing local images, with a checkbox that selects or unselects the
 * image on screen. The images arrive as the parcelable extra "Views". Each selection change is
 * mirrored into the static lists of SelectImagesFromLocalActivity: selectedImages, plus
 * currentFolderImages or cachedImages depending on the preview type. The send button returns
 * RESULT_OK only when something is selected. The pager adapter gets a Handler whose messages slide
 * the header and bottom bars out of view or back in. onCreate configures image loading before the
 * adapter is built, because the adapter receives the display options.
 */
package com.tallania.app.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.tallania.app.R;
import com.tallania.app.adpater.ViewPagerAdapter;
import com.tallania.app.bean.ImageBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PreviewActivity extends BaseActivity implements Handler.Callback, android.support.v4.view.ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener, android.widget.CompoundButton.OnCheckedChangeListener {


    private ViewPager viewPager;

    private ViewPagerAdapter pagerAdapter;
    /**
     * Filled by initImageLoader; it must be set before initViews passes it to the adapter, which
     * is why onCreate calls the two in that order.
     */
    private DisplayImageOptions displayOptions = null;

    TextView imagesSizeView;

    private String previewType;

    private ImageView backButton;

    private TextView positionView;
    private TextView sendView;

    /**
     * 1 makes the next toggle slide the bars away, 0 slides them back; no method of this class
     * changes it, and it is package-visible.
     */
    int toggleState = 1;

    /**
     * True after a real touch on the checkbox. onPageSelected clears it before calling setChecked
     * in code, so a selected page reached while 9 images are chosen is not unchecked by the limit
     * check.
     */
    private boolean checkLimit = true;

    private RelativeLayout headerLayout;
    private FrameLayout rootLayout;

    private CheckBox selectCheckBox,originalCheckBox;

    /**
     * Index into the "Views" list. In "preView" mode it keeps its default 0 until the first page
     * change.
     */
    private int currentPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        initImageLoader();

        initViews();

    }


    private void initViews(){
        selectCheckBox = (CheckBox) findViewById(R.id.id_Selected);
        originalCheckBox = (CheckBox) findViewById(R.id.id_sendOriginal);
        imagesSizeView = (TextView) findViewById(R.id.id_imagesSize);
        sendView = (TextView) findViewById(R.id.id_toSend);
        sendView.setVisibility(View.VISIBLE);
        sendView.setOnClickListener(this);

        positionView = (TextView) findViewById(R.id.id_selectedPosition);

        headerLayout = (RelativeLayout) findViewById(R.id.id_header_title);
        backButton = (ImageView) findViewById(R.id.id_back);
        backButton.setOnClickListener(this);

        rootLayout = (FrameLayout)findViewById(R.id.id_root_layout);
        viewPager = (ViewPager) findViewById(R.id.id_ViewPager);

        // Handler(this) routes messages from the adapter to handleMessage, which toggles the bars.
        pagerAdapter = new ViewPagerAdapter(this, displayOptions, new Handler(this));
        viewPager.setAdapter(pagerAdapter);

        previewType = this.getIntent().getStringExtra("type");
        ArrayList<ImageBean> _temp = this.getIntent().getParcelableArrayListExtra("Views");
        pagerAdapter.setImages(_temp);
        // "preView" starts at page 1 of the list. Any other type jumps to the "position" extra
        // without animation, defaulting to 0.
        if (previewType.equals("preView")) {
            if (_temp.get(0).isSelected()){
                selectCheckBox.setChecked(true);
            }else {
                selectCheckBox.setChecked(false);
            }
            // The label is 1-based: for example, starting at position 2 of 5 images shows 3 and 5.
            positionView.setText(String.format(getResources().getString(R.string.SelectedPosition), 1, _temp.size()));
        } else {
            currentPosition = this.getIntent().getIntExtra("position", 0);
            viewPager.setCurrentItem(currentPosition,false);
            if (_temp.get(currentPosition).isSelected()){
                selectCheckBox.setChecked(true);
            }else {
                selectCheckBox.setChecked(false);
            }
            positionView.setText(String.format(getResources().getString(R.string.SelectedPosition), (currentPosition + 1), _temp.size()));
        }
        positionView.setVisibility(View.VISIBLE);

        refreshSendText();
        // PreviewSizeTask is executed again on every checkbox change, so its work follows the
        // current selection.
        new PreviewSizeTask(this).execute();

        // Listeners are attached only after the initial setChecked, so setting the starting state
        // does not run onCheckedChanged.
        viewPager.addOnPageChangeListener(this);
        selectCheckBox.setOnCheckedChangeListener(this);
        selectCheckBox.setOnTouchListener(this);
    }

    @Override
    public boolean handleMessage(Message message) {
        animateBars();
        return false;
    }

    private void refreshSendText(){
        // With nothing selected the button shows the plain send text; otherwise it formats the
        // selected count together with the fixed maximum of 9.
        if (SelectImagesFromLocalActivity.selectedImages.size() == 0) {
            sendView.setText(getResources().getString(R.string.OnlySend));
        } else {
            sendView.setText(String.format(getResources().getString(R.string.sendWith), SelectImagesFromLocalActivity.selectedImages.size(), 9));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the checkbox still process the touch and toggle itself.
        checkLimit = true;
        return false;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.id_Selected:
                new PreviewSizeTask(this).execute();
                ArrayList<ImageBean> images = this.getIntent().getParcelableArrayListExtra("Views");
                if (isChecked){
                    // Limit case: with 9 already selected, a user check is undone and a toast is
                    // shown. The undo re-enters this method with isChecked false, but the current
                    // image is not marked selected, so that pass changes nothing.
                    if (SelectImagesFromLocalActivity.selectedImages.size() == 9 && checkLimit){
                        selectCheckBox.setChecked(false);
                        Toast.makeText(this,"最多只能选择9张图片！", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Checks the bean's own flag first, so a check on an image that is already
                        // marked selected, such as one set in code, changes nothing.
                        if (!images.get(currentPosition).isSelected()){
                            images.get(currentPosition).setIsSelected(true);
                            if (!SelectImagesFromLocalActivity.selectedImages.contains(images.get(currentPosition))){
                                SelectImagesFromLocalActivity.selectedImages.add(images.get(currentPosition));
                            }
                            // For "allImages" the pager index matches the folder list index. Other
                            // types use the image's stored position to find its entry in
                            // cachedImages.
                            if (previewType.equals("allImages")) {
                                SelectImagesFromLocalActivity.currentFolderImages.get(currentPosition).setIsSelected(true);
                            } else {
                                SelectImagesFromLocalActivity.cachedImages.get(images.get(currentPosition).getPosition()).setIsSelected(true);
                            }
                        }
                    }
                }else {
                    // Unchecking mirrors the select path: remove from selectedImages, clear the
                    // flag, then clear the matching folder or cache entry.
                    if (images.get(currentPosition).isSelected()){
                        if (SelectImagesFromLocalActivity.selectedImages.contains(images.get(currentPosition))){
                            SelectImagesFromLocalActivity.selectedImages.remove(images.get(currentPosition));
                        }
                        images.get(currentPosition).setIsSelected(false);
                        if (previewType.equals("allImages")){
                            SelectImagesFromLocalActivity.currentFolderImages.get(currentPosition).setIsSelected(false);
                        }else {
                            SelectImagesFromLocalActivity.cachedImages.get(images.get(currentPosition).getPosition()).setIsSelected(false);
                        }
                    }
                }
                refreshSendText();
                break;
        }



    }


    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        currentPosition = i;
        ArrayList<ImageBean> _temp = this.getIntent().getParcelableArrayListExtra("Views");

        // Cleared before setChecked, because the setChecked call below runs onCheckedChanged in
        // code rather than from a touch.
        checkLimit = false;
        if (_temp.get(i).isSelected()){
            selectCheckBox.setChecked(true);
        }else {
            selectCheckBox.setChecked(false);
        }
        positionView.setText(String.format(getResources().getString(R.string.SelectedPosition), (i + 1), _temp.size()));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_back:
                finish();
                break;
            case R.id.id_toSend:
                // The result intent carries no data; the selection is available through
                // SelectImagesFromLocalActivity.selectedImages.
                if (SelectImagesFromLocalActivity.selectedImages.size() != 0){
                    setResult(Activity.RESULT_OK,new Intent());
                    finish();
                 }
                break;
        }
    }


    private void animateBars() {
        ObjectAnimator animRoot;
        ObjectAnimator animHeader;
        // State 1 moves the bottom layout down by its layout height and the header up by its own
        // height, which pushes both off screen over 200 ms. State 0 animates both back to
        // translation 0. Any other value does nothing.
        if (toggleState == 1) {
            animRoot = ObjectAnimator.ofFloat(rootLayout, "translationY", rootLayout.getLayoutParams().height);
            animHeader = ObjectAnimator.ofFloat(headerLayout, "translationY", -headerLayout.getLayoutParams().height);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animRoot, animHeader);
            animatorSet.setDuration(200);
            animatorSet.addListener(new PreviewStartListener(this));
            animatorSet.start();
        } else if (toggleState == 0) {
            animRoot = ObjectAnimator.ofFloat(rootLayout, "translationY", 0f);
            animHeader = ObjectAnimator.ofFloat(headerLayout, "translationY", 0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animRoot, animHeader);
            animatorSet.setDuration(200);
            animatorSet.addListener(new PreviewPrepareListener(this));
            animatorSet.start();
        }
    }


    private void initImageLoader() {
        // RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888. Images are scaled
        // exactly to their views, and they fade in over 300 ms.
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
        // ImageLoader is a process-wide singleton, so only the first activity to get here sets the
        // memory and disk caches.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this.getApplication());
            int memoryCacheSize = memoryCacheSize();
            config.memoryCacheSize(memoryCacheSize);
            try {
                File cacheDir = new File(getExternalCacheDir() + File.separator + "images");
                // The disk cache is an LRU of 500 MB (524,288,000 bytes) in an images folder under
                // the external cache dir. If it throws IOException, the loader is initialised
                // without this disk cache.
                LruDiskCache ldc = new LruDiskCache(cacheDir, DefaultConfigurationFactory.createFileNameGenerator(), 500 * 1024 * 1024);
                config.diskCache(ldc);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            ImageLoader.getInstance().init(config.build());
        }
    }


    private int memoryCacheSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Room for three full-screen bitmaps at 4 bytes per pixel: for example, 1080×1920 gives
        // 2,073,600 × 4 × 3 = 24,883,200 bytes.
        int memoryCacheSize = screenWidth * screenHeight * 4 * 3;

        return memoryCacheSize;
    }


}
