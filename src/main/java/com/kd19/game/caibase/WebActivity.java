/*
 * Screen that shows a web page in a WebView. onCreate reads the address from the intent's weburl
 * extra, wires the back button and a WebLoadingClient, and then loads the page. The loading
 * client's dialog is dismissed when the activity is destroyed.
 */
package com.kd19.game.caibase;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

public class WebActivity extends BaseActivity {

    WebView webView;
    WebLoadingClient loadingClient;
    String url = "";

    /**
     * Falls back to a default address when the extra is null or empty; load failures are printed
     * rather than rethrown.
     */
    private void loadPage() {

        try {
            if (url == null || "".equals(url)) {
                url = "http://game.example";
            }
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.web);

        // getExtras() must be non-null, so the launching intent needs at least one extra. A
        // missing weburl key gives null, which loadPage replaces.
        this.url = this.getIntent().getExtras().getString("weburl");
        Button backbut = (Button) findViewById(R.id.web_backBtn);
        backbut.setOnClickListener(new WebCloseClickListener(this));
        webView = (WebView) findViewById(R.id.webview);
        // JavaScript is enabled before the page loads so that pages relying on scripts run.
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is kept in a field so onDestroy can reach its loading dialog.
        loadingClient = new WebLoadingClient(this);
        webView.setWebViewClient(loadingClient);

        this.loadPage();
    }

    @Override
    protected void onDestroy() {
        // A page still loading leaves its dialog showing.
        loadingClient.loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();

    }

}
