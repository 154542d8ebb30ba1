/*
 * Tests the data layer outside any screen: copying and opening the bundled database, and reading
 * item lists from XML.
 */
package bd.kuranfihristi;

import static bd.kuranfihristi.Screens.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

	@Test
	public void dbHelperCopiesTheDatabaseOnceAndOpensIt() throws Exception {
		DBHelper helper = new DBHelper(context());
		helper.createDataBase();
		File db = context().getDatabasePath("kuran.db");
		assertTrue(db.exists());
		long copied = db.length();
		// Grows the copied file by 1024 bytes; the second createDataBase must leave it that size,
		// which shows the copy runs only when no file exists.
		try (FileOutputStream out = new FileOutputStream(db, true)) {
			out.write(new byte[1024]);
		}
		helper.createDataBase();
		assertEquals(copied + 1024, db.length());
		helper.openDataBase();
		// The query goes through the helper's own readable database, which SQLiteOpenHelper opens
		// at the same path as the copy.
		Cursor c = helper.getReadableDatabase().rawQuery("SELECT sureadi FROM sureisimleri WHERE sureno=?",
				new String[] { "112" });
		assertTrue(c.moveToFirst());
		assertEquals("İhlas", c.getString(0));
		c.close();
	}

	@Test
	public void xmlFunctionCountsItemsAndReadsChildText() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
				"<items><count>9</count><item><no>7</no><sure>Asr</sure></item><item/></items>".getBytes("UTF-8")));
		assertEquals(2, XMLfunction.numResults(doc));
		Element first = (Element) doc.getElementsByTagName("item").item(0);
		assertEquals("Asr", XMLfunction.getValue(first, "sure"));
		assertEquals("", XMLfunction.getValue((Element) doc.getElementsByTagName("item").item(1), "no"));
		Document empty = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream("<items/>".getBytes("UTF-8")));
		assertEquals(0, XMLfunction.numResults(empty));
	}
}
