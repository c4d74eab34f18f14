/*
 * Hosts an H5 payment page in a WebView, starting from the "OrderUrl" extra and branching on the
 * "PayType" extra; createIntent builds that intent. Each link the page navigates to is either
 * handed to the WeChat or Alipay app through an ACTION_VIEW intent or reloaded inside the WebView,
 * with a Referer header added on the WeChat path. A successful hand-off sets hasPendingPayment,
 * and the next onResume turns that flag into a blocking dialog whose buttons set RESULT_OK and
 * finish. Switch settings are reloaded through AppConfigUtils when no referer is cached at start,
 * and again on destroy.
 */
package com.melrivel.pinyin.loginAndVip.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Checkable

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.melrivel.pinyin.R
import com.melrivel.pinyin.base.BaseActivity
import com.melrivel.pinyin.util.AppConfigUtils
import com.melrivel.pinyin.util.ClickFilter
import com.melrivel.pinyin.util.ViewClickTags

import kotlinx.android.synthetic.main.activity_pay_h5.*

@SuppressLint("all")
class PayH5Activity : BaseActivity() {

    // Set only after a payment app launches. onResume clears it when it shows the done dialog, so
    // the dialog appears once per hand-off.
    private var hasPendingPayment = false
    // Time of the last onPause, read by onResume.
    private var lastPauseTime: Long = 0
    private var referer = ""
    // Stays "wxpay" when the intent has no "PayType" extra; any other value takes the Alipay
    // branch in the WebView client.
    private var payType = "wxpay"

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_h5
    }

    override fun init() {
        val orderUrl = intent.getStringExtra("OrderUrl")
        // Without an order URL there is nothing to load, so the activity closes before any view
        // setup.
        if (orderUrl.isNullOrEmpty()) {
            finish()
            return
        }

        payType = intent.getStringExtra("PayType") ?: payType

        topBar.setTitle("确认订单")
        // Back uses DebounceClickListener with a 200 ms window before finishing.
        topBar.addLeftBackImageButton().let { back ->
            back.setOnClickListener(DebounceClickListener(back, 200L, this))
        }

        // 获取支付页面的Referer
        referer = AppConfigUtils.getInstance().getPayReferer()
        // An empty referer triggers a switch reload. The WeChat branch reads the referer again for
        // every link, so it does not rely on this value.
        if (referer.isEmpty()) {
            AppConfigUtils.loadSwitchSet()
        }

        webView.settings.javaScriptEnabled = true
        webView.settings.defaultTextEncodingName = "UTF-8"
        webView.settings.javaScriptCanOpenWindowsAutomatically = true

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                super.onProgressChanged(view, progress)
                // Closes the loading dialog opened just before the first loadUrl.
                if (progress == 100) {
                    dismissLoading()
                }
            }
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }

            // Every branch returns true, so the WebView never follows a link on its own and each
            // URL goes through the rules below.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                if (payType == "wxpay") {
                    if (url.contains("weixin://")) {
                        openWeixin(url)
                    } else {
                        referer = AppConfigUtils.getInstance().getPayReferer()
                        if (referer.isEmpty()) {
                            referer = "https://www.paysite.example/"
                        }
                        val h = HashMap<String, String>()
                        h["Referer"] = referer
                        webView.loadUrl(url, h)
                    }
                } else {
                    // Alipay links go to the app, and http(s) links load with no extra headers.
                    // Anything else is dropped, since true is still returned.
                    if (url.contains("alipays:") || url.contains("alipay")) {
                        openAlipay(url)
                        return true
                    } else if (url.contains("http") || url.contains("https")) {
                        webView.loadUrl(url)
                        return true
                    }
                }
                return true
            }
        }

        showLoading()
        println("orderUrl=$orderUrl")
        webView.loadUrl(orderUrl)
    }

    override fun onDestroy() {
        // Reloads the payment switch settings once more as the page closes.
        AppConfigUtils.loadSwitchSet()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        println("onPause")
        lastPauseTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        println("onResume")
        if (System.currentTimeMillis() - lastPauseTime < 1) {
            return
        }
        // Shows the done dialog on the first resume after a payment app was launched.
        if (hasPendingPayment) {
            hasPendingPayment = false
            showPaymentDoneDialog()
        }
    }

    // If no app handles the URL, startActivity throws and a tip asks the user to install WeChat.
    // hasPendingPayment is set only after a successful launch, so no dialog follows a failure.
    private fun openWeixin(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            mContext.startActivity(intent)
            hasPendingPayment = true
        } catch (e: Exception) {
            e.printStackTrace()
            showSuccessTip("请先安装微信，再发起支付")
        }
    }

    // Works like openWeixin but also sets RESULT_OK at launch, so the caller gets OK even if this
    // page is then closed with back.
    private fun openAlipay(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            mContext.startActivity(intent)
            hasPendingPayment = true
            setResult(Activity.RESULT_OK)
        } catch (e: Exception) {
            e.printStackTrace()
            showSuccessTip("请先安装支付宝，再发起支付")
        }
    }

    // The dialog cannot be cancelled with back or an outside touch, so one of its two buttons must
    // be used, and both do the same thing.
    private fun showPaymentDoneDialog() {
        val dialog = Dialog(mContext, R.style.CenterDialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.setContentView(R.layout.dialog_pay_done)

        val onClick = View.OnClickListener {
            // Drops rapid repeat taps so dismiss and finish run once.
            if (ClickFilter.isFastClick()) {
                return@OnClickListener
            }
            dialog.dismiss()
            setResult(Activity.RESULT_OK)
            finish()
        }

        dialog.findViewById<QMUIAlphaTextView>(R.id.tv_submit).setOnClickListener(onClick)
        dialog.findViewById<QMUIAlphaTextView>(R.id.tv_buy_later).setOnClickListener(onClick)

        dialog.show()
    }

    // Finishes the given activity on click, with the last accepted click time stored per view
    // through ViewClickTags.
    class DebounceClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val activity: PayH5Activity,
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val nowTime = System.currentTimeMillis()
            val lastClickTime = ViewClickTags.getViewClickTime(target)
            // With a 200 ms interval and the last click at 1000, a click at 1150 is ignored and
            // one at 1250 is accepted. Checkable targets skip the interval.
            if (nowTime - lastClickTime > intervalMillis || target is Checkable) {
                ViewClickTags.setViewClickTime(target, nowTime)
                activity.finish()
            }
        }
    }

    companion object {
        fun createIntent(context: Context?, orderUrl: String, payType: String): Intent {
            val intent = Intent(context, PayH5Activity::class.java)
            intent.putExtra("PayType", payType)
            intent.putExtra("OrderUrl", orderUrl)
            return intent
        }
    }
}
