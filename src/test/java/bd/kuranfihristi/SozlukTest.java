/*
 * Tests the dictionary screens: the list of dictionaries, the words of one dictionary, a word's
 * meaning, and the reminder left by going back from a word.
 */
package bd.kuranfihristi;

import static bd.kuranfihristi.Screens.*;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SozlukTest {

	@Test
	public void sozlukListsTheFiveDictionariesAndOpensOne() throws Exception {
		Sozluk a = start(Sozluk.class, "ID", 5, "Title", "Sözlük");
		// Nothing is marked yet, so opening the list shows no alert.
		assertEquals(0, alerts().length);
		ListView list = list(a, R.id.shbisimlerView);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Erkek İsimleri", row(list, 4));
		tap(list, 0);
		Bundle b = extra(next(a, SozlukAlt.class));
		assertEquals("1", b.getString("id"));
		assertEquals("Lügat", b.getString("Title"));
	}

	@Test
	public void dictionaryListsCloseWithANoticeWhenTheirListIsEmpty() throws Exception {
		emptyLists();
		leavesEmpty(Sozluk.class, "ID", 5, "Title", "Sözlük");
		leavesEmpty(SozlukAlt.class, "id", "5", "Title", "Erkek İsimleri");
	}

	@Test
	public void sozlukAltListsTheWordsOfOneDictionaryAndFilters() throws Exception {
		SozlukAlt a = start(SozlukAlt.class, "id", "5", "Title", "Erkek İsimleri");
		ListView list = list(a, R.id.shbisimlerView);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Ahmet", row(list, 0));
		filter(a, "yu", list, 1);
		tap(list, 0);
		Bundle b = extra(next(a, SozlukGoruntule.class));
		assertEquals("Yusuf", b.getString("Title"));
		// The dictionary's string id "5" reaches the word screen as the int SorguHesap.
		assertEquals(5, b.getInt("SorguHesap"));
	}

	@Test
	public void sozlukGoruntuleShowsTheMeaningAndResizes() {
		SozlukGoruntule a = start(SozlukGoruntule.class, "id", "0", "Title", "Dua", "SorguHesap", 3);
		// The title comes first, then a blank line, the meaning after a space, and another blank
		// line.
		assertEquals("Dua\n\n Allah'a yönelip dilekte bulunma.\n\n", text(a));
		menu(a, "Büyült");
		assertEquals(21f, size(a), 0);
	}

	@Test
	public void backStoresTheWordThatSozlukThenReminds() throws Exception {
		SozlukAlt alt = start(SozlukAlt.class, "id", "1", "Title", "Lügat");
		ListView list = list(alt, R.id.shbisimlerView);
		tap(list, 1);
		SozlukGoruntule word = (SozlukGoruntule) open(next(alt, SozlukGoruntule.class));
		// Going back from a word stores it, so the next Sozluk shows it followed by " (Sözlük)";
		// row 1 of the first dictionary is Samed.
		word.onBackPressed();
		start(Sozluk.class, "ID", 5, "Title", "Sözlük");
		assertEquals("Samed (Sözlük)", message(alerts()[0]));
	}
}
