/*
 * Sends one EmailMessage per call over SMTP, keeping only the host and login between calls so one
 * instance can send many messages. Each call copies the system properties, adds the host and, when
 * a user name is set, turns on authentication through MailAuth. It then builds a multipart message
 * whose first part is the text body, followed by one part per attachment, and hands it to
 * Transport.send.
 */
package com.cytevia.mail;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends an EmailMessage over SMTP. The session properties start from the system properties, so a
 * run can set mail.smtp.port and the like.
 */
public class MailSender {
  private String host;
  private String userName;
  private String password;

  public MailSender(String m_host, String m_userName, String m_password)
  {
    this.host = m_host;
    this.userName = m_userName;
    this.password = m_password;
  }

  /**
   * Logs in with the user name and password when a user name is set.
   */
  public void sendMail(EmailMessage em) throws Exception
  {
    Properties props = new Properties();
    // The copy means the puts below never change the JVM's system properties; because the host is
    // put after the copy, it overrides any mail.smtp.host system property.
    props.putAll(System.getProperties());
    props.put("mail.smtp.host", host);
    MailAuth auth = null;
    // A null or empty user name leaves auth null, so the session connects without logging in.
    if (userName != null && !userName.equals("")) {
      props.put("mail.smtp.auth", "true");
      auth = new MailAuth(userName, password);
    }
    // Session.getInstance builds a new session for each call, so properties from one send never
    // leak into the next.
    MimeMessage msg = new MimeMessage(Session.getInstance(props, auth));
    msg.setFrom(new InternetAddress(em.getFrom()));
    // The recipients are joined and then parsed back into addresses, so {"a@x", "b@y"} becomes
    // "a@x,b@y" and then two InternetAddress values.
    msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(String.join(",", em.getTo())));
    if (em.getCc() != null) {
      msg.setRecipients(Message.RecipientType.CC, InternetAddress.parse(String.join(",", em.getCc())));
    }
    msg.setSubject(em.getSubject());
    MimeMultipart content = new MimeMultipart();
    MimeBodyPart body = new MimeBodyPart();
    // A null body is sent as empty text, so the body part always exists and attachments always
    // start at index 1.
    body.setText(em.getBody() == null ? "" : em.getBody());
    content.addBodyPart(body);
    for (String fileName : em.getAttFileNames()) {
      MimeBodyPart attachment = new MimeBodyPart();
      attachment.attachFile(fileName);
      content.addBodyPart(attachment);
    }
    msg.setContent(content);
    // Transport.send opens the connection, sends and closes it; a refused login or a bad address
    // comes back as a thrown MessagingException.
    Transport.send(msg);
  }
}
