/*
 * Hosts a WebView that loads the url argument with headers built from the referer argument's JSON.
 * It exposes a JS bridge named android, whose events all go to one process-wide handler. set1Px
 * and setWebCallback take effect only when called before onCreateView, which reads them once.
 * postH5 runs script on the main thread while the view exists, and onDestroyView destroys the view
 * and drops it.
 */
package com.xy.xframework.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xy.xframework.bean.WebEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * WebView 页面：加载参数 "url"，请求头取自参数 "referer"（JSON，如 {"Referer":".."}）；
 * 页面通过 JS 桥 window.android.receiveWebData(eventId, data) 发来的事件交给 {@link #setWebEventHandler}。
 */
public class WebBaseFragment extends Fragment {

    /** 处理H5事件，返回值回给页面 */
    public interface WebEventHandler {
        /**
         * Called on the WebView's bridge thread, not the main thread; the returned string becomes
         * the result of the page's call.
         */
        String handle(WebEvent webEvent);
    }

    /**
     * Static, so every fragment shares one handler and the last setWebEventHandler call wins.
     */
    private static WebEventHandler webEventHandler;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Made once per instance and passed in every WebEvent, so a handler can tell which fragment's
     * page sent the event.
     */
    private final String uuid = UUID.randomUUID().toString();

    private boolean is1Px;

    private WebViewClient webCallback;

    private WebView webView;

    public static void setWebEventHandler(WebEventHandler handler) {
        webEventHandler = handler;
    }

    public String getUuid() {
        return uuid;
    }

    /** 1像素大小的页面（如支付页） */
    public void set1Px(boolean is1Px) {
        this.is1Px = is1Px;
    }

    public void setWebCallback(WebViewClient webCallback) {
        this.webCallback = webCallback;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        if (is1Px) {
            // A 1 by 1 px view keeps the page loaded while it is nearly invisible.
            webView.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient when no callback is given keeps navigation inside this
        // WebView instead of handing links to other apps.
        webView.setWebViewClient(webCallback != null ? webCallback : new WebViewClient());
        webView.addJavascriptInterface(new JsBridge(), "android");
        Bundle args = getArguments();
        String url = args == null ? null : args.getString("url");
        // Without a url argument the view stays blank.
        if (url != null) {
            webView.loadUrl(url, headers(args.getString("referer")));
        }
        return webView;
    }

    /** 在页面里执行 JS，如 "adVerifyResult('..')" */
    public void postH5(String js) {
        // evaluateJavascript must run on the main thread, so the call is posted; the null check
        // covers a post that runs after onDestroyView.
        mainHandler.post(() -> {
            if (webView != null) {
                webView.evaluateJavascript(js, null);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
        webView = null;
    }

    private static Map<String, String> headers(String referer) {
        Map<String, String> headers = new HashMap<>();
        // A null referer gives no headers. Otherwise each JSON entry becomes a header with its
        // value turned into a string, e.g. {"Referer":"a","X":1} gives Referer=a and X=1.
        JSONObject json = referer == null ? null : JSON.parseObject(referer);
        if (json != null) {
            for (Map.Entry<String, Object> entry : json.entrySet()) {
                headers.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return headers;
    }

    private class JsBridge {
        @JavascriptInterface
        public String receiveWebData(String eventId, String data) {
            WebEventHandler handler = webEventHandler;
            if (handler == null) {
                // With no handler set, the page's call gets null back.
                return null;
            }
            return handler.handle(new WebEvent(eventId, data, uuid, getActivity(), WebBaseFragment.this));
        }
    }
}
