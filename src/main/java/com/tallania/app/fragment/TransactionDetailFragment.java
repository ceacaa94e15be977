/*
 * Lets the user pick a begin date and an end date for a transaction search, then opens
 * YiPayTransactionDetailActivity with them. Each date field opens a DatePickerDialog whose
 * listener rejects dates after today through isNotFutureDate and writes accepted dates as
 * year-month-day without zero padding. The begin picker reopens on the last accepted begin date,
 * while the end picker always opens on today. Search requires both fields to be non-empty.
 */
package com.tallania.app.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.activity.YiPayTransactionDetailActivity;
import com.tallania.app.utils.DateUtils;
import com.tallania.app.utils.ToastUtils;

/**
 * 交易明细界面
 */
public class TransactionDetailFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    TextView beginDateView;
    TextView endDateView;
    private TextView searchView;
    /**
     * beginMonth is kept zero-based, as DatePicker reports it. A zero in any of these three fields
     * makes the begin picker fall back to its default for that field.
     */
    int beginYear;
    int beginMonth;
    int beginDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transaction_detail, container, false);

        initViews();

        return rootView;
    }

    private void initViews() {
        beginDateView = (TextView) rootView.findViewById(R.id.et_begin_date);
        endDateView = (TextView) rootView.findViewById(R.id.et_end_date);
        searchView = (TextView) rootView.findViewById(R.id.tv_search_details);

        beginDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        searchView.setOnClickListener(this);
    }

    private class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
        TransactionDetailFragment fragment;

        StartDateSetListener(TransactionDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker gives a zero-based month, so one is added for display and for the check,
            // e.g. month 2, day 7 displays as "-3-7" after the year.
            String beginDate = year + "-" + (month + 1) + "-" + day;
            if (isNotFutureDate(year, month + 1, day)) {
                beginYear = year;
                // Stored zero-based so it can go straight back into DatePickerDialog the next time
                // it opens.
                beginMonth = month;
                beginDay = day;
                beginDateView.setText(beginDate);
            } else {
                ToastUtils.showToast("选择了未来的时间", Gravity.CENTER, 0, 0, getActivity());
            }
        }
    }

    private class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
        TransactionDetailFragment fragment;

        EndDateSetListener(TransactionDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String endDate = year + "-" + (month + 1) + "-" + day;
            // End dates are only displayed, not stored, so the end picker always reopens on today.
            if (isNotFutureDate(year, month + 1, day)) {
                endDateView.setText(endDate);
            } else {
                ToastUtils.showToast("选择了未来的时间", Gravity.CENTER, 0, 0, getActivity());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // DateUtils.getMonth may return a leading 0, which is stripped before parsing; then 1
            // is subtracted for the zero-based picker, e.g. "09" becomes 9, then 8. "10" keeps its
            // zero, because indexOf returns 1.
            case R.id.et_begin_date: //开始时间
                //开始日期，未选择过时默认为本月1日
                DatePickerDialog beginDateDialog = new DatePickerDialog(getActivity(), new StartDateSetListener(this),
                        beginYear == 0 ? Integer.parseInt(DateUtils.getYear(System.currentTimeMillis())) : beginYear,
                        beginMonth == 0 ? Integer.parseInt(DateUtils.getMonth(System.currentTimeMillis()).
                                indexOf("0") == 0 ? DateUtils.getMonth(System.currentTimeMillis()).substring(1)
                                : DateUtils.getMonth(System.currentTimeMillis())) - 1 : beginMonth,
                        beginDay != 0 ? beginDay : 1);
                beginDateDialog.show();
                break;
            // Opens on today; month and day strings lose a leading zero the same way, and only the
            // month has 1 subtracted.
            case R.id.et_end_date: //结束时间
                //结束日期
                DatePickerDialog endDateDialog = new DatePickerDialog(getActivity(), new EndDateSetListener(this),
                        Integer.parseInt(DateUtils.getYear(System.currentTimeMillis())),
                        Integer.parseInt(DateUtils.getMonth(System.currentTimeMillis()).indexOf("0") == 0 ? DateUtils.getMonth(System.currentTimeMillis())
                                .substring(1) : DateUtils.getMonth(System.currentTimeMillis())) - 1,
                        Integer.parseInt(DateUtils.getDay(System.currentTimeMillis()).indexOf("0") == 0 ? DateUtils.getDay(System.currentTimeMillis())
                                .substring(1) : DateUtils.getDay(System.currentTimeMillis())));
                endDateDialog.show();
                break;
            case R.id.tv_search_details: //搜索
                String beginDate = beginDateView.getText().toString().trim();
                String endDate = endDateView.getText().toString().trim();
                // Both trimmed texts must be non-empty. They are passed on as bgTime and edTime
                // exactly as displayed, unpadded year-month-day.
                if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bgTime", beginDate);
                    bundle.putString("edTime", endDate);
                    startActivityWithBundle(getActivity(), YiPayTransactionDetailActivity.class, bundle);
                } else {
                    ToastUtils.showToast(getActivity().getResources().getString(R.string.bg_time_and_ed_time_cant_be_null), Gravity.CENTER, 0, 0, getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false only for a date after today, with month one-based. Today itself passes.
     */
    private boolean isNotFutureDate(int year, int month, int day) {
        int curYear = Integer.parseInt(DateUtils.getYear(System.currentTimeMillis()));
        int curMonth = Integer.parseInt(DateUtils.getMonth(System.currentTimeMillis()).
                indexOf("0") == 0 ? DateUtils.getMonth(System.currentTimeMillis()).substring(1)
                : DateUtils.getMonth(System.currentTimeMillis()));
        int curDay = Integer.parseInt(DateUtils.getDay(System.currentTimeMillis()).
                indexOf("0") == 0 ? DateUtils.getDay(System.currentTimeMillis()).substring(1)
                : DateUtils.getDay(System.currentTimeMillis()));
        // A later year, a later month in this year, or a later day in this month counts as future.
        // For example, with today as month 5, day 10, month 5, day 11 fails and month 4, day 30
        // passes.
        if (year > curYear || (year == curYear && month > curMonth) || (year == curYear && month ==
                curMonth && day > curDay)) {
            return false;
        } else {
            return true;
        }
    }
}
