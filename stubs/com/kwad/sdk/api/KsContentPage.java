/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the content page, a fragment that loads
   when first resumed, enters its item and plays its video to the end; pausing, resuming and
   leaving the fragment pause, resume and leave the page. */
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class KsContentPage {
    public final String appId;
    public final long posId;
    public OnPageLoadListener loadListener;
    public PageListener pageListener;
    public VideoListener videoListener;
    private ContentItem item;
    private boolean started;
    private boolean completed;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable complete = () -> {
        completed = true;
        videoListener.onVideoPlayCompleted(item);
    };

    public interface OnPageLoadListener {
        void onLoadError(KsContentPage page);

        void onLoadFinish(KsContentPage page, int count);

        void onLoadStart(KsContentPage page, int count);
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public static class ContentItem {
        public int position;
    }

    KsContentPage(String appId, long posId) {
        this.appId = appId;
        this.posId = posId;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        loadListener = listener;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public Fragment getFragment() {
        ContentFragment fragment = new ContentFragment();
        fragment.page = this;
        return fragment;
    }

    private void resume() {
        if (!started) {
            started = true;
            loadListener.onLoadStart(this, 1);
            handler.post(() -> {
                if (posId <= 0) {
                    loadListener.onLoadError(this);
                    return;
                }
                // A single item at position 0 is made and no more, while the Kuaishou content page
                // is a scrolling feed of many items.
                item = new ContentItem();
                loadListener.onLoadFinish(this, 1);
                pageListener.onPageEnter(item);
                videoListener.onVideoPlayStart(item);
                // The video completes 15 seconds after each start or resume here, with the full
                // time again after a pause, while the Kuaishou SDK plays the real video, whose
                // length varies.
                handler.postDelayed(complete, 15000);
            });
        } else if (item != null) {
            pageListener.onPageResume(item);
            if (!completed) {
                videoListener.onVideoPlayResume(item);
                handler.postDelayed(complete, 15000);
            }
        }
    }

    private void pause() {
        if (item != null) {
            pageListener.onPagePause(item);
            if (!completed) {
                handler.removeCallbacks(complete);
                videoListener.onVideoPlayPaused(item);
            }
        }
    }

    public static class ContentFragment extends Fragment {
        KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = new View(inflater.getContext());
            view.setBackgroundColor(Color.GREEN);
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            page.resume();
        }

        @Override
        public void onPause() {
            super.onPause();
            page.pause();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            page.handler.removeCallbacksAndMessages(null);
            if (page.item != null) {
                page.pageListener.onPageLeave(page.item);
            }
        }
    }
}
