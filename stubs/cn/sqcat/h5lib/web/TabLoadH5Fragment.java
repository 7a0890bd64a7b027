// Replacement for the H5 library's tab page: a full-size WebView that hands the user id to the page's JS function once loaded.
package cn.sqcat.h5lib.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

public class TabLoadH5Fragment extends Fragment {
    /** title: page title (the full page shows none); jsFunction: page function called with the user id. */
    public static TabLoadH5Fragment newFullInstance(String title, String url, String jsFunction, String userId) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("js", jsFunction);
        args.putString("userId", userId);
        TabLoadH5Fragment fragment = new TabLoadH5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        WebView web = new WebView(requireContext());
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.evaluateJavascript("typeof " + args.getString("js") + " === 'function' && "
                        + args.getString("js") + "(" + JSONObject.quote(args.getString("userId")) + ")", null);
            }
        });
        web.loadUrl(args.getString("url"));
        return web;
    }
}
