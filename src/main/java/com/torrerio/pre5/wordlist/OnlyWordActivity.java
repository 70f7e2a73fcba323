/*
 * Shows, as swipeable cards, every dictionary entry whose original, Turkmen or Russian word equals
 * the search term passed in the "wordFiltered" extra, ignoring case. onCreate sets up the action
 * bar and the banner, then runs the Realm query. It copies the results into the words list, which
 * the WordPagerAdapter shares by reference, and keeps a "current/total" counter in step with the
 * pager. onDestroy stops and shuts down the adapter's text-to-speech engine.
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

import io.realm.Case;
import io.realm.RealmResults;

import java.util.ArrayList;

public class OnlyWordActivity extends AppCompatActivity {

    /**
     * Backing list handed to the adapter by reference, so the results only show because they are
     * added to this same list after the adapter is built.
     */
    ArrayList<DetailedEntry> words = new ArrayList<>();
    String wordFiltered;
    WordPagerAdapter pagerAdapter;
    ViewPager viewPager;
    AdView adView;
    AdRequest adRequest;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_cards);
        // Search term picked from the suggestion dropdown in WordListUnits; it is trimmed before
        // each of the three comparisons below.
        wordFiltered = getIntent().getStringExtra("wordFiltered");

        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Selected word");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_prev_white);
        }


        adView = (AdView)findViewById(R.id.adBannerMain);
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        adRequest = new AdRequest.Builder().build();

        // The banner loads an ad only on devices that are not activated; activated devices set it
        // to GONE so it takes no layout space.
        if(!ActivationHelper.isDeviceActivated(this))
            adView.loadAd(adRequest);
        else adView.setVisibility(View.GONE);

        final TextView tvCurrentWordIndex = (TextView)findViewById(R.id.tvCurrentWordIndex);
        pagerAdapter = new WordPagerAdapter(words, this);

        String wordParam = wordFiltered;

        words.clear();
        // match the word in the original, Turkmen or Russian column, ignoring case
        RealmResults<DetailedEntry> units = DataManager.getInstance(this)
                .realm.where(DetailedEntry.class)
                .equalTo("wordOriginal", wordParam.trim(), Case.INSENSITIVE).or().equalTo("wordInTM", wordParam.trim(), Case.INSENSITIVE)
                .or().equalTo("wordInRU", wordParam.trim(), Case.INSENSITIVE).findAll();

        words.addAll(units);
        // Tells the adapter its count changed; the pager is attached just after this, so it sees
        // the full list.
        pagerAdapter.notifyDataSetChanged();

        viewPager = (ViewPager)findViewById(R.id.viewPager);

        viewPager.setAdapter(pagerAdapter);
        // With three matches the label starts at "1/3"; with no matches it reads "0/0".
        tvCurrentWordIndex.setText((words.size() > 0 ? ("1/" + words.size()) : "0/" + words.size()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions are zero-based, so selecting position 2 of three matches shows
                // "3/3".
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
            // Finishing on the up arrow returns to the screen that launched this one, the same as
            // the back button.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
