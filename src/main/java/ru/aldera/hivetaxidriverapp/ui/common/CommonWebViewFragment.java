package ru.aldera.hivetaxidriverapp.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page inside the app: showUrl loads the page into this fragment's web view, and links open
 * in the same view.
 */
public class CommonWebViewFragment extends Fragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @Override
    public void onDestroyView() {
        webView = null;
        super.onDestroyView();
    }

    public void showUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
