/*
 * Holds the system splash screen until a background coroutine clears keepSplashVisible, then
 * offers the privacy dialog once the activity is resumed. splashReady is written and read only on
 * the main thread. So whether the coroutine finishes before or after onResume, one of them calls
 * showPrivacy. Accepting, or a dialog call that returns false, records the policy grant with
 * UMConfigure and opens LauncherActivity. Declining only finishes this activity.
 */
package com.melrivel.pinyin.activity

import androidx.core.splashscreen.SplashScreen
import androidx.lifecycle.Lifecycle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import com.melrivel.pinyin.App
import com.melrivel.pinyin.R
import com.melrivel.pinyin.base.BaseActivity
import com.melrivel.pinyin.view.PrivacyDialog
import com.umeng.commonsdk.UMConfigure
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {

    private lateinit var mSplashScreen: SplashScreen
    /**
     * Polled by the splash screen's keep-on-screen condition; true keeps the splash up, and the
     * code only ever moves it from true to false.
     */
    private val keepSplashVisible = AtomicBoolean(true)
    private lateinit var mCoroutineScope: CoroutineScope
    private var splashReady = false

    override fun onPreCreate() {
        super.onPreCreate()
        // init reads mSplashScreen, so it depends on this having run first; reading the lateinit
        // field before that throws.
        mSplashScreen = installSplashScreen()
    }

    override fun init() {
        // keepSplashVisible 为 true 时保持启动画面
        mSplashScreen.setKeepOnScreenCondition { keepSplashVisible.get() }

        // The scope has its own Job, so the cancel in onDestroy stops a coroutine that has not yet
        // reached its main-thread block.
        mCoroutineScope = CoroutineScope(Job() + Dispatchers.Main)
        mCoroutineScope.launch(Dispatchers.IO) {
            keepSplashVisible.compareAndSet(true, false)
            // The flag is set on the main thread: a resume either sees it, or came first and the
            // dialog is offered here.
            withContext(Dispatchers.Main) {
                splashReady = true
                // If the activity is not resumed yet, onResume makes the call once splashReady is
                // true.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) showPrivacy()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCoroutineScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (splashReady) {
            showPrivacy()
        }
    }

    private fun showPrivacy(provider: SplashScreenViewProvider? = null) {
        val shown = PrivacyDialog.showPrivacy(this, object : PrivacyDialog.OnClickBottomListener {
            override fun onPositiveClick() {
                provider?.remove()
                navigateToLauncher()
            }

            override fun onNegtiveClick() {
                provider?.remove()
                finish()
            }
        })
        // When showPrivacy returns false, no click callback is waited for and the launcher opens
        // directly.
        if (!shown) {
            provider?.remove()
            navigateToLauncher()
        }
    }

    /**
     * 提交隐私授权结果，跳转到 LauncherActivity 并关闭当前页面。
     */
    private fun navigateToLauncher() {
        UMConfigure.submitPolicyGrantResult(App.getInstance(), true)
        startActivity<LauncherActivity>()
        finish()
        // Zero animation resources turn off the transition for this switch to the launcher.
        overridePendingTransition(0, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_start
    }
}
