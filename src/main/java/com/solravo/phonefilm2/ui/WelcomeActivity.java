/*
 * Shows a splash image that fades in over three seconds, then routes the user. With a stored login
 * under eight days old it signs in again with the saved email and password and opens "/app/main";
 * otherwise it clears the saved login and opens "/login/login". initView applies the saved
 * language first.
 */
package com.solravo.phonefilm2.ui;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.solravo.login.net.RequestManager;
import com.solravo.phonefilm2.R;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.SpUtil;
import com.zh.config.LanguageUtil;
import com.zh.config.UserBean;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    ImageView tvContent;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String lan = LanguageUtil.getLanguageSetting();
        LanguageUtil.changeAppLanguage(this, lan, true);

    }

    @Override
    protected void initData() {

        // When a MAIN/LAUNCHER intent starts this activity on top of an existing task, it finishes
        // at once, which returns the user to that task's current screen instead of a new splash.
        if (!WelcomeActivity.this.isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        tvContent.setAlpha(0f);
        tvContent.animate().alpha(1f).setDuration(3000).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both conditions are needed: the isLogin flag and a loginTime that checkTime
                // accepts.
                if (SpUtil.getBooleanSF("isLogin") && checkTime()) {
                    goLogin();
                } else {
                    // Clearing isLogin and sessionId sends every later launch to the login screen
                    // until a new sign-in.
                    SpUtil.setBooleanSF("isLogin", false);
                    SpUtil.setStringSF("sessionId", "");
                    startActivity("/login/login");
                    finish();
                }


            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    /**
     * Returns false when loginTime reads -1. Otherwise it counts whole days since loginTime, with
     * the remainder dropped, so 7 days 23 hours gives 7 and passes while 8 days fails.
     */
    private boolean checkTime() {
        long loginTime = SpUtil.getLongSF("loginTime");
        if (loginTime == -1) {
            return false;
        }
        long l = System.currentTimeMillis() - SpUtil.getLongSF("loginTime");
        long d = l / (24 * 60 * 60 * 1000);
        return d <= 7;
    }

    private void goLogin() {
        if (SpUtil.getBooleanSF("isLogin")) {
            RequestManager.onLogin(SpUtil.getStringSF("email"), SpUtil.getStringSF("password"), new BaseObserver_mvc<UserBean>(WelcomeActivity.this) {
                @Override
                public void onError(ApiException ex) {
                    // Because isLogin was true when the request started, a failed sign-in normally
                    // still opens "/app/main".
                    if (SpUtil.getBooleanSF("isLogin")) {
                        startActivity("/app/main");
                    } else {
                        SpUtil.setBooleanSF("isLogin", false);
                        SpUtil.setStringSF("sessionId", "");
                        startActivity("/login/login");
                    }
                    finish();

                }

                @Override
                public void onNext(UserBean userBean) {
                    if (userBean.getData() != null) {
                        if (userBean.getData().getBussData() != null) {
                            // pastTime and sessionId are replaced only when the response carries
                            // bussData.
                            SpUtil.setStringSF("pastTime", userBean.getData().getBussData().getPastTime());
                            SpUtil.setStringSF("sessionId", userBean.getData().getBussData().getSessionId());
                        }
                    }
                    // Without a new session the saved one stays, as on an error while signed in.
                    startActivity("/app/main");
                    // Finishing after the route keeps the splash out of the back stack.
                    finish();

                }
            });
        }
    }
}
