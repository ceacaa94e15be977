/*
 * Shows one exam paper in a web view and lets the user queue the paper's document for download.
 * onCreate reads the paper code and name from the launching intent, binds DownloadService through
 * a connection object that is given this activity, and then sets up the title bar and loads the
 * paper page. A tap on the right title-bar icon records the code, inserts a download row through
 * DownloadDao and asks the bound service to start the transfer. This class never assigns
 * downloadService or downloadedCodes itself, so the icon does nothing until something else fills
 * both.
 */
package com.tallania.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.DownloadBean;
import com.tallania.app.database.DownloadDao;
import com.tallania.app.service.DownloadService;
import com.tallania.app.utils.FileUtils;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.view.ProgressWebView;

import java.util.List;

public class PaperDetailsActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Used in three places: appended to the page URL, appended to the file URL, and used as the
     * key checked against downloadedCodes.
     */
    private String paperCode;
    private ProgressWebView webView;
    private String paperName;
    /**
     * Package-visible and never assigned in this class; while it is null, taps on the download
     * icon are ignored.
     */
    List<String> downloadedCodes;
    private ImageView rightImageView;

    private boolean bound = false;
    DownloadService downloadService;
    /**
     * The connection is built with this activity, so it can reach the activity's package-visible
     * fields.
     */
    private final ServiceConnection serviceConnection =new PaperDetailsServiceConnection(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paperdetails);

        paperCode = getIntent().getStringExtra("paperCode");
        paperName = getIntent().getStringExtra("paperName");
        // Binding is asynchronous with BIND_AUTO_CREATE, so the service reference can still be
        // null when the title bar and web view are ready.
        bindService(new Intent(this, DownloadService.class), serviceConnection ,Context.BIND_AUTO_CREATE);
        initTitleBar();
        initWebView();
    }


    private void initTitleBar(){
        ((TextView)findViewById(R.id.id_title)).setText(paperName);
        rightImageView = (ImageView) findViewById(R.id.id_img_right);
        rightImageView.setOnClickListener(this);
        ((ImageView)findViewById(R.id.id_back)).setOnClickListener(this);

    }

    private void initWebView() {
        webView = ((ProgressWebView) findViewById(R.id.wv_problem));
        WebSettings webSettings = webView.getSettings();

        webSettings.setDefaultTextEncodingName("utf-8");
        // The page address is the fixed path with the code appended; a missing extra makes the
        // code null, and string concatenation turns it into the text "null".
        webView.loadUrl("http://www.exam-portal.example/PaperList/setPaperApi/" + paperCode);

        Log.e("----","webviewhttp://www.exam-portal.example/PaperList/setPaperApi/" + paperCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_back:
                finish();
                break;

            case R.id.id_img_right:
                // Taps that come before both the code list and the service are available end here
                // silently.
                if (downloadedCodes == null || downloadService == null) {
                    break;
                }
                // Duplicate guard: a code already in the list only shows a toast placed 80dp above
                // the bottom, so the same paper is not queued twice while the list lives.
                if (downloadedCodes.contains(paperCode)){
                    ToastUtils.showToast(getResources().getString(R.string.hadInDownloads), Gravity.BOTTOM, 0, DensityUtils.dip2px(this, 80F),this);
                }else {


                    ToastUtils.showToast(getResources().getString(R.string.pleaseCheckMyDownloads), Gravity.BOTTOM, 0, DensityUtils.dip2px(this, 80F),this);

                    String path = "http://www.exam-portal.example/api/app/home/GetPaperFile?Code=" + paperCode;
                    // Recorded before the insert so any later tap on this paper takes the
                    // duplicate branch.
                    downloadedCodes.add(paperCode);
                    DownloadBean downloadBean = new DownloadBean(1,paperCode,"doc",paperName, FileUtils.getDownloadDir(), 0, 0, path, 0L);
                    DownloadDao dao = new DownloadDao(this);
                    // The id returned by the insert is passed to the service, which ties the
                    // running transfer to the stored row; the file is named after the paper with a
                    // .doc suffix.
                    int downloadId = dao.insertDownload(downloadBean);
                    //开始下载
                    downloadService.start(path, paperName+".doc", downloadId);
                    // The icon change is the only visual sign on this screen that the download was
                    // queued.
                    rightImageView.setImageResource(R.drawable.download_h);


                }
                break;
        }
    }


}
