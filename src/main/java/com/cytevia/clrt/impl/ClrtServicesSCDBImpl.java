/*
 * Loads report definitions and their named parameter sets from the SCDB database through Cayenne
 * and turns them into typed report parameters and a report file on disk. initializeCayenne must
 * run first because it binds the SCDB DataContext to the current thread, and every getReport
 * lookup reads that thread context. The public getParams methods find a report by name or by
 * numeric id, pick one named parameter set and convert its stored string values into Parameter
 * objects. setAllSpecificImplVariables resolves the report file from the parsed arguments in ia.
 */
package com.cytevia.clrt.impl;

import com.cytevia.clrt.ClrtServices;
import com.cytevia.clrt.config.impl.ClrtConfigXmlImpl;
import com.cytevia.clrt.event.resource.system.EventSysm1031;
import com.cytevia.sas.BaseException;
import com.cytevia.sas.event.resource.system.EventSysm1023;
import com.cytevia.sas.service.impl.scdb.entity.Report;
import com.cytevia.sas.service.impl.scdb.entity.ReportInternalParameter;
import com.cytevia.sas.service.impl.scdb.entity.ReportParameter;
import com.cytevia.sas.service.impl.scdb.entity.ReportSet;
import com.cytevia.sas.service.impl.scdb.entity.ReportSetValue;
import com.cytevia.sas.service.impl.scdb.report.InternalParameter;
import com.cytevia.sas.service.impl.scdb.report.ReportServiceImpl;
import com.cytevia.sas.service.report.Parameter;
import com.cytevia.sas.service.report.ReportException;
import com.cytevia.sas.util.value.ValueType;

import java.io.File;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.cayenne.access.DataContext;
import org.apache.cayenne.exp.Expression;
import org.apache.cayenne.query.QueryMetadata;
import org.apache.cayenne.query.SelectQuery;

public class ClrtServicesSCDBImpl  extends ClrtServicesCommonImpl  implements ClrtServices {
	ReportServiceImpl rsi=new ReportServiceImpl();
	/**
	 * Reassigned to the same value in initializeCayenne just before the DataContext is created
	 * from it.
	 */
	String CAYENNE_DOMAIN_NAME="SCDB";

   public void displayReportList() throws Exception {
		// Prints one line per report, name and description separated by tabs, in the order
		// rsi.find() returns them.
		List x=getReports();
		Iterator it=x.iterator();
		System.out.println("===================================================================");
		System.out.println("================List of All Avilable Reports in SCDB===============");
		System.out.println("====Using the Default Cayenne Report.toString() Implementation=====");
		System.out.println("===================================================================");
		while(it.hasNext())
		{

			Report r=(Report)it.next();
			display(r);
		}
		
	}
    private void  display(Report r)
    {
			System.out.println(r.getDisplayName()+"\t\t:"+r.getDescription());
    }
    
    
	/* (non-Javadoc)
     * @see com.cytevia.clrt.impl.ClrtServicesCommonImpl#setAllSpecificImplVariables()
     */
    @Override
    protected void setAllSpecificImplVariables() throws Exception {
	
    	// rpt file stays null when all reports are to be listed
    	ia.setRptFile(constructRptFile());
    }




	/**
	 * Turns a stored string into the Java value for its type: a DATE is parsed in the default
	 * locale's SHORT style and fails with ParseException if it does not match, and "12.50" as
	 * NUMBER becomes a BigDecimal 12.50. Any other type yields null, and a null type fails on the
	 * equals call.
	 */
	private Object getObjectValue(ValueType mp_valueType, String value) throws Exception {
		if(mp_valueType.equals(ValueType.STRING)) return value;
		if(mp_valueType.equals(ValueType.DATE)) {DateFormat df =  DateFormat.getDateInstance(DateFormat.SHORT); Date date =df.parse(value);return date;}
		if(mp_valueType.equals(ValueType.NUMBER)) {BigDecimal bd=new BigDecimal(value);return bd;}
		return null;
	}
	/**
	 * Maps a parameter's value class name to a report type; both date classes give DATE, and any
	 * unlisted class name gives null.
	 */
	private ValueType mapCayenneToCRType(String mp_className) {
		if(mp_className.equals("com.cytevia.sas.service.impl.scdb.report.value.FromDateValue")
				||  mp_className.equals("com.cytevia.sas.service.impl.scdb.report.value.ToDateValue")  )
			return ValueType.DATE;
		if(mp_className.equals("com.cytevia.sas.service.impl.scdb.report.value.StringValue"))
			return ValueType.STRING;
		if(mp_className.equals("com.cytevia.sas.service.impl.scdb.report.value.NumericValue"))
			return ValueType.NUMBER;
		return null;
	}
	
    /* (non-Javadoc)
     * @see com.cytevia.clrt.impl.ClrtServicesCommonImpl#initializeCayenne()
     */
    @Override
    protected void initializeCayenne() throws Exception {
		poolName="SCDBPool";
		CAYENNE_DOMAIN_NAME="SCDB";
	    // The driver settings are rebuilt from the SCDB URL, user, password and driver class
	    // before the Cayenne config file is set, and only then is the domain's DataContext
	    // created, so the context uses these settings.
	    m_dbType=clrtConfigImpl.getSideDBdbType();
        reconstructDriverFile(
        		clrtConfigImpl.getScdbURL(),
        		clrtConfigImpl.getSCDBUserName(),
        		clrtConfigImpl.getSCDBPassword(),
        		clrtConfigImpl.getScdbDriverClass());

		this.setCayenneConfigFile();
		//bind a data context of the Cayenne domain to this thread
        DataContext.bindThreadDataContext(DataContext.createDataContext(CAYENNE_DOMAIN_NAME));

    }

	private static List formatParameters(List pm_parameters) {
		List parameters = new ArrayList();
		StringBuffer sb = null;

		for (Iterator iter = pm_parameters.iterator(); iter.hasNext(); ) {
			InternalParameter param = (InternalParameter) iter.next();
			if (param.isXmlParameter()) {
				if (sb == null) {
					sb = new StringBuffer();
				}

				sb.append(param.toXml());
			} else {
				parameters.add(param);
			}
		}

		if (sb != null) {
			parameters.add(new Parameter("@pi_parameters",
				sb.toString(),
				ValueType.STRING));
		}

		return parameters;
	}

	private static List getInternalParameters(ReportParameter pm_parameter)
		throws ReportException {
		try {
			List parameters = new ArrayList();
			for (Iterator iter =
				pm_parameter.getInternalParameters().iterator();
				iter.hasNext();
				) {
				ReportInternalParameter param =
					(ReportInternalParameter) iter.next();
				parameters.add(createInternalParameter(param, pm_parameter));
			}

			return parameters;

		} catch (BaseException e) {
			// Wraps BaseException failures from building the list in ReportException.
			throw new ReportException(e);
		}
	}

	private static InternalParameter createInternalParameter(
		ReportInternalParameter pm_internalParameter,
		ReportParameter pm_value) {
		// A name such as "region@sales" is split at its first "@" into name "region" and report
		// name "sales"; with no "@", or one at position 0, the whole name is kept.
		int reportNameIndex = pm_internalParameter.getName().indexOf("@");

		if (reportNameIndex > 0) {
			String name =
				pm_internalParameter.getName().substring(0, reportNameIndex);
			String reportName =
				pm_internalParameter.getName().substring(reportNameIndex + 1);
			return new InternalParameter(
				name,
				reportName,
				pm_internalParameter.getSpParamName(),
				pm_value.getValue(),
				pm_internalParameter.getSqlOperator().getName());
		} else {
			return new InternalParameter(
				pm_internalParameter.getName(),
				pm_internalParameter.getSpParamName(),
				pm_value.getValue(),
				pm_internalParameter.getSqlOperator().getName());
		}
	}
	private Report getReport(String pm_repName) throws Exception
	{
		try {
			// The name is bound as the $name parameter and only rows with deleted = 0 are matched;
			// the first result is returned if several match.
			SelectQuery query =
				new SelectQuery(
					Report.class,
					Expression.fromString(
						"deleted = 0 and db:name = $name")
						.expWithParameters(Collections.singletonMap("name", pm_repName)));

			query.setName("Report-id-" + pm_repName);
			// The query name is per report, so the local cache keeps a separate entry for each
			// name.
			query.setCachePolicy(QueryMetadata.LOCAL_CACHE);

			// Needs the DataContext that initializeCayenne bound to the current thread.
			DataContext context = DataContext.getThreadDataContext();
            
			List items = context.performQuery(query);

			if (items.size() > 0) {
				Report rep=(Report) items.get(0);
				return rep;
			}
		} catch (Exception e) {
			// Any failure while querying, including a missing thread DataContext, is wrapped as
			// ReportException.
			throw new ReportException(new EventSysm1023( e));
		}
			// Reached only when the query found no row; this Exception is thrown outside the try,
			// so it is not wrapped.
			throw new Exception("Report with Name = ["+pm_repName+"] Not Found in Cayenne Domain Name :"+DataContext.getThreadDataContext().getParentDataDomain().getName());
 
	}

	
	/**
	 * Same lookup as by name, but the id is placed directly in the expression text and the cache
	 * entry is keyed by the id.
	 */
	private Report getReport(int  m_repID) throws Exception
	{
		try {
			SelectQuery query =
				new SelectQuery(
					Report.class,
					Expression.fromString(
						"deleted = 0 and db:id = '" + m_repID + "'"));

			query.setName("Report-id-" + m_repID);
			query.setCachePolicy(QueryMetadata.LOCAL_CACHE);

			DataContext context = DataContext.getThreadDataContext();
            
			List items = context.performQuery(query);

			if (items.size() > 0) {
				Report rep=(Report) items.get(0);
				return rep;
			}
		} catch (Exception e) {
			throw new ReportException(new EventSysm1023( e));
		}
		throw new Exception("Report with ID = ["+m_repID+"] Not Found");

	}
	
	
	
	
	/**
	 * Builds the parameter list for one report and one named set, visiting report parameters and
	 * then their internal parameters in list order.
	 */
	private List  getParams(Report rep,  String m_setName) throws Exception
	{
		List crystalParams=new ArrayList();
		List rsList=rep.getReportSetArray();
		Iterator rsListIt=rsList.iterator();
		ReportSet rs=null;

	try{
		// The loop does not stop at a match, so when several sets share the name the last one is
		// used.
		while(rsListIt.hasNext())
		{
			ReportSet rs1=(ReportSet)rsListIt.next();
			if(rs1.getSetName().equals(m_setName))
			{
				rs=rs1;
			}
		}
		if(rs==null)
		{
			throw new Exception("Report Parameters Set ["+m_setName+"] Not Found ");
		}
	}catch (Exception ex)
	{
		// An event built from the report's display name and the set name accompanies the failure
		// before the original exception is rethrown.
		new EventSysm1031(new String[] {rep.getDisplayName()+"",m_setName}, ex);
		throw ex;
	}
		List params=rep.getParameters();
		Iterator it=params.iterator();
		//get the params for this report
		while(it.hasNext())
		{
			ReportParameter rp1=(ReportParameter)it.next();
			List ripList=rp1.getInternalParameters();
			Iterator ripit=ripList.iterator();
			while(ripit.hasNext())
			{
				ReportInternalParameter rip=(ReportInternalParameter)ripit.next();
				
				ReportSetValue rsv_from_rip=rip.getReportSetValueArray();
				List rsval=rs.getReportSetValueArray();
				Iterator rsval_it=rsval.iterator();
				while(rsval_it.hasNext())
				{
					
					ReportSetValue rsv_from_rs=(ReportSetValue)rsval_it.next();
					// An internal parameter contributes a value only when its ReportSetValue
					// equals one held by the chosen set; with no equal value it is left out of the
					// result.
					if(rsv_from_rs.equals(rsv_from_rip))

					{
					  String paramvalue=rsv_from_rs.getValue();
					  String paramName=rip.getName();
					  String spParamName=rip.getSpParamName();
					  String className=rp1.getClassName();
					  //Now we need to map the exshister class to a CR repor parameter type
					  ValueType valueType=mapCayenneToCRType(className);
					  Object ob=getObjectValue(valueType, paramvalue);
				      Parameter parameter = new Parameter(paramName,ob, valueType);
				      crystalParams.add(parameter);
				      
					}
			}
			}
		}
		return crystalParams;
	}

	/* (non-Javadoc)
	 * @see com.cytevia.clrt.ClrtServices#getParams(java.lang.String, java.lang.String)
	 */
	@Override
	public List getParams(String pm_repName, String pm_setName)	throws Exception {
		// Throws if no undeleted report has this name, before the set is looked up.
		Report rep=getReport(pm_repName);
		return getParams(rep, pm_setName);
	}

	/* (non-Javadoc)
	 * @see com.cytevia.clrt.ClrtServices#getParams(int, java.lang.String)
	 */
	@Override
	public List getParams(int m_repId, String m_setName) throws Exception {
		Report rep=getReport(m_repId);
		return getParams(rep, m_setName);
	}


	/* (non-Javadoc)
	 * @see com.cytevia.clrt.ClrtServices#getReports()
	 */
	public List getReports() throws Exception {
		List l=new ArrayList();
		// Copies the array from the report service into a new list so callers get a List.
		Report[] reports=rsi.find();
		for(int i=0;i<reports.length;i++)
		{
			l.add(reports[i]);
		}
		return l;
	}


	/* (non-Javadoc)
	 * @see com.cytevia.clrt.ClrtServices#validate()
	 */
	public void validate() throws Exception {
	}
	/**
	 * Resolves a numeric id to the stored report name, which is then used as a file name.
	 */
	String getReportNameById(int pm_repID) throws Exception
	{
		Report rep=getReport(pm_repID);
		return rep.getName();
	}	
	
	private File constructRptFile() throws Exception
	{

		// When the report is not selected by numeric id, the value of getReportId is used directly
		// as the file name; otherwise the id is resolved to a name through the database.
		if (!ia.isReportById()) 
			return constructRptFile(ia.getReportId());
		else
			return constructRptFile(getReportNameById(ia.getReportIdNum())); 
			//get the report name from the report ID

	}

    private File constructRptFile(String fileName) throws Exception{
    	
        if (ia.isListAllReports()) {
            return null;
        }
        // The name is first tried as a path relative to the working directory or as an absolute
        // path.
        File file= new File(fileName);
        if(file.exists())
        {
        	return file;
        }
		ClrtConfigXmlImpl config=new ClrtConfigXmlImpl(ia.getConfigFileName());
		// The configured input path is joined to the name without a separator, so "/reports/" with
		// "sales.rpt" gives "/reports/sales.rpt", and the path needs its own trailing separator.
		String path=config.getReportInputPath()+fileName;  //getting the path from config xml file
		 file= new File(path);
		
		if (file.exists()) {
		    return file;
		}
		else
	          throw new Exception("File "+file.getAbsolutePath()+" Not Found");
    }
	public ClrtServices getImplmentation() {
		return this;
	}

}
