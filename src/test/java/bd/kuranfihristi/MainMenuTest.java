/*
 * Tests the way in: the splash hands over to the main menu, each of the five rows opens its
 * screen, and the translation choice decides which screen a sura opens.
 */
package bd.kuranfihristi;

import static bd.kuranfihristi.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void splashOpensTheMainMenuWithFiveSections() throws Exception {
		// Starts from the package's launch intent, so the screen checked is the one the manifest
		// names as launcher.
		Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		Activity splash = open(launch);
		assertTrue(splash instanceof SplashScreen);
		// 1500 ms of main-looper time must be enough for the splash to finish and start the menu.
		idle(1500);
		assertTrue(splash.isFinishing());
		Activity main = open(next(splash, MainActivity.class));
		ListView menu = (ListView) main.findViewById(R.id.lvanamenu);
		assertEquals(5, menu.getAdapter().getCount());
		TextView baslik = (TextView) menu.getAdapter().getView(4, null, menu).findViewById(R.id.tvbaslik);
		assertEquals("Sözlük", baslik.getText().toString());
	}

	@Test
	public void eachSectionOpensItsScreenWithIdAndTitle() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = (ListView) main.findViewById(R.id.lvanamenu);
		Class<?>[] screens = { Sureler.class, Kelimeler.class, Konular.class, Tefhimul.class, Sozluk.class };
		for (int i = 0; i < screens.length; i++) {
			// tap passes getItemIdAtPosition, which this adapter answers with the item's Id, so
			// row i must carry ID i + 1.
			tap(menu, i);
			Intent intent = next(main, screens[i]);
			assertEquals(i + 1, extra(intent).getInt("ID"));
			assertEquals(Model.Items.get(i).Baslik, extra(intent).getString("Title"));
		}
	}

	@Test
	public void chosenTranslationIsStoredAndSurelerFollowsIt() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView secilen = (TextView) main.findViewById(R.id.secilenmeal);
		assertTrue(secilen.getText().toString().contains("Ali Bulaç"));
		secilen.performClick();
		// Item 2 is the third translation, stored as 3.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(3, prefs("MealSec").getInt("MealSec", 0));
		assertTrue(secilen.getText().toString().contains("Meal 3"));

		// With the third translation chosen, a sura opens the web page screen Details.
		Sureler sureler = start(Sureler.class, "ID", 1, "Title", " Sûreler");
		ListView list = list(sureler, R.id.shbisimlerView);
		tap(list, 0);
		assertEquals("1", extra(next(sureler, Details.class)).getString("id"));

		secilen.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(1);
		assertEquals(2, prefs("MealSec").getInt("MealSec", 0));
		// The same Sureler screen, not restarted, now opens CarianKamus, so the choice is read
		// again on each tap.
		tap(list, 0);
		next(sureler, CarianKamus.class);
	}
}
