/*
 * Builds the application's main window: a split pane with a module button bar on the left, and a
 * toolbar above a desktop pane on the right where a workSpaceControler manages the internal
 * frames. The constructor builds the components first, then creates the controller over the
 * desktop pane and feeds it the splash screen's label and progress bar while it initialises.
 * Logout clears the button bar, closes every window, asks for a new login and rebuilds the bar
 * from the module list and the logged-in user's read, write and delete rights. Closing the frame
 * stops the database and ends the JVM.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.login.loginDLG;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.modulDefinitionloader;
import Kita.Kitadb.workSpaceControler;
import Kita.grcompo.button_leiste;
import Kita.grcompo.createButtonLeiste;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.SoftBevelBorder;

import org.netbeans.lib.awtextra.AbsoluteLayout;

public class mainFrame extends JFrame {
    private ButtonGroup BG_windowmanager;
    private JToggleButton BT_bigest;
    private JToggleButton BT_cascade;
    private JButton BT_help;
    private JToggleButton BT_tildh;
    private JButton B_close;
    private JButton B_update;
    public static JButton B_logout;
    private ButtonGroup Menubgroup;
    private JDesktopPane desktopPane;
    private JButton jButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel6;
    private JPanel jPanel8;
    private JSplitPane jSplitPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JPanel left_container;
    public static String basedir;
    
    private JInternalFrame jInternalFrame1;
    /**
     * Database connection used for the user count at logout; setDBConnection replaces it here and
     * in the manager together.
     */
    private sqlControl connection;
    /**
     * Window and module controller created after initComponents; it stays null while the
     * components are being built.
     */
    private workSpaceControler manager;
    private kitamain kita;
    private button_leiste buttonleiste;
    
    /**
     * The splash frame is only read for its output label and progress bar, so the manager can
     * report loading progress while it initialises.
     */
    public mainFrame(sqlControl dbcon, splashDLG splash,kitamain kita) {
        super();
        this.connection = dbcon;        
        ImageIcon icon = new ImageIcon(getClass().getResource("/logo_rund.gif"));
        setIconImage(icon.getImage());
        
        this.kita = kita;
        this.buttonleiste = new button_leiste();
        // Must run before the manager is created, because desktopPane is instantiated inside
        // initComponents.
        initComponents();        
        
        manager = new workSpaceControler(desktopPane);
        manager.setConnection(connection); 
        // Back-reference so the controller can reach this frame.
        manager.mainframe = this;
        
        // Hidden after construction even though it is also disabled, so it never shows in the
        // toolbar.
        BT_help.setVisible(false);
        manager.init(splash.getOutLabel(),splash.getOutProg());
        jSplitPane1.setOneTouchExpandable(true);
        
        // Replaces the title set in initComponents when the static flag on kitamain is true.
        if (kitamain.hausmeisterManager==true) {
            this.setTitle("HausmeisterscoutManagement");
        }
        
    }
    /**
     *Erzeugt einen Referenz des Fensters Managers
     *
     *@return Ref. des Fenstermanagers
     */
    public workSpaceControler getManager() {
        return this.manager;
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        Menubgroup = new ButtonGroup();
        BG_windowmanager = new ButtonGroup();
        jPanel1 = new JPanel();
        jSplitPane1 = new JSplitPane();
        left_container = new JPanel();
        jPanel6 = new JPanel();
        jPanel8 = new JPanel();
        jToolBar1 = new JToolBar();
        B_update = new JButton();
        B_logout = new JButton();
        jToolBar2 = new JToolBar();
        BT_tildh = new JToggleButton();
        BT_cascade = new JToggleButton();
        BT_bigest = new JToggleButton();
        B_close = new JButton();
        BT_help = new JButton();
        jPanel3 = new JPanel();
        jButton1 = new JButton();
        desktopPane = new JDesktopPane();
        jPanel2 = new JPanel();

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));

        setTitle("Hausmeisterscout Business");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                mainFrame.this.exitForm(evt);
            }
        });

        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.X_AXIS));

        // Only 3% of any extra width goes to the left module bar, so resizing mostly widens the
        // desktop; the bar starts from a preferred width of 120.
        jSplitPane1.setResizeWeight(0.03);
        left_container.setLayout(new BorderLayout());

        left_container.setPreferredSize(new Dimension(120, 0));
        jSplitPane1.setLeftComponent(left_container);

        jPanel6.setLayout(new BorderLayout());

        jPanel8.setLayout(new BoxLayout(jPanel8, BoxLayout.X_AXIS));

        jPanel8.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        jPanel8.setPreferredSize(new Dimension(780, 48));
        jPanel8.setMinimumSize(new Dimension(311, 0));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(330, 48));
        // BoxLayout in jPanel8 respects the maximum, so this toolbar stays 160 wide even though
        // its preferred width is 330.
        jToolBar1.setMaximumSize(new Dimension(160, 48));
        jToolBar1.setMinimumSize(new Dimension(160, 48));
        B_update.setText("Aktualisieren");
        B_update.setIcon(new ImageIcon(getClass().getResource("/Refresh24.gif")));
        B_update.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mainFrame.this.B_updateActionPerformed(evt);
            }
        });

        jToolBar1.add(B_update);

        // B_logout is a static field, so every new mainFrame replaces the button that other
        // classes reach through it.
        B_logout.setIcon(new ImageIcon(getClass().getResource("/Redo16.gif")));
        B_logout.setText("Logout");
        B_logout.setMaximumSize(new Dimension(71, 36));
        B_logout.setMinimumSize(new Dimension(71, 36));
        B_logout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mainFrame.this.B_logoutActionPerformed(evt);
            }
        });

        jToolBar1.add(B_logout);

        jPanel8.add(jToolBar1);

        jToolBar2.setRollover(true);
        // The three arrangement toggles share this group, so selecting one deselects the others.
        BG_windowmanager.add(BT_tildh);
        BT_tildh.setIcon(new ImageIcon(getClass().getResource("/split.GIF")));
        BT_tildh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mainFrame.this.BT_tildhActionPerformed(evt);
            }
        });

        jToolBar2.add(BT_tildh);

        BG_windowmanager.add(BT_cascade);
        BT_cascade.setIcon(new ImageIcon(getClass().getResource("/cascade.GIF")));
        BT_cascade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mainFrame.this.BT_cascadeActionPerformed(evt);
            }
        });

        jToolBar2.add(BT_cascade);

        BG_windowmanager.add(BT_bigest);
        BT_bigest.setIcon(new ImageIcon(getClass().getResource("/allesgross.GIF")));
        // Starts with the maximise-all arrangement shown as active.
        BT_bigest.setSelected(true);
        BT_bigest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mainFrame.this.BT_bigestActionPerformed(evt);
            }
        });

        jToolBar2.add(BT_bigest);

        B_close.setIcon(new ImageIcon(getClass().getResource("/ganz_fenster_close.gif")));
        B_close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mainFrame.this.B_closeActionPerformed(evt);
            }
        });

        jToolBar2.add(B_close);

        BT_help.setIcon(new ImageIcon(getClass().getResource("/help.GIF")));
        BT_help.setToolTipText("Hilfe");
        BT_help.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        BT_help.setDefaultCapable(false);
        BT_help.setEnabled(false);
        BT_help.setFocusable(false);
        BT_help.setMargin(new Insets(0, 0, 0, 0));
        BT_help.setMaximumSize(new Dimension(39, 39));
        BT_help.setMinimumSize(new Dimension(39, 39));
        BT_help.setPreferredSize(new Dimension(39, 39));
        BT_help.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mainFrame.this.BT_helpActionPerformed(evt);
            }
        });

        jToolBar2.add(BT_help);

        jPanel8.add(jToolBar2);

        jPanel3.setLayout(new AbsoluteLayout());

        jPanel8.add(jPanel3);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/scout.GIF")));
        jButton1.setToolTipText("Link zur Homepage von Beispielsysteme");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mainFrame.this.jButton1ActionPerformed(evt);
            }
        });

        jPanel8.add(jButton1);

        jPanel6.add(jPanel8, BorderLayout.NORTH);

        desktopPane.setBackground(new Color(204, 204, 204));
        // Every resize of the desktop re-applies the current window arrangement through
        // desktopPaneComponentResized.
        desktopPane.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                mainFrame.this.desktopPaneComponentResized(evt);
            }
        });

        desktopPane.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                mainFrame.this.desktopPaneKeyPressed(evt);
            }
        });

        jPanel6.add(desktopPane, BorderLayout.CENTER);

        jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.Y_AXIS));

        jPanel6.add(jPanel2, BorderLayout.EAST);

        jSplitPane1.setRightComponent(jPanel6);

        jPanel1.add(jSplitPane1);

        getContentPane().add(jPanel1);

        pack();
    }//GEN-END:initComponents
    /**
     *Zeigt die HilfedateiDesktop an
     *
     *@param evt ActionEvent
     */
    private void BT_helpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BT_helpActionPerformed
        try {
            // Opens the help PDF under kita.basedir through the Windows command shell; the path is
            // quoted so that spaces in the base directory survive.
            Runtime.getRuntime().exec("cmd /c \"" + kita.basedir+"hilfe/hilfe.pdf\"");
        } catch(Exception e) {}
        
    }//GEN-LAST:event_BT_helpActionPerformed
    /**
     *Ruft die Website des Herstellers auf
     *
     *@param evt ActionEvent
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        try {
            // Hands the homepage address to the Windows URL handler, which opens it in the default
            // browser.
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler http://www.vendor.example/");
        } catch(Exception e) {}
        
    }//GEN-LAST:event_jButton1ActionPerformed
    /**
     *Führt einen Logout aus
     *
     *@param evt ActionEvent
     */
    private void B_logoutActionPerformed(ActionEvent evt) {//GEN-FIRST:event_B_logoutActionPerformed
        // The button bar is torn down and every internal frame closed before the new login, so
        // nothing from the previous user stays visible or usable.
        remButtonleiste();
        manager.windowmanager.closeAll();
        
        // Counts the rows in usr_accounts; if the query returns no row, anzahl stays 0 and the
        // error branch is taken.
        connection.setQuery("SELECT COUNT(*) AS anzahl FROM usr_accounts");
        connection.execSQL();
        
        int anzahl = 0;
        if (connection.cursorNext() == true) {
            anzahl = connection.getResultInt("anzahl");
        }
        
        if (anzahl>0) {
            //DLG Loginakt Mitarbeiter anzeigen
            loginDLG dlg = new loginDLG(this,true);
            dlg.setDBConnection(connection);
            manager.windowmanager.centerFrame(dlg);
            dlg.setVisible(true);
            kita.accesmanager.userId = dlg.userId;
        } else {
            gt.messageError(this,"Es sind keine Benutzer angelegt.");
        }
        // Runs in both branches, so the bar is rebuilt with the rights of whatever userId the
        // access manager now holds.
        setButtonleiste();
    }//GEN-LAST:event_B_logoutActionPerformed
    /**
     *Schliesst alle geöffneten Fenster
     *
     *@param evt ActionEvent
     */
    private void B_closeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_B_closeActionPerformed
        manager.windowmanager.closeAll();
        // Only asks the JVM to collect the memory freed by the closed frames; collection is not
        // guaranteed.
        System.gc();
    }//GEN-LAST:event_B_closeActionPerformed
    /**
     *Aktualisiert alle Tabellen in den Fenstern
     *
     *@param evt ActionEvent
     */
    private void B_updateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_B_updateActionPerformed
        manager.updateAll();
    }//GEN-LAST:event_B_updateActionPerformed
    /**
     *Fenster anortnen: alles gross
     *
     *@param evt ActionEvent
     */
    private void BT_bigestActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BT_bigestActionPerformed
        // Stores the arrangement mode first, because doOrganize applies the stored mode, and the
        // resize handler reuses it too.
        manager.windowmanager.setDefaultWindowOrganizer(3);
        manager.windowmanager.doOrganize();
    }//GEN-LAST:event_BT_bigestActionPerformed
    /**
     *Fenster anortnen: kaskadiert anorden
     *
     *@param evt ActionEvent
     */
    private void BT_cascadeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BT_cascadeActionPerformed
        manager.windowmanager.setDefaultWindowOrganizer(0);
        manager.windowmanager.doOrganize();
        
    }//GEN-LAST:event_BT_cascadeActionPerformed
    /**
     *Fenster anortnen: teilen
     *
     *@param evt ActionEvent
     */
    private void BT_tildhActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BT_tildhActionPerformed
        manager.windowmanager.setDefaultWindowOrganizer(1);
        manager.windowmanager.doOrganize();
    }//GEN-LAST:event_BT_tildhActionPerformed
    /**
     *Beim drücken einer beliebigen Taste
     *
     *@param evt KeyEvent
     */
    private void desktopPaneKeyPressed(KeyEvent evt) {//GEN-FIRST:event_desktopPaneKeyPressed
        
    }//GEN-LAST:event_desktopPaneKeyPressed
    /**
     *Wenn die Grösse geändertwird, soll die Fensterorganisation geändert werden
     *
     *@param evt ComponentEvent
     */
    private void desktopPaneComponentResized(ComponentEvent evt) {//GEN-FIRST:event_desktopPaneComponentResized
        // Resize events can arrive while the constructor is still running and manager is still
        // null.
        if (manager != null) {
            manager.windowmanager.doOrganize();
        }
    }//GEN-LAST:event_desktopPaneComponentResized
    /**
     *Wenn das Fenster geschlossen wird, wird das Programm ganz beendet
     *
     *@param evt WindowEvent
     */
    private void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
        // The database is stopped before System.exit, because nothing after the exit call would
        // run.
        kitamain.stopDB();
        System.exit(0);
    }//GEN-LAST:event_exitForm
    /**
     *Setzt einen Referenz einer Datenbankverbindung
     *
     *@param dbcon sqlControl
     */
    public void setDBConnection(sqlControl dbcon) {
        this.connection = dbcon;
        // Keeps the manager on the same connection as this frame, so logout and the managed
        // windows query the same database.
        manager.setConnection(dbcon);
    }
    /**
     *Holt den Referenz auf den DesktopPane
     *
     *@return JDesktopPane
     */
    public JDesktopPane getDesktop() {
        return desktopPane;
    }
    /**
     *Bildet die Buttonleiste neu
     *
     */
    public void remButtonleiste() {
        // Empties the left container and the old bar, then puts a fresh empty bar in place;
        // setButtonleiste must follow, or the left side stays blank.
        this.left_container.removeAll();
        this.buttonleiste.removeAll();
        this.buttonleiste = null;
        System.gc();
        repaint();
        this.buttonleiste = new button_leiste();
    }
    /**
     *Bildet Buttonleiste neu
     *
     */
    public void setButtonleiste() {
        // Adds the current bar to the left container; it is normally the empty one that
        // remButtonleiste left in place.
        left_container.add(buttonleiste,BorderLayout.CENTER);
        try {
            // Walks the modules by index; module i in manager.mdl is assumed to match module i in
            // manager.cpl.
            for (int i=0;i<manager.cpl.getModulcount();i++) {
                
                createButtonLeiste crbl = new  createButtonLeiste((modulDefinitionloader)manager.mdl.getModules().elementAt(i));
                // A module gets a button only when the user may read it; modules without read
                // rights are left out entirely. Example: with three modules and read rights only
                // on the second, the bar shows one button.
                if (kita.accesmanager.getReadStatus(manager.cpl.getModulNameAt(i))==true) {
                    buttonleiste.addButton(manager.cpl.getModulNameAt(i),crbl.getComponent());
                    
                    // Each object registered for a readable module receives the module's read,
                    // write and delete flags as three booleans.
                    for (int o=0;o<manager.cpl.getObjectcount(i);o++) {
                        accesControl ac = (accesControl)manager.cpl.getObject(i,o);
                        ac.setAcces(kita.accesmanager.getReadStatus(manager.cpl.getModulNameAt(i)),
                        kita.accesmanager.getWriteStatus(manager.cpl.getModulNameAt(i)),
                        kita.accesmanager.getDeleteStatus(manager.cpl.getModulNameAt(i)));
                    }
                    
                }
            }
        } catch (java.lang.IncompatibleClassChangeError e) {
            // An IncompatibleClassChangeError is only printed; modules added before it stay in the
            // bar, and the rest of the loop is skipped.
            System.out.println(e);
        }
        
        // Passes the access manager on to the controller after the bar is built, on both the
        // normal path and the error path.
        manager.setAcces(kita.accesmanager);
    }
}
