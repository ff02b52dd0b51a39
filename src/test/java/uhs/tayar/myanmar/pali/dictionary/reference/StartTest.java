/*
 * Checks that the first start copies the bundled database asset to the app's database path, opens
 * it with 16 words and hides every panel and the clear button. A later start must not copy it
 * again.
 */
package uhs.tayar.myanmar.pali.dictionary.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uhs.tayar.myanmar.pali.dictionary.reference.DBUtility.MySQLiteHelper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startCopiesOpensAndBindsThenKeepsTheCopy() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File copy = context.getDatabasePath(MySQLiteHelper.DB_NAME);
		assertFalse(copy.exists());

		SearchActivity activity = AppStart.start();
		// The copy has exactly the same byte length as the asset.
		assertEquals(context.getAssets().openFd(MySQLiteHelper.DB_NAME).getLength(), copy.length());
		assertEquals(16, activity.myDbHelper.getPaliValues().length);
		assertEquals(View.GONE, activity.panelSearchResult.getVisibility());
		assertEquals(View.GONE, activity.panelSearchDetail.getVisibility());
		assertEquals(View.GONE, activity.panelNotFound.getVisibility());
		assertEquals(View.GONE, activity.btnClearText.getVisibility());

		// An old timestamp that stays unchanged after the next start shows the existing file was
		// not overwritten.
		copy.setLastModified(1000000L);
		AppStart.start();
		assertEquals(1000000L, copy.lastModified());
	}
}
