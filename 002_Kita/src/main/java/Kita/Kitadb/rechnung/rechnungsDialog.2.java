package Kita.Kitadb.rechnung;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/**
 * Hauptdialog (internes Fenster) zur Erstellung und Verwaltung von Rechnungen, Mahnungen,
 * Lieferscheinen und Angeboten.
 */
public class rechnungsDialog extends javax.swing.JInternalFrame implements comInterf,dialogDispet,accesControl {
    /**
     * Positions of the current document: nine read-only columns.
     */
    private JTable TB_positionen;
    /**
     * Document list below the tabs: seven read-only columns.
     */
    private JTable TB_rechnung;
    /**
     * Recurring documents: six read-only columns.
     */
    private JTable TB_repeat;
    private JButton b_bank1;
    private JButton b_bank2;
    private JButton b_bearbeiter;
    private JButton b_buchen;
    private JButton b_druck_liste;
    private JButton b_drucken_direkt;
    private JButton b_drucken_einzel;
    private JButton b_duplicate;
    private JButton b_duplicate_au;
    private JButton b_duplicate_b;
    private JButton b_duplicate_l;
    private JButton b_duplicate_m;
    private JButton b_duplicate_r;
    private JButton b_email;
    private JButton b_kontakte;
    private JButton b_kundenNr;
    private JButton b_loeschen;
    private JButton b_neu;
    private JButton b_pos_getArtikel;
    private JButton b_pos_loeschenl;
    private JButton b_pos_neu;
    private JButton b_pos_speichern;
    private JButton b_pos_uebernehmen;
    private JToggleButton b_positionseditorToggle;
    private JButton b_repeatAdd;
    private JButton b_repeatDel;
    private JButton b_speichern;
    private JButton b_suchfelder_leeren;
    private JPanel bankverbindungenPanel;
    private JPanel benutzerdefFelderPanel;
    private JPanel bruttoPanel;
    private JComboBox c_monate;
    private JComboBox c_repeat_bed;
    private JCheckBox cbAbsenderAusStammdaten;
    private JCheckBox cbFooter;
    private JComboBox cb_anschrift;
    private JComboBox cb_neu;
    private JComboBox cb_rechnungsstatus;
    private JComboBox cb_standardtext;
    private JComboBox cb_suche_status;
    private JCheckBox ch_buchen_auto_bezahlt;
    private JCheckBox ch_druck_kopf;
    private JCheckBox ch_lager;
    private JCheckBox ch_lagerort;
    private JCheckBox chk_Header_Right;
    private JPanel datensatzPanel;
    /**
     * druckOptionenPanel, with a capital O, is the "Druckoptionen" tab itself. druckoptionenPanel
     * on the next line differs only in the case of that one letter and is the bordered grid placed
     * inside the tab. Mixing the two up still compiles but puts components into the wrong
     * container.
     */
    private JPanel druckOptionenPanel;
    private JPanel druckoptionenPanel;
    private JPanel dynamischeFunktionenPanel;
    private JTextField eFontSizeFooter;
    private JTextArea e_absender;
    private JTextField e_absenderKlein;
    private JTextField e_anrede;
    private JTextArea e_anschrift;
    private JTextField e_artikelnr;
    private JTextField e_b_1;
    private JTextField e_b_2;
    private JTextField e_bearbeiter;
    private JTextField e_bedingung;
    private JTextArea e_bezeichnung;
    private JTextField e_c_1;
    private JTextField e_c_2;
    private JTextField e_datum;
    private JTextField e_druck_zeilen_je_position;
    private JTextField e_e_brutto;
    private JTextField e_e_netto;
    private JTextField e_einheit;
    private JTextField e_einst_mwst_1;
    private JTextField e_einst_mwst_2;
    private JTextField e_einst_standardanrede;
    private JTextField e_g_brutto;
    private JTextField e_g_netto;
    private JTextField e_kontaktnr;
    private JTextField e_logo_breite;
    private JTextField e_logo_pos_x;
    private JTextField e_menge;
    private JTextField e_mwst_prozent;
    private JTextField e_name;
    private JTextField e_nr;
    private JTextField e_pos;
    private JTextField e_pos_size;
    private JTextField e_rabatt_prozent;
    /**
     * Declared as a JButton despite the e_ prefix used for the text fields. Its caption is
     * "fällige Rechnungen anlegen und neue Fälligkeitsdaten festlegen".
     */
    private JButton e_repeat_anlegen;
    private JTextField e_repeat_bezeichnung;
    private JTextArea e_std_text_oben;
    private JTextArea e_std_text_unten;
    private JTextField e_suche_bis;
    private JTextField e_suche_kontaktnr;
    private JTextField e_suche_name;
    private JTextField e_suche_nr;
    private JTextField e_suche_von;
    private JTextField e_summe_brutto;
    private JTextField e_summe_mwst1;
    private JTextField e_summe_mwst2;
    private JTextField e_summe_netto;
    private JTextArea e_text_oben;
    private JTextArea e_text_unten;
    private JPanel eingabetypPanel;
    private JPanel einstellungsPanel;
    private JPanel empfaengerPanel;
    /**
     * Holds the eight filter radio buttons; only one can be selected at a time.
     */
    private ButtonGroup filterGroup;
    private JPanel filterPanel;
    private JPanel funktionsPanel;
    /**
     * Holds rb_input_netto and rb_input_brutto; exactly one input mode is selected.
     */
    private ButtonGroup inputTypGroup;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel3;
    private JLabel jLabel38;
    private JLabel jLabel4;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JLabel jLabel5;
    private JLabel jLabel51;
    private JLabel jLabel52;
    private JLabel jLabel56;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;

    // erzeugt und ordnet sämtliche Oberflächen-Komponenten des Dialogs an
    private void initComponents() {
        // Every component is created in this first block before any is configured. A layout
        // further down can then refer to a component that is set up later without meeting null.
        // Add new components to this block for the same reason.
        positionenPanel = new javax.swing.JPanel();
        jPanel18 = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        e_pos = new javax.swing.JTextField();
        jPanel19 = new javax.swing.JPanel();
        e_artikelnr = new javax.swing.JTextField();
        b_pos_uebernehmen = new javax.swing.JButton();
        jPanel20 = new javax.swing.JPanel();
        e_menge = new javax.swing.JTextField();
        jPanel21 = new javax.swing.JPanel();
        e_einheit = new javax.swing.JTextField();
        nettoPanel = new javax.swing.JPanel();
        e_e_netto = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jLabel40 = new javax.swing.JLabel();
        e_g_netto = new javax.swing.JTextField();
        jPanel24 = new javax.swing.JPanel();
        jScrollPane8 = new javax.swing.JScrollPane();
        e_bezeichnung = new javax.swing.JTextArea();
        bruttoPanel = new javax.swing.JPanel();
        e_e_brutto = new javax.swing.JTextField();
        jLabel41 = new javax.swing.JLabel();
        jLabel42 = new javax.swing.JLabel();
        e_g_brutto = new javax.swing.JTextField();
        mwstPanel = new javax.swing.JPanel();
        e_mwst_prozent = new javax.swing.JTextField();
        eingabetypPanel = new javax.swing.JPanel();
        rb_input_netto = new javax.swing.JRadioButton();
        rb_input_brutto = new javax.swing.JRadioButton();
        b_pos_getArtikel = new javax.swing.JButton();
        b_pos_neu = new javax.swing.JButton();
        b_pos_speichern = new javax.swing.JButton();
        b_pos_loeschenl = new javax.swing.JButton();
        lagerPanel = new javax.swing.JPanel();
        ch_lager = new javax.swing.JCheckBox();
        jLabel56 = new javax.swing.JLabel();
        rabattPanel = new javax.swing.JPanel();
        e_rabatt_prozent = new javax.swing.JTextField();
        ch_lagerort = new javax.swing.JCheckBox();
        filterGroup = new javax.swing.ButtonGroup();
        inputTypGroup = new javax.swing.ButtonGroup();
        sortierenNachGroup = new javax.swing.ButtonGroup();
        sortierRichtungGroup = new javax.swing.ButtonGroup();
        repeatAnzeigenGroup = new javax.swing.ButtonGroup();
        mainScrollPane = new javax.swing.JScrollPane();
        mainPanel = new javax.swing.JPanel();
        northPanel = new javax.swing.JPanel();
        toolbarPanel = new javax.swing.JPanel();
        mainToolBar = new javax.swing.JToolBar();
        cb_neu = new javax.swing.JComboBox<String> ();
        b_neu = new javax.swing.JButton();
        b_speichern = new javax.swing.JButton();
        b_loeschen = new javax.swing.JButton();
        b_druck_liste = new javax.swing.JButton();
        b_drucken_einzel = new javax.swing.JButton();
        b_drucken_direkt = new javax.swing.JButton();
        b_email = new javax.swing.JButton();
        mainTabbedPane = new javax.swing.JTabbedPane();
        seite1Panel = new javax.swing.JPanel();
        empfaengerPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        e_name = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        e_anschrift = new javax.swing.JTextArea();
        e_kontaktnr = new javax.swing.JTextField();
        l_kontaktnr = new javax.swing.JLabel();
        cb_anschrift = new javax.swing.JComboBox<String> ();
        b_kundenNr = new javax.swing.JButton();
        b_kontakte = new javax.swing.JButton();
        datensatzPanel = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        l_typ = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        e_nr = new javax.swing.JTextField();
        weitereDatenPanel = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        e_datum = new javax.swing.JTextField();
        e_bearbeiter = new javax.swing.JTextField();
        b_bearbeiter = new javax.swing.JButton();
        l_rechnungsstatus = new javax.swing.JLabel();
        cb_rechnungsstatus = new javax.swing.JComboBox<String> ();
        seite2Panel = new javax.swing.JPanel();
        textPanel = new javax.swing.JPanel();
        jPanel12 = new javax.swing.JPanel();
        e_anrede = new javax.swing.JTextField();
        jPanel13 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        e_text_oben = new javax.swing.JTextArea();
        jPanel14 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        e_text_unten = new javax.swing.JTextArea();
        seite2rechtsPanel = new javax.swing.JPanel();
        weitereFelderPanel = new javax.swing.JPanel();
        l_c_1 = new javax.swing.JLabel();
        e_c_1 = new javax.swing.JTextField();
        l_c_2 = new javax.swing.JLabel();
        e_c_2 = new javax.swing.JTextField();
        benutzerdefFelderPanel = new javax.swing.JPanel();
        l_b_1 = new javax.swing.JLabel();
        e_b_1 = new javax.swing.JTextField();
        l_b_2 = new javax.swing.JLabel();
        e_b_2 = new javax.swing.JTextField();
        bankverbindungenPanel = new javax.swing.JPanel();
        b_bank1 = new javax.swing.JButton();
        l_bank1 = new javax.swing.JLabel();
        b_bank2 = new javax.swing.JButton();
        l_bank2 = new javax.swing.JLabel();
        positionenUebersichtPanel = new javax.swing.JPanel();
        positionenUebersichtTablePanel = new javax.swing.JPanel();
        positionenUebersichtScrollPane = new javax.swing.JScrollPane();
        TB_positionen = new javax.swing.JTable();
        summenPanel = new javax.swing.JPanel();
        b_positionseditorToggle = new javax.swing.JToggleButton();
        summenContainerPanel = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        e_summe_netto = new javax.swing.JTextField();
        e_summe_brutto = new javax.swing.JTextField();
        l_mwst_1 = new javax.swing.JLabel();
        l_mwst_2 = new javax.swing.JLabel();
        e_summe_mwst1 = new javax.swing.JTextField();
        e_summe_mwst2 = new javax.swing.JTextField();
        suchPanel = new javax.swing.JPanel();
        sortierenNachPanel = new javax.swing.JPanel();
        rbNr = new javax.swing.JRadioButton();
        rbDatum = new javax.swing.JRadioButton();
        rb_sort_betrag = new javax.swing.JRadioButton();
        sortierRichtungPanel = new javax.swing.JPanel();
        rb_sort_aufsteigend = new javax.swing.JRadioButton();
        rb_sort_absteigend = new javax.swing.JRadioButton();
        b_suchfelder_leeren = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        e_suche_von = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        e_suche_bis = new javax.swing.JTextField();
        jLabel38 = new javax.swing.JLabel();
        c_monate = new javax.swing.JComboBox<String> ();
        jPanel8 = new javax.swing.JPanel();
        e_suche_kontaktnr = new javax.swing.JTextField();
        jPanel9 = new javax.swing.JPanel();
        e_suche_name = new javax.swing.JTextField();
        jPanel11 = new javax.swing.JPanel();
        e_suche_nr = new javax.swing.JTextField();
        jPanel15 = new javax.swing.JPanel();
        cb_suche_status = new javax.swing.JComboBox<String> ();
        funktionsPanel = new javax.swing.JPanel();
        dynamischeFunktionenPanel = new javax.swing.JPanel();
        b_duplicate = new javax.swing.JButton();
        b_duplicate_m = new javax.swing.JButton();
        b_duplicate_au = new javax.swing.JButton();
        b_duplicate_b = new javax.swing.JButton();
        b_duplicate_r = new javax.swing.JButton();
        b_duplicate_l = new javax.swing.JButton();
        b_buchen = new javax.swing.JButton();
        einstellungsPanel = new javax.swing.JPanel();
        standardTextePanel = new javax.swing.JPanel();
        cb_standardtext = new javax.swing.JComboBox<String> ();
        jLabel9 = new javax.swing.JLabel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        std_text_obenPanel = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        e_std_text_oben = new javax.swing.JTextArea();
        std_text_untenPanel = new javax.swing.JPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        e_std_text_unten = new javax.swing.JTextArea();
        standardMwStPanel = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        e_einst_mwst_1 = new javax.swing.JTextField();
        e_einst_mwst_2 = new javax.swing.JTextField();
        standardAnredePanel = new javax.swing.JPanel();
        e_einst_standardanrede = new javax.swing.JTextField();
        weitereEinstellungenPanel = new javax.swing.JPanel();
        ch_buchen_auto_bezahlt = new javax.swing.JCheckBox();
        max_datensaetze = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        druckOptionenPanel = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane7 = new javax.swing.JScrollPane();
        e_absender = new javax.swing.JTextArea();
        e_absenderKlein = new javax.swing.JTextField();
        cbAbsenderAusStammdaten = new javax.swing.JCheckBox();
        druckoptionenPanel = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        e_druck_zeilen_je_position = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        e_pos_size = new javax.swing.JTextField();
        ch_druck_kopf = new javax.swing.JCheckBox();
        chk_Header_Right = new javax.swing.JCheckBox();
        cbFooter = new javax.swing.JCheckBox();
        lFooterInfo = new javax.swing.JLabel();
        lFontSizeFooter = new javax.swing.JLabel();
        eFontSizeFooter = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        e_logo_pos_x = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        e_logo_breite = new javax.swing.JTextField();
        wiedervorlagePanel = new javax.swing.JPanel();
        jPanel17 = new javax.swing.JPanel();
        jScrollPane6 = new javax.swing.JScrollPane();
        TB_repeat = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        b_repeatAdd = new javax.swing.JButton();
        jLabel51 = new javax.swing.JLabel();
        e_repeat_bezeichnung = new javax.swing.JTextField();
        jLabel52 = new javax.swing.JLabel();
        c_repeat_bed = new javax.swing.JComboBox<String> ();
        l_repeat_bedingung = new javax.swing.JLabel();
        e_bedingung = new javax.swing.JTextField();
        l_repeat_bedingung_suffix = new javax.swing.JLabel();
        e_repeat_anlegen = new javax.swing.JButton();
        b_repeatDel = new javax.swing.JButton();
        jPanel16 = new javax.swing.JPanel();
        rad_alle = new javax.swing.JRadioButton();
        rad_nurfaellig = new javax.swing.JRadioButton();
        southPanel = new javax.swing.JPanel();
        mainTablePanel = new javax.swing.JPanel();
        filterPanel = new javax.swing.JPanel();
        rb_alles = new javax.swing.JRadioButton();
        rb_rechnung = new javax.swing.JRadioButton();
        rb_mahnung = new javax.swing.JRadioButton();
        rb_lieferschein = new javax.swing.JRadioButton();
        rb_bestellung = new javax.swing.JRadioButton();
        rb_ausgangsangebot = new javax.swing.JRadioButton();
        rb_eingangsangebot = new javax.swing.JRadioButton();
        rb_auftragsbestaetigung = new javax.swing.JRadioButton();
        tableScrollPane = new javax.swing.JScrollPane();
        TB_rechnung = new javax.swing.JTable();

        // positionenPanel is filled here, but initComponents adds it to no container. None of the
        // position editor controls appear on screen until some container takes this panel.
        positionenPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel18.setBorder(javax.swing.BorderFactory.createTitledBorder("Positions-Editor"));
        jPanel18.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("Pos.-Nr."));
        jPanel10.setLayout(new java.awt.BorderLayout());

        // The position number starts at "1". setText raises no key or focus event, so this default
        // never passes through a handler.
        e_pos.setText("1");
        e_pos.setToolTipText("");
        e_pos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(e_pos, java.awt.BorderLayout.CENTER);

        // AbsoluteConstraints are x, y, width and height in pixels relative to jPanel18. A width
        // or height of -1 means the component's preferred size. Nothing inside this editor moves
        // when the frame is resized.
        jPanel18.add(jPanel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 80, 50));

        jPanel19.setBorder(javax.swing.BorderFactory.createTitledBorder("Artikel-Nr."));
        jPanel19.setLayout(new java.awt.BorderLayout());

        e_artikelnr.setToolTipText("");
        e_artikelnr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_artikelnr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_artikelnrActionPerformed(evt);
            }
        });
        jPanel19.add(e_artikelnr, java.awt.BorderLayout.CENTER);

        b_pos_uebernehmen.setText("übernehmen");
        b_pos_uebernehmen.setToolTipText("füllt die Positionsdaten anhand der Artikel-Nr. selbstständig aus");
        // Narrow side margins keep the "übernehmen" caption compact. The button sits EAST of the
        // article number field in a 170 px wide panel and leaves the rest to the field.
        b_pos_uebernehmen.setMargin(new java.awt.Insets(2, 4, 2, 4));
        b_pos_uebernehmen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_pos_uebernehmenActionPerformed(evt);
            }
        });
        jPanel19.add(b_pos_uebernehmen, java.awt.BorderLayout.EAST);

        jPanel18.add(jPanel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 170, 50));

        jPanel20.setBorder(javax.swing.BorderFactory.createTitledBorder("Menge"));
        jPanel20.setLayout(new java.awt.BorderLayout());

        e_menge.setToolTipText("");
        e_menge.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // keyPressed runs before the typed character reaches the document, and keyReleased runs
        // after it. getText() in e_mengeKeyPressed therefore still returns the old quantity; only
        // e_mengeKeyReleased sees the new one.
        e_menge.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                e_mengeKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_mengeKeyReleased(evt);
            }
        });
        jPanel20.add(e_menge, java.awt.BorderLayout.CENTER);

        jPanel18.add(jPanel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 20, 90, 50));

        jPanel21.setBorder(javax.swing.BorderFactory.createTitledBorder("Einheit"));
        jPanel21.setLayout(new java.awt.BorderLayout());

        e_einheit.setToolTipText("");
        e_einheit.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel21.add(e_einheit, java.awt.BorderLayout.CENTER);

        jPanel18.add(jPanel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 20, 90, 50));

        nettoPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Netto"));
        nettoPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        e_e_netto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_e_netto.setToolTipText("");
        e_e_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_e_netto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_e_nettoActionPerformed(evt);
            }
        });
        // Fires on every released key. The handler therefore meets empty or half-typed text such
        // as "" or "12,", and also keys like Shift that change nothing.
        e_e_netto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_e_nettoKeyReleased(evt);
            }
        });
        nettoPanel.add(e_e_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 70, -1));

        jLabel10.setText("Einzelpreis");
        nettoPanel.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        jLabel40.setText("Gesamtpreis");
        nettoPanel.add(jLabel40, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        // The net total is read-only, so only code writes it. The same applies to e_g_brutto and
        // to the four sum fields.
        e_g_netto.setEditable(false);
        e_g_netto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_g_netto.setToolTipText("");
        e_g_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        nettoPanel.add(e_g_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 40, 70, -1));

        // The price row runs left to right: nettoPanel from x 10 to 170, rabattPanel from 180 to
        // 250, mwstPanel from 260 to 330 and bruttoPanel from 340 to 500, 10 px apart. Widening
        // one means shifting every panel to its right.
        jPanel18.add(nettoPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 160, 70));

        jPanel24.setBorder(javax.swing.BorderFactory.createTitledBorder("Bezeichnung"));
        jPanel24.setLayout(new java.awt.BorderLayout());

        e_bezeichnung.setColumns(20);
        e_bezeichnung.setLineWrap(true);
        e_bezeichnung.setRows(1);
        e_bezeichnung.setWrapStyleWord(true);
        jScrollPane8.setViewportView(e_bezeichnung);

        jPanel24.add(jScrollPane8, java.awt.BorderLayout.CENTER);

        jPanel18.add(jPanel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 10, 330, 110));

        bruttoPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Brutto"));
        bruttoPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Starts read-only, matching rb_input_netto as the preselected input mode.
        // setEditable(false) does not detach the key and action listeners added below: a focused
        // read-only field still reports key releases.
        e_e_brutto.setEditable(false);
        e_e_brutto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_e_brutto.setToolTipText("");
        e_e_brutto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_e_brutto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_e_bruttoActionPerformed(evt);
            }
        });
        e_e_brutto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_e_bruttoKeyReleased(evt);
            }
        });
        bruttoPanel.add(e_e_brutto, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 70, -1));

        jLabel41.setText("Einzelpreis");
        bruttoPanel.add(jLabel41, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        jLabel42.setText("Gesamtpreis");
        bruttoPanel.add(jLabel42, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        e_g_brutto.setEditable(false);
        e_g_brutto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_g_brutto.setToolTipText("");
        e_g_brutto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        bruttoPanel.add(e_g_brutto, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 40, 70, -1));

        jPanel18.add(bruttoPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 80, 160, 70));

        mwstPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("MwSt. %"));
        mwstPanel.setLayout(new java.awt.BorderLayout());

        e_mwst_prozent.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // The MwSt. % field starts at "19" for a new position.
        e_mwst_prozent.setText("19");
        e_mwst_prozent.setToolTipText("");
        e_mwst_prozent.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_mwst_prozent.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_mwst_prozentKeyReleased(evt);
            }
        });
        mwstPanel.add(e_mwst_prozent, java.awt.BorderLayout.CENTER);

        jPanel18.add(mwstPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 90, 70, 50));

        eingabetypPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Eingabe"));
        eingabetypPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // inputTypGroup lets only one of the two input modes be selected at a time.
        // setSelected(true) fires no ActionEvent, so rb_input_nettoActionPerformed does not run
        // for this starting state. The initial editability of the price fields has to match it by
        // itself, as the read-only start of e_e_brutto does.
        inputTypGroup.add(rb_input_netto);
        rb_input_netto.setSelected(true);
        rb_input_netto.setText("Eingabe des Nettobetrags");
        rb_input_netto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rb_input_nettoActionPerformed(evt);
            }
        });
        eingabetypPanel.add(rb_input_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        inputTypGroup.add(rb_input_brutto);
        rb_input_brutto.setText("Eingabe des Bruttobetrags");
        rb_input_brutto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rb_input_bruttoActionPerformed(evt);
            }
        });
        eingabetypPanel.add(rb_input_brutto, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        jPanel18.add(eingabetypPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 170, 70));

        // The leading slash resolves the image from the classpath root, not from this package. If
        // the resource is missing, getResource returns null and the ImageIcon(URL) constructor
        // throws a NullPointerException, so the whole dialog fails to build. The same applies to
        // every icon below, including "/Print24.gif" and "/email_klein.gif", which lie outside
        // "/bilder".
        b_pos_getArtikel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif"))); // NOI18N
        b_pos_getArtikel.setText("Rechnungsposten aus Leistungskatalog");
        b_pos_getArtikel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_pos_getArtikel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_pos_getArtikelActionPerformed(evt);
            }
        });
        jPanel18.add(b_pos_getArtikel, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 120, 310, 30));

        b_pos_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif"))); // NOI18N
        b_pos_neu.setText("neue Position");
        b_pos_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_pos_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_pos_neuActionPerformed(evt);
            }
        });
        jPanel18.add(b_pos_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 160, 310, 30));

        b_pos_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif"))); // NOI18N
        b_pos_speichern.setText("Hinzufügen / Änderungen speichern");
        b_pos_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_pos_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_pos_speichernActionPerformed(evt);
            }
        });
        jPanel18.add(b_pos_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 200, 310, 30));

        b_pos_loeschenl.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif"))); // NOI18N
        b_pos_loeschenl.setText("ausgewählte Position entfernen");
        b_pos_loeschenl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_pos_loeschenl.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_pos_loeschenlActionPerformed(evt);
            }
        });
        jPanel18.add(b_pos_loeschenl, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 240, 310, 30));

        lagerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Lager"));
        lagerPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // setSelected does not fire ActionEvents. This checked default, like the later defaults of
        // cbAbsenderAusStammdaten, ch_druck_kopf, cbFooter and ch_buchen_auto_bezahlt, therefore
        // reaches no handler. ch_lager gets no listener here at all.
        ch_lager.setSelected(true);
        ch_lager.setText("beim Speichern neuer Rechnungen Artikel");
        lagerPanel.add(ch_lager, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        jLabel56.setText("automatisch aus Warenbestand abziehen");
        lagerPanel.add(jLabel56, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 40, -1, -1));

        jPanel18.add(lagerPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 160, 250, 70));

        rabattPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Rabatt %"));
        rabattPanel.setLayout(new java.awt.BorderLayout());

        e_rabatt_prozent.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_rabatt_prozent.setText("0");
        e_rabatt_prozent.setToolTipText("");
        e_rabatt_prozent.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Both focusLost and keyReleased are wired. One edit reaches the discount handlers once
        // per key and once more when the field is left.
        e_rabatt_prozent.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_rabatt_prozentFocusLost(evt);
            }
        });
        e_rabatt_prozent.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_rabatt_prozentKeyReleased(evt);
            }
        });
        rabattPanel.add(e_rabatt_prozent, java.awt.BorderLayout.CENTER);

        jPanel18.add(rabattPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 90, 70, 50));

        ch_lagerort.setText("beim Einfügen aus Leistungskatalog den Lagerort angeben");
        // 450 px wide from x 10, the checkbox ends at x 460, clear of the buttons that start at x
        // 510. It sits directly on jPanel18 below lagerPanel, not inside it, and starts unchecked.
        jPanel18.add(ch_lagerort, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 240, 450, -1));

        // The editor is fixed at 960 x 280. Its widest child, jPanel24, ends at x 840, and the
        // lowest buttons end at y 270.
        positionenPanel.add(jPanel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 960, 280));

        setClosable(true);
        // HIDE_ON_CLOSE keeps the frame and all field contents when it is closed. Showing it again
        // brings back the previous state instead of a fresh dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        setResizable(true);

        mainPanel.setLayout(new java.awt.BorderLayout());

        northPanel.setLayout(new java.awt.BorderLayout());

        // A non-floatable toolbar cannot be dragged out of toolbarPanel into a separate window.
        mainToolBar.setFloatable(false);

        // The seven document types appear here in the same order as in cb_standardtext and, after
        // "ALLES", as in the filter radio buttons. The filter labels add the short codes R, M, L,
        // B, AA, AE and Au. Keep all three lists in step when a type is added or moved.
        cb_neu.setModel(new javax.swing.DefaultComboBoxModel<String> (new String[] { "Rechnung", "Mahnung", "Lieferschein", "Bestellung", "Ausgangsangebot", "Eingangsangebot", "Auftragsbestätigung" }));
        cb_neu.setToolTipText("Typ des neu zu erstellenden Dokuments");
        // The 31 px height matches the 100 x 31 preferred size of the toolbar buttons, keeping the
        // row even. b_email alone has no preferred size and takes its natural width.
        cb_neu.setPreferredSize(new java.awt.Dimension(150, 31));
        // JComboBox fires its action listeners on programmatic setSelectedItem or setSelectedIndex
        // as well as on a user's choice, even when the same item is selected again. Setting the
        // selection from code therefore runs cb_neuActionPerformed too. The same holds for
        // c_monate, cb_suche_status, cb_standardtext and c_repeat_bed.
        cb_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_neuActionPerformed(evt);
            }
        });
        mainToolBar.add(cb_neu);

        b_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif"))); // NOI18N
        b_neu.setText("Neu");
        b_neu.setToolTipText("legt den ausgewählten Typ neu an");
        b_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_neu.setPreferredSize(new java.awt.Dimension(100, 31));
        b_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_neuActionPerformed(evt);
            }
        });
        mainToolBar.add(b_neu);

        b_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif"))); // NOI18N
        b_speichern.setText("Speichern");
        b_speichern.setToolTipText("Änderungen speichern");
        b_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_speichern.setPreferredSize(new java.awt.Dimension(100, 31));
        b_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_speichernActionPerformed(evt);
            }
        });
        mainToolBar.add(b_speichern);

        b_loeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif"))); // NOI18N
        b_loeschen.setText("Löschen");
        b_loeschen.setToolTipText("");
        b_loeschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_loeschen.setPreferredSize(new java.awt.Dimension(100, 31));
        b_loeschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_loeschenActionPerformed(evt);
            }
        });
        mainToolBar.add(b_loeschen);

        b_druck_liste.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif"))); // NOI18N
        b_druck_liste.setText("Liste");
        b_druck_liste.setPreferredSize(new java.awt.Dimension(100, 31));
        b_druck_liste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druck_listeActionPerformed(evt);
            }
        });
        mainToolBar.add(b_druck_liste);

        b_drucken_einzel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif"))); // NOI18N
        b_drucken_einzel.setText("Vorschau");
        b_drucken_einzel.setPreferredSize(new java.awt.Dimension(100, 31));
        b_drucken_einzel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_drucken_einzelActionPerformed(evt);
            }
        });
        mainToolBar.add(b_drucken_einzel);

        b_drucken_direkt.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif"))); // NOI18N
        b_drucken_direkt.setText("Drucken");
        b_drucken_direkt.setPreferredSize(new java.awt.Dimension(100, 31));
        b_drucken_direkt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_drucken_direktActionPerformed(evt);
            }
        });
        mainToolBar.add(b_drucken_direkt);

        b_email.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif"))); // NOI18N
        b_email.setText("Mail");
        b_email.setToolTipText("per Mail senden");
        b_email.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_email.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_emailActionPerformed(evt);
            }
        });
        mainToolBar.add(b_email);

        // The toolbar is held at its preferred size in both directions and does not stretch with
        // the frame.
        org.jdesktop.layout.GroupLayout toolbarPanelLayout = new org.jdesktop.layout.GroupLayout(toolbarPanel);
        toolbarPanel.setLayout(toolbarPanelLayout);
        toolbarPanelLayout.setHorizontalGroup(
            toolbarPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(mainToolBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        toolbarPanelLayout.setVerticalGroup(
            toolbarPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(mainToolBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        northPanel.add(toolbarPanel, java.awt.BorderLayout.NORTH);

        // mainTabbedPane goes into the CENTER of northPanel, and northPanel sits NORTH in
        // mainPanel. BorderLayout gives a NORTH component only its preferred height, so these 350
        // px, plus the toolbar, fix the height of the tab area. The document table below gets all
        // of the remaining height. The width of 100 has no effect because NORTH stretches to the
        // full width.
        mainTabbedPane.setPreferredSize(new java.awt.Dimension(100, 350));
        // A mouse listener reacts only to clicks. Switching tabs with the keyboard or with
        // setSelectedIndex does not reach mainTabbedPaneMouseClicked. It does run for a click on
        // the tab that is already selected.
        mainTabbedPane.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                mainTabbedPaneMouseClicked(evt);
            }
        });

        // This fixed preferred size of 100 x 130 overrides what seite1Panel's GroupLayout would
        // compute. The tab's actual height comes from the 350 px of mainTabbedPane.
        seite1Panel.setPreferredSize(new java.awt.Dimension(100, 130));

        empfaengerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Empfänger"));

        jLabel1.setText("Name");

        jLabel2.setText("Anschrift");

        e_name.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        e_anschrift.setColumns(20);
        e_anschrift.setRows(5);
        e_anschrift.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jScrollPane1.setViewportView(e_anschrift);

        e_kontaktnr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_kontaktnr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_kontaktnrActionPerformed(evt);
            }
        });

        l_kontaktnr.setText("Kontakt-Nr.");

        cb_anschrift.setModel(new javax.swing.DefaultComboBoxModel<String> (new String[] { "Hauptanschrift", "Rechnungsanschrift", "Lieferanschrift" }));
        cb_anschrift.setToolTipText("<html>legt fest, welche Anschrift übernommen wird<br>(ist keine Rechnungs- oder Lieferanschrift hinterlegt,<br>wird automatisch die Hauptanschrift gewählt)</html>");
        cb_anschrift.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        b_kundenNr.setText("Kunden-Nr. übernehmen");
        b_kundenNr.setToolTipText("vervollständigt Name / Anschrift zur eingegeben Kunden-Nr.");
        b_kundenNr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_kundenNrActionPerformed(evt);
            }
        });

        b_kontakte.setText("Kontakte durchsuchen");
        b_kontakte.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_kontakteActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout empfaengerPanelLayout = new org.jdesktop.layout.GroupLayout(empfaengerPanel);
        empfaengerPanel.setLayout(empfaengerPanelLayout);
        // b_kontakte stretches to fill its row beside cb_anschrift, which stays fixed at 212 px.
        // In the next row e_kontaktnr stays at 155 px and b_kundenNr takes the remaining width.
        empfaengerPanelLayout.setHorizontalGroup(
            empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, empfaengerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(empfaengerPanelLayout.createSequentialGroup()
                        .add(b_kontakte, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cb_anschrift, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 212, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(empfaengerPanelLayout.createSequentialGroup()
                        .add(empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(l_kontaktnr)
                            .add(jLabel1)
                            .add(jLabel2))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(jScrollPane1)
                            .add(e_name)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, empfaengerPanelLayout.createSequentialGroup()
                                .add(e_kontaktnr, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 155, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(b_kundenNr, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        // The address area is fixed at 73 px high with a 55 px gap below it. Together with the
        // fixed 200 px height that seite1Panel gives empfaengerPanel, this leaves little room, so
        // changing one of these numbers affects the others.
        empfaengerPanelLayout.setVerticalGroup(
            empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, empfaengerPanelLayout.createSequentialGroup()
                .add(empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(cb_anschrift, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(b_kontakte))
                .add(7, 7, 7)
                .add(empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(l_kontaktnr)
                    .add(e_kontaktnr, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(b_kundenNr))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(e_name, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(17, 17, 17)
                .add(empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel2)
                    .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 73, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(55, 55, 55))
        );

        datensatzPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("aktueller Datensatz"));

        jLabel4.setText("Typ");

        // Style 1 is Font.BOLD. If Tahoma is not installed, Java substitutes the Dialog logical
        // font at the same size and style.
        l_typ.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        // "---" stays in the type label until code sets a document type.
        l_typ.setText("---");

        jLabel6.setText("Nr.");

        e_nr.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        org.jdesktop.layout.GroupLayout datensatzPanelLayout = new org.jdesktop.layout.GroupLayout(datensatzPanel);
        datensatzPanel.setLayout(datensatzPanelLayout);
        datensatzPanelLayout.setHorizontalGroup(
            datensatzPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(datensatzPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(datensatzPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(datensatzPanelLayout.createSequentialGroup()
                        .add(jLabel4)
                        .add(45, 45, 45)
                        .add(l_typ, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE))
                    .add(datensatzPanelLayout.createSequentialGroup()
                        .add(jLabel6)
                        .add(79, 79, 79)
                        .add(e_nr, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 69, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        datensatzPanelLayout.setVerticalGroup(
            datensatzPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(datensatzPanelLayout.createSequentialGroup()
                .add(datensatzPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel4)
                    .add(l_typ, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 25, Short.MAX_VALUE)
                .add(datensatzPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel6)
                    .add(e_nr, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        weitereDatenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("weitere Daten"));
        weitereDatenPanel.setToolTipText("");

        jLabel5.setText("Datum");

        e_datum.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        e_bearbeiter.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        b_bearbeiter.setText("Bearbeiter");
        b_bearbeiter.setToolTipText("Mitarbeiterdaten durchsuchen");
        // Zero side margins let the "Bearbeiter" caption fit the button, which the layout fixes at
        // 81 px wide.
        b_bearbeiter.setMargin(new java.awt.Insets(2, 0, 2, 0));
        b_bearbeiter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bearbeiterActionPerformed(evt);
            }
        });

        l_rechnungsstatus.setText("Rechnungsstatus");

        // No model is set, so the combo box starts with JComboBox's empty default model and
        // getSelectedItem() returns null until items are added.
        cb_rechnungsstatus.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        org.jdesktop.layout.GroupLayout weitereDatenPanelLayout = new org.jdesktop.layout.GroupLayout(weitereDatenPanel);
        weitereDatenPanel.setLayout(weitereDatenPanelLayout);
        // The false argument makes these groups non-resizable, so e_datum, e_bearbeiter and the
        // status row keep their own sizes. The fixed 146 px gap at the end reserves empty space to
        // their right.
        weitereDatenPanelLayout.setHorizontalGroup(
            weitereDatenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(weitereDatenPanelLayout.createSequentialGroup()
                .add(weitereDatenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(weitereDatenPanelLayout.createSequentialGroup()
                        .add(weitereDatenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(b_bearbeiter, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 81, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(weitereDatenPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(jLabel5)))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(weitereDatenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(e_datum, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 178, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(weitereDatenPanelLayout.createSequentialGroup()
                                .add(1, 1, 1)
                                .add(e_bearbeiter))))
                    .add(weitereDatenPanelLayout.createSequentialGroup()
                        .add(l_rechnungsstatus)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cb_rechnungsstatus, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .add(146, 146, 146))
        );
        weitereDatenPanelLayout.setVerticalGroup(
            weitereDatenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(weitereDatenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(weitereDatenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(weitereDatenPanelLayout.createSequentialGroup()
                        .add(jLabel5)
                        .add(38, 38, 38))
                    .add(weitereDatenPanelLayout.createSequentialGroup()
                        .add(e_datum, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(16, 16, 16)
                        .add(e_bearbeiter, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(b_bearbeiter))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 17, Short.MAX_VALUE)
                .add(weitereDatenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(l_rechnungsstatus)
                    .add(cb_rechnungsstatus, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(33, 33, 33))
        );

        org.jdesktop.layout.GroupLayout seite1PanelLayout = new org.jdesktop.layout.GroupLayout(seite1Panel);
        seite1Panel.setLayout(seite1PanelLayout);
        // weitereDatenPanel prefers 413 px and absorbs any extra width of the page.
        seite1PanelLayout.setHorizontalGroup(
            seite1PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(seite1PanelLayout.createSequentialGroup()
                .add(seite1PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(empfaengerPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(datensatzPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(weitereDatenPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 413, Short.MAX_VALUE)
                .addContainerGap())
        );
        // datensatzPanel takes whatever height is left above the fixed 200 px of empfaengerPanel.
        seite1PanelLayout.setVerticalGroup(
            seite1PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(seite1PanelLayout.createSequentialGroup()
                .add(seite1PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, seite1PanelLayout.createSequentialGroup()
                        .add(datensatzPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(empfaengerPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(weitereDatenPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        mainTabbedPane.addTab("Daten", seite1Panel);

        seite2Panel.setLayout(new java.awt.BorderLayout());

        textPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Texte"));
        // In the WEST of seite2Panel only the preferred width counts. The text column is therefore
        // 550 px wide whatever the frame width, while its height follows the tab.
        textPanel.setPreferredSize(new java.awt.Dimension(550, 100));
        // BoxLayout stacks the Anrede, upper text and lower text panels top to bottom, in the
        // order they are added below.
        textPanel.setLayout(new javax.swing.BoxLayout(textPanel, javax.swing.BoxLayout.Y_AXIS));

        jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder("Anrede"));
        jPanel12.setLayout(new java.awt.BorderLayout());

        e_anrede.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_anrede.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 12));
        jPanel12.add(e_anrede, java.awt.BorderLayout.CENTER);

        textPanel.add(jPanel12);

        jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("Text oberhalb der Positionen"));
        jPanel13.setLayout(new java.awt.BorderLayout());

        e_text_oben.setColumns(20);
        e_text_oben.setRows(5);
        e_text_oben.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jScrollPane2.setViewportView(e_text_oben);

        jPanel13.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        textPanel.add(jPanel13);

        jPanel14.setBorder(javax.swing.BorderFactory.createTitledBorder("Text unterhalb der Positionen"));
        jPanel14.setLayout(new java.awt.BorderLayout());

        e_text_unten.setColumns(20);
        e_text_unten.setRows(5);
        e_text_unten.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jScrollPane3.setViewportView(e_text_unten);

        jPanel14.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        textPanel.add(jPanel14);

        seite2Panel.add(textPanel, java.awt.BorderLayout.WEST);

        // Three equal rows: weitere Felder, benutzerdefinierte Felder and Bankverbindungen each
        // get a third of the right side's height.
        seite2rechtsPanel.setLayout(new java.awt.GridLayout(3, 1));

        weitereFelderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("weitere Felder"));
        // With 3 rows fixed and 4 components, GridLayout computes (4 + 3 - 1) / 3 = 2 columns.
        // Labels and fields pair up in the first two rows, and the third row stays empty, so each
        // row keeps a third of the height. A fifth and sixth component would fill that row; a
        // seventh would force (7 + 2) / 3 = 3 columns.
        weitereFelderPanel.setLayout(new java.awt.GridLayout(3, 2, 5, 5));

        l_c_1.setText("C1");
        weitereFelderPanel.add(l_c_1);

        e_c_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        weitereFelderPanel.add(e_c_1);

        l_c_2.setText("C2");
        weitereFelderPanel.add(l_c_2);

        e_c_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        weitereFelderPanel.add(e_c_2);

        seite2rechtsPanel.add(weitereFelderPanel);

        benutzerdefFelderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("benutzerdefinierte Felder"));
        // Same arithmetic as weitereFelderPanel: 3 rows, 4 components, 2 columns, and an empty
        // third row.
        benutzerdefFelderPanel.setLayout(new java.awt.GridLayout(3, 2, 5, 5));

        l_b_1.setText("B1");
        l_b_1.setBorder(javax.swing.BorderFactory.createBevelBorder(0));
        // getName() returns "b1" whatever caption is displayed, so the label stays identifiable by
        // name after its text changes. The same holds for "b2" below.
        l_b_1.setName("b1"); // NOI18N
        benutzerdefFelderPanel.add(l_b_1);

        e_b_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        benutzerdefFelderPanel.add(e_b_1);

        l_b_2.setText("B2");
        l_b_2.setBorder(javax.swing.BorderFactory.createBevelBorder(0));
        l_b_2.setName("b2"); // NOI18N
        benutzerdefFelderPanel.add(l_b_2);

        e_b_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        benutzerdefFelderPanel.add(e_b_2);

        seite2rechtsPanel.add(benutzerdefFelderPanel);

        bankverbindungenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Bankverbindungen"));
        // Two rows, each a button followed by the label for that bank connection. Both labels
        // start as "keine".
        bankverbindungenPanel.setLayout(new java.awt.GridLayout(2, 2, 5, 5));

        b_bank1.setText("Ändern");
        b_bank1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bank1ActionPerformed(evt);
            }
        });
        bankverbindungenPanel.add(b_bank1);

        l_bank1.setText("keine");
        bankverbindungenPanel.add(l_bank1);

        b_bank2.setText("Ändern");
        b_bank2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bank2ActionPerformed(evt);
            }
        });
        bankverbindungenPanel.add(b_bank2);

        l_bank2.setText("keine");
        bankverbindungenPanel.add(l_bank2);

        seite2rechtsPanel.add(bankverbindungenPanel);

        seite2Panel.add(seite2rechtsPanel, java.awt.BorderLayout.CENTER);

        mainTabbedPane.addTab("Daten 2", seite2Panel);

        positionenUebersichtPanel.setLayout(new java.awt.BorderLayout());

        positionenUebersichtTablePanel.setLayout(new java.awt.BorderLayout());

        // The single all-null row shows as one blank line until the model is replaced or rows are
        // set. The 9 column names must not outnumber the canEdit flags, or isCellEditable throws
        // ArrayIndexOutOfBoundsException for the extra columns.
        TB_positionen.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null,null,null,null,null}
            },
            new String [] {
                "Pos.", "Artikelnr.", "Bezeichnung", "Menge", "Einzelpreis","Rabatt","USt.","E-Brutto","Gesamt"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false,false,false,false,false
            };

            // Every cell is read-only, so double-clicking a position never opens a cell editor.
            // Positions change only through code.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        positionenUebersichtScrollPane.setViewportView(TB_positionen);

        positionenUebersichtTablePanel.add(positionenUebersichtScrollPane, java.awt.BorderLayout.CENTER);

        positionenUebersichtPanel.add(positionenUebersichtTablePanel, java.awt.BorderLayout.CENTER);

        // In the SOUTH of positionenUebersichtPanel only the preferred height of 100 px counts;
        // the width follows the panel.
        summenPanel.setPreferredSize(new java.awt.Dimension(100, 100));

        // The html text lets the caption break across two lines inside the 183 px wide button.
        b_positionseditorToggle.setText("<html>Positionseditor<br>ein-/ausblenden</html>");
        b_positionseditorToggle.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // A JToggleButton flips its selected state before its action listeners run, so
        // isSelected() in the handler already returns the new state.
        b_positionseditorToggle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_positionseditorToggleActionPerformed(evt);
            }
        });

        summenContainerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Summen"));

        jLabel13.setText("Netto");

        jLabel14.setText("Brutto");

        e_summe_netto.setEditable(false);
        e_summe_netto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_summe_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        e_summe_brutto.setEditable(false);
        e_summe_brutto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_summe_brutto.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        l_mwst_1.setText("MwSt.");

        l_mwst_2.setText("MwSt.");

        e_summe_mwst1.setEditable(false);
        e_summe_mwst1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_summe_mwst1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        e_summe_mwst2.setEditable(false);
        e_summe_mwst2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_summe_mwst2.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        org.jdesktop.layout.GroupLayout summenContainerPanelLayout = new org.jdesktop.layout.GroupLayout(summenContainerPanel);
        summenContainerPanel.setLayout(summenContainerPanelLayout);
        // The fixed 361 px gap at the right end keeps the sum fields in the left part of the
        // Summen box.
        summenContainerPanelLayout.setHorizontalGroup(
            summenContainerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(summenContainerPanelLayout.createSequentialGroup()
                .add(summenContainerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel13)
                    .add(jLabel14))
                .add(21, 21, 21)
                .add(summenContainerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(e_summe_netto)
                    .add(e_summe_brutto, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE))
                .add(20, 20, 20)
                .add(summenContainerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(l_mwst_1)
                    .add(l_mwst_2))
                .add(36, 36, 36)
                .add(summenContainerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(e_summe_mwst2)
                    .add(e_summe_mwst1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE))
                .add(361, 361, 361))
        );
        summenContainerPanelLayout.setVerticalGroup(
            summenContainerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(summenContainerPanelLayout.createSequentialGroup()
                .add(summenContainerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel13)
                    .add(e_summe_netto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(l_mwst_1)
                    .add(e_summe_mwst1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 15, Short.MAX_VALUE)
                .add(summenContainerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel14)
                    .add(e_summe_brutto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(l_mwst_2)
                    .add(e_summe_mwst2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            )
        );

        org.jdesktop.layout.GroupLayout summenPanelLayout = new org.jdesktop.layout.GroupLayout(summenPanel);
        summenPanel.setLayout(summenPanelLayout);
        // The toggle button stays at 183 px, and the Summen box takes the remaining width,
        // preferring 632 px.
        summenPanelLayout.setHorizontalGroup(
            summenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(summenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(b_positionseditorToggle, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 183, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(summenContainerPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 632, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The toggle button prefers a height of 78 px and grows with the sums area.
        summenPanelLayout.setVerticalGroup(
            summenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, summenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(summenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, b_positionseditorToggle, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, summenContainerPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        positionenUebersichtPanel.add(summenPanel, java.awt.BorderLayout.SOUTH);

        mainTabbedPane.addTab("Positionen", positionenUebersichtPanel);

        // The search controls use absolute positions again and do not move when the frame is
        // resized.
        suchPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        sortierenNachPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Sortieren nach"));
        sortierenNachPanel.setLayout(new java.awt.GridLayout(3, 1));

        // All five sort radio buttons, across both groups, call the same rb_sortActionPerformed.
        // The handler runs for a change of key and for a change of direction alike, and only the
        // event source tells which group changed.
        sortierenNachGroup.add(rbNr);
        rbNr.setSelected(true);
        rbNr.setText("Nr.");
        rbNr.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rbNr.setMargin(new java.awt.Insets(0, 0, 0, 0));
        rbNr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rb_sortActionPerformed(evt);
            }
        });
        sortierenNachPanel.add(rbNr);

        sortierenNachGroup.add(rbDatum);
        rbDatum.setText("Datum");
        rbDatum.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rbDatum.setMargin(new java.awt.Insets(0, 0, 0, 0));
        rbDatum.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rb_sortActionPerformed(evt);
            }
        });
        sortierenNachPanel.add(rbDatum);

        sortierenNachGroup.add(rb_sort_betrag);
        rb_sort_betrag.setText("Betrag");
        rb_sort_betrag.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_sort_betrag.setMargin(new java.awt.Insets(0, 0, 0, 0));
        rb_sort_betrag.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rb_sortActionPerformed(evt);
            }
        });
        sortierenNachPanel.add(rb_sort_betrag);

        // sortierenNachPanel spans y 20 to 110, and sortierRichtungPanel starts at exactly y 110.
        // Making the first one taller overlaps the second.
        suchPanel.add(sortierenNachPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 20, 110, 90));

        sortierRichtungPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Sortierung"));
        sortierRichtungPanel.setLayout(new java.awt.GridLayout(2, 1));

        sortierRichtungGroup.add(rb_sort_aufsteigend);
        rb_sort_aufsteigend.setText("aufsteigend");
        rb_sort_aufsteigend.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_sort_aufsteigend.setMargin(new java.awt.Insets(0, 0, 0, 0));
        rb_sort_aufsteigend.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rb_sortActionPerformed(evt);
            }
        });
        sortierRichtungPanel.add(rb_sort_aufsteigend);

        sortierRichtungGroup.add(rb_sort_absteigend);
        // The default order is by number, descending. Like the other setSelected calls, this
        // reaches no handler.
        rb_sort_absteigend.setSelected(true);
        rb_sort_absteigend.setText("absteigend");
        rb_sort_absteigend.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_sort_absteigend.setMargin(new java.awt.Insets(0, 0, 0, 0));
        rb_sort_absteigend.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rb_sortActionPerformed(evt);
            }
        });
        sortierRichtungPanel.add(rb_sort_absteigend);

        suchPanel.add(sortierRichtungPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 110, 110, 70));

        b_suchfelder_leeren.setText("Suchfelder leeren");
        b_suchfelder_leeren.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_suchfelder_leerenActionPerformed(evt);
            }
        });
        suchPanel.add(b_suchfelder_leeren, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 210, 150, -1));

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Zeitraum"));

        e_suche_von.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Both listeners are wired here too: keyReleased on each keystroke, while the date may be
        // half typed, and focusLost once on leaving the field. The same pair is used on
        // e_suche_bis.
        e_suche_von.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_suche_vonFocusLost(evt);
            }
        });
        e_suche_von.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_vonKeyReleased(evt);
            }
        });

        jLabel16.setText("von");

        jLabel17.setText("bis");

        e_suche_bis.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_suche_bis.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_suche_bisFocusLost(evt);
            }
        });
        e_suche_bis.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_bisKeyReleased(evt);
            }
        });

        jLabel38.setText("Monatsauswahl");

        // Index 0 is "Januar" and index 11 is "Dezember".
        c_monate.setModel(new javax.swing.DefaultComboBoxModel<String> (new String[] { "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezember" }));
        c_monate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_monateActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel7Layout = new org.jdesktop.layout.GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel7Layout.createSequentialGroup()
                .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(jLabel17, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel16, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(26, 26, 26)
                .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(e_suche_bis, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                    .add(e_suche_von, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)))
            .add(jPanel7Layout.createSequentialGroup()
                .add(jLabel38)
                .add(21, 21, 21)
                .add(c_monate, 0, 93, Short.MAX_VALUE))
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel7Layout.createSequentialGroup()
                .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel16)
                    .add(e_suche_von, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(16, 16, 16)
                .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(e_suche_bis, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel17))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 14, Short.MAX_VALUE)
                .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel38)
                    .add(c_monate))
                .addContainerGap())
        );

        // A height of -1 takes jPanel7's preferred height. jPanel15 starts at y 150, so jPanel7,
        // starting at y 20, must stay within 130 px or the two overlap.
        suchPanel.add(jPanel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 20, 200, -1));

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("Kontakt-Nr."));
        jPanel8.setLayout(new java.awt.BorderLayout());

        e_suche_kontaktnr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_suche_kontaktnr.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_kontaktnrKeyReleased(evt);
            }
        });
        jPanel8.add(e_suche_kontaktnr, java.awt.BorderLayout.CENTER);

        // The three text-search panels sit in the x 280 column at y 20, 70 and 120, 50 px apart.
        // Each must keep its preferred height within 50 px or they overlap.
        suchPanel.add(jPanel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 70, 210, -1));

        jPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder("Name"));
        jPanel9.setLayout(new java.awt.BorderLayout());

        e_suche_name.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_suche_name.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_nameKeyReleased(evt);
            }
        });
        jPanel9.add(e_suche_name, java.awt.BorderLayout.CENTER);

        suchPanel.add(jPanel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 120, 210, -1));

        jPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder("Nr."));
        jPanel11.setLayout(new java.awt.BorderLayout());

        e_suche_nr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_suche_nr.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_nrKeyReleased(evt);
            }
        });
        jPanel11.add(e_suche_nr, java.awt.BorderLayout.CENTER);

        suchPanel.add(jPanel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 20, 210, -1));

        jPanel15.setBorder(javax.swing.BorderFactory.createTitledBorder("Rechnungs-Status"));
        jPanel15.setLayout(new java.awt.BorderLayout());

        // The status filter starts with "ALLE", followed by the six status names in the order
        // offen, bezahlt, the three Mahnstufen, storniert.
        cb_suche_status.setModel(new javax.swing.DefaultComboBoxModel<String> (new String[] { "ALLE", "offen", "bezahlt", "Mahnstufe 1", "Mahnstufe 2", "Mahnstufe 3", "storniert" }));
        cb_suche_status.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_suche_statusActionPerformed(evt);
            }
        });
        jPanel15.add(cb_suche_status, java.awt.BorderLayout.NORTH);

        suchPanel.add(jPanel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 150, 200, -1));

        mainTabbedPane.addTab("Suche", suchPanel);

        dynamischeFunktionenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Funktionen"));
        // Seven rows for exactly the seven buttons added below, with 10 px between them. An eighth
        // button would make GridLayout compute (8 + 7 - 1) / 7 = 2 columns and split the buttons
        // across two columns.
        dynamischeFunktionenPanel.setLayout(new java.awt.GridLayout(7, 1, 0, 10));

        b_duplicate.setText("<html><b>Duplizieren</b></html>");
        b_duplicate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicateActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate);

        b_duplicate_m.setText("<html>aus Rechnung <b>Mahnung</b> erstellen</html>");
        b_duplicate_m.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicate_mActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate_m);

        b_duplicate_au.setText("<html>aus Ausgangsangebot <b>Auftragsbestätigung</b> erstellen</html>");
        b_duplicate_au.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicate_auActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate_au);

        b_duplicate_b.setText("<html>aus Eingangsangebot <b>Bestellung</b> erstellen</html>");
        b_duplicate_b.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicate_bActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate_b);

        b_duplicate_r.setText("<html>aus Auftragsbestätigung oder Ausgangsangebot <b>Rechnung</b> erstellen</html>");
        b_duplicate_r.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicate_rActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate_r);

        b_duplicate_l.setText("<html>aus Rechnung <b>Lieferschein</b> erstellen</html>");
        b_duplicate_l.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicate_lActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate_l);

        b_buchen.setText("<html>Rechnung <b>Buchen</b></html>");
        b_buchen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_buchenActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_buchen);

        // funktionsPanel keeps JPanel's default FlowLayout. The function grid stays at its
        // preferred size, centred at the top, instead of stretching across the tab.
        funktionsPanel.add(dynamischeFunktionenPanel);

        mainTabbedPane.addTab("Funktionen", funktionsPanel);

        standardTextePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Standardtexte festlegen"));

        // The same seven types in the same order as cb_neu.
        cb_standardtext.setModel(new javax.swing.DefaultComboBoxModel<String> (new String[] { "Rechnung", "Mahnung", "Lieferschein", "Bestellung", "Ausgangsangebot", "Eingangsangebot", "Auftragsbestätigung" }));
        cb_standardtext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_standardtextActionPerformed(evt);
            }
        });

        jLabel9.setText("für");

        std_text_obenPanel.setLayout(new java.awt.BorderLayout());

        e_std_text_oben.setColumns(20);
        e_std_text_oben.setRows(5);
        // The standard text is picked up only on focus loss; typing alone triggers nothing.
        // e_std_text_unten below works the same way.
        e_std_text_oben.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_std_text_obenFocusLost(evt);
            }
        });
        jScrollPane4.setViewportView(e_std_text_oben);

        std_text_obenPanel.add(jScrollPane4, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("oberhalb der Positionen", std_text_obenPanel);

        std_text_untenPanel.setLayout(new java.awt.BorderLayout());

        e_std_text_unten.setColumns(20);
        e_std_text_unten.setRows(5);
        e_std_text_unten.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_std_text_untenFocusLost(evt);
            }
        });
        jScrollPane5.setViewportView(e_std_text_unten);

        std_text_untenPanel.add(jScrollPane5, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("unterhalb der Positionen", std_text_untenPanel);

        org.jdesktop.layout.GroupLayout standardTextePanelLayout = new org.jdesktop.layout.GroupLayout(standardTextePanel);
        standardTextePanel.setLayout(standardTextePanelLayout);
        standardTextePanelLayout.setHorizontalGroup(
            standardTextePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(standardTextePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(standardTextePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jTabbedPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE)
                    .add(standardTextePanelLayout.createSequentialGroup()
                        .add(jLabel9)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cb_standardtext, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 121, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        standardTextePanelLayout.setVerticalGroup(
            standardTextePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(standardTextePanelLayout.createSequentialGroup()
                .add(standardTextePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel9)
                    .add(cb_standardtext, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jTabbedPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                .addContainerGap())
        );

        standardMwStPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Standard-MwSt."));

        jLabel11.setText("Wert 1");

        jLabel12.setText("Wert 2");

        e_einst_mwst_1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_einst_mwst_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_einst_mwst_1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_einst_mwst_1FocusLost(evt);
            }
        });

        e_einst_mwst_2.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_einst_mwst_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_einst_mwst_2.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_einst_mwst_2FocusLost(evt);
            }
        });

        org.jdesktop.layout.GroupLayout standardMwStPanelLayout = new org.jdesktop.layout.GroupLayout(standardMwStPanel);
        standardMwStPanel.setLayout(standardMwStPanelLayout);
        standardMwStPanelLayout.setHorizontalGroup(
            standardMwStPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(standardMwStPanelLayout.createSequentialGroup()
                .add(standardMwStPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(standardMwStPanelLayout.createSequentialGroup()
                        .add(jLabel11)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(e_einst_mwst_1))
                    .add(standardMwStPanelLayout.createSequentialGroup()
                        .add(jLabel12)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(e_einst_mwst_2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 44, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        standardMwStPanelLayout.setVerticalGroup(
            standardMwStPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(standardMwStPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(standardMwStPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel11)
                    .add(e_einst_mwst_1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(14, 14, 14)
                .add(standardMwStPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel12)
                    .add(e_einst_mwst_2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        standardAnredePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Standard-Anrede"));
        standardAnredePanel.setLayout(new java.awt.BorderLayout());

        e_einst_standardanrede.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_einst_standardanredeFocusLost(evt);
            }
        });
        standardAnredePanel.add(e_einst_standardanrede, java.awt.BorderLayout.CENTER);

        weitereEinstellungenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Weitere"));

        ch_buchen_auto_bezahlt.setSelected(true);
        ch_buchen_auto_bezahlt.setText("<html>Rechnungen beim buchen automatisch<br> als bezahlt einstufen");
        ch_buchen_auto_bezahlt.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ch_buchen_auto_bezahlt.setMargin(new java.awt.Insets(0, 0, 0, 0));
        ch_buchen_auto_bezahlt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ch_buchen_auto_bezahltActionPerformed(evt);
            }
        });

        // The field starts empty. Its tooltip states that 0 shows all records.
        max_datensaetze.setToolTipText("<html>um auf schwächeren Rechnern die Performance zu erhöhren,<br>kann die Anzahl der maximal angezeigten<br>Datensätze eingeschränkt werden.<br>0 bedeutet, dass ALLE Datensätze angezeigt werden</html>");
        max_datensaetze.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        max_datensaetze.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                max_datensaetzeFocusLost(evt);
            }
        });

        jLabel3.setText("Datensätze anzeigen");

        jLabel7.setText("max.");

        org.jdesktop.layout.GroupLayout weitereEinstellungenPanelLayout = new org.jdesktop.layout.GroupLayout(weitereEinstellungenPanel);
        weitereEinstellungenPanel.setLayout(weitereEinstellungenPanelLayout);
        weitereEinstellungenPanelLayout.setHorizontalGroup(
            weitereEinstellungenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(weitereEinstellungenPanelLayout.createSequentialGroup()
                .add(weitereEinstellungenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(ch_buchen_auto_bezahlt, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(weitereEinstellungenPanelLayout.createSequentialGroup()
                        .add(jLabel7)
                        .add(18, 18, 18)
                        .add(max_datensaetze, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 42, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jLabel3)))
                .addContainerGap(24, Short.MAX_VALUE))
        );
        weitereEinstellungenPanelLayout.setVerticalGroup(
            weitereEinstellungenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(weitereEinstellungenPanelLayout.createSequentialGroup()
                .add(ch_buchen_auto_bezahlt, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(weitereEinstellungenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel7)
                    .add(max_datensaetze, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3))
                .addContainerGap(101, Short.MAX_VALUE))
        );

        org.jdesktop.layout.GroupLayout einstellungsPanelLayout = new org.jdesktop.layout.GroupLayout(einstellungsPanel);
        einstellungsPanel.setLayout(einstellungsPanelLayout);
        einstellungsPanelLayout.setHorizontalGroup(
            einstellungsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(einstellungsPanelLayout.createSequentialGroup()
                .add(einstellungsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(standardAnredePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(standardTextePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(16, 16, 16)
                .add(einstellungsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(standardMwStPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(weitereEinstellungenPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        einstellungsPanelLayout.setVerticalGroup(
            einstellungsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(einstellungsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(einstellungsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(einstellungsPanelLayout.createSequentialGroup()
                        .add(standardMwStPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(weitereEinstellungenPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(einstellungsPanelLayout.createSequentialGroup()
                        .add(standardAnredePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(standardTextePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(25, Short.MAX_VALUE))
        );

        mainTabbedPane.addTab("Einstellungen", einstellungsPanel);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("eigene Anschrift"));
        jPanel3.setLayout(new java.awt.BorderLayout());

        jScrollPane7.setPreferredSize(new java.awt.Dimension(300, 200));

        e_absender.setColumns(1);
        e_absender.setRows(1);
        e_absender.setPreferredSize(new java.awt.Dimension(300, 200));
        e_absender.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_absenderFocusLost(evt);
            }
        });
        jScrollPane7.setViewportView(e_absender);

        jPanel3.add(jScrollPane7, java.awt.BorderLayout.CENTER);

        e_absenderKlein.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_absenderKleinFocusLost(evt);
            }
        });
        jPanel3.add(e_absenderKlein, java.awt.BorderLayout.SOUTH);

        cbAbsenderAusStammdaten.setSelected(true);
        cbAbsenderAusStammdaten.setText("Anschrift aus den Stammdaten verwenden");
        cbAbsenderAusStammdaten.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbAbsenderAusStammdatenActionPerformed(evt);
            }
        });
        // PAGE_START is the top edge in a left-to-right, horizontal orientation, the same as
        // NORTH.
        jPanel3.add(cbAbsenderAusStammdaten, java.awt.BorderLayout.PAGE_START);

        // druckOptionenPanel keeps JPanel's default FlowLayout. The address block and the print
        // options grid sit side by side at their preferred sizes and wrap below each other when
        // the tab is too narrow.
        druckOptionenPanel.add(jPanel3);

        druckoptionenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Druckoptionen"));
        druckoptionenPanel.setPreferredSize(new java.awt.Dimension(260, 200));
        // 7 rows by 2 columns give exactly 14 cells for the 14 components added below. Each label
        // lands left of its field, the two header checkboxes share one row, and the footer
        // checkbox sits beside its info label. One more component makes GridLayout compute (15 + 7
        // - 1) / 7 = 3 columns and shifts every pair.
        druckoptionenPanel.setLayout(new java.awt.GridLayout(7, 2, 10, 2));

        jLabel8.setText("Zeilen je Position");
        druckoptionenPanel.add(jLabel8);

        e_druck_zeilen_je_position.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // The print defaults are "1" line per position, font size "8" for positions and footer,
        // and "50" percent for logo position and width. setText raises no focus event, so these
        // values do not pass through the focus-lost handlers.
        e_druck_zeilen_je_position.setText("1");
        e_druck_zeilen_je_position.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_druck_zeilen_je_position.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_druck_zeilen_je_positionFocusLost(evt);
            }
        });
        druckoptionenPanel.add(e_druck_zeilen_je_position);

        jLabel20.setText("Schriftgröße Positionen");
        druckoptionenPanel.add(jLabel20);

        e_pos_size.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_pos_size.setText("8");
        e_pos_size.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_pos_size.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_pos_sizeFocusLost(evt);
            }
        });
        druckoptionenPanel.add(e_pos_size);

        ch_druck_kopf.setSelected(true);
        ch_druck_kopf.setText("Kopf drucken");
        ch_druck_kopf.setToolTipText("Firmenanschrift / Logo erscheinen auf dem Druck");
        ch_druck_kopf.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ch_druck_kopf.setMargin(new java.awt.Insets(0, 0, 0, 0));
        ch_druck_kopf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ch_druck_kopfActionPerformed(evt);
            }
        });
        druckoptionenPanel.add(ch_druck_kopf);

        chk_Header_Right.setText("Kopf rechts");
        chk_Header_Right.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chk_Header_Right.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chk_Header_Right.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chk_Header_RightActionPerformed(evt);
            }
        });
        druckoptionenPanel.add(chk_Header_Right);

        cbFooter.setSelected(true);
        cbFooter.setText("Fußzeile drucken");
        cbFooter.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        cbFooter.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbFooter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbFooterActionPerformed(evt);
            }
        });
        druckoptionenPanel.add(cbFooter);

        lFooterInfo.setText("(Bankverbindung etc.)");
        druckoptionenPanel.add(lFooterInfo);

        lFontSizeFooter.setText("Schriftgröße Fußzeile");
        druckoptionenPanel.add(lFontSizeFooter);

        eFontSizeFooter.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        eFontSizeFooter.setText("8");
        eFontSizeFooter.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        eFontSizeFooter.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                eFontSizeFooterFocusLost(evt);
            }
        });
        druckoptionenPanel.add(eFontSizeFooter);

        jLabel15.setText("Logo Position (%)");
        druckoptionenPanel.add(jLabel15);

        e_logo_pos_x.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Logo position and width are entered as percentages, both starting at "50".
        e_logo_pos_x.setText("50");
        e_logo_pos_x.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_logo_pos_x.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_logo_pos_xFocusLost(evt);
            }
        });
        druckoptionenPanel.add(e_logo_pos_x);

        jLabel18.setText("Logo Breite (%)");
        druckoptionenPanel.add(jLabel18);

        e_logo_breite.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_logo_breite.setText("50");
        e_logo_breite.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_logo_breite.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_logo_breiteFocusLost(evt);
            }
        });
        druckoptionenPanel.add(e_logo_breite);

        druckOptionenPanel.add(druckoptionenPanel);

        mainTabbedPane.addTab("Druckoptionen", druckOptionenPanel);

        wiedervorlagePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel17.setBorder(javax.swing.BorderFactory.createTitledBorder("angelegte Wiedervorlagen"));
        jPanel17.setLayout(new java.awt.BorderLayout());

        // Six column names matched by six canEdit flags. The all-null starter row again shows as
        // one blank line.
        TB_repeat.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null}
            },
            new String [] {
                "nächstes Datum", "Bezeichnung", "an", "Betrag","Wiederholung","Tag"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane6.setViewportView(TB_repeat);

        jPanel17.add(jScrollPane6, java.awt.BorderLayout.CENTER);

        // The absolute positions must tile. jPanel17 spans x 10 to 650, and jPanel16 starts at 650
        // with width 120, ending at 770. That is the same right edge as jPanel2 (10 + 760).
        // jPanel2 starts at y 180, directly below the 180 px high jPanel17, so changing one width
        // or height means moving its neighbours.
        wiedervorlagePanel.add(jPanel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 640, 180));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Wiedervorlage-Eigenschaften "));
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        b_repeatAdd.setText("ausgewählte Rechnung als Wiedervorlage mit diesen Einstellungen anlegen");
        b_repeatAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_repeatAddActionPerformed(evt);
            }
        });
        // The three action buttons share x 260 and width 470, ending at 730 inside the 760 px wide
        // jPanel2. They sit at y 20, 60 and 100, each 30 px high with 10 px between them.
        jPanel2.add(b_repeatAdd, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 20, 470, 30));

        jLabel51.setText("Wiederholung");
        jPanel2.add(jLabel51, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, -1, 20));

        e_repeat_bezeichnung.setToolTipText("");
        e_repeat_bezeichnung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_repeat_bezeichnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, 200, -1));

        jLabel52.setText("Bezeichnung (optional)");
        jPanel2.add(jLabel52, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        c_repeat_bed.setModel(new javax.swing.DefaultComboBoxModel<String> (new String[] { "monatlich", "jährlich" }));
        c_repeat_bed.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_repeat_bedActionPerformed(evt);
            }
        });
        jPanel2.add(c_repeat_bed, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 70, 100, -1));

        l_repeat_bedingung.setText("Bedingung");
        jPanel2.add(l_repeat_bedingung, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, 170, -1));

        e_bedingung.setToolTipText("");
        e_bedingung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_bedingung, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 120, 50, -1));

        // "..." stays in the suffix label until code sets it.
        l_repeat_bedingung_suffix.setText("...");
        jPanel2.add(l_repeat_bedingung_suffix, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 120, 130, 20));

        e_repeat_anlegen.setText("fällige Rechnungen anlegen und neue Fälligkeitsdaten festlegen");
        e_repeat_anlegen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_repeat_anlegenActionPerformed(evt);
            }
        });
        jPanel2.add(e_repeat_anlegen, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 100, 470, 30));

        b_repeatDel.setText("ausgewählte Wiedervorlage entfernen");
        b_repeatDel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_repeatDelActionPerformed(evt);
            }
        });
        jPanel2.add(b_repeatDel, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 60, 470, 30));

        wiedervorlagePanel.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 180, 760, 150));

        jPanel16.setBorder(javax.swing.BorderFactory.createTitledBorder("Anzeigen"));
        jPanel16.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // "alle" is preselected. setSelected fires no ActionEvent, so rad_alleActionPerformed does
        // not run for this starting state.
        repeatAnzeigenGroup.add(rad_alle);
        rad_alle.setSelected(true);
        rad_alle.setText("alle");
        rad_alle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_alleActionPerformed(evt);
            }
        });
        jPanel16.add(rad_alle, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, -1, -1));

        repeatAnzeigenGroup.add(rad_nurfaellig);
        rad_nurfaellig.setText("nur fällige");
        rad_nurfaellig.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_nurfaelligActionPerformed(evt);
            }
        });
        jPanel16.add(rad_nurfaellig, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, -1, -1));

        wiedervorlagePanel.add(jPanel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 0, 120, 180));

        mainTabbedPane.addTab("Wiedervorlagen", wiedervorlagePanel);

        // Inside northPanel the toolbar sits above the tabs.
        northPanel.add(mainTabbedPane, java.awt.BorderLayout.CENTER);

        // The document table in southPanel, placed in the CENTER, receives all height not claimed
        // by northPanel.
        mainPanel.add(northPanel, java.awt.BorderLayout.NORTH);

        southPanel.setLayout(new java.awt.BorderLayout());

        mainTablePanel.setLayout(new java.awt.BorderLayout());

        filterPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Anzeigen"));
        // In the WEST of mainTablePanel only the preferred width of 200 px counts; the document
        // table takes the rest.
        filterPanel.setPreferredSize(new java.awt.Dimension(200, 100));

        // Only one of the eight filter buttons can be selected, and "ALLES" starts selected. This
        // method attaches no listener to any of them.
        filterGroup.add(rb_alles);
        rb_alles.setSelected(true);
        rb_alles.setText("ALLES");
        rb_alles.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_alles.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_rechnung);
        rb_rechnung.setText("Rechnungen (R)");
        rb_rechnung.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_rechnung.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_mahnung);
        rb_mahnung.setText("Mahnungen (M)");
        rb_mahnung.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_mahnung.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_lieferschein);
        rb_lieferschein.setText("Lieferscheine (L)");
        rb_lieferschein.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_lieferschein.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_bestellung);
        rb_bestellung.setText("Bestellungen (B)");
        rb_bestellung.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_bestellung.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_ausgangsangebot);
        rb_ausgangsangebot.setText("Ausgangsangebote (AA)");
        rb_ausgangsangebot.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_ausgangsangebot.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_eingangsangebot);
        rb_eingangsangebot.setText("Eingangsangebote (AE)");
        rb_eingangsangebot.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_eingangsangebot.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_auftragsbestaetigung);
        rb_auftragsbestaetigung.setText("Auftragsbestätigung (Au)");
        rb_auftragsbestaetigung.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_auftragsbestaetigung.setMargin(new java.awt.Insets(0, 0, 0, 0));

        org.jdesktop.layout.GroupLayout filterPanelLayout = new org.jdesktop.layout.GroupLayout(filterPanel);
        filterPanel.setLayout(filterPanelLayout);
        filterPanelLayout.setHorizontalGroup(
            filterPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(filterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(filterPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, rb_auftragsbestaetigung, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, rb_alles, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, rb_rechnung, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, rb_mahnung, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, rb_lieferschein, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, rb_ausgangsangebot, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, rb_bestellung, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, rb_eingangsangebot, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(31, Short.MAX_VALUE))
        );
        filterPanelLayout.setVerticalGroup(
            filterPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(filterPanelLayout.createSequentialGroup()
                .add(rb_alles)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rb_rechnung)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rb_mahnung)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rb_lieferschein)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rb_bestellung)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rb_ausgangsangebot)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rb_eingangsangebot)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rb_auftragsbestaetigung)
                .addContainerGap(238, Short.MAX_VALUE))
        );

        mainTablePanel.add(filterPanel, java.awt.BorderLayout.WEST);

        // Seven column names matched by seven canEdit flags; keep both in step when a column is
        // added. The all-null starter row shows as one blank line.
        TB_rechnung.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null}
            },
            new String [] {
                "Typ", "Nr.", "Datum", "Kontakt-Nr.", "Name", "Betrag", "Status"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // keyTyped reports only keys that produce a character. Arrow, Page Up/Down and Home keys
        // that move the row selection reach TB_rechnungKeyReleased alone.
        TB_rechnung.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TB_rechnungKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TB_rechnungKeyTyped(evt);
            }
        });
        // mouseClicked fires only when press and release happen at the same spot, and
        // getClickCount() tells a double click from a single one. Row changes made with the
        // keyboard never reach this listener.
        TB_rechnung.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_rechnungMouseClicked(evt);
            }
        });
        tableScrollPane.setViewportView(TB_rechnung);

        mainTablePanel.add(tableScrollPane, java.awt.BorderLayout.CENTER);

        southPanel.add(mainTablePanel, java.awt.BorderLayout.CENTER);

        mainPanel.add(southPanel, java.awt.BorderLayout.CENTER);

        // Everything scrolls inside mainScrollPane when the frame is smaller than mainPanel's
        // preferred size.
        mainScrollPane.setViewportView(mainPanel);

        getContentPane().add(mainScrollPane, java.awt.BorderLayout.CENTER);

        // pack() sizes the frame from the preferred sizes set up above, so it must stay the last
        // step. Components added later are laid out only on the next pack or layout pass.
        pack();
    }
}
