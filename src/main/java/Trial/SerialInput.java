/*
 * Activation dialog with two paths that both end in freischalten: online() sends serial, name,
 * mail and shop to versionControl and branches on its numeric reply, while offline() asks
 * versionControl whether the entered code fits the serial. On success the serial is recorded
 * through the database connection, a confirmation is shown and the dialog is disposed. Closing the
 * window or pressing Abbruch calls beenden, which exits the JVM, so dismissing the dialog never
 * leads into the program without activation.
 */
package Trial;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.versionControl;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Freischaltung des Programms: online mit Seriennummer, Name, E-Mail und Shop oder offline mit
 * Seriennummer und Freischaltcode. Wird der Dialog ohne Freischaltung geschlossen, endet das
 * Programm.
 */
public class SerialInput extends javax.swing.JDialog {

    private final sqlControl dbcon;
    private final JTextField e_serial = new JTextField();
    private final JTextField e_name = new JTextField();
    private final JTextField e_mail = new JTextField();
    private final JTextField e_shop = new JTextField();
    private final JTextField e_code = new JTextField();

    public SerialInput(Frame parent, boolean modal, sqlControl dbcon) {
        super(parent, modal);
        this.dbcon = dbcon;
        setTitle("Programm freischalten");
        // The close button does nothing by itself; the listener below routes it to beenden, so
        // closing always ends the program.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                beenden();
            }
        });
        // Two columns with open row count: five label and field rows, then the three buttons fill
        // the next cells, so the last row holds only Abbruch.
        JPanel p = new JPanel(new GridLayout(0, 2, 5, 5));
        p.add(new JLabel("Seriennummer:"));
        p.add(e_serial);
        p.add(new JLabel("Name:"));
        p.add(e_name);
        p.add(new JLabel("E-Mail:"));
        p.add(e_mail);
        p.add(new JLabel("Shop:"));
        p.add(e_shop);
        p.add(new JLabel("Freischaltcode (offline):"));
        p.add(e_code);
        JButton b_online = new JButton("Online freischalten");
        JButton b_offline = new JButton("Mit Code freischalten");
        JButton b_abbruch = new JButton("Abbruch");
        b_online.addActionListener(evt -> online());
        b_offline.addActionListener(evt -> offline());
        b_abbruch.addActionListener(evt -> beenden());
        p.add(b_online);
        p.add(b_offline);
        p.add(b_abbruch);
        getContentPane().add(p);
        pack();
    }

    private void online() {
        // Only the serial is trimmed; name, mail and shop go as typed. Reply -1 activates, 0 means
        // no connection, 1 or 2 is a rejection shown with its number, and any other value is
        // reported as unknown.
        int antwort = versionControl.validateSerialOnline(e_serial.getText().trim(), e_name.getText(), e_mail.getText(), e_shop.getText());
        if (antwort == -1) {
            freischalten();
        } else if (antwort == 0) {
            gt.messageError(this, "Keine Verbindung zum Freischaltserver. Bitte prüfen Sie die Internetverbindung oder schalten Sie mit einem Code frei.");
        } else if (antwort == 1 || antwort == 2) {
            gt.messageError(this, "Die Seriennummer wurde abgelehnt (Fehler " + antwort + ").");
        } else {
            gt.messageError(this, "Unbekannte Antwort des Freischaltservers.");
        }
    }

    private void offline() {
        if (versionControl.validateOfflineCode(e_serial.getText().trim(), e_code.getText().trim())) {
            freischalten();
        } else {
            gt.messageError(this, "Der Freischaltcode passt nicht zur Seriennummer.");
        }
    }

    private void freischalten() {
        // The serial is stored before the dialog closes; dispose instead of beenden lets the
        // program go on.
        versionControl.registerSerial(dbcon, e_serial.getText().trim());
        gt.messageInfo(this, "Das Programm wurde freigeschaltet.");
        dispose();
    }

    private void beenden() {
        // Exit status 1 ends the whole JVM, not just this dialog.
        System.exit(1);
    }
}
