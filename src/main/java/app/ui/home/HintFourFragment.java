package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import download.video.downloader.free.R;

public class HintFourFragment extends i.m.b.m_2 {

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment's container attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_hint4, container, false);
    }
}
