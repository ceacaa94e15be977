/*
 * Shows one teaching resource named by intent extras, loads its details from the server, and
 * handles like, favourite and download. onCreate binds DownloadService and sends three requests:
 * the details load, tagged "ResourcePreview" so onDestroy can cancel it, and "default" like and
 * collect queries whose callbacks receive this activity and the action. Like and collect share the
 * JSON body from buildParams and are sent only when logged in. Download is confirmed in a dialog
 * whose listener gets this activity, and downloadResource records the file and hands it to the
 * bound service.
 */
package com.tallania.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.DownloadBean;
import com.tallania.app.bean.ResourceDetails;
import com.tallania.app.database.DownloadDao;
import com.tallania.app.service.DownloadService;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.FileUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.view.ProgressWebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 教学资源预览：网页预览、点赞、收藏、下载
 */
public class ResourcePreviewActivity extends BaseActivity implements View.OnClickListener {

    private static final String HOST = "http://www.edu-portal.example/";

    private String resourceCode;
    private String resourceName;
    private String resourcePath;
    private String resourceType;
    /**
     * Read from the intent and false when the extra is absent.
     */
    boolean isCollection;

    ProgressWebView webView;
    ResourceDetails resourceDetails;
    ImageView praiseImage;
    ImageView collectionImage;

    /**
     * Read by onClick: while it is true, taps on the like icon send nothing.
     */
    boolean isPraised = false;
    boolean addSupport = false;
    /**
     * Flipped at once by collection taps in onClick, before the server answers.
     */
    boolean isCollected = false;
    boolean isCancel = false;

    /**
     * Null until the bind started in onCreate connects. downloadResource calls it directly, so it
     * relies on the connection being made first.
     */
    DownloadService downloadService;
    /**
     * One final instance, because bindService and unbindService must receive the same connection
     * object.
     */
    private final ServiceConnection serviceConnection = new ResourcePreviewServiceConnection(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_preview);

        Intent intent = getIntent();
        resourceCode = intent.getStringExtra("resourceCode");
        resourceName = intent.getStringExtra("resourceName");
        resourcePath = intent.getStringExtra("resourcePath");
        resourceType = intent.getStringExtra("resourceType");
        isCollection = intent.getBooleanExtra("isCollection", false);
        // BIND_AUTO_CREATE creates the service if it is not running. The binding lasts until
        // onDestroy unbinds it.
        bindService(new Intent(this, DownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        initViews();
        loadResourceDetails();
        // Both "default" calls only ask for the current state, and for a logged-out user they send
        // nothing at all.
        postSupport("default");
        postCollect("default");
    }

    private void initViews() {
        ((TextView) findViewById(R.id.id_title)).setText(resourceName);
        // The back button's listener receives this activity. onKeyDown routes the hardware back
        // key to it too.
        findViewById(R.id.id_back).setOnClickListener(new ResourcePreviewSubmitListener(this));
        webView = (ProgressWebView) findViewById(R.id.wv_resource);
        // UTF-8 is used for pages that declare no charset of their own.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        praiseImage = (ImageView) findViewById(R.id.iv_support);
        praiseImage.setOnClickListener(this);
        collectionImage = (ImageView) findViewById(R.id.iv_collection);
        collectionImage.setOnClickListener(this);
        findViewById(R.id.iv_download).setOnClickListener(this);
    }

    private void loadResourceDetails() {
        // The tag passed here is the one onDestroy cancels, so a details load still pending when
        // the screen closes is dropped.
        HttpUtils2.get(HOST + "api/app/home/getResourceDetails?code=" + resourceCode,
                new ResourcePreviewResponseCallback(this), "ResourcePreview");
    }

    /**
     * Builds the shared request body. userCode falls back to "" when no preference is stored, and
     * courseType is always "resource". For "add" the body holds userCode, courseType "resource",
     * courseCode equal to resourceCode, and action "add".
     */
    private JSONObject buildParams(String action) {
        Map<String, String> map = new HashMap<>();
        map.put("userCode", PreferenceUtils.getString(this, "UserCode", ""));
        map.put("courseType", "resource");
        map.put("courseCode", resourceCode);
        map.put("action", action);
        return new JSONObject(map);
    }

    /**
     * 点赞：default 查询状态，add 点赞
     */
    private void postSupport(String action) {
        if (mApplication.getInstance().isLoggedIn()) {
            HttpUtils2.post(HOST + "api/app/home/PostSupport", new SupportStatusCallback(this, action), buildParams(action));
        }
    }

    /**
     * 收藏：default 查询状态，add 收藏，cancel 取消收藏
     */
    private void postCollect(String action) {
        if (mApplication.getInstance().isLoggedIn()) {
            HttpUtils2.post(HOST + "api/app/home/PostCollect", new CollectionStatusCallback(this, action), buildParams(action));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_support:
                // Unlike the favourite branch, no flag or icon changes here. isPraised only
                // decides whether the request is sent.
                if (!isPraised) {
                    postSupport("add");
                }
                break;
            case R.id.iv_collection:
                // Logged-out taps do nothing, which matches the guard inside postCollect.
                if (!mApplication.getInstance().isLoggedIn()) {
                    break;
                }
                // The request is sent and then the state and icon change at once. With isCollected
                // true, a tap posts "cancel", sets it false and shows collection_nomal. With it
                // false, a tap posts "add" and shows collection_selected.
                if (isCollected) {
                    postCollect("cancel");
                    isCollected = false;
                    collectionImage.setImageDrawable(getResources().getDrawable(R.drawable.collection_nomal));
                    break;
                }
                postCollect("add");
                isCollected = true;
                collectionImage.setImageDrawable(getResources().getDrawable(R.drawable.collection_selected));
                break;
            case R.id.iv_download:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.sure_to_download_resource));
                // Both dialog listeners receive this activity. Confirming leads to
                // downloadResource.
                builder.setPositiveButton(getResources().getString(R.string.Sure_yj), new ResourcePreviewCloseDialogListener(this));
                builder.setNegativeButton(getResources().getString(R.string.cancel_yj), new ResourcePreviewDismissListener(this));
                builder.show();
                break;
            default:
                break;
        }
    }

    /**
     * 下载资源文件到“我的下载”
     */
    final void downloadResource() {
        DownloadDao dao = new DownloadDao(this);
        // If the codes returned for 0 already include this resource, only the "already downloaded"
        // toast is shown and nothing is inserted or started.
        if (dao.getCodesByPaper(0).contains(resourceCode)) {
            ToastUtils.showToast(getResources().getString(R.string.hadInDownloads), Gravity.BOTTOM, 0, DensityUtils.dip2px(this, 80F), this);
            return;
        }
        ToastUtils.showToast(getResources().getString(R.string.pleaseCheckMyDownloads), Gravity.BOTTOM, 0, DensityUtils.dip2px(this, 80F), this);
        // The file URL is the host prefix followed by the resource's relative path from the
        // intent.
        String path = HOST + resourcePath;
        DownloadBean downloadBean = new DownloadBean(0, resourceCode, resourceType, resourceName, FileUtils.getDownloadDir(), 0, 0, path, 0L);
        // The id returned by the insert goes to the service along with the URL and a file name of
        // name, dot and type; a name of Lesson with type pdf gives Lesson.pdf.
        int downloadId = dao.insertDownload(downloadBean);
        downloadService.start(path, resourceName + "." + resourceType, downloadId);
    }

    /**
     * 返回键与标题栏的返回一样，带回点赞、收藏的结果
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // performClick runs the title back button's listener. Returning true consumes the key,
            // so the default back handling does not also run.
            findViewById(R.id.id_back).performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pending tagged requests are cancelled and the service is unbound before the activity is
        // torn down.
        mApplication.getInstance().cancelAll("ResourcePreview");
        unbindService(serviceConnection);
        super.onDestroy();
    }
}
