package uhs.tayar.myanmar.pali.dictionary.reference;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part: starts SearchActivity in Robolectric, lets its load task finish and writes a
 * picture of its window to target/SearchActivity.png. Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	public static SearchActivity start() {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		finishTask();
		return activity;
	}

	// Types the text, presses Search and waits for the search task.
	public static void search(SearchActivity activity, String text) {
		activity.txtSearch.setText(text);
		activity.btnSearch.performClick();
		finishTask();
	}

	// Runs the main looper until the task behind the latest progress dialog has ended.
	public static void finishTask() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		idleUntil(() -> !dialog.isShowing());
	}

	// Runs the main looper until the condition holds, as background work posts to it.
	public static void idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	@Test
	public void showMainScreen() throws Exception {
		View window = start().getWindow().getDecorView();
		window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/SearchActivity.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
