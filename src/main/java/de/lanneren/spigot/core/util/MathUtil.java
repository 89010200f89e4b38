/*
 * Checks whether an index is valid for an array or list, meaning from zero up to the size minus
 * one.
 */
package de.lanneren.spigot.core.util;

import java.util.List;

public class MathUtil {

	public static boolean isInRange(Object[] objects, int number) {
		return number > -1 && objects.length > number;
	}
	
	public static boolean isInRange(List<?> list, int number) {
		return number > -1 && list.size() > number;
	}
}
