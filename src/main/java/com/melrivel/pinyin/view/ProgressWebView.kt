package com.melrivel.pinyin.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

/**
 * WebView of activity/PrivacyActivity: a thin bar along its top shows the loading progress, and
 * the page-finished listener runs once a page has loaded. JavaScript is on, because the caller
 * fills the pages in through their script functions.
 */
class ProgressWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private var pageFinishedListener: (() -> Unit)? = null

    init {
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, (3 * resources.displayMetrics.density).toInt(), 0, 0))
        settings.javaScriptEnabled = true
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                progressBar.visibility = if (newProgress < 100) VISIBLE else GONE
            }
        }
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                pageFinishedListener?.invoke()
            }
        }
    }

    fun setOnPageFinishedListener(listener: () -> Unit) {
        pageFinishedListener = listener
    }
}
