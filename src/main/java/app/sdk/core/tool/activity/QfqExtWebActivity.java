/*
 * Shows one web page in an embedded web view under a toolbar whose colours, title and buttons come
 * from a JSON page config. onCreate reads the start address and config JSON from the saved-state
 * bundle or the launching intent, parses the config with Gson, applies it, then loads the address.
 * initViews wires the toolbar buttons and two clients: the page client toggles the progress bar
 * and error view, remembers the last Referer header seen on a resource request and sends it with
 * the next http(s) navigation, and hands other schemes to an external app. The chrome client feeds
 * load progress and the page title into the toolbar.
 */
package app.sdk.core.tool.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.sdk.core.R;
import app.sdk.core.tool.activity.base.QfqBaseActivity;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqPageConfig;
import ran3.ceicgg5.gfluhsoq.tool.view.QfqBaseWebView;
import ran3.ceicgg5.gfluhsoq.tool.view.QfqNetErrorView;

import app.device.StatusBarUtil;
import app.device.DeviceUtils;

public class QfqExtWebActivity extends QfqBaseActivity
{

    /**
     * Holds the activity itself so the anonymous listeners and clients can pass a Context to
     * showError and AnimationUtils.
     */
    public Context context;
    public QfqBaseWebView webView;
    public ImageView backIv, closeIv, refreshIv;
    public TextView titleTv;
    public ProgressBar progressBar;
    public QfqPageConfig pageConfig;
    public RelativeLayout toolbarRl;
    /**
     * Written in shouldInterceptRequest, which the web view may call off the UI thread, and read
     * in shouldOverrideUrlLoading; volatile makes the latest write visible to the reader.
     */
    public volatile String referer;
    /**
     * Start address, read from the same extra key on first launch and on recreation.
     */
    public String fromUrl;

    public QfqExtWebActivity()
    {
        context = this;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle)
    {
        super.onCreate(bundle);
        // Called in onCreate so the transition applies to this activity's entry.
        applyEnterAnimation();
        setContentView(R.layout.qfq_activity_ext_web);
        // Default status bar colour; applyConfig may replace it if the config names one.
        StatusBarUtil.setStatusBarColor2(this,
                getResources().getColor(R.color.qfq_colorSdkBg), 0);
        // Must run before applyConfig and loadUrl, which both use the fields it assigns; swapping
        // the order would dereference null views.
        initViews();
        String configInfo = null;
        // A non-null bundle means recreation, and onSaveInstanceState copied the intent extras
        // into it, so both branches read the same keys.
        if (bundle != null)
        {
            configInfo = bundle.getString("ext_webView_pageconfig");
            fromUrl = bundle.getString("ext_webView_from_url");
        }
        else
        {
            configInfo = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }
        // A missing or empty config leaves pageConfig null, and applyConfig then does nothing, so
        // the layout defaults stay.
        if (!DeviceUtils.isNullOrEmpty(configInfo))
        {
            Gson gson = new Gson();
            pageConfig = gson.fromJson(configInfo, QfqPageConfig.class);
        }
        applyConfig(pageConfig);
        webView.loadUrl(fromUrl);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // 被系统回收后重建时从这里读回地址和页面配置
        outState.putAll(getIntent().getExtras());
    }

    public final void initViews()
    {
        webView = (QfqBaseWebView) findViewById(R.id.tbsWebview);
        backIv = (ImageView) findViewById(R.id.back_iv);
        closeIv = (ImageView) findViewById(R.id.close_iv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        progressBar = (ProgressBar) findViewById(R.id.tbsProgress);
        refreshIv = (ImageView) findViewById(R.id.refresh_iv);
        toolbarRl = (RelativeLayout) findViewById(R.id.toolbar_rl);
        // The error view must be attached before the next line, which reaches its reload button,
        // and before any page event hides or shows it.
        webView.netErrorView = (QfqNetErrorView) findViewById(R.id.netErrorView);
        webView.netErrorView.reloadButton.setOnClickListener(reloadClickListener());
        refreshIv.setOnClickListener(refreshClickListener());
        backIv.setOnClickListener(backClickListener());
        closeIv.setOnClickListener(closeClickListener());
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                // Each new page start shows the progress bar and hides any earlier error view, so
                // a successful reload clears the error screen.
                progressBar.setVisibility(View.VISIBLE);
                webView.netErrorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The SDK check splits the two overloads so that from API 23 on only the
                // request-aware overload below shows the error.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                {
                    webView.showError(context, errorCode);
                }
            }

            // API 23 以后
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                super.onReceivedError(view, request, error);
                // isForMainFrame limits the error screen to failures of the top document; a failed
                // image or script leaves the page visible.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame())
                {
                    webView.showError(context, error.getErrorCode());
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
            {
                // Called for every resource request, subresources included, so the stored value is
                // whichever request with a Referer came last.
                Map<String, String> requestHeaders = request.getRequestHeaders();
                if (requestHeaders.containsKey("Referer"))
                {
                    resetReferer();
                    referer = requestHeaders.get("Referer");
                }
                // Delegates to the default handler for the URL string, so the web view still
                // fetches every resource itself.
                return super.shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Any address starting with "http" is loaded inside the view, which also covers
                // "https".
                if (url.startsWith("http") || url.startsWith("https"))
                {
                    final Map<String, String> extraHeaders = new HashMap<>();
                    // Reading the volatile field once keeps the emptiness check and the header
                    // value consistent if another thread writes meanwhile.
                    final String currentReferer = referer;
                    // 判断referer是否存在
                    if (!TextUtils.isEmpty(currentReferer))
                    {
                        extraHeaders.put("referer", currentReferer);
                        view.loadUrl(url, extraHeaders);
                    }
                    else
                    {
                        view.loadUrl(url, extraHeaders);
                    }
                    resetReferer();
                    // Returning true after loading manually tells the web view not to load the
                    // original navigation a second time.
                    return true;
                }
                // Other schemes, for example "tel:123", become an ACTION_VIEW intent for another
                // app.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // When no app can handle the intent nothing opens, yet true is still returned so
                // the web view does not try to load the address.
                if (intent.resolveActivity(getPackageManager()) != null)
                {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                }
                return true;
            }

            private void resetReferer() { }
        });

        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                // Progress runs from 0 to 100; onPageFinished hides the bar afterwards.
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                super.onReceivedTitle(view, title);
                // Each received page title replaces the text, including a title set from the
                // config.
                titleTv.setText(title);
            }
        });
    }

    public final OnClickListener refreshClickListener()
    {
        return new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Animation refreshAnim = AnimationUtils.loadAnimation(context,
                        R.anim.qfq_360_anim_rotate);
                v.startAnimation(refreshAnim);
                webView.reload();
            }
        };
    }

    public final OnClickListener backClickListener()
    {
        return new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Back steps through web history first; only with no history left does it finish
                // the activity and call closePage.
                if (webView.canGoBack())
                {
                    webView.goBack();
                }
                else
                {
                    finish();
                    closePage();
                }
            }
        };
    }

    public final OnClickListener closeClickListener()
    {
        return new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Close finishes the activity at once, whatever the history holds.
                finish();
            }
        };
    }

    public final OnClickListener reloadClickListener()
    {
        return new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reload from the error screen; onPageStarted hides the error view when the new
                // load begins.
                webView.reload();
            }
        };
    }

    public final void applyEnterAnimation()
    {
        overridePendingTransition(
                R.anim.qfq_right_anim_enter,
                R.anim.qfq_alpha_out);
    }

    /**
     * 应用页面配置
     *
     * @param config 页面配置信息
     */
    public void applyConfig(QfqPageConfig config)
    {
        // A null config is a no-op, keeping the defaults set in onCreate and the layout.
        if (config != null)
        {
            // Color.parseColor throws IllegalArgumentException on malformed input such as "#12";
            // settings applied before the throw stay, and the remaining sections keep their
            // defaults.
            try
            {
                if (config.getStatusbar() != null)
                {
                    if (!DeviceUtils.isNullOrEmpty(config.getStatusbar().getStatusbarColor()))
                    {
                        StatusBarUtil.setStatusBarColor2(this,
                                Color.parseColor(config.getStatusbar().getStatusbarColor()), 0);
                    }
                }
                if (config.getToolbar() != null)
                {
                    // An empty toolbar colour falls back to the same default colour used for the
                    // status bar.
                    if (DeviceUtils.isNullOrEmpty(config.getToolbar().getToolbarBgColor()))
                    {
                        toolbarRl.setBackgroundColor(
                                getResources().getColor(R.color.qfq_colorSdkBg));
                    }
                    else
                    {
                        toolbarRl.setBackgroundColor(
                                Color.parseColor(config.getToolbar().getToolbarBgColor()));
                    }
                    // The title view is shown only for a non-empty title; otherwise it keeps its
                    // layout visibility and later gets the web page title.
                    if (!DeviceUtils.isNullOrEmpty(config.getToolbar().getTitle()))
                    {
                        titleTv.setText(config.getToolbar().getTitle());
                        titleTv.setVisibility(View.VISIBLE);
                    }
                }
                if (config.getButtonInfo() != null)
                {
                    // INVISIBLE, not GONE, keeps each hidden button's space so the other toolbar
                    // views do not shift.
                    if (config.getButtonInfo().isHasBack())
                    {
                        backIv.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        backIv.setVisibility(View.INVISIBLE);
                    }
                    if (config.getButtonInfo().isHasClose())
                    {
                        closeIv.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        closeIv.setVisibility(View.INVISIBLE);
                    }
                    if (config.getButtonInfo().isHasRefresh())
                    {
                        refreshIv.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        refreshIv.setVisibility(View.INVISIBLE);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
