/*
 * Hosts CityListFragment, then starts SchoolActivity for the chosen city and returns both the city
 * and the school to its caller once a school comes back. The city is kept in a field between the
 * two steps, because only the school is read from SchoolActivity's result.
 */
package cn.branonex.coach.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.branonex.coach.fragment.CityListFragment;
import cn.branonex.coach.model.BisCity;
import cn.branonex.coach.model.BisSchool;

/**
 * Picks a city, then a school of that city. Returns RESULT_OK with "city" (BisCity) and "school"
 * (BisSchool).
 */
public class CityListActivity extends BaseActivity implements CityListFragment.CityListListener {

    private static final int REQUEST_SCHOOL = 11;

    BisCity city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment; replacing it again
        // would create a fresh list and lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, CityListFragment.newInstance()).commit();
        }
    }

    /** A province without cities is the chosen city itself. */
    @Override
    public void onCitySelected(BisCity province, BisCity city) {
        // Example: a province with no city picked passes city as null, so the province itself
        // becomes the chosen city.
        this.city = city != null ? city : province;
        if (this.city == null) {
            return;
        }
        Intent intent = new Intent(this, SchoolActivity.class);
        intent.putExtra(SchoolActivity.EXTRA_CITY_ID, this.city.getId());
        startActivityForResult(intent, REQUEST_SCHOOL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty school pick leaves this screen open, so the user can choose again.
        if (requestCode == REQUEST_SCHOOL && resultCode == RESULT_OK && data != null) {
            BisSchool school = data.getParcelableExtra(SchoolActivity.EXTRA_SCHOOL);
            Intent result = new Intent();
            result.putExtra("city", city);
            result.putExtra("school", school);
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
