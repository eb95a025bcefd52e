/*
 * Internal frame in the "Einstellungen" group with three actions: start an external backup program
 * and then shut the program down, check the database for position rows that have no invoice, and
 * move old invoice and delivery-note data into the new invoice module. The check and import
 * buttons call static methods of tableUpdateKl with the sqlControl stored by setDBConnection.
 * After an import, the frame calls updateAll on the workSpaceControler stored by setManager. Both
 * setters must therefore run before those buttons are pressed, and setDBConnection also hides the
 * backup button.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.workSpaceControler;

import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**
 * Datensicherungsfenster
 * 
 */
public class backup
        extends JInternalFrame
        implements comInterf, dialogDispet, accesControl {

    private ButtonGroup buttonGroup1;
    private JButton b_backup;
    /**
     * Stored by setIndex and handed back by getIndex; this class never interprets the value.
     */
    private int index;
    /**
     * Null until setManager runs; the import handler dereferences it after the import finishes.
     */
    private workSpaceControler manager;
    private comInterf sender;
    private JButton jButton2;
    private JPanel jPanel3;
    private JButton jButton3;

    /**
     * Creates new form backup
     */
    public backup() {
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        b_backup = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("Backup");
        // Closing only hides the frame instead of disposing of it, so it can be shown again with
        // its connection and manager still set.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        // AbsoluteLayout places each button by (x, y, width, height). The first button sits at x
        // 90, y 100 and is 400 by 60 pixels; the others keep the same x and size.
        jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        b_backup.setText("Programm beenden und Backup-Funktion starten");
        b_backup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_backupActionPerformed(evt);
            }
        });

        jPanel3.add(b_backup, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 100, 400, 60));

        jButton2.setText("Datenbank überprüfen");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel3.add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 210, 400, 60));

        jButton3.setText("Daten in neues Rechnungsmodul importieren");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jPanel3.add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 300, 400, 60));

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        // pack sizes the frame from the panel's preferred size, which follows from the absolute
        // constraints above.
        pack();
    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        // The import runs on the event thread, so the window freezes until it ends; answering no
        // returns before anything touches the database.
        boolean yesno = gt.messageYesNo(this, "Achtung: Der Import kann je nach Rechnerleistung und Datenmenge bis zu einigen Minuten dauern.\n" + "Während dieser Zeit wird das Programm nicht auf Benutzereingaben reagieren.\n\n" + "Es wird empfohlen, vorher ein Backup anzulegen.\n\n" + "Fortfahren?");
        if (!yesno) {
            return;
        }
        // The count covers imported invoice and delivery-note headers only, not their positions.
        int anzahl = tableUpdateKl.importNeuesRechnungsmodul(dbcon);
        gt.messageInfo(this, anzahl + " Datensätze importiert");
        manager.updateAll();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        // True means orphaned positions were found and deleted, so both branches report success,
        // only with different wording.
        boolean errors = tableUpdateKl.checkConsistence(dbcon);
        if (!errors) {
            gt.messageInfo(this, "Kein bekannter Fehler aufgetreten.");
        } else if (errors) {
            gt.messageInfo(this, "Datenbank-Fehler behoben.");
        }
    }

    private void b_backupActionPerformed(ActionEvent evt) {

        // Order matters: the external program is launched first, then the database is stopped, and
        // System.exit ends the whole process, not just this frame.
        gt.run(kitamain.basedir + "backup.exe");
        kitamain.stopDB();
        System.exit(0);

    }

    @Override
    public String getGroup() {
        return "Einstellungen";
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setAcces(boolean read, boolean write, boolean delete) {
    }

    @Override
    public void setDBConnection(sqlControl dbcon) {//muss enthalten sein
        this.dbcon = dbcon;
        // Once a connection is set, only the check and import buttons stay visible.
        b_backup.setVisible(false);
    }

    @Override
    public void setIndex(int ind) {
        this.index = ind;
    }

    @Override
    public void setManager(workSpaceControler wkspcl) {//muss enthalten sein
        this.manager = wkspcl;
    }

    @Override
    public void updateDLG(String schlüssel) {
    }

    @Override
    public void setSender(comInterf send) {
        this.sender = send;
    }

    public void codeSelected() {
    }
    private boolean transmit = false;
    private WaitingDlg wdlg = null;

    @Override
    public void updateDLG() {
    }

    @Override
    public void Datas(String typ, String datas) {
    }

    @Override
    public void modtoRecive() {
        transmit = true;
    }

    private void prepareEMail() {

    }
    private sqlControl dbcon;
}
