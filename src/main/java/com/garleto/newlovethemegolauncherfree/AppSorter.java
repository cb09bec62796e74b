/*
 * Sorts an AppInfo array in place by label, ignoring case, with a quadratic exchange sort; a null
 * label throws NullPointerException.
 */
package com.garleto.newlovethemegolauncherfree;

public class AppSorter {
	public void sortByLabel(AppInfo [] array) {
		
		for (int i = 0; i < array.length - 1; i++) {
			for (int j = i+1; j < array.length; j++) {
				if (array[i].label.compareToIgnoreCase(array[j].label) > 0) {
					AppInfo tmp = array[i];
					array[i] = array[j];
					array[j] = tmp;
				}
			}
		}
	}
}
