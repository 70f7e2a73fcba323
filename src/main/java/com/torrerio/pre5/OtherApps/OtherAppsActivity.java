/*
 * Shows a single-column list of three store cards for related apps and hands them to
 * OtherAppsAdapter, which binds each card and opens its store page on tap. Each card is built from
 * an id, name, description, drawable and color. onCreate opens the default Realm instance and
 * onDestroy closes it, so the two calls stay paired over the activity's life. The action bar's
 * home arrow finishes the activity.
 */
package com.torrerio.pre5.OtherApps;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.torrerio.pre5.R;
import com.torrerio.pre5.category.AppData;
import com.torrerio.pre5.records.AnswerSlot;
import com.torrerio.pre5.records.AppInfo;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class OtherAppsActivity extends AppCompatActivity {

    Realm realm;
    ArrayList<AnswerSlot> apps = new ArrayList<>();

    private Typeface typeface;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apps);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("More Apps:");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_prev_white);
        }
        // Opened here and closed in onDestroy; each getDefaultInstance call must be matched by one
        // close.
        realm = Realm.getDefaultInstance();
        apps.addAll(AppData.sections);
        this.typeface = Typeface.createFromAsset(this.getAssets(), "fonts/roboto_medium.ttf");
        // Card order matters: the adapter picks the store package by position from its own
        // three-element array. Card 0 opens the first package, and a fourth entry here would have
        // no package to open. Colors are written without '#', which the adapter prepends.
        List<AppInfo> appInfos = new ArrayList<AppInfo>() {{
            add(new AppInfo(1, "Beginner", "Beginner - Student'sApp. All in one app: Master your all english skills...",R.drawable.beginner,"009688"));
            add(new AppInfo(2, "Elementary", "Elementary - Student'sApp. All in one app: Master your all english skills...",R.drawable.elem,"ce4a5c"));
            add(new AppInfo(4, "Intermediate", "Intermediate - Student'sApp. All in one app: Master your all english skills...",R.drawable.inter,"367fa9"));
        }};
        // With one span, the grid lays the cards out as a plain vertical list.
        layoutManager = new GridLayoutManager(this, 1);
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.card_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new OtherAppsAdapter(OtherAppsActivity.this, appInfos));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }
}
