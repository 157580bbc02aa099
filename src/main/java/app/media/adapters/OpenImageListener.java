/*
 * Opens FullImageActivity when a row is tapped, passing the whole item list under arraylist and
 * the tapped index under pos. The position is fixed at bind time. The adapter's callback must be a
 * DownloadedImagesFragment, because that fragment starts the activity and supplies its context.
 */
package app.media.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import download.video.downloader.free.activities.FullImageActivity;

import app.model2.MediaItem;
import app.ui.home.DownloadedImagesFragment;

import java.io.File;
import java.util.ArrayList;

public class OpenImageListener implements View.OnClickListener {

    public final DownloadsAdapter adapter;
    public final int position;

    public OpenImageListener(DownloadsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        File file = new File(adapter.items.get(position).path);

        DownloadedImagesFragment fragment = (DownloadedImagesFragment) adapter.callback;
        ArrayList<MediaItem> items = adapter.items;

        Bundle bundle = new Bundle();
        // The list travels as a Serializable extra, which works because MediaItem implements
        // Serializable.
        bundle.putSerializable("arraylist", items);
        Intent intent = new Intent(fragment.getActivity(), FullImageActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("pos", position);
        fragment.startActivity(intent);

    }
}
