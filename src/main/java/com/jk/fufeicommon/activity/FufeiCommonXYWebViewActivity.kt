/*
 * Shows an in-app web page: the privacy policy, the user agreement or a VIP info page, chosen by
 * an integer "type" extra that launchActivity puts on the intent. onCreate sets up the window and
 * content, then runs initData, initLayout and initListener in that order. initLayout builds the
 * title and url from the package name, channel and app name, then hands off to initWebView, which
 * loads the url. The WebView and progress bar are shared by the two web clients, the lifecycle
 * hooks and back handling. Back steps through the WebView's history before closing the screen.
 */
package com.jk.fufeicommon.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.databinding.FufeicommonActivityXyWebviewBinding
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.qxq.utils.QxqUtils

class FufeiCommonXYWebViewActivity : BaseActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later access
     * reuses that same binding.
     */
    private val viewBinding: FufeicommonActivityXyWebviewBinding by lazy {
        FufeicommonActivityXyWebviewBinding.inflate(layoutInflater)
    }

    /**
     * Empty until initLayout fills it, and read by initWebView, so initLayout must assign it
     * before initWebView runs.
     */
    private var url = ""//加载的url
    private var titleString = ""

    /**
     * The content view comes from the view binding in onCreate, not from a layout id returned
     * here.
     */
    override fun setContentViewId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //透明状态栏、沉浸式全屏，锁屏时显示并保持屏幕常亮
        val attributes = window.attributes
        if (Build.VERSION.SDK_INT > 18) {
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.attributes = attributes
        // Together with the transparent status bar color below, this lets the page content draw
        // behind the status bar on API 21 and above.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (Build.VERSION.SDK_INT >= 21) {
            window.statusBarColor = Color.TRANSPARENT
        }
        window.decorView.systemUiVisibility = 13314
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(viewBinding.root)
        // initLayout must run before the page can load, because it sets url and then calls
        // initWebView.
        initData()
        initLayout()
        initListener()
    }

    companion object {
        /**
         * A type of 1 shows the privacy policy, 2 the user agreement, and any other value the VIP
         * info page.
         */
        fun launchActivity(context: Context, type: Int) {
            val intent = Intent(context, FufeiCommonXYWebViewActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun initData() {
    }

    override fun initLayout() {
        setTcView()
        setBackBtn(View.OnClickListener {
            finshPage()
        })
        // If the extra is missing, the default of 1 loads the privacy policy.
        val type = intent.getIntExtra("type", 1)
        // Caps the title at two thirds of the screen width; on a 1080 px wide screen that is 1080
        // * 2 / 3 = 720 px.
        viewBinding.tvTitle.layoutParams.width = QxqUtils.getWidth(mContext) * 2 / 3
        //获取包名
        val packname = FufeiCommonUtil.getSoftName(mContext)
        //获取渠道
        val channel = FufeiCommonUtil.getCompanyChannel(mContext)

        // The two agreement urls follow the pattern base/package/channel.html with the app name as
        // a query parameter. Any other type leaves titleString empty, so the title shows blank,
        // and the url uses only the package name.
        if (type == 1) {
            titleString = "隐私政策"
            url = "https://agreement.example/policy/" + packname + "/" + channel + ".html?appname=" + FufeiCommonUtil.getAppName(mContext)
        } else if (type == 2) {
            titleString = "用户协议"
            url = "https://agreement.example/agreement/" + packname + "/" + channel + ".html?appname=" + FufeiCommonUtil.getAppName(mContext)
        } else {
            url = "https://agreement.example/vipinfo/" + packname
        }
        viewBinding.tvTitle.text = titleString
        initWebView()
    }

    override fun initListener() {
        viewBinding.refreshBtn.setOnClickListener {
            if (viewBinding.mWebView != null) {
                viewBinding.mWebView.reload()
            }
        }
        viewBinding.closeBtn.setOnClickListener {
            // Unlike back, this closes the screen without walking the WebView history; the
            // screens below it stay.
            finish()
        }
    }


    /**
     * 初始化WEBVIEW
     */
    private fun initWebView() {
        viewBinding.mWebView.setWebViewClient(object : WebViewClient() {
            // Every link is handled here and true is always returned, so the WebView never
            // navigates on its own. Offline, the tap is dropped and only the progress bar is
            // hidden. http and https load in this WebView, and any other scheme goes to the system
            // as an ACTION_VIEW intent; with no app for it the tap is dropped.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (!QxqUtils.isNetworkAvailable(mContext)) {
                    viewBinding.myProgressBar.visibility = View.GONE
                    return true
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url)
                } else {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
            }
        })
        viewBinding.mWebView.setWebChromeClient(object : WebChromeClient() {
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
            }

            override fun onReceivedTitle(view: WebView?, html_title: String?) {
                super.onReceivedTitle(view, html_title)
            }

            // At 100 the bar is hidden. Any lower value shows the bar again if it was hidden and
            // sets its progress, so a reload after a finished page brings the bar back.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    if (viewBinding.myProgressBar != null) {
                        viewBinding.myProgressBar.visibility = View.GONE
                    }
                } else {
                    if (viewBinding.myProgressBar != null) {
                        if (View.GONE == viewBinding.myProgressBar.visibility) {
                            viewBinding.myProgressBar.visibility = View.VISIBLE
                        }
                        viewBinding.myProgressBar.progress = newProgress
                    }
                }
            }
        })
        // A color of 0 is fully transparent, so whatever lies behind the WebView shows until the
        // page paints.
        viewBinding.mWebView.setBackgroundColor(0)
        val set = viewBinding.mWebView.settings
        set.allowFileAccess = true
        set.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        set.setSupportZoom(true)
        set.builtInZoomControls = false
        // Makes the WebView honor the page's viewport meta tag instead of a fixed device-width
        // layout.
        set.useWideViewPort = true
        set.setSupportMultipleWindows(false)
        set.domStorageEnabled = true
        set.javaScriptEnabled = true
        set.setGeolocationEnabled(true)
        set.pluginState = WebSettings.PluginState.ON_DEMAND
        set.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        viewBinding.mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY)
        viewBinding.mWebView.isHorizontalScrollBarEnabled = false
        viewBinding.mWebView.isVerticalScrollBarEnabled = false
        set.loadsImagesAutomatically = true
        // When offline, no load is attempted and the bar is hidden, so it does not sit empty over
        // a blank page.
        if (!QxqUtils.isNetworkAvailable(mContext)) {
            viewBinding.myProgressBar.visibility = View.GONE
        } else {
            viewBinding.mWebView.loadUrl(url)
        }
    }

    /**
     * The WebView is destroyed before super.onDestroy so its resources are released while the
     * activity is still being torn down.
     */
    override fun onDestroy() {
        if (viewBinding.mWebView != null) {
            viewBinding.mWebView.destroy()
        }
        super.onDestroy()
    }
    /**
     * Forwarding resume and pause lets the WebView pause and resume its work along with the
     * activity.
     */
    override fun onResume() {
        super.onResume()
        viewBinding.mWebView.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.mWebView.onPause()
    }

    /**
     * Back is always consumed and goes through finshPage. Any other key returns false, reporting
     * it as not handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finshPage()
            return true
        }
        return false
    }

    /**
     * Shared by the back button and the hardware back key. Because shouldOverrideUrlLoading loads
     * followed links inside this WebView, history builds up, and each back press undoes one page
     * before the activity finally finishes.
     */
    private fun finshPage() {
        if (viewBinding.mWebView != null) {
            if (viewBinding.mWebView.canGoBack()) {
                viewBinding.mWebView.goBack()
            } else {
                finish()
            }
        }
    }

    /**
     * Clicks are handled by per-view listeners set in initListener and initLayout, so nothing is
     * routed through this callback.
     */
    override fun onClick(v: View?) {
    }
}
