/*
 * Manages user accounts in an internal frame: a table of usr_accounts, a name field with buttons,
 * and one access slider per usr_groups row. setDBConnection must run first, as it binds TD_user
 * and builds the sliders, and setManager must run before the password button is used. Selecting a
 * row loads that user's name and group levels into the controls; saving writes the user and then
 * each slider's level, and deleting removes the account and its access data. Every slider row is a
 * panel read by child position: group label 0, slider 1, value label 2.
 */
package Kita.Kitadb.global.login;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.WaitingDlgListener;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.windowManager;
import Kita.Kitadb.workSpaceControler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class userDLG  extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl, WaitingDlgListener
{
    /**
     * Shared by all sliders; it finds the value label as child 2 of the slider's parent panel, so
     * it depends on the order set in addSlider, and maps the 0 to 2 range to the three access
     * texts.
     */
    ChangeListener sliderListener = new ChangeListener()
    {
            public void stateChanged(ChangeEvent e)
            {
                JSlider sli = (JSlider)e.getSource();
                JPanel sourcePanel = (JPanel)sli.getParent();
                JLabel lab = (JLabel)sourcePanel.getComponent(2);
                int value = sli.getValue();
                if(value == 0)
                    lab.setText("Kein Zugriff");
                else if(value == 1)
                    lab.setText("Lesezugriff");
                else if(value == 2)
                    lab.setText("Voller Zugriff");
                lab.updateUI();
            }
    };
    

    
    private JPanel Panel1;
    private JTable TB_user;
    private JButton b_loeschen;
    private JButton b_neu;
    private JButton b_passwort;
    private JButton b_speichern;
    private JTextField e_user;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane4;
    private JScrollPane mainScrollPanel;
    private JTabbedPane mainTabbedPanel;
    private JPanel p_access_container;
    private JPanel p_o_c;
    private JPanel p_o_l;
    private JPanel p_oben;
    private JPanel p_rechts;
    private JPanel p_tabelle;
    private int index;
    
    private void initComponents()
    {
        this.mainScrollPanel = new JScrollPane();
        this.mainTabbedPanel = new JTabbedPane();
        this.Panel1 = new JPanel();
        this.p_tabelle = new JPanel();
        this.jScrollPane4 = new JScrollPane();
        this.TB_user = new JTable();
        this.p_oben = new JPanel();
        this.p_o_c = new JPanel();
        this.jScrollPane1 = new JScrollPane();
        this.p_access_container = new JPanel();
        this.p_rechts = new JPanel();
        this.p_o_l = new JPanel();
        this.jLabel1 = new JLabel();
        this.b_passwort = new JButton();
        this.e_user = new JTextField();
        this.b_speichern = new JButton();
        this.b_loeschen = new JButton();
        this.b_neu = new JButton();
        this.setClosable(true);
        this.setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        this.setResizable(true);
        this.setTitle("Benutzerverwaltung");
        this.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt)
            {
                formComponentShown(evt);
            }
        });
        
        this.mainScrollPanel.setBorder(null);
        this.mainTabbedPanel.setPreferredSize(new java.awt.Dimension(459, 500));
        this.Panel1.setLayout(new BorderLayout());
        
        this.p_tabelle.setLayout(new BorderLayout());
        
        this.jScrollPane4.setPreferredSize(new java.awt.Dimension(150, 300));
        // The model starts with one empty row in a single Benutzername column.
        this.TB_user.setModel(new DefaultTableModel(
                new Object[][]
                {
                    {null}
                },
                new String[]
                {
                     "Benutzername"
                }
                ) {
            // isCellEditable indexes this array by column, so it needs one entry per column; with
            // the single name column every cell is read-only.
            boolean[] canEdit = new boolean[]
            {
                false
            };
            
            public boolean isCellEditable(int rowIndex, int columnIndex)
            {
                return canEdit[columnIndex];
            }
        }
        );
        this.jScrollPane4.setViewportView(this.TB_user);
        
        this.p_tabelle.add(this.jScrollPane4, BorderLayout.CENTER);
        
        this.Panel1.add(this.p_tabelle, BorderLayout.WEST);
        
        this.p_oben.setLayout(new BorderLayout());
        
        this.p_o_c.setLayout(new BorderLayout());
        
        // p_access_container keeps JPanel's default FlowLayout, so slider rows are laid out one
        // after another within this fixed preferred size.
        this.p_access_container.setPreferredSize(new java.awt.Dimension(400, 350));
        this.jScrollPane1.setViewportView(this.p_access_container);
         
        

        this.p_o_c.add(this.jScrollPane1, BorderLayout.WEST);
        
        this.p_o_c.add(this.p_rechts, BorderLayout.CENTER);
        
        this.p_oben.add(this.p_o_c, BorderLayout.CENTER);
        
        // Buttons and the name field are placed at fixed pixel coordinates.
        this.p_o_l.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        
        this.p_o_l.setPreferredSize(new java.awt.Dimension(300, 100));
        this.jLabel1.setText("Benutzername");
        this.p_o_l.add(this.jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 30, -1, 20));
        
        this.b_passwort.setIcon(new ImageIcon(getClass().getResource("/schluessel.gif")));
        this.b_passwort.setText("Passwort ändern");
        this.b_passwort.setToolTipText("ein neues Passwort zuweisen");
        this.b_passwort.setHorizontalAlignment(SwingConstants.LEFT);
        this.b_passwort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                b_passwortActionPerformed(evt);
            }
        });
        
        this.p_o_l.add(this.b_passwort, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 200, 170, 30));
        
        this.e_user.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        this.p_o_l.add(this.e_user, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 30, 130, -1));
        
        this.b_speichern.setIcon(new ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        this.b_speichern.setText("Speichern");
        this.b_speichern.setToolTipText("Speichern");
        this.b_speichern.setHorizontalAlignment(SwingConstants.LEFT);
        this.b_speichern.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                b_speichernActionPerformed(evt);
            }
        });
        
        this.p_o_l.add(this.b_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 120, 170, 30));
        
        this.b_loeschen.setIcon(new ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        this.b_loeschen.setText("Löschen");
        this.b_loeschen.setToolTipText("Löschen");
        this.b_loeschen.setHorizontalAlignment(SwingConstants.LEFT);
        this.b_loeschen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                b_loeschenActionPerformed(evt);
            }
        });
        
        this.p_o_l.add(this.b_loeschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 160, 170, 30));
        
        this.b_neu.setIcon(new ImageIcon(getClass().getResource("/bilder/New24.gif")));
        this.b_neu.setText("Neu");
        this.b_neu.setToolTipText("Neuer Benutzer");
        this.b_neu.setHorizontalAlignment(SwingConstants.LEFT);
        this.b_neu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                b_neuActionPerformed(evt);
            }
        });
        
        this.p_o_l.add(this.b_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 80, 170, 30));
        
        this.p_oben.add(this.p_o_l, BorderLayout.WEST);
        
        this.Panel1.add(this.p_oben, BorderLayout.CENTER);
        
        this.mainTabbedPanel.addTab("Benutzer", this.Panel1);
        
        this.mainScrollPanel.setViewportView(this.mainTabbedPanel);
        
        this.getContentPane().add(this.mainScrollPanel, BorderLayout.CENTER);
        
        this.pack();
    }
    
    /**
     * Clears the table selection, then fills the controls from a fresh userKl, so the name is
     * emptied and each slider takes that object's getAccess value.
     */
    private void b_neuActionPerformed(java.awt.event.ActionEvent evt)
    {
        TB_user.clearSelection();
        fillTextFields(null);
        
    }
    
    /**
     * Ids of 0 or below leave the controls unchanged; otherwise the user is reloaded from the
     * database by id.
     */
    private void rowSelected()
    {
        int id = gt.getSelIdFromTable(TB_user, TD_user);
        if(id <= 0)
            return;
        fillTextFields(userKl.getUserById(dbcon, id));
    }
    /**
     * A null user is replaced by a new userKl. For each slider row the group name is read from the
     * label at child 0, the level comes from u.getAccess, and the slider at child 1 is set to it.
     */
    private void fillTextFields(userKl u)
    {
        if(u == null)
            u = new userKl();
        e_user.setText(u.name);
        
        int anzahlSlider = p_access_container.getComponentCount();
        for(int i = 0; i < anzahlSlider; i++)
        {
            JPanel containerPanel = (JPanel)p_access_container.getComponent(i);
            JLabel label = (JLabel)containerPanel.getComponent(0);
            JSlider slider = (JSlider)containerPanel.getComponent(1);
            String group = label.getText();
            int value = u.getAccess(dbcon, group);
            slider.setValue(value);
        }
    }
    private void b_loeschenActionPerformed(java.awt.event.ActionEvent evt)
    {
        // The id is taken before deleteFromTable and updateDLG, which change the table, so the
        // access data of the deleted row can still be removed.
        int userId = gt.getSelIdFromTable(TB_user, TD_user);
        boolean x = gdb.deleteFromTable(this, dbcon, TB_user, TD_user, "usr_accounts");
        // Access data is removed only when deleteFromTable returns true.
        if(x)
        {
            updateDLG();
            userKl.deleteAccessdataByUserId(dbcon, userId);
        }
        
    }
    
    private void b_speichernActionPerformed(java.awt.event.ActionEvent evt)
    {
        // The selected id, 0 or below when nothing is selected, becomes u.id and decides below
        // whether the duplicate check runs.
        int userId = gt.getSelIdFromTable(TB_user, TD_user);
        userKl u = new userKl();
        u.id = userId;
        u.name = e_user.getText();
        
        // An empty name stops the save before anything is written.
        if(u.name.length() == 0)
        {
            gt.messageError(this, "Geben Sie einen Benutzernamen ein oder wählen Sie einen vorhandenen Benutzer aus!");
            return;
        }
        
        // The duplicate-name check runs only when no existing row is selected (userId 0 or below).
        if( (userId <= 0) && (userKl.checkUsernameExists(dbcon, u.name)))
        {
            gt.messageError(this, "Der Benutzername " + u.name + " existiert bereits.");
            return;
        }
        // The account row is written before the access levels, and each slider row then saves its
        // group's level, from 0 to 2, for this user.
        u.saveToDb(dbcon);
        int i;
        int anzahlSlider = p_access_container.getComponentCount();
        for(i = 0; i < anzahlSlider; i++)
        {
            JPanel containerPanel = (JPanel)p_access_container.getComponent(i);
            JLabel label = (JLabel)containerPanel.getComponent(0);
            JSlider slider = (JSlider)containerPanel.getComponent(1);
            String group = label.getText();
            int value = slider.getValue();
            u.saveAccess(dbcon, group, value);
        }
        // The table is refreshed, then the row with u.id is selected.
        TD_user.update();
        gt.selectTableRow(TB_user, TD_user, u.id);
    }
    
    private void b_passwortActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Runs the full save first so the name and levels are stored, then reads the selected id
        // again; if none is selected, no password dialog opens.
        b_speichern.doClick();
        int userId = gt.getSelIdFromTable(TB_user, TD_user);
        if(userId <= 0)
            return;
        
        passwortDLG dlg = new passwortDLG(manager.mainframe, true);
        windowManager windowmanager = manager.windowmanager;
        // centerFrame is called statically on windowManager to place the dialog before the modal
        // setVisible blocks.
        windowManager.centerFrame(dlg);
        dlg.setVisible(true);
        // The hash is stored only when the dialog reports status 1.
        if(dlg.getReturnStatus() == 1)
        {
            // getPWDhash is read after the modal dialog has closed.
            int hash = dlg.getPWDhash();
            userKl.savePwdHash(dbcon, userId, hash);
        }
        
    }
    
    private void addSlider(String label, int value)
    {
        // Children are added in the order group label, slider, value label; sliderListener,
        // fillTextFields and b_speichernActionPerformed read them by these indexes.
        JPanel containerPanel = new JPanel();
        JLabel groupLabel = new JLabel(label);
        JLabel valueLabel = new JLabel();
        groupLabel.setPreferredSize(new Dimension(100, 16));
        valueLabel.setPreferredSize(new Dimension(100, 16));
        containerPanel.add(groupLabel);
        
        
        JSlider slider = new JSlider();
        
        // The slider snaps to the three ticks 0, 1 and 2, matching the access texts in
        // sliderListener.
        slider.setMinimum(0);
        slider.setMaximum(2);
        slider.setSnapToTicks(true);
        slider.setMajorTickSpacing(1);
        slider.setPaintTicks(true);
        slider.setPreferredSize(new Dimension(120, 16));
        slider.addChangeListener(sliderListener);
        containerPanel.add(slider);
        containerPanel.add(valueLabel);
        
        slider.setValue(value);
        p_access_container.add(containerPanel);
        p_access_container.updateUI();
    }
    
    public userDLG()
    {
        initComponents();
        
        // rowSelected runs for every selection event the table's selection model sends.
        TB_user.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt)
            {
                rowSelected();
            }
        }
        );
        
    }
    
    private void formComponentShown(java.awt.event.ComponentEvent evt)
    {
    }
    
    /**
     * Ignores both arguments and only brings the frame to the front.
     */
    public void Datas(String typ, String datas)
    {
        this.toFront();
    }
    
    public void Datas2(String typ, Object datas)
    {
    }
    
    public String getGroup()
    {
        return "Einstellungen";
    }
    
    public int getIndex()
    {
        return index;
    }
    
    public void modtoRecive()
    {
    }
    
    /**
     * Only the write flag is used: it enables saving, creating and deleting and shows or hides the
     * password button; read and delete have no effect here.
     */
    public void setAcces(boolean read, boolean write, boolean delete)
    {
        b_speichern.setEnabled(write);
        b_passwort.setVisible(write);
        b_neu.setEnabled(write);
        b_loeschen.setEnabled(write);
    }
    
    /**
     * Replaces TD_user with one keyed by id and sorted by name, then appends a slider per group to
     * p_access_container, so a second call doubles the slider rows.
     */
    public void setDBConnection(sqlControl dbcon)
    {
        this.dbcon = dbcon;
        TD_user = new tableData(TB_user, dbcon);
        TD_user.setKey("id");
        TD_user.setQuery("SELECT id, bezeichnung FROM usr_accounts ORDER BY bezeichnung");
        updateDLG();
        dbcon.setQuery("SELECT bezeichnung FROM usr_groups");
        dbcon.execSQL();
        while(dbcon.cursorNext())
        {
            String group = dbcon.getResult("bezeichnung");
            // Every group starts at level 2 until a user is selected and fillTextFields overwrites
            // it.
            addSlider(group, 2);
        }
        
    }
    
    public void setIndex(int ind)
    {
        index = ind;
    }
    
    public void setManager(workSpaceControler wkspcl)
    {
        manager = wkspcl;
    }
    
    public void setSender(comInterf send)
    {
    }
    
    public void updateDLG()
    {
        // The selected id is taken before TD_user.update() and selected again afterwards, but only
        // when it was above 0.
        int userId = gt.getSelIdFromTable(TB_user, TD_user);
        TD_user.update();
        if(userId > 0)
            gt.selectTableRow(TB_user, TD_user, userId);
    }
    
    public void updateDLG(String schlüssel)
    {
    }
    
    public void onWaitingDlgCancel(WaitingDlg source)
    {
    }
    
    
    private WaitingDlg wdlg = null;
    /**
     * Set through setManager; the password button reads mainframe and windowmanager from it.
     */
    private workSpaceControler manager;
    private tableData TD_user;
    /**
     * Null until setDBConnection runs; every query in this class goes through it.
     */
    private sqlControl dbcon;
}
