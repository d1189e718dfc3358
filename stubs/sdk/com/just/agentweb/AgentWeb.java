// Stand-in for the AgentWeb library's AgentWeb (not served by any registry here): the builder chain
// RankFragment uses puts a real android.webkit.WebView (JavaScript on) into the given parent and loads
// the URL; the JS interface holder and the JS access entry map to addJavascriptInterface and
// evaluateJavascript.
package com.just.agentweb;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView mWebView;
    private final JsInterfaceHolder mJsInterfaceHolder;
    private final JsAccessEntrace mJsAccessEntrace;

    private AgentWeb(WebView webView) {
        mWebView = webView;
        mJsInterfaceHolder = new JsInterfaceHolder(webView);
        mJsAccessEntrace = new JsAccessEntrace(webView);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    /** One builder for every step of the chain: parent, indicator, security, url interception. */
    public static class AgentBuilder {
        private final Fragment mFragment;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mInterceptUnknownUrl;

        AgentBuilder(Fragment fragment) {
            mFragment = fragment;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            mParent = parent;
            mLayoutParams = params;
            return this;
        }

        /** No progress indicator is ever drawn here, so this only keeps the chain. */
        public AgentBuilder closeIndicator() {
            return this;
        }

        /** Kept for the chain; the WebView gets the same settings either way. */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        /** Links with a scheme other than http(s)/file/about/javascript are swallowed. */
        public AgentBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            if (mParent == null) {
                throw new IllegalStateException("setAgentWebParent was not called");
            }
            WebView webView = new WebView(mFragment.getActivity() != null
                    ? mFragment.getActivity() : mParent.getContext());
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(true);
            final boolean intercept = mInterceptUnknownUrl;
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Unknown schemes pass through here unless interceptUnkownUrl was called, so
                    // the WebView itself tries to load them. AgentWeb instead hands such links to
                    // other apps by default.
                    return intercept && !isKnownScheme(request.getUrl());
                }
            });
            if (mLayoutParams != null) {
                mParent.addView(webView, mLayoutParams);
            } else {
                mParent.addView(webView);
            }
            return new PreAgentWeb(new AgentWeb(webView));
        }

        private static boolean isKnownScheme(Uri uri) {
            String scheme = uri == null ? null : uri.getScheme();
            return scheme != null && (scheme.equals("http") || scheme.equals("https")
                    || scheme.equals("file") || scheme.equals("about") || scheme.equals("javascript"));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            // The body is empty here because createAgentWeb has already built and set up the
            // WebView. In AgentWeb, this call is where that setup runs.
            return this;
        }

        public AgentWeb go(String url) {
            mAgentWeb.mWebView.loadUrl(url);
            return mAgentWeb;
        }
    }

    public static class JsInterfaceHolder {
        private final WebView mWebView;

        JsInterfaceHolder(WebView webView) {
            mWebView = webView;
        }

        public JsInterfaceHolder addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public static class JsAccessEntrace {
        private final WebView mWebView;

        JsAccessEntrace(WebView webView) {
            mWebView = webView;
        }

        /** Runs fn(arg1, arg2, ...) in the page, each argument as a JS string; from any thread. */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    if (i > 0) {
                        js.append(',');
                    }
                    appendJsString(js, params[i]);
                }
            }
            js.append(");");
            final String script = js.toString();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mWebView.evaluateJavascript(script, null);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> mWebView.evaluateJavascript(script, null));
            }
        }

        private static void appendJsString(StringBuilder out, String s) {
            if (s == null) {
                out.append("null");
                return;
            }
            out.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"': out.append("\\\""); break;
                    case '\\': out.append("\\\\"); break;
                    case '\n': out.append("\\n"); break;
                    case '\r': out.append("\\r"); break;
                    case '\t': out.append("\\t"); break;
                    case '\u2028': out.append("\\u2028"); break;
                    case '\u2029': out.append("\\u2029"); break;
                    default:
                        if (c < 0x20) {
                            out.append(String.format("\\u%04x", (int) c));
                        } else {
                            out.append(c);
                        }
                }
            }
            out.append('"');
        }
    }
}
