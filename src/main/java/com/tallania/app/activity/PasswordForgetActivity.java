package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;

import com.tallania.app.R;
import com.tallania.app.fragment.PasswordResetFristFragment;
import com.tallania.app.fragment.PasswordResetSecondFragment;
import com.tallania.app.fragment.PasswordResetThirdFragment;

public class PasswordForgetActivity extends BaseActivity implements View.OnClickListener {

    private android.support.v4.app.ah fragmentManager;
    private android.support.v4.app.ax fragmentTransaction;
    private String resetType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetType = getIntent().getStringExtra("type");
        setContentView(R.layout.activity_password_forget);
        showFirstFragment();
    }

    private void showFirstFragment() {
        fragmentManager = f();
        fragmentTransaction = fragmentManager.a();
        PasswordResetFristFragment passwordResetFristFragment = new PasswordResetFristFragment();
        fragmentTransaction.a(R.id.ll_fragment_container, passwordResetFristFragment, "first");
        fragmentTransaction.b();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_back:
                finish();
                break;
        }
    }

    public void showStep(String current){
        fragmentTransaction = fragmentManager.a();
        switch (current){
            case "second":
                fragmentTransaction.b(fragmentManager.a("first"));
                PasswordResetSecondFragment fragmentSecond = new PasswordResetSecondFragment();
                fragmentTransaction.a(R.id.ll_fragment_container, fragmentSecond,"second");
                break;

            case "third":
                fragmentTransaction.b(fragmentManager.a("second"));
                PasswordResetThirdFragment fragmentThird = new PasswordResetThirdFragment();
                fragmentTransaction.a(R.id.ll_fragment_container, fragmentThird);
                break;

        }
        fragmentTransaction.b();
    }
    
    public String setupStatusBar(){
        return resetType;
    }
}
