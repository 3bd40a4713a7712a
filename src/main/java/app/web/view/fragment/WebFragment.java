/*
 * Companion.newInstance stores the URL in the arguments. onCreateView builds a WebView with
 * JavaScript on and loads that URL. Each page title is forwarded to the host activity when it
 * implements TitleCallback. canGoBack and goBack expose the page history.
 */
package app.web.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Shows one page in a WebView and passes its title to the activity.
 */
public final class WebFragment extends Fragment {
    public static final Companion companion = new Companion();
    /**
     * Created in onCreateView and null before that.
     */
    public WebView webView;

    public interface TitleCallback {
        void setTitle(String title);
    }

    public static final class Companion {
        public Companion() {
        }

        public final WebFragment newInstance(String url) {
            WebFragment fragment = new WebFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Titles reach the activity only when it implements TitleCallback. Otherwise they are
        // dropped.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (getActivity() instanceof TitleCallback) {
                    ((TitleCallback) getActivity()).setTitle(title);
                }
            }
        });
        // With no arguments or no url key, an empty string is loaded.
        webView.loadUrl(getArguments() == null ? "" : getArguments().getString("url", ""));
        return webView;
    }

    public boolean canGoBack() {
        // Returns false before the view exists, so calling this first keeps goBack from running on
        // a null view.
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }
}
