/*
 * Swing internal frame for creating, searching, editing, printing and duplicating business
 * documents (invoices, reminders, delivery notes, orders, quotes and order confirmations) and
 * their line items. Selecting rows in the document table TB_rechnung loads that record into the
 * form through rowselected_TB_rechnung, and selecting a line in TB_positionen loads it into the
 * position editor; readInputDataRechnung and readInputDataPosition turn the form back into objects
 * for saving. The fields formulartyp, bank1, bank2 and inputBank carry state between handlers, and
 * Datas receives ids picked in other dialogs opened through manager.openDialogToSend.
 * setDBConnection must be called before the dialog is used, because it runs initDB, which creates
 * the tableData helpers and loads the stored settings. getfReportEinzel builds the printable
 * report from whatever the form currently shows.
 */
package Kita.Kitadb.rechnung;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.mitarbeiterKl;
import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.comboEdit;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.freeReport.fReport;
import Kita.Kitadb.global.freeReport.fReportColumn;
import Kita.Kitadb.global.freeReport.fReportLabel;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gquery;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.stammdaten.bankverbindungsKl;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.LinkedList;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import org.jfree.report.JFreeReportBoot;

/**
 * The public methods near the end (Datas, setSender, modtoRecive, setManager, setIndex, getIndex,
 * setDBConnection, updateDLG, getGroup, setAcces) are the entry points the workspace and other
 * dialogs call; everything else is private event handling and helpers. The dialog keeps one
 * document and at most one position in its form at a time, and most handlers reload the tables
 * afterwards so the lists match the database again.
 */
public class rechnungsDialog extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    /** Creates new form rechnungsDialog */
    public rechnungsDialog() {
        initComponents();
        init();
    }

    private boolean transmit;

    /**
     * Slot number assigned by the workspace through setIndex and handed back by getIndex; the
     * dialog itself never changes it.
     */
    private int index;

    /**
     * Workspace controller set by setManager. It opens the contact, employee, catalog, master-data
     * and accounts dialogs, receives the booked invoice through setAblage, and its mainframe is
     * the parent for report previews and mail sending.
     */
    private workSpaceControler manager;

    private comInterf sender;

    /**
     * Shared database connection. Every load and save, every config read or write, and the
     * aggregate queries in updatePositionenTable go through it, so it must be set by
     * setDBConnection before any handler runs.
     */
    private sqlControl dbcon;

    /**
     * Created in initDB with key column r.id, which is the first column of the query built in
     * updateRechnungTable. It is passed together with TB_rechnung to the gt selection helpers
     * wherever a document id is needed for the selected row or rows.
     */
    private tableData TD_rechnung; // Tabellendaten der Datensaetze

    /**
     * Created in initDB with key column id, the first column of the query in
     * updatePositionenTable; paired with TB_positionen whenever the id of the selected position is
     * needed.
     */
    private tableData TD_positionen; // Tabellendaten der Positionen

    /**
     * Created in initDB with key column rep.id, the first column of the query in
     * updateRepeatTable; paired with TB_repeat for deleting a selected recurrence entry.
     */
    private tableData TD_repeat; // Tabellendaten fuer sich wiederholende Eintraege

    private javax.swing.JButton b_bank1;

    private javax.swing.JButton b_bank2;

    private javax.swing.JButton b_bearbeiter;

    private javax.swing.JButton b_buchen;

    private javax.swing.JButton b_druck_liste;

    private javax.swing.JButton b_drucken_direkt;

    private javax.swing.JButton b_drucken_einzel;

    private javax.swing.JButton b_duplicate;

    private javax.swing.JButton b_duplicate_au;

    private javax.swing.JButton b_duplicate_b;

    private javax.swing.JButton b_duplicate_l;

    private javax.swing.JButton b_duplicate_m;

    private javax.swing.JButton b_duplicate_r;

    private javax.swing.JButton b_email;

    private javax.swing.JButton b_kontakte;

    private javax.swing.JButton b_kundenNr;

    private javax.swing.JButton b_loeschen;

    private javax.swing.JButton b_neu;

    private javax.swing.JButton b_pos_getArtikel;

    private javax.swing.JButton b_pos_loeschenl;

    private javax.swing.JButton b_pos_neu;

    private javax.swing.JButton b_pos_speichern;

    private javax.swing.JButton b_pos_uebernehmen;

    private javax.swing.JToggleButton b_positionseditorToggle;

    private javax.swing.JButton b_repeatAdd;

    private javax.swing.JButton b_repeatDel;

    private javax.swing.JButton b_speichern;

    private javax.swing.JButton b_suchfelder_leeren;

    private javax.swing.JPanel bankverbindungenPanel;

    private javax.swing.JPanel benutzerdefFelderPanel;

    private javax.swing.JPanel bruttoPanel;

    /**
     * Month names in calendar order, so the selected index equals the zero-based Calendar.MONTH
     * value that c_monateActionPerformed sets.
     */
    private javax.swing.JComboBox c_monate;

    /**
     * Index 0 means monthly and index 1 yearly; b_repeatAddActionPerformed stores the index plus
     * one as the recurrence type.
     */
    private javax.swing.JComboBox c_repeat_bed;

    private javax.swing.JCheckBox cbAbsenderAusStammdaten; // Erkenn.-Merkmal: aus Stammdaten

    private javax.swing.JCheckBox cbFooter; // Footer aktiviert

    private javax.swing.JComboBox cb_anschrift;

    /**
     * Long type names; rechnungsKl.getTypKurz turns the selected one into the short code used for
     * a new document in fillTextFieldsRechnung.
     */
    private javax.swing.JComboBox cb_neu;

    /**
     * Filled from table rg_status in initDB and shown only while a document of type R is loaded;
     * readInputDataRechnung reads its id only for that type.
     */
    private javax.swing.JComboBox cb_rechnungsstatus;

    private javax.swing.JComboBox cb_standardtext;

    /**
     * Index 0 is the ALLE entry that initDB passes to comboEdit.fillComboBox; updateRechnungTable
     * adds no status condition while it is selected.
     */
    private javax.swing.JComboBox cb_suche_status;

    private javax.swing.JCheckBox ch_buchen_auto_bezahlt;

    private javax.swing.JCheckBox ch_druck_kopf;

    /**
     * Passed to positionsKl.saveTemporaries when a document is saved, together with the new
     * document id.
     */
    private javax.swing.JCheckBox ch_lager;

    /**
     * When checked, Datas appends the storage location of a catalog entry, in parentheses, to the
     * description of the new position.
     */
    private javax.swing.JCheckBox ch_lagerort;

    private javax.swing.JCheckBox chk_Header_Right;

    private javax.swing.JPanel datensatzPanel;

    private javax.swing.JPanel druckOptionenPanel;

    private javax.swing.JPanel druckoptionenPanel;

    private javax.swing.JPanel dynamischeFunktionenPanel;

    private javax.swing.JTextField eFontSizeFooter;

    private javax.swing.JTextArea e_absender;

    private javax.swing.JTextField e_absenderKlein;

    private javax.swing.JTextField e_anrede;

    private javax.swing.JTextArea e_anschrift;

    private javax.swing.JTextField e_artikelnr;

    private javax.swing.JTextField e_b_1;

    private javax.swing.JTextField e_b_2;

    private javax.swing.JTextField e_bearbeiter;

    private javax.swing.JTextField e_bedingung;

    private javax.swing.JTextArea e_bezeichnung;

    private javax.swing.JTextField e_c_1;

    private javax.swing.JTextField e_c_2;

    private javax.swing.JTextField e_datum;

    private javax.swing.JTextField e_druck_zeilen_je_position;

    private javax.swing.JTextField e_e_brutto;

    private javax.swing.JTextField e_e_netto;

    private javax.swing.JTextField e_einheit;

    private javax.swing.JTextField e_einst_mwst_1;

    private javax.swing.JTextField e_einst_mwst_2;

    private javax.swing.JTextField e_einst_standardanrede;

    private javax.swing.JTextField e_g_brutto;

    private javax.swing.JTextField e_g_netto;

    private javax.swing.JTextField e_kontaktnr;

    private javax.swing.JTextField e_logo_breite;

    private javax.swing.JTextField e_logo_pos_x;

    private javax.swing.JTextField e_menge;

    private javax.swing.JTextField e_mwst_prozent;

    private javax.swing.JTextField e_name;

    private javax.swing.JTextField e_nr;

    private javax.swing.JTextField e_pos;

    private javax.swing.JTextField e_pos_size;

    private javax.swing.JTextField e_rabatt_prozent;

    private javax.swing.JButton e_repeat_anlegen;

    private javax.swing.JTextField e_repeat_bezeichnung;

    private javax.swing.JTextArea e_std_text_oben;

    private javax.swing.JTextArea e_std_text_unten;

    private javax.swing.JTextField e_suche_bis;

    private javax.swing.JTextField e_suche_kontaktnr;

    private javax.swing.JTextField e_suche_name;

    private javax.swing.JTextField e_suche_nr;

    private javax.swing.JTextField e_suche_von;

    private javax.swing.JTextField e_summe_brutto;

    private javax.swing.JTextField e_summe_mwst1;

    private javax.swing.JTextField e_summe_mwst2;

    private javax.swing.JTextField e_summe_netto;

    private javax.swing.JTextArea e_text_oben;

    private javax.swing.JTextArea e_text_unten;

    private javax.swing.JPanel eingabetypPanel;

    private javax.swing.JPanel einstellungsPanel;

    private javax.swing.JPanel empfaengerPanel;

    private javax.swing.ButtonGroup filterGroup;

    private javax.swing.JPanel filterPanel;

    private javax.swing.JPanel funktionsPanel;

    private javax.swing.ButtonGroup inputTypGroup;

    private javax.swing.JLabel jLabel1;

    private javax.swing.JLabel jLabel10;

    private javax.swing.JLabel jLabel11;

    private javax.swing.JLabel jLabel12;

    private javax.swing.JLabel jLabel13;

    private javax.swing.JLabel jLabel14;

    private javax.swing.JLabel jLabel15;

    private javax.swing.JLabel jLabel16;

    private javax.swing.JLabel jLabel17;

    private javax.swing.JLabel jLabel18;

    private javax.swing.JLabel jLabel2;

    private javax.swing.JLabel jLabel20;

    private javax.swing.JLabel jLabel3;

    private javax.swing.JLabel jLabel38;

    private javax.swing.JLabel jLabel4;

    private javax.swing.JLabel jLabel40;

    private javax.swing.JLabel jLabel41;

    private javax.swing.JLabel jLabel42;

    private javax.swing.JLabel jLabel5;

    private javax.swing.JLabel jLabel51;

    private javax.swing.JLabel jLabel52;

    private javax.swing.JLabel jLabel56;

    private javax.swing.JLabel jLabel6;

    private javax.swing.JLabel jLabel7;

    private javax.swing.JLabel jLabel8;

    private javax.swing.JLabel jLabel9;

    private javax.swing.JPanel jPanel10;

    private javax.swing.JPanel jPanel11;

    private javax.swing.JPanel jPanel12;

    private javax.swing.JPanel jPanel13;

    private javax.swing.JPanel jPanel14;

    private javax.swing.JPanel jPanel15;

    private javax.swing.JPanel jPanel16;

    private javax.swing.JPanel jPanel17;

    private javax.swing.JPanel jPanel18;

    private javax.swing.JPanel jPanel19;

    private javax.swing.JPanel jPanel2;

    private javax.swing.JPanel jPanel20;

    private javax.swing.JPanel jPanel21;

    private javax.swing.JPanel jPanel24;

    private javax.swing.JPanel jPanel3;

    private javax.swing.JPanel jPanel7;

    private javax.swing.JPanel jPanel8;

    private javax.swing.JPanel jPanel9;

    private javax.swing.JScrollPane jScrollPane1;

    private javax.swing.JScrollPane jScrollPane2;

    private javax.swing.JScrollPane jScrollPane3;

    private javax.swing.JScrollPane jScrollPane4;

    private javax.swing.JScrollPane jScrollPane5;

    private javax.swing.JScrollPane jScrollPane6;

    private javax.swing.JScrollPane jScrollPane7;

    private javax.swing.JScrollPane jScrollPane8;

    private javax.swing.JTabbedPane jTabbedPane1;

    private javax.swing.JLabel lFontSizeFooter;

    private javax.swing.JLabel lFooterInfo; // Hinweis Info zu Merkmal "cbFooter"

    /**
     * Its component name b1 (b2 for l_b_2) is the suffix of the config key for the user-defined
     * field label; see setUserDefField and fillTextFieldsRechnung.
     */
    private javax.swing.JLabel l_b_1;

    private javax.swing.JLabel l_b_2;

    private javax.swing.JLabel l_bank1;

    private javax.swing.JLabel l_bank2;

    private javax.swing.JLabel l_c_1;

    private javax.swing.JLabel l_c_2;

    private javax.swing.JLabel l_kontaktnr;

    private javax.swing.JLabel l_mwst_1;

    private javax.swing.JLabel l_mwst_2;

    private javax.swing.JLabel l_rechnungsstatus;

    private javax.swing.JLabel l_repeat_bedingung;

    private javax.swing.JLabel l_repeat_bedingung_suffix;

    private javax.swing.JLabel l_typ;

    private javax.swing.JPanel lagerPanel;

    private javax.swing.JPanel mainPanel;

    private javax.swing.JScrollPane mainScrollPane;

    private javax.swing.JTabbedPane mainTabbedPane;

    private javax.swing.JPanel mainTablePanel;

    private javax.swing.JToolBar mainToolBar;

    private javax.swing.JTextField max_datensaetze;

    private javax.swing.JPanel mwstPanel;

    private javax.swing.JPanel nettoPanel;

    private javax.swing.JPanel northPanel;

    /**
     * Position editor panel. It is built in initComponents but not placed in the frame there;
     * setPositionsEditor swaps it into southPanel in place of mainTablePanel.
     */
    private javax.swing.JPanel positionenPanel;

    private javax.swing.JPanel positionenUebersichtPanel;

    private javax.swing.JScrollPane positionenUebersichtScrollPane;

    private javax.swing.JPanel positionenUebersichtTablePanel;

    private javax.swing.JPanel rabattPanel;

    private javax.swing.JRadioButton rad_alle;

    /**
     * When selected, updateRepeatTable lists only recurrence entries whose next date is not after
     * today.
     */
    private javax.swing.JRadioButton rad_nurfaellig;

    private javax.swing.JRadioButton rbDatum; // SuchPanel rbNr/DatumFilter

    private javax.swing.JRadioButton rbNr; // SuchPanel rbNr/DatumFilter

    private javax.swing.JRadioButton rb_alles;

    private javax.swing.JRadioButton rb_auftragsbestaetigung;

    private javax.swing.JRadioButton rb_ausgangsangebot;

    private javax.swing.JRadioButton rb_bestellung;

    private javax.swing.JRadioButton rb_eingangsangebot;

    /**
     * Together with rb_input_netto, decides which unit price the user types: the handlers toggle
     * which price field is editable, and positionBerechnen passes a different calculation mode to
     * summenBerechnen for each choice.
     */
    private javax.swing.JRadioButton rb_input_brutto;

    private javax.swing.JRadioButton rb_input_netto;

    private javax.swing.JRadioButton rb_lieferschein;

    private javax.swing.JRadioButton rb_mahnung;

    private javax.swing.JRadioButton rb_rechnung;

    private javax.swing.JRadioButton rb_sort_absteigend;

    private javax.swing.JRadioButton rb_sort_aufsteigend;

    private javax.swing.JRadioButton rb_sort_betrag;

    private javax.swing.ButtonGroup repeatAnzeigenGroup;

    private javax.swing.JPanel seite1Panel;

    private javax.swing.JPanel seite2Panel;

    private javax.swing.JPanel seite2rechtsPanel;

    private javax.swing.ButtonGroup sortierRichtungGroup;

    private javax.swing.JPanel sortierRichtungPanel;

    private javax.swing.ButtonGroup sortierenNachGroup;

    private javax.swing.JPanel sortierenNachPanel;

    /**
     * Holds exactly one of mainTablePanel or positionenPanel at a time; setPositionsEditor empties
     * it and adds the one requested.
     */
    private javax.swing.JPanel southPanel;

    private javax.swing.JPanel standardAnredePanel;

    private javax.swing.JPanel standardMwStPanel;

    private javax.swing.JPanel standardTextePanel;

    private javax.swing.JPanel std_text_obenPanel;

    private javax.swing.JPanel std_text_untenPanel;

    private javax.swing.JPanel suchPanel;

    private javax.swing.JPanel summenContainerPanel;

    private javax.swing.JPanel summenPanel;

    private javax.swing.JScrollPane tableScrollPane;

    private javax.swing.JPanel textPanel;

    private javax.swing.JPanel toolbarPanel;

    private javax.swing.JPanel weitereDatenPanel;

    private javax.swing.JPanel weitereEinstellungenPanel;

    private javax.swing.JPanel weitereFelderPanel;

    private javax.swing.JPanel wiedervorlagePanel;

    /**
     * Single-row selection is set in init; selecting a row makes rowselected_TB_position load that
     * position into the editor.
     */
    private javax.swing.JTable TB_positionen;

    /**
     * Uses the JTable default multi-row selection; several handlers (delete, direct print,
     * preview, record loading) behave differently for one row than for several selected rows.
     */
    private javax.swing.JTable TB_rechnung;

    private javax.swing.JTable TB_repeat;

    // erzeugt und ordnet sämtliche Oberflächen-Komponenten des Dialogs an
    private void initComponents() {
        // All components are instantiated first, so the layout code that follows can refer to any
        // of them regardless of how deeply they are nested.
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

        // The editor panel gets an absolute layout; components below are placed with fixed x, y,
        // width and height constraints, so moving one means adjusting its numbers by hand.
        positionenPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel18.setBorder(javax.swing.BorderFactory.createTitledBorder("Positions-Editor"));
        jPanel18.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("Pos.-Nr."));
        jPanel10.setLayout(new java.awt.BorderLayout());

        // Starting position number for a fresh editor; fillTextFieldsPosition overwrites it with
        // the posNr of whichever position it shows.
        e_pos.setText("1");
        e_pos.setToolTipText("");
        e_pos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(e_pos, java.awt.BorderLayout.CENTER);

        jPanel18.add(jPanel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 80, 50));

        jPanel19.setBorder(javax.swing.BorderFactory.createTitledBorder("Artikel-Nr."));
        jPanel19.setLayout(new java.awt.BorderLayout());

        e_artikelnr.setToolTipText("");
        e_artikelnr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Pressing Enter in the article number field runs the same catalog lookup as the
        // übernehmen button next to it.
        e_artikelnr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_artikelnrActionPerformed(evt);
            }
        });
        jPanel19.add(e_artikelnr, java.awt.BorderLayout.CENTER);

        b_pos_uebernehmen.setText("übernehmen");
        b_pos_uebernehmen.setToolTipText("füllt die Positionsdaten anhand der Artikel-Nr. selbstständig aus");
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
        // Key release recalculates the prices through positionBerechnen; the key-press handler it
        // also calls does nothing.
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
        // Enter in the net unit price saves the position, the same as clicking the save button in
        // the editor.
        e_e_netto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_e_nettoActionPerformed(evt);
            }
        });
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

        // Total price fields are read-only; they change only when positionBerechnen or
        // fillTextFieldsPosition writes them.
        e_g_netto.setEditable(false);
        e_g_netto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_g_netto.setToolTipText("");
        e_g_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        nettoPanel.add(e_g_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 40, 70, -1));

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

        // Starts non-editable because net input is the default mode;
        // rb_input_bruttoActionPerformed makes it editable and locks the net field instead.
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
        // Initial VAT percentage for an empty editor; fillTextFieldsPosition replaces it with the
        // rate of the position being shown.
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

        // Checked by default, so saving a new document asks saveTemporaries to deduct the items
        // from stock unless the user unticks it.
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
        // Leaving the discount field recalculates with the discount temporarily zeroed, while each
        // key release goes through positionBerechnen with the discount as typed.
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
        jPanel18.add(ch_lagerort, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 240, 450, -1));

        positionenPanel.add(jPanel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 960, 280));

        // HIDE_ON_CLOSE keeps the frame and its loaded state alive so the workspace can show it
        // again; b_buchenActionPerformed also only hides it with setVisible(false).
        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        setResizable(true);

        mainPanel.setLayout(new java.awt.BorderLayout());

        northPanel.setLayout(new java.awt.BorderLayout());

        mainToolBar.setFloatable(false);

        // The same seven names in the same order are used by cb_standardtext; both lists are
        // converted to short type codes with rechnungsKl.getTypKurz.
        cb_neu.setModel(new javax.swing.DefaultComboBoxModel<String> (new String[] { "Rechnung", "Mahnung", "Lieferschein", "Bestellung", "Ausgangsangebot", "Eingangsangebot", "Auftragsbestätigung" }));
        cb_neu.setToolTipText("Typ des neu zu erstellenden Dokuments");
        cb_neu.setPreferredSize(new java.awt.Dimension(150, 31));
        // Changing the type here immediately starts a new empty document of that type by calling
        // b_neuActionPerformed.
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

        mainTabbedPane.setPreferredSize(new java.awt.Dimension(100, 350));
        // Clicks on the tab strip decide whether the position editor replaces the document table;
        // see mainTabbedPaneMouseClicked.
        mainTabbedPane.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                mainTabbedPaneMouseClicked(evt);
            }
        });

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
        // Enter in the contact number field acts like the Kunden-Nr. button, but only when
        // fillTextFieldsRechnung has enabled that button for the current type.
        e_kontaktnr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_kontaktnrActionPerformed(evt);
            }
        });

        l_kontaktnr.setText("Kontakt-Nr.");

        // These item strings are compared literally in adresseEinfuegen, so renaming an entry
        // changes which address block is copied.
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

        l_typ.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18)); // NOI18N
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
        b_bearbeiter.setMargin(new java.awt.Insets(2, 0, 2, 0));
        b_bearbeiter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bearbeiterActionPerformed(evt);
            }
        });

        l_rechnungsstatus.setText("Rechnungsstatus");

        cb_rechnungsstatus.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        org.jdesktop.layout.GroupLayout weitereDatenPanelLayout = new org.jdesktop.layout.GroupLayout(weitereDatenPanel);
        weitereDatenPanel.setLayout(weitereDatenPanelLayout);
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
        textPanel.setPreferredSize(new java.awt.Dimension(550, 100));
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

        seite2rechtsPanel.setLayout(new java.awt.GridLayout(3, 1));

        weitereFelderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("weitere Felder"));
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
        benutzerdefFelderPanel.setLayout(new java.awt.GridLayout(3, 2, 5, 5));

        l_b_1.setText("B1");
        l_b_1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        // The name b1 (and b2 below) is the key suffix read in fillTextFieldsRechnung and written
        // in setUserDefField; the visible text is only the current label, which the user can
        // rename by double click.
        l_b_1.setName("b1"); // NOI18N
        benutzerdefFelderPanel.add(l_b_1);

        e_b_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        benutzerdefFelderPanel.add(e_b_1);

        l_b_2.setText("B2");
        l_b_2.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        l_b_2.setName("b2"); // NOI18N
        benutzerdefFelderPanel.add(l_b_2);

        e_b_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        benutzerdefFelderPanel.add(e_b_2);

        seite2rechtsPanel.add(benutzerdefFelderPanel);

        bankverbindungenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Bankverbindungen"));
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

        // Placeholder model with one empty row; TD_positionen replaces the content on the first
        // update. The column titles are looked up by name in initDB and
        // setPositionstableColumnWidths, and the same titles are passed to fReportColumn in
        // getfReportEinzel, so renaming one breaks those lookups.
        TB_positionen.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null,null,null,null,null}
            },
            new String [] {
                "Pos.", "Artikelnr.", "Bezeichnung", "Menge", "Einzelpreis","Rabatt","USt.","E-Brutto","Gesamt"
            }
        ) {
            // Every cell is read-only; positions are changed only through the editor panel.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false,false,false,false,false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        positionenUebersichtScrollPane.setViewportView(TB_positionen);

        positionenUebersichtTablePanel.add(positionenUebersichtScrollPane, java.awt.BorderLayout.CENTER);

        positionenUebersichtPanel.add(positionenUebersichtTablePanel, java.awt.BorderLayout.CENTER);

        summenPanel.setPreferredSize(new java.awt.Dimension(100, 100));

        b_positionseditorToggle.setText("<html>Positionseditor<br>ein-/ausblenden</html>");
        b_positionseditorToggle.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // The toggle both shows or hides the editor and stores the choice; see
        // b_positionseditorToggleActionPerformed.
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
        summenPanelLayout.setHorizontalGroup(
            summenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(summenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(b_positionseditorToggle, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 183, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(summenContainerPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 632, Short.MAX_VALUE)
                .addContainerGap())
        );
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

        suchPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        sortierenNachPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Sortieren nach"));
        sortierenNachPanel.setLayout(new java.awt.GridLayout(3, 1));

        // Each sort field and sort direction button calls rb_sortActionPerformed here; init
        // additionally attaches rechnungsTableUpdateListener to the same buttons.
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
        // Focus loss hands the field to gt.getDatumFromTextfield, while each key release already
        // refreshes the document list with the text as typed.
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

        // Selecting a month fills the from and to fields with that month of the current year and
        // refreshes the list.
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

        // ALLE must stay the first entry because updateRechnungTable treats index 0 as no status
        // filter; initDB later refills this model from rg_status with ALLE passed as the leading
        // item.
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
        // Seven rows, one per function button; fillTextFieldsRechnung enables only the buttons
        // that fit the type of the loaded document.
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

        funktionsPanel.add(dynamischeFunktionenPanel);

        mainTabbedPane.addTab("Funktionen", funktionsPanel);

        standardTextePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Standardtexte festlegen"));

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

        // The sender text is stored under config key absender on focus loss; it is used in print
        // only when cbAbsenderAusStammdaten is unchecked.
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

        // Checked by default; initDB overwrites it from the stored absenderAusStammdaten value and
        // enables the manual sender fields only when it is off.
        cbAbsenderAusStammdaten.setSelected(true);
        cbAbsenderAusStammdaten.setText("Anschrift aus den Stammdaten verwenden");
        cbAbsenderAusStammdaten.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbAbsenderAusStammdatenActionPerformed(evt);
            }
        });
        jPanel3.add(cbAbsenderAusStammdaten, java.awt.BorderLayout.PAGE_START);

        druckOptionenPanel.add(jPanel3);

        druckoptionenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Druckoptionen"));
        druckoptionenPanel.setPreferredSize(new java.awt.Dimension(260, 200));
        // Seven rows of label and field pairs; the grid fills left to right in the order the
        // components are added below, so adding or removing one shifts every later pair.
        druckoptionenPanel.setLayout(new java.awt.GridLayout(7, 2, 10, 2));

        jLabel8.setText("Zeilen je Position");
        druckoptionenPanel.add(jLabel8);

        e_druck_zeilen_je_position.setHorizontalAlignment(javax.swing.JTextField.CENTER);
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

        // Six visible columns matching the six data columns after rep.id in the query of
        // updateRepeatTable.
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

        wiedervorlagePanel.add(jPanel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 640, 180));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Wiedervorlage-Eigenschaften "));
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        b_repeatAdd.setText("ausgewählte Rechnung als Wiedervorlage mit diesen Einstellungen anlegen");
        b_repeatAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_repeatAddActionPerformed(evt);
            }
        });
        jPanel2.add(b_repeatAdd, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 20, 470, 30));

        jLabel51.setText("Wiederholung");
        jPanel2.add(jLabel51, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, -1, 20));

        e_repeat_bezeichnung.setToolTipText("");
        e_repeat_bezeichnung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_repeat_bezeichnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, 200, -1));

        jLabel52.setText("Bezeichnung (optional)");
        jPanel2.add(jLabel52, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        // Order matters: the index plus one is stored as the recurrence type and joined against
        // a_rechnungrepeatset.id in updateRepeatTable.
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

        northPanel.add(mainTabbedPane, java.awt.BorderLayout.CENTER);

        mainPanel.add(northPanel, java.awt.BorderLayout.NORTH);

        southPanel.setLayout(new java.awt.BorderLayout());

        mainTablePanel.setLayout(new java.awt.BorderLayout());

        // The type filter buttons get no listener here; init attaches rechnungsTableUpdateListener
        // to each so choosing one reloads the list.
        filterPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Anzeigen"));
        filterPanel.setPreferredSize(new java.awt.Dimension(200, 100));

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

        // Seven visible columns matching the seven data columns that follow r.id in the query of
        // updateRechnungTable.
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
        // Releasing the Delete key in the table clicks the delete button, which still asks for
        // confirmation.
        TB_rechnung.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TB_rechnungKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TB_rechnungKeyTyped(evt);
            }
        });
        // A double click books the selected invoice, but only while the Buchen button is enabled,
        // i.e. for type R documents.
        TB_rechnung.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_rechnungMouseClicked(evt);
            }
        });
        tableScrollPane.setViewportView(TB_rechnung);

        mainTablePanel.add(tableScrollPane, java.awt.BorderLayout.CENTER);

        southPanel.add(mainTablePanel, java.awt.BorderLayout.CENTER);

        mainPanel.add(southPanel, java.awt.BorderLayout.CENTER);

        mainScrollPane.setViewportView(mainPanel);

        getContentPane().add(mainScrollPane, java.awt.BorderLayout.CENTER);

        // pack sizes the frame from the preferred sizes set above; the hidden editor panel does
        // not count because it is not yet in the frame.
        pack();
    }

    /**
     * bank1 and bank2 mirror the bank ids of the loaded record (set in fillTextFieldsRechnung) and
     * are copied into every record built by readInputDataRechnung; 0 means nothing chosen, and
     * getfReportEinzel then falls back to the default account for bank1.
     */
    private int bank1=0;			//ID des ersten ausgewählten Kontos
    private int bank2=0;			//ID des zweite ausgewählten Kontos
    private int inputBank=0;		//nach Rückkehr aus Stammdaten, setzten Bank1 oder Bank2


    /**
     * Stores the choice so mainTabbedPaneMouseClicked reopens the editor automatically on the
     * Positionen tab, and applies it at once.
     */
    private void b_positionseditorToggleActionPerformed(java.awt.event.ActionEvent evt) {
        boolean on=b_positionseditorToggle.isSelected();
        config.setConfigBoolean(dbcon,"rg_config","positionsEditor",on,"Legt fest ob der Positionseditor autom. eingeschaltet wird, wenn Positionspanel aktiv wird");
        setPositionsEditor(on);
    }

    /**
     * Saves the logo width with the allowed range 0 to 100 passed to saveConfigValueInt; the logo
     * x position below uses the same range.
     */
    private void e_logo_breiteFocusLost(java.awt.event.FocusEvent evt) {
        rechnungsKl.saveConfigValueInt(dbcon,"logo_breite",e_logo_breite,"Logo Breite (%)",0,100);
    }

    private void e_logo_pos_xFocusLost(java.awt.event.FocusEvent evt) {
        rechnungsKl.saveConfigValueInt(dbcon,"logo_pos_x",e_logo_pos_x,"Logo Position X (%)",0,100);
    }

    /**
     * Saves the position font size with the range 6 to 20; getfReportEinzel applies its own check
     * on the field at print time.
     */
    private void e_pos_sizeFocusLost(java.awt.event.FocusEvent evt) {
        rechnungsKl.saveConfigValueInt(dbcon,"schriftgr\u00f6\u00dfe_positionen",e_pos_size,"Schriftgr\u00f6\u00dfe der Positionen",6,20);
    }

    /**
     * Saves the number of lines per position with the range 1 to 20; getfReportEinzel reads the
     * stored config value, not this field, when sizing the Bezeichnung column.
     */
    private void e_druck_zeilen_je_positionFocusLost(java.awt.event.FocusEvent evt) {
        rechnungsKl.saveConfigValueInt(dbcon,"druck_zeilen_je_position",e_druck_zeilen_je_position,"Anzahl Zeilen je Position im Druckreport",1,20);
    }

    /**
     * Recalculates the position with the discount forced to 0, then puts the typed discount back
     * into the object before the fields are refilled, so the totals are computed without the
     * discount while the discount field keeps its value. The field's text and caret are restored
     * afterwards because fillTextFieldsPosition rewrites every field, including this one.
     */
    private void e_rabatt_prozentFocusLost(java.awt.event.FocusEvent evt) {
        javax.swing.JTextField textfield=(javax.swing.JTextField)evt.getComponent();
        int cursorpos=textfield.getCaretPosition();
        String txt=textfield.getText();
        // Snapshot of all editor fields, including the ids of the currently selected document and
        // position.
        positionsKl p=readInputDataPosition();
        float rabatt=gt.parseFloat(e_rabatt_prozent.getText());
        //Summen ohne Rabatt berechnen, danach Rabatt wieder setzen
        if(rb_input_brutto.isSelected()){
            p.rabatt_prozent=0.0F;
            p.summenBerechnen(1);
            p.rabatt_prozent=rabatt;
        }else if(rb_input_netto.isSelected()){
            p.rabatt_prozent=0.0F;
            p.summenBerechnen(2);
            p.rabatt_prozent=rabatt;
        }
        fillTextFieldsPosition(p);
        textfield.setText(txt);
        textfield.setCaretPosition(cursorpos);
    }

    /**
     * Choosing a type in cb_neu starts a new document of that type straight away.
     */
    private void cb_neuActionPerformed(java.awt.event.ActionEvent evt) {
        b_neuActionPerformed(evt);
    }

    /**
     * Stores the one-line sender under absenderKlein; getfReportEinzel prints it in small type
     * only when it is non-empty and the master-data option is off.
     */
    private void e_absenderKleinFocusLost(java.awt.event.FocusEvent evt) {
        config.setConfig(dbcon,"rg_config","absenderKlein",e_absenderKlein.getText(),"eigene Anschrift für Rechnungsdruck für Fensterbriefumschläfe");
    }

    /**
     * Only relevant to print while cbAbsenderAusStammdaten is off; otherwise getfReportEinzel
     * takes the address from stammdatenKl.
     */
    private void e_absenderFocusLost(java.awt.event.FocusEvent evt) {
        //Rückspeichern in DB eigene Absenderadresse
        config.setConfig(dbcon,"rg_config","absender",e_absender.getText(),"eigene Anschrift für Rechnungsdruck");
    }

    private void b_drucken_direktActionPerformed(java.awt.event.ActionEvent evt) {
        // Counts all rows in the table, not the selection: with at most one row, the form as it
        // stands is printed directly.
        int anzahl=TB_rechnung.getRowCount();
        if(anzahl<=1){
            getfReportEinzel().direktDruck();
        }else{
            LinkedList idList=gt.getSelIdsFromTable(TB_rechnung,TD_rechnung);
            for(int i=0;i<idList.size();i++){
                int id=gt.stringToInt((String)idList.get(i));
                // Each id is selected before printing because getfReportEinzel reads the form
                // fields, and the selection listener refills the form for that record.
                gt.selectTableRow(TB_rechnung,TD_rechnung,id);
                getfReportEinzel().direktDruck();
            }
        }
    }

    /**
     * Enter in the gross unit price saves the position, matching the net price field.
     */
    private void e_e_bruttoActionPerformed(java.awt.event.ActionEvent evt) {
        b_pos_speichern.doClick();
    }

    private void e_kontaktnrActionPerformed(java.awt.event.ActionEvent evt) {
        if(b_kundenNr.isEnabled()){
            b_kundenNr.doClick();
        }
    }

    private void e_artikelnrActionPerformed(java.awt.event.ActionEvent evt) {
        b_pos_uebernehmen.doClick();
    }

    /**
     * Both display filters for recurrences just reload the list; updateRepeatTable reads
     * rad_nurfaellig itself.
     */
    private void rad_nurfaelligActionPerformed(java.awt.event.ActionEvent evt) {
        updateRepeatTable();
    }

    private void rad_alleActionPerformed(java.awt.event.ActionEvent evt) {
        updateRepeatTable();
    }

    /**
     * The list is reloaded only when gdb.deleteFromTable reports that a row was deleted.
     */
    private void b_repeatDelActionPerformed(java.awt.event.ActionEvent evt) {
        boolean del=gdb.deleteFromTable(this,dbcon,TB_repeat,TD_repeat,"rg_repeat");
        if(del){updateRepeatTable();}
    }

    /**
     * Creates copies of all recurring documents that are due and advances their next dates, then
     * reports the number of copies and reloads all tables.
     */
    private void e_repeat_anlegenActionPerformed(java.awt.event.ActionEvent evt) {

        int counter=0;

        // The outer loop re-queries after every pass and exits only when the due list is empty;
        // counter sums the copies over all passes, so the final message counts everything created.
        while(true){
            //fälige Wiederholungen ermitteln
            LinkedList rpList=repeatKl.getFaelligeRepeatRechnungen(dbcon);
            // An empty due list ends the run, so the message and updateDLG happen exactly once,
            // after the last pass.
            if(rpList.size()==0){
                gt.messageInfo(this,""+counter+" Rechnung(en) neu angelegt");
                updateDLG();return;
            }

            for(int i=0;i<rpList.size();i++){
                //Kopie der Mutterrechnung anlegen
                repeatKl rp=(repeatKl)rpList.get(i);
                // An entry whose source record no longer exists in rg_main is deleted instead of
                // copied, so the next query does not return it again.
                boolean rechnungVorhanden=gdb.checkExistenceById(dbcon,"rg_main",rp.rechnungsid);
                if(rechnungVorhanden){
                    // A null new type is the same argument the plain Duplizieren button passes to
                    // duplicate.
                    rechnungsKl.duplicateById(dbcon,rp.rechnungsid,null);
                    //nächstes Datum ausrechnen
                    rp.refreshDateInDb(dbcon);
                    counter++;
                }else{
                    //wenn Originalrechnung nicht mehr vorhanden ist auch die Repeat-Einträge löschen
                    gdb.deleteById(dbcon,"rg_repeat",rp.id);
                }
            }
        }
    }

    /**
     * Clears the condition field, since a day number and a day.month value have different formats,
     * and relabels the prompt for the chosen rhythm: index 0 asks for a day of the month, index 1
     * for a day and month.
     */
    private void c_repeat_bedActionPerformed(java.awt.event.ActionEvent evt) {
        int sel=c_repeat_bed.getSelectedIndex();
        e_bedingung.setText("");
        if(sel==0){
            l_repeat_bedingung.setText("Wiederholt sich monatlich am");
            l_repeat_bedingung_suffix.setText(". Tag des Monats");
        }else if(sel==1){
            l_repeat_bedingung.setText("Wiederholt sich jedes Jahr am");
            l_repeat_bedingung_suffix.setText(" (Tag.Monat.)");
        }
    }

    /**
     * Requires a selected document; the recurrence type is the rhythm index plus one and the
     * condition is the raw text, which calcNextDatum checks.
     */
    private void b_repeatAddActionPerformed(java.awt.event.ActionEvent evt) {
        int rid=gt.getSelIdFromTable(this,TB_rechnung,TD_rechnung);
        if(rid<=0){return;}
        repeatKl rep=new repeatKl();
        rep.rechnungsid=rid;
        rep.bezeichnung=e_repeat_bezeichnung.getText();
        int sel=c_repeat_bed.getSelectedIndex();
        rep.typ=sel+1;		//Ursprung bei 0 -> muss bei 1 anfangen
        rep.bedingung=e_bedingung.getText();

        // calcNextDatum fills nextDatum from typ and bedingung; a null result is treated as an
        // invalid condition and nothing is saved.
        rep.calcNextDatum();
        if(rep.nextDatum==null){
            gt.messageInfo(this,"Ungültige Wiederholungsbedingung");
            return;
        }
        rep.saveRepeat(dbcon);
        updateRepeatTable();
        // Only the description is cleared after saving; rhythm and condition stay for the next
        // entry.
        e_repeat_bezeichnung.setText("");
    }

    private void cb_suche_statusActionPerformed(java.awt.event.ActionEvent evt) {
        updateRechnungTable();
    }

    private void e_suche_nrKeyReleased(java.awt.event.KeyEvent evt) {
        updateRechnungTable();
    }

    /**
     * Builds the first and last day of the chosen month in the current year. DAY_OF_MONTH is set
     * to 1 before any field is read, and getActualMaximum then gives the real month length, so
     * choosing Februar (index 1) yields day 1 to day 28, or 29 in a leap year.
     */
    private void c_monateActionPerformed(java.awt.event.ActionEvent evt) {
        int monat=c_monate.getSelectedIndex();
        Calendar c=Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.MONTH,monat);
        c.set(Calendar.DAY_OF_MONTH,1);
        e_suche_von.setText(gt.calToString(c));
        c.set(Calendar.DAY_OF_MONTH,c.getActualMaximum(Calendar.DAY_OF_MONTH));
        e_suche_bis.setText(gt.calToString(c));
        updateRechnungTable();
    }

    /**
     * A null report means readInputDataRechnung rejected the date and already showed an error, so
     * nothing is sent.
     */
    private void b_emailActionPerformed(java.awt.event.ActionEvent evt) {
        fReport fr=getfReportEinzel();
        if(fr==null){return;}
        fr.sendReportByMail(manager);
    }

    /**
     * Preview only works for one record because the report is built from the single form; with no
     * or one row selected it previews whatever the form shows.
     */
    private void b_drucken_einzelActionPerformed(java.awt.event.ActionEvent evt) {

        int sel=TB_rechnung.getSelectedRowCount();
        if(sel>1){gt.messageError(this,"Druckvorschau nur mit einem Datensatz möglich.");return;}
        fReport fr=getfReportEinzel();
        if(fr==null){return;}
        fr.executeReport(manager.mainframe);
    }


    /**
     * Prints the document table as currently filtered and sorted; the column widths
     * 5+10+10+10+40+15+10 add up to 100. A failed version check only adds a demo watermark.
     */
    private void b_druck_listeActionPerformed(java.awt.event.ActionEvent evt) {
        fReport r=new fReport();
        if(!versionControl.checkVersion(dbcon)){r.demoWatermark=true;}
        r.table=TB_rechnung;
        r.addColumn(new fReportColumn("Typ",5));
        r.addColumn(new fReportColumn("Nr.",10));
        r.addColumn(new fReportColumn("Datum",10));
        r.addColumn(new fReportColumn("Kontakt-Nr.",10,2,"K.-Nr."));
        r.addColumn(new fReportColumn("Name",40));
        r.addColumn(new fReportColumn("Betrag",15,1));
        r.addColumn(new fReportColumn("Status",10,1));
        r.executeReport(manager.mainframe);
    }

    private void b_suchfelder_leerenActionPerformed(java.awt.event.ActionEvent evt) {
        emptySearchFields();
    }


    private void b_duplicate_bActionPerformed(java.awt.event.ActionEvent evt) {
        duplicate("B");
    }


    /**
     * Only the Delete key reacts; the button handler checks the selection and asks for
     * confirmation.
     */
    private void TB_rechnungKeyReleased(java.awt.event.KeyEvent evt) {
        if(evt.getKeyCode()==java.awt.event.KeyEvent.VK_DELETE){
            b_loeschen.doClick();
        }
    }

    private void TB_rechnungKeyTyped(java.awt.event.KeyEvent evt) {

    }

    /**
     * Stores and shows the integer that gt.stringToInt returns for the typed text. The config is
     * written before updateDLG because updateRechnungTable reads the limit from config, not from
     * this field.
     */
    private void max_datensaetzeFocusLost(java.awt.event.FocusEvent evt) {
        int max=gt.stringToInt(max_datensaetze.getText());
        config.setConfig(dbcon,"rg_config","max_datensaetze",""+max,"Gibt an wieviele Datensätze max. auf einmal angezeigt werden sollen. 0=Alle.");
        max_datensaetze.setText(""+max);
        updateDLG();
    }



    /**
     * Stored setting read by b_buchenActionPerformed each time an invoice is booked.
     */
    private void ch_buchen_auto_bezahltActionPerformed(java.awt.event.ActionEvent evt) {
        config.setConfigBoolean(dbcon,"rg_config","buchen_auto_bezahlt",ch_buchen_auto_bezahlt.isSelected(),"Rechnungen beim Buchen automatisch bezahlt setzen");
    }

    /**
     * Books the selected invoice: saves the form, loads the stored record, optionally marks it
     * paid, then hides this frame and opens the accounts dialog with this frame as sender.
     */
    private void b_buchenActionPerformed(java.awt.event.ActionEvent evt) {
        int id=gt.getSelIdFromTable(TB_rechnung,TD_rechnung);
        // Without a selected document the user gets a plain message dialog and nothing is saved or
        // booked.
        if(id<=0){JOptionPane.showMessageDialog(null,"Wählen Sie vorher eine Rechnung aus, die Sie buchen möchten.");return;}

        // Saves pending form changes first, so the record loaded on the next line reflects them.
        b_speichern.doClick();
        rechnungsKl r=rechnungsKl.getRechnungFromDb(dbcon,id);
        // The record is placed in the manager's storage under rechnung and typ before the accounts
        // dialog is opened.
        manager.setAblage("rechnung","typ",r);
        boolean autobezahlt=config.getConfigBoolean(dbcon,"rg_config","buchen_auto_bezahlt");
        // STATUS_BEZAHLT is set only when the "automatically paid on booking" option is on.
        if(autobezahlt){
            r.changeStatus(dbcon,rechnungsKl.STATUS_BEZAHLT);
        }
        // Reload and reselect the booked record so the list shows the possibly changed status; the
        // selection also reloads the form.
        updateDLG();
        gt.selectTableRow(TB_rechnung,TD_rechnung,r.id);
        this.setVisible(false);
        manager.openDialogToSend("Kita.Kitadb.konten.dialoge.konten",this);
    }

    /**
     * Type codes passed to duplicate by these buttons: L delivery note, R invoice, Au order
     * confirmation, M reminder, B order; the plain Duplizieren button passes null.
     */
    private void b_duplicate_lActionPerformed(java.awt.event.ActionEvent evt) {
        duplicate("L");
    }

    private void b_duplicate_rActionPerformed(java.awt.event.ActionEvent evt) {
        duplicate("R");
    }

    private void b_duplicate_auActionPerformed(java.awt.event.ActionEvent evt) {
        duplicate("Au");
    }

    private void b_duplicate_mActionPerformed(java.awt.event.ActionEvent evt) {
        duplicate("M");
    }
    private void b_duplicateActionPerformed(java.awt.event.ActionEvent evt) {
        duplicate(null);
    }

    /**
     * Both date search fields are normalised through gt.getDatumFromTextfield when focus leaves
     * them.
     */
    private void e_suche_bisFocusLost(java.awt.event.FocusEvent evt) {
        gt.getDatumFromTextfield(e_suche_bis);
    }

    private void e_suche_vonFocusLost(java.awt.event.FocusEvent evt) {
        gt.getDatumFromTextfield(e_suche_von);
    }

    private void e_suche_bisKeyReleased(java.awt.event.KeyEvent evt) {
        updateRechnungTable();
    }

    private void e_suche_vonKeyReleased(java.awt.event.KeyEvent evt) {
        updateRechnungTable();
    }

    private void e_suche_nameKeyReleased(java.awt.event.KeyEvent evt) {
        updateRechnungTable();
    }

    private void e_suche_kontaktnrKeyReleased(java.awt.event.KeyEvent evt) {
        updateRechnungTable();
    }

    /**
     * On the Positionen tab the stored positionsEditor setting decides whether the editor is
     * shown; every other tab shows the document table again.
     */
    private void mainTabbedPaneMouseClicked(java.awt.event.MouseEvent evt) {
        java.awt.Component selComp=mainTabbedPane.getSelectedComponent();
        if(selComp==positionenUebersichtPanel){
            boolean conf=config.getConfigBoolean(dbcon,"rg_config","positionsEditor");
            setPositionsEditor(conf);
        }else{
            setPositionsEditor(false);
        }
    }

    private void e_rabatt_prozentKeyReleased(KeyEvent evt) {
        positionBerechnen(evt);
    }

    /**
     * Looks up the catalog entry for the typed article number and fills a fresh position for the
     * selected document with it and the typed quantity; nothing is stored until the position save
     * button is pressed. If a position row is still selected, that save replaces it, because
     * readInputDataPosition takes the id from the selection.
     */
    private void b_pos_uebernehmenActionPerformed(java.awt.event.ActionEvent evt) {

        String artikelnr=e_artikelnr.getText();

        warenkatalogKl artikel=warenkatalogKl.getWarenkatalogByArtikelnr(dbcon,artikelnr);
        // An unknown article number stops here with an error and leaves the editor fields
        // unchanged.
        if(artikel==null){gt.messageError(this,"Artikel-Nr. "+artikelnr+" ist nicht vergeben.");return;}
        int rid=gt.getSelIdFromTable(TB_rechnung,TD_rechnung);
        // rid can be 0 when no document is selected; the new position then belongs to no stored
        // document until the document is saved.
        positionsKl p=positionsKl.getNeuePosition(dbcon,rid);
        p.menge=gt.parseFloat(e_menge.getText());
        //Artikel zuordnen
        p.warenkatalogKlzuordnen(artikel);
        fillTextFieldsPosition(p);

    }

    /**
     * Stored default salutation, shown again by initDB when the dialog is set up.
     */
    private void e_einst_standardanredeFocusLost(java.awt.event.FocusEvent evt) {
        config.setConfig(dbcon,"rg_config","standardanrede",e_einst_standardanrede.getText(),"Standardanrede wenn keine Kundenspezifische angegeben wurde");
    }

    /**
     * Parses, stores and writes back the formatted rate, and relabels the second VAT sum.
     * updatePositionenTable compares each VAT group with these fields, so they decide which sum
     * field a rate is shown in.
     */
    private void e_einst_mwst_2FocusLost(java.awt.event.FocusEvent evt) {
        float mwst=gt.parseFloat(e_einst_mwst_2.getText());
        config.setConfig(dbcon,"rg_config","mwst2",""+mwst,"Standard-Mwst-Wert 2");
        e_einst_mwst_2.setText(gt.floatToString(mwst,-1));
        l_mwst_2.setText("MwSt. "+gt.floatToString(mwst,-1)+" %");
    }

    /**
     * Same as the second rate: store, reformat, relabel the first VAT sum field.
     */
    private void e_einst_mwst_1FocusLost(java.awt.event.FocusEvent evt) {
        float mwst=gt.parseFloat(e_einst_mwst_1.getText());		//inkl. Formatierung
        config.setConfig(dbcon,"rg_config","mwst1",""+mwst,"Standard-Mwst-Wert 1");
        e_einst_mwst_1.setText(gt.floatToString(mwst,-1));
        l_mwst_1.setText("MwSt. "+gt.floatToString(mwst,-1)+" %");
    }

    /**
     * Clears the current second bank before opening the master-data dialog; inputBank tells Datas
     * which slot to fill when a bank id comes back.
     */
    private void b_bank2ActionPerformed(java.awt.event.ActionEvent evt) {
        bank2=0;
        l_bank2.setText("");
        manager.openDialogToSend("Kita.Kitadb.stammdaten.stammdatenDialog",this);
        inputBank=2;
    }

    /**
     * The employee dialog sends the chosen id back through Datas with type mitarbeiter.
     */
    private void b_bearbeiterActionPerformed(java.awt.event.ActionEvent evt) {
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.mitarbeiter",this);
    }

    /**
     * The contact dialog sends the chosen id back through Datas with type kontakt.
     */
    private void b_kontakteActionPerformed(java.awt.event.ActionEvent evt) {
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.eingabeDLG",this);
    }

    /**
     * Clears the current first bank before opening the master-data dialog; Datas fills slot 1 on
     * return because inputBank is set to 1.
     */
    private void b_bank1ActionPerformed(java.awt.event.ActionEvent evt) {
        bank1=0;
        l_bank1.setText("");
        manager.openDialogToSend("Kita.Kitadb.stammdaten.stammdatenDialog",this);
        inputBank=1;
    }

    /**
     * Deletes every selected document after one confirmation, then reloads the tables and shows an
     * empty new document.
     */
    private void b_loeschenActionPerformed(java.awt.event.ActionEvent evt) {

        int anzahl=TB_rechnung.getSelectedRowCount();

        if(anzahl==0){gt.messageError(this,"Kein Datensatz ausgewählt.");return;}
        boolean del=gt.messageYesNo(this,"Ausgewählte "+anzahl+" Datensätze wirklich löschen?");
        if(del){
            LinkedList idList=gt.getSelIdsFromTable(TB_rechnung,TD_rechnung);
            // The id list is collected before the selection is cleared, because the ids come from
            // the selected rows.
            TB_rechnung.clearSelection();
            for(int i=0;i<idList.size();i++){
                int id=gt.stringToInt((String)idList.get(i));
                rechnungsKl.deleteFromDb(dbcon,id);
            }

            updateDLG();
            // After deletion the form is reset to a new document of the type selected in cb_neu.
            fillTextFieldsRechnung(null);
        }
    }

    /**
     * Requires a selected position and a confirmation; afterwards the list is reloaded and the
     * editor shows a fresh position.
     */
    private void b_pos_loeschenlActionPerformed(java.awt.event.ActionEvent evt) {
        int pid=gt.getSelIdFromTable(TB_positionen,TD_positionen);
        if(pid<=0){gt.messageError(this,"Keine Position ausgewählt.");return;}
        boolean del=gt.messageYesNo(this,"Ausgewählte Position wirklich entfernen?");
        if(del){
            // Positions are only marked with STATUS_OBSOLET and stay in the database.
            positionsKl.changeStatus(dbcon,pid,positionsKl.STATUS_OBSOLET);
            updatePositionenTable();
            fillTextFieldsPosition(null);
        }
    }

    /**
     * A changed position is never updated in place: the old row is marked STATUS_OBSOLET and the
     * edited values are saved as a new row with id 0 and STATUS_NEU.
     */
    private void b_pos_speichernActionPerformed(java.awt.event.ActionEvent evt) {

        positionsKl p=readInputDataPosition();
        p.status=positionsKl.STATUS_NEU;
        //Alte Position als gelöscht markieren
        if(p.id>0){
            positionsKl.changeStatus(dbcon,p.id,positionsKl.STATUS_OBSOLET);
            p.id=0;
        }
        p.saveToDb(dbcon);
        updatePositionenTable();
        b_pos_neu.doClick();		//Leert das Panel
    }

    /**
     * Clears the position selection first, so a later save creates a new row instead of replacing
     * the previously selected one.
     */
    private void b_pos_neuActionPerformed(java.awt.event.ActionEvent evt) {
        int rechnungsid=gt.getSelIdFromTable(TB_rechnung,TD_rechnung);	//könnte auch 0 sein, wenn keine Rechnung ausgewählt
        TB_positionen.clearSelection();
        positionsKl p=positionsKl.getNeuePosition(dbcon,rechnungsid);
        fillTextFieldsPosition(p);
    }
    /**
     * Short type code of the document in the form; set by fillTextFieldsRechnung, copied into
     * every record by readInputDataRechnung, and part of the config key in setUserDefField.
     * getfReportEinzel also uses it to decide whether prices are printed.
     */
    private String formulartyp = "R";
    /**
     * Decides in init whether the Buchen button is visible; nothing in this class changes it
     * afterwards.
     */
    private boolean businessVersion = true;

    
    /**
     * The catalog dialog sends the chosen entry back through Datas with type warenkatalog.
     */
    private void b_pos_getArtikelActionPerformed(java.awt.event.ActionEvent evt) {
       manager.openDialogToSend("Kita.Kitadb.adress.dialoge.katalog",this);
    }

    /**
     * Brutto mode: only the gross unit price can be typed, the net one is derived.
     */
    private void rb_input_bruttoActionPerformed(java.awt.event.ActionEvent evt) {
        e_e_netto.setEditable(false);
        e_e_brutto.setEditable(true);
    }

    /**
     * Netto mode: only the net unit price can be typed, the gross one is derived.
     */
    private void rb_input_nettoActionPerformed(java.awt.event.ActionEvent evt) {
        e_e_netto.setEditable(true);
        e_e_brutto.setEditable(false);
    }

    /**
     * Quantity, VAT, discount and both unit price fields all recalculate through positionBerechnen
     * on each key release.
     */
    private void e_mwst_prozentKeyReleased(java.awt.event.KeyEvent evt) {
           positionBerechnen(evt);
    }

    private void e_e_bruttoKeyReleased(java.awt.event.KeyEvent evt) {
       positionBerechnen(evt);
    }

    private void e_e_nettoKeyReleased(java.awt.event.KeyEvent evt) {
       positionBerechnen(evt);
    }

    private void e_e_nettoActionPerformed(java.awt.event.ActionEvent evt) {
       b_pos_speichern.doClick();
    }

    private void e_mengeKeyReleased(java.awt.event.KeyEvent evt) {
       positionBerechnen(evt);
    }

    private void e_mengeKeyPressed(java.awt.event.KeyEvent evt) {

    }


     /**
      * Loads the stored texts above and below the positions for the type chosen in the combo;
      * initDB calls it with a null event to show the texts for the first entry.
      */
     private void cb_standardtextActionPerformed(java.awt.event.ActionEvent evt) {
        String typ    = rechnungsKl.getTypKurz((String)cb_standardtext.getSelectedItem());
        String oben   = rechnungsKl.getStandardText(dbcon, typ, "oben");
        String unten   = rechnungsKl.getStandardText(dbcon, typ, "unten");
        e_std_text_oben.setText(oben);
        e_std_text_unten.setText(unten);
    }

    /**
     * The text is saved when the area loses focus, under the type selected in cb_standardtext at
     * that moment.
     */
    private void e_std_text_untenFocusLost(java.awt.event.FocusEvent evt) {
        String typ    = rechnungsKl.getTypKurz((String)cb_standardtext.getSelectedItem());
        rechnungsKl.setStandardText(dbcon, typ,"unten", e_std_text_unten.getText());        
    }

    private void e_std_text_obenFocusLost(java.awt.event.FocusEvent evt) {
        String typ    = rechnungsKl.getTypKurz((String)cb_standardtext.getSelectedItem());
        rechnungsKl.setStandardText(dbcon, typ,"oben", e_std_text_oben.getText());
    }

    /**
     * Starts an empty document of the type in cb_neu: clears the selection, discards unsaved
     * temporary positions, refreshes the position list and shows the first tab with the document
     * table.
     */
    private void b_neuActionPerformed(java.awt.event.ActionEvent evt) {
        TB_rechnung.clearSelection();
        fillTextFieldsRechnung(null); // Löscht alle Rechnungsfelder
        // Temporary positions from an unfinished document are deleted before the empty list is
        // loaded.
        positionsKl.deleteTemporariesyFromDb(dbcon);
        updatePositionenTable();
        
        fillTextFieldsRechnung(null);
        fillTextFieldsPosition(null);
        // Back to the Daten tab with the document table visible, whatever the editor setting.
        mainTabbedPane.setSelectedIndex(0);
        setPositionsEditor(false);
    }

    
    private void b_speichernActionPerformed(java.awt.event.ActionEvent evt) {        
        rechnungsKl r = readInputDataRechnung();   // Auslesen aus der Eingabe
        if (r == null) return;
        
        if(r.typ.equals("R") && r.kontaktnr.length() > 0) {
            // Kreditrahmencheck
            float kreditrahmen = adressKl.getKreditrahmenByKunderNr(dbcon , r.kontaktnr);
            // The check applies only when the contact has a positive credit limit. Example: limit
            // 1000, open 800 and this document 300 gross: 800 is not over the limit, but 800 + 300
            // = 1100 is, so the second question is asked.
            if(kreditrahmen > 0) {
                float offen = rechnungsKl.getOffenenRechnungsbetragByKnr(dbcon, r.kontaktnr);
                if(offen > kreditrahmen) {
                    boolean yesno = gt.messageYesNo(this, "Der Kunde hat bereits seinen Kreditrahmen überzogen. Rechnung trotzdem anlegen?");
                    if(yesno == false) return;
                } else if ((offen + r.brutto) > kreditrahmen) {
                    boolean yesno = gt.messageYesNo(this, "Mit diesem Rechnungsbetrag würde der Kunde seinen Kreditrahmen überziehen. Rechnung trotzdem anlegen?");
                    if(yesno == false) return;
                }
            }
        }
        
        r.saveToDb(dbcon);   // Transfer in die Datenbank
        // Positions entered for the document are attached to the id the record has after saveToDb,
        // with stock deduction controlled by ch_lager.
        positionsKl.saveTemporaries(dbcon, r.id, ch_lager.isSelected());
        updateRechnungTable();
        // Reselecting the saved record reloads it into the form through the selection listener.
        gt.selectTableRow(TB_rechnung, TD_rechnung, r.id);
    }

    /**
     * An empty number is rejected; an unknown number shows an error and inserts an empty address
     * object, which clears name, address and salutation.
     */
    private void b_kundenNrActionPerformed(java.awt.event.ActionEvent evt) {        
        String kundennr = e_kontaktnr.getText();
        kundennr = kundennr.trim();
        if (kundennr.length() == 0) {
            gt.messageError (this,"Keine Kunden-Nr. angegeben.");
            return;
        }
        adressKl a = adressKl.getKundeByKundennr(dbcon, kundennr);
        if (a == null) {
            gt.messageError (this,"Kein Kunde mit Kunden-Nr. "+kundennr+" vorhanden.");
            a = new adressKl();
        }
        adresseEinfuegen(a);
    }

    /**
     * Double click only books when the Buchen button is enabled.
     */
    private void TB_rechnungMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2 && b_buchen.isEnabled()) b_buchen.doClick();        
    }

    /**
     * Stores whether sender and logo are printed in the report header.
     */
    private void ch_druck_kopfActionPerformed(ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "kopfDrucken", ch_druck_kopf.isSelected(), "Position des Rechnungskopfes");        
    }

    /**
     * Stores whether the sender block in the header is right-aligned; getfReportEinzel turns it
     * into alignment value 1.
     */
    private void chk_Header_RightActionPerformed(ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "kopfRechts", chk_Header_Right.isSelected(), "Position des Rechnungskopfes");        
    }

    private void rb_sortActionPerformed(ActionEvent evt) {
        updateRechnungTable();
    }

    /**
     * Storing the option and enabling the manual sender fields only when it is off keeps the form
     * consistent with what getfReportEinzel prints.
     */
    private void cbAbsenderAusStammdatenActionPerformed(ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "absenderAusStammdaten", cbAbsenderAusStammdaten.isSelected(), "Absender immer aus Stammdaten verwenden");
        e_absender.setEnabled(!cbAbsenderAusStammdaten.isSelected());
        e_absenderKlein.setEnabled(!cbAbsenderAusStammdaten.isSelected());
    }

    /**
     * Stores whether the four-block page footer is printed.
     */
    private void cbFooterActionPerformed(ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "footer", cbFooter.isSelected(), "Footer drucken");        
    }

    /**
     * Saves the footer font size with range 5 to 18; initDB shows 8 when nothing is stored.
     */
    private void eFontSizeFooterFocusLost(FocusEvent evt) {
        rechnungsKl.saveConfigValueInt(dbcon, "fontsize_footer", eFontSizeFooter,"Schriftgröße der Fußzeile",5,18);        
    }

    // Füllt das Objekt mit den Eingabewerten aus den Textfeldern
    private rechnungsKl readInputDataRechnung() {
        // Returns null only for an unreadable date, after showing an error;
        // b_speichernActionPerformed and getfReportEinzel stop on null.
        int anzahlSelected = TB_rechnung.getSelectedRowCount();
        
        rechnungsKl r = new rechnungsKl();
        // The id is taken only when exactly one row is selected; with none or several selected the
        // record keeps the id of a fresh rechnungsKl object.
        if (anzahlSelected == 1)
            r.id = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        r.typ = formulartyp;
        r.nr = e_nr.getText();
        r.kontaktnr = e_kontaktnr.getText();
        r.name = e_name.getText();
        r.anschrift  = e_anschrift.getText();
        r.datum = gt.parseDate(e_datum.getText());
        if (r.datum == null) {
            gt.messageError(this, "Datum ungültig.");
            return null;
        }
        r.bearbeiter = e_bearbeiter.getText();
        r.anrede     = e_anrede.getText();
        r.textOben   = e_text_oben.getText();
        r.textUnten  = e_text_unten.getText();
        // Totals are read back from the sum fields that updatePositionenTable filled, not
        // recomputed here.
        r.brutto     = gt.parseFloat(e_summe_brutto.getText());
        r.netto      = gt.parseFloat(e_summe_netto.getText());
        r.bank1      = bank1;
        r.bank2      = bank2;
        // Only invoices carry a status; other types keep the status of a fresh object.
        if (r.typ.equals("R")) r.status = comboEdit.getComboBoxSelectedId(dbcon,"rg_status", cb_rechnungsstatus);
        r.context1   = e_c_1.getText();
        r.context2   = e_c_2.getText();
        r.userDef1   = e_b_1.getText();
        r.userDef2   = e_b_2.getText();
        return r;
    }

    // Neuberechnung der Netto- bzw. Bruttopreise in den Positionsfeldern, nach Druck einer Taste
    private void positionBerechnen(java.awt.event.KeyEvent evt) {
        // The cast holds because only JTextField components register this handler: quantity, both
        // unit prices, VAT and discount.
        JTextField textfield = (JTextField) evt.getComponent();
        int cursorpos = textfield.getCaretPosition();
        String txt = textfield.getText();
        positionsKl p = readInputDataPosition();
        // The mode passed to summenBerechnen follows the input radio buttons; if neither were
        // selected the fields would be refilled unchanged.
        if (rb_input_brutto.isSelected()) p.summenBerechnen(2);
        else if (rb_input_netto.isSelected()) p.summenBerechnen(1);
        fillTextFieldsPosition(p);
        // fillTextFieldsPosition reformats every field, including the one being typed in, so the
        // raw text and caret are put back; the text is identical, so the old caret position stays
        // in range.
        textfield.setText(txt);
        textfield.setCaretPosition(cursorpos);
    }

    // Einlesen der Daten aus den Eingabefeldern in das Objekt
    private positionsKl readInputDataPosition() {
        positionsKl p = new positionsKl();
        // rechnungsid and id come from the current table selections, so saving this object
        // replaces the selected position and attaches it to the selected document.
        p.rechnungsid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        p.id          = gt.getSelIdFromTable(TB_positionen, TD_positionen);
        p.posNr      = e_pos.getText();
        p.menge      =  gt.parseFloat(e_menge.getText());
        p.einheit    = e_einheit.getText();
        p.artikelNr  = e_artikelnr.getText();
        p.bezeichnung = e_bezeichnung.getText();
        p.e_brutto    = gt.parseFloat(e_e_brutto.getText());
        p.g_brutto    = gt.parseFloat(e_g_brutto.getText());
        p.e_netto     = gt.parseFloat(e_e_netto.getText());
        p.g_netto     = gt.parseFloat(e_g_netto.getText());
        p.mwst_prozent = gt.parseFloat(e_mwst_prozent.getText());
        p.rabatt_prozent = gt.parseFloat(e_rabatt_prozent.getText());
        return p;
    }

    private void adresseEinfuegen(adressKl a) {
        // The selected item string decides which address block of the contact is copied.
        String anschriftsart = (String)cb_anschrift.getSelectedItem();
        // Empty defaults, in case a branch leaves a value unset.
        String name = new String();
        String anschrift = new String();
        // "Rechnungsanschrift" and "Lieferanschrift" use the separate address blocks. Any other
        // choice, or a block the contact has not filled, uses the main address.
        if (anschriftsart.equals("Rechnungsanschrift") && !(a.rechnung_name + a.getRechnungsAdresse()).trim().isEmpty()) {
            name = a.rechnung_name;
            anschrift   = a.getRechnungsAdresse();
        } else if (anschriftsart.equals("Lieferanschrift") && !(a.liefer_name + a.getLieferAdresse()).trim().isEmpty()) {
            name = a.liefer_name;
            anschrift   = a.getLieferAdresse();
        } else {
            // Main address: the name from getName is replaced by the company name when one exists.
            name = a.getName(dbcon);
            anschrift   = a.getAnschrift();
            if (a.firma.length() > 0) {
                name = a.firma;
                // For a company with a person name, the contact person text is put in front of the
                // address lines.
                if (a.name.length() > 0) {
                    String ansprechpartner = a.getAnsprechpartner(dbcon);
                    anschrift = ansprechpartner + anschrift;
                }
            }
        }
        e_name.setText(name);
        e_anschrift.setText(anschrift);
        // The salutation always comes from the contact, even when an alternative address block was
        // chosen.
        e_anrede.setText(a.anredeText);
    }

    /**
     * Loads the selected position into the editor; an empty selection, e.g. after clearSelection,
     * leaves the editor as it is.
     */
    private void rowselected_TB_position() {
        int id = gt.getSelIdFromTable(TB_positionen, TD_positionen);
        if (id <= 0) return;
        fillTextFieldsPosition(positionsKl.getFromDbById(dbcon, id));
    }

    /**
     * Runs on every selection change of TB_rechnung. Unsaved temporary positions are discarded on
     * each change; one selected row loads that record, several rows show an empty new document,
     * and no selection returns early.
     */
    private void rowselected_TB_rechnung() {
        int anzahl = TB_rechnung.getSelectedRowCount();
        if (anzahl == 0) return;
        positionsKl.deleteTemporariesyFromDb(dbcon);
        if (anzahl == 1) {
            int id = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
            rechnungsKl r = rechnungsKl.getRechnungFromDb(dbcon, id);
            fillTextFieldsRechnung(r);
            fillTextFieldsPosition(null);
        } else {
            fillTextFieldsRechnung(null);
        }
        // The position list follows the selection: one document shows its positions, several show
        // those stored without a document.
        updatePositionenTable();
    }

    /**
     * Swaps the lower area between the position editor and the document table; the Positionen tab
     * keeps showing its own position table either way.
     */
    private void setPositionsEditor(boolean visible) {
        southPanel.removeAll();
        if (visible) southPanel.add(positionenPanel);
        else southPanel.add(mainTablePanel);
        // updateUI makes Swing lay out and repaint the panel after its child was exchanged.
        southPanel.updateUI();
    }


    /**
     * Runs once from the constructor, after initComponents, to attach the listeners that the form
     * builder does not create.
     */
    private void init() {
        // Buchen is shown only when businessVersion is true.
        b_buchen.setVisible(businessVersion);
        // One shared textFocusListener instance is attached to every text field listed below.
        textFocusListener f = new textFocusListener();
        e_anrede.addFocusListener(f);
        e_anschrift.addFocusListener(f);
        e_artikelnr.addFocusListener(f);
        e_b_1.addFocusListener(f);
        e_b_2.addFocusListener(f);
        e_bearbeiter.addFocusListener(f);
        e_bezeichnung.addFocusListener(f);
        e_c_1.addFocusListener(f);
        e_c_2.addFocusListener(f);
        e_datum.addFocusListener(f);
        e_druck_zeilen_je_position.addFocusListener(f);
        e_e_brutto.addFocusListener(f);
        e_e_netto.addFocusListener(f);
        e_einheit.addFocusListener(f);
        e_einst_mwst_1.addFocusListener(f);
        e_einst_mwst_2.addFocusListener(f);
        e_einst_standardanrede.addFocusListener(f);
        e_g_brutto.addFocusListener(f);
        e_g_netto.addFocusListener(f);
        e_kontaktnr.addFocusListener(f);
        e_logo_breite.addFocusListener(f);
        e_logo_pos_x.addFocusListener(f);
        e_menge.addFocusListener(f);
        e_mwst_prozent.addFocusListener(f);
        e_name.addFocusListener(f);
        e_nr.addFocusListener(f);
        e_pos.addFocusListener(f);
        e_rabatt_prozent.addFocusListener(f);
        e_suche_bis.addFocusListener(f);
        e_suche_von.addFocusListener(f);
        e_suche_kontaktnr.addFocusListener(f);
        e_suche_nr.addFocusListener(f);
        e_suche_name.addFocusListener(f);

        // Initial labels for the monthly rhythm, matching index 0 in c_repeat_bed.
        l_repeat_bedingung.setText("Wiederholt sich monatlich am");
        l_repeat_bedingung_suffix.setText(". Tag des Monats");
        
        // The report engine is started once here, before any print, preview or mail handler builds
        // a report.
        JFreeReportBoot.getInstance().start();  //JFreeReport starten

        // Every selection change in the document table reloads the form and the position list
        // through rowselected_TB_rechnung.
        TB_rechnung.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                rowselected_TB_rechnung();
            }
        });
        TB_rechnung.setColumnSelectionAllowed(false);
        
        
        
        // Position selections load the position into the editor through rowselected_TB_position.
        TB_positionen.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                rowselected_TB_position();
            }
        });
        TB_positionen.setColumnSelectionAllowed(false);
        TB_positionen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // One listener reloads the document list for all type filters and sort options.
        ActionListener rechnungsTableUpdateListener = new ActionListener() {
           public void actionPerformed(ActionEvent e) {
               updateRechnungTable();
           }
        };
        
        rb_alles.addActionListener(rechnungsTableUpdateListener);
        rb_ausgangsangebot.addActionListener(rechnungsTableUpdateListener);
        rb_bestellung.addActionListener(rechnungsTableUpdateListener);
        rb_eingangsangebot.addActionListener(rechnungsTableUpdateListener);
        rb_lieferschein.addActionListener(rechnungsTableUpdateListener);
        rb_mahnung.addActionListener(rechnungsTableUpdateListener);
        rb_rechnung.addActionListener(rechnungsTableUpdateListener);
        rb_auftragsbestaetigung.addActionListener(rechnungsTableUpdateListener);
        rb_sort_absteigend.addActionListener(rechnungsTableUpdateListener);
        rb_sort_aufsteigend.addActionListener(rechnungsTableUpdateListener);
        rbNr.addActionListener(rechnungsTableUpdateListener);
        rbDatum.addActionListener(rechnungsTableUpdateListener);
        rb_sort_betrag.addActionListener(rechnungsTableUpdateListener);
        
        // Only a double click on one of the user-defined field labels reacts; the other mouse
        // events are ignored.
        MouseListener ml = new MouseListener() {

            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && e.getComponent() instanceof JLabel) {
                    JLabel label = (JLabel) e.getComponent();
                    setUserDefField(label);
                }
            }

            public void mouseEntered(MouseEvent e) {}
            public void mouseExited(MouseEvent e) {}
            public void mousePressed(MouseEvent e) {}
            public void mouseReleased(MouseEvent e) {}
        };
        // Only the two labels of the user-defined fields get the rename listener.
        l_b_1.addMouseListener(ml);
        l_b_2.addMouseListener(ml);
    }


    /**
     * setzt ein benutzerdefiniertes Feld auf einen neuen Wert speichert diesen
     * in der DB
     */

    private void setUserDefField(javax.swing.JLabel Field) {
        // Example: with formulartyp R and label name b1 the key becomes feld_R_b1, so each
        // document type keeps its own label for the same field. A null answer from the input
        // dialog leaves label and config untouched.
        String name = Field.getName(); //Feldnummer gespeichert im Namen
        String oldField = Field.getText();
        String newField = gt.messageInput(this, "Benutzerdefinierte Feld-Bezeichnung ändern", oldField);
        if (newField == null) return;
        String fieldName = "feld_" + formulartyp + "_" + name;
        Field.setText(newField);
        config.setConfig(dbcon, "rg_config", fieldName, newField, "Benutzerdef. Feldbezeichner");
    }

    /**
     * Pins the price columns to fixed widths by setting the same minimum and maximum; with false,
     * 0 for both hides them for types without amounts.
     */
    private void setPositionstableColumnWidths(boolean betraegeAnzeigen) {
        if (betraegeAnzeigen) {
            TB_positionen.getColumn("Rabatt").setMinWidth(45);
            TB_positionen.getColumn("USt.").setMinWidth(45);
            TB_positionen.getColumn("Einzelpreis").setMinWidth(70);
            TB_positionen.getColumn("E-Brutto").setMinWidth(70);
            TB_positionen.getColumn("Gesamt").setMinWidth(70);


            TB_positionen.getColumn("Rabatt").setMaxWidth(45);
            TB_positionen.getColumn("USt.").setMaxWidth(45);
            TB_positionen.getColumn("Einzelpreis").setMaxWidth(70);
            TB_positionen.getColumn("E-Brutto").setMaxWidth(70);
            TB_positionen.getColumn("Gesamt").setMaxWidth(70);
        } else {
            TB_positionen.getColumn("Rabatt").setMinWidth(0);
            TB_positionen.getColumn("USt.").setMinWidth(0);
            TB_positionen.getColumn("Einzelpreis").setMinWidth(0);
            TB_positionen.getColumn("E-Brutto").setMinWidth(0);
            TB_positionen.getColumn("Gesamt").setMinWidth(0);

            TB_positionen.getColumn("Rabatt").setMaxWidth(0);
            TB_positionen.getColumn("USt.").setMaxWidth(0);
            TB_positionen.getColumn("Einzelpreis").setMaxWidth(0);
            TB_positionen.getColumn("E-Brutto").setMaxWidth(0);
            TB_positionen.getColumn("Gesamt").setMaxWidth(0);
        }
    }

    /**
     * Called once from setDBConnection. The tableData objects must exist before b_neu.doClick and
     * updateDLG below, because both reload tables through them.
     */
    private void initDB() {

        TD_rechnung = new tableData(TB_rechnung, dbcon);
        // Key column names match the first selected column of each table query: r.id, id and
        // rep.id.
        TD_rechnung.setKey("r.id");

        TD_positionen = new tableData(TB_positionen, dbcon);
        TD_positionen.setKey("id");

        TD_repeat = new tableData(TB_repeat, dbcon);
        TD_repeat.setKey("rep.id");

        // Maximum widths keep the narrow columns small so Name gets the remaining space.
        TB_rechnung.getColumn("Typ").setMaxWidth(25);
        TB_rechnung.getColumn("Nr.").setMaxWidth(70);
        TB_rechnung.getColumn("Kontakt-Nr.").setMaxWidth(70);
        TB_rechnung.getColumn("Datum").setMaxWidth(60);
        TB_rechnung.getColumn("Betrag").setMaxWidth(75);
        TB_rechnung.getColumn("Status").setMaxWidth(75);


        TB_positionen.getColumn("Pos.").setMaxWidth(30);
        TB_positionen.getColumn("Artikelnr.").setMaxWidth(60);
        TB_positionen.getColumn("Menge").setMaxWidth(60);

        // Start with price columns visible; fillTextFieldsRechnung resets them for each document
        // type.
        setPositionstableColumnWidths(true);

        //Positionen ohne zugeordnete Rechnung löschen
        positionsKl.deleteFromDbByRechnungsId(dbcon, 0);

        // Prepares an empty document of the first cb_neu type and loads the matching position
        // list.
        b_neu.doClick();
        // Called with null because the handler ignores its event.
        cb_standardtextActionPerformed(null);
        // Both default VAT rates are shown formatted in the settings and in the sum labels;
        // updatePositionenTable reads them back from these fields.
        float mwst1 = gt.stringToFloat(config.getConfig(dbcon, "rg_config", "mwst1", false));
        float mwst2 = gt.stringToFloat(config.getConfig(dbcon, "rg_config", "mwst2", false));
        e_einst_mwst_1.setText(gt.floatToString(mwst1, -1));
        e_einst_mwst_2.setText(gt.floatToString(mwst2, -1));

        l_mwst_1.setText("MwSt. " + gt.floatToString(mwst1, -1) + " %");
        l_mwst_2.setText("MwSt. " + gt.floatToString(mwst2, -1) + " %");


        e_einst_standardanrede.setText(config.getConfig(dbcon, "rg_config", "standardanrede", false));
        e_absender.setText(config.getConfig(dbcon, "rg_config", "absender", false));
        e_absenderKlein.setText(config.getConfig(dbcon, "rg_config", "absenderKlein", false));
        // The booking and editor options are read without an extra argument, the ones below with
        // an explicit fallback value.
        ch_buchen_auto_bezahlt.setSelected(config.getConfigBoolean(dbcon, "rg_config", "buchen_auto_bezahlt"));
        b_positionseditorToggle.setSelected(config.getConfigBoolean(dbcon, "rg_config", "positionsEditor"));

        boolean headerRechts = config.getConfigBoolean(dbcon, "rg_config", "kopfRechts", false);
        chk_Header_Right.setSelected(headerRechts);

        boolean absenderAusStammdaten = config.getConfigBoolean(dbcon, "rg_config", "absenderAusStammdaten", true);
        cbAbsenderAusStammdaten.setSelected(absenderAusStammdaten);
        // Manual sender fields are editable only when the master-data address is not used.
        e_absender.setEnabled(!absenderAusStammdaten);
        e_absenderKlein.setEnabled(!absenderAusStammdaten);

        boolean footer = config.getConfigBoolean(dbcon, "rg_config", "footer", true);
        cbFooter.setSelected(footer);

        boolean kopfDrucken = config.getConfigBoolean(dbcon, "rg_config", "kopfDrucken", true);
        ch_druck_kopf.setSelected(kopfDrucken);

        // The status combo is filled from rg_status; the search combo gets ALLE as its first
        // entry.
        comboEdit.fillComboBox(dbcon,"rg_status",cb_rechnungsstatus);

        comboEdit.fillComboBox(dbcon,"rg_status",cb_suche_status,"ALLE");

        // The stored limit is shown as text; updateRechnungTable reads it from config again on
        // each query.
        max_datensaetze.setText(config.getConfig(dbcon, "rg_config", "max_datensaetze", false));
        rechnungsKl.setConfigValueFromDb(dbcon,"druck_zeilen_je_position",e_druck_zeilen_je_position);
        rechnungsKl.setConfigValueFromDb(dbcon,"schriftgr\u00f6\u00dfe_positionen",e_pos_size);
        
        rechnungsKl.setConfigValueFromDb(dbcon,"fontsize_footer", eFontSizeFooter);
        // An empty stored footer size shows 8 in the field.
        if (eFontSizeFooter.getText().isEmpty()) {
        	eFontSizeFooter.setText("8");	// default
        }
        
        rechnungsKl.setConfigValueFromDb(dbcon,"logo_breite", e_logo_breite);
        rechnungsKl.setConfigValueFromDb(dbcon,"logo_pos_x", e_logo_pos_x);
        
        // Fills all three tables once the settings are in place.
        updateDLG();
        
    }

    private void fillTextFieldsRechnung(rechnungsKl r) {
        // Without a record, a new one of the type selected in cb_neu is created and formulartyp
        // follows it.
        if (r == null) {
            //ohne übergebene Rechnung eine neue vom in cb_neu gewählten Typ anlegen
            String typ = rechnungsKl.getTypKurz((String) cb_neu.getSelectedItem());
            r = rechnungsKl.getNeueRechnung(dbcon, typ);
            formulartyp = typ;
        }

        // Document types sent to customers (R, M, AA, Au, L) use a customer number and enable the
        // lookup button; the others label the field as a contact number.
        boolean kundenEnabled = false;
        if (r.typ.equals("R") || r.typ.equals("M") || r.typ.equals("AA") || r.typ.equals("Au") || r.typ.equals("L"))
            kundenEnabled = true;

        b_kundenNr.setEnabled(kundenEnabled);

        //KontaktNr oder Kunden-Nr
         if(kundenEnabled) l_kontaktnr.setText("Kunden-Nr.");
        else  l_kontaktnr.setText("Kontakt-Nr.");
        
        //Rechnungsstatus nur bei Rechnungen belegt
         boolean statusEnabled=false;
         // Only invoices show the status combo and its label.
         if(r.typ.equals("R")) statusEnabled=true;
         cb_rechnungsstatus.setVisible(statusEnabled);
         l_rechnungsstatus.setVisible(statusEnabled);


        // All type-specific buttons are disabled first, then the branch below enables the ones for
        // this type, so no button stays enabled from the previously loaded type.
        b_duplicate_au.setEnabled(false);
        b_duplicate_l.setEnabled(false);
        b_duplicate_m.setEnabled(false);
        b_duplicate_r.setEnabled(false);
        b_duplicate_b.setEnabled(false);
        b_buchen.setEnabled(false);
        lagerPanel.setEnabled(false);

        String label1 = null;
        String label2 = null;

        // R offers reminder, delivery note and booking, AE an order, Au an invoice, AA an invoice
        // and an order confirmation; L only enables stock. Context field labels are set for R and
        // M only.
        if (r.typ.equals("R")) {
            label1 = "Leistungserbringung";
            label2 = "Steuer-Nr.";
            b_duplicate_m.setEnabled(true);
            b_duplicate_l.setEnabled(true);
            b_buchen.setEnabled(true);
            lagerPanel.setEnabled(true);
        } else if (r.typ.equals("L")) {
            lagerPanel.setEnabled(true);
        } else if (r.typ.equals("AE")) {
            b_duplicate_b.setEnabled(true);
        } else if (r.typ.equals("M")) {
            label1 = "zu Rechnungs-Nr.";
        } else if (r.typ.equals("Au")) {
            b_duplicate_r.setEnabled(true);
        } else if (r.typ.equals("AA")) {
            b_duplicate_r.setEnabled(true);
            b_duplicate_au.setEnabled(true);
        }

        // A null label leaves the context field to setContextField, which gets the label and field
        // pair.
        rechnungsKl.setContextField(l_c_1, e_c_1, label1);
        rechnungsKl.setContextField(l_c_2, e_c_2, label2);

        // Labels of the user-defined fields depend on the document type and the label names b1 and
        // b2.
        l_b_1.setText(rechnungsKl.getUserDefField(dbcon, r.typ, l_b_1.getName()));
        l_b_2.setText(rechnungsKl.getUserDefField(dbcon, r.typ, l_b_2.getName()));

        e_b_1.setText(r.userDef1);
        e_b_2.setText(r.userDef2);

        // Selects the status of the record in the combo; it is only visible for invoices.
        comboEdit.selectComboBoxItem(dbcon,"rg_status",cb_rechnungsstatus, r.status);

        formulartyp = r.typ;
        l_typ.setText(r.getTypLang());
        e_nr.setText(r.nr);
        e_kontaktnr.setText(r.kontaktnr);
        e_name.setText(r.name);
        e_anschrift.setText(r.anschrift);
        e_datum.setText(gt.sqldateToString(r.datum));
        e_bearbeiter.setText(r.bearbeiter);
        e_text_oben.setText(r.textOben);
        e_text_unten.setText(r.textUnten);
        e_anrede.setText(r.anrede);
        e_c_1.setText(r.context1);
        e_c_2.setText(r.context2);
        e_b_1.setText(r.userDef1);
        e_b_2.setText(r.userDef2);

        // The bank ids are kept in the fields so readInputDataRechnung writes them back; missing
        // accounts show keine.
        bank1 = r.bank1;
        bank2 = r.bank2;
        bankverbindungsKl b1 = bankverbindungsKl.getFromDb(dbcon, r.bank1);
        bankverbindungsKl b2 = bankverbindungsKl.getFromDb(dbcon, r.bank2);


        if (b1 == null) l_bank1.setText("keine");
        else l_bank1.setText(b1.bezeichnung);

        if (b2 == null) l_bank2.setText("keine");
        else l_bank2.setText(b2.bezeichnung);

        // For types without amounts all price panels, sums, input mode and price columns are
        // hidden.
        boolean betraege = rechnungsKl.hatBetrag(r.typ);
        bruttoPanel.setVisible(betraege);
        nettoPanel.setVisible(betraege);
        rabattPanel.setVisible(betraege);
        mwstPanel.setVisible(betraege);

        summenContainerPanel.setVisible(betraege);

        eingabetypPanel.setVisible(betraege);

        setPositionstableColumnWidths(betraege);
    }

    private void emptySearchFields() {
        e_suche_bis.setText("");
        e_suche_von.setText("");
        e_suche_kontaktnr.setText("");
        e_suche_name.setText("");
        e_suche_nr.setText("");
        // Resets the status filter to ALLE, which means no status condition.
        cb_suche_status.setSelectedIndex(0);
        updateRechnungTable();
    }


    private void fillTextFieldsPosition(positionsKl p) {
        // Without a position, a new one for the selected document is created, so the editor always
        // shows some position.
        if (p == null) {
            //ohne übergebene Position eine neue zur gewählten Rechnung anlegen
            int rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);

            p = positionsKl.getNeuePosition(dbcon, rid);
        }

        e_pos.setText(p.posNr);
        e_menge.setText(gt.floatToString(p.menge, -1));
        e_einheit.setText(p.einheit);
        e_artikelnr.setText(p.artikelNr);
        e_bezeichnung.setText(p.bezeichnung);
        // Prices are formatted with 2 decimals; quantity and percentages use the -1 format.
        e_e_brutto.setText(gt.floatToString(p.e_brutto, 2));
        e_e_netto.setText(gt.floatToString(p.e_netto, 2));
        e_g_brutto.setText(gt.floatToString(p.g_brutto, 2));
        e_g_netto.setText(gt.floatToString(p.g_netto, 2));
        e_rabatt_prozent.setText(gt.floatToString(p.rabatt_prozent, -1));
        e_mwst_prozent.setText(gt.floatToString(p.mwst_prozent, -1));
    }

    /**
     * Saves the form first, creates the copy with the new type, switches the filter to ALLES so
     * the copy is in the list whatever its type, and selects it.
     */
    private void duplicate(String newTyp) {
        int id = gt.getSelIdFromTable(this, TB_rechnung, TD_rechnung);
        if (id <= 0) return; //keine Rechnung gewählt
        b_speichern.doClick();
        int newId = rechnungsKl.duplicateById(dbcon, id, newTyp);
        // doClick fires the action listener added in init, which reloads the list before the new
        // id is selected.
        rb_alles.doClick();
        gt.selectTableRow(TB_rechnung, TD_rechnung, newId);

    }

    private void updateRechnungTable() {
        // null means no type filter, which is the case while ALLES is selected.
        String filter = null;

        if (rb_ausgangsangebot.isSelected()) filter = "AA";
        else if (rb_bestellung.isSelected()) filter = "B";
        else if (rb_eingangsangebot.isSelected()) filter = "AE";
        else if (rb_lieferschein.isSelected()) filter = "L";
        else if (rb_mahnung.isSelected()) filter = "M";
        else if (rb_rechnung.isSelected()) filter = "R";
        else if (rb_auftragsbestaetigung.isSelected()) filter = "Au";


        gquery sql = new gquery();

        // The first column r.id is the tableData key; the other seven match the seven table
        // headers, with the status name taken from the joined rg_status row.
        sql.columns = "r.id, r.typ, r.nr, DATE_FORMAT(r.datum,'%d.%m.%y'), r.kontaktnr, r.name, ROUND(r.brutto,2), s.bezeichnung";
        sql.db = "rg_main r LEFT JOIN rg_status s ON s.id=r.status";

        if (filter != null) sql.add("r.typ", "=", filter);



        // Search fields are passed as typed; the date limits go through gt.parseDate first.
        sql.add("kontaktnr", "=", e_suche_kontaktnr.getText());
        sql.add("datum", ">=", gt.parseDate(e_suche_von.getText()));
        sql.add("datum", "<=", gt.parseDate(e_suche_bis.getText()));
        sql.add("nr", "LIKE", e_suche_nr.getText());

        // The status condition is added only when an entry other than ALLE is chosen and its id is
        // not 0.
        if(cb_suche_status.getSelectedIndex() != 0){
            int statusId = comboEdit.getComboBoxSelectedId(dbcon,"rg_status",cb_suche_status);
            if(statusId != 0) sql.add("status", "=", statusId);
        }

        // The tooltip of max_datensaetze describes 0 as showing all records.
        sql.limit = gt.stringToInt(config.getConfig(dbcon, "rg_config", "max_datensaetze", false));
        
        // The name search text is split on spaces and its parts are joined with AND into one
        // manual condition.
        String volltextsuche = gquery.getMultiBedingung("name", "AND", "LIKE", e_suche_name.getText(), " ", false);
        if (volltextsuche != null) sql.manualWhere = "(" + volltextsuche + ")";

        // nr+0 makes the database compare the number as a numeric value, so 10 sorts after 9
        // instead of between 1 and 2. One sort field is always selected because rbNr starts
        // selected in its button group.
        if (rbNr.isSelected()) sql.order = "nr+0";
        else if (rbDatum.isSelected()) sql.order = "datum";
        else if (rb_sort_betrag.isSelected()) sql.order = "brutto";

        if (rb_sort_aufsteigend.isSelected()) sql.order += " ASC";
        else if (rb_sort_absteigend.isSelected()) sql.order += " DESC";



        // The built query replaces the previous one and the update reloads the table.
        TD_rechnung.setQuery(sql.getStandardQuery());

        TD_rechnung.update();

    }
    
    
    /**
     * Lists recurrence entries with their source document and recurrence type name, ordered by
     * next date; with rad_nurfaellig only those due up to today are shown.
     */
    public void updateRepeatTable() {
        String and = new String();
        if (rad_nurfaellig.isSelected()) and = "AND nextdatum<='" + gt.getAktuellesSqlDatum() + "'";

        // The three tables are joined on the document id and the recurrence type; the first column
        // rep.id is the tableData key.
        TD_repeat.setQuery("SELECT rep.id, DATE_FORMAT(rep.nextdatum,'%d.%m.%y'), rep.bezeichnung, r.name, ROUND(r.brutto,2), repset.bezeichnung , rep.bedingung FROM rg_repeat rep, rg_main r, a_rechnungrepeatset repset WHERE r.id=rep.rechnungsid AND repset.id=rep.typ " + and + " ORDER BY rep.nextdatum ASC");

        TD_repeat.update();
    }

    /**
     * Aktualisiert die Tabelle der Rechnungspositionen, sowie die summen-Felder
     */
    private void updatePositionenTable() {

        // With no or several documents selected rid stays 0, which lists the positions stored with
        // rechnungsid 0.
        int rid = 0;
        if (TB_rechnung.getSelectedRowCount() == 1)
            rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);

        gquery sql = new gquery("rg_positionen");
        sql.columns = "id, posnr, artikelnr, bezeichnung, CONCAT(menge, ' ', einheit), ROUND(e_netto,2), CONCAT(rabatt_prozent,' %'), CONCAT(mwst_prozent,' %'), ROUND(e_brutto,2), ROUND(g_brutto,2)";
        sql.order = "posnr+0 ASC";
        sql.add("rechnungsid", "=", rid);
        // Status 2 rows are left out of the list and out of every sum below, because the same
        // query object and conditions are reused.
        sql.add("status", "<>", 2);


        this.TD_positionen.setQuery(sql.getStandardQuery());
        TD_positionen.update();

        // summenfelder zurücksetzen
        e_summe_brutto.setText(gt.floatToString(0, 2));
        // All sum fields are zeroed first, so a VAT field that matches no group below shows 0.
        e_summe_netto.setText(gt.floatToString(0, 2));
        e_summe_mwst1.setText(gt.floatToString(0, 2));
        e_summe_mwst2.setText(gt.floatToString(0, 2));

        // Summenfelder auf dem Druckformular befüllen

        // Brutto summe (alle positionen)
        sql.columns = "SUM(g_netto) AS netto, SUM(g_brutto) AS brutto";
        // Only the columns and ordering change; the rechnungsid and status conditions stay, so
        // every aggregate covers the same positions as the table.
        sql.order = null;

        dbcon.setQuery(sql.getStandardQuery());
        dbcon.execSQL();
        float brutto = 0;
        // A single aggregate row gives the gross total.
        if (dbcon.cursorNext()) {
            brutto = gt.stringToFloat(dbcon.getResult("brutto"));
            e_summe_brutto.setText(gt.floatToString(brutto, 2));
        }

        // summen mwst 1 und 2
        float mwst1 = gt.parseFloat(e_einst_mwst_1.getText());
        // The configured rates decide which sum field a VAT group is written to.
        float mwst2 = gt.parseFloat(e_einst_mwst_2.getText());

        sql.columns = "mwst_prozent, SUM(g_brutto) AS brutto";
        // One row per VAT rate with its gross total.
        sql.groupBy = "mwst_prozent";
        dbcon.setQuery(sql.getStandardQuery());
        dbcon.execSQL();

        float sumMwst = 0;
        while (dbcon.cursorNext()) {
            float mwst_group = gt.stringToFloat(dbcon.getResult("mwst_prozent"));
            float bruttoM = gt.stringToFloat(dbcon.getResult("brutto"));

            float mwst = 0;
            // VAT is extracted from the gross amount. Example: 119 gross at 19 % gives 119 - 119 /
            // 1.19 = 19; a 0 % group adds nothing.
            if (mwst_group != 0)
                mwst = bruttoM - (bruttoM / (1f + (mwst_group / 100f)));

            sumMwst += mwst;

            // Only rates equal to one of the two configured rates are shown, but every rate counts
            // towards sumMwst.
            if (mwst_group == mwst1)
                e_summe_mwst1.setText(gt.floatToString(mwst, 2));
            else if (mwst_group == mwst2)
                e_summe_mwst2.setText(gt.floatToString(mwst, 2));
        }

        // Net is gross minus all extracted VAT. Example: 119 at 19 % and 107 at 7 % give 226 - (19
        // + 7) = 200.
        e_summe_netto.setText(gt.floatToString(brutto - sumMwst, 2));
    }

    /**
     * Only sets transmit to true.
     */
    public void modtoRecive() {
        transmit = true;
    }

    @Override
    public void setAcces(boolean read, boolean write, boolean delete) {

    }

    /**
     * Stores the sender passed by the caller.
     */
    public void setSender(comInterf send) {
        this.sender = send;
    }

    /**
     * Receives ids chosen in other dialogs. typ selects the handler (kontakt, bankverbindung,
     * mitarbeiter or warenkatalog, compared without case), datas is the id as text; unknown ids
     * are ignored.
     */
    @Override
    public void Datas(String typ, String datas) {
        int id = gt.stringToInt(datas);

        //
        // Kontakt Einfügen
        //
        if (typ.compareToIgnoreCase("kontakt") == 0) {
            this.toFront();
            adressKl a = adressKl.getAdressById(dbcon, id);

            if (a == null) return;

            adresseEinfuegen(a);
            // The contact number is set after the address, because adresseEinfuegen does not touch
            // that field.
            e_kontaktnr.setText(a.kontaktnr);


        }

        //
        // Bankverbindungen einfügen
        //
        else if (typ.compareToIgnoreCase("bankverbindung") == 0) {
            this.toFront();
            bankverbindungsKl b = bankverbindungsKl.getFromDb(dbcon, id);
            if (b == null) return;
            // inputBank was set by the bank button that opened the master-data dialog; any other
            // value leaves both slots unchanged.
            if (inputBank == 1) {
                bank1 = id;
                l_bank1.setText(b.bezeichnung);
            } else if (inputBank == 2) {
                bank2 = id;
                l_bank2.setText(b.bezeichnung);
            }


        }

        //
        // Mitarbeiter Bearbeiter Einfügen
        //
        else if (typ.compareToIgnoreCase("mitarbeiter") == 0) {
            this.toFront();

            mitarbeiterKl m = mitarbeiterKl.getMitarbeiterById(dbcon, id);


            if (m == null) return;

            // gt.getString builds the first part from the first name; the surname is appended.
            e_bearbeiter.setText(gt.getString("", m.vorname, " ") + m.name);


        }

        //
        // Warenkatalogeintrag Einfügen
        //
        else if (typ.compareToIgnoreCase("warenkatalog") == 0) {
            this.toFront();

            warenkatalogKl w = warenkatalogKl.getWarenkatalogById(dbcon, id);


            if (w == null) return;

            // Clearing the position selection makes a later save add a new position instead of
            // replacing a selected one.
            TB_positionen.clearSelection();

            int rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
            positionsKl p = positionsKl.getNeuePosition(dbcon, rid);

            // The new position uses the quantity currently typed in the editor.
            p.menge = gt.parseFloat(e_menge.getText());
            p.setWarenkatalogDaten(w);
            // Lagerort an die Artikel an haengen
            if (ch_lagerort.isSelected()) {
                // The location is appended only when it is non-blank.
                String lagerOrt = w.getLagerOrt(dbcon);
                if ((lagerOrt != null) && (!lagerOrt.trim().isEmpty())) {
                    p.bezeichnung += " (" + lagerOrt + ")";
                }
            }

            //wenn der Artikel noch keinen Mehrwertsteuersatz hat, wird der Wert aus den Eingabefeldern entnommen
            if (p.mwst_prozent == 0)
                p.mwst_prozent = gt.parseFloat(e_mwst_prozent.getText());

            // Like the VAT rate, a discount of 0 from the catalog is replaced by the value in the
            // editor field.
            if (p.rabatt_prozent == 0)
                p.rabatt_prozent = gt.parseFloat(e_rabatt_prozent.getText());

            // Prices are derived in the same mode that positionBerechnen uses for net input; the
            // result is only shown, not saved.
            p.summenBerechnen(1);

            fillTextFieldsPosition(p);


        }
    }

    public int getIndex() {
        return index;
    }

    /**
     * Reloads the document list, the positions and the recurrence list.
     */
    public void updateDLG() {
        updateRechnungTable();
        updatePositionenTable();
        updateRepeatTable();
    }

    public void updateDLG(String id) {
    }

    /**
     * Group name under which the workspace lists this dialog.
     */
    public String getGroup() {
        return "Betriebsabläufe";
    }

    public void setIndex(int ind) {
        index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    /**
     * Setting the connection also runs initDB, so this call must come before the dialog is used.
     */
    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
        initDB();
    }

    //Druckroutine
    private fReport getfReportEinzel() {
        // Builds the single-document report from the form fields, not from the database copy of
        // the record. Returns null when the date field cannot be parsed.
        fReport r = new fReport();


        rechnungsKl rng = readInputDataRechnung();
        if (rng == null) return null;

        // The mail attachment name is the long type name and the date, trimmed, with .pdf
        // appended.
        r.fileNameForMail = (rng.getTypLang() + " " + gt.sqldateToString(rng.datum)).trim() + ".pdf";

        stammdatenKl s = new stammdatenKl(dbcon);

        // Header rechts?
        int headerAlignment = chk_Header_Right.isSelected() ? 1 : 0;

        // Schriftart bei Kopfzeilen
        fReportLabel.schriftgroesse = 10;
        // Absender im Header
        if (ch_druck_kopf.isSelected()) {
            // The manual sender text is replaced by the master-data address when that option is
            // on.
            String absender = e_absender.getText();
            if (cbAbsenderAusStammdaten.isSelected()) {
                absender = s.getAnschrift();
            }

            r.addHeaderLabel(new fReportLabel(absender, 0, 0, 100, headerAlignment));

            // Logo
            int logoX = gt.stringToInt(e_logo_pos_x.getText());
            // Logo position and width come from the fields labelled in percent in the print
            // options.
            int logoB = gt.stringToInt(e_logo_breite.getText());
            r.setLogo(s.logo, logoX, 0, logoB);

            // Zweite Absenderanzeige
            String absenderKlein = e_absenderKlein.getText();
            // The small one-line sender also comes from master data when that option is on.
            if (cbAbsenderAusStammdaten.isSelected()) {
                absenderKlein = s.getAbsenderEinzeilig();
            }

            // An empty small sender adds no label; the static font size is set to 8 just for it
            // and put back to 10.
            if (!absenderKlein.isEmpty()) {
                fReportLabel.schriftgroesse = 8;
                r.addHeaderLabel(new fReportLabel(absenderKlein, 0, 14, 80));
                fReportLabel.schriftgroesse = 10;
            }
        }


        // Anschrift
        String empfaenger = rng.getNameFuerDruck() + "\n" +
                rng.anschrift;

        // trim removes the leading line break when the name for print is empty.
        empfaenger = empfaenger.trim();
        r.addHeaderLabel(new fReportLabel(empfaenger, 0, 16, 100));

        // Formulartyp als Überschrift
        fReportLabel.schriftgroesse = 14;
        // Both quote types print under the common title Angebot.
        String typString = rng.getTypLang();
        typString = typString.replace("Ausgangsangebot", "Angebot");
        typString = typString.replace("Eingangsangebot", "Angebot");

        r.addHeaderLabel(new fReportLabel(typString, 0, 30, 30));
        fReportLabel.schriftgroesse = 10;

        // Rechnungskopf (dynamisch)
        // Rechnungsnummer, Kundenummer, Bearbeiter
        String column1 = typString + " Nr.";
        // Lines are added to the labels and the values under the same conditions, so each value
        // stays on the same line as its label.
        if (!rng.kontaktnr.isEmpty())
            column1 += "\nKunden-Nr.";
        if ((rng.bearbeiter != null) && (!rng.bearbeiter.trim().isEmpty()))
            column1 += "\nBearbeiter";

        String values1 = rng.nr;
        if (!rng.kontaktnr.isEmpty())
            values1 += "\n" + rng.kontaktnr;
        if ((rng.bearbeiter != null) && (!rng.bearbeiter.trim().isEmpty()))
            values1 += "\n" + rng.bearbeiter;

        // Two label and value pairs sit at x 0/25 and 55/80; the value labels pass the same fifth
        // argument that chk_Header_Right sets to 1 for the sender block.
        r.addHeaderLabel(new fReportLabel(column1, 0, 33, 25));
        r.addHeaderLabel(new fReportLabel(values1, 25, 33, 20, 1));

        // Datum, Kontext1 und 2, Benutzerfelder 1 und 2
        String column2 = "Datum";
        // Context and user-defined lines appear only when filled, labelled with the texts
        // currently shown in the form.
        String values2 = gt.sqldateToString(rng.datum);
        String ustId = new stammdatenKl(dbcon).egustid;

        if (rng.context1.length() > 0) {
            column2 += "\n" + l_c_1.getText();
            values2 += "\n" + rng.context1;
        }

        if (rng.context2.length() > 0) {
            column2 += "\n" + l_c_2.getText();
            values2 += "\n" + rng.context2;
        }

        if (rng.userDef1.length() > 0) {
            column2 += "\n" + l_b_1.getText();
            values2 += "\n" + rng.userDef1;
        }

        if (rng.userDef2.length() > 0) {
            column2 += "\n" + l_b_2.getText();
            values2 += "\n" + rng.userDef2;
        }

        r.addHeaderLabel(new fReportLabel(column2, 55, 33, 25));
        r.addHeaderLabel(new fReportLabel(values2, 80, 33, 20, 1));

        // Text Oben
        r.addHeaderLabel(new fReportLabel(rng.anrede + "\n\n" +
                rng.textOben + "\n\n"
                , 0, 42, 100));


        // Positionen //

        //Prüfen, ob Rabatt angezeigt wird
        boolean rabattSpalte = positionsKl.rabattSpalteAktiv(dbcon, rng.id);

        //Tabelle Positionen hinzufügen.
        r.table = TB_positionen;

        // Lese Schriftgröße aus Formular
        int posSize = gt.stringToInt(e_pos_size.getText());
        // Font sizes outside 6 to 18 are replaced by 8 and written back to the field; for example
        // 25 becomes 8.
        if ((posSize < 6) || (posSize > 18)) {
            posSize = 8;
            e_pos_size.setText(String.valueOf(posSize));
        }
        // schriftgroesse is static, so the size applies to every column built from here on, in
        // this and later reports.
        fReportColumn.schriftgroesse = posSize;

        // Uses formulartyp, the type of the loaded or new document.
        boolean betraegeAnzeigen = rechnungsKl.hatBetrag(formulartyp);

        // Lines per position come from the stored config value.
        int zeilen = gt.stringToInt(config.getConfig(dbcon, "rg_config", "druck_zeilen_je_position", false));


        // Spalten einrichten (Spaltenüberschrift, Breite)
        r.addColumn(new fReportColumn("Pos.", 5, 2));
        // Column widths sum to 99 with amounts, both with rabatt (5+10+30+10+10+7+7+10+10) and
        // without (5+10+37+10+10+7+10+10), and to 100 without amounts (5+10+65+20).
        r.addColumn(new fReportColumn("Artikelnr.", 10));

        if (betraegeAnzeigen) {
            int breiteBezeichnung = 37;
            if (rabattSpalte) breiteBezeichnung = 30;
            fReportColumn bezeichnungsColumn = new fReportColumn("Bezeichnung", breiteBezeichnung);
            bezeichnungsColumn.zeilenAnzahl = zeilen;
            r.addColumn(bezeichnungsColumn);
        } else {
            fReportColumn bezeichnungsColumn = new fReportColumn("Bezeichnung", 65);
            bezeichnungsColumn.zeilenAnzahl = zeilen;
            r.addColumn(bezeichnungsColumn);
        }

        if (betraegeAnzeigen) {
            r.addColumn(new fReportColumn("Menge", 10, 1));
            r.addColumn(new fReportColumn("Einzelpreis", 10, 1, "Einzel"));
            if (rabattSpalte)
                r.addColumn(new fReportColumn("Rabatt", 7, 1));
            r.addColumn(new fReportColumn("USt.", 7, 1));
            r.addColumn(new fReportColumn("E-Brutto", 10, 1, "Brutto"));
            r.addColumn(new fReportColumn("Gesamt", 10, 1));
        } else {
            r.addColumn(new fReportColumn("Menge", 20, 1));
        }

        // ENDE Positionen //

        // Summen //
        if (betraegeAnzeigen) {
            // Stringabhängige Zeichen
            String waehrung = " " + kitamain.waehrung;

            // Rate labels use the stored rate texts, amounts the sum fields filled by
            // updatePositionenTable.
            String mwst1 = config.getConfig(dbcon, "rg_config", "mwst1", false);
            String mwst2 = config.getConfig(dbcon, "rg_config", "mwst2", false);

            float mwst1Float = gt.parseFloat(e_summe_mwst1.getText());
            float mwst2Float = gt.parseFloat(e_summe_mwst2.getText());


            fReportLabel linie = new fReportLabel(5, 1);
            r.addFooterLabel(linie);

            fReportLabel nettoLabel = new fReportLabel("Summe Netto", e_summe_netto.getText() + waehrung, 0, 10, 98, true);
            r.addFooterLabel(nettoLabel);

            // A VAT line is printed only when its sum is not zero.
            if (mwst1Float != 0) {
                fReportLabel mwst1Label = new fReportLabel("USt. " + mwst1 + " %", e_summe_mwst1.getText() + waehrung, 0, 5, 98, true);
                r.addFooterLabel(mwst1Label);
            }

            if (mwst2Float != 0) {
                fReportLabel mwst2Label = new fReportLabel("USt. " + mwst2 + " %", e_summe_mwst2.getText() + waehrung, 0, 5, 98, true);
                r.addFooterLabel(mwst2Label);
            }

            // The same separator label object is added several times; a new one is created only
            // for the final line.
            r.addFooterLabel(linie);
            fReportLabel bruttoLabel = new fReportLabel("Summe Brutto", e_summe_brutto.getText() + waehrung, 0, 10, 98, true);
            bruttoLabel.fett = true;
            r.addFooterLabel(bruttoLabel);
            r.addFooterLabel(linie);
            linie = new fReportLabel(1, 1);
            r.addFooterLabel(linie);
        }
        // ENDE Summen //


        // Footer //
        if (cbFooter.isSelected()) {
            // Four footer blocks share the width equally: 100 / 4 = 25 each, at x 0, 25, 50 and
            // 75.
            int bloeckeGesamt = 4;
            int block = 0;

            int fontSizeFooter = gt.stringToInt(eFontSizeFooter.getText());


            int breiteBlock = 100 / bloeckeGesamt;
            fReportLabel linie = new fReportLabel(0, 1);
            r.addPageFooterLabel(linie);


            // Anschrift
            fReportLabel abs = new fReportLabel(s.getAnschrift(), breiteBlock * block, 0, breiteBlock);
            abs.fontSize = fontSizeFooter;
            abs.typ = fReportLabel.TYP_RELATIVE_POSITION;
            r.addPageFooterLabel(abs);
            block++;

            // Kontakt
            fReportLabel kontakt = new fReportLabel(s.getKontakt(), breiteBlock * block, 0, breiteBlock);
            kontakt.fontSize = fontSizeFooter;
            kontakt.typ = fReportLabel.TYP_RELATIVE_POSITION;
            r.addPageFooterLabel(kontakt);
            block++;

            // Bank 1

            int idBank1 = rng.bank1;
            // A document without a first bank prints the default account from
            // bankverbindungsKl.getDefaultId.
            if (idBank1 <= 0) idBank1 = bankverbindungsKl.getDefaultId(dbcon);

            bankverbindungsKl b1 = bankverbindungsKl.getFromDb(dbcon, idBank1);

            String bankverbindung = new String();
            if (b1 != null) bankverbindung += b1.getBankverbindungsfooter();

            fReportLabel bankLabel = new fReportLabel(bankverbindung, breiteBlock * block, 0, breiteBlock);
            bankLabel.fontSize = fontSizeFooter;
            bankLabel.typ = fReportLabel.TYP_RELATIVE_POSITION;
            r.addPageFooterLabel(bankLabel);
            block++;

            // Steuer/Unternehmen

            fReportLabel steuer = new fReportLabel(s.getFooterSteuer(),
                    breiteBlock * block, 0, breiteBlock);
            steuer.fontSize = fontSizeFooter;
            steuer.typ = fReportLabel.TYP_RELATIVE_POSITION;
            r.addPageFooterLabel(steuer);
        }
        // ENDE Footer //


        // Text Unten

        fReportLabel textUntenLabel = new fReportLabel(rng.textUnten, 0, 10, 100);
        // The closing text is placed in the footer area with relative positioning, after any sum
        // lines.
        textUntenLabel.typ = fReportLabel.TYP_RELATIVE_POSITION;

        r.addFooterLabel(textUntenLabel);

        return r;
    }
    private JPanel tempPanel = new JPanel();
}
