/*
 * Supplies report definitions and parameter lists from the SIDE database through Cayenne, and
 * finds the matching .rpt file on disk. initializeCayenne binds a DataContext to the current
 * thread, and getReports, getReport and getSet read that context. Before parameters are fetched,
 * setAllSpecificImplVariables resolves the report in one of two ways. Given an id, it finds the
 * .rpt whose sibling .dat starts with that id. Given a file name, it reads the id from the sibling
 * .dat into m_reportID. getParams then loads the named parameter set of that report and turns each
 * stored value row into one or two Parameter objects.
 */
package com.cytevia.clrt.impl;

import com.cytevia.clrt.ClrtServices;
import com.cytevia.clrt.event.resource.system.EventSysm1030;
import com.cytevia.clrt.event.resource.system.EventSysm1031;
import com.cytevia.clrt.event.resource.system.EventSysm1032;
import com.cytevia.clrt.event.resource.system.EventSysm1033;
import com.cytevia.clrt.event.resource.system.EventSysm1034;
import com.cytevia.sas.event.resource.system.EventSysm1023;
import com.cytevia.sas.service.impl.sidedb.entity.PsetReport;
import com.cytevia.sas.service.impl.sidedb.entity.PsetSet;
import com.cytevia.sas.service.impl.sidedb.entity.PsetValue;
import com.cytevia.sas.service.report.Parameter;
import com.cytevia.sas.service.report.ReportException;
import com.cytevia.sas.util.value.ValueType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.cayenne.access.DataContext;
import org.apache.cayenne.exp.Expression;
import org.apache.cayenne.query.QueryMetadata;
import org.apache.cayenne.query.SelectQuery;

/**
 * SIDE-database source of report parameters. Queries go through the thread-bound DataContext, so
 * initializeCayenne must run on the calling thread before any lookup.
 */
public class ClrtServicesSideRepImpl extends ClrtServicesCommonImpl implements ClrtServices {
	/**
	 * Prefixes of relative date values such as DAY-3, WEEK-2 or MONTH-1, matched by
	 * convertParamsFromCayenneToCrystal and calculateReferenceDate.
	 */
	private String m_DayCode= "DAY";
	private String m_MonthCode= "MONTH";
	private String m_WeekCode= "WEEK";
	/**
	 * Report id read from a .dat file by setReportID; -1 means not yet found, and once it is set,
	 * further directory scanning stops.
	 */
	private int m_reportID=-1;
	
	public void displayReportList() throws Exception {
		// Prints a banner, then each report row using its own toString.
		List list = getReports();
 	      Iterator it = list.iterator(); 
 	     System.out.println("===================================================================");
 	   System.out.println("=========List of All Avilable Reports in SIDE Reporting============");
 	  System.out.println("====Using the Default Cayenne Report.toString() Implementation=====");
	   System.out.println("===================================================================");
 	      while (it.hasNext()) {   
 	          PsetReport o = (PsetReport)it.next();   
 	          System.out.println(o.toString());
 	      } 	
		
	}


	/**
	 * Returns every PsetReport row through a named query with LOCAL_CACHE; any failure is rethrown
	 * as a ReportException wrapping EventSysm1023.
	 */
	public List getReports() throws Exception {
		
		try {
 	      SelectQuery query = new SelectQuery(PsetReport.class);   
 	      query.setName("Report-list");// making query cachable (query name can be specified in the mapping)   
 	      query.setCachePolicy(QueryMetadata.LOCAL_CACHE);// cayenne will use both local cache and caches at query level   
 	      DataContext context = DataContext.getThreadDataContext();   
 	      List list = context.performQuery(query);
 	     return list;
 	      
		}catch (Exception e) {
			throw new ReportException(new EventSysm1023(e));
		}
	}

	/**
	 * Looks up a report by primary key: the int is turned into a string and bound to $pId in the
	 * db:id expression. If several rows come back the last one is kept. No row builds
	 * EventSysm1034 and throws, and every failure also builds EventSysm1030 before being rethrown.
	 */
	public PsetReport getReport(int pm_repId) throws Exception {
		String repId=pm_repId+"";
		PsetReport report = null;
		try {
		DataContext context = DataContext.getThreadDataContext();   
		Expression qual =Expression.fromString("db:id = $pId");
	SelectQuery proto = new SelectQuery(PsetReport.class, qual);
	 proto.setName("Report-list");// making query cachable (query name can be specified in the mapping)   
      proto.setCachePolicy(QueryMetadata.LOCAL_CACHE);// cayenne will use both local cache and caches at query level
    Map parameters = new HashMap();
      parameters.put("pId", repId);
     
      SelectQuery query = proto.queryWithParameters(parameters);
     

      
      List list = context.performQuery(query);
 	     Iterator it = list.iterator(); 
 	      while (it.hasNext()) {   
 	    	 report = (PsetReport)it.next();   
 	     }
 	     if (report==null) {
 	    	 Exception e = new Exception();
 	    	new EventSysm1034(new String[]{repId}, e);
			throw e;
 	     }
		} catch (Exception e) {
			new EventSysm1030(new String[]{repId},e);
 	    	throw e;
		}
		return report;
	}

	/**
	 * The name is not used in the query: the report is found by m_reportID, which setReportID
	 * fills while setAllSpecificImplVariables runs. If no .rpt file was resolved, the call fails
	 * with EventSysm1032.
	 */
	public PsetReport getReport(String pm_repName) throws Exception {
		if ((ia.getRptFile()==null)) {
			Exception e = new Exception();
	    	new EventSysm1032(new String[]{pm_repName}, e);
			throw e;
		}
		
		return getReport(m_reportID);
	}

	private List getParams(PsetReport pm_report,String pm_setName) throws Exception {
		List ParamList=null;
		List crystalParamList=null;
		// The report id comes from the primary-key column of the object's id snapshot, e.g. a
		// stored key of 12 gives reportId 12.
		int reportId = Integer.parseInt(  pm_report.getObjectId().getIdSnapshot().get(PsetReport.ID_PK_COLUMN).toString() );
		PsetSet set=getSet(reportId,pm_setName);
		 ParamList = set.getPsetValueArray();
		 // Each PsetValue row becomes one or two Parameter objects; see
		 // convertParamsFromCayenneToCrystal.
		 crystalParamList = convertParamsFromCayenneToCrystal(ParamList);
		try{
			if (ParamList==null) {
				throw new Exception("Report Parameter Set Not Found");
			}
		}catch (Exception e) {
			new EventSysm1031(new String[]{pm_report.getReport(),pm_setName}, e);
			throw e;
		}
		return crystalParamList;
		
	}

	/**
	 * Finds the parameter set whose name and report_id match, keeping the last match if there are
	 * several. No match fails with EventSysm1031, which is also built for any other failure before
	 * rethrowing.
	 */
	private PsetSet getSet(int pm_reportId, String pm_setName) throws Exception{
		PsetSet set = null;
		try {
		DataContext context = DataContext.getThreadDataContext();   
		Expression qual =Expression.fromString("db:name = $pName and db:report_id=$reportID ");
	SelectQuery proto = new SelectQuery(PsetSet.class, qual);
	proto.setName("Report-list");// making query cachable (query name can be specified in the mapping)   
    proto.setCachePolicy(QueryMetadata.LOCAL_CACHE);// cayenne will use both local cache and caches at query level
    Map parameters = new HashMap();
      parameters.put("pName", pm_setName);
      // The id is bound as a string, as $pId is in getReport.
      parameters.put("reportID", pm_reportId+"");
     
      SelectQuery query = proto.queryWithParameters(parameters);
      
      List list = context.performQuery(query);
 	     Iterator it = list.iterator(); 
 	      while (it.hasNext()) {   
 	    	 set = (PsetSet)it.next();   
 	     }
 	     if (set==null) {
 	    	Exception e = new Exception();
 	    	new EventSysm1031(new String[]{pm_reportId+"",pm_setName}, e);
			throw e;
 	     }
		} catch (Exception e) {
			new EventSysm1031(new String[]{pm_reportId+"",pm_setName},e);
 	    	throw e;
		}
		return set;
	}
	
	@Override
	public List getParams(String pm_repName, String pm_setName) throws Exception {
		PsetReport report = getReport(pm_repName);
		return getParams(report,pm_setName);
	}

	@Override
	public List getParams(int pm_repId, String pm_setName) throws Exception {
		PsetReport report = getReport(pm_repId);
		return getParams(report,pm_setName);
	}

	@Override
	protected void setAllSpecificImplVariables() throws Exception {
		// Listing all reports needs no single report, so name and id resolution is skipped.
		if (!ia.isListAllReports() ) {
			setReportNameAndID();
		}
		
	}

	@Override
	protected void initializeCayenne() throws Exception  {
		// Pool and domain names select the SIDE database for the shared setup helpers.
		this.poolName="SIDEPool";
		this.CAYENNE_DOMAIN_NAME="SIDEDB";
		 m_dbType = this.clrtConfigImpl.getSideDBdbType();
		//Override the Cayenne File with path from the main configuration file
		reconstructDriverFile(			
				 clrtConfigImpl.getSideDbURL(),
				 clrtConfigImpl.getSIDEDBUserName(),
				 clrtConfigImpl.getSIDEDBPassword(),
				 clrtConfigImpl.getSidedbDriverClass());
		//make sure the Cayenne config file is set
		setCayenneConfigFile();
 		// Binds a new context for domain SIDEDB to this thread once the driver and config files
 		// are set. Every query in this class reads it through getThreadDataContext, so those
 		// queries must run on this same thread.
 		DataContext.bindThreadDataContext(DataContext.createDataContext(CAYENNE_DOMAIN_NAME));

	}

	/**
	 * Builds the Parameter list from PsetValue rows in order. Each row gives a Parameter for
	 * repParam1, plus a second one for repParam2 when that name is non-empty. For type 4 the first
	 * value is a STRING but the second is a NUMBER, e.g. type 4 with value2 "7" gives BigDecimal
	 * 7.
	 */
	private List convertParamsFromCayenneToCrystal(List params) throws Exception {
		Parameter p1,p2;
		List result = new ArrayList();
		
		Iterator it = params.iterator();
		while (it.hasNext()) {
			PsetValue psv= (PsetValue)it.next();
			
			String p1Name=psv.getRepParam1();
			String p2Name=psv.getRepParam2();
			String value1=psv.getValue1();
			String value2=psv.getValue2();
			
			ValueType valueType = mapCayenneToCRType(psv.getType());
			// relative date codes (e.g. DAY-n) become a range from the computed date up to today
			if ((value1!=null ) && valueType.equals(ValueType.DATE) && (value1.indexOf(m_DayCode)>=0 || value1.indexOf(m_WeekCode)>=0 || value1.indexOf(m_MonthCode)>=0 )) {
				value2=calculateReferenceDate(value1,2);
				value1=calculateReferenceDate(value1,1);
			}
			
			
			p1 = new Parameter(p1Name,getObjectValue( valueType,value1) ,valueType);
			result.add(p1);
			if ((p2Name!=null) && (!p2Name.equals(""))) {
				if (psv.getType().toString().equals("4")) {
					p2=new Parameter(p2Name,getObjectValue(ValueType.NUMBER, value2) ,ValueType.NUMBER);
				} else p2=new Parameter(p2Name,getObjectValue(valueType, value2) ,valueType);
				result.add(p2);
			}
		}
		return result;
	}

	/**
	 * Maps stored type codes: 1 and 4 to STRING, 2 and 3 to DATE, 5 to NUMBER, and anything else
	 * to STRING.
	 */
	private ValueType mapCayenneToCRType (Integer type) {
		ValueType rep;
		switch (type) {
		case 1: rep=ValueType.STRING;
			break;
		case 2: rep=ValueType.DATE;
		break;
		case 3: rep=ValueType.DATE;
		break;
		case 4: rep=ValueType.STRING;
		break;
		case 5: rep=ValueType.NUMBER;
		break;
		default : rep=ValueType.STRING;
		break;
		}
		return rep;
	}
	
	

	  private void setReportFile (String pm_defaultPath, int pm_repId) throws Exception {
		  if (ia.getRptFile()!=null) return;
		  
		  String repId=pm_repId+"";
		  if (pm_defaultPath.equalsIgnoreCase("")) {
				pm_defaultPath = System.getProperty("user.dir");
			}
		        File dir = new File(pm_defaultPath);
		        String[] files = dir.list();
		        for (int i=0; i<files.length; i++) {
		            File entry = new File(dir, files[i]);
		            if (entry.isDirectory()) {
		            	setReportFile(entry.getPath(),pm_repId);
		            } else if (files[i].lastIndexOf(".dat")>1) {
		            	
			            System.out.println("Found .Dat file:");
			            System.out.println(dir.getPath()+File.separator+files[i]);
			            BufferedReader fileReader = new BufferedReader(new FileReader ( dir.getPath()+File.separator+files[i]) ) ; 
		  		      String text = fileReader.readLine();
		  		      fileReader.close();
		  		    if (text!=null) {
		  		      String[] DatFileParam = text.split(";");
		  		    	  if (( DatFileParam!=null) && (DatFileParam.length>1)) {
		  		    	if (DatFileParam[0].equals(repId)) {
		  		    		System.out.println("Found .rpt file:");
		  		            System.out.println(dir.getPath()+File.separator+files[i].substring(0, files[i].length()-4 )+".rpt");
		  		            // Dropping the last four characters removes .dat before .rpt is
		  		            // appended.
		  		            String path =dir.getPath()+File.separator+files[i].substring(0, files[i].length()-4 )+".rpt";
		  		          ia.setRptFile(new File( path));
		  		    		return;
		  		    	}
		  		    	  }
		  		    }
		            }
		        }
		    }
	  
	  /**
	   * Finds the .rpt named pm_reportFileName, adding .rpt when the name lacks that ending, e.g.
	   * sales becomes sales.rpt. It then reads the report id from the first field of the first
	   * line of the .dat with the same base name. Directories are searched depth-first, and a
	   * missing .dat fails with EventSysm1033.
	   */
	  private void setReportID (String pm_defaultPath,String pm_reportFileName) throws Exception {
		  if (m_reportID!=-1) return;
			if (pm_defaultPath.equalsIgnoreCase("")) {
				pm_defaultPath = System.getProperty("user.dir");
			}
	    	/*
	    	 * Check if the name is in full format .rpt or not
	    	 */
			String DatFileName="";
			if (pm_reportFileName.length()>4) {
				if (!pm_reportFileName.toLowerCase().endsWith(".rpt")) {
					pm_reportFileName=pm_reportFileName+".rpt";
				}
			} else {
				pm_reportFileName=pm_reportFileName+".rpt";
			}
	    	/*
	    	 * check if the file exists in the same current local directory
	    	 */
	    	File dir = new File(pm_reportFileName);	           
	          
	        // A file found relative to the working directory is looked up in its own folder below,
	        // so its id is read from the .dat beside it. Setting it first keeps nested calls from
	        // taking this branch again.
	        if (dir.isFile() && ia.getRptFile()==null) {
	        	ia.setRptFile(dir);
	        	pm_defaultPath = dir.getAbsoluteFile().getParent();
	        	pm_reportFileName = dir.getName();
	        }
	    	/*
	    	 * check if the file exists in any sub-folder
	    	 */
	         dir = new File(pm_defaultPath);
	        String[] files = dir.list();
	        for (int i=0; i<files.length; i++) {
	        	// A nested call may already have found the id, so the remaining entries are
	        	// skipped.
	        	if (m_reportID!=-1) return ;
	            File entry = new File(dir, files[i]);
	            if (entry.isDirectory()) {
	            	setReportID(entry.getPath(),pm_reportFileName);
	            } else if (files[i].equalsIgnoreCase(pm_reportFileName)) {
		            System.out.println("Found .rpt file:");
		            System.out.println(dir.getPath()+File.separator+files[i]);
		            DatFileName = dir.getPath()+File.separator+files[i].substring(0, files[i].length()-4 )+".dat";
		            if (!new File(DatFileName).isFile()) {
		            	 Exception e = new Exception();
				    	new EventSysm1033(new String[]{DatFileName}, e);
				    	throw e;
		            }
		            System.out.println("Found .dat file:");
		            System.out.println(DatFileName);
		            BufferedReader fileReader = new BufferedReader(new FileReader ( DatFileName) ) ; 
	  		      String text = fileReader.readLine();
	  		      fileReader.close();
	  		    if (text!=null) {
	  		      String[] DatFileParam = text.split(";");
	  		      // The first field must not be empty and must parse as an int.
	  		      if (( DatFileParam!=null) && (DatFileParam.length>1)&& (DatFileParam[0].length()>0)) {
	  		      System.out.println("ReportID: "+DatFileParam[0]);
	  		      // Records the id and the .rpt path; the id makes later calls return early.
	  		      m_reportID=Integer.parseInt(DatFileParam[0]);
	  		      String path =dir.getPath()+File.separator+files[i].substring(0, files[i].length()-4 )+".rpt";
	  		    ia.setRptFile(new File( path ));
	  		      return;
	  		      }
	  		    }
		            }
	        }
	            
	    }
	  
	  /**
	   * Converts a text value by type: a null or empty STRING becomes *, an empty NUMBER becomes
	   * 0, and a DATE is parsed in the default locale's SHORT format, so an empty date fails to
	   * parse.
	   */
	  private Object getObjectValue (ValueType mp_valueType, String mp_value) throws Exception {
		  if (mp_value==null) mp_value="";
		  if (mp_valueType.equals(ValueType.STRING)) {
			  return (mp_value.equalsIgnoreCase("")) ? "*":mp_value;
		  } else if (mp_valueType.equals(ValueType.DATE)) {
			  // Uses the default locale's SHORT form, the same format calculateReferenceDate
			  // writes, so computed dates parse back.
			  DateFormat df = DateFormat.getDateInstance( DateFormat.SHORT  ); 
			  return df.parse(mp_value);
		  } else if (mp_valueType.equals(ValueType.NUMBER)) {
			  BigDecimal bd = new BigDecimal( (mp_value.equalsIgnoreCase("")) ? "0":mp_value);
			  return bd;
		  }
		  return mp_value;
	  }
	  

	  /**
	   * A pm_paramID of 2 always yields today. Otherwise the code before '-' picks the unit and
	   * the number after it the amount, e.g. WEEK-2 goes back 14 days; an unknown code returns
	   * null. The Date setters roll over, so DAY-5 on the 3rd lands in the previous month.
	   */
	  private String calculateReferenceDate(String pm_value,int pm_paramID ) {
		 DateFormat df = DateFormat.getDateInstance( DateFormat.SHORT  ); 
		 
		 Date today = new Date(); 
		 
		 if (pm_paramID==2) return df.format(today);
		 String periodCode=pm_value.split("-")[0];
		 int periodValue=Integer.parseInt(pm_value.split("-")[1]);
		 if (periodCode.equalsIgnoreCase(this.m_DayCode)) {
			 today.setDate(today.getDate()-periodValue);
			 return df.format(today);
		 } else if (periodCode.equalsIgnoreCase(this.m_WeekCode)) {
			 periodValue=periodValue*7;
			 today.setDate(today.getDate()-periodValue);
			 return df.format(today);
		 } else if (periodCode.equalsIgnoreCase(this.m_MonthCode)) { 
			 today.setMonth(today.getMonth()-periodValue);
			 return df.format(today);
		 }
		 return null;
	  }
	  
	  /**
	   * ia chooses whether the report is given by numeric id or by file name; both searches start
	   * at the configured report input path.
	   */
	  private void setReportNameAndID() throws Exception {
		  if (ia.isReportById()) {
			  setReportFile( clrtConfigImpl.getReportInputPath(), ia.getReportIdNum());
		  } else {
			  setReportID(clrtConfigImpl.getReportInputPath(), ia.getReportId());
		  }
	  }

	public void validate() throws Exception {
	}
	
	public ClrtServices getImplmentation() {
		return this;
	}
	
	

}
