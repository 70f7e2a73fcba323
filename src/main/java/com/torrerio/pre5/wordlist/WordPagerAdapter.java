/*
 * Builds one card page per dictionary entry for a ViewPager and speaks an entry's original word on
 * request. The constructor starts a text-to-speech engine whose setup finishes asynchronously in
 * onInit, which selects English and logs failures. instantiateItem inflates a card, fills its text
 * fields from the entry at that position and wires the speaker button; destroyItem removes the
 * page. The entry list is kept by reference, so callers fill it and then call
 * notifyDataSetChanged.
 */
package com.torrerio.pre5.wordlist;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrerio.pre5.R;
import com.torrerio.pre5.records.DetailedEntry;

import java.util.List;
import java.util.Locale;

public final class WordPagerAdapter extends PagerAdapter {

    private Context context;
    private List<DetailedEntry> items;
    private LayoutInflater inflater;

    /**
     * Package-visible so the owning activities can stop and shut it down in onDestroy.
     */
    TextToSpeech tts;

    public WordPagerAdapter(List<DetailedEntry> items, Context context) {
        this.items = items;
        this.context = context;

        tts= new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status == TextToSpeech.SUCCESS){
                    // Only the original word is ever passed to speak, so the engine's language is
                    // set to English once, here.
                    int result = tts.setLanguage(Locale.ENGLISH);
                    if(result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED){
                        Log.e("TTS", "Language not supported");
                    }
                } else {
                    Log.e("TTS", "Initialization failed");
                }
            }
        });
    }

    @Override
    public int getCount() {
        // Reads the shared list at call time, so entries added by the activity count once
        // notifyDataSetChanged is called.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so comparing the view
        // with the key is enough.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.view_pager_item_card, container, false);

        ImageView btnVoice = (ImageView)view.findViewById(R.id.imgVHearVoice);

        TextView tvWordOriginal = (TextView)view.findViewById(R.id.tvWordOriginal);
        TextView tvWordType = (TextView)view.findViewById(R.id.tvWordType);
        TextView tvTranscript = (TextView)view.findViewById(R.id.tvTranscript);
        TextView tvForTkm = (TextView)view.findViewById(R.id.tvForTkm);
        TextView tvForRus = (TextView)view.findViewById(R.id.tvForRus);
        TextView tvForExample = (TextView)view.findViewById(R.id.tvForExample);

        tvWordOriginal.setText(items.get(position).getWordOriginal().trim());
        final String word = items.get(position).getWordOriginal().trim();
        // The word type is shown in parentheses, for example "(noun)", only when it is non-blank
        // after trimming; otherwise the view keeps its layout text.
        if(items.get(position).getWordType().trim().length() > 0)
            tvWordType.setText("(" + items.get(position).getWordType() + ")");
        tvTranscript.setText(items.get(position).getTranscript());
        tvForTkm.setText(items.get(position).getWordInTM());
        tvForRus.setText(items.get(position).getWordInRU());
        tvForExample.setText(items.get(position).getExample());

        btnVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tts.setPitch(1);
                tts.setSpeechRate(1);
                // QUEUE_FLUSH drops anything still being spoken, so quick taps on different cards
                // say only the most recent word.
                tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        // The pager relies on instantiateItem to add the page to the container itself.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // Mirrors instantiateItem: the key object is the page view, so it is removed directly.
        collection.removeView((View) view);
    }
}
