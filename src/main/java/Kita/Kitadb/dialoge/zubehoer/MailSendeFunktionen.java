package Kita.Kitadb.dialoge.zubehoer;

import Kita.Kitadb.model.base.globalconfig.MailingOptions;
import Kita.Kitadb.tools.mail.EMail;

import Tools.Dialoge.ProgressBarDialog;
import Tools.JavaExtensions.Message;
import Tools.TC.TCString;
import Tools.TC.TCValidCheck;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.SwingWorker;

/**
 * Helper for sending mails from the dialogs. The outcome is collected in the static errors field,
 * which showFehlerMessage reads afterwards.
 */
public class MailSendeFunktionen {

    /**
     * Shared by all calls. sendMails replaces it at the start of every call, so showFehlerMessage
     * reports the most recent send run.
     */
    private static TCValidCheck errors = new TCValidCheck();

    public static boolean showFehlerMessage(Component parent) {
        if (errors.isInvalid()) {
            // Returns true if errors were shown, so the caller can tell whether the user was
            // already told.
            Message.error(parent, "Fehler beim Mailversand aufgetreten:\n"+errors.getErrorString());
            return true;
        }
        return false;
    }

    //Funktion zum Einfügen der Empfänger einer übergebenen Mail
    //Übergeben werden die Nachricht m, der Empfängertyp typ sowie die Mail,
    //deren Empfänger in die Nachricht eingetragen werden sollen
    private static void setEmpfaenger(javax.mail.Message m, javax.mail.Message.RecipientType typ, EMail email) throws MessagingException {
        // Sized to the recipient count. Each entry of getEmpfaenger is read as s[0] = display name
        // and s[1] = address.
        InternetAddress[] addressTo = new InternetAddress[ email.getEmpfaenger().size() ];
        int idx = 0;
        for (String[] s : email.getEmpfaenger()) {
            try {
                // idx is advanced only after the slot is filled, so the catch block fills the
                // same slot.
                addressTo[idx] = new InternetAddress(s[1], s[0]);
            } catch (UnsupportedEncodingException e) {
                System.err.println("Encoding exc. :" + e);
                // If the display name cannot be encoded, only the plain address is used, so the
                // recipient is still included.
                addressTo[idx] = new InternetAddress(s[1]);
            }
            idx++;
        }
        //Setzen der Empfänger
        m.setRecipients(typ, addressTo);
    }

    // TCValidCheck muss je aufgerufene SendeFunktion neu erzeugt werden, damit sich die Fehlermeldungen
    // nicht aufaddieren
    public static TCValidCheck sendMail(EMail m, MailingOptions mo) {
        if (m == null) {
            // sendMails is never reached on this path, so setNull is applied to the errors object
            // left over from the previous run.
            return errors.setNull();
        }
        ArrayList<EMail> mails = new ArrayList<EMail>();
        mails.add(m);
        return sendMails(mails, mo);
    }

    //Hauptfunktion zum Versenden mehrerer Mails
    //Sämtliche benötigten Daten und Überprüfungen werden als Parameter übergeben
    public static TCValidCheck sendMails(final ArrayList<EMail> mails, final MailingOptions mo) {
        //Informationen über aufgetretene Fehler werden mittels TCValidCheck abgefragt
        errors = new TCValidCheck();

        //Abbruch, wenn keine Mails übergeben wurden
        if (mails == null || mails.isEmpty()) return errors.setNull();

        //Überprüfen, ob die benötigten Daten übergeben wurden
        if (TCString.isEmpty(mo.getSenderAddress())) {
            errors.addError("Keine Absender-Adresse angegeben.");
        }
        if (TCString.isEmpty(mo.getSmtpServer())) {
            errors.addError("Kein SMTP-Server angegeben.");
        }
        if (TCString.isEmpty(mo.getSmtpLogin())) {
            errors.addError("Kein SMTP-Benutzername angegeben.");
        }

        if (errors.isInvalid()) {
            return errors;
        }

        // progress bar starten
        final ProgressBarDialog progress = new ProgressBarDialog();

        // The sending runs in doInBackground. Errors found there are added to the same
        // TCValidCheck that is returned at the end of sendMails.
        SwingWorker worker = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                //TODO Rückmeldung, wenn eine Mail an einen ungültigen Empfänger verschickt wird

                //Verbindung mit Server aufbauen
                progress.setText("Verbindung aufbauen zu " + mo.getSmtpServer() + " ...");

                //Properties für die Session
                Properties props = new Properties();

                // The protocol chosen here must match the transport requested from the session
                // further down.
                String prot = "smtp";

                //wenn SSL als Sicherheitsmechanismus genommen wird
                if (mo.isSSL()) {
                    // smtps opens the connection with SSL from the start. Authentication is
                    // therefore switched on under the smtps property prefix.
                    prot = "smtps";
                    //SMTP-Authentifizierung
                    props.put("mail.smtps.auth", "true");
                    //SMTP-Host übergeben
                    props.put("mail.smtp.host", mo.getSmtpServer());
                    //Properties für StartTLS
                    props.put("mail.smtp.starttls.enable", "true");
                    //Einstellen des von uns festgelegten Ports
                    props.put("mail.smtp.port", mo.getSmtpPort());
                } else {
                    //Wenn keine Verschlüsselung verwendet wird
                    props.setProperty("mail.smtp.localhost", "scout");
                }

                // No Authenticator is given to the session. Server, port, login and password are
                // passed to connect instead, which the smtp and the smtps transport both read.
                Session session = Session.getInstance(props);

                //Instanz-Erzeugung für die Mails
                Transport bus = null;
                try {
                    bus = session.getTransport(prot);
                    // Account-Verifizierung (Verbindungsaufbau)
                    bus.connect(mo.getSmtpServer(),
                            mo.getSmtpPort(),
                            mo.getSmtpLogin(),
                            mo.getSmtpPwd());

                    // All mails go out over one connection. The first MessagingException ends the
                    // whole batch, so later mails are not sent.
                    for (EMail m : mails) {
                        
                        // Beginn Versenden email
                        javax.mail.Message msg = new MimeMessage(session);
                        InternetAddress addressFrom = new InternetAddress(mo.getSenderAddress());
                        msg.setFrom(addressFrom);

                        //-----------------Empfänger-Blöcke----------------------------------------------------
                        setEmpfaenger(msg, javax.mail.Message.RecipientType.TO, m);
                        // An empty recipient list leaves the message with no recipients, and
                        // getAllRecipients then returns null. This cancels the remaining mails as
                        // well.
                        if (msg.getAllRecipients() == null) {
                            errors.addError("keine Empfänger gewählt");
                            System.err.println("Fehler beim Mailversand: keine Empfänger gewählt");
                            cancel(true);
                            return null;
                        }
                        
                        msg.setSubject(m.getSubject());
                        
                        setInhalt(mo, m, msg);
                        
                        // Änderungen speichern für versand
                        msg.saveChanges();

                        progress.setText("Nachricht versenden ...");
                        //Nachricht absenden
                        bus.sendMessage(msg, msg.getAllRecipients());

                    }
                } catch (MessagingException mex) {
                    System.err.println(mex.toString());
                    String err = mex.toString();
                    StringBuilder b = new StringBuilder();
                    // The hint for the user is chosen by searching the exception text. The full
                    // text is always added after the hint.
                    if (err.contains("STARTTLS")) {
                        b.append("\n\nder SMTP-Server erfordert eine verschlüsselte Verbindung");
                    } else if (err.contains("Connection timed out")) {
                        b.append("\n\nServer antwortet nicht\n\n");
                        b.append("Mögliche Ursachen:\n");
                        b.append("- keine Internetverbindung\n");
                        b.append("- SMTP-Server oder Port falsch");
                    }
                    b.append("\n\ngenaue Fehlermeldung:\n");
                    b.append(err);
                    errors.addError(b.toString());
                    cancel(true);
                    return null;
                } finally {
                    if (bus != null) {
                        bus.close();
                    }
                }
                return null;
            }

            @Override
            protected void done() {
            }
        };
        progress.setSwingWorker(worker);
        progress.start();

        return errors;
    }

    private static void setInhalt(final MailingOptions mo, final EMail m, javax.mail.Message msg) throws MessagingException {
        
        String txt = m.getMessage();
        
        HashMap<String, String> map = TCString.getHtmlImages(txt);
        for ( String fileName : map.keySet() ) {
            // Images with http(s) URLs are left as they are. Only files that exist locally are
            // rewritten.
            if ( fileName.trim().toLowerCase().startsWith("http") ) continue;
            File f = new File (fileName);
            if (f.isFile() == false) continue;

            String tag = map.get(fileName);
            // Example: the image path C:\bilder\logo.png becomes cid:logo.png. This matches the
            // Content-ID set on attachment parts with the same file name.
            String fileNameNeu = "cid:" + f.getName();
            String tagNeu = tag.replace(fileName, fileNameNeu);
            txt = txt.replace(tag, tagNeu);
        }

        ArrayList<String> anhaenge = m.getAttaches();
        // A missing or empty attachment list produces a single plain-text body with no multipart.
        if (anhaenge == null || anhaenge.isEmpty() ) {
            setInhaltOhneAnhang(m, msg);
            return;
        }
        
        Multipart mp = new MimeMultipart();
        
        MimeBodyPart textPart = new MimeBodyPart();
        // The text part is always text/plain and uses the text with the rewritten image references.
        textPart.setContent(txt, "text/plain");
        mp.addBodyPart(textPart);
        for ( String attPath : anhaenge ) {

            File attFile = new File(attPath);
            // Paths that do not point to an existing file are skipped without any error.
            if (attFile.isFile() == false) continue;
            MimeBodyPart mbp = addAnhang(attFile);
            mbp.setHeader("Content-ID", "<" + attFile.getName() + ">");
            if (mbp != null) {
                mp.addBodyPart(mbp);
            }
        }
        msg.setContent(mp);

    }

    private static void setInhaltOhneAnhang(EMail m, javax.mail.Message msg) throws MessagingException {
        msg.setText(m.getMessage()); // TODO HTML
    }

    private static MimeBodyPart addAnhang(File file) throws MessagingException {
        if (file == null) return null;
        // Returns null for a missing or non-file argument, so callers must check the result.
        if (file.isFile() == false) return null;
        MimeBodyPart mimeBodyPart = new MimeBodyPart();

        FileDataSource fds = new FileDataSource(file);

        mimeBodyPart.setDataHandler(new DataHandler(fds));
        // The attachment name shown to the recipient is the file's own name, without its
        // directory.
        mimeBodyPart.setFileName(fds.getName());
        return mimeBodyPart;
    }
    
    //Setzt einen festen HTML-Testinhalt mit dem Betreff als Titel und Überschrift, Handler "text/html"
    public static void setHTMLContent(javax.mail.Message msg) throws MessagingException {
        //HTML-Daten
        String html = "<html><head><title>" +
                msg.getSubject() +
                "</title></head><body><h1>" +
                msg.getSubject() +
                "</h1><p>This is a test of sending an HTML e-mail" +
                " through Java.</body></html>";

        // HTMLDataSource is an inner class
        msg.setDataHandler(new DataHandler(new HTMLDataSource(html)));

    }

    /*
     * Inner class to act as a JAF datasource to send HTML e-mail content
     */
    static class HTMLDataSource implements DataSource {
        /**
         * Read-only data source that serves a fixed HTML string as text/html.
         */
        private String html;

        public HTMLDataSource(String htmlString) {
            html = htmlString;
        }

        // Return html string in an InputStream.
        // A new stream must be returned each time.
        public InputStream getInputStream() throws IOException {
            // A null string is reported as an IOException when the data is read, not when the
            // object is constructed.
            if (html == null) throw new IOException("Null HTML");
            // A new stream is returned on every call, because JAF may read the content more than
            // once. The bytes use the platform default charset.
            return new ByteArrayInputStream(html.getBytes());
        }

        public OutputStream getOutputStream() throws IOException {
            // This source can only be read. Any attempt to write to it fails.
            throw new IOException("This DataHandler cannot write HTML");
        }

        public String getContentType() {
            return "text/html";
        }

        public String getName() {
            return "JAF text/html dataSource to send e-mail only";
        }
    }

}
