/*
 * Pages through a list of strings, one ProgressImageFragment per string, each created from the
 * string at that index.
 */
package cn.branonex.coach.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.branonex.coach.fragment.ProgressImageFragment;

import java.util.ArrayList;
import java.util.List;

public class StringPagerAdapter extends FragmentStatePagerAdapter {

    public StringPagerAdapter(FragmentManager fm, List<String> items) {
        super(fm);
        // Field initializers run before this body, so titles already exists here; a null list
        // leaves zero pages.
        if(items != null) {
            this.titles.addAll(items);
        }
    }

    ArrayList<String> titles = new ArrayList<String>();

    @Override
    public Fragment getItem(int i) {
        return ProgressImageFragment.newInstance(titles.get(i));
    }

    @Override
    public int getCount() {
        return titles.size();
    }
}
