package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ArrayAdapter;
import com.tormebex.sports.android.R;

/**
 * Stand-in for Play services' open-source licences screen, which no package registry here serves.
 * It lists the libraries whose licence notices the real screen shows, from the app's
 * "oss_licenses" string array.
 */
public class OssLicensesMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.oss_licenses)));
        setContentView(list);
    }
}
