/*
 * Sends an EMail over SMTP with the JavaMail API, and can look up a domain's MX hosts through the
 * JNDI DNS provider. sendEMail turns the MailingOptions into session properties and hands them to
 * sendNow, which builds a mixed multipart message, opens a transport, sends the message and closes
 * the transport. While a send runs, the transport, session and message are held in fields that the
 * three getters expose; before and after a send these are null.
 */
package Kita.Kitadb.tools.mail;

import Kita.Kitadb.model.base.globalconfig.MailingOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class Mailer
{
	Transport running_transport=null;
	Session running_session=null;
	Message sending_msg=null;

	public Mailer()
	{

	}

	/**
	 * The domain is the part after the single @; an address with no @ or more than one, or a
	 * domain with no MX attribute, gives null. Each MX value is the preference, a space, then the
	 * host name with a trailing dot, so the substring drops the preference and the last character,
	 * and values without a space are skipped. A failed lookup is thrown as NamingException, and
	 * the DNS context is closed either way.
	 */
	public ArrayList doDNSLookupMX(String emailadress) throws NamingException
	{
		String[] addressparts=emailadress.split("@");
		if (addressparts.length!=2)
		{
			return null;
		}
		String domain=addressparts[1];
		Hashtable env = new Hashtable();
		env.put("java.naming.factory.initial","com.sun.jndi.dns.DnsContextFactory");
		DirContext ictx = new InitialDirContext( env );
		try {
			Attributes attrs = ictx.getAttributes(domain, new String[] { "MX" });
			Attribute attr = attrs.get( "MX" );
			if (attr==null) return null;
			ArrayList res=new ArrayList();
			// Analyzing the format of the Attribute value
			for (int i = 0; i < attr.size(); i++)
			{
				String host=(String)attr.get(i);
				int spacepos=host.indexOf(' ');
				if (spacepos>=0)
				{
					String hostname=host.substring(spacepos+1,host.length()-1);
					res.add(hostname);
				}
			}
			return res;
		} finally {
			ictx.close();
		}
	}

	/**
	 * Only the SMTP host, the port and, when isSmtpAuthFlag(1) holds, the auth switch go into the
	 * properties; the recipients come from to, not from the mail's own recipient list.
	 */
	public void sendEMail(EMail email,String[] to,MailingOptions mo) throws MessagingException,MailerException
	{
		ArrayList smtphosts=null;
		Properties props=new Properties();
		props.put("mail.smtp.host",mo.getSmtpServer());
		props.put("mail.smtp.port",String.valueOf(mo.getSmtpPort()));
		if (mo.isSmtpAuthFlag(1)) props.put("mail.smtp.auth","true");
		sendNow(props,email,to,mo);
	}

	/**
	 * Gives the session the same login and password each time it asks for credentials.
	 */
	private class SMTPAuthenticator extends javax.mail.Authenticator
	{
	    private String login;
	    private String pwd;

	    public SMTPAuthenticator(String login,String pwd)
	    {
	    	this.login=login;
	    	this.pwd=pwd;
	    }

	    public PasswordAuthentication getPasswordAuthentication()
	    {
	        return new PasswordAuthentication(login,pwd);
	    }
	}

	private void sendNow(Properties props,EMail email,String[] to,MailingOptions mo) throws MessagingException
	{
			Authenticator auth=null;
			// Without the flag the session gets no authenticator, which matches the absent
			// mail.smtp.auth property.
			if (mo.isSmtpAuthFlag(1)) auth = new SMTPAuthenticator(mo.getSmtpLogin(),mo.getSmtpPwd());
			Session session = Session.getInstance(props,auth);
			Message msg = new MimeMessage(session);
			MimeMultipart content=new MimeMultipart("mixed");
			MimeBodyPart text=new MimeBodyPart();
			text.setText(email.getMessage());
			text.setHeader("MIME-Version","1.0");
			// setText has just set a plain text content type, and this line writes that type as an
			// explicit header on the part.
			text.setHeader("Content-Type",text.getContentType());
			content.addBodyPart(text);
			// The text part comes first; attachment names whose file does not exist are skipped
			// without an error, so the mail can go out with fewer attachments.
			for (int i=0;i<email.getAttachCount();i++)
			{
				File f=new File(email.getAttachFileName(i));
				if (f.exists())
				{
					DataSource fileDataSource=new FileDataSource(f);
					BodyPart messageBodyPart=new MimeBodyPart();
					messageBodyPart.setDataHandler(new DataHandler(fileDataSource));
					messageBodyPart.setFileName(f.getName());
					content.addBodyPart(messageBodyPart);
				}
			}
			InternetAddress addressFrom=new InternetAddress(mo.getSenderAddress());
			msg.setFrom(addressFrom);
			// An address that InternetAddress cannot parse throws AddressException, a
			// MessagingException, before anything is sent.
			InternetAddress[] addressTo=new InternetAddress[to.length];
			for (int i=0;i<to.length;i++)
			{
				addressTo[i]=new InternetAddress(to[i]);
			}
			msg.setRecipients(Message.RecipientType.TO,addressTo);
			msg.setSubject(email.getSubject());
			msg.setContent(content);
			System.out.println(mo.getSmtpLogin());
			Transport transport=session.getTransport("smtp");
			// This connection is kept only in the running fields; the static Transport.send below
			// opens its own connection from the session properties, to the same host and port.
			transport.connect(mo.getSmtpServer(),mo.getSmtpPort(),mo.getSmtpLogin(),mo.getSmtpPwd());
			// These fields stay set only while sending; the transport is closed and they are cleared
			// also when send throws.
			sending_msg=msg;
			running_transport=transport;
			running_session=session;
			try {
				System.out.println("TRANS...");
				Transport.send(msg);
				System.out.println("...FERTIG");
			} finally {
				transport.close();
				running_transport=null;
				running_session=null;
				sending_msg=null;
			}
	}

	public Transport getTransport()
	{
		return running_transport;
	}

	public Session getSession()
	{
		return running_session;
	}

	public Message getSendingMessage()
	{
		return sending_msg;
	}
}
