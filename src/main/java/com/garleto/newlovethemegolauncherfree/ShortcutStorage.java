/*
 * Reads a ShortcutList from the private file "data" of AppsActivity.hostActivity. It returns null
 * when the file is missing, unreadable, or holds an object of another type.
 */
package com.garleto.newlovethemegolauncherfree;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class ShortcutStorage {
	public static ShortcutList load() {
		ObjectInputStream stream = null;  
		FileInputStream file = null;
		try {  
		    file = AppsActivity.hostActivity.openFileInput("data");
		    stream = new ObjectInputStream(file);  
		    Object object = stream.readObject();  
		    // An object of any other class gives null rather than a ClassCastException.
		    return object instanceof ShortcutList ? (ShortcutList) object : null; 
		} catch (ClassNotFoundException | IOException e) {  
		    e.printStackTrace();
		} finally {
			 // Closing the ObjectInputStream also closes the FileInputStream beneath it.
			 if (stream != null) {
			     try {  
			    	 stream.close();  
			     } catch (IOException ioe) {
			         ioe.printStackTrace();
			     }
			 } else if (file != null) {
				 // The file opened but its stream header could not be read
				 try {
					 file.close();
				 } catch (IOException ioe) {
					 ioe.printStackTrace();
				 }
			 }
		}
		return null;
	}
}
