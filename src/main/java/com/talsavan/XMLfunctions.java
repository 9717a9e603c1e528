package com.talsavan;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the question banks in res/raw: each <question> holds name, option1 to option4, answer,
 * info and, in famous, img.
 */
public class XMLfunctions {

	/** Parses a question bank; an unreadable bank is a packaging fault, so it throws unchecked. */
	public static Document XMLfromString(InputStream in) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (Exception e) {
			throw new IllegalStateException("Unreadable question bank", e);
		}
	}

	/** The number of questions in the bank. */
	public static int numResults(Document doc) {
		return doc.getElementsByTagName("question").getLength();
	}

	/** The text of the question's child element named tag. */
	public static String getValue(Element item, String tag) {
		return item.getElementsByTagName(tag).item(0).getTextContent();
	}
}
