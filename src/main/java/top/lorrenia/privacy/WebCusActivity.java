package top.lorrenia.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import top.lorrenia.model_privacy.R;

/**
 * Shows the page of the "url" extra (the agreement and privacy pages) in a WebView under the top
 * bar. The back icon closes the screen.
 */
public class WebCusActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_cus);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());

        LinearLayout llMain = findViewById(R.id.llMain);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        llMain.addView(webView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
