/*
 * Reads values from an appfilter XML document that belongs to the package named by the caller.
 * Each method first looks for an xml resource called appfilter in that package. When the
 * identifier comes back 0, it opens appfilter.xml from the assets with a non-validating pull
 * parser instead. It then walks parser events until the end of the document or until its target is
 * found. Errors are printed and the result found so far is returned. The finally block closes
 * whichever source was opened.
 */
package com.garleto.newlovethemegolauncherfree;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;

public class AppFilterReader {
	
	/**
	 * Returns the number in the first attribute of a scale tag, or 1.0 when there is none or it
	 * cannot be parsed; for example a scale tag whose first attribute is "0.8" yields 0.8f and
	 * stops the walk.
	 */
	public static float readScale(Resources resources, String packageName) {
		
		float result = 1.0f;
		
		XmlResourceParser resourceParser = null;
		XmlPullParser parser = null;
		InputStream assetStream = null;
		try {
			// getIdentifier gives 0 when no such resource exists, and resID then chooses the
			// parser in every ternary below.
			int resID = resources.getIdentifier("appfilter", "xml", packageName);
			if (resID != 0) {
				resourceParser = resources.getXml(resID);
				System.out.println(resID);
			} else {
				XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
				pullParserFactory.setValidating(false);
				parser = pullParserFactory.newPullParser();

				assetStream = resources.getAssets().open("appfilter.xml");
				parser.setInput(assetStream, null);
			}			
			
			// The walk ends at END_DOCUMENT or once result differs from 1.0f, so a scale value of
			// exactly 1.0 does not stop it and a later scale tag can still replace it.
			while (resID != 0 ? resourceParser.getEventType() != XmlPullParser.END_DOCUMENT && result == 1.0f: parser.getEventType() != XmlPullParser.END_DOCUMENT && result == 1.0f) {
				if (resID != 0 ? resourceParser.getEventType() == XmlPullParser.START_TAG : parser.getEventType() == XmlPullParser.START_TAG) {
					// A tag with no attributes, or a value that Float.parseFloat rejects, is
					// skipped here and the walk goes on.
					try {
						if (resID != 0 ? resourceParser.getName().equals("scale") : parser.getName().equals("scale")) {
							result = Float.parseFloat(resID != 0 ? resourceParser.getAttributeValue(0) : parser.getAttributeValue(0));
						}
					} catch (Exception e) { }
				}
				// The event is checked before advancing, so the starting START_DOCUMENT event is
				// also examined and passes through as a non-tag.
				if (resID != 0) {
					resourceParser.next();
				} else {
					parser.next();
				}
			} 
		} catch (Exception e)
		{
			// Failures such as a missing appfilter.xml asset or malformed XML land here, leaving
			// the default or partial result in place.
			System.out.println(e);
		} finally {
			// Releases whichever of the two sources was opened
			if (resourceParser != null) resourceParser.close();
			if (assetStream != null) try { assetStream.close(); } catch (IOException e) { }
		}

		return result;
	}
	
	/*
	 * 	0 = iconback
		1 = iconmask
		2 = iconupon
	 */
	
	public static String[] readIconOverlays(Resources resources, String packageName) {
		// Slots stay null for tags that never appear. The loop ends once all three slots are
		// filled or the document ends, and a repeated tag met before then overwrites its slot.
		String[] result = new String[3];
		XmlPullParser  parser = null;
		XmlResourceParser resourceParser = null;
		InputStream assetStream = null;
		
		try {
		
			
			int resID = resources.getIdentifier("appfilter", "xml", packageName);
			if (resID != 0) {
				resourceParser = resources.getXml(resID);
			} else {
				XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
				pullParserFactory.setValidating(false);
				parser = pullParserFactory.newPullParser();

				assetStream = resources.getAssets().open("appfilter.xml");
				parser.setInput(assetStream, null);
			}
			
			
			while (resID != 0 ? resourceParser.getEventType() != XmlPullParser.END_DOCUMENT && (result[0] == null || result[1] == null || result[2] == null) : parser.getEventType() != XmlPullParser.END_DOCUMENT && (result[0] == null || result[1] == null || result[2] == null)) {
				if (resID != 0 ? resourceParser.getEventType() == XmlPullParser.START_TAG : parser.getEventType() == XmlPullParser.START_TAG) {
					try {
						// Only the first attribute's value is stored, whatever that attribute is
						// called.
						String tagName = resID != 0 ? resourceParser.getName() : parser.getName();
						if (tagName.equals("iconback")) {
							result[0] = resID != 0 ? resourceParser.getAttributeValue(0) : parser.getAttributeValue(0);
						} 
						if (tagName.equals("iconmask")) {
							result[1] = resID != 0 ? resourceParser.getAttributeValue(0) : parser.getAttributeValue(0);
						} 
						if (tagName.equals("iconupon")) {
							result[2] = resID != 0 ? resourceParser.getAttributeValue(0) : parser.getAttributeValue(0);
						}
					} catch (Exception e) { }
				}
				
				if (resID != 0) {
					resourceParser.next();
				} else {
					parser.next();
				}
			}
			
		} catch (Exception e) {
			System.out.println(e);
		} finally {
			// Releases whichever of the two sources was opened
			if (resourceParser != null) resourceParser.close();
			if (assetStream != null) try { assetStream.close(); } catch (IOException e) { }
		}
		
		return result;
	}
	
	/**
	 * Returns the second attribute of the first item tag whose first attribute equals
	 * srcComponentName, or null. Attributes are read by position, so for example an item whose
	 * first attribute is "X" and second is "y" yields "y" for "X".
	 */
	public static String findDrawableName(Resources resources, String packageName, String srcComponentName) {
		
		String result = null;
		XmlResourceParser resourceParser = null;
		XmlPullParser parser = null;
		InputStream assetStream = null;
		
		try {
			int resID = resources.getIdentifier("appfilter", "xml", packageName);
			if (resID != 0) {
				resourceParser = resources.getXml(resID);
			} else {
				XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
				pullParserFactory.setValidating(false);
				parser = pullParserFactory.newPullParser();

				assetStream = resources.getAssets().open("appfilter.xml");
				parser.setInput(assetStream, null);
			}
			
			while (resID != 0 ? resourceParser.getEventType() != XmlPullParser.END_DOCUMENT && result == null : parser.getEventType() != XmlPullParser.END_DOCUMENT && result == null) {
				if (resID != 0 ? resourceParser.getEventType() == XmlPullParser.START_TAG : parser.getEventType() == XmlPullParser.START_TAG) {
					try {
						if (resID != 0 ? resourceParser.getName().equals("item") : parser.getName().equals("item") ) {
							// compareTo equal to 0 means an exact, case-sensitive match; a null
							// srcComponentName throws inside the inner try, so every item is
							// skipped and null is returned.
							if (resID != 0 ? resourceParser.getAttributeValue(0).compareTo(srcComponentName) == 0 : parser.getAttributeValue(0).compareTo(srcComponentName) == 0) {
								result = resID != 0 ? resourceParser.getAttributeValue(1) : parser.getAttributeValue(1);
							}
						} 

					} catch (Exception e) { }
				}
				
				
				if (resID != 0) {
					resourceParser.next();
				} else {
					parser.next();
				}
			}
		} catch (Exception e) {
			System.out.println(e);
		} finally {
			// Releases whichever of the two sources was opened
			if (resourceParser != null) resourceParser.close();
			if (assetStream != null) try { assetStream.close(); } catch (IOException e) { }
		}
		
		return result;
	}
}
