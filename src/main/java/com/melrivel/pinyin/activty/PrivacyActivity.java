/*
 * Shows one of three bundled HTML pages in a WebView, chosen by the type extra. Once loading
 * finishes, it fills in text by calling the page's own JavaScript functions.
 */
package com.melrivel.pinyin.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.api.AppConfig;
import com.melrivel.pinyin.base.BaseActivity;

@SuppressLint("All")
public class PrivacyActivity extends BaseActivity {

  @BindView(R.id.webView)
  WebView webView;
  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;

  /**
   * Callers pass 0 for the privacy policy, 2 for the purchase notice, and any other value for the
   * user agreement.
   */
  public static void start(Context context, int type) {
    Intent starter = new Intent(context, PrivacyActivity.class);
    starter.putExtra("type", type);
    context.startActivity(starter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.privacy_ui;
  }

  @Override
  protected void init() {
    // A missing extra defaults to 0, which shows the privacy policy.
    final int type = getIntent().getIntExtra("type", 0);
    // JavaScript must be on because the page text is set through the page's functions.
    webView.getSettings().setJavaScriptEnabled(true);

    webView.setWebViewClient(new WebViewClient() {
      // The calls wait for onPageFinished so the page's functions exist when they run. Every page
      // gets the company and app name; type 2 also gets the VIP text and AppConfig.serviceQq.
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (type == 2) {
          webView.evaluateJavascript("setVipContent('拼音拼读，拼音教学，无广告打扰')", value -> {});
          webView.evaluateJavascript("setqq('"+AppConfig.serviceQq+"')",value -> { });
        }
        webView.evaluateJavascript("setCompany('"+getString(R.string.companyname)+"')",value -> { });
        webView.evaluateJavascript("textModify('"+getString(R.string.app_name)+"')",value -> { });

      }

    });
    if (type == 0) {
      topBar.setTitle("隐私政策");
      webView.loadUrl("file:///android_asset/privacy_policy.html");
    } else if (type == 2) {
      topBar.setTitle("购买须知");
      webView.loadUrl("file:///android_asset/vip.html");
    } else {
      topBar.setTitle("用户协议");
      webView.loadUrl("file:///android_asset/user_agreement.html");
    }
    topBar.addLeftImageButton(R.mipmap.back_icon,R.id.topbar_right_btn).setOnClickListener(v -> onBackClicked(v));
  }

  private void onBackClicked(View view) {
    finish();
  }
}
