/*
 * Tests the options menu of SearchActivity under Robolectric: the settings dialog, the language
 * reference dialog, the about dialog and the feedback mail. setUp starts a fresh activity through
 * AppStart.start, which waits until the load task has finished. SearchSetting keeps its values in
 * static fields, so a value changed in one activity is still set in the next one. The tests
 * therefore write the preferences, or reset a field, before they start a second activity.
 */
package uhs.tayar.myanmar.pali.dictionary.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import uhs.tayar.myanmar.pali.dictionary.reference.DTO.SearchSetting;
import uhs.tayar.myanmar.pali.dictionary.reference.UIHelpers.Utility;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	SearchActivity activity;

	@Before
	public void setUp() {
		activity = AppStart.start();
	}

	/**
	 * The looper is idled so the dialog that the menu item opens is shown, and the latest
	 * AlertDialog is taken to be that dialog.
	 */
	AlertDialog open(int menuItem) {
		shadowOf(activity).clickMenuItem(menuItem);
		ShadowLooper.idleMainLooper();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Returns the number of result rows after the search task has ended.
	 */
	int searchCount(SearchActivity activity, String text) {
		AppStart.search(activity, text);
		return activity.lvSearchResult.getAdapter().getCount();
	}

	/**
	 * setProgress alone does not reach onStopTrackingTouch, so the listener is called by hand to
	 * act like a released thumb.
	 */
	void release(SeekBar bar, int progress) {
		bar.setProgress(progress);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	@Test
	public void settingsAreShownSavedAndUsedByTheNextActivity() {
		AlertDialog dialog = open(R.id.menu_settings);
		CheckBox chkStart = dialog.findViewById(R.id.chkStartPosition);
		CheckBox chkInclude = dialog.findViewById(R.id.chkInclude);
		TextView txtCount = dialog.findViewById(R.id.txtCount);
		// These are the defaults from readFromSharedPref: start match on, inclusive off, count 10.
		assertTrue(chkStart.isChecked());
		assertFalse(chkInclude.isChecked());
		assertEquals("10", txtCount.getText().toString());

		chkStart.setChecked(false);
		chkInclude.setChecked(true);
		release((SeekBar) dialog.findViewById(R.id.sBResultCount), 3);
		assertEquals("3", txtCount.getText().toString());
		// Closing applies the new settings, so a search for "a" is cut to 3 rows.
		dialog.findViewById(R.id.imgClose).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(3, searchCount(activity, "a"));

		// The field is cleared before the next start, so reading it as true proves it was loaded
		// again from the saved preferences.
		SearchSetting.isOnlyInclusive = false;
		SearchActivity next = AppStart.start();
		assertTrue(SearchSetting.isOnlyInclusive);
		assertEquals(3, searchCount(next, "a"));
	}

	@Test
	public void setDefaultResetsTheWidgetsAndZeroCountGivesOne() {
		SearchSetting.isOnlyInclusive = true;
		SearchSetting.isOnlyForStartPosition = false;
		SearchSetting.intMaxResultShowCount = 40;
		// The values are saved before the dialog opens, so the dialog must show 40 from storage.
		Utility.writeToSharedPref(activity.getSharedPreferences(Utility.CONST_SEARCH_SETTING, Context.MODE_PRIVATE));
		AlertDialog dialog = open(R.id.menu_settings);
		TextView txtCount = dialog.findViewById(R.id.txtCount);
		SeekBar bar = dialog.findViewById(R.id.sBResultCount);
		assertEquals("40", txtCount.getText().toString());

		// A progress of 0 is shown as 1, so the count never drops below one.
		release(bar, 0);
		assertEquals("1", txtCount.getText().toString());

		// The button resets only the widgets; the static SearchSetting.isOnlyInclusive still holds
		// true.
		dialog.findViewById(R.id.btnSetDefault).performClick();
		assertTrue(((CheckBox) dialog.findViewById(R.id.chkStartPosition)).isChecked());
		assertFalse(((CheckBox) dialog.findViewById(R.id.chkInclude)).isChecked());
		assertEquals("10", txtCount.getText().toString());
		assertEquals(10, bar.getProgress());
		assertTrue(SearchSetting.isOnlyInclusive);
	}

	@Test
	public void savedSuggestionLoadsEveryPaliWordAtTheNextStart() {
		// With suggestions off, the search box has no adapter.
		assertNull(activity.txtSearch.getAdapter());
		SearchSetting.isToShowSuggestion = true;
		Utility.writeToSharedPref(activity.getSharedPreferences(Utility.CONST_SEARCH_SETTING, Context.MODE_PRIVATE));

		SearchActivity next = AppStart.start();
		// 16 is every Pali word in the bundled database, the same count that getPaliValues returns
		// in StartTest.
		assertEquals(16, next.txtSearch.getAdapter().getCount());
		next.txtSearch.requestFocus();
		next.txtSearch.setText("bu");
		// The filter runs off the main thread and posts its result, so the looper is run until
		// only "buddha" is left for "bu".
		AppStart.idleUntil(() -> next.txtSearch.getAdapter().getCount() == 1);
		assertEquals("buddha", next.txtSearch.getAdapter().getItem(0));
	}

	@Test
	public void languageReferenceSwitchesTabsAndCloses() {
		AlertDialog dialog = open(R.id.menu_lang_reference);
		GridView grid = dialog.findViewById(R.id.gvLangRef);
		// The character tab has 5 columns; each cell shows a Latin letter above its Myanmar
		// letter, one cell per entry of char_reference_mm.
		assertEquals(5, grid.getNumColumns());
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("a", ((TextView) cell.findViewById(R.id.itemUp)).getText().toString());
		assertEquals("အ", ((TextView) cell.findViewById(R.id.itemDown)).getText().toString());
		assertEquals(activity.getResources().getStringArray(R.array.char_reference_mm).length,
				grid.getAdapter().getCount());

		// The reference-only tab drops to one column and hides the lower text.
		dialog.findViewById(R.id.txtBtnRefOnly).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, grid.getNumColumns());
		cell = grid.getAdapter().getView(0, null, grid);
		assertEquals(View.GONE, cell.findViewById(R.id.itemDown).getVisibility());

		dialog.findViewById(R.id.txtBtnCharRef).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(5, grid.getNumColumns());
		// This dialog closes through the same imgAboutClose id as the about dialog.
		dialog.findViewById(R.id.imgAboutClose).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aboutShowsItsTextsAndCloses() {
		AlertDialog dialog = open(R.id.menu_about);
		assertEquals(activity.getString(R.string.about_text),
				((TextView) dialog.findViewById(R.id.lblAbout)).getText().toString());
		assertEquals(activity.getString(R.string.reference_text),
				((TextView) dialog.findViewById(R.id.lblReference)).getText().toString());
		dialog.findViewById(R.id.imgAboutClose).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void feedbackStartsAnEmailChooserOrShowsTheToast() {
		// The first click starts a chooser that wraps a mail intent with the feedback subject.
		shadowOf(activity).clickMenuItem(R.id.menu_send_feedback);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto:feedback@mail.example", email.getDataString());
		assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Sending feedback"));

		// checkActivities(true) makes startActivity fail when no activity resolves, so the menu
		// handler shows its toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(activity).clickMenuItem(R.id.menu_send_feedback);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You should have set up email"));
	}
}
