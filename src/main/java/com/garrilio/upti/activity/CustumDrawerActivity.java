/*
 * Hosts the screens reached after sign in: onCreate loads the drawer layout and lists the four
 * screen names, and each tap puts a new fragment for that screen into the container view.
 */
package com.garrilio.upti.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garrilio.upti.Fragment.FragmentProfit;
import com.garrilio.upti.Fragment.GroupFragment;
import com.garrilio.upti.Fragment.RecahrgeFragment;
import com.garrilio.upti.Fragment.ReferalFragent;
import com.garrilio.upti.R;

/**
 * The drawer names the four screens, and choosing one shows it in the container.
 */
public class CustumDrawerActivity extends BasicActivity {
    private ListView list_drawer;
    /**
     * Order matters: the click handler maps position 0 to earnings, 1 to group, 2 to referral and
     * 3 to recharge, matching these labels.
     */
    private final String[] screens = {"Earnings", "Group", "Referral", "Recharge"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custum_drawer);
        list_drawer = (ListView) findViewById(R.id.list_drawer);
        list_drawer.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, screens));
        list_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Fragment fragment;
                if (position == 0) {
                    fragment = new FragmentProfit();
                } else if (position == 1) {
                    fragment = new GroupFragment();
                } else if (position == 2) {
                    fragment = new ReferalFragent();
                } else {
                    // Any position other than 0, 1 or 2 falls through to the recharge screen.
                    fragment = new RecahrgeFragment();
                }
                // replace removes whatever fragment the container holds, so choosing a screen
                // again rebuilds it from scratch; the transaction is not added to the back stack.
                getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            }
        });
    }
}
