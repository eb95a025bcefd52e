package Kita.Kitadb.tools.mail;

/**
 * Fehler beim Versand einer E-Mail durch den Mailer.
 */
public class MailerException extends Exception {

    /**
     * Only a message is kept; no cause exception is chained.
     */
    public MailerException(String message) {
        super(message);
    }
}
