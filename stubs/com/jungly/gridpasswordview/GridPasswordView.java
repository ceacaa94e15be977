// Stand-in for GridPasswordView (Jungly/GridPasswordView PIN entry widget, not served by any registry):
// a row of six boxes showing a dot per entered digit; input goes to a hidden numeric EditText held by the row.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends LinearLayout {

    static final int PASSWORD_LENGTH = 6;

    final EditText input;
    final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    OnPasswordChangedListener listener;

    public interface OnPasswordChangedListener {
        /** The entered password changed. */
        void onTextChanged(String psw);

        /** All six digits have been entered. */
        void onInputFinish(String psw);
    }

    public GridPasswordView(Context context) {
        super(context);
        input = new EditText(context);
        init(context);
    }

    /**
     * The attribute set goes only to the superclass, so this row always has six boxes with fixed
     * colours and sizes. The library instead reads its gpv attributes from the layout, such as the
     * password length, grid colour and text colour.
     */
    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        input.setCursorVisible(false);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setTextColor(Color.TRANSPARENT);
        input.addTextChangedListener(new GridPasswordWatcher(this));
        addView(input, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        int boxHeight = dip(44);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(Math.max(1, dip(1)), Color.LTGRAY);
            box.setBackgroundDrawable(border);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setMinHeight(boxHeight);
            boxes[i] = box;
            addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        setOnClickListener(new GridPasswordClickListener(this));
    }

    public String getPassWord() {
        return input.getText().toString();
    }

    public void setPassword(String password) {
        input.setText(password);
    }

    public void clearPassword() {
        input.setText("");
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    void showPassword(String password) {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "\u25CF" : "");
        }
    }

    private int dip(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
