/*
 * Opens a screen that loads a URL into a WebView and shows a title above it. start passes both
 * values as intent extras, and onCreate reads them back.
 */
package anda.travel.driver.module.web;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page at a URL under its title.
 */
public class WebActivity extends BaseActivity {

    /**
     * The extra keys URL and TITLE must match the keys that onCreate reads.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find head_view and web_view.
        setContentView(R.layout.activity_web);
        ((HeadView) findViewById(R.id.head_view)).setTitle(getIntent().getStringExtra("TITLE"));
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("URL"));
    }
}
