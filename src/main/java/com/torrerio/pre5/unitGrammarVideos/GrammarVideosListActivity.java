/*
 * Gets the unit's videos from GrammarCatalog by the unitID extra, shows their text in a plain list
 * and plays the tapped one in VideoPlayerActivity. The title list is built from the video list in
 * the same order, so a row's position is also the index of its video.
 */
package com.torrerio.pre5.unitGrammarVideos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torrerio.pre5.R;
import com.torrerio.pre5.VideoPlayerActivity;
import com.torrerio.pre5.category.GrammarCatalog;
import com.torrerio.pre5.records.EverydayEnglishContentItem;

import java.util.ArrayList;

/**
 * The grammar videos of one unit; a tap plays the video.
 */
public class GrammarVideosListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_subcategories);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("unitTitle"));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_prev_white);
        }

        // unitID is 0 when the extra is missing; the list is final so the click listener can read
        // it by position.
        final ArrayList<EverydayEnglishContentItem> videos = GrammarCatalog.getVideosByLevel(getIntent().getIntExtra("unitID", 0));
        ArrayList<String> titles = new ArrayList<>();
        for (EverydayEnglishContentItem video : videos) {
            titles.add(video.text);
        }
        ListView listView = (ListView) findViewById(R.id.listViewAllValyutki);
        // simple_list_item_1 shows each title in a single stock TextView.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), VideoPlayerActivity.class);
                // The player gets the stored file name, the shown title and the type "video".
                intent.putExtra("filename", videos.get(position).audioName);
                intent.putExtra("title", videos.get(position).text);
                intent.putExtra("type", "video");
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow just finishes this screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
