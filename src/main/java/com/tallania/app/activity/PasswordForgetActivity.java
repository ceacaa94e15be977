/*
 * Hosts a three-step password reset as fragments that share one container. onCreate stores the
 * "type" extra, which the fragments can read through getResetType. It then adds the first fragment
 * under the tag "first". Later steps call showStep. Each call hides the previous tagged fragment
 * and adds the next one in a single committed transaction, so earlier steps stay in the manager
 * but are hidden.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;

import com.tallania.app.R;
import com.tallania.app.fragment.PasswordResetFristFragment;
import com.tallania.app.fragment.PasswordResetSecondFragment;
import com.tallania.app.fragment.PasswordResetThirdFragment;

public class PasswordForgetActivity extends BaseActivity implements View.OnClickListener {

    private android.support.v4.app.FragmentManager fragmentManager;
    private android.support.v4.app.FragmentTransaction fragmentTransaction;
    private String resetType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView; it does not depend on any view.
        resetType = getIntent().getStringExtra("type");
        setContentView(R.layout.activity_password_forget);
        findViewById(R.id.id_back).setOnClickListener(this);
        showFirstFragment();
    }

    private void showFirstFragment() {
        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the manager restores its fragments. Skipping the add in
        // that case keeps a second first step from stacking on the restored one.
        if (fragmentManager.findFragmentByTag("first") != null) {
            return;
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        PasswordResetFristFragment passwordResetFristFragment = new PasswordResetFristFragment();
        fragmentTransaction.add(R.id.ll_fragment_container, passwordResetFristFragment, "first");
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_back:
                finish();
                break;
        }
    }

    /**
     * Expects showFirstFragment to have run so that fragmentManager is set. "second" hides the
     * tagged first step and adds a tagged second step. "third" hides "second" and adds the third
     * step. Any other string commits an empty transaction.
     */
    public void showStep(String current){
        fragmentTransaction = fragmentManager.beginTransaction();
        switch (current){
            case "second":
                fragmentTransaction.hide(fragmentManager.findFragmentByTag("first"));
                PasswordResetSecondFragment fragmentSecond = new PasswordResetSecondFragment();
                fragmentTransaction.add(R.id.ll_fragment_container, fragmentSecond,"second");
                break;

            case "third":
                fragmentTransaction.hide(fragmentManager.findFragmentByTag("second"));
                PasswordResetThirdFragment fragmentThird = new PasswordResetThirdFragment();
                // Added without a tag, so unlike the first two steps it cannot be found later by
                // findFragmentByTag.
                fragmentTransaction.add(R.id.ll_fragment_container, fragmentThird);
                break;

        }
        fragmentTransaction.commit();
    }
    
    public String getResetType(){
        return resetType;
    }
}
