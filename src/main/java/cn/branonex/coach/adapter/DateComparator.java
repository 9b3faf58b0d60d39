/*
 * Orders activity dates for the pager by ascending getDateTime, the value that also keys each
 * page.
 */
package cn.branonex.coach.adapter;

import cn.branonex.coach.model.ActivityItem;

import java.util.Comparator;

class DateComparator implements Comparator {

    final DatePagerAdapter pagerAdapter;

    DateComparator(DatePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareDates((ActivityItem) lhs, (ActivityItem) rhs);
    }

    public int compareDates(ActivityItem o1, ActivityItem o2) {
        // A null on either side counts as equal, so nulls keep their place relative to the other
        // item.
        if (o1 == null || o2 == null) {
            return 0;
        }

        return (int) (o1.getDateTime() - o2.getDateTime());
    }
}
