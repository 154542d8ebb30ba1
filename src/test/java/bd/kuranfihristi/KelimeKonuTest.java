/*
 * Tests the word list, the topic lists and the verse screens they open. The lists show a reminder
 * stored as konuadalani in xmlFile_Kelimeler or xmlFile_Konular, filter as the user types, and
 * start the next screen with a string id and titles. The verse screens write that reminder when
 * marked.
 */
package bd.kuranfihristi;

import static bd.kuranfihristi.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KelimeKonuTest {

	@Test
	public void kelimelerListsWordsFiltersRemindsAndOpensOne() throws Exception {
		// A stored mark must come back as the first alert's message when the list opens.
		prefs("xmlFile_Kelimeler").edit().putString("konuadalani", "Yol").commit();
		Kelimeler a = start(Kelimeler.class, "ID", 2, "Title", "Kelimeler");
		assertEquals("Yol", message(alerts()[0]));
		ListView list = list(a, R.id.shbisimlerView);
		assertEquals(4, list.getAdapter().getCount());
		filter(a, "sab", list, 1);
		tap(list, 0);
		Bundle b = extra(next(a, KelimeGoruntule.class));
		// The one row left after filtering yields the word's own id, "2", not its position 0.
		assertEquals("2", b.getString("id"));
		assertEquals("Sabır", b.getString("Title"));
	}

	@Test
	public void wordAndTopicListsCloseWithANoticeWhenTheirListIsEmpty() throws Exception {
		emptyLists();
		leavesEmpty(Kelimeler.class, "ID", 2, "Title", "Kelimeler");
		leavesEmpty(Konular.class, "ID", 3, "Title", "Konular");
		// The subtopic screen takes its parent's name under Baslik, not Title.
		leavesEmpty(KonularAlt.class, "id", "1", "Baslik", "İman");
	}

	@Test
	public void kelimeGoruntuleShowsTheVersesOfAWordMarksAndResizes() throws Exception {
		int open = openResources();
		ActivityController<KelimeGoruntule> screen = started(KelimeGoruntule.class, "id", "3", "Title", "Yol");
		KelimeGoruntule a = screen.get();
		assertEquals("Bizi doğru yola ilet. - (Fatiha/6)\n__________________\n\n"
				+ "Nimet verdiklerinin yoluna; gazaba uğrayanların ve yoldan çıkanların yoluna değil. - (Fatiha/7)"
				+ "\n__________________\n\n", text(a));
		menu(a, "işaretle");
		// Marking stores the word's Title as the reminder the word list shows.
		assertEquals("Yol", prefs("xmlFile_Kelimeler").getString("konuadalani", null));
		menu(a, "Küçült");
		assertEquals(19f, size(a), 0);
		screen.destroy();
		// Destroying the screen must close its cursors and database, bringing the count back to
		// where it was.
		assertEquals("cursors or database left open", open, openResources());
	}

	@Test
	public void konularListsTopicsRemindsAndOpensOne() throws Exception {
		prefs("xmlFile_Konular").edit().putString("konuadalani", "Dua(İbadet)").commit();
		Konular a = start(Konular.class, "ID", 3, "Title", "Konular");
		assertEquals("Dua(İbadet)", message(alerts()[0]));
		ListView list = list(a, R.id.shbisimlerView);
		assertEquals(3, list.getAdapter().getCount());
		tap(list, 2);
		Bundle b = extra(next(a, KonularAlt.class));
		// Row 2 is the third topic, whose id is "3"; its name travels as Baslik.
		assertEquals("3", b.getString("id"));
		assertEquals("Ahlak", b.getString("Baslik"));
	}

	@Test
	public void konularAltListsOnlyTheSubtopicsOfItsTopic() throws Exception {
		KonularAlt a = start(KonularAlt.class, "id", "1", "Baslik", "İman");
		ListView list = list(a, R.id.shbisimlerView);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Allah'ın birliği", row(list, 0));
		filter(a, "ahi", list, 1);
		tap(list, 0);
		Bundle b = extra(next(a, KonuGoruntule.class));
		assertEquals("2", b.getString("id"));
		assertEquals("Ahiret günü", b.getString("Title"));
		assertEquals("İman", b.getString("Baslik"));
	}

	@Test
	public void konuGoruntuleShowsTheVersesOfASubtopicMarksAndResizes() throws Exception {
		int open = openResources();
		ActivityController<KonuGoruntule> screen = started(KonuGoruntule.class, "id", "4", "Title", "Sabır ve hak",
				"Baslik", "Ahlak");
		KonuGoruntule a = screen.get();
		assertTrue(text(a).startsWith("İnsan gerçekten kayıptadır. - (Asr/2)\n"));
		assertTrue(text(a).contains(" - (Asr/3)\n"));
		menu(a, "işaretle");
		// A subtopic is marked as its Title with the parent in parentheses, with no space between
		// them.
		assertEquals("Sabır ve hak(Ahlak)", prefs("xmlFile_Konular").getString("konuadalani", null));
		menu(a, "Büyült");
		assertEquals(21f, size(a), 0);
		screen.destroy();
		assertEquals("cursors or database left open", open, openResources());
	}
}
