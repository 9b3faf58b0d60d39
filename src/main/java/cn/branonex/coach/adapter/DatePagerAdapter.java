/*
 * Pager adapter that shows one sign-plan page per date. setDates sorts the dates, each page's
 * fragment is created from its date's value, and that value is also the page id. Titles read 今天 or
 * a formatted weekday over MM-dd.
 */
package cn.branonex.coach.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.branonex.coach.fragment.SignPlanFragment;
import cn.branonex.coach.model.ActivityItem;
import cn.branonex.coach.utils.TimeSyncUtils;

import com.dratetia.support.helper.time.DateUtils;

import java.util.ArrayList;
import java.util.Collections;

public class DatePagerAdapter extends FragmentPagerAdapter {

    ArrayList<ActivityItem> dates = new ArrayList<>();

    public DatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets a new fragment built only from its date value. The framework asks again
        // only when no fragment with this page's id exists.
        return SignPlanFragment.newInstance(dates.get(position).getDateTime());
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    /**
     * Keyed by the page's date, so a fragment made for another date is not reused at this position.
     */
    @Override
    public long getItemId(int position) {
        return dates.get(position).getDateTime();
    }

    /**
     * Every page is placed again after setDates; a fragment whose date is still listed is found
     * again by its id.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ActivityItem item = dates.get(position);
        if (item == null) return null;

        long dateTime = item.getDateTime();

        String result;
        // isToday gets the stored value times 1000, while formatTimestamp gets it unscaled, so
        // both expect the same stored value in different scales.
        if (DateUtils.isToday(dateTime * 1000)) {
            result = "今天" + "\n" +
                    TimeSyncUtils.formatTimestamp(dateTime, "MM-dd");
        } else {
            result = TimeSyncUtils.formatTimestamp(dateTime, "EE") + "\n" +
                    TimeSyncUtils.formatTimestamp(dateTime, "MM-dd");
        }

        return result;
    }

    /**
     * The pager sees the new list only after notifyDataSetChanged, which this method does not
     * call.
     */
    public void setDates(ArrayList<ActivityItem> dates) {
        this.dates.clear();
        if (dates != null) {
            // Sorting happens on the caller's list before copying, so the list passed in is
            // reordered too.
            Collections.sort(dates, new DateComparator(this));
            this.dates.addAll(dates);
        }
    }

}
