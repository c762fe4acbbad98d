/*
 * Shows a web page as a positioned program component. The constructor parses the component's JSON
 * attrs, scales left, top, width and height by the given factors, and places this frame with
 * margins. It then loads the attrs url through AgentWeb inside the inner container. An optional
 * back, forward, reload and home toolbar is placed through setWebToolPosition, which must set
 * match and both gravities before the toolbar params are built. The client retries DNS and
 * unreachable errors by posting a delayed reload to AgentWebHandler. start reloads the url and
 * release destroys the WebView; play, pause, stop and the completion callback do nothing.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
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

import cc.zaldelio.adpublish.MyApplication;
import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.player.ctrl.ctrls.PagePlayCompletedCallBack;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;

import com.just.agentweb.core.AgentWeb;
import com.just.agentweb.core.client.DefaultWebClient;
import com.just.agentweb.core.web.AgentWebConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class AgentWebView extends FrameLayout implements ComponentView {

    private Context mContext;
    private AgentWeb mAgentWeb;
    private LinearLayout linearLayout;
    /**
     * The toolbar view; the constructor fetches the same view again into a local named
     * linearLayout.
     */
    private View boolBar;
    private Button leftBtn, rightBtn, flushBtn, homeBtn;
    /**
     * Pixel geometry after scaling the attrs values by the constructor's horizontal and vertical
     * factors.
     */
    private int left, top, width, height;
    private JSONObject attrs;
    private String url;
    private AgentWebHandler agentWebHandler;
    /**
     * Toolbar placement taken from tool_web_position; it stays empty when absent, which the switch
     * handles as its default case.
     */
    private String position = "";
    /**
     * Written by setWebToolPosition: the toolbar width mode, the gravity of the buttons inside it,
     * and its gravity within this frame.
     */
    private int match, gravity, layoutGravity;

    /**
     * Any exception during setup is printed and rethrown to the caller.
     */
    public AgentWebView(Context context, AdProgramComponent component, float horizontal, float vertical) throws Exception {
        super(context);
        mContext = context;
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.webview_agent, this);
            // The web container that AgentWeb attaches the WebView to; setWebToolPosition may
            // replace its layout params.
            linearLayout = v.findViewById(R.id.web_agent);
            boolBar = v.findViewById(R.id.tool_bar);
            leftBtn = v.findViewById(R.id.left_btn);
            rightBtn = v.findViewById(R.id.right_btn);
            flushBtn = v.findViewById(R.id.flush_btn);
            homeBtn = v.findViewById(R.id.home_btn);

            // getAttrs must hold a JSON object; a parse error or a missing left, top, width or
            // height key throws, and the catch rethrows it.
            attrs = new JSONObject(component.getAttrs());
            // Each value is scaled and then truncated toward zero: left 101 with horizontal 0.75
            // gives 75.75, which becomes 75.
            left = Float.valueOf(attrs.getInt("left") * horizontal).intValue();
            top = Float.valueOf(attrs.getInt("top") * vertical).intValue();
            width = Float.valueOf(attrs.getInt("width") * horizontal).intValue();
            height = Float.valueOf(attrs.getInt("height") * vertical).intValue();
            url = attrs.get("url").toString();
            // Gravity.TOP together with the left and top margins pins the frame's top-left corner
            // at the scaled position.
            FrameLayout.LayoutParams LP = new FrameLayout.LayoutParams(width, height, Gravity.TOP);
            LP.setMargins(left, top, 0, 0);
            setLayoutParams(LP);
            // Only an explicit tool_visiable of 0 hides the toolbar and leaves its buttons without
            // listeners; if the key is absent or holds any other value, the buttons are wired.
            if (attrs.has("tool_visiable") && attrs.getInt("tool_visiable") == 0) {
                boolBar.setVisibility(View.GONE);
            } else {
                initToolBar();
            }
            if (attrs.has("tool_web_position")) {
                position = attrs.get("tool_web_position").toString();
            }
            // Must run before the toolbar params below, since it sets match, gravity and
            // layoutGravity. An empty or unknown position gives a full-width toolbar and leaves
            // both gravities at 0.
            setWebToolPosition(position);
            // This local shadows the field and is the toolbar, the same view as boolBar, so both
            // setLayoutParams calls below apply params1 to one view.
            LinearLayout linearLayout = findViewById(R.id.tool_bar);
            // The toolbar height is fixed at 36 px; its width is MATCH_PARENT or WRAP_CONTENT
            // depending on the position.
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(match, 36);
            params1.gravity = layoutGravity;
            linearLayout.setGravity(gravity);
            // Only the two middle placements, which leave the web container's params unchanged,
            // get the bordered background.
            if (position.equals("middle") || position.equals("middle_right")) {
                linearLayout.setBackgroundResource(R.drawable.tool_view_border);
            }
            boolBar.setLayoutParams(params1);
            linearLayout.setLayoutParams(params1);
            // Built before go(url) starts loading, so the client's error path has a handler to
            // post retries to.
            agentWebHandler = new AgentWebHandler(this);
            // The context must be an Activity; otherwise the cast throws and the catch below
            // rethrows it.
            mAgentWeb = AgentWeb.with((Activity) context)
                    .setAgentWebParent(this.linearLayout, -1, new LinearLayout.LayoutParams(width, height, 48))//传入AgentWeb的父控件。
                    .useDefaultIndicator(-1, 3)//设置进度条颜色与高度，-1为默认值
                    .setWebViewClient(mWebViewClient)
                    .setWebChromeClient(mWebChromeClient)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                    .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                    .createAgentWeb()//创建AgentWeb。
                    .ready()//设置 WebSettings。
                    .go(url); //WebView载入该url地址的页面并显示。
            AgentWebConfig.debug();
            WebView webView = mAgentWeb.getWebCreator().getWebView();
            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
            mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(false);
            // The later setBuiltInZoomControls(true) overrides the earlier false, so built-in zoom
            // ends up enabled with its on-screen controls shown.
            mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
            mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
            mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(true);
            // Lets page media, including the play() call that startVideo injects, start without a
            // user tap.
            mAgentWeb.getAgentWebSettings().getWebSettings().setMediaPlaybackRequiresUserGesture(false);
            mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);//将图片调整到适合webView的大小
            mAgentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    private void initToolBar() {
        // Each listener acts only on ACTION_UP and returns false, so the touch is not consumed and
        // the button keeps its normal press handling.
        leftBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mAgentWeb.getWebCreator().getWebView().goBack();
                }
                return false;
            }
        });

        rightBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mAgentWeb.getWebCreator().getWebView().goForward();
                }
                return false;
            }
        });

        flushBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mAgentWeb.getWebCreator().getWebView().reload();
                }
                return false;
            }
        });

        homeBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Home reloads the url from attrs, not the last page visited.
                    mAgentWeb.getWebCreator().getWebView().loadUrl(url);
                }
                return false;
            }
        });
    }

    private void setWebToolPosition(String position) {
        // Only the four top and bottom cases use this: the web container gets full width, content
        // height and a 23 px margin on the toolbar's side.
        FrameLayout.LayoutParams LP_match_all = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // For example, top_right centers the buttons vertically and aligns them right, puts a
        // full-width toolbar at the top, and moves the container down 23 px.
        switch (position) {
            case "top":
                gravity = Gravity.CENTER_VERTICAL;
                layoutGravity = Gravity.TOP;
                match = FrameLayout.LayoutParams.MATCH_PARENT;
                LP_match_all.topMargin = 23;
                linearLayout.setLayoutParams(LP_match_all);
                break;
            case "top_right":
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                layoutGravity = Gravity.TOP;
                match = FrameLayout.LayoutParams.MATCH_PARENT;
                LP_match_all.topMargin = 23;
                linearLayout.setLayoutParams(LP_match_all);
                break;
            case "bottom_right":
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                layoutGravity = Gravity.BOTTOM;
                match = FrameLayout.LayoutParams.MATCH_PARENT;
                LP_match_all.bottomMargin = 23;
                linearLayout.setLayoutParams(LP_match_all);
                break;
            case "bottom":
                gravity = Gravity.CENTER_VERTICAL;
                layoutGravity = Gravity.BOTTOM;
                match = FrameLayout.LayoutParams.MATCH_PARENT;
                LP_match_all.bottomMargin = 23;
                linearLayout.setLayoutParams(LP_match_all);
                break;
            case "middle":
                gravity = Gravity.CENTER_VERTICAL;
                layoutGravity = Gravity.CENTER_VERTICAL;
                match = FrameLayout.LayoutParams.WRAP_CONTENT;
                break;
            case "middle_right":
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                layoutGravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                match = FrameLayout.LayoutParams.WRAP_CONTENT;
                break;
            // For an empty or unknown position, the container keeps its inflated layout params.
            default:
                match = FrameLayout.LayoutParams.MATCH_PARENT;
                break;
        }
    }
    /**
     * Injects a script that calls play() on the first video element of the current page;
     * AgentWebHandler calls this for message 1.
     */
    public void startVideo(){
        mAgentWeb.getWebCreator().getWebView().
                loadUrl("javascript:(function() { document.getElementsByTagName('video')[0].play(); })()");
    }
    /**
     * Target of message 2, the delayed retry queued after DNS or unreachable errors.
     */
    public void webViewReload() {
        mAgentWeb.getWebCreator().getWebView().reload();
    }

    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack cb) {
    }

    @Override
    public void start() {
        // Loads the attrs url again from scratch; a failure is printed, not thrown.
        try {
            mAgentWeb.getWebCreator().getWebView().loadUrl(url);
            Log.i("start", "start weather");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void play(){

    }
    @Override
    public void pause(){

    }
    @Override
    public void stop(){

    }

    @Override
    public void release() {
        Log.i("release", "release weather");
        // Passes this view to the object returned by MyApplication.getRefWather before tearing
        // down.
        MyApplication.getRefWather(mContext).watch(this);
        // After removeAllViews and destroy, the WebView must not be used again, so start,
        // startVideo and webViewReload may not be called after release.
        mAgentWeb.getWebCreator().getWebView().removeAllViews();
        mAgentWeb.getWebCreator().getWebView().destroy();
        mAgentWeb.getWebLifeCycle().onPause();
        mContext = null;
    }

    @Override
    public String getComponentType() {
        return "webview";
    }

    protected WebViewClient mWebViewClient = new WebViewClient() {
        // Start times per URL, read by onPageFinished; a URL with no entry is not timed.
        private HashMap<String, Long> mTimer = new HashMap<>();

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Passes the request's URL as a string to the String overload, which this client does
            // not override, so the base WebViewClient decides.
            return shouldOverrideUrlLoading(view, request.getUrl() + "");
        }

        @Override
        public void onPageFinished(WebView view, String mUrl) {
            super.onPageFinished(view, mUrl);
            Long startTime = mTimer.get(mUrl);
            if (startTime != null) {
                Log.i("onPageFinished", " page mUrl:" + mUrl + "  used time:" + (System.currentTimeMillis() - startTime));
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Log.e("onReceivedHttpError", errorResponse.toString());
            super.onReceivedHttpError(view, request, errorResponse);
        }

        // For name-not-resolved or address-unreachable, a reload is queued 5000 ms later. If that
        // reload fails the same way, another is queued, so the page retries every five seconds
        // until the network returns. Every error also shows a short toast.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e("onReceivedError", description);
            //网络连接异常情况下刷新页面
            if ("net::ERR_NAME_NOT_RESOLVED".equals(description) ||"net::ERR_ADDRESS_UNREACHABLE".equals(description)) {
                agentWebHandler.sendEmptyMessageDelayed(2, 5000);
            }
            Toast.makeText(mContext, "onReceivedError:" + description, Toast.LENGTH_SHORT).show();
            super.onReceivedError(view, errorCode, description, failingUrl);

        }
    };

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("mWebChromeClient", "onProgressChanged:" + newProgress + "  view:" + view);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            // Grants geolocation to every origin but does not retain the grant, so each request is
            // answered again here.
            callback.invoke(origin, true, false);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };
    /**
     * Holds the view through a weak reference; message 1 plays the page video, message 2 reloads,
     * and other codes are ignored.
     */
    private class AgentWebHandler extends Handler {
        private WeakReference<AgentWebView> weakReference;

        public AgentWebHandler(AgentWebView view) {
            weakReference = new WeakReference<AgentWebView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            AgentWebView view = weakReference.get();
            switch (msg.what) {
                case 1:
                    view.startVideo();
                    break;
                case 2:
                    view.webViewReload();
                    break;
            }

        }
    }

}
