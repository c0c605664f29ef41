/*
 * Reads and writes a project's proj.xml: a root element "proj" holding one element per entry,
 * e.g. <name>demo</name><lastmodify>2026-01-01 10:00:00</lastmodify>.
 */
package app.test.dev;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ParseXmlService {

	/**
	 * Writes the entries in UTF-8 and closes the stream.
	 */
	public static void saveProjXml(HashMap<String, String> dates, OutputStream out) throws Exception {
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(out, "UTF-8");
		serializer.startDocument("UTF-8", true);
		serializer.startTag(null, "proj");
		for (Map.Entry<String, String> entry : dates.entrySet()) {
			serializer.startTag(null, entry.getKey());
			serializer.text(entry.getValue());
			serializer.endTag(null, entry.getKey());
		}
		serializer.endTag(null, "proj");
		serializer.endDocument();
		out.close();
	}

	/**
	 * Reads back what saveProjXml wrote: each element under the root with its text.
	 */
	public static HashMap<String, String> parseProjXml(InputStream in) throws Exception {
		HashMap<String, String> dates = new HashMap<String, String>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		int depth = 0;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG && ++depth == 2) {
				dates.put(parser.getName(), parser.nextText());
				depth--;
			} else if (event == XmlPullParser.END_TAG) {
				depth--;
			}
		}
		in.close();
		return dates;
	}
}
