/*
 * Holds one mutable version string shared by all callers through static accessors.
 */
package com.cytevia.clrt.util;

public class Version {

  public static String m_version = "1.0.0";


  public static String getM_version() {
    return m_version;
  }


  public static void setM_version(String m_version) {
    Version.m_version = m_version;
  }
}
