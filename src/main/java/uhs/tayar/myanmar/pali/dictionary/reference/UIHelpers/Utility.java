/*
 * Keeps the search settings in the static fields of SearchSetting and copies them to and from
 * SharedPreferences, loads the bundled Padauk font from the assets, and converts text both ways
 * between its stored and shown forms by swapping two pairs of substrings. The pair fields must be
 * filled before either conversion is called.
 */
package uhs.tayar.myanmar.pali.dictionary.reference.UIHelpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import uhs.tayar.myanmar.pali.dictionary.reference.DTO.SearchSetting;

/**
 * Shared helpers: the stored search settings, the bundled Myanmar font and the replacement between
 * the text as stored in the database and as shown. The replacement strings are filled by
 * SearchActivity from the string resources.
 */
public class Utility {

	/**
	 * CONST_SEARCH_SETTING is the name of the preferences file that the tests open for these
	 * settings.
	 */
	public static final String CONST_SEARCH_SETTING = "SearchSetting";
	public static final String CONST_LOAD_DB = "LoadDB";
	public static final String CONST_SEARCH_DB = "SearchDB";

	/**
	 * In each pair, strToBeReplaced is the stored form and strToReplace is the shown form, as
	 * getReplacedString shows.
	 */
	public static String strToBeReplaced1 = "";
	public static String strToReplace1 = "";
	public static String strToBeReplaced2 = "";
	public static String strToReplace2 = "";
	public static String strRep1 = "";
	public static String strRep2 = "";
	public static String strRep3 = "";

	/**
	 * If a key is missing, its default applies: match at the start only, no end or inclusive
	 * match, no suggestions, and at most 10 results.
	 */
	public static void readFromSharedPref(SharedPreferences pref) {
		SearchSetting.isOnlyForStartPosition = pref.getBoolean(SearchSetting.CONST_START_POS_KEY, true);
		SearchSetting.isOnlyForEndPosition = pref.getBoolean(SearchSetting.CONST_END_POS_KEY, false);
		SearchSetting.isOnlyInclusive = pref.getBoolean(SearchSetting.CONST_INCLUSE_KEY, false);
		SearchSetting.isToShowSuggestion = pref.getBoolean(SearchSetting.CONST_SUGGEST_KEY, false);
		SearchSetting.intMaxResultShowCount = pref.getInt(SearchSetting.CONST_RESULT_COUNT_KEY, 10);
	}

	/**
	 * commit writes at once, so an activity started right after this reads the new values.
	 */
	public static void writeToSharedPref(SharedPreferences pref) {
		pref.edit()
				.putBoolean(SearchSetting.CONST_START_POS_KEY, SearchSetting.isOnlyForStartPosition)
				.putBoolean(SearchSetting.CONST_END_POS_KEY, SearchSetting.isOnlyForEndPosition)
				.putBoolean(SearchSetting.CONST_INCLUSE_KEY, SearchSetting.isOnlyInclusive)
				.putBoolean(SearchSetting.CONST_SUGGEST_KEY, SearchSetting.isToShowSuggestion)
				.putInt(SearchSetting.CONST_RESULT_COUNT_KEY, SearchSetting.intMaxResultShowCount)
				.commit();
	}

	public static Typeface getCustomTypeFace(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "Padauk-Regular.ttf");
	}

	// stored text to shown text
	public static String getReplacedString(CharSequence strValue) {
		// Pair 1 is replaced before pair 2, so text produced by the first swap can be changed
		// again by the second.
		return strValue.toString().replace(strToBeReplaced1, strToReplace1)
				.replace(strToBeReplaced2, strToReplace2);
	}

	// typed (shown) text back to stored text
	public static String getReversingReplacedString(String strValue) {
		// This applies pair 1 first and then pair 2, the same order as the forward conversion, but
		// swaps each pair the other way.
		return strValue.replace(strToReplace1, strToBeReplaced1)
				.replace(strToReplace2, strToBeReplaced2);
	}
}
