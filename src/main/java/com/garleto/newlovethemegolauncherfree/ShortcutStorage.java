package com.garleto.newlovethemegolauncherfree;

import java.io.IOException;
import java.io.ObjectInputStream;

public class ShortcutStorage {
	/**
	 * Returns null when the file is missing, unreadable, or holds another type.
	 */
	public static ShortcutList load() {
		ObjectInputStream stream = null;  
		try {  
		    // AppsActivity.hostActivity must be set; "data" is a file in that activity's private
		    // storage.
		    stream = new ObjectInputStream(AppsActivity.hostActivity.openFileInput("data"));  
		    Object object = stream.readObject();  
		    return object instanceof ShortcutList ? (ShortcutList) object : null; 
		} catch (ClassNotFoundException | IOException e) {  
		    e.printStackTrace();
		} finally {
			 if (stream != null) {
			     try {  
			    	 stream.close();  
			     } catch (IOException ioe) {
			         ioe.printStackTrace();
			     }
			 }
		}
		return null;
	}
}
