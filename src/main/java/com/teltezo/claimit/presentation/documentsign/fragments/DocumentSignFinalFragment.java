/*
 * Shows HTML passed in through newInstance. The content goes into the fragment's argument bundle,
 * and onCreateView reads it back and loads it into a WebView with JavaScript enabled and a
 * CustomWebViewClient attached.
 */
package com.teltezo.claimit.presentation.documentsign.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.common.utils.CustomWebViewClient;

/**
 * The document page of DocumentSignActivity's pager: the document's HTML in a WebView.
 */
public class DocumentSignFinalFragment extends Fragment {

    private static final String ARG_CONTENT = "list";
    private static final String ARG_FILE_NAME = "filename";

    public static Fragment newInstance(String documentContent, String fileName) {
        DocumentSignFinalFragment fragment = new DocumentSignFinalFragment();
        Bundle args = new Bundle();
        // Arguments are saved and restored with the fragment, so the content survives re-creation,
        // for example on rotation.
        args.putString(ARG_CONTENT, documentContent);
        args.putString(ARG_FILE_NAME, fileName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_final, container, false);
        WebView webView = view.findViewById(R.id.webView);
        String content = getArguments() != null ? getArguments().getString(ARG_CONTENT) : null;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CustomWebViewClient(getActivity()));
        // Missing arguments or missing content load an empty page instead of passing null to the
        // WebView.
        webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "UTF-8", null);
        return view;
    }
}
