/*
 * Reads the standalone configuration and returns the value of the child node with the given name
 * under its services-implementation node.
 */
package com.cytevia.clrt.util;

import com.cytevia.sas.configuration.Configuration;
import com.cytevia.sas.util.xml.XmlNode;

public class Utilties {
  public Utilties()
  {
  }
  
  
  public static String getImplClassName(String NodeName) throws Exception
  {
    // Standalone set-up runs on every call, before the configuration tree is read.
    Configuration.initializeForStandalone();
    
    String xmlNodeName = "services-implementation";
    
    XmlNode node = Configuration.get().findNode(xmlNodeName);
    
    XmlNode childNode = node.findNode(NodeName);
    
    String nodeValue = childNode.getValue();
    
    return nodeValue;
    
  }
}
