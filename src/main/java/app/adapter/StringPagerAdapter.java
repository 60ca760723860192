package app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.player.VideoPlayerFragment;

import java.util.ArrayList;

/**
 * Page count follows the videoPaths list, so the list must hold one entry per page.
 */
public class StringPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<String> videoPaths;

    public StringPagerAdapter(FragmentManager fm, ArrayList<String> videoPaths) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.videoPaths = videoPaths;
    }

    @Override
    public int getCount() {
        return videoPaths.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * Each page plays the video at its path.
     */
    @Override
    public Fragment getItem(int position) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.filePath = videoPaths.get(position);
        return fragment;
    }

    /**
     * Pages are rebuilt after a change, so a removed path's page goes away.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void removePage(int position) {
        videoPaths.remove(position);
        notifyDataSetChanged();
    }
}
