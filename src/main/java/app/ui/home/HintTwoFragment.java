package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import download.video.downloader.free.R;

import i.m.b.m_2;

/**
 * Inflates fragment_hint2 and returns it as is, with no state, listeners or arguments.
 */
public class HintTwoFragment extends m_2 {


    public HintTwoFragment() {
    }


    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_hint2, container, false);
        return view;

    }
}
