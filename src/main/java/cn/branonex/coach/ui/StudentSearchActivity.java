/*
 * Search screen with a keyword box above a two-tab pager, where each tab holds a
 * SearchResultFragment for one search type. onCreate binds the views, styles the tabs and attaches
 * the adapter. Every edit of the box, and the keyboard's search action, then calls doSearch.
 * doSearch pushes the trimmed keyword to both fragments through the adapter's cache. The adapter
 * is created before the text listeners are added, since doSearch reads it directly.
 */
package cn.branonex.coach.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.SmoothViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.branonex.coach.R;
import cn.branonex.coach.fragment.SearchResultFragment;
import cn.branonex.coach.view.PagerSlidingTabStrip;

public class StudentSearchActivity extends BaseActivity {

    @Bind(R.id.poi_search_keyword)
    EditText poiSearchKeyword;
    @Bind(R.id.abs_toolbar)
    Toolbar absToolbar;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewpager)
    SmoothViewPager viewpager;

    /**
     * Set once in onCreate; doSearch uses it to reach the same fragment instances the pager
     * displays.
     */
    SearchPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_student);
        ButterKnife.bind(this);
        setupTranslucentStatusBar();
        // 初始化ToolBar
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(false);

        // Normal and active tab text use one size, so switching tabs does not resize the titles.
        int fontSize = getResources().getDimensionPixelSize(R.dimen.font_size_normal);
        tabs.setTextSize(fontSize);
        tabs.setActiveTextSize(fontSize);
        tabs.setTypeface(null, Typeface.NORMAL);

        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());

        viewpager.setAdapter(pagerAdapter);
        // A limit of 3 exceeds the two pages, so both fragments stay attached and can take a query
        // even when their tab is not visible.
        viewpager.setOffscreenPageLimit(3);

        tabs.setViewPager(viewpager);

        poiSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Searches on each edit, so results follow the box as the user types; blank text is
            // ignored by doSearch.
            @Override
            public void afterTextChanged(Editable s) {
                doSearch();
            }
        });
        poiSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true consumes the search key so the editor skips its default handling;
                // any other action falls through with false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Trims the text and, if anything remains, sends it to both tabs. For example "  bob " becomes
     * "bob", while "   " trims to empty and leaves the current results as they are.
     */
    void doSearch() {
        String keyword = this.poiSearchKeyword.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            pagerAdapter.getFragment(0).setQuery(keyword);
            pagerAdapter.getFragment(1).setQuery(keyword);
        }
    }

    /**
     * Pager positions 0 and 1 map to search types 1 and 2. Fragments are created lazily and then
     * reused, so doSearch reaches the same instances that the pager shows (also those it restores).
     */
    class SearchPagerAdapter extends FragmentStatePagerAdapter {

        // Fragments cached by their search type (1 and 2)
        SparseArray<SearchResultFragment> fragmentCache = new SparseArray<>();

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return getFragment(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A recreated screen gets back the pager's restored fragments, not those of getItem.
            SearchResultFragment fragment = (SearchResultFragment) super.instantiateItem(container, position);
            // Position 0 is stored under type 1 and position 1 under type 2, matching the keys
            // getFragment reads.
            fragmentCache.put(position + 1, fragment);
            return fragment;
        }

        /**
         * Returns the cached fragment for position i, creating it with type i + 1 on first use;
         * any position other than 0 or 1 yields null.
         */
        public SearchResultFragment getFragment(int i) {
            SearchResultFragment fragment = null;
            switch (i) {
                case 0: {
                    if (fragmentCache.get(1) == null) {
                        fragmentCache.put(1, SearchResultFragment.newInstance(1));
                    }
                    fragment = fragmentCache.get(1);
                    break;
                }

                case 1: {
                    if (fragmentCache.get(2) == null) {
                        fragmentCache.put(2, SearchResultFragment.newInstance(2));
                    }
                    fragment = fragmentCache.get(2);
                    break;
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two tabs, matching the positions getFragment and getPageTitle handle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence title;
            switch (position) {
                case 0: {
                    title = getString(R.string.on_leaning_driving);
                    break;
                }

                case 1: {
                    title = getString(R.string.already_have_license);
                    break;
                }
                
                // Positions beyond the two known tabs fall back to the base title.
                default: {
                    title = super.getPageTitle(position);
                }
            }
            return title;
        }
    }
}
