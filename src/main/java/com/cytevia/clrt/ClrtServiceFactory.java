/*
 * Creates a ClrtServices implementation by instantiating a class by name through
 * Util.instantiateClass. The name comes from one of three sources: a lookup under the
 * "clrtImpl-class" key, a name passed in directly, or the implementation class read from the
 * config file named in the input arguments. Each overload returns null if a BaseException is
 * raised; other exceptions propagate to the caller.
 */
package com.cytevia.clrt;

import com.cytevia.clrt.config.ClrtConfig;
import com.cytevia.clrt.config.impl.ClrtConfigXmlImpl;
import com.cytevia.clrt.util.Utilties;
import com.cytevia.sas.BaseException;
import com.cytevia.sas.util.Util;

public class ClrtServiceFactory {
	
	
	public static ClrtServices createClrtService() throws Exception {
		ClrtServices cs = null;
		String implClassName = null;
		try{
			implClassName = Utilties.getImplClassName("clrtImpl-class");
			cs = (ClrtServices)Util.instantiateClass(implClassName);
		}catch (BaseException e) {
			return cs;
		}
		
		return cs;
	}

	public static ClrtServices createClrtService(String pm_implClassName) throws Exception {
		ClrtServices cs = null;
		try{
			cs = (ClrtServices)Util.instantiateClass(pm_implClassName);
		}catch (BaseException e) {
			return cs;
		}

		return cs;

	}
	public static ClrtServices createClrtService(InputArgs pm_ia) throws Exception {
		ClrtServices cs = null;
		try{
			ClrtConfig cl = new ClrtConfigXmlImpl(pm_ia.getConfigFileName());
			cs = (ClrtServices)Util.instantiateClass(cl.getClrtImplClass());
		}catch (BaseException e) {
			return cs;
		}

		return cs;

	}
	
}
