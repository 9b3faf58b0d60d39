/*
 * Shows the schools of the city whose id arrives in the launching intent, and returns the tapped
 * school to the caller as an OK result under EXTRA_SCHOOL. onCreate wires the list and starts
 * loadSchools, which queues a CoachApi request whose response goes to SchoolListListener. The
 * add-school button opens SubmitSchoolActivity for the same city. When that activity finishes OK,
 * its result intent is passed straight back to this activity's caller.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.ListBaseAdapter;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.BisSchool;
import cn.branonex.coach.view.LoadMoreListView;

import com.android.volley.extend.CachePolicy;

import java.util.List;

public class SchoolActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Key under which the chosen BisSchool travels in the result intent.
     */
    public static final String EXTRA_SCHOOL = "school";
    /**
     * Key for the city id; it is read in onCreate and forwarded unchanged to SubmitSchoolActivity.
     */
    public static final String EXTRA_CITY_ID = "city_id";

    SchoolAdapter adapter;
    LoadMoreListView listView;

    String cityId;
    /**
     * Request code for SubmitSchoolActivity; onActivityResult only forwards results carrying this
     * value.
     */
    int requestCode = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        cityId = getIntent().getStringExtra(EXTRA_CITY_ID);

        listView = (LoadMoreListView) findViewById(android.R.id.list);

        // The adapter starts with no data list; schools arrive later through the request started
        // by loadSchools.
        adapter = new SchoolAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        loadSchools();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BisSchool school = adapter.getItem(position);
        // The null check makes a tap on a position with no backing school do nothing instead of
        // returning an empty result.
        if (school != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SCHOOL, school);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public class SchoolAdapter extends ListBaseAdapter<BisSchool> {

        public SchoolAdapter(Context context, List<BisSchool> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and the cast assumes the root of layout_city_item is a TextView.
            TextView view = (TextView) convertView;
            if (view == null) {
                view = (TextView) inflater.inflate(R.layout.layout_city_item, null);
            }

            BisSchool school = getItem(position);
            view.setText(school.getName());

            return view;
        }
    }

    void loadSchools() {
        // The cache answers first and the network follows, with cached entries valid for one hour;
        // the request tag includes the city id.
        CoachApi.addRequest(CoachApi.getCitySchools(cityId, null,
                CachePolicy.CACHE_THEN_NETWORK.withValidityTime(DateUtils.HOUR_IN_MILLIS), new SchoolListListener(this)),
                "get schools of city " + cityId);
    }

    public void onAddSchoolClick(View v) {
        Intent intent = new Intent(this, SubmitSchoolActivity.class);
        intent.putExtra(SchoolActivity.EXTRA_CITY_ID, cityId);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only OK results from SubmitSchoolActivity are handled, and its intent becomes this
            // result, so the caller receives the new school as if it had been picked from the
            // list.
            if (requestCode == this.requestCode) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
