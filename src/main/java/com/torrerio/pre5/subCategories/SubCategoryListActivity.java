/*
 * Lists the units held in AppData.fourPartUnits under the category title passed in the launching
 * Intent, and opens GrammarVideosListActivity for the tapped unit. onCreate only reads the extras,
 * sets up the action bar and finds the ListView. onResume refills the static categories list and
 * builds a fresh adapter and click listener, so the rows and their lock icons are recomputed each
 * time the screen comes back to the foreground. Units ranked above 2 open only on an activated
 * device; on other devices the activation prompt is shown instead.
 */
package com.torrerio.pre5.subCategories;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torrerio.pre5.R;
import com.torrerio.pre5.category.AppData;
import com.torrerio.pre5.common.ActivationHelper;
import com.torrerio.pre5.records.ScoreRecord;
import com.torrerio.pre5.unitGrammarVideos.GrammarVideosListActivity;

import java.util.ArrayList;

public class SubCategoryListActivity extends AppCompatActivity {

    ListView listView;
    String categoryName;
    int categoryId;
    /**
     * Static, so one list is shared by every instance of this activity; it is emptied and refilled
     * on each onResume.
     */
    static ArrayList<ScoreRecord> categories = new ArrayList<>();

    private SubCategoryAdapter adapter;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_subcategories);

        categoryName =  getIntent().getStringExtra("catName");
        // Defaults to 0 when the launching Intent has no such extra.
        categoryId =  getIntent().getIntExtra("catID",0);

        if(getSupportActionBar() != null){
            getSupportActionBar().setTitle(categoryName);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_prev_white);
        }

        listView=(ListView)findViewById(R.id.listViewAllValyutki);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // The up arrow closes this screen and returns to whatever started it.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Empties the list before refilling it, so repeated resumes do not append the same units
        // again.
        categories.removeAll(categories);

        for (int i=0; i<AppData.fourPartUnits.size();i++){
            categories.add(AppData.fourPartUnits.get(i));
        }

        // A new adapter on each resume picks up activation changes; for example, a lock icon
        // becomes an arrow after the device is activated elsewhere.
        adapter = new SubCategoryAdapter(SubCategoryListActivity.this, categories);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Applies the same rule the adapter uses for its lock icon, so a row shown as
                // locked never opens.
                if(categories.get(position).getRank() > 2 && !ActivationHelper.isDeviceActivated(SubCategoryListActivity.this)){
                    ActivationHelper.showActivationRequired(SubCategoryListActivity.this);
                    return;
                }

                Intent mainIntent = new Intent(getApplicationContext(), GrammarVideosListActivity.class);
                // The unit's rank is what the next screen receives as its unit id.
                mainIntent.putExtra("unitID",categories.get(position).getRank());
                mainIntent.putExtra("unitTitle",categories.get(position).getTitle());
                SubCategoryListActivity.this.startActivity(mainIntent);
            }
        });

        super.onResume();
    }
}
