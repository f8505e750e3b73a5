/*
 * A plain holder for the fields of one email, filled through setters and read by MailSender when
 * it builds the MIME message. The setters store each array as given and the getters return that
 * same reference.
 */
package com.cytevia.mail;

/**
 * An email to send: sender, recipients, subject, body and the files to attach.
 */
public class EmailMessage {
  private String from;
  /**
   * Each address is joined with commas and parsed by MailSender into the TO header.
   */
  private String[] to;
  /**
   * Optional: when null, MailSender sets no CC header.
   */
  private String[] cc;
  private String subject;
  private String body;
  /**
   * MailSender loops over this array to add one attachment per path, so an empty array means no
   * attachments.
   */
  private String[] attFileNames;

  public String getFrom() {
    return from;
  }

  public void setFrom(String m_from) {
    this.from = m_from;
  }

  public String[] getTo() {
    return to;
  }

  public void setTo(String[] m_to) {
    this.to = m_to;
  }

  public String[] getCc() {
    return cc;
  }

  public void setCc(String[] m_cc) {
    this.cc = m_cc;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String m_subject) {
    this.subject = m_subject;
  }

  public String getBody() {
    return body;
  }

  public void setBody(String m_body) {
    this.body = m_body;
  }

  public String[] getAttFileNames() {
    return attFileNames;
  }

  public void setAttFileNames(String[] m_attFileNames) {
    this.attFileNames = m_attFileNames;
  }
}
