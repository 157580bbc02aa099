/*
 * Fragment that only displays the fragment_hint3 layout. Inflating with attachToRoot false leaves
 * adding the view to the container to the fragment system.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import download.video.downloader.free.R;

public class HintThreeFragment extends androidx.fragment.app.Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hint3, container, false);
    }
}
