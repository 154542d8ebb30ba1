/*
 * Checks the buttons the screens share: İletişim opens an about dialog that its close button
 * hides, and Geri finishes the screen; the sura, commentary and dictionary lists also start the
 * search from Ayet Ara.
 */
package bd.kuranfihristi;

import static bd.kuranfihristi.Screens.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutAndBackTest {

	@Test
	public void aboutDialogOpensAndClosesAndBackFinishesOnEveryScreen() throws Exception {
		// Detail screens take a string "id" and are given the first entry so they have something
		// to load; SozlukGoruntule also needs the int SorguHesap.
		Activity[] screens = { start(Arama.class), start(CarianKamus.class, "id", "1"),
				start(Details.class, "id", "1"), start(Details2.class, "id", "1"),
				start(Kelimeler.class), start(KelimeGoruntule.class, "id", "1"), start(Konular.class),
				start(KonularAlt.class, "id", "1"), start(KonuGoruntule.class, "id", "1"),
				start(SozlukAlt.class, "id", "1"), start(SozlukGoruntule.class, "id", "0", "SorguHesap", 1) };
		for (Activity a : screens) {
			click(a, "İletişim");
			Dialog about = ShadowDialog.getLatestDialog();
			String text = ((TextView) about.findViewById(R.id.text)).getText().toString();
			// The about text must begin with the app name and end with the version.
			assertTrue(a + ": " + text, text.endsWith(" Sürüm 1.0") && text.startsWith("Kuran Fihristi"));
			about.findViewById(R.id.CloseAboutButton).performClick();
			assertFalse(about.isShowing());
			click(a, "Geri");
			assertTrue(a.toString(), a.isFinishing());
		}
	}

	@Test
	public void suraAndDictionaryListsGoBackOrToTheSearch() {
		Activity[] screens = { start(Sureler.class, "ID", 1), start(Tefhimul.class, "ID", 4),
				start(Sozluk.class, "ID", 5) };
		for (Activity a : screens) {
			click(a, "Ayet Ara");
			next(a, Arama.class);
			click(a, "Geri");
			assertTrue(a.toString(), a.isFinishing());
		}
	}
}
