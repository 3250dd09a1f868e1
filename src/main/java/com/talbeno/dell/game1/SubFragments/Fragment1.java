/*
 * Shows a web page, whose URL is taken from the fragment arguments, in a WebView with JavaScript
 * enabled. A progress bar stays up until the first page finishes loading. The custom client hides
 * the WebView whenever a page starts while the flag is still "show". The first onPageFinished
 * switches the flag to "hide", removes the progress bar and reveals the WebView. Later navigations
 * therefore load in view, with no progress bar.
 */
package com.talbeno.dell.game1.SubFragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.talbeno.dell.game1.R;

@SuppressLint("ValidFragment")
public class Fragment1 extends Fragment {
    ProgressBar progressBar;
    WebView webView;
    /**
     * Holds "show" until the first page finishes, then "hide" for the fragment's lifetime.
     */
    String ShowOrHideWebViewInitialUse = "show";
    String url1;
      /**
       * The URL is also kept in the arguments, so a fragment that the system rebuilds through the
       * no-argument constructor loads it again.
       */
      public Fragment1(String url1)
      {
           this.url1=url1;
           setArguments(new Bundle());
           getArguments().putString("url",url1);
      }
      public Fragment1()
      {
      }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {// Inflate the layout for this fragment
        View v1=inflater.inflate(R.layout.fragment1, container, false);

        webView=v1.findViewById(R.id.webview);
        progressBar=v1.findViewById(R.id.progressBar1);
        url1=getArguments().getString("url");
        webView.loadUrl(url1);
        webView.setWebViewClient(new CustomWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        return  v1;
    }


    private class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webview, String url, Bitmap favicon) {

            // Hiding happens only before the first load completes, so a page that is still loading
            // is never shown over the progress bar.
            if (ShowOrHideWebViewInitialUse.equals("show")) {

                webview.setVisibility(View.INVISIBLE);

            }
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {

            ShowOrHideWebViewInitialUse = "hide";
            // GONE also removes the bar from layout, so it takes no space once the first page is
            // done.
            progressBar.setVisibility(View.GONE);

            view.setVisibility(View.VISIBLE);

            super.onPageFinished(view, url);

        }

    }


}
