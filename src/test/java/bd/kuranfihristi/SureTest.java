/*
 * Tests the sura screens. Sureler and Tefhimul list suras and remind of a marked one, CarianKamus
 * shows a sura's verses from the database in the chosen translation, and Details and Details2 load
 * bundled HTML pages. The reading screens mark a sura and verse through the verse dialog and
 * change text size from the menu.
 */
package bd.kuranfihristi;

import static bd.kuranfihristi.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SureTest {

	@Test
	public void surelerListsTheSurasAndOpensOne() throws Exception {
		Sureler a = start(Sureler.class, "ID", 1, "Title", " Sûreler");
		assertEquals(" Sûreler", ((TextView) a.findViewById(R.id.textView1)).getText().toString());
		ListView list = list(a, R.id.shbisimlerView);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Asr", row(list, 1));
		assertEquals(0, alerts().length);
		// With the default first translation, a sura opens CarianKamus with its number as a string
		// id: row 1 is sura 103.
		tap(list, 1);
		Bundle b = extra(next(a, CarianKamus.class));
		assertEquals("103", b.getString("id"));
		assertEquals("Asr", b.getString("Title"));
	}

	@Test
	public void surelerRemindsOfTheMarkedSuraUntilForgotten() throws Exception {
		prefs("xmlFile_Sureler").edit().putString("konuadalani", "Fatiha").commit();
		// The reminder combines the sura from xmlFile_Sureler with the verse from Secilen_Ayet.
		prefs("Secilen_Ayet").edit().putString("ayetalani", "5").commit();
		start(Sureler.class, "ID", 1, "Title", " Sûreler");
		AlertDialog reminder = alerts()[0];
		assertEquals("Sûre: Fatiha / Ayet: 5", message(reminder));
		reminder.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the work the negative button posts; forgetting leaves an empty string rather than
		// removing the key.
		idle(0);
		assertEquals("", prefs("xmlFile_Sureler").getString("konuadalani", null));
	}

	@Test
	public void surelerAndTefhimulCloseWithANoticeWhenTheirListIsEmpty() throws Exception {
		emptyLists();
		leavesEmpty(Sureler.class, "ID", 1, "Title", " Sûreler");
		leavesEmpty(Tefhimul.class, "ID", 4, "Title", "Tefhim'ul Kuran");
	}

	@Test
	public void carianKamusReadsASuraMarksItAndResizes() {
		CarianKamus a = start(CarianKamus.class, "id", "1", "Title", "Fatiha");
		// The verses only appear after the main looper is moved on, so 1.1 s is idled before
		// reading.
		idle(1100);
		// Each verse is two spaces, its number, a dash and its text, then a blank line.
		assertTrue(text(a).startsWith("  1 - Rahman ve Rahim olan Allah'ın adıyla.\n\n  2 - Hamd"));
		assertTrue(text(a).contains("  7 - Nimet"));
		assertEquals(20f, size(a), 0);
		menu(a, "işaretle");
		ayet("5");
		assertEquals("Fatiha", prefs("xmlFile_Sureler").getString("konuadalani", null));
		assertEquals("5", prefs("Secilen_Ayet").getString("ayetalani", null));
		menu(a, "Büyült");
		menu(a, "Büyült");
		// From 20, two Büyült steps reach 22 and one Küçült gives 21, and the new size is kept
		// under boyutalani in yaziboyutxml.
		assertEquals(22f, size(a), 0);
		menu(a, "Küçült");
		assertEquals(21, prefs("yaziboyutxml").getInt("boyutalani", 0));
	}

	@Test
	public void carianKamusReadsTheSecondTranslationFromItsOwnTable() {
		prefs("MealSec").edit().putInt("MealSec", 2).commit();
		CarianKamus a = start(CarianKamus.class, "id", "112", "Title", "İhlas");
		idle(1100);
		assertTrue(text(a).startsWith("  De ki: O Allah tektir.\n\n"));
		// The second translation's rows carry no verse numbers, so no dash appears.
		assertFalse(text(a).contains(" - "));
	}

	@Test
	public void carianKamusSaysSoWhenTheSuraHasNoVerses() {
		CarianKamus a = start(CarianKamus.class, "id", "2", "Title", "Bakara");
		idle(1100);
		assertEquals("Sonuç bulunamadı...", text(a));
		// When nothing is found, the dictionary button is enabled, as in the search screen.
		assertTrue(a.findViewById(R.id.btninsert).isEnabled());
	}

	@Test
	public void detailsShowsTheThirdTranslationPageMarksAndResizes() throws Exception {
		Details a = start(Details.class, "id", "103", "Title", "Asr");
		WebView web = (WebView) a.findViewById(R.id.webViewDetails);
		assertEquals("file:///android_asset/system/suat/103.htm", shadowOf(web).getLastLoadedUrl());
		// Opening the asset checks that the page the WebView was given exists.
		context().getAssets().open("system/suat/103.htm").close();
		menu(a, "işaretle");
		ayet("2");
		assertEquals("Asr", prefs("xmlFile_Sureler").getString("konuadalani", null));
		menu(a, "Büyült");
		assertEquals(19, web.getSettings().getDefaultFontSize());
	}

	@Test
	public void tefhimulListsTheSurasRemindsAndOpensTheCommentary() throws Exception {
		// The stored reminder is shown as it is, already holding its " (Tefhim'ul Kuran)" suffix.
		prefs("xmlFile_Tefhimul").edit().putString("konuadalani", "Asr (Tefhim'ul Kuran)").commit();
		Tefhimul a = start(Tefhimul.class, "ID", 4, "Title", "Tefhim'ul Kuran");
		assertEquals("Asr (Tefhim'ul Kuran)", message(alerts()[0]));
		ListView list = list(a, R.id.shbisimlerView);
		assertEquals(3, list.getAdapter().getCount());
		tap(list, 2);
		Bundle b = extra(next(a, Details2.class));
		assertEquals("112", b.getString("id"));
		assertEquals("İhlas", b.getString("Title"));
	}

	@Test
	public void details2ShowsTheCommentaryPageMarksAndResizes() throws Exception {
		Details2 a = start(Details2.class, "id", "112", "Title", "İhlas");
		WebView web = (WebView) a.findViewById(R.id.webViewDetails);
		assertEquals("file:///android_asset/system/tefhimul/112.htm", shadowOf(web).getLastLoadedUrl());
		context().getAssets().open("system/tefhimul/112.htm").close();
		menu(a, "işaretle");
		ayet("1");
		// Commentary marks add " (Tefhim'ul Kuran)" after the title and store the verse in the
		// same Secilen_Ayet file as sura marks.
		assertEquals("İhlas (Tefhim'ul Kuran)", prefs("xmlFile_Tefhimul").getString("konuadalani", null));
		assertEquals("1", prefs("Secilen_Ayet").getString("ayetalani", null));
		menu(a, "Küçült");
		assertEquals(17, web.getSettings().getDefaultFontSize());
	}
}
