/*
 * Inflates the fragment_hint2 layout and returns it without binding views or keeping state, so the
 * layout alone decides what the page shows.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import download.video.downloader.free.R;

import androidx.fragment.app.Fragment;

public class HintTwoFragment extends Fragment {


    public HintTwoFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_hint2, container, false);
        return view;

    }
}
