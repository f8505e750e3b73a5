/*
 * Supplies a fixed user name and password to JavaMail whenever a session asks for authentication.
 */
package com.cytevia.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class MailAuth extends Authenticator {
  private String userName = "";
  private String password = "";
  
  public MailAuth(String m_userName, String m_password)
  {
    this.userName = m_userName;
    this.password = m_password;
  }  
  
  /**
   * A new credentials object is built from the constructor's values on each request.
   */
  public PasswordAuthentication getPasswordAuthentication() {
    return new PasswordAuthentication(userName, password);
  }  
  
}
