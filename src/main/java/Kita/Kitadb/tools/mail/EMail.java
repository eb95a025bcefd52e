/*
 * Holds one mail to send: subject, text, a list of attachment file names and a list of recipients
 * as name and address pairs; Mailer reads the subject, text and attachments from it.
 */
package Kita.Kitadb.tools.mail;

import java.util.ArrayList;

public class EMail
{
	private String subject;
	private String message;
	private ArrayList attaches;
	private ArrayList<String[]> empfaenger=new ArrayList<String[]>();

	public EMail(String subject,String message)
	{
		super();
		this.subject=subject;
		this.message=message;
		attaches=new ArrayList();
	}

	public void addAttach(String filename)
	{
		attaches.add(new String(filename));
	}

	public String getMessage()
	{
		return new String(message);
	}

	public String getSubject()
	{
		return new String(subject);
	}

	public int getAttachCount()
	{
		return attaches.size();
	}

	public String getAttachFileName(int idx)
	{
		// Indexes below zero or at least the attachment count give null instead of throwing.
		if (idx>=0 && idx<attaches.size()) return (String)attaches.get(idx);
		return null;
	}

	/** Empfaenger mit Anzeigename und Adresse */
	public void addEmpfaenger(String name,String adresse)
	{
		empfaenger.add(new String[]{name,adresse});
	}

	/** je Empfaenger {Anzeigename, Adresse} */
	public ArrayList<String[]> getEmpfaenger()
	{
		// Returns the list held by this mail, so changes made by the caller alter its recipients.
		return empfaenger;
	}

	public ArrayList<String> getAttaches()
	{
		return attaches;
	}
}
