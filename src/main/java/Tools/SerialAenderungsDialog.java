/*
 * Collects a new product serial, normalizes it and saves it to the configuration database before
 * closing. The constructor keeps the database connection and builds the layout. The OK handler
 * strips formatting characters and checks the length. It saves the value through config.setConfig
 * under "global_version"/"serial" and then hides the dialog. The cancel handler only hides the
 * dialog, so nothing is written.
 */
package Tools;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gt;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Dialog um die Serial bei einer neuen Version neu zu erfassen.
 */
public class SerialAenderungsDialog extends javax.swing.JDialog {
    
    private JButton b_cancel;
    private JButton b_ok;
    private JTextArea c_info;
    private JTextField e_serial;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    /**
     * Connection kept only so that b_okActionPerformed can pass it to config.setConfig when saving
     * the serial.
     */
    private sqlControl dbcon;
    
    /**
     * Konstruktor
     */
    public SerialAenderungsDialog(Frame parent, boolean modal,sqlControl dbcon,String serial) {
        // When modal is true, Swing makes setVisible(true) block the caller until one of the
        // buttons hides the dialog.
        super(parent, modal);
        this.dbcon = dbcon;
        initComponents();
    }

    /**
     * Erzeugt die GUI.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        c_info = new JTextArea();
        e_serial = new JTextField();
        b_ok = new JButton();
        b_cancel = new JButton();
        jLabel1 = new JLabel();

        // Closing the window disposes the dialog, while both buttons only call setVisible(false).
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(false);

        jScrollPane1.setOpaque(false);

        c_info.setColumns(20);
        // The info text is read-only and wraps at word boundaries inside the scroll pane, which is
        // fixed at 97 pixels high in the vertical group.
        c_info.setEditable(false);
        c_info.setFont(new Font("Tahoma", Font.PLAIN, 12));
        c_info.setLineWrap(true);
        c_info.setRows(1);
        c_info.setText("Aus verwaltungstechnischen Gründen ist es erforderlich, dass Sie Ihre neue (16-stellige) Serial hier eintragen.\nAndernfalls werden Funktionen wie automatische Updates nicht funktionieren.");
        c_info.setWrapStyleWord(true);
        c_info.setOpaque(false);
        jScrollPane1.setViewportView(c_info);

        e_serial.setBorder(BorderFactory.createEtchedBorder());

        b_ok.setText("OK");
        b_ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_okActionPerformed(evt);
            }
        });

        b_cancel.setText("Später nachfragen");
        b_cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_cancelActionPerformed(evt);
            }
        });

        jLabel1.setText("Serial:");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(b_cancel, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(b_ok, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(e_serial, GroupLayout.DEFAULT_SIZE, 336, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Forces the cancel and OK buttons to share one width, so the longer cancel label does not
        // make them differ.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {b_cancel, b_ok});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(e_serial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(b_cancel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(b_ok, GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Sizes the dialog from the layout's preferred sizes; because setResizable(false) was
        // called, this size is kept.
        pack();
    }

    /**
     * Schliesst den Dialog
     */
    private void b_cancelActionPerformed(ActionEvent evt) {
        // Hides the dialog without writing anything, so the stored serial keeps its previous
        // value.
        this.setVisible(false);
    }

    /**
     * Fragt die Serial ab, speichert sie bei Erfolg in der Datenbank
     * und schliesst den Dialog.
     */
    private void b_okActionPerformed(ActionEvent evt) {
        // Example: "abcd-EFGH O123.4567" loses '-', ' ' and '.' to become "abcdEFGHO1234567", and
        // then 'O' becomes '0', giving "abcdEFGH01234567" with 16 characters.
        String serial = e_serial.getText();
        //Formatierung entfernen
        serial = serial.replace("-", "");
        serial = serial.replace(" ", "");
        serial = serial.replace(".", "");
        serial = serial.replace("_", "");
        // Only uppercase 'O' is replaced; lowercase 'o' and every other character stay unchanged.
        serial = serial.replace("O", "0");  //Häufige Fehlerquelle, 'O' wird zu '0'
        //Serial-Prüfung
        if (serial.length() < 16){
            // Only a minimum length is checked, so 15 characters end here while 20 characters pass
            // unchanged. The return keeps the dialog open so the user can correct the entry.
            gt.messageError(this,"Bitte vergewissern Sie sich, dass Ihre Serial stimmt.");
            return;
        }
        
        //Serial speichern
        config.setConfig(dbcon, "global_version", "serial", serial, "Serial, mit der das Programm freigeschaltet wurde");
        
        // Runs only after the serial has been handed to config.setConfig; hiding the dialog ends a
        // modal setVisible(true) wait in the caller.
        this.setVisible(false);
    }
}
