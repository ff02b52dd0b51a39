/*
 * Opens a Pali–Myanmar dictionary database in the background, then lets the user search it and
 * read one entry at a time. onCreate loads the stored search settings into the static
 * SearchSetting fields and starts a MyShowProgressDialog task to open the database. When that task
 * finishes, prepareUI binds the views, listeners and suggestion list. Each search starts another
 * task of the same class, and its result decides which of the result list, detail panel and
 * not-found panel is visible. The settings dialog writes back to SearchSetting and shared
 * preferences, so later searches use the new options.
 */
package uhs.tayar.myanmar.pali.dictionary.reference;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import uhs.tayar.myanmar.pali.dictionary.reference.DBUtility.DBHelper;
import uhs.tayar.myanmar.pali.dictionary.reference.DTO.PaliDictionary;
import uhs.tayar.myanmar.pali.dictionary.reference.DTO.SearchSetting;
import uhs.tayar.myanmar.pali.dictionary.reference.UIHelpers.MyAdapterWithImage;
import uhs.tayar.myanmar.pali.dictionary.reference.UIHelpers.MyGridViewAdapter;
import uhs.tayar.myanmar.pali.dictionary.reference.UIHelpers.Utility;
import uhs.tayar.myanmar.pali.dictionary.reference.UIHelpers.ViewHolder;

/**
 * Registers itself with lvSearchResult in setClickListener, so a tap opens an entry's detail and a
 * long press copies its headword into the search box.
 */
public class SearchActivity extends Activity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * View fields stay null until initUI runs after the database task completes; code that touches
	 * them depends on that order.
	 */
	RadioGroup rGroup = null;
	AutoCompleteTextView txtSearch = null;
	ImageButton btnSearch = null;
	Button btnBack = null;
	ListView lvSearchResult = null;
	RadioButton rbPali = null;
	RadioButton rbMyanmar = null;
	LinearLayout panelSearchResult = null;
	RelativeLayout panelSearchDetail = null;
	LinearLayout panelNotFound = null;
	TextView txtNotFound = null;

	TextView itemMain = null;
	EditText itemSub = null;
	/**
	 * Both grid adapters are built once in setAdapterForGridView and reused every time the
	 * language reference dialog opens.
	 */
	MyGridViewAdapter gridCharRefAdapter = null;
	MyGridViewAdapter gridRefAdapter = null;
	ImageButton btnClearText = null;

	Typeface customTypeFace = null;

	/**
	 * Replaced by a new adapter on every search that returns rows.
	 */
	MyAdapterWithImage adapter = null;

	DBHelper myDbHelper = null;
	/**
	 * Filled only if suggestions were enabled when the database was opened; it is the backing
	 * array of the autocomplete adapter.
	 */
	String[] allPaliValues = null;
	/**
	 * Fetched lazily by hideSoftKeyboard on first use and then cached.
	 */
	InputMethodManager inputManager = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		myDbHelper = new DBHelper(this);
		// Fills Utility's static replacement strings from resources before the load task starts,
		// so they are set before any result or detail text is shown.
		setReplacingString();

		SharedPreferences settings = getSharedPreferences(
				Utility.CONST_SEARCH_SETTING, Context.MODE_PRIVATE);
		// Settings must be in SearchSetting before the load task runs, because openDB checks
		// isToShowSuggestion to decide whether to fetch all Pali values.
		Utility.readFromSharedPref(settings);
		// This task cannot be cancelled; its onPostExecute calls prepareUI, so no view is wired
		// until the database is open.
		new MyShowProgressDialog("Loading Dictionary...", false)
				.execute(Utility.CONST_LOAD_DB);

	}

	@Override
	protected void onDestroy() {
		myDbHelper.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_search, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean itemClicked = true;
		switch (item.getItemId()) {
		case R.id.menu_settings:
			showSettingPopup();
			break;
		case R.id.menu_lang_reference:
			showLanguageReferenceDialog();
			break;
		case R.id.menu_send_feedback:
			sendFeedbackEmail();
			break;
		case R.id.menu_about:
			showAboutDialog();
			break;
		default:
			itemClicked = super.onOptionsItemSelected(item);
		}
		return itemClicked;
	}

	@Override
	public void onBackPressed() {
		// A hidden detail panel means the user is on the result list or the empty start screen, so
		// Back leaves the activity; otherwise Back only returns from the detail view to the list.
		if (panelSearchDetail.getVisibility() == View.GONE) {
			finish();
		} else {
			setShowSearchResult(0);
		}
	}

	private void openDB() {
		try {
			myDbHelper.createDataBase();

		} catch (IOException ioe) {

			// A failure in createDataBase is rethrown as an unchecked Error, so openDataBase is
			// never reached.
			throw new Error("Unable to create database");

		}

		try {

			myDbHelper.openDataBase();
			// The suggestion list is fetched only here. Turning suggestions on later in settings
			// leaves allPaliValues empty and the box unbound until the activity is created again.
			if (SearchSetting.isToShowSuggestion) {
				this.allPaliValues = myDbHelper.getPaliValues();
			}

		}

		catch (SQLException sqle) {
			throw sqle;

		}

	}

	/**
	 * The view handles must be looked up first, because every later step reads those fields; the
	 * typeface must be loaded before setMyTypeFace and the grid adapters use it.
	 */
	private void initUI() {
		customTypeFace = Utility
				.getCustomTypeFace(getApplicationContext());

		getHandleUI();
		setMyTypeFace();
		setInitValues();
		setCustomTitleBar();
		setClickListener();
		setAdapterForGridView();

	}

	private void getHandleUI() {
		rbMyanmar = (RadioButton) findViewById(R.id.rbMM);
		rbPali = (RadioButton) findViewById(R.id.rbPali);
		rGroup = (RadioGroup) findViewById(R.id.rbGroup);

		txtSearch = (AutoCompleteTextView) findViewById(R.id.txtSearch);

		btnSearch = (ImageButton) findViewById(R.id.btnSearch);

		btnBack = (Button) findViewById(R.id.btnBack);

		lvSearchResult = (ListView) findViewById(R.id.lvResult);
		panelSearchResult = (LinearLayout) findViewById(R.id.panelSearchResult);
		panelSearchDetail = (RelativeLayout) findViewById(R.id.panelSearchDetail);

		itemMain = (TextView) findViewById(R.id.itemMain);

		itemSub = (EditText) findViewById(R.id.itemSub);

		panelNotFound = (LinearLayout) findViewById(R.id.panelNotFound);
		txtNotFound = (TextView) findViewById(R.id.txtNotFound);
		btnClearText = (ImageButton) findViewById(R.id.btnClearText);

	}

	private void setMyTypeFace() {
		rbMyanmar.setTypeface(customTypeFace);
		rbPali.setTypeface(customTypeFace);
		txtSearch.setTypeface(customTypeFace);
		itemMain.setTypeface(customTypeFace);
		itemSub.setTypeface(customTypeFace);
		btnBack.setTypeface(customTypeFace);
		txtNotFound.setTypeface(customTypeFace);

	}

	/**
	 * All three panels start hidden, so the screen shows only the search bar until the first
	 * search completes.
	 */
	private void setInitValues() {
		panelSearchResult.setVisibility(View.GONE);
		panelSearchDetail.setVisibility(View.GONE);
		panelNotFound.setVisibility(View.GONE);
		
	}

	/**
	 * 0 shows the result list, 1 the detail panel, 2 neither; any other value changes nothing. The
	 * not-found panel is not touched here, so callers set it themselves.
	 */
	private void setShowSearchResult(int intValue) {
		switch (intValue) {
		case 0:// show search result
			panelSearchResult.setVisibility(View.VISIBLE);
			panelSearchDetail.setVisibility(View.GONE);
			break;
		case 1:// show search detail
			panelSearchResult.setVisibility(View.GONE);
			panelSearchDetail.setVisibility(View.VISIBLE);
			break;
		case 2: // hide search result & detail
			panelSearchResult.setVisibility(View.GONE);
			panelSearchDetail.setVisibility(View.GONE);
			break;
		}
	}

	private void setClickListener() {
		btnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchButtonClick();

			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setShowSearchResult(0); // to show only search result list
			}
		});

		lvSearchResult.setOnItemClickListener(this);
		lvSearchResult.setOnItemLongClickListener(this);

		// Returning false after handling the search key leaves the editor's default action
		// handling in place.
		txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchButtonClick();
				}
				return false;
			}
		});

	}
	
	/**
	 * The View parameter matches the signature Android uses for click handlers named in a layout;
	 * it hides the clear button again until a non-empty search is made.
	 */
	public void clearText(View v)
	{
		this.txtSearch.setText("");
		this.btnClearText.setVisibility(View.GONE);
	}

	/**
	 * Only the hint changes here; the column to search is read from rbPali when the search
	 * actually runs.
	 */
	public void onRadioButtonClicked(View view) {
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();

		// Check which radio button was clicked
		switch (view.getId()) {
		case R.id.rbPali:
			if (checked)
				this.txtSearch.setHint("Enter Pali word in English");
			break;
		case R.id.rbMM:
			if (checked)
				this.txtSearch.setHint(getApplicationContext().getResources()
						.getString(R.string.searchText));
			break;
		}
	}

	private void searchButtonClick() {
		hideSoftKeyboard();
		String strTextToSearch = this.txtSearch.getText().toString().trim();
		// The clear button appears only for non-empty text, but an empty query is still sent to
		// the search task.
		if(!strTextToSearch.equals("")) 
			this.btnClearText.setVisibility(View.VISIBLE);
		// A search can be cancelled, unlike the load; the trimmed text travels as params[1].
		new MyShowProgressDialog("Searching...", true).execute(
				Utility.CONST_SEARCH_DB, strTextToSearch);
	}

	/**
	 * Called from doInBackground, so it runs on the worker thread; the column comes from the radio
	 * state, the pattern from the match settings, and the row limit from intMaxResultShowCount.
	 */
	private PaliDictionary[] searchNow(String strTextToSearch) {
		return myDbHelper.getDictionaryValues(
				determineSearchColumn(),
				determineSearchValue(strTextToSearch),
				SearchSetting.intMaxResultShowCount);

	}

	private void showDatabaseSearchResult(PaliDictionary[] values){
		// Null and zero-length results are treated alike: both panels are hidden and only the
		// not-found message shows.
		if (values != null && values.length > 0) {

			setUIValues(values);
			lvSearchResult.setSelected(true);
			this.panelNotFound.setVisibility(View.GONE);
			setShowSearchResult(0); // to show search result

		} else {
			setShowSearchResult(2); // to hide Result list and Details
			this.panelNotFound.setVisibility(View.VISIBLE);
		}
	}

	private void setUIValues(PaliDictionary[] values) {

		adapter = new MyAdapterWithImage(this, customTypeFace, values);
		lvSearchResult.setAdapter(adapter);
	}

	private void setCustomTitleBar() {
		// Looks up the platform action bar title view by resource name; when no such view exists
		// the lookup yields null and the default title is left unchanged.
		int titleId = Resources.getSystem().getIdentifier("action_bar_title",
				"id", "android");
		TextView titleView = (TextView) getWindow().findViewById(titleId);
		if (titleView != null) {
			String title = getApplicationContext().getResources().getString(
					R.string.title_activity_search_MM);
			titleView.setText(title);
			titleView.setTypeface(customTypeFace);
			titleView.setTextColor(Color.parseColor("#ef3333"));
		}

	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		hideSoftKeyboard();
		ViewHolder holder = (ViewHolder) v.getTag();

		if (holder != null) {
			setShowSearchResult(1);

			// The headword goes through the same replacement as the detail text before it is
			// shown.
			this.itemMain.setText(Utility.getReplacedString(holder.itemTextMain
					.getText()));

			// Joins three holder fields with "|" before replacement; for parts "a", "b" and "c"
			// the text passed on is "a|b|c".
			this.itemSub.setText(Utility.getReplacedString((holder.strPaliMM
					+ "|" + holder.strSymbol + "|" + holder.strDetail)));

			itemSub.setSelected(true);

		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> l, View v, int position,
			long id) {
		hideSoftKeyboard();
		ViewHolder holder = (ViewHolder) v.getTag();

		if (holder != null) {
			// Selecting the whole copied headword lets the next keystroke replace it; returning
			// true consumes the long press so a normal item click does not also fire.
			txtSearch.setText(holder.itemTextMain.getText());
			txtSearch.setSelection(0, txtSearch.getText().toString().length());
			return true;
		}
		return false;
	}

	private String determineSearchColumn() {
		// The Pali button searches the "eng" column; anything else, including neither button
		// checked, searches "myanmar".
		return ((rbPali.isChecked()) ? "eng" : "myanmar");
	}

	private String determineSearchValue(String strValue) {
		// Checks run in order, so inclusive wins over start-only, and start-only wins over
		// end-only. For input x with only start-only set, the result is x' followed by "%", where
		// x' is the reverse-replaced text. With no flag set the input is returned unchanged,
		// without that replacement.
		if (SearchSetting.isOnlyInclusive) {// like %..%
			strValue = "%" + Utility.getReversingReplacedString(strValue) + "%";
		} else if (SearchSetting.isOnlyForStartPosition) {// like ..%
			strValue = Utility.getReversingReplacedString(strValue) + "%";
		} else if (SearchSetting.isOnlyForEndPosition) {// like %..
			strValue = "%" + Utility.getReversingReplacedString(strValue);
		}
		return strValue;
	}

	private void setReplacingString() {
		// Read strings from resources to replace
		Resources res = getApplicationContext().getResources();

		Utility.strToBeReplaced1 = res.getString(R.string.to_be_replaced_1);
		Utility.strToReplace1 = res.getString(R.string.to_replace_1);

		Utility.strToBeReplaced2 = res.getString(R.string.to_be_replaced_2);
		Utility.strToReplace2 = res.getString(R.string.to_replace_2);

		Utility.strRep1 = res.getString(R.string.str_replace_1);
		Utility.strRep2 = res.getString(R.string.str_replace_2);
		Utility.strRep3 = res.getString(R.string.str_replace_3);

	}

	private void makeAutoCompletInSearchBox() {
		// Auto Complete
		if (SearchSetting.isToShowSuggestion) {
			// Overrides getView so each suggestion row uses the custom typeface; the dropdown
			// layout must contain txtCompleteItem or the lookup returns null.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.dropdown, allPaliValues) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View view = super.getView(position, convertView, parent);
					TextView txt = (TextView) view.findViewById(R.id.txtCompleteItem);
					txt.setTypeface(customTypeFace);
					return view;
				}
			};
			txtSearch.setAdapter(adapter);
		}
	}

	/**
	 * Runs on the worker thread inside doInBackground, so it must not touch views.
	 */
	private void doBackgroundWork() {
		openDB();
	}

	/**
	 * Runs on the UI thread from onPostExecute, once the database is open and allPaliValues may be
	 * filled.
	 */
	private void prepareUI() {
		initUI();
		makeAutoCompletInSearchBox();
	}

	private void showSettingPopup() {
		// The dialog cannot be dismissed by Back or an outside tap, so closing it through imgClose
		// is the only way out and that path always saves.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCancelable(false);
		LayoutInflater inflater = getLayoutInflater();
		View dialoglayout = inflater.inflate(R.layout.setting_layout, null);

		// start Position, End Position, Include, Show Suggestions
		final CheckBox chkStartPosition = (CheckBox) dialoglayout
				.findViewById(R.id.chkStartPosition);
		final CheckBox chkEndPosition = (CheckBox) dialoglayout
				.findViewById(R.id.chkEndPosition);
		final CheckBox chkInclude = (CheckBox) dialoglayout
				.findViewById(R.id.chkInclude);
		final CheckBox chkShowSuggestion = (CheckBox) dialoglayout
				.findViewById(R.id.chkShowSuggestion);
		final TextView txtCount = (TextView) dialoglayout
				.findViewById(R.id.txtCount);
		final SeekBar sBResultCount = (SeekBar) dialoglayout
				.findViewById(R.id.sBResultCount);
		final Button btnSetDefault = (Button) dialoglayout
				.findViewById(R.id.btnSetDefault);
		final TextView lblResultCount = (TextView) dialoglayout
				.findViewById(R.id.lblResultCount);

		// set type Face
		chkStartPosition.setTypeface(customTypeFace);
		chkEndPosition.setTypeface(customTypeFace);
		chkInclude.setTypeface(customTypeFace);
		chkShowSuggestion.setTypeface(customTypeFace);
		lblResultCount.setTypeface(customTypeFace);
		btnSetDefault.setTypeface(customTypeFace);

		ImageView imgClose = (ImageView) dialoglayout
				.findViewById(R.id.imgClose);
		imgClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SearchSetting.isOnlyForStartPosition = chkStartPosition
						.isChecked();
				SearchSetting.isOnlyForEndPosition = chkEndPosition.isChecked();
				SearchSetting.isOnlyInclusive = chkInclude.isChecked();
				SearchSetting.isToShowSuggestion = chkShowSuggestion
						.isChecked();
				// txtCount always holds digits because only this code writes to it; the seek bar
				// never stores 0 there.
				SearchSetting.intMaxResultShowCount = Integer
						.parseInt(txtCount.getText().toString());

				// save in shared preferences
				SharedPreferences appSharedPref = getSharedPreferences(
						Utility.CONST_SEARCH_SETTING, Context.MODE_PRIVATE);
				// Saves the values just copied into SearchSetting, so they outlive the activity
				// and are read back on the next onCreate.
				Utility.writeToSharedPref(appSharedPref);

				// Cancel Dialog
				dialog.dismiss();
			}
		});

		// set click on Set Default Button
		btnSetDefault.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Defaults are start-position matching only, no suggestions and ten results. The
				// seek bar is set by code here, so txtCount is updated directly rather than
				// through onStopTrackingTouch.
				chkStartPosition.setChecked(true);
				chkEndPosition.setChecked(false);
				chkInclude.setChecked(false);
				chkShowSuggestion.setChecked(false);
				txtCount.setText("10");
				sBResultCount.setProgress(10);

			}

		});

		sBResultCount
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					// Keeps the latest progress while dragging; txtCount changes only when the
					// drag ends.
					int progressChanged = 0;

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						progressChanged = progress;
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// Display the value in textview
						if (progressChanged == 0) {
							// A progress of 0 is shown as 1, so the saved limit is never below one
							// row.
							txtCount.setText("1");
						} else {
							txtCount.setText(String.valueOf(progressChanged));
						}
					}
				});

		// Read from stored SharedPreferences and set default
		SharedPreferences appSettingPref = getSharedPreferences(
				Utility.CONST_SEARCH_SETTING, Context.MODE_PRIVATE);
		// Reloads from preferences so the checkboxes show the stored values. SearchSetting is
		// overwritten with what was last saved.
		Utility.readFromSharedPref(appSettingPref);

		chkStartPosition.setChecked(SearchSetting.isOnlyForStartPosition);
		chkEndPosition.setChecked(SearchSetting.isOnlyForEndPosition);
		chkInclude.setChecked(SearchSetting.isOnlyInclusive);
		chkShowSuggestion.setChecked(SearchSetting.isToShowSuggestion);
		txtCount.setText(String.valueOf(SearchSetting.intMaxResultShowCount));
		sBResultCount.setProgress(SearchSetting.intMaxResultShowCount);

		// Alert Dialog Body
		dialog.setView(dialoglayout);
		dialog.show();
	}

	private void showAboutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this);

		final AlertDialog dialog = builder.create();
		dialog.setCancelable(true);
		/* Inflate Custom Layout */
		final View abt = getLayoutInflater().inflate(R.layout.about_layout,
				null);

		TextView lblAbout = (TextView) abt.findViewById(R.id.lblAbout);
		lblAbout.setTypeface(customTypeFace);
		TextView lblReference = (TextView) abt.findViewById(R.id.lblReference);
		lblReference.setTypeface(customTypeFace);

		ImageView imgAboutClose = (ImageView) abt
				.findViewById(R.id.imgAboutClose);
		imgAboutClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		// Alert Dialog Body
		dialog.setView(abt);
		dialog.show();
	}

	private void sendFeedbackEmail() {
		try {
			// ACTION_SENDTO with a mailto URI limits the chooser to apps that handle that scheme.
			// If starting it throws, the user sees a toast instead of a crash.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
			emailIntent.setType("message/rfc822");
			emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
			emailIntent
					.putExtra(
							Intent.EXTRA_SUBJECT,
							"Sending feedback about Pali - Myanmar Dictionary (Example Author) Application");
			emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(emailIntent,
					"Send Feedback email..."));
		} catch (Exception e) {
			Toast.makeText(this,"You should have set up email account in your device to send feedback.",Toast.LENGTH_LONG).show();
		}
	}

	private void setAdapterForGridView() {
		// get string array from String.xml file
		Resources resource = getApplicationContext().getResources();
		// Character entries pair each item of strArr with strArrMM; the reference-only adapter
		// gets an empty second array.
		String strArr[] = resource.getStringArray(R.array.char_reference);
		String strArrMM[] = resource.getStringArray(R.array.char_reference_mm);
		gridCharRefAdapter = new MyGridViewAdapter(this, customTypeFace,
				strArr, strArrMM);
		String strRefArr[] = resource.getStringArray(R.array.ref_only);
		gridRefAdapter = new MyGridViewAdapter(this, customTypeFace,
				strRefArr, new String[]{});
	}

	private void showLanguageReferenceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this);
		final AlertDialog dialog = builder.create();
		dialog.setCancelable(true);

		/* Inflate Custom Layout */
		final View langRef = getLayoutInflater().inflate(R.layout.lang_reference_dialog,
				null);

		// set Adapter to GridView and set layout
		final GridView gvLanRef = (GridView) langRef.findViewById(R.id.gvLangRef);
		// The character tab uses 5 columns and the reference tab uses 1. The grey background marks
		// the active tab, and the other is transparent.
		gvLanRef.setNumColumns(5);
		gvLanRef.setAdapter(gridCharRefAdapter);

		ImageView imgAboutClose = (ImageView) langRef
				.findViewById(R.id.imgAboutClose);
		imgAboutClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		final TextView txtBtnCharRef = (TextView) langRef
				.findViewById(R.id.txtBtnCharRef);
		final TextView txtBtnRefOnly = (TextView) langRef
				.findViewById(R.id.txtBtnRefOnly);
		txtBtnCharRef.setTypeface(customTypeFace);
		txtBtnRefOnly.setTypeface(customTypeFace);

		// set background color
		txtBtnCharRef.setBackgroundColor(Color.parseColor("#CFCFCF"));
		txtBtnRefOnly.setBackgroundColor(Color.TRANSPARENT);

		txtBtnCharRef.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Switching tabs resets both the column count and the adapter and moves the grey
				// highlight to the tapped tab.
				gvLanRef.setNumColumns(5);
				gvLanRef.setAdapter(gridCharRefAdapter);
				txtBtnCharRef.setBackgroundColor(Color.parseColor("#CFCFCF"));
				txtBtnRefOnly.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		txtBtnRefOnly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				gvLanRef.setNumColumns(1);
				gvLanRef.setAdapter(gridRefAdapter);
				txtBtnRefOnly.setBackgroundColor(Color.parseColor("#CFCFCF"));
				txtBtnCharRef.setBackgroundColor(Color.TRANSPARENT);
			}
		});
		dialog.setView(langRef);
		dialog.show();
	}

	public void hideSoftKeyboard() {
		// Hides the keyboard only when a view has focus, since the window token comes from the
		// focused view; HIDE_NOT_ALWAYS lets the system keep a keyboard the user opened
		// explicitly.
		if (inputManager == null)
			inputManager = (InputMethodManager) getApplicationContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);

		if (getCurrentFocus() != null) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

		// Shows a progress dialog while the dictionary is loaded or searched in the background
		private class MyShowProgressDialog extends
				AsyncTask<String, Void, PaliDictionary[]> {

			ProgressDialog pDialog = null;
			String strMessage = "Loading Dictionary...";
			/**
			 * Set in doInBackground and read in onPostExecute, which runs after it; unknown or
			 * empty params leave it 0, so onPostExecute only dismisses the dialog.
			 */
			int intAction = 0; // 0-None,1-Load DB,2-Search
			PaliDictionary[] values = null;
			Boolean isCancelable = false; // by default

			public MyShowProgressDialog(String strMsg, Boolean isCancelable) {
				strMessage = strMsg;
				this.isCancelable = isCancelable;
			}

			@Override
			protected void onPreExecute() {
				pDialog = new ProgressDialog(SearchActivity.this);
				pDialog.setCancelable(isCancelable);
				pDialog.setMessage(strMessage);
				pDialog.show();
			}

			@Override
			protected PaliDictionary[] doInBackground(String... params) {
				if (params.length > 0) {
					// The load action returns null, so onPostExecute relies on intAction, not on
					// values, to choose prepareUI.
					if (params[0].equals(Utility.CONST_LOAD_DB)) {
						doBackgroundWork();
						values = null;
						intAction = 1;
					} else if (params[0].equals(Utility.CONST_SEARCH_DB)) {
						// A search call must pass the query as the second parameter; a
						// single-element array would fail here.
						values = searchNow(params[1]);
						intAction = 2;
					}
				}
				return values;
			}

			@Override
			protected void onPostExecute(PaliDictionary[] values) {
				super.onPostExecute(values);
				// The dialog is dismissed before the UI is built or results are shown, whichever
				// action ran.
				pDialog.dismiss();
				switch (intAction) {
				case 1:
					prepareUI();
					break;
				case 2:
					showDatabaseSearchResult(values);
					break;
				}

			}

		}
}
