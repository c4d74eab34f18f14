/*
 * Shows one of three documents in a WebView, chosen by the integer "type" extra. Type 0 asks the
 * server for the privacy policy page, type 2 loads a bundled purchase notice, and any other value
 * loads a bundled user agreement. For type 0, a non-200 code or a failed request loads a bundled
 * privacy policy instead and sets fallbackShown. Each time a page finishes loading, onPageFinished
 * decides whether to push app text into it through JavaScript. It always does so for types other
 * than 0, and for type 0 only while the bundled fallback is showing.
 */
package com.melrivel.pinyin.activity

import android.content.Context
import android.view.View
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdSdkManager
import com.melrivel.pinyin.api.AppConfig
import com.melrivel.pinyin.base.BaseActivity
import com.melrivel.pinyin.loginAndVip.model.ChannelIdConfig
import com.melrivel.pinyin.loginAndVip.model.PolicyInfoModel
import com.melrivel.pinyin.view.ProgressWebView
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.startActivity
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class PrivacyActivity : BaseActivity() {
    /**
     * Copied from the "type" extra in init; a missing extra gives 0, which selects the privacy
     * policy branch.
     */
    private var pageType = 0

    companion object PrivacyStarter {
        @JvmStatic
        fun start(context: Context?, type: Int) {
            // A null context makes the call do nothing instead of starting the page.
            context ?: return
            context.startActivity<PrivacyActivity>("type" to type)
        }
    }

    private fun loadPolicy() {
        showLoading("加载中...")
        // RxLife.toMain(this) ties the request to this activity's lifecycle, so the callbacks do not
        // run on a destroyed page.
        RxHttp.postForm("api/getPolicyInfo")
            .add("umengid", "com.melrivel.pinyin")
            .add("channelId", ChannelIdConfig.getValue())
            .asParser(object : SimpleParser<PolicyInfoModel>() {})
            .to(RxLife.toMain(this))
            .subscribe({ onPolicyLoaded(it) }, { onPolicyError(it) })
    }

    /**
     * Set before the bundled page is loaded, so onPageFinished, which fires afterwards, already
     * sees true.
     */
    private var fallbackShown = false

    /**
     * 接口返回成功，根据 code 加载远程页面或降级到本地 HTML。
     * @param it 接口返回的数据。
     */
    private fun onPolicyLoaded(it: PolicyInfoModel) {
        dismissLoading()
        println("onNext: $it")
        if (it.code == 200) {
            // The address is the server base, then "m/", then the pageUrl from the response; for
            // example, a pageUrl of "p.html" gives serverUrl + "m/p.html".
            findViewById<ProgressWebView>(R.id.webView).loadUrl("${AppConfig.serverUrl}m/${it.obj.pageUrl}")
        } else {
            fallbackShown = true
            findViewById<ProgressWebView>(R.id.webView).loadUrl("file:///android_asset/privacy_policy.html")
        }
    }

    /**
     * 接口请求失败，标记降级到本地 HTML 并打印错误。
     * @param it 请求异常。
     */
    private fun onPolicyError(it: Throwable) {
        dismissLoading()
        fallbackShown = true
        it.printStackTrace()
        println("onError: $Unit")

        findViewById<ProgressWebView>(R.id.webView).loadUrl("file:///android_asset/privacy_policy.html")
    }

    /**
     * 点击返回按钮，关闭当前页面。
     * @param view 被点击的返回按钮视图。
     */
    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * 页面加载完成后，根据类型和降级状态决定是否向 WebView 注入动态内容。
     */
    private fun onPageFinished() {
        // For type 0, the remote page is left exactly as loaded; only the bundled fallback gets
        // injected text.
        if (pageType == 0) {
            if (fallbackShown) setupPageContent()
        } else {
            setupPageContent()
        }
    }

    /**
     * 通过 WebView JavaScript 注入公司名称、应用名称、VIP 功能说明等内容，
     * 并在开启提示时添加个性化推荐关闭说明，小米渠道时添加 QQ 联系方式。
     */
    private fun setupPageContent() {
        // Each call passes an empty callback, so anything the page returns is dropped; the whole
        // set runs again on every page finish.
        findViewById<ProgressWebView>(R.id.webView).evaluateJavascript("setCompany('${getString(R.string.company)}')") {}
        findViewById<ProgressWebView>(R.id.webView).evaluateJavascript("textModify('${getString(R.string.app_name)}')") {}
        findViewById<ProgressWebView>(R.id.webView).evaluateJavascript("setVipContent('声母点读、韵母点读、整体点读、拼音学习、写拼音、笔顺练习、无广告打扰')") {}
        if (AdSdkManager.opNoticeState()) {
            findViewById<ProgressWebView>(R.id.webView).evaluateJavascript("setNotice('6.若您不想接受个性化广告服务，您可以在【我的-个性化推荐】进行关闭管理。若您选择关闭，您看到的广告数量不会减少，但本产品将不再向您展示个性化广告，您看到的广告将可能与您的偏好相关度降低')") {}
        }
        // The QQ line is added only when the app_channel string resource is exactly "xiaomi".
        if (getString(R.string.app_channel) == "xiaomi") {
            findViewById<ProgressWebView>(R.id.webView).evaluateJavascript("setQQ('或者添加QQ：${AppConfig.QQ}与我们取得联系。')") {}
        }
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar)!!.addLeftBackImageButton().setOnClickListener(::onBackClicked)
        pageType = intent.getIntExtra("type", 0)
        findViewById<ProgressWebView>(R.id.webView).settings.setDefaultTextEncodingName("UTF-8")
        // Registered before any loadUrl below, so the first page load already reaches
        // onPageFinished.
        findViewById<ProgressWebView>(R.id.webView).setOnPageFinishedListener(::onPageFinished)
        when (pageType) {
            0 -> {
                findViewById<QMUITopBarLayout>(R.id.topBar)!!.setTitle("隐私政策")
                // Type 0 waits for the network; the WebView gets its URL only in onPolicyLoaded or
                // onPolicyError.
                loadPolicy()
            }
            2 -> {
                findViewById<QMUITopBarLayout>(R.id.topBar)!!.setTitle("购买须知")
                findViewById<ProgressWebView>(R.id.webView).loadUrl("file:///android_asset/vip.html")
            }
            else -> {
                findViewById<QMUITopBarLayout>(R.id.topBar)!!.setTitle("用户协议")
                findViewById<ProgressWebView>(R.id.webView).loadUrl("file:///android_asset/user_agreement.html")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy
    }

}
