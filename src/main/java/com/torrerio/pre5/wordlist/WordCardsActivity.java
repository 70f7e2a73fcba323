/*
 * Shows the words of one unit as swipeable cards, with a "current/total" counter above them.
 * onCreate reads the unit id and name from the intent and titles the action bar with the name. It
 * shows or hides the banner depending on activation, then loads every level-3 entry whose unitID
 * equals the given id. Those entries go into the list that the WordPagerAdapter shares by
 * reference. onDestroy stops and shuts down the adapter's text-to-speech engine, and the up arrow
 * finishes the activity.
 */
package com.torrerio.pre5.wordlist;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.torrerio.pre5.R;
import com.torrerio.pre5.common.ActivationHelper;
import com.torrerio.pre5.data.DataManager;
import com.torrerio.pre5.records.DetailedEntry;

import io.realm.RealmResults;

import java.util.ArrayList;

public class WordCardsActivity extends AppCompatActivity {

    ArrayList<DetailedEntry> words = new ArrayList<>();
    WordPagerAdapter pagerAdapter;
    ViewPager viewPager;
    AdView adView;
    AdRequest adRequest;

    int unitId;
    String unitName;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_cards);
        // WordListUnits sends the unit's rank under this key; 0 is used when the extra is absent.
        unitId = getIntent().getIntExtra("unitID", 0);
        unitName = getIntent().getStringExtra("unitName");

        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(unitName + " WORD LIST");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_prev_white);
        }


        adView = (AdView)findViewById(R.id.adBannerMain);
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        adRequest = new AdRequest.Builder().build();

        if(!ActivationHelper.isDeviceActivated(this))
            adView.loadAd(adRequest);
        else adView.setVisibility(View.GONE);

        final TextView tvCurrentWordIndex = (TextView)findViewById(R.id.tvCurrentWordIndex);
        pagerAdapter = new WordPagerAdapter(words, this);

        int unitIDValue = unitId;

        words.clear();
        // Both conditions must hold, so only entries with level 3 that belong to the requested
        // unit are loaded.
        RealmResults<DetailedEntry> units = DataManager.getInstance(this)
                .realm.where(DetailedEntry.class)
                .equalTo("level", Integer.valueOf(3)).equalTo("unitID", Integer.valueOf(unitIDValue)).findAll();

        // The adapter holds this same list, so adding the query results here is what fills the
        // pager.
        words.addAll(units);
        pagerAdapter.notifyDataSetChanged();

        viewPager = (ViewPager)findViewById(R.id.viewPager);

        viewPager.setAdapter(pagerAdapter);
        // A unit with 12 words starts at "1/12"; a unit with no matching entries shows "0/0".
        tvCurrentWordIndex.setText((words.size() > 0 ? ("1/" + words.size()) : "0/" + words.size()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page position to a one-based label, so position 0 of 12
                // reads "1/12".
                tvCurrentWordIndex.setText((position + 1) + "/" + words.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }

    @Override
    protected void onDestroy() {
        // release the text-to-speech engine held by the adapter
        if(pagerAdapter.tts != null) {
            pagerAdapter.tts.stop();
            pagerAdapter.tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
