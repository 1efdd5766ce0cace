/*
 * Parses an XML string into a Query holding a transaction ID and an integer state, using an
 * Android pull parser over the string's bytes. An ldmnq start tag creates the object, and later
 * state and transactionID tags fill it from their text. The method returns null for null or blank
 * input, when no ldmnq tag appears, or when parsing throws.
 */
package com.ld.pay.entry;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

public class Query {
	
	public String transactionID;
	public int state;


	public static Query readXmlDataQuery(String xml) {
		Query query = null;
		ByteArrayInputStream tInputStringStream = null;
		if (xml != null && !xml.trim().equals("")) {
			tInputStringStream = new ByteArrayInputStream(xml.getBytes());
			try {
				XmlPullParser pullParser = Xml.newPullParser();
				pullParser.setInput(tInputStringStream, "utf-8");// 为Pull解释器设置要解析的XML数据
				int event = pullParser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT) {
					switch (event) {
						case XmlPullParser.START_DOCUMENT:

							break;
						case XmlPullParser.START_TAG:
							String tagName = pullParser.getName();
							// A repeated ldmnq tag replaces the object, dropping fields read
							// before it.
							if (tagName != null && "ldmnq".equals(tagName)) {
								query = new Query();
							} else if (tagName != null
									&& "state".equals(tagName)) {
								if (query != null) {
									// Non-numeric text such as "ok" throws NumberFormatException
									// here, which ends the whole parse.
									query.state = Integer.valueOf(pullParser
											.nextText());
								}

							} else if (tagName != null
									&& "transactionID".equals(tagName)) {
								if (query != null) {
									query.transactionID = pullParser
											.nextText();
								}
							}
							break;
						case XmlPullParser.END_TAG:

							break;
					}
					event = pullParser.next();
				}

			} catch (Exception e) {
				e.printStackTrace();
				// a failed parse yields no result, not a partial one
				query = null;
			} finally {
				if (tInputStringStream != null) {
					try {
						tInputStringStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return query;
	}
}
