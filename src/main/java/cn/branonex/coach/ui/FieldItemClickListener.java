/*
 * Returns the tapped field to the calling activity as a result and closes the picker.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.branonex.coach.model.Field;

class FieldItemClickListener implements AdapterView.OnItemClickListener {

    final FieldActivity activity;

    FieldItemClickListener(FieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Field 头部数量
        int headerViewsCount = activity.listView.getHeaderViewsCount();
        // ListView positions include header rows, so they are shifted to adapter indices. With one
        // header, tap 3 becomes item 2; tapping the header gives -1, which the range check
        // ignores.
        position -= headerViewsCount;
        if (position >= 0 && position < activity.adapter.getCount()) {
            Field item = activity.adapter.getItem(position);
            Intent data = new Intent();
            data.putExtra("FILED", item);
            // The caller must read the field under the key "FILED" as spelled.
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
