/*
 * Drives the verse search screen by typing a term into its box and pressing its search button,
 * then reads the result label.
 */
package bd.kuranfihristi;

import static bd.kuranfihristi.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AramaTest {

	private static void ara(Arama a, String term) {
		((TextView) a.findViewById(R.id.txtmelayu)).setText(term);
		a.findViewById(R.id.btncari).performClick();
	}

	@Test
	public void searchListsTheVersesWithSuraAndVerse() throws Exception {
		Arama a = start(Arama.class);
		// The count taken before the search is compared after it, so every cursor the search opens
		// must be closed again.
		int open = openResources();
		ara(a, "Rabbi");
		assertEquals("cursors left open", open, openResources());
		// Each hit is the verse, a dash, sura and verse in parentheses, a rule line and a blank
		// line; the box is then cleared, and the dictionary button stays disabled while there are
		// hits.
		assertEquals("Hamd, âlemlerin Rabbi olan Allah'a aittir. - (Fatiha/2)\n__________________\n\n", text(a));
		assertEquals("", ((TextView) a.findViewById(R.id.txtmelayu)).getText().toString());
		assertFalse(a.findViewById(R.id.btninsert).isEnabled());
	}

	@Test
	public void threeLettersMatchWholeWordsAndShorterTermsAreIgnored() {
		Arama a = start(Arama.class);
		ara(a, "her");
		assertTrue(text(a).contains("(İhlas/2)"));
		assertFalse(text(a).contains("Fatiha"));
		// A two-letter term runs no search, so the label still holds the hits for "her"; "sab"
		// finds nothing, while "sabr" finds Asr 3.
		ara(a, "ve");
		assertTrue(text(a).contains("(İhlas/2)"));
		ara(a, "sab");
		assertEquals("Sonuç bulunamadı...", text(a));
		ara(a, "sabr");
		assertTrue(text(a).contains("(Asr/3)"));
	}

	@Test
	public void noticeShowsOnTheFirstTwoLaunchesOnly() {
		start(Arama.class);
		start(Arama.class);
		// Preferences last across the launches in one test, so the third launch adds no notice.
		assertEquals(2, alerts().length);
		start(Arama.class);
		assertEquals(2, alerts().length);
	}

	@Test
	public void noResultOpensTheDictionary() throws Exception {
		Arama a = start(Arama.class);
		ara(a, "zzzz");
		assertEquals("Sonuç bulunamadı...", text(a));
		a.findViewById(R.id.btninsert).performClick();
		Sozluk sozluk = (Sozluk) open(next(a, Sozluk.class));
		ListView list = list(sozluk, R.id.shbisimlerView);
		assertEquals(5, list.getAdapter().getCount());
	}
}
