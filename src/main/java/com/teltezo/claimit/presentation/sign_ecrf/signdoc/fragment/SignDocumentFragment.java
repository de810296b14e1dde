/*
 * Shows an HTML string from its arguments in a WebView. newInstance stores the HTML under "list"
 * and a title under "filename". onCreateView reads only "list", falls back to an empty string when
 * there are no arguments, enables JavaScript, loads the HTML, picks a layer type by API level and
 * attaches a CustomWebViewClient.
 */
package com.teltezo.claimit.presentation.sign_ecrf.signdoc.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.common.utils.CustomWebViewClient;

public class SignDocumentFragment extends Fragment {

    @BindView(R.id.webView)
    WebView webView;

    public static SignDocumentFragment newInstance(String arg, String title) {
        SignDocumentFragment fragment = new SignDocumentFragment();
        Bundle args = new Bundle();
        // The "list" key carries the HTML markup, not a list.
        args.putString("list", arg);
        args.putString("filename", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_final, container, false);
        ButterKnife.bind(this, view);
        String str = "";
        if (getArguments() != null) {
            str = getArguments().getString("list");
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A null base URL means relative references resolve against about:blank; the content is
        // decoded as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
        // Uses hardware layer rendering on KitKat and later, and software rendering on older
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(new CustomWebViewClient(getActivity()));
        return view;
    }

}
