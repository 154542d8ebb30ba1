package bd.kuranfihristi;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the item lists of the XML assets under system/.
 */
public class XMLfunction {

	/**
	 * The number of item elements in the document.
	 */
	public static int numResults(Document doc) {
		return doc.getElementsByTagName("item").getLength();
	}

	/**
	 * The text of e's first child element named tag, or "" when it has none.
	 */
	public static String getValue(Element e, String tag) {
		NodeList n = e.getElementsByTagName(tag);
		if (n.getLength() == 0) {
			return "";
		}
		return n.item(0).getTextContent();
	}
}
