/*
 * Runs the update check and download for the program and takes sign-ups for the update club, all
 * inside one internal frame with three tabs: update, contract terms and the club form. The
 * constructor only builds the widgets; setDBConnection must follow, because it puts the connection
 * into UpdateFunktionen's static field, fills in the yearly fee and may start a silent check.
 * doUpdate asks UpdateFunktionen whether an update exists, then starts a worker thread and shows a
 * modal download dialog. The worker downloads, hides that dialog, extracts and replaces files, and
 * stops at the first failing step. The sign-up button copies the form into an UpdateclubAnmeldung,
 * checks for an existing account, validates, then registers.
 */
package Update.GUI;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.config;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.workSpaceControler;

import Layouts.FormularLayout;
import Layouts.VerticalLayout;

import Tools.JavaExtensions.Message;
import Tools.TC.TCValidCheck;

import Update.Control.UpdateFunktionen;
import Update.Model.UpdateclubAnmeldung;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTitledPanel;

/**
 * Dialog zur Verwaltung der Updates
 */
public class UpdateDialog extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

	/**
	 * Connection given by setDBConnection; the auto-check flag is read and written through it.
	 */
	private sqlControl dbcon;
	/**
	 * Set to true by modtoRecive; no other shown code reads or writes it.
	 */
	private boolean transmit;
	/**
	 * Position value the surrounding workspace assigns through setIndex and reads back through
	 * getIndex.
	 */
	private int index;
	/**
	 * Workspace controller from setManager. While it is null, the download worker shows its
	 * messages without a parent component.
	 */
	private workSpaceControler manager;
	/**
	 * Stored by setSender; nothing else in this class uses it.
	 */
	private comInterf sender;

	/**
	 * Erzeugt eine Instanz der UpdateDialogs
	 */
	public UpdateDialog() {
		// Every widget field is created here. setDBConnection must not run before this, because it
		// writes into l_vertrag, lKosten and the start-up checkbox.
		initComponents();
	}

	/**
	 * Called once after construction. If the stored setting asks for it, this call may block until
	 * a found update's download dialog closes.
	 */
	public void setDBConnection(sqlControl dbcon) {
		this.dbcon = dbcon;
		// The field is static, so every UpdateDialog instance and every caller of UpdateFunktionen
		// shares the connection set last.
		UpdateFunktionen.dbcon = dbcon;

		// Puts the yearly fee into the contract text loaded from bundle key tab2.vertrag. After
		// the first call the token is gone, so later calls change nothing. Example: "Beitrag
		// <JAHRESBETRAG>" with fee "99 EUR" becomes "Beitrag 99 EUR".
		l_vertrag.setText(l_vertrag.getText().replace("<JAHRESBETRAG>", kitamain.jahresbeitrag));
		// Overwrites the plain "Jahresbeitrag" caption that initComponents gives the fee label in
		// the payment panel.
		lKosten.setText("Jahresbeitrag: "+kitamain.jahresbeitrag);
		
		// pruefen ob beim Start automatisch nach Updates gesucht werden soll
		boolean auto_check = config.getConfigBoolean(dbcon, "global_version", "check_for_updates");
		// Setting the checkbox in code fires no ActionEvent, so
		// cb_check_for_update_on_startupActionPerformed does not write the same value straight
		// back.
		cb_check_for_update_on_startup.setSelected(auto_check);
		if (auto_check) {
			// Silent mode reports no errors. If an update is found, the modal download dialog
			// opens from here and holds this call until it is hidden.
			doUpdate(true);
		}
		
	}
	
	public void setAccessRight(boolean write) {
	}

	/**
	 * Builds the separate download dialog first, then the update tab, the contract tab and the
	 * club tab, in that order. Tab indexes are therefore 0, 1 and 2, and the frame is packed to
	 * fit at the end. Every listener only forwards to one of the ...ActionPerformed methods below.
	 */
	@SuppressWarnings("unchecked")
    //GEN-BEGIN:initComponents
    private void initComponents()
    {
        downloadDialog = new javax.swing.JDialog();
        downloadPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        downloadProgressbar = new javax.swing.JProgressBar();
        l_download_menge = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        b_cancel_download = new javax.swing.JToggleButton();
        buttonGroup1 = new javax.swing.ButtonGroup();
        tabbedPane = new javax.swing.JTabbedPane();
        updatePanel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        updateSuchen = new javax.swing.JButton();
        cb_check_for_update_on_startup = new javax.swing.JCheckBox();
        l_title = new javax.swing.JLabel();
        b_updateclub = new javax.swing.JButton();
        vertragsPanel = new org.jdesktop.swingx.JXTitledPanel();
        vertragsScrollpane = new javax.swing.JScrollPane();
        l_vertrag = new javax.swing.JTextArea();
        clubPanel = new javax.swing.JPanel();
        pAnmeldenMain = new javax.swing.JPanel();
        pOben = new javax.swing.JPanel();
        pOben1 = new javax.swing.JPanel();
        pLinks = new javax.swing.JPanel();
        kontaktPanel = new org.jdesktop.swingx.JXTitledPanel();
        l_firmenname = new javax.swing.JLabel();
        e_firma = new javax.swing.JTextField();
        l_vorname = new javax.swing.JLabel();
        e_vname = new javax.swing.JTextField();
        l_name = new javax.swing.JLabel();
        e_name = new javax.swing.JTextField();
        l_email = new javax.swing.JLabel();
        e_email = new javax.swing.JTextField();
        l_strasse = new javax.swing.JLabel();
        e_strasse = new javax.swing.JTextField();
        l_plz = new javax.swing.JLabel();
        e_plz = new javax.swing.JTextField();
        l_ort = new javax.swing.JLabel();
        e_ort = new javax.swing.JTextField();
        l_land = new javax.swing.JLabel();
        cLand = new javax.swing.JComboBox();
        pZahlungsart = new org.jdesktop.swingx.JXTitledPanel();
        lKosten = new javax.swing.JLabel();
        rLastschrift = new javax.swing.JRadioButton();
        rUeberweisung = new javax.swing.JRadioButton();
        rPaypal = new javax.swing.JRadioButton();
        cb_einverstanden = new javax.swing.JCheckBox();
        pRechts = new javax.swing.JPanel();
        kontoPanel = new org.jdesktop.swingx.JXTitledPanel();
        l_ktoinhaber = new javax.swing.JLabel();
        e_kontoinhaber = new javax.swing.JTextField();
        lLeer = new javax.swing.JLabel();
        lFallsAbweichend = new javax.swing.JLabel();
        l_bank = new javax.swing.JLabel();
        e_bank = new javax.swing.JTextField();
        lIBAN = new javax.swing.JLabel();
        eIban = new javax.swing.JTextField();
        lBIC = new javax.swing.JLabel();
        eBic = new javax.swing.JTextField();
        lLeer2 = new javax.swing.JLabel();
        lLeer3 = new javax.swing.JLabel();
        l_ktonr = new javax.swing.JLabel();
        e_ktonr = new javax.swing.JTextField();
        l_blz = new javax.swing.JLabel();
        e_blz = new javax.swing.JTextField();
        pGlaeubigerID = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        btnAnmelden = new javax.swing.JButton();

        // Modal, so setVisible(true) in doUpdate blocks until the dialog is hidden. Undecorated,
        // so it has no title bar to close it; only the cancel button or the worker hides it.
        downloadDialog.setModal(true);
        downloadDialog.setResizable(false);
        downloadDialog.setUndecorated(true);

        downloadPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        // Supplies the localized captions in this method. The runtime messages use the static res
        // bundle instead.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Update/GUI/UpdateStrings");
        jLabel1.setText(bundle.getString("dd.downloadlaeft")); // NOI18N

        // Placeholder text only; resetDownloadDialog clears it before each download, and the label
        // is handed to downloadUpdate.
        l_download_menge.setText("<MENGE>");

        jLabel2.setText(bundle.getString("dd.fertig")); // NOI18N

        // A toggle button rather than a plain button, so its selected state stays set after a
        // click. The worker's wait loop and downloadUpdate read that state as the cancel flag.
        b_cancel_download.setText(bundle.getString("dd.btn")); // NOI18N
        b_cancel_download.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                b_cancel_downloadActionPerformed(evt);
            }
        });

        // The panel's fixed gaps plus the progress bar's width of 378 give a panel about 400
        // pixels wide, which matches the 400 gap in the dialog layout below.
        javax.swing.GroupLayout downloadPanelLayout = new javax.swing.GroupLayout(downloadPanel);
        downloadPanel.setLayout(downloadPanelLayout);
        downloadPanelLayout.setHorizontalGroup(
            downloadPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(downloadPanelLayout.createSequentialGroup()
                .addGap(132, 132, 132)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(l_download_menge)
                .addContainerGap(175, Short.MAX_VALUE))
            .addGroup(downloadPanelLayout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addComponent(jLabel1)
                .addContainerGap(266, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, downloadPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(downloadProgressbar, javax.swing.GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, downloadPanelLayout.createSequentialGroup()
                .addContainerGap(260, Short.MAX_VALUE)
                .addComponent(b_cancel_download)
                .addGap(23, 23, 23))
        );
        downloadPanelLayout.setVerticalGroup(
            downloadPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(downloadPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(23, 23, 23)
                .addComponent(downloadProgressbar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(63, 63, 63)
                .addGroup(downloadPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(l_download_menge))
                .addGap(20, 20, 20)
                .addComponent(b_cancel_download)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The dialog's content pane holds only downloadPanel, stretched horizontally and kept at
        // its preferred height vertically.
        javax.swing.GroupLayout downloadDialogLayout = new javax.swing.GroupLayout(downloadDialog.getContentPane());
        downloadDialog.getContentPane().setLayout(downloadDialogLayout);
        downloadDialogLayout.setHorizontalGroup(
            downloadDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
            .addComponent(downloadPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        downloadDialogLayout.setVerticalGroup(
            downloadDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 199, Short.MAX_VALUE)
            .addComponent(downloadPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // Closing the frame disposes it, so a reopened update window is a new instance and goes
        // through setDBConnection again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // The update tab is one bordered panel: title, start-up checkbox, search button and club
        // button stacked vertically.
        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        updateSuchen.setText(bundle.getString("tab1.btn")); // NOI18N
        updateSuchen.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                updateSuchenActionPerformed(evt);
            }
        });

        cb_check_for_update_on_startup.setText(bundle.getString("tab1.checkbox")); // NOI18N
        cb_check_for_update_on_startup.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        cb_check_for_update_on_startup.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Each user click stores the new value at once, with no separate save step.
        cb_check_for_update_on_startup.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cb_check_for_update_on_startupActionPerformed(evt);
            }
        });

        l_title.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 18)); // NOI18N
        l_title.setText("Updates");

        b_updateclub.setText("dem Updateclub beitreten");
        // This button starts no sign-up itself; it only switches to the club tab.
        b_updateclub.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                b_updateclubActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(b_updateclub, javax.swing.GroupLayout.DEFAULT_SIZE, 410, Short.MAX_VALUE)
                    .addComponent(l_title)
                    .addComponent(updateSuchen, javax.swing.GroupLayout.DEFAULT_SIZE, 410, Short.MAX_VALUE)
                    .addComponent(cb_check_for_update_on_startup))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(l_title)
                .addGap(17, 17, 17)
                .addComponent(cb_check_for_update_on_startup)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                .addComponent(updateSuchen, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(20, 20, 20)
                .addComponent(b_updateclub, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Linking the vertical size makes both buttons as tall as the taller preferred height, so
        // both end up 35 pixels instead of 35 and 33.
        jPanel1Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {b_updateclub, updateSuchen});

        javax.swing.GroupLayout updatePanelLayout = new javax.swing.GroupLayout(updatePanel);
        updatePanel.setLayout(updatePanelLayout);
        // Fixed gaps of 78 on the left and 87 at the top place the inner panel toward the upper
        // left rather than centred.
        updatePanelLayout.setHorizontalGroup(
            updatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(updatePanelLayout.createSequentialGroup()
                .addGap(78, 78, 78)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(248, Short.MAX_VALUE))
        );
        updatePanelLayout.setVerticalGroup(
            updatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(updatePanelLayout.createSequentialGroup()
                .addGap(87, 87, 87)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(239, Short.MAX_VALUE))
        );

        // First tab, index 0.
        tabbedPane.addTab(bundle.getString("tab1"), updatePanel); // NOI18N

        // The contract text is a read-only, word-wrapped text area inside a scroll pane, so long
        // terms scroll instead of growing the frame.
        vertragsPanel.setTitle(bundle.getString("tab2.Vertragsbedingungen")); // NOI18N

        vertragsScrollpane.setOpaque(false);

        l_vertrag.setEditable(false);
        l_vertrag.setColumns(1);
        l_vertrag.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 13)); // NOI18N
        l_vertrag.setLineWrap(true);
        l_vertrag.setRows(1);
        l_vertrag.setText(bundle.getString("tab2.vertrag")); // NOI18N
        l_vertrag.setWrapStyleWord(true);
        l_vertrag.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        vertragsScrollpane.setViewportView(l_vertrag);

        javax.swing.GroupLayout vertragsPanelLayout = new javax.swing.GroupLayout(vertragsPanel);
        vertragsPanel.setLayout(vertragsPanelLayout);
        vertragsPanelLayout.setHorizontalGroup(
            vertragsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(vertragsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(vertragsScrollpane, javax.swing.GroupLayout.DEFAULT_SIZE, 734, Short.MAX_VALUE)
                .addContainerGap())
        );
        vertragsPanelLayout.setVerticalGroup(
            vertragsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(vertragsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(vertragsScrollpane, javax.swing.GroupLayout.DEFAULT_SIZE, 492, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The tab title is a fixed string, not a bundle key like the other two tabs.
        tabbedPane.addTab("Vertragsbedingungen", vertragsPanel);

        // Club tab nesting: clubPanel (center) > pAnmeldenMain > pOben > pOben1 > left column
        // pLinks and right column pRechts.
        clubPanel.setLayout(new java.awt.BorderLayout());

        // A GridLayout with a nonzero row count derives its columns from the number of children.
        // pOben holds only pOben1, which fills it, while pOben1 gets two equal columns from its
        // two children.
        pOben.setLayout(new java.awt.GridLayout(1, 2));

        pOben1.setLayout(new java.awt.GridLayout(1, 2));

        pLinks.setLayout(new VerticalLayout());

        kontaktPanel.setTitle("Kontakt-Daten");
        kontaktPanel.setTitleFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        kontaktPanel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));

        // The contact form is added strictly in label, field order, eight pairs from Firma to
        // Land. A new row needs both parts added together to keep that order.
        FormularLayout fLayout = new FormularLayout();
        // A label width is set only for this form; the bank form below uses the FormularLayout
        // default.
        fLayout.setLabelWidth(60);
        fLayout.setRowGap(10);
        fLayout.setRowHeight(22);
        kontaktPanel.getContentContainer().setLayout(fLayout);

        l_firmenname.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        l_firmenname.setText("Firma");
        kontaktPanel.getContentContainer().add(l_firmenname);
        kontaktPanel.getContentContainer().add(e_firma);

        l_vorname.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        l_vorname.setText("Vorname");
        kontaktPanel.getContentContainer().add(l_vorname);
        kontaktPanel.getContentContainer().add(e_vname);

        l_name.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        l_name.setText("Name");
        kontaktPanel.getContentContainer().add(l_name);
        kontaktPanel.getContentContainer().add(e_name);

        l_email.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        l_email.setText("e-mail");
        kontaktPanel.getContentContainer().add(l_email);
        kontaktPanel.getContentContainer().add(e_email);

        l_strasse.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        l_strasse.setText("Stra\u00dfe");
        kontaktPanel.getContentContainer().add(l_strasse);
        kontaktPanel.getContentContainer().add(e_strasse);

        l_plz.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        l_plz.setText("PLZ ");
        kontaktPanel.getContentContainer().add(l_plz);
        kontaktPanel.getContentContainer().add(e_plz);

        l_ort.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        l_ort.setText("Ort");
        kontaktPanel.getContentContainer().add(l_ort);
        kontaktPanel.getContentContainer().add(e_ort);

        l_land.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        l_land.setText("Land");
        kontaktPanel.getContentContainer().add(l_land);

        // The model starts with its first entry selected, so String.valueOf in the sign-up reads
        // "Deutschland" when the user changes nothing. "Anderes Land" is passed on as plain text.
        cLand.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Deutschland", "\u00d6sterreich", "Schweiz", "Niederlande", "Belgien", "Luxemburg", "D\u00e4nemark", "Spanien", "Anderes Land" }));
        cLand.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cLandActionPerformed(evt);
            }
        });
        kontaktPanel.getContentContainer().add(cLand);

        pLinks.add(kontaktPanel);

        pZahlungsart.setTitle("Zahlungsart");
        pZahlungsart.setTitleFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        pZahlungsart.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));

        VerticalLayout vLayout = new VerticalLayout();
        vLayout.setGap(5);
        pZahlungsart.getContentContainer().setLayout(vLayout);

        lKosten.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14));
        lKosten.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lKosten.setText("Jahresbeitrag");
        pZahlungsart.getContentContainer().add(lKosten);

        // The group makes the three payment radio buttons mutually exclusive, with SEPA direct
        // debit selected at start. Only transfer and PayPal change zahlungsart in the sign-up.
        buttonGroup1.add(rLastschrift);
        rLastschrift.setSelected(true);
        rLastschrift.setText("SEPA-Lastschrift");
        rLastschrift.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                rLastschriftrZahlungsartActionPerformed(evt);
            }
        });
        pZahlungsart.getContentContainer().add(rLastschrift);

        buttonGroup1.add(rUeberweisung);
        rUeberweisung.setText("\u00dcberweisung");
        rUeberweisung.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                rUeberweisungrZahlungsartActionPerformed(evt);
            }
        });
        pZahlungsart.getContentContainer().add(rUeberweisung);

        buttonGroup1.add(rPaypal);
        rPaypal.setText("PayPal");
        rPaypal.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                rPaypalrZahlungsartActionPerformed(evt);
            }
        });
        pZahlungsart.getContentContainer().add(rPaypal);

        pLinks.add(pZahlungsart);

        // Agreement checkbox: its listener is the only code that enables the sign-up button.
        cb_einverstanden.setText(bundle.getString("tab2.checkbox")); // NOI18N
        cb_einverstanden.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        cb_einverstanden.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cb_einverstanden.setPreferredSize(new java.awt.Dimension(17, 35));
        cb_einverstanden.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        cb_einverstanden.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cb_einverstandenActionPerformed(evt);
            }
        });
        pLinks.add(cb_einverstanden);

        pOben1.add(pLinks);

        pRechts.setLayout(new VerticalLayout());

        kontoPanel.setTitle("Bankverbindung (f\u00fcr SEPA-Lastschrift)");
        kontoPanel.setTitleFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        kontoPanel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        kontoPanel.setPreferredSize(new java.awt.Dimension(285, 350));

        // The bank form keeps the same label, field order. lLeer sits in a label slot beside the
        // "(falls abweichend)" note, and lLeer2 beside the alternative-account hint, so account
        // number and BLZ stay aligned.
        fLayout = new FormularLayout();
        fLayout.setRowGap(10);
        fLayout.setRowHeight(22);
        kontoPanel.getContentContainer().setLayout(fLayout);

        l_ktoinhaber.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        l_ktoinhaber.setText("Konto-Inhaber");
        kontoPanel.getContentContainer().add(l_ktoinhaber);
        kontoPanel.getContentContainer().add(e_kontoinhaber);

        lLeer.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        kontoPanel.getContentContainer().add(lLeer);

        lFallsAbweichend.setFont(new java.awt.Font("Tahoma", java.awt.Font.ITALIC, 11));
        lFallsAbweichend.setText("(falls abweichend)");
        lFallsAbweichend.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        kontoPanel.getContentContainer().add(lFallsAbweichend);

        l_bank.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        l_bank.setText("Bank");
        kontoPanel.getContentContainer().add(l_bank);
        kontoPanel.getContentContainer().add(e_bank);

        lIBAN.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lIBAN.setText("IBAN");
        kontoPanel.getContentContainer().add(lIBAN);
        kontoPanel.getContentContainer().add(eIban);

        lBIC.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lBIC.setText("BIC");
        kontoPanel.getContentContainer().add(lBIC);
        kontoPanel.getContentContainer().add(eBic);
        kontoPanel.getContentContainer().add(lLeer2);

        lLeer3.setFont(new java.awt.Font("Tahoma", java.awt.Font.ITALIC, 11));
        lLeer3.setText("oder alternativ (nur f\u00fcr Deutschland)");
        lLeer3.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        kontoPanel.getContentContainer().add(lLeer3);

        l_ktonr.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        l_ktonr.setText("Konto-Nr.");
        kontoPanel.getContentContainer().add(l_ktonr);

        kontoPanel.getContentContainer().add(e_ktonr);

        l_blz.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        l_blz.setText("BLZ");
        kontoPanel.getContentContainer().add(l_blz);
        kontoPanel.getContentContainer().add(e_blz);

        pRechts.add(kontoPanel);

        // Fixed preferred size for the creditor id block beneath the bank form in the right
        // column.
        pGlaeubigerID.setPreferredSize(new java.awt.Dimension(353, 80));

        vLayout = new VerticalLayout();
        vLayout.setGap(8);
        pGlaeubigerID.setLayout(vLayout);

        jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.ITALIC, 11));
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("Unsere SEPA-Gl\u00e4ubiger-Identifikationsnummer lautet");
        pGlaeubigerID.add(jLabel5);

        jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel6.setText("DE00ZZZ00000000000");
        pGlaeubigerID.add(jLabel6);

        pRechts.add(pGlaeubigerID);

        btnAnmelden.setText(bundle.getString("tab2.btn")); // NOI18N
        // Disabled until the agreement box is ticked; see cb_einverstandenActionPerformed.
        btnAnmelden.setEnabled(false);
        btnAnmelden.setPreferredSize(new java.awt.Dimension(59, 35));
        btnAnmelden.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnAnmeldenActionPerformed(evt);
            }
        });
        pRechts.add(btnAnmelden);

        pOben1.add(pRechts);

        pOben.add(pOben1);

        pAnmeldenMain.add(pOben);

        clubPanel.add(pAnmeldenMain, java.awt.BorderLayout.CENTER);

        tabbedPane.addTab(bundle.getString("tab2"), clubPanel); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabbedPane)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabbedPane)
                .addContainerGap())
        );

        // Sizes the frame from the preferred sizes set above, so it must come after all components
        // are added.
        pack();
    } //GEN-END:initComponents

	private void b_updateclubActionPerformed(java.awt.event.ActionEvent evt)
	{ //GEN-FIRST:event_b_updateclubActionPerformed
		// Selects the club tab by component, so the tab order does not matter here.
		tabbedPane.setSelectedComponent(clubPanel);
	} //GEN-LAST:event_b_updateclubActionPerformed

	private void b_cancel_downloadActionPerformed(java.awt.event.ActionEvent evt)
	{ //GEN-FIRST:event_b_cancel_downloadActionPerformed
		// Hiding the dialog releases doUpdate's blocked setVisible(true). The toggle stays
		// selected, which ends the worker's wait loop and makes a failed download show no error.
		downloadDialog.setVisible(false);
	} //GEN-LAST:event_b_cancel_downloadActionPerformed

	private void cb_check_for_update_on_startupActionPerformed(java.awt.event.ActionEvent evt)
	{ //GEN-FIRST:event_cb_check_for_update_on_startupActionPerformed
		// Stored under group "global_version" and key "check_for_updates", the same pair
		// setDBConnection reads at start-up. The last argument is a description text.
		config.setConfigBoolean(dbcon, "global_version", "check_for_updates", cb_check_for_update_on_startup.isSelected(), "Checkbox t\u00e4glich nach Update suchen");
	} //GEN-LAST:event_cb_check_for_update_on_startupActionPerformed

	private void updateSuchenActionPerformed(java.awt.event.ActionEvent evt)
	{ //GEN-FIRST:event_updateSuchenActionPerformed
		// Manual search runs in interactive mode, which passes this frame and a message for each
		// outcome.
		doUpdate(false);
	} //GEN-LAST:event_updateSuchenActionPerformed

	private void cb_einverstandenActionPerformed(java.awt.event.ActionEvent evt)
	{ //GEN-FIRST:event_cb_einverstandenActionPerformed
		// Button zum Anmelden nur Bnutzbar wenn "Einverstanden" Markiert
		btnAnmelden.setEnabled(cb_einverstanden.isSelected());
	} //GEN-LAST:event_cb_einverstandenActionPerformed

	/**
	 * Builds an UpdateclubAnmeldung from the form fields and registers it. First it checks for an existing
	 * account, then it validates the data, and only then does it call registrieren().
	 */
	private void btnAnmeldenActionPerformed(java.awt.event.ActionEvent evt)
	{ //GEN-FIRST:event_btnAnmeldenActionPerformed
		// Every text field is copied as typed, without trimming; trimming or rejecting values is
		// left to checkDaten.
		UpdateclubAnmeldung u = new UpdateclubAnmeldung();

		u.bank = e_bank.getText();
		u.blz = e_blz.getText();
		u.mail = e_email.getText();
		u.firma = e_firma.getText();
		u.kontoinhaber = e_kontoinhaber.getText();
		u.kontonr = e_ktonr.getText();
		u.bic = eBic.getText();
		u.iban = eIban.getText();
		// String.valueOf avoids a cast. Because the model always has a selection, this does not
		// become "null" in normal use.
		u.land = String.valueOf(cLand.getSelectedItem());
		u.name = e_name.getText();
		u.ort = e_ort.getText();
		u.plz = e_plz.getText();
		u.strasse = e_strasse.getText();
		u.vorname = e_vname.getText();
		// The remarks field carries the yearly fee string, the same value shown on the form.
		u.bemerkungen = kitamain.jahresbeitrag;
		
		// Only transfer (1) and PayPal (2) are set here. For SEPA direct debit, zahlungsart keeps
		// whatever value UpdateclubAnmeldung starts with.
		if (rUeberweisung.isSelected()) { // Akt = 1 -> Überweisung |
			u.zahlungsart = 1;
		} else if (rPaypal.isSelected()) { // Akt = 2 -> Paypal
			u.zahlungsart = 2;
		}

		// Check ob schon ein Updateaccount angemldet ist
		boolean hatAccount = UpdateFunktionen.accountCheck();
		// The account check runs before validation, so someone already registered gets this
		// message even if the form is incomplete.
		if (hatAccount) {
			String s = "Sie sind bereits im Updateclub angemeldet.\n\n";
			s += "Wenn Sie Fragen bez\u00fcglich des Updateclubs haben oder Ihre Daten\n";
			s += "\u00e4ndern m\u00f6chten, wenden Sie sich bitte per E-Mail an info@anbieter.example";
			Message.error(this, s);
			return;
		}
		
		
		// All validation problems come back in one TCValidCheck; getErrorString supplies their
		// text after the fixed heading.
		TCValidCheck v = u.checkDaten();
		if (v.isInvalid()) {
			Message.error(this, "Die Anmeldedaten sind fehlerhaft bzw. unvollst\u00e4ndig\n\n" + v.getErrorString());
			return;
		}
		
		// Registration is attempted only after both checks pass. Its boolean result chooses
		// between the success and failure message from res.
		boolean ok = u.registrieren();
		if(ok){
			Message.info(this, res.getString("MSG_ANMELDUNG_OK"));
		}else{
			Message.error(this, res.getString("MSG_ANMELDUNG_ERROR"));
		}

	} //GEN-LAST:event_btnAnmeldenActionPerformed

	private void cLandActionPerformed(java.awt.event.ActionEvent evt)
	{ //GEN-FIRST:event_cLandActionPerformed
		updateBank();
	} //GEN-LAST:event_cLandActionPerformed

	private void rLastschriftrZahlungsartActionPerformed(java.awt.event.ActionEvent evt)
	{ //GEN-FIRST:event_rLastschriftrZahlungsartActionPerformed
		updateBank();
	} //GEN-LAST:event_rLastschriftrZahlungsartActionPerformed

	private void rUeberweisungrZahlungsartActionPerformed(java.awt.event.ActionEvent evt)
	{ //GEN-FIRST:event_rUeberweisungrZahlungsartActionPerformed
		updateBank();
	} //GEN-LAST:event_rUeberweisungrZahlungsartActionPerformed

	private void rPaypalrZahlungsartActionPerformed(java.awt.event.ActionEvent evt)
	{ //GEN-FIRST:event_rPaypalrZahlungsartActionPerformed
		updateBank();
	} //GEN-LAST:event_rPaypalrZahlungsartActionPerformed

	private JComboBox cLand;
	private ButtonGroup buttonGroup1;
	private JButton btnAnmelden;
	private JButton b_updateclub;
	private JCheckBox cb_check_for_update_on_startup;
	private JCheckBox cb_einverstanden;
	private JPanel clubPanel;
	private JTextField eBic;
	private JTextField eIban;
	private JTextField e_bank;
	private JTextField e_blz;
	private JTextField e_email;
	private JTextField e_firma;
	private JTextField e_kontoinhaber;
	private JTextField e_ktonr;
	private JTextField e_name;
	private JTextField e_ort;
	private JTextField e_plz;
	private JTextField e_strasse;
	private JTextField e_vname;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JPanel jPanel1;
	private JXTitledPanel kontaktPanel;
	private JXTitledPanel kontoPanel;
	private JLabel lBIC;
	private JLabel lFallsAbweichend;
	private JLabel lIBAN;
	private JLabel lKosten;
	private JLabel lLeer;
	private JLabel lLeer2;
	private JLabel lLeer3;
	private JLabel l_bank;
	private JLabel l_blz;
	private JLabel l_email;
	private JLabel l_firmenname;
	private JLabel l_ktoinhaber;
	private JLabel l_ktonr;
	private JLabel l_land;
	private JLabel l_name;
	private JLabel l_ort;
	private JLabel l_plz;
	private JLabel l_strasse;
	private JLabel l_title;
	private JTextArea l_vertrag;
	private JLabel l_vorname;
	private JPanel pAnmeldenMain;
	private JPanel pGlaeubigerID;
	private JPanel pLinks;
	private JPanel pOben;
	private JPanel pOben1;
	private JPanel pRechts;
	private JXTitledPanel pZahlungsart;
	private JRadioButton rLastschrift;
	private JRadioButton rPaypal;
	private JRadioButton rUeberweisung;
	private JTabbedPane tabbedPane;
	private JPanel updatePanel;
	private JButton updateSuchen;
	private JXTitledPanel vertragsPanel;
	private JScrollPane vertragsScrollpane;
	private JDialog downloadDialog;
	private JPanel downloadPanel;
	private JProgressBar downloadProgressbar;
	private JToggleButton b_cancel_download;
	private JLabel l_download_menge;

	private void updateBank()
	{
	}
	
	
	/**
	 * Loaded once when the class is initialized and shared by all instances. If the bundle is
	 * missing, class initialization fails before any dialog can be built.
	 */
	private static ResourceBundle res = ResourceBundle.getBundle("Update.GUI.UpdateStrings");



	/**
	 * Setzt den Downloaddialog zurueck
	 */
	private void resetDownloadDialog() {
		// Unselecting the toggle matters: a cancel left over from an earlier run would otherwise
		// end the new worker's wait at once and count as a cancelled download.
		b_cancel_download.setSelected(false);
		l_download_menge.setText("");
		downloadProgressbar.setValue(0);
	}
	
	/**
	 * silent is true for the start-up check and false for the search button. The method returns at
	 * once if no update is found; otherwise it blocks on the modal download dialog.
	 */
	private void doUpdate(boolean silent) {
		
		boolean checkForUpdate = false;
		// nach einem Update suchen, im stillen Modus ohne Fehlermeldungen
		if(silent){
			// Passes no parent component and only the update-found message, so no error or
			// no-update message is shown.
			checkForUpdate = UpdateFunktionen.autoCheckForUpdate(null, res.getString("MSG_UPDATE_GEFUNDEN"));
		}else{
			// Passes this frame plus one message per outcome: demo version, connection error, not
			// a club member, no update, update found.
			checkForUpdate = UpdateFunktionen.checkForUpdate(this, res.getString("MSG_DEMOVERSION"), res.getString("MSG_CONNECTION_ERROR"), res.getString("MSG_KEIN_UPDATECLUB"), res.getString("MSG_KEIN_UPDATE_VERFUEGBAR"), res.getString("MSG_UPDATE_GEFUNDEN"));
		}
		
		// A false result covers both "no update" and failure; either way no download dialog is
		// shown.
		if (!checkForUpdate) {
			return;
		}

		resetDownloadDialog();

		//Download im Hintergrund durchführen
		Runnable downloadRunnable = new Runnable() {
			// Runs off the event thread, so the long download does not freeze the modal dialog it
			// reports progress to.
			public void run() {

				// Erst laden, wenn der Dialog angezeigt wird: sonst liefe das Verstecken vor dem
				// Anzeigen, und der modale Dialog bliebe offen
				while (!downloadDialog.isShowing() && !b_cancel_download.isSelected()) {
					try {
						// Polls every 20 ms. An early cancel also ends the wait, and the following
						// download call then receives the already-selected cancel button.
						Thread.sleep(20);
					} catch (InterruptedException e) {
						// An interrupt ends the worker before any download starts.
						return;
					}
				}

				// The message parent is looked up here rather than in doUpdate, because manager
				// may be set after the dialog is created.
				Component parent = null;
				if(manager != null){
					parent = manager.mainframe;
				}				
				
				// ermittlen zu installierender Teile
				boolean downloadOk = UpdateFunktionen.downloadUpdate(downloadPanel, l_download_menge, downloadProgressbar, b_cancel_download);
				// Der Download ist zu Ende: der Dialog wird im Event-Thread versteckt
				SwingUtilities.invokeLater(() -> downloadDialog.setVisible(false));
				// A failed download caused by cancelling shows no error; only an unexpected
				// failure is reported.
				if (!downloadOk) {
					if (!b_cancel_download.isSelected()) {
						Message.error(parent, res.getString("MSG_DOWNLOAD_ERROR"));
					}
					return;
				}
				
				
				// Entpacken
				boolean entpackenOk = UpdateFunktionen.extract();
				if (!entpackenOk) {
					Message.error(parent, res.getString("MSG_ENTPACKEN_ERROR"));
					return;
				}
				
				// The success notice comes before replace runs; a failure in replace still shows
				// its own error afterwards.
				Message.info(parent, res.getString("MSG_DOWNLOAD_FERTIG_NEUSTART"));
				
				// Dateien ersetzen
				boolean replaceOk = UpdateFunktionen.replace();
				if (!replaceOk) {
					Message.error(parent, res.getString("MSG_ERSETZEN_ERROR"));
					return;
				}

			}
		};
		// The worker must start before setVisible(true), because that call blocks the calling
		// thread until the dialog is hidden.
		Thread downloadThread = new Thread(downloadRunnable);
		downloadThread.start();

		// Packing and centring over the tabs happen on every call, since the dialog is reused for
		// each download.
		downloadDialog.pack();
		downloadDialog.setLocationRelativeTo(tabbedPane);
		// This call blocks until the worker (once the download ends) or the cancel button hides the
		// dialog. When it is reached from setDBConnection with auto-check on, that caller is blocked
		// as well.
		downloadDialog.setVisible(true);
		
	}

	@Override
	public void modtoRecive() {
		// Sets the transmit flag; nothing else is done here.
		this.transmit = true;
		
	}

	@Override
	public void setAcces(boolean read, boolean write, boolean delete) {
	}

	@Override
	public void setSender(comInterf send) {
		// Keeps the partner reference; no other method in this class reads it.
		this.sender = send;
	}

	@Override
	public void Datas(String typ, String datas) {
	}

	@Override
	public int getIndex() {
		// Returns the value last passed to setIndex, or 0 before any call.
		return this.index;
	}

	@Override
	public void updateDLG() {
	}

	@Override
	public void updateDLG(String id) {
	}

	@Override
	public String getGroup() {
		// Fixed group name for this dialog; it does not depend on the data or the language bundle.
		return "Betriebsabl\u00e4ufe";
	}

	@Override
	public void setIndex(int ind) {
		// Only stored; the dialog itself does not use the value.
		this.index = ind;
		
	}

	@Override
	public void setManager(workSpaceControler wkspcl) {
		// Stored for the download worker, which takes manager.mainframe as the parent of its
		// messages.
		this.manager = wkspcl;
		
	}
}
