/*
 * Serializable container for the AppInfo shortcuts that ShortcutStorage reads back.
 */
package com.garleto.newlovethemegolauncherfree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortcutList implements Serializable {
	List<AppInfo> apps = new ArrayList<AppInfo>();
	
}
