/*
 * A dialog that asks for a new password twice and reports the result through getReturnStatus and
 * getPWDhash. OK compares the two fields and closes only when they match, setting RET_OK; Abbruch
 * or closing the window leaves RET_CANCEL. Both getters are meant to be read after the dialog has
 * closed.
 */
package Kita.Kitadb.global.login;

import Kita.Kitadb.global.gt;

import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

/**
 * Fragt ein neues Passwort zweimal ab. getReturnStatus() ist 1 nach OK mit zwei gleichen
 * Eingaben; getPWDhash() ist dann der Hash, den loginDLG vergleicht.
 */
public class passwortDLG extends javax.swing.JDialog {

    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;

    private final JPasswordField e_pwd1 = new JPasswordField();
    private final JPasswordField e_pwd2 = new JPasswordField();
    private final JButton b_ok = new JButton("OK");
    private final JButton b_abbruch = new JButton("Abbruch");
    /**
     * Starts as RET_CANCEL, so every way of closing except a matching OK reports cancel.
     */
    private int returnStatus = RET_CANCEL;

    public passwortDLG(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Passwort setzen");
        getContentPane().setLayout(new GridLayout(3, 2, 5, 5));
        getContentPane().add(new JLabel("Passwort:"));
        getContentPane().add(e_pwd1);
        getContentPane().add(new JLabel("Wiederholung:"));
        getContentPane().add(e_pwd2);
        getContentPane().add(b_ok);
        getContentPane().add(b_abbruch);
        b_ok.addActionListener(evt -> b_okActionPerformed());
        b_abbruch.addActionListener(evt -> dispose());
        // Enter in either field triggers OK.
        getRootPane().setDefaultButton(b_ok);
        setSize(300, 120);
    }

    private void b_okActionPerformed() {
        // The char arrays are compared as Strings; on a mismatch the dialog stays open and the
        // status is unchanged.
        if (!String.valueOf(e_pwd1.getPassword()).equals(String.valueOf(e_pwd2.getPassword()))) {
            gt.messageError(this, "Die Passwörter stimmen nicht überein.");
            return;
        }
        returnStatus = RET_OK;
        dispose();
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    /** Hash des Passworts wie in loginDLG; ein leeres Passwort ergibt 0 (kein Passwort) */
    public int getPWDhash() {
        // The hash is the String.hashCode of the first field, which equals the second after OK;
        // the empty password hashes to 0.
        return String.valueOf(e_pwd1.getPassword()).hashCode();
    }
}
