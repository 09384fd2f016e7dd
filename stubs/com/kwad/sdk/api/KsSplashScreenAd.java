// Stand-in for the Kuaishou ad SDK's KsSplashScreenAd: a splash made from the position id, handed out as a
// Fragment; once the fragment's view is up the splash shows, then ends.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import standin.AdStandIn;

public class KsSplashScreenAd {

    private final long posId;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.posId = posId;
        fragment.listener = listener;
        return fragment;
    }

    public static class SplashFragment extends Fragment {
        long posId;
        SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return AdStandIn.view(inflater.getContext(), String.valueOf(posId));
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // Start and end are posted as soon as the view exists; unlike the SDK's splash, this
            // one never reports a skip, a click or a show error.
            AdStandIn.post(() -> listener.onAdShowStart(), () -> listener.onAdShowEnd());
        }
    }
}
