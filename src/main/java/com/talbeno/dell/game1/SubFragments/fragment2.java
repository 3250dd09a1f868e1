package com.talbeno.dell.game1.SubFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talbeno.dell.game1.R;

@SuppressLint("ValidFragment")
public class fragment2 extends Fragment {
    String url2;
    /**
     * The URL is also kept in the arguments, so a fragment that the system rebuilds through the
     * no-argument constructor loads it again.
     */
    public  fragment2(String url2)
    {
        this.url2=url2;
        setArguments(new Bundle());
        getArguments().putString("url",url2);
    }
    public  fragment2()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {// Inflate the layout for this fragment
        View v1=inflater.inflate(R.layout.fragment_fragment2, container, false);
        WebView webView=v1.findViewById(R.id.webview);
        url2=getArguments().getString("url");
        webView.loadUrl(url2);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Setting a plain WebViewClient keeps navigation inside this WebView instead of handing
        // links to another app.
        webView.setWebViewClient(new WebViewClient());

        return  v1;
    }

}
