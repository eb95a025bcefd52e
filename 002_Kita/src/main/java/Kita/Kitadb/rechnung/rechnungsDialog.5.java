package Kita.Kitadb.rechnung;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.comboEdit;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gquery;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.stammdaten.bankverbindungsKl;
import Kita.Kitadb.tools.tableData;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class rechnungsDialog extends javax.swing.JInternalFrame implements
        comInterf, dialogDispet, accesControl {

    private JTable TB_positionen;
    private JTable TB_rechnung;
    private JTable TB_repeat;
    private JButton b_buchen;
    private JButton b_duplicate_au;
    private JButton b_duplicate_b;
    private JButton b_duplicate_l;
    private JButton b_duplicate_m;
    private JButton b_duplicate_r;
    private JButton b_kundenNr;
    private JButton b_neu;
    private JToggleButton b_positionseditorToggle;
    private JButton b_speichern;
    private JPanel bruttoPanel;
    private JCheckBox cbAbsenderAusStammdaten;
    private JCheckBox cbFooter;
    private JComboBox cb_neu;
    private JComboBox cb_rechnungsstatus;
    private JComboBox cb_suche_status;
    private JCheckBox ch_buchen_auto_bezahlt;
    private JCheckBox ch_druck_kopf;
    private JCheckBox chk_Header_Right;
    private JTextField eFontSizeFooter;
    private JTextArea e_absender;
    private JTextField e_absenderKlein;
    private JTextField e_anrede;
    private JTextArea e_anschrift;
    private JTextField e_artikelnr;
    private JTextField e_b_1;
    private JTextField e_b_2;
    private JTextField e_bearbeiter;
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
    private JTextField e_suche_bis;
    private JTextField e_suche_kontaktnr;
    private JTextField e_suche_name;
    private JTextField e_suche_nr;
    private JTextField e_suche_von;
    private JTextArea e_text_oben;
    private JTextArea e_text_unten;
    private JPanel eingabetypPanel;
    private JLabel l_b_1;
    private JLabel l_b_2;
    private JLabel l_bank1;
    private JLabel l_bank2;
    private JLabel l_c_1;
    private JLabel l_c_2;
    private JLabel l_kontaktnr;
    private JLabel l_mwst_1;
    private JLabel l_mwst_2;
    private JLabel l_rechnungsstatus;
    private JLabel l_typ;
    private JPanel lagerPanel;
    private JTextField max_datensaetze;
    private JPanel mwstPanel;
    private JPanel nettoPanel;
    private JPanel rabattPanel;
    private JRadioButton rad_nurfaellig;
    private JRadioButton rbDatum;
    private JRadioButton rbNr;
    private JRadioButton rb_alles;
    private JRadioButton rb_ausgangsangebot;
    private JRadioButton rb_bestellung;
    private JRadioButton rb_eingangsangebot;
    private JRadioButton rb_lieferschein;
    private JRadioButton rb_mahnung;
    private JRadioButton rb_rechnung;
    private JRadioButton rb_sort_absteigend;
    private JRadioButton rb_sort_aufsteigend;
    private JRadioButton rb_sort_betrag;
    private JPanel summenContainerPanel;
    private sqlControl dbcon;
    private tableData TD_rechnung;
    private tableData TD_positionen;
    private tableData TD_repeat;
    /**
     * Holds the type of the form currently shown and is part of the config keys for user-defined
     * field labels.
     */
    private String formulartyp = "R"; //R = Rechnung, B = Bestellung, M = Mahnung, AA = Ausgangsangebot, AE= Eingangsangebot, L=Lieferschein
    private int bank1 = 0;
    private int bank2 = 0;


    /**
     * setzt ein benutzerdefiniertes Feld auf einen neuen Wert speichert diesen
     * in der DB
     */

    private void setUserDefField(javax.swing.JLabel Field) {
        // The field number is kept in the label's component name. It is combined with the current
        // form type into a config key, so each form type has its own labels. For example, type "M"
        // and name "2" give "feld_M_2".
        String name = Field.getName(); //Feldnummer gespeichert im Namen
        String oldField = Field.getText();
        String newField = gt.messageInput(this, "Benutzerdefinierte Feld-Bezeichnung ändern", oldField);
        // A null answer leaves both the label and the stored value unchanged.
        if (newField == null) return;
        String fieldName = "feld_" + formulartyp + "_" + name;
        Field.setText(newField);
        config.setConfig(dbcon, "rg_config", fieldName, newField, "Benutzerdef. Feldbezeichner");
    }

    /**
     * Pins the amount columns to fixed widths, or collapses them to zero width for form types
     * without amounts. The header names must match the table model, or getColumn throws.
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
            // Min width goes to 0 before max width, because TableColumn keeps the max width no
            // lower than the min width. Both at 0 hide the amount columns but keep them in the
            // model.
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
     * Binds the three tables to the database with their key columns, fixes column widths and loads
     * the stored settings into the fields.
     */
    private void initDB() {

        TD_rechnung = new tableData(TB_rechnung, dbcon);
        TD_rechnung.setKey("r.id");

        TD_positionen = new tableData(TB_positionen, dbcon);
        TD_positionen.setKey("id");

        TD_repeat = new tableData(TB_repeat, dbcon);
        TD_repeat.setKey("rep.id");

        TB_rechnung.getColumn("Typ").setMaxWidth(25);
        TB_rechnung.getColumn("Nr.").setMaxWidth(70);
        TB_rechnung.getColumn("Kontakt-Nr.").setMaxWidth(70);
        TB_rechnung.getColumn("Datum").setMaxWidth(60);
        TB_rechnung.getColumn("Betrag").setMaxWidth(75);
        TB_rechnung.getColumn("Status").setMaxWidth(75);


        TB_positionen.getColumn("Pos.").setMaxWidth(30);
        TB_positionen.getColumn("Artikelnr.").setMaxWidth(60);
        TB_positionen.getColumn("Menge").setMaxWidth(60);

        setPositionstableColumnWidths(true);

        //Positionen ohne zugeordnete Rechnung löschen
        positionsKl.deleteFromDbByRechnungsId(dbcon, 0);

        // doClick runs the button's listeners at once, so a fresh form is open before the stored
        // settings below are loaded into the fields.
        b_neu.doClick();
        cb_standardtextActionPerformed(null);
        // VAT rates are shown with free decimals (-1), and the same values go into the MwSt
        // labels.
        float mwst1 = gt.stringToFloat(config.getConfig(dbcon, "rg_config", "mwst1", false));
        float mwst2 = gt.stringToFloat(config.getConfig(dbcon, "rg_config", "mwst2", false));
        e_einst_mwst_1.setText(gt.floatToString(mwst1, -1));
        e_einst_mwst_2.setText(gt.floatToString(mwst2, -1));

        l_mwst_1.setText("MwSt. " + gt.floatToString(mwst1, -1) + " %");
        l_mwst_2.setText("MwSt. " + gt.floatToString(mwst2, -1) + " %");


        e_einst_standardanrede.setText(config.getConfig(dbcon, "rg_config", "standardanrede", false));
        e_absender.setText(config.getConfig(dbcon, "rg_config", "absender", false));
        e_absenderKlein.setText(config.getConfig(dbcon, "rg_config", "absenderKlein", false));
        ch_buchen_auto_bezahlt.setSelected(config.getConfigBoolean(dbcon, "rg_config", "buchen_auto_bezahlt"));
        b_positionseditorToggle.setSelected(config.getConfigBoolean(dbcon, "rg_config", "positionsEditor"));

        boolean headerRechts = config.getConfigBoolean(dbcon, "rg_config", "kopfRechts", false);
        chk_Header_Right.setSelected(headerRechts);

        // When the key is missing, the sender comes from master data. The sender fields can only
        // be edited while that option is off.
        boolean absenderAusStammdaten = config.getConfigBoolean(dbcon, "rg_config", "absenderAusStammdaten", true);
        cbAbsenderAusStammdaten.setSelected(absenderAusStammdaten);
        e_absender.setEnabled(!absenderAusStammdaten);
        e_absenderKlein.setEnabled(!absenderAusStammdaten);

        boolean footer = config.getConfigBoolean(dbcon, "rg_config", "footer", true);
        cbFooter.setSelected(footer);

        boolean kopfDrucken = config.getConfigBoolean(dbcon, "rg_config", "kopfDrucken", true);
        ch_druck_kopf.setSelected(kopfDrucken);

        comboEdit.fillComboBox(dbcon,"rg_status",cb_rechnungsstatus);

        comboEdit.fillComboBox(dbcon,"rg_status",cb_suche_status,"ALLE");

        max_datensaetze.setText(config.getConfig(dbcon, "rg_config", "max_datensaetze", false));
        // These print settings are filled straight from the config through rechnungsKl.
        rechnungsKl.setConfigValueFromDb(dbcon,"druck_zeilen_je_position",e_druck_zeilen_je_position);
        rechnungsKl.setConfigValueFromDb(dbcon,"schriftgr\u00f6\u00dfe_positionen",e_pos_size);
        
        rechnungsKl.setConfigValueFromDb(dbcon,"fontsize_footer", eFontSizeFooter);
        // An empty stored value falls back to footer font size 8.
        if (eFontSizeFooter.getText().isEmpty()) {
        	eFontSizeFooter.setText("8");	// default
        }
        
        rechnungsKl.setConfigValueFromDb(dbcon,"logo_breite", e_logo_breite);
        rechnungsKl.setConfigValueFromDb(dbcon,"logo_pos_x", e_logo_pos_x);
        
        updateDLG();
        
    }

    /**
     * Shows record r in the form and sets controls by its type. With null, it first creates a new
     * record of the type chosen in cb_neu.
     */
    private void fillTextFieldsRechnung(rechnungsKl r) {
        if (r == null) {
            //ohne übergebene Rechnung eine neue vom in cb_neu gewählten Typ anlegen
            String typ = rechnungsKl.getTypKurz((String) cb_neu.getSelectedItem());
            r = rechnungsKl.getNeueRechnung(dbcon, typ);
            formulartyp = typ;
        }

        boolean kundenEnabled = false;
        // R, M, AA, Au and L refer to a customer number and allow the customer lookup. Other types
        // show a contact number.
        if (r.typ.equals("R") || r.typ.equals("M") || r.typ.equals("AA") || r.typ.equals("Au") || r.typ.equals("L"))
            kundenEnabled = true;

        b_kundenNr.setEnabled(kundenEnabled);

        //KontaktNr oder Kunden-Nr
         if(kundenEnabled) l_kontaktnr.setText("Kunden-Nr.");
        else  l_kontaktnr.setText("Kontakt-Nr.");
        
        //Rechnungsstatus nur bei Rechnungen belegt
         boolean statusEnabled=false;
         if(r.typ.equals("R")) statusEnabled=true;
         cb_rechnungsstatus.setVisible(statusEnabled);
         l_rechnungsstatus.setVisible(statusEnabled);


        // Every duplicate and booking control is turned off first and then enabled per type, so
        // nothing carries over from the record shown before.
        b_duplicate_au.setEnabled(false);
        b_duplicate_l.setEnabled(false);
        b_duplicate_m.setEnabled(false);
        b_duplicate_r.setEnabled(false);
        b_duplicate_b.setEnabled(false);
        b_buchen.setEnabled(false);
        lagerPanel.setEnabled(false);

        // A null label goes to setContextField for types that have no context field.
        String label1 = null;
        String label2 = null;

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

        rechnungsKl.setContextField(l_c_1, e_c_1, label1);
        rechnungsKl.setContextField(l_c_2, e_c_2, label2);

        // Reads the label through the same component name that setUserDefField uses, so a label
        // renamed there shows up again for this form type.
        l_b_1.setText(rechnungsKl.getUserDefField(dbcon, r.typ, l_b_1.getName()));
        l_b_2.setText(rechnungsKl.getUserDefField(dbcon, r.typ, l_b_2.getName()));

        e_b_1.setText(r.userDef1);
        e_b_2.setText(r.userDef2);

        comboEdit.selectComboBoxItem(dbcon,"rg_status",cb_rechnungsstatus, r.status);

        // Also updates the type that setUserDefField uses in its config key.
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

        // The bank ids are kept for later use. A label shows "keine" when the lookup returns null.
        bank1 = r.bank1;
        bank2 = r.bank2;
        bankverbindungsKl b1 = bankverbindungsKl.getFromDb(dbcon, r.bank1);
        bankverbindungsKl b2 = bankverbindungsKl.getFromDb(dbcon, r.bank2);


        if (b1 == null) l_bank1.setText("keine");
        else l_bank1.setText(b1.bezeichnung);

        if (b2 == null) l_bank2.setText("keine");
        else l_bank2.setText(b2.bezeichnung);

        // Types without amounts hide all sum panels and collapse the amount columns.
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
        // Index 0 is the "ALLE" entry added in initDB.
        cb_suche_status.setSelectedIndex(0);
        updateRechnungTable();
    }


    /**
     * With null, a new position is created for the record selected in the invoice table.
     */
    private void fillTextFieldsPosition(positionsKl p) {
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
        e_e_brutto.setText(gt.floatToString(p.e_brutto, 2));
        e_e_netto.setText(gt.floatToString(p.e_netto, 2));
        e_g_brutto.setText(gt.floatToString(p.g_brutto, 2));
        e_g_netto.setText(gt.floatToString(p.g_netto, 2));
        e_rabatt_prozent.setText(gt.floatToString(p.rabatt_prozent, -1));
        e_mwst_prozent.setText(gt.floatToString(p.mwst_prozent, -1));
    }

    /**
     * Duplicates the selected record as a new record of type newTyp. The current edits are saved
     * first, so the copy includes them.
     */
    private void duplicate(String newTyp) {
        int id = gt.getSelIdFromTable(this, TB_rechnung, TD_rechnung);
        // Stops here when no record is selected.
        if (id <= 0) return; //keine Rechnung gewählt
        b_speichern.doClick();
        int newId = rechnungsKl.duplicateById(dbcon, id, newTyp);
        // Resets the type filter to all, so a copy of a different type is in the table and can be
        // selected by its new id.
        rb_alles.doClick();
        gt.selectTableRow(TB_rechnung, TD_rechnung, newId);

    }

    /**
     * Rebuilds the invoice list query from the search fields and radio buttons. With "alles"
     * selected the filter stays null and no type condition is added.
     */
    private void updateRechnungTable() {
        String filter = null;

        if (rb_ausgangsangebot.isSelected()) filter = "AA";
        else if (rb_bestellung.isSelected()) filter = "B";
        else if (rb_eingangsangebot.isSelected()) filter = "AE";
        else if (rb_lieferschein.isSelected()) filter = "L";
        else if (rb_mahnung.isSelected()) filter = "M";
        else if (rb_rechnung.isSelected()) filter = "R";
        else if (rb_rechnung.isSelected()) filter = "Au";


        gquery sql = new gquery();

        sql.columns = "r.id, r.typ, r.nr, DATE_FORMAT(r.datum,'%d.%m.%y'), r.kontaktnr, r.name, ROUND(r.brutto,2), s.bezeichnung";
        sql.db = "rg_main r LEFT JOIN rg_status s ON s.id=r.status";

        if (filter != null) sql.add("r.typ", "=", filter);



        sql.add("kontaktnr", "=", e_suche_kontaktnr.getText());
        sql.add("datum", ">=", gt.parseDate(e_suche_von.getText()));
        sql.add("datum", "<=", gt.parseDate(e_suche_bis.getText()));
        sql.add("nr", "LIKE", e_suche_nr.getText());

        // "ALLE" at index 0, or a resolved id of 0, adds no status condition.
        if(cb_suche_status.getSelectedIndex() != 0){
            int statusId = comboEdit.getComboBoxSelectedId(dbcon,"rg_status",cb_suche_status);
            if(statusId != 0) sql.add("status", "=", statusId);
        }

        // The row limit is read again from the config on every refresh.
        sql.limit = gt.stringToInt(config.getConfig(dbcon, "rg_config", "max_datensaetze", false));
        
        // The name search text goes through getMultiBedingung, with a space as separator and AND
        // between the LIKE conditions.
        String volltextsuche = gquery.getMultiBedingung("name", "AND", "LIKE", e_suche_name.getText(), " ", false);
        if (volltextsuche != null) sql.manualWhere = "(" + volltextsuche + ")";

        // nr+0 makes MySQL sort the number column numerically, so "10" comes after "9" rather than
        // after "1".
        if (rbNr.isSelected()) sql.order = "nr+0";
        else if (rbDatum.isSelected()) sql.order = "datum";
        else if (rb_sort_betrag.isSelected()) sql.order = "brutto";

        // The sort direction is appended to the chosen sort column.
        if (rb_sort_aufsteigend.isSelected()) sql.order += " ASC";
        else if (rb_sort_absteigend.isSelected()) sql.order += " DESC";



        TD_rechnung.setQuery(sql.getStandardQuery());

        TD_rechnung.update();

    }
    
    
    public void updateRepeatTable() {
        String and = new String();
        // When only due entries are wanted, entries whose next date is after today are left out.
        // Otherwise no extra condition is added.
        if (rad_nurfaellig.isSelected()) and = "AND nextdatum<='" + gt.getAktuellesSqlDatum() + "'";

        // Entries are listed soonest next date first.
        TD_repeat.setQuery("SELECT rep.id, DATE_FORMAT(rep.nextdatum,'%d.%m.%y'), rep.bezeichnung, r.name, ROUND(r.brutto,2), repset.bezeichnung , rep.bedingung FROM rg_repeat rep, rg_main r, a_rechnungrepeatset repset WHERE r.id=rep.rechnungsid AND repset.id=rep.typ " + and + " ORDER BY rep.nextdatum ASC");

        TD_repeat.update();
    }

}
