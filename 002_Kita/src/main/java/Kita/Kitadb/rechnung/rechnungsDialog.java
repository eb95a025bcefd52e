package Kita.Kitadb.rechnung;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

/**
 * Internal frame for the invoice dialog. It only shows once added to a desktop pane, and it must
 * supply every method of comInterf, dialogDispet and accesControl, so changing any of those
 * interfaces means changing this class.
 */
public class rechnungsDialog extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    /** Creates new form rechnungsDialog */
    public rechnungsDialog() {
        // Keep initComponents first. None of the widget fields below has an initializer, so any of
        // them that init reads would still be null if the two calls were swapped.
        initComponents();
        init();
    }

    /**
     * Defaults to false until something assigns it.
     */
    private boolean transmit;

    /**
     * Defaults to 0 until set, so it holds 0 before any row or entry has been chosen.
     */
    private int index;

    /**
     * Null until assigned, because the constructor never sets it. Code that runs before that
     * assignment must not dereference it.
     */
    private workSpaceControler manager;

    /**
     * Typed as comInterf, the same interface this class implements, so the sender can be any
     * comInterf, including another rechnungsDialog. Null until assigned.
     */
    private comInterf sender;

    /**
     * The constructor does not set this database handle, so it stays null until assigned. Queries
     * must not run before then.
     */
    private sqlControl dbcon;

    /**
     * The three tableData fields start out null, just like the JTable fields TB_rechnung,
     * TB_positionen and TB_repeat at the end of the class.
     */
    private tableData TD_rechnung; // Tabellendaten der Datensaetze

    private tableData TD_positionen; // Tabellendaten der Positionen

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

    /**
     * A toggle button, unlike the plain buttons around it, so it keeps a selected state between
     * clicks. Code can read that state instead of reacting to a single press.
     */
    private javax.swing.JToggleButton b_positionseditorToggle;

    private javax.swing.JButton b_repeatAdd;

    private javax.swing.JButton b_repeatDel;

    private javax.swing.JButton b_speichern;

    private javax.swing.JButton b_suchfelder_leeren;

    private javax.swing.JPanel bankverbindungenPanel;

    private javax.swing.JPanel benutzerdefFelderPanel;

    private javax.swing.JPanel bruttoPanel;

    private javax.swing.JComboBox c_monate;

    private javax.swing.JComboBox c_repeat_bed;

    private javax.swing.JCheckBox cbAbsenderAusStammdaten; // Erkenn.-Merkmal: aus Stammdaten

    private javax.swing.JCheckBox cbFooter; // Footer aktiviert

    private javax.swing.JComboBox cb_anschrift;

    private javax.swing.JComboBox cb_neu;

    private javax.swing.JComboBox cb_rechnungsstatus;

    private javax.swing.JComboBox cb_standardtext;

    private javax.swing.JComboBox cb_suche_status;

    private javax.swing.JCheckBox ch_buchen_auto_bezahlt;

    private javax.swing.JCheckBox ch_druck_kopf;

    private javax.swing.JCheckBox ch_lager;

    private javax.swing.JCheckBox ch_lagerort;

    private javax.swing.JCheckBox chk_Header_Right;

    private javax.swing.JPanel datensatzPanel;

    /**
     * This field and druckoptionenPanel below are two separate panels whose names differ only in
     * the case of one letter. Check which one is meant before editing either.
     */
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

    /**
     * Despite the e_ prefix that the text fields use, this is a JButton, so it has no text to
     * read.
     */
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

    /**
     * A ButtonGroup lets at most one of its member buttons be selected at a time. Adding a radio
     * button to a group therefore deselects its siblings when it is chosen, and the same holds for
     * the other groups declared here.
     */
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

    private javax.swing.JPanel positionenPanel;

    private javax.swing.JPanel positionenUebersichtPanel;

    private javax.swing.JScrollPane positionenUebersichtScrollPane;

    private javax.swing.JPanel positionenUebersichtTablePanel;

    private javax.swing.JPanel rabattPanel;

    private javax.swing.JRadioButton rad_alle;

    private javax.swing.JRadioButton rad_nurfaellig;

    /**
     * rbNr and rbDatum share one comment, which suggests they switch the search filter between
     * number and date. The group they belong to is not visible in these declarations.
     */
    private javax.swing.JRadioButton rbDatum; // SuchPanel rbNr/DatumFilter

    private javax.swing.JRadioButton rbNr; // SuchPanel rbNr/DatumFilter

    private javax.swing.JRadioButton rb_alles;

    private javax.swing.JRadioButton rb_auftragsbestaetigung;

    private javax.swing.JRadioButton rb_ausgangsangebot;

    private javax.swing.JRadioButton rb_bestellung;

    private javax.swing.JRadioButton rb_eingangsangebot;

    /**
     * rb_input_brutto and rb_input_netto are separate radio buttons. They exclude each other only
     * if both are added to the same ButtonGroup.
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

    private javax.swing.JTable TB_positionen;

    private javax.swing.JTable TB_rechnung;

    private javax.swing.JTable TB_repeat;
}
