package app.media.adapters;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.activities.VideoPlayerActivity;

import ads.mediation.core.NavigationInterceptor;

import app.model.MediaItem;
import app.ui.home.DownloadedVideosFragment;

import java.io.File;
import java.util.ArrayList;

public class PlayVideoClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public PlayVideoClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * position is the bind-time index into adapter.videos. callback is a DownloadedVideosFragment,
     * or null where the list has no fragment. pendingAction 0 here and 1 in the delete path
     * tell the two requests apart.
     */
    public void onClick(View view) {
        File video = new File(adapter.videos.get(position).path);
        ArrayList<MediaItem> videos = adapter.videos;
        DownloadedVideosFragment fragment = (DownloadedVideosFragment) adapter.callback;
        if (fragment == null) {
            // DownloadVideoActivity's list has no fragment and no interstitial: play right away.
            adapter.context.startActivity(new Intent(adapter.context, VideoPlayerActivity.class).putExtra("videoPath", videos).putExtra("pos", position));
            return;
        }
        fragment.pendingAction = 0;
        fragment.selectedVideoList = videos;
        fragment.selectedVideoPosition = position;
        NavigationInterceptor interceptor = fragment.navigationInterceptor;
        // Hand off to the interceptor when one is set, otherwise play right away.
        if (interceptor != null) {
            interceptor.showAd();
        } else {
            Intent intent = new Intent(fragment.getActivity(), VideoPlayerActivity.class);
            // The ArrayList goes in as a Serializable extra, so every MediaItem in it must be
            // serializable.
            intent.putExtra("videoPath", videos);
            intent.putExtra("pos", fragment.selectedVideoPosition);
            fragment.getActivity().startActivity(intent);
        }
    }
}
