/*
 * Shows the questions collected in the static questionMaps list held by MassiveProblemFragment and
 * lets the user clear them, keep them, or submit them as a named paper. Clicks on submit, clear
 * and save all go through onClick. Submit opens a dialog that asks for a paper name and hands it
 * to a listener. submitPaper runs only for a logged-in user: it turns each collected question into
 * a MyCombinPapermx row, serializes the rows to a JSON array and posts it with a loading dialog
 * showing. Because questionMaps is static, clearing it here empties it for any code that reads
 * that field.
 */
package com.tallania.app.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.MyCombinPapermx;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.fragment.MassiveProblemFragment;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class ProblemBagActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The list's adapter is replaced rather than notified whenever the collection is reset.
     */
    private ListView problemListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_bag);

        initTitleBar();
        problemListView = ((ListView) findViewById(R.id.lv_problem));
        View viewById = findViewById(R.id.tv_submit);
        viewById.setOnClickListener(this);
        problemListView.setAdapter(new ProblemBagAdapter(this));
    }



    /**
     * 设置title
     */
    private void initTitleBar(){
        ((TextView)findViewById(R.id.id_title)).setText(R.string.make_paper);
         findViewById(R.id.id_img_right).setVisibility(View.GONE);
         ImageView backImg = (ImageView) findViewById(R.id.id_back);
        ((TextView) findViewById(R.id.tv_clear)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_save)).setOnClickListener(this);

         // The back arrow has its own listener instead of this onClick, so it has no case in the
         // switch.
         backImg.setOnClickListener(new ProblemBagBackListener(this));

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_submit:
                // The custom title is a FrameLayout around a TextView so that 10dp left and top
                // margins, converted to pixels, can be applied to the prompt.
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyAlertDialog);

                // 获取布局
                LayoutInflater mInflater = LayoutInflater.from(this);
                View view2 = mInflater.inflate(R.layout.alert_weixin_edittext, null);
                builder.setView(view2);
                TextView messageTV = new TextView(this);
                messageTV.setText(getResources().getString(R.string.pleaseInputPaperName));
                messageTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                messageTV.setTextColor(getResources().getColor(R.color.statusbar_bg));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtils.dip2px(this,10f);
                params.topMargin = DensityUtils.dip2px(this,10f);
                FrameLayout frameLayout = new FrameLayout(this);
                frameLayout.addView(messageTV, params);

                // The listener gets the EditText itself, not its text, because nothing has been
                // typed yet when the dialog is built.
                final EditText paperName = (EditText) view2.findViewById(R.id.id_paper_name);
                builder.setCustomTitle(frameLayout);
                builder.setPositiveButton(getResources().getString(R.string.Sure_yj), new ProblemBagAddDialogListener(this,paperName))
                    .setNegativeButton(getResources().getString(R.string.cancel_yj), new ProblemBagDismissListener(this)).show();
                break;

            // The collection is emptied at once, with no confirmation. A new adapter is then set
            // so the list shows the empty collection, and the following dialog only reports that
            // the clear happened.
            case R.id.tv_clear:

                //清空
                MassiveProblemFragment.questionMaps.clear();
                problemListView.setAdapter(new ProblemBagAdapter(this));
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setMessage(getResources().getString(R.string.paper_clear));
                builder1.setPositiveButton("确定", new ProblemBagNoOpListener(this));
                builder1.show();
                break;

            case R.id.tv_save:
                // Save only shows a toast and closes the screen, and questionMaps is left as it is
                // in the static field.
                ToastUtils.showToast(this, getResources().getString(R.string.paper_change_success));
                finish();
                break;
        }
    }

    /**
     * Does nothing unless the user is logged in, so no dialog or request happens otherwise. The
     * order number is the zero-based index, so the third question gets "2". UserCode comes from
     * preferences and defaults to an empty string.
     */
    void submitPaper(String paperName){
        if (mApplication.getInstance().isLoggedIn()) {
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            ArrayList<MyCombinPapermx> myCombinPapermxes = new ArrayList<>();
            LogUtils.info("lslsls",  "size==" + MassiveProblemFragment.questionMaps.size());
            for (int i = 0; i < MassiveProblemFragment.questionMaps.size(); i++) {
                MyCombinPapermx myCombinPapermx = new MyCombinPapermx();
                myCombinPapermx.setUserCode(PreferenceUtils.get(this, "UserCode", "").toString());
                myCombinPapermx.setComPaperName(paperName);
                myCombinPapermx.setQuestionCode((String) MassiveProblemFragment.questionMaps.get(i).get("QuestionCode"));
                myCombinPapermx.setOrderNum(String.valueOf(i));
                myCombinPapermxes.add(myCombinPapermx);
            }
            // If serialization or parsing throws, the stack trace is printed, json stays null, and
            // that null is what gets posted.
            JSONArray json = null;
            try {
                String s = JsonUtils.toJson(myCombinPapermxes);
                // A leading byte-order mark is removed because the JSONArray parser would not
                // accept it at the start of the text.
                if (s != null && s.startsWith("\ufeff")) {//若開頭有BOM，去除
                    s = s.substring(1);
                }
                LogUtils.log("what------------", s);
                json = new JSONArray(s);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The loading dialog is handed to the callback, and this method never dismisses it
            // itself.
            HttpUtils2.post("http://www.exam-portal.example/api/app/home/PostMyCombinPaper", new ProblemBagCombineCallback(this,loadingDialog), json);
        }
    }



}
