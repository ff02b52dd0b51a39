/*
 * Runs searches through the SearchActivity UI against the bundled database and checks the result
 * list, the row text, the detail panel, the back key, long press, the clear button, the hint and
 * the match modes. It also calls the database helper's queries directly. The tests set the
 * SearchSetting static fields directly to change how the searches that follow match.
 */
package uhs.tayar.myanmar.pali.dictionary.reference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uhs.tayar.myanmar.pali.dictionary.reference.DTO.PaliDictionary;
import uhs.tayar.myanmar.pali.dictionary.reference.DTO.SearchSetting;
import uhs.tayar.myanmar.pali.dictionary.reference.UIHelpers.ViewHolder;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * This is the full stored meaning of "buddha". A result row shows its first 29 characters
	 * followed by " ...", and the detail shows it in full.
	 */
	static final String BUDDHA_MEANING = "ဘုရား၊ သိအပ်သော တရားအားလုံးကို သိတော်မူသော ပုဂ္ဂိုလ်";

	SearchActivity activity;

	@Before
	public void setUp() {
		activity = AppStart.start();
	}

	void search(String text) {
		AppStart.search(activity, text);
	}

	/**
	 * Joins strPali of each item in adapter order, so the asserts check both which words are
	 * listed and their order.
	 */
	String words() {
		ListAdapter adapter = activity.lvSearchResult.getAdapter();
		String[] words = new String[adapter.getCount()];
		for (int i = 0; i < words.length; i++) {
			words[i] = ((PaliDictionary) adapter.getItem(i)).strPali;
		}
		return String.join(",", words);
	}

	/**
	 * No convertView is passed, so a new row is built and its tag holds that row's own ViewHolder.
	 */
	View row(int position) {
		return activity.lvSearchResult.getAdapter().getView(position, null, activity.lvSearchResult);
	}

	/**
	 * Sends a full press, key down then key up, as a real key would.
	 */
	void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void searchShowsRowsOrNotFound() {
		// An empty search hides the clear button but still lists 10 rows, the default cap.
		search("");
		assertEquals(View.GONE, activity.btnClearText.getVisibility());
		assertEquals(10, activity.lvSearchResult.getAdapter().getCount());

		search("b");
		assertEquals(View.VISIBLE, activity.btnClearText.getVisibility());
		assertEquals(View.VISIBLE, activity.panelSearchResult.getVisibility());
		// With the default start-only mode, "b" matches words that begin with b, listed
		// alphabetically.
		assertEquals("bahu,bala,bhavana,bhikkhu,buddha", words());
		ViewHolder holder = (ViewHolder) row(4).getTag();
		assertEquals("buddha", holder.itemTextMain.getText().toString());
		assertEquals(BUDDHA_MEANING.substring(0, 29) + " ...", holder.itemTextSub.getText().toString());

		activity.txtSearch.setText("zzz");
		// The keyboard search action runs the same search task as the button.
		activity.txtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppStart.finishTask();
		assertEquals(View.VISIBLE, activity.panelNotFound.getVisibility());
		assertEquals(View.GONE, activity.panelSearchResult.getVisibility());
	}

	@Test
	public void tappedRowShowsDetailUntilBack() {
		search("buddha");
		View row = row(0);
		activity.lvSearchResult.performItemClick(row, 0, 0);
		assertEquals(View.VISIBLE, activity.panelSearchDetail.getVisibility());
		assertEquals(View.GONE, activity.panelSearchResult.getVisibility());
		assertEquals("buddha", activity.itemMain.getText().toString());
		// The detail joins the stored columns with "|" and ends with the meaning.
		assertEquals("ဗုဒ္ဓ|ပု|" + BUDDHA_MEANING, activity.itemSub.getText().toString());

		activity.btnBack.performClick();
		assertEquals(View.VISIBLE, activity.panelSearchResult.getVisibility());
		assertEquals(View.GONE, activity.panelSearchDetail.getVisibility());

		activity.lvSearchResult.performItemClick(row, 0, 0);
		// The first back press only closes the detail; the second finishes the activity.
		pressBack();
		assertEquals(View.GONE, activity.panelSearchDetail.getVisibility());
		assertFalse(activity.isFinishing());
		pressBack();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void longPressPutsTheWordInTheSearchBoxSelected() {
		search("bhi");
		assertTrue(activity.lvSearchResult.getOnItemLongClickListener()
				.onItemLongClick(activity.lvSearchResult, row(0), 0, 0));
		// The selection runs from 0 to 7, the length of "bhikkhu", so the whole word is selected.
		assertEquals("bhikkhu", activity.txtSearch.getText().toString());
		assertEquals(0, activity.txtSearch.getSelectionStart());
		assertEquals(7, activity.txtSearch.getSelectionEnd());
	}

	@Test
	public void clearEmptiesTheSearchBox() {
		search("dana");
		activity.btnClearText.performClick();
		assertEquals("", activity.txtSearch.getText().toString());
		assertEquals(View.GONE, activity.btnClearText.getVisibility());
	}

	@Test
	public void radioButtonsSetTheHint() {
		activity.rbMyanmar.performClick();
		assertEquals(activity.getString(R.string.searchText), activity.txtSearch.getHint().toString());
		activity.rbPali.performClick();
		assertEquals("Enter Pali word in English", activity.txtSearch.getHint().toString());
	}

	@Test
	public void matchModesAndRowCap() {
		search("ba");
		assertEquals("bahu,bala", words());

		SearchSetting.isOnlyForStartPosition = false;
		SearchSetting.isOnlyForEndPosition = true;
		search("na");
		// With end-only mode, only words ending in "na" are listed.
		assertEquals("bhavana,dana,nana,vacana,vana", words());

		SearchSetting.isOnlyInclusive = true;
		search("an");
		// "sangha" is listed even though the end flag is still set, so the inclusive flag
		// overrides the end match.
		assertEquals("bhavana,dana,nana,sangha,vacana,vana", words());

		SearchSetting.intMaxResultShowCount = 3;
		search("an");
		// A cap of 3 keeps the first three rows of the same alphabetical list.
		assertEquals("bhavana,dana,nana", words());
	}

	@Test
	public void myanmarWordTypedAsShownIsFoundAsStored() {
		activity.rbMyanmar.performClick();
		search("ရဟန်း");
		assertEquals("bhikkhu", words());
		// In Myanmar mode the word is matched against the Myanmar column, and the row shows it in
		// its shown form.
		assertEquals("ရဟန်း", ((ViewHolder) row(0).getTag()).itemTextSub.getText().toString());
	}

	@Test
	public void allValuesFilteredAndPaliValuesSorted() {
		// getAllValues takes an SQL selection and its arguments; this filter yields two rows, in
		// the order bhavana then metta.
		PaliDictionary[] feminine = activity.myDbHelper.getAllValues("col_3 = ?", new String[] { "ဣ" });
		assertEquals(2, feminine.length);
		assertEquals("bhavana", feminine[0].strPali);
		assertEquals("metta", feminine[1].strPali);

		String[] words = activity.myDbHelper.getPaliValues();
		String[] sorted = words.clone();
		Arrays.sort(sorted);
		assertEquals(16, words.length);
		// Compared with a naturally sorted clone, getPaliValues already returns all 16 words in
		// sorted order.
		assertArrayEquals(sorted, words);
	}
}
