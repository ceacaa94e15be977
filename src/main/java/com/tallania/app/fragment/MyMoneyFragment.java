/*
 * Shows the balance screen with a link to recharging. onActivityCreated calls loadBalance, which
 * creates and runs a BalanceLoadTask bound to this fragment. The retry listener on the loading
 * layout also receives this fragment. Tapping the recharge view opens RechargeActivity with the
 * extra "type" set to "normal".
 */
package com.tallania.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.activity.RechargeActivity;
import com.tallania.app.view.LoadingLayout;

public class MyMoneyFragment extends BaseFragment implements View.OnClickListener {

    TextView balanceView;

    LoadingLayout loadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_money, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadBalance();
    }

    private void initViews(View view) {
        TextView rechargeView = (TextView) view.findViewById(R.id.tv_goto_rechange);
        rechargeView.setOnClickListener(this);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loadingLayout);
        balanceView = (TextView) view.findViewById(R.id.tv_myBalance);
        loadingLayout.setRetryListener(new MyMoneyFragmentRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only the recharge view registers this listener in initViews, so other ids fall through
        // to the empty default.
        switch (v.getId()) {
            case R.id.tv_goto_rechange:
                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                intent.putExtra("type", "normal");
                startActivity(intent);
                break;

            default:
                break;
        }

    }

    /**
     * Public so it can be called from outside this class; each call creates and executes a new
     * task object.
     */
    public void loadBalance() {
        BalanceLoadTask balanceTask = new BalanceLoadTask(this);
        balanceTask.execute();
    }
}
