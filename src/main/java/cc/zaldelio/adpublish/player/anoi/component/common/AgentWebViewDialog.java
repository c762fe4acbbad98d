/*
 * Hosts a web page inside a plain FrameLayout. The constructor inflates the layout, builds an
 * AgentWeb browser into the R.id.web_agent container and loads the given URL. It then adjusts zoom
 * and media settings and either wires up the back, forward, reload and home buttons or hides their
 * bar. The WebViewClient and WebChromeClient fields feed the builder, time page loads, report load
 * errors by log and toast, and cancel loads that hit certificate errors. start() loads the URL
 * again, and release() destroys the WebView and drops the context.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.exception.Log;

import com.just.agentweb.core.AgentWeb;
import com.just.agentweb.core.client.DefaultWebClient;
import com.just.agentweb.core.web.AgentWebConfig;

import java.util.HashMap;

public class AgentWebViewDialog extends FrameLayout {
    /**
     * Owns the WebView; every toolbar button, start() and release() reach the page through
     * mAgentWeb.getWebCreator().getWebView().
     */
    private AgentWeb mAgentWeb;
    private LinearLayout linearLayout;
    private View boolBar;
    private Button leftBtn;
    private Button rightBtn;
    private Button flushBtn;
    private Button homeBtn;

    private Context mContext;

    /**
     * Initial address, loaded by the constructor and loaded again by the home button and by
     * start().
     */
    private String url;

    /**
     * The context must be an Activity because the builder casts it, so any other Context throws
     * ClassCastException here. isToolVisiable decides whether the toolbar buttons get listeners or
     * the bar is removed from the layout.
     */
    public AgentWebViewDialog(Context context, String url, boolean isToolVisiable) {
        super(context);
        mContext = context;
        this.url = url;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children directly to this
        // FrameLayout, so findViewById on the returned view finds them.
        View view = inflater.inflate(R.layout.webview_agent, this);

        linearLayout = view.findViewById(R.id.web_agent);
        // The builder receives mWebViewClient and mWebChromeClient, which are already set here
        // because field initializers run before the constructor body; the final go(url) starts the
        // first load.
        mAgentWeb = AgentWeb.with((Activity) mContext)//传入Activity或者Fragment
                .setAgentWebParent(linearLayout, -1, new LinearLayout.LayoutParams(-1, -2))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator(-1, 3)//设置进度条颜色与高度
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1) //参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb。
                .ready()//设置 WebSettings。
                .go(url);
        AgentWebConfig.debug();//调试模式下输出日志

        //禁止越界滚动
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // Turns on pinch zoom with the WebView's built-in zoom controls shown, and the last
        // setting lets audio and video in the page start without a tap.
        mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setMediaPlaybackRequiresUserGesture(false);

        // Replaces the container's params with full width, content height and a 60-pixel top
        // margin, so the page starts 60 pixels below the top of this view.
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        linearParams.topMargin = 60;
        linearLayout.setLayoutParams(linearParams);


        //前进后退栏
        boolBar = view.findViewById(R.id.tool_bar);
        leftBtn = view.findViewById(R.id.left_btn);
        rightBtn = view.findViewById(R.id.right_btn);
        flushBtn = view.findViewById(R.id.flush_btn);
        homeBtn = view.findViewById(R.id.home_btn);

        // When the bar is hidden with GONE it takes no space, and its buttons never get listeners.
        if (isToolVisiable)
            initToolBar();
        else
            boolBar.setVisibility(View.GONE);
    }

    /**
     * Each button acts only on ACTION_UP, so its action fires once per press, when the finger
     * lifts. Returning false leaves the event unconsumed, so the button's own pressed-state
     * handling still runs. Home loads the original url, not the current page.
     */
    private void initToolBar() {
        leftBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    mAgentWeb.getWebCreator().getWebView().goBack();
                return false;
            }
        });
        rightBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    mAgentWeb.getWebCreator().getWebView().goForward();
                return false;
            }

        });
        flushBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    mAgentWeb.getWebCreator().getWebView().reload();
                return false;
            }
        });
        homeBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    mAgentWeb.getWebCreator().getWebView().loadUrl(url);
                return false;
            }
        });
    }


    /**
     * Field initializer, so the instance exists before the constructor passes it to the AgentWeb
     * builder.
     */
    protected WebViewClient mWebViewClient = new WebViewClient(){

        // Start time in milliseconds of each page load, keyed by URL; onPageStarted writes it and
        // onPageFinished reads it.
        private HashMap<String, Long> mTimer = new HashMap<>();

        // Converts the request URI to a string and passes it to the older String overload, which
        // is not overridden here, so the base class decides whether the WebView loads it itself.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, "" + request.getUrl());
        }

        // Only defers to the base class, which forwards main-frame errors to the older
        // onReceivedError overload below, where they are logged and toasted.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            return super.shouldInterceptRequest(view, request);


        }

        // super is not called; recording the time is the only work, and a page that starts again
        // under the same URL overwrites its earlier start time.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mTimer.put(url, System.currentTimeMillis());
        }

        // Logs the elapsed load time: a start at 1000 ms and a finish at 1450 ms log 450. A URL
        // with no recorded start logs nothing.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Long startTime = mTimer.get(url);
            if (startTime != null) {
                Log.i("onPageFinished",  " page mUrl:" + url + "  used time:" + (System.currentTimeMillis() - startTime));
            }
        }


        // Fires for HTTP error statuses on any resource the page requests, and shows the response
        // object's string form in a short toast through mContext.
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Log.i("onReceivedHttpError", errorResponse.toString());
            Toast.makeText(mContext, "onReceivedHttpError:" + errorResponse.toString(), Toast.LENGTH_SHORT).show();
            super.onReceivedHttpError(view, request, errorResponse);
        }

        // Older error callback: logs the description and shows it in a toast before deferring to
        // the base class.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.i("onReceivedError", description);
            Toast.makeText(mContext, "onReceivedError:" + description, Toast.LENGTH_SHORT).show();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时取消加载
            handler.cancel();
        }
    };


    /**
     * Only logs progress; the visible progress bar comes from useDefaultIndicator in the builder.
     */
    protected WebChromeClient mWebChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            Log.i("mWebChromeClient", "onProgressChanged:" + newProgress + "  view:" + view);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };


    /**
     * Starts a fresh load of the initial URL, in addition to the load the constructor already
     * began.
     */
    public void start() {
        mAgentWeb.getWebCreator().getWebView().loadUrl(url);
    }

    /**
     * Destroys the WebView and drops the context reference; the toolbar buttons and start() call
     * into the WebView, so they should not be used afterwards.
     */
    public void release() {
        mAgentWeb.getWebCreator().getWebView().destroy();
        mContext = null;
    }

}
