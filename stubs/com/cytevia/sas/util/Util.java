/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.util;

import com.cytevia.sas.BaseException;

public class Util {

	public static Object instantiateClass(String pm_className) {
		try {
			return Class.forName(pm_className).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new BaseException("Cannot instantiate class [" + pm_className + "]", e);
		}
	}
}
