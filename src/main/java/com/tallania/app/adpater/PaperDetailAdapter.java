/*
 * Shows combination-paper details. Each row loads the question, correct answer and analysis into
 * three WebViews after stripHtml reduces them to plain text. The toggle label is wired to
 * AnalysisToggleListener, which shows or hides the answer and analysis. The context is
 * package-visible so that listener can read strings through it.
 */
package com.tallania.app.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.PaperTestDetails;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description 组卷详情 adapter
 */
public class PaperDetailAdapter extends BaseAdapter {

    private ArrayList<PaperTestDetails> items;

    /**
     * Package-visible because AnalysisToggleListener reads string resources through it.
     */
    Context context;

    public void setItems(ArrayList<PaperTestDetails> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public PaperDetailAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg) {
        DetailViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_paper_center_detatils, null);
            holder = new DetailViewHolder(this);
            holder.toggleView = (TextView) view.findViewById(R.id.id_show_ansWer);
            holder.questionView = (WebView) view.findViewById(R.id.id_questions);
            holder.analysisView = (WebView) view.findViewById(R.id.id_analysis);
            holder.answerView = (WebView) view.findViewById(R.id.id_ansWer);

            view.setTag(holder);
        } else {
            holder = (DetailViewHolder) view.getTag();
        }

        // The stripped plain text is still loaded as text/html in UTF-8, relative to the fixed
        // base URL.
        holder.questionView.loadDataWithBaseURL("http://www.learning.example/", stripHtml(items.get(position).getQuestions()), "text/html", "UTF-8", null);
        holder.answerView.loadDataWithBaseURL("http://www.learning.example/", stripHtml(items.get(position).getCorrectAnswer()), "text/html", "UTF-8", null);
        holder.analysisView.loadDataWithBaseURL("http://www.learning.example/", stripHtml(items.get(position).getAnalysis()), "text/html", "UTF-8", null);

        // A fresh listener is attached on each bind. The answer and analysis visibility is not
        // reset here, so a recycled view keeps its previous state.
        holder.toggleView.setOnClickListener(new AnalysisToggleListener(this, holder));
        return view;
    }

    /**
     * Removes style blocks, then every tag, then spaces and all other whitespace, then curly
     * double quotes and ideographic spaces, and finally trims. For example,
     * "<style>p{}</style><p>x = 1</p>" becomes "x=1". A null input throws when the first matcher
     * is created.
     */
    public String stripHtml(String htmlStr) {
        Pattern p_style = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>", Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll("");
        Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll("");
        htmlStr = htmlStr.replace(" ", "");
        String dest = "";
        String str = htmlStr;
        // Removes every whitespace character, including tabs and line breaks, because \s matches
        // them.
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(str);
        dest = m.replaceAll("");
        // Only the curly double quotes U+201C and U+201D are removed; straight quotes remain.
        dest = dest.replace("\u201c", "");
        dest = dest.replace("\u201d", "");
        // U+3000 needs its own step because Java's default \s does not match the ideographic
        // space.
        dest = dest.replaceAll("\u3000", "");
        return dest.trim();
    }

}
