/*
 * Runs the settings screen. It shows the user's name or a login prompt, sends taps to the user
 * center, VIP page, policy pages, about and feedback, and toggles the personalized-ads setting in
 * AdSdkManager. It listens on EventBus for UserEvent so the name refreshes when login state
 * changes elsewhere.
 */
package com.melrivel.pinyin.activty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.ad.AdSdkManager;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.base.BaseActivity;
import com.melrivel.pinyin.loginAndVip.model.User;
import com.melrivel.pinyin.loginAndVip.model.UserEvent;
import com.melrivel.pinyin.loginAndVip.ui.RegisterActivity;
import com.melrivel.pinyin.loginAndVip.ui.UserActivity;
import com.melrivel.pinyin.loginAndVip.ui.VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class SettingActivity extends BaseActivity {

  @BindView(R.id.tv_personal)
  TextView tv_personal;
  @BindView(R.id.qib_user_notice)
  ImageView qib_user_notice;
  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;

  @Override
  protected int getLayoutId() {
    return R.layout.setting_ui;
  }

  @Override
  protected void init() {
    // Paired with the unregister call in onDestroy; move them together.
    EventBus.getDefault().register(this);
    topBar.setTitle("设置");
    topBar.addLeftImageButton(R.mipmap.back_icon,R.id.topbar_right_btn).setOnClickListener(v -> onBackClicked(v));
    refreshUserName();
    // tv_personal and iv_vip use plain listeners. Tapping the name does the same as the usercenter
    // row.
    tv_personal.setOnClickListener(v -> onUserClicked(v));
    findViewById(R.id.iv_vip).setOnClickListener(v -> onVipClicked(v));
    // The icon must match the current setting because onViewClick decides the toggle from
    // isAdNoticeOpen, not from the icon.
    if (AdSdkManager.isAdNoticeOpen()) {
      qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
    } else {
      qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void doEventMessage(UserEvent event) { //刷新用户信息
    refreshUserName();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private void openVipPage() {
    // A logged-out user is sent to registration instead. The VIP and user-center entries pass
    // different flags to RegisterActivity.start.
    if (UserManager.getInstance().isLogin()) {
      startActivity(new Intent(this, VipActivity.class));
    } else {
      RegisterActivity.start(this, true);
    }
  }

  private void onBackClicked(View view) {
    finish();
  }

  private void openUserCenter() {
    if (UserManager.getInstance().isLogin()) {
      startActivity(new Intent(this, UserActivity.class));
    } else {
      RegisterActivity.start(this, false);
    }
  }

  private void onUserClicked(View view) {
    openUserCenter();
  }

  private void onVipClicked(View view) {
    openVipPage();
  }

  /**
   * 显示用户名，未登录时显示登录提示
   */
  private void refreshUserName() {
    // Login type "1" shows the username; any other type shows the nickname.
    if (UserManager.getInstance().isLogin()) {
      User user = UserManager.getInstance().getUser();
      if ("1".equals(user.getLoginType())) {
        tv_personal.setText(user.getUsername());
      } else {
        tv_personal.setText(user.getNickName());
      }
    } else {
      tv_personal.setText("登录/注册");
    }
  }

  @OnClick
  void onViewClick(View view) {
    // Dispatches by view id for the six views bound in the view binding; any other id does
    // nothing.
    if (view.getId() == R.id.privateRule) {
      PrivacyActivity.start(this, 0);
    } else if (view.getId() == R.id.about) {
      Intent intent = new Intent(this, AboutActivity.class);
      startActivity(intent);
    } else if (view.getId() == R.id.feedback) {
      Intent intent = new Intent(this, FeedbackActivity.class);
      startActivity(intent);
    } else if (view.getId() == R.id.usercenter) {
      openUserCenter();
    } else if (view.getId() == R.id.userRule) {
      PrivacyActivity.start(this, 1);
    } else if (view.getId() == R.id.qib_user_notice) {
      String toastStr;
      // Reads the stored setting, then writes the opposite value and switches the icon to match,
      // so one tap keeps the icon and the setting in step.
      if (AdSdkManager.isAdNoticeOpen()) {
        qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        AdSdkManager.setPersonalAdsEnabled(false);
        toastStr = "个性化推荐已关闭";
      } else {
        qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        AdSdkManager.setPersonalAdsEnabled(true);
        toastStr = "个性化推荐已开启";
      }
      Toast.makeText(this, toastStr, Toast.LENGTH_SHORT).show();
    }
  }
}
