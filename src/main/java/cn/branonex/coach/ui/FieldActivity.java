/*
 * Lists the parcelable items passed under EXTRA_FIELD in a ListView through FieldAdapter. It
 * closes immediately when the adapter holds no rows, and otherwise hands item clicks to
 * FieldItemClickListener.
 */
package cn.branonex.coach.ui;

import android.os.Bundle;
import android.widget.ListView;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.FieldAdapter;

import java.util.ArrayList;

public class FieldActivity extends BaseActivity {

    /**
     * Intent key read in onCreate. Its value is the literal "FILED", so senders must use this
     * constant rather than retype the word.
     */
    public static final String EXTRA_FIELD = "FILED";

    FieldAdapter adapter;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_field);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ArrayList fields = getIntent().getParcelableArrayListExtra(EXTRA_FIELD);

        listView = (ListView) findViewById(android.R.id.list);
        adapter = new FieldAdapter(this, fields);
        listView.setAdapter(adapter);

        if(adapter.getCount() == 0){
            finish();
        }else {
            listView.setOnItemClickListener(new FieldItemClickListener(this));
        }
    }
}
