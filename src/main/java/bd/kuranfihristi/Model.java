/*
 * Keeps one static, app-wide list of menu entries, each with an id, an image file name, a title
 * and a description. LoadModel must run before GetbyId, which scans in order and returns the first
 * entry with a matching id, or null if none matches.
 */
package bd.kuranfihristi;

import java.util.ArrayList;
import java.util.Iterator;

public class Model {
	public static ArrayList<Items> Items;

	public static void LoadModel() {
		// Each call builds a new list, so loading twice does not duplicate entries.
		Items = new ArrayList<Items>();
		Items.add(new Items(1, "sureler.jpg", " Sûreler",
				" Üç farklı mealden Kuran-ı\nKerim Sûreleri."));
		Items.add(new Items(2, "kelimeler.jpeg", "İlgili Kelimeler ile Ayetler",
				" Günlük hayatta kullanılan kelimelerin\nKuran-ı Kerim'deki yerleri... "));
		Items.add(new Items(3, "konular.png", "İlgili Konular ile Ayetler",
				" Konularına göre Kuran-ı Kerim'den açıklamalar."));
		Items.add(new Items(4, "hakkinda.PNG", "Tefhim'ul Kuran", " Mevlana Seyyid Ebu'l - A'la Mevdudi'nin tefsiri."));
		Items.add(new Items(5, "sozluk.png", "Sözlük", " İslami Sözlük"));
	}

	public static Items GetbyId(int id) {
		Iterator<Items> iterator = Items.iterator();
		while (iterator.hasNext()) {
			Items item = iterator.next();
			if (item.Id == id)
				return item;
		}
		return null;
	}
}
