/*
 * Drives the dictionary screens under Robolectric: the unit list of WordListUnits, the swipeable
 * word cards of WordCardsActivity, and the search path from the autocomplete box into
 * OnlyWordActivity. Every test starts with Support.prepare. The search test calls Support.activate
 * partway through, so the same suggestion click is checked both before and after activation. The
 * helpers read a TextView's text, report which resource an icon drawable came from, find the pager
 * page currently in view, and build OnlyWordActivity from a wordFiltered extra.
 */
package com.torrerio.pre5;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torrerio.pre5.wordlist.OnlyWordActivity;
import com.torrerio.pre5.wordlist.WordCardsActivity;
import com.torrerio.pre5.wordlist.WordListUnits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dictionary: units, word cards with speech, search. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    /**
     * The cast fails with an exception rather than an assertion if the id points at something
     * other than a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Rows are told apart by the resource id the arrow drawable was created from, such as
     * ic_arrow_item versus ic_lock, not by pixels.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.imvArrowIcon)).getDrawable()).getCreatedFromResId();
    }

    /** The card on screen. */
    private static View shown(ViewPager pager) {
        // ViewPager keeps neighbouring pages as children, so the shown page is the child whose
        // left edge equals the pager's horizontal scroll. For example, after setCurrentItem(2)
        // that is the child at two page widths.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        // Reached when no child lines up with the scroll, for example when the pager has not been
        // laid out.
        throw new AssertionError("no card shown");
    }

    private static OnlyWordActivity search(String word) {
        // Uses the same wordFiltered key that the units screen puts in the intent it starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlyWordActivity.class).putExtra("wordFiltered", word);
        return Robolectric.buildActivity(OnlyWordActivity.class, intent).setup().get();
    }

    /**
     * Row 1 still shows the arrow while row 2 shows the lock. The started intent carries unitID 1
     * for row 0, so the unit id is the position plus one.
     */
    @Test
    public void unitsOpenOrAskForActivation() {
        Support.prepare();
        WordListUnits screen = Robolectric.buildActivity(WordListUnits.class).setup().get();
        assertEquals("WORD LIST UNITS", screen.getSupportActionBar().getTitle());
        ListView units = screen.findViewById(R.id.listViewEdayUnits);
        assertEquals(12, units.getAdapter().getCount());
        assertEquals(R.drawable.ic_arrow_item, icon(units.getAdapter().getView(1, null, units)));
        assertEquals(R.drawable.ic_lock, icon(units.getAdapter().getView(2, null, units)));

        shadowOf(units).performItemClick(2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // getNextStartedActivity removes what it returns, so null here proves that the locked
        // click started nothing before row 0 is clicked.
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(units).performItemClick(0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WordCardsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("unitID", 0));
    }

    @Test
    public void wordCardsShowTheUnitsWordsAndSpeak() {
        Support.prepare();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordCardsActivity.class).putExtra("unitID", 1).putExtra("unitName", "UNIT 1");
        // visible() attaches the window so the pager lays out its children and shown can find a
        // page whose left edge matches the scroll.
        WordCardsActivity screen = Robolectric.buildActivity(WordCardsActivity.class, intent).setup().visible().get();
        // The counter is the current position plus one over the word count, so the first of three
        // words reads 1/3.
        assertEquals("1/3", text(screen.findViewById(android.R.id.content), R.id.tvCurrentWordIndex));
        ViewPager pager = screen.findViewById(R.id.viewPager);
        View card = shown(pager);
        assertEquals("family", text(card, R.id.tvWordOriginal));
        assertEquals("(n)", text(card, R.id.tvWordType));
        assertEquals("/ˈfæməli/", text(card, R.id.tvTranscript));
        assertEquals("maşgala", text(card, R.id.tvForTkm));
        assertEquals("семья", text(card, R.id.tvForRus));
        assertEquals("I have a big family.", text(card, R.id.tvForExample));
        // The speaker icon passes the card's original word to TextToSpeech, and the shadow keeps
        // the last text spoken.
        card.findViewById(R.id.imgVHearVoice).performClick();
        assertEquals("family", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // Jumping to the last index updates both the counter and the shown card. The third word
        // has no type, so its type field is empty.
        pager.setCurrentItem(2);
        assertEquals("3/3", text(screen.findViewById(android.R.id.content), R.id.tvCurrentWordIndex));
        assertEquals("hello", text(shown(pager), R.id.tvWordOriginal));
        assertEquals("", text(shown(pager), R.id.tvWordType));
    }

    @Test
    public void searchFindsWordsInAnyColumnOnActivatedDevices() {
        Support.prepare();
        WordListUnits screen = Robolectric.buildActivity(WordListUnits.class).setup().get();
        AutoCompleteTextView box = screen.findViewById(R.id.searchTextviewAutoComplete);
        ListAdapter suggestions = box.getAdapter();
        // There are three suggestion entries for each of 36 words, so a word can be found through
        // any of its columns.
        assertEquals(36 * 3, suggestions.getCount());
        ListView picked = new ListView(screen);
        picked.setAdapter(suggestions);

        // Calls the screen's item-click handler directly, with a ListView wrapping the suggestions
        // adapter, in the way the dropdown would. Position 2 is the third entry.
        screen.onItemClick(picked, null, 2, 2);
        assertEquals("Activation required to translate filtered words using search...", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // After activation the same click starts OnlyWordActivity with the picked suggestion's
        // text, which here is the Russian column of the first word.
        Support.activate();
        screen.onItemClick(picked, null, 2, 2);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("семья", opened.getStringExtra("wordFiltered"));
        OnlyWordActivity found = Robolectric.buildActivity(OnlyWordActivity.class, opened).setup().visible().get();
        assertEquals("1/1", text(found.findViewById(android.R.id.content), R.id.tvCurrentWordIndex));
        assertEquals("family", text(shown((ViewPager) found.findViewById(R.id.viewPager)), R.id.tvWordOriginal));
        // The upper-case Turkmen form still finds the word, so matching ignores case. An unknown
        // term gives 0/0.
        assertEquals("1/1", text(search("MAŞGALA").findViewById(android.R.id.content), R.id.tvCurrentWordIndex));
        assertEquals("0/0", text(search("nothing").findViewById(android.R.id.content), R.id.tvCurrentWordIndex));

        box.setText("fam");
        // The clear icon empties the search box.
        screen.findViewById(R.id.imgVClearSearch).performClick();
        assertEquals("", box.getText().toString());
    }
}
