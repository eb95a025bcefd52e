/*
 * Shows a modal, undecorated login dialog where an account is chosen from a combo box filled from
 * usr_accounts and a password is typed. The caller must pass a sqlControl through setDBConnection
 * before the user presses OK, because the check queries dbcon. OK reads the account's stored
 * pwdhash and compares it with the hashCode of the typed text; on success pass stores the account
 * id in userId and disposes the dialog, and the caller can read userId once the modal setVisible
 * returns. Abbruch ends the whole program instead of returning.
 */
package Kita.Kitadb.global.login;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.comboEdit;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.workSpaceControler;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class loginDLG extends javax.swing.JDialog
{
    private JButton b_abbruch;
    /**
     * Static, so it refers to the button of the most recently built dialog, not necessarily this
     * one.
     */
    public static JButton b_ok;
    private JLabel bildlabel;
    private JComboBox c_login;
    private JPasswordField e_pwd;
    private JPanel mainPanel;
    private sqlControl dbcon;
    private workSpaceControler manager;
    public int userId;
    
    public loginDLG(Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
    }
    
    private void initComponents()
    {
        this.mainPanel = new JPanel();
        this.c_login = new JComboBox<>();
        this.e_pwd = new JPasswordField();
        this.b_ok = new JButton();
        this.b_abbruch = new JButton();
        this.bildlabel = new JLabel();
        // With DO_NOTHING_ON_CLOSE and an empty closeDialog, closing the window has no effect;
        // only OK or Abbruch leave the dialog.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setTitle("Login");
        this.setModal(true);
        this.setName("Login");
        this.setResizable(false);
        this.setUndecorated(true);
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                closeDialog(evt);
            }
        });
        
        this.mainPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        
        this.mainPanel.setBackground(new java.awt.Color(200, 201, 192));
        this.mainPanel.add(this.c_login, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 60, 170, 20));
        
        this.e_pwd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                e_pwdActionPerformed(evt);
            }
        });
        
        this.mainPanel.add(this.e_pwd, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 90, 170, -1));
        
        this.b_ok.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        this.b_ok.setText("OK");
        this.b_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                b_okActionPerformed(evt);
            }
        });
        
        this.mainPanel.add(this.b_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 170, 80, -1));
        
        this.b_abbruch.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        this.b_abbruch.setText("Abbruch");
        this.b_abbruch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                b_abbruchActionPerformed(evt);
            }
        });
        
        this.mainPanel.add(this.b_abbruch, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 170, -1, -1));
        
        this.bildlabel.setBackground(new java.awt.Color(255, 255, 255));
        this.bildlabel.setIcon(new ImageIcon(getClass().getResource("/login.jpg")));
        // Added last, so in Swing's z-order the picture lies behind the combo box, field and
        // buttons placed over it.
        this.mainPanel.add(this.bildlabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 300, 200));
        
        this.getContentPane().add(this.mainPanel, BorderLayout.CENTER);
        
        this.pack();
    }
    
    private void e_pwdActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Pressing Enter in the password field runs the same check as the OK button.
        b_ok.doClick();
        
    }
    
    private void b_okActionPerformed(java.awt.event.ActionEvent evt)
    {
        String name = (String) c_login.getSelectedItem();
        // Single quotes are doubled so a name containing one stays inside the SQL string literal.
        dbcon.setQuery("SELECT pwdhash FROM usr_accounts WHERE bezeichnung='" + String.valueOf(name).replace("'", "''") + "'");
        dbcon.execSQL();
        int pwdhash = 0;
        if(dbcon.cursorNext())
            pwdhash = dbcon.getResultInt("pwdhash");
        
        // no password stored: accept without check
        if(pwdhash == 0)
        {
            pass();
            return;
        }
        // The typed characters are hashed with String.hashCode, so a stored pwdhash only matches
        // when it was computed the same way from the same text.
        int inputhash = String.valueOf(e_pwd.getPassword()).hashCode();
        if(inputhash == pwdhash)
            pass();
        else
            gt.messageError(this, "Falsches Passwort");
    }
    
    private void b_abbruchActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Cancel terminates the JVM with status 1 rather than closing the dialog.
        System.exit(1);
    }
    
    private void closeDialog(java.awt.event.WindowEvent evt)
    {
    }
    
    
    public void setDBConnection(sqlControl dbcon)
    {
        this.dbcon = dbcon;
        new comboEdit(dbcon, "usr_accounts");
        comboEdit.fillComboBox(dbcon, "usr_accounts", c_login);
        // Preselects the first account so OK has a name to look up without the user touching the
        // list.
        if (c_login.getItemCount() >= 1)
            c_login.setSelectedIndex(0);
    }
    private void pass()
    {
        // userId is read before dispose, while the combo box still holds the selection.
        userId = comboEdit.getComboBoxSelectedId(dbcon, "usr_accounts", c_login);
        setVisible(false);
        dispose();
        
    }
    
    public void setManager(workSpaceControler wkspl)
    {
        manager = wkspl;
    }
    
}
