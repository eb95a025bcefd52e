package Kita.Kitadb.rechnung;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.mitarbeiterKl;
import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.freeReport.fReport;
import Kita.Kitadb.global.freeReport.fReportColumn;
import Kita.Kitadb.global.freeReport.fReportLabel;
import Kita.Kitadb.global.gquery;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.stammdaten.bankverbindungsKl;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class rechnungsDialog extends JInternalFrame implements comInterf, dialogDispet, accesControl {


    private JTable TB_positionen;
    private JTable TB_rechnung;
    private JCheckBox cbAbsenderAusStammdaten;
    private JCheckBox cbFooter;
    private JCheckBox ch_druck_kopf;
    private JCheckBox ch_lagerort;
    private JCheckBox chk_Header_Right;
    private JTextField eFontSizeFooter;
    private JTextArea e_absender;
    private JTextField e_absenderKlein;
    private JTextField e_bearbeiter;
    private JTextField e_einst_mwst_1;
    private JTextField e_einst_mwst_2;
    private JTextField e_kontaktnr;
    private JTextField e_logo_breite;
    private JTextField e_logo_pos_x;
    private JTextField e_menge;
    private JTextField e_mwst_prozent;
    private JTextField e_pos_size;
    private JTextField e_rabatt_prozent;
    private JTextField e_summe_brutto;
    private JTextField e_summe_mwst1;
    private JTextField e_summe_mwst2;
    private JTextField e_summe_netto;
    private JLabel l_b_1;
    private JLabel l_b_2;
    private JLabel l_bank1;
    private JLabel l_bank2;
    private JLabel l_c_1;
    private JLabel l_c_2;
    private boolean transmit;
    private int index;
    private workSpaceControler manager;
    private comInterf sender;
    private sqlControl dbcon;
    private tableData TD_rechnung;

    private tableData TD_positionen;

    /**
     * Aktualisiert die Tabelle der Rechnungspositionen, sowie die summen-Felder
     */
    private void updatePositionenTable() {

        // rid stays 0 unless exactly one invoice row is selected, and then the filter matches
        // rechnungsid 0.
        int rid = 0;
        if (TB_rechnung.getSelectedRowCount() == 1)
            rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);

        gquery sql = new gquery("rg_positionen");
        sql.columns = "id, posnr, artikelnr, bezeichnung, CONCAT(menge, ' ', einheit), ROUND(e_netto,2), CONCAT(rabatt_prozent,' %'), CONCAT(mwst_prozent,' %'), ROUND(e_brutto,2), ROUND(g_brutto,2)";
        // Adding 0 forces a numeric sort, so position 10 comes after 9 and not after 1.
        sql.order = "posnr+0 ASC";
        sql.add("rechnungsid", "=", rid);
        // Positions with status 2 are left out of the table and of both sum queries, because the
        // same query object and its filters are reused.
        sql.add("status", "<>", 2);


        this.TD_positionen.setQuery(sql.getStandardQuery());
        TD_positionen.update();

        // summenfelder zurücksetzen
        e_summe_brutto.setText(gt.floatToString(0, 2));
        e_summe_netto.setText(gt.floatToString(0, 2));
        e_summe_mwst1.setText(gt.floatToString(0, 2));
        e_summe_mwst2.setText(gt.floatToString(0, 2));

        // Summenfelder auf dem Druckformular befüllen

        // Brutto summe (alle positionen)
        sql.columns = "SUM(g_netto) AS netto, SUM(g_brutto) AS brutto";
        // The sort order is cleared so the aggregate queries do not carry the posnr ordering.
        sql.order = null;

        dbcon.setQuery(sql.getStandardQuery());
        dbcon.execSQL();
        float brutto = 0;
        // With no result row, the gross sum stays 0.
        if (dbcon.cursorNext()) {
            brutto = gt.stringToFloat(dbcon.getResult("brutto"));
            e_summe_brutto.setText(gt.floatToString(brutto, 2));
        }

        // summen mwst 1 und 2
        float mwst1 = gt.parseFloat(e_einst_mwst_1.getText());
        float mwst2 = gt.parseFloat(e_einst_mwst_2.getText());

        sql.columns = "mwst_prozent, SUM(g_brutto) AS brutto";
        // Grouping is set only after the total query, so the total runs ungrouped.
        sql.groupBy = "mwst_prozent";
        dbcon.setQuery(sql.getStandardQuery());
        dbcon.execSQL();

        float sumMwst = 0;
        while (dbcon.cursorNext()) {
            float mwst_group = gt.stringToFloat(dbcon.getResult("mwst_prozent"));
            float bruttoM = gt.stringToFloat(dbcon.getResult("brutto"));

            float mwst = 0;
            if (mwst_group != 0)
                mwst = bruttoM - (bruttoM / (1f + (mwst_group / 100f)));

            sumMwst += mwst;

            // The floats are compared exactly against the two configured rates. A group that
            // matches neither still counts in sumMwst and the net sum, but no tax field shows it.
            // If both rates are equal, only field 1 is filled.
            if (mwst_group == mwst1)
                e_summe_mwst1.setText(gt.floatToString(mwst, 2));
            else if (mwst_group == mwst2)
                e_summe_mwst2.setText(gt.floatToString(mwst, 2));
        }

        // Net is gross minus the summed tax of every rate group. For example, 119.00 at 19 % plus
        // 107.00 at 7 % gives 226.00 - 26.00 = 200.00.
        e_summe_netto.setText(gt.floatToString(brutto - sumMwst, 2));
    }

    public void modtoRecive() {
        transmit = true;
    }

    @Override
    public void setAcces(boolean read, boolean write, boolean delete) {

    }

    public void setSender(comInterf send) {
        this.sender = send;
    }

    @Override
    public void Datas(String typ, String datas) {
        int id = gt.stringToInt(datas);

        //
        // Kontakt Einfügen
        //
        if (typ.compareToIgnoreCase("kontakt") == 0) {
            this.toFront();
            adressKl a = adressKl.getAdressById(dbcon, id);

            // An unknown id leaves the form unchanged.
            if (a == null) return;

            adresseEinfuegen(a);
            e_kontaktnr.setText(a.kontaktnr);


        }

        //
        // Bankverbindungen einfügen
        //
        else if (typ.compareToIgnoreCase("bankverbindung") == 0) {
            this.toFront();
            bankverbindungsKl b = bankverbindungsKl.getFromDb(dbcon, id);
            if (b == null) return;
            // inputBank picks which slot takes the chosen bank. With 0, neither slot changes.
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

            e_bearbeiter.setText(gt.getString("", m.vorname, " ") + m.name);


        }

        //
        // Warenkatalogeintrag Einfügen
        //
        else if (typ.compareToIgnoreCase("warenkatalog") == 0) {
            this.toFront();

            warenkatalogKl w = warenkatalogKl.getWarenkatalogById(dbcon, id);


            if (w == null) return;

            TB_positionen.clearSelection();

            // Unlike updatePositionenTable, this branch does not check that exactly one invoice is
            // selected.
            int rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
            positionsKl p = positionsKl.getNeuePosition(dbcon, rid);

            p.menge = gt.parseFloat(e_menge.getText());
            p.setWarenkatalogDaten(w);
            // Lagerort an die Artikel an haengen
            if (ch_lagerort.isSelected()) {
                String lagerOrt = w.getLagerOrt(dbcon);
                // The storage location is appended only when it is not blank.
                if ((lagerOrt != null) && (!lagerOrt.trim().isEmpty())) {
                    p.bezeichnung += " (" + lagerOrt + ")";
                }
            }

            //wenn der Artikel noch keinen Mehrwertsteuersatz hat, wird der Wert aus den Eingabefeldern entnommen
            if (p.mwst_prozent == 0)
                p.mwst_prozent = gt.parseFloat(e_mwst_prozent.getText());

            // As with the tax rate, 0 counts as unset, so the form's discount replaces it.
            if (p.rabatt_prozent == 0)
                p.rabatt_prozent = gt.parseFloat(e_rabatt_prozent.getText());

            p.summenBerechnen(1);

            fillTextFieldsPosition(p);


        }
    }

    public int getIndex() {
        return index;
    }

    public void updateDLG() {
        // The invoice table is refreshed first, because the positions depend on its selection.
        updateRechnungTable();
        updatePositionenTable();
        updateRepeatTable();
    }

    public void updateDLG(String id) {
    }

    public String getGroup() {
        return "Betriebsabläufe";
    }

    public void setIndex(int ind) {
        index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
        initDB();
    }

    //Druckroutine
    private fReport getfReportEinzel() {
        fReport r = new fReport();


        rechnungsKl rng = readInputDataRechnung();
        // Printing is aborted with null when the input cannot be read, so callers must handle
        // null.
        if (rng == null) return null;

        // The text is trimmed before ".pdf" is added, so an empty type or date leaves no stray
        // blank.
        r.fileNameForMail = (rng.getTypLang() + " " + gt.sqldateToString(rng.datum)).trim() + ".pdf";

        stammdatenKl s = new stammdatenKl(dbcon);

        // Header rechts?
        int headerAlignment = chk_Header_Right.isSelected() ? 1 : 0;

        // Schriftart bei Kopfzeilen
        fReportLabel.schriftgroesse = 10;
        // Absender im Header
        if (ch_druck_kopf.isSelected()) {
            String absender = e_absender.getText();
            if (cbAbsenderAusStammdaten.isSelected()) {
                absender = s.getAnschrift();
            }

            r.addHeaderLabel(new fReportLabel(absender, 0, 0, 100, headerAlignment));

            // Logo
            int logoX = gt.stringToInt(e_logo_pos_x.getText());
            int logoB = gt.stringToInt(e_logo_breite.getText());
            r.setLogo(s.logo, logoX, 0, logoB);

            // Zweite Absenderanzeige
            String absenderKlein = e_absenderKlein.getText();
            if (cbAbsenderAusStammdaten.isSelected()) {
                absenderKlein = s.getAbsenderEinzeilig();
            }

            if (!absenderKlein.isEmpty()) {
                fReportLabel.schriftgroesse = 8;
                r.addHeaderLabel(new fReportLabel(absenderKlein, 0, 14, 80));
                fReportLabel.schriftgroesse = 10;
            }
        }


        // Anschrift
        String empfaenger = rng.getNameFuerDruck() + "\n" +
                rng.anschrift;

        // Trimming drops the empty line left when the name or the address is blank.
        empfaenger = empfaenger.trim();
        r.addHeaderLabel(new fReportLabel(empfaenger, 0, 16, 100));

        // Formulartyp als Überschrift
        fReportLabel.schriftgroesse = 14;
        String typString = rng.getTypLang();
        // Incoming and outgoing offers both print as "Angebot".
        typString = typString.replace("Ausgangsangebot", "Angebot");
        typString = typString.replace("Eingangsangebot", "Angebot");

        r.addHeaderLabel(new fReportLabel(typString, 0, 30, 30));
        fReportLabel.schriftgroesse = 10;

        // Rechnungskopf (dynamisch)
        // Rechnungsnummer, Kundenummer, Bearbeiter
        String column1 = typString + " Nr.";
        // Captions and values gain lines under the same conditions, so the two labels line up row
        // for row.
        if (!rng.kontaktnr.isEmpty())
            column1 += "\nKunden-Nr.";
        if ((rng.bearbeiter != null) && (!rng.bearbeiter.trim().isEmpty()))
            column1 += "\nBearbeiter";

        String values1 = rng.nr;
        if (!rng.kontaktnr.isEmpty())
            values1 += "\n" + rng.kontaktnr;
        if ((rng.bearbeiter != null) && (!rng.bearbeiter.trim().isEmpty()))
            values1 += "\n" + rng.bearbeiter;

        r.addHeaderLabel(new fReportLabel(column1, 0, 33, 25));
        r.addHeaderLabel(new fReportLabel(values1, 25, 33, 20, 1));

        // Datum, Kontext1 und 2, Benutzerfelder 1 und 2
        String column2 = "Datum";
        String values2 = gt.sqldateToString(rng.datum);
        String ustId = new stammdatenKl(dbcon).egustid;

        // The same rule applies here: every caption line needs a matching value line.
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
        // A size outside 6..18 falls back to 8, and the fallback is written back into the field.
        if ((posSize < 6) || (posSize > 18)) {
            posSize = 8;
            e_pos_size.setText(String.valueOf(posSize));
        }
        fReportColumn.schriftgroesse = posSize;

        // The form type decides whether amount columns are printed at all.
        boolean betraegeAnzeigen = rechnungsKl.hatBetrag(formulartyp);

        int zeilen = gt.stringToInt(config.getConfig(dbcon, "rg_config", "druck_zeilen_je_position", false));


        // Spalten einrichten (Spaltenüberschrift, Breite)
        r.addColumn(new fReportColumn("Pos.", 5, 2));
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

            // The printed percentages come from the config. The amounts come from the fields
            // matched against e_einst_mwst_1/2, so both settings must agree.
            String mwst1 = config.getConfig(dbcon, "rg_config", "mwst1", false);
            String mwst2 = config.getConfig(dbcon, "rg_config", "mwst2", false);

            // These are read from the text fields, so updatePositionenTable must have run for this
            // invoice. A zero tax sum hides its line.
            float mwst1Float = gt.parseFloat(e_summe_mwst1.getText());
            float mwst2Float = gt.parseFloat(e_summe_mwst2.getText());


            // The same line object is added several times. It is replaced only for the last
            // separator.
            fReportLabel linie = new fReportLabel(5, 1);
            r.addFooterLabel(linie);

            fReportLabel nettoLabel = new fReportLabel("Summe Netto", e_summe_netto.getText() + waehrung, 0, 10, 98, true);
            r.addFooterLabel(nettoLabel);

            if (mwst1Float != 0) {
                fReportLabel mwst1Label = new fReportLabel("USt. " + mwst1 + " %", e_summe_mwst1.getText() + waehrung, 0, 5, 98, true);
                r.addFooterLabel(mwst1Label);
            }

            if (mwst2Float != 0) {
                fReportLabel mwst2Label = new fReportLabel("USt. " + mwst2 + " %", e_summe_mwst2.getText() + waehrung, 0, 5, 98, true);
                r.addFooterLabel(mwst2Label);
            }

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
            int bloeckeGesamt = 4;
            int block = 0;

            int fontSizeFooter = gt.stringToInt(eFontSizeFooter.getText());


            // With 4 blocks each is 25 wide, placed at x = 0, 25, 50 and 75.
            int breiteBlock = 100 / bloeckeGesamt;
            fReportLabel linie = new fReportLabel(0, 1);
            r.addPageFooterLabel(linie);


            // Anschrift
            fReportLabel abs = new fReportLabel(s.getAnschrift(), breiteBlock * block, 0, breiteBlock);
            abs.fontSize = fontSizeFooter;
            abs.typ = 1;
            r.addPageFooterLabel(abs);
            block++;

            // Kontakt
            fReportLabel kontakt = new fReportLabel(s.getKontakt(), breiteBlock * block, 0, breiteBlock);
            kontakt.fontSize = fontSizeFooter;
            kontakt.typ = 1;
            r.addPageFooterLabel(kontakt);
            block++;

            // Bank 1

            int idBank1 = rng.bank1;
            // An unset bank (0 or less) falls back to the default bank. If no bank is found, the
            // block prints empty.
            if (idBank1 <= 0) idBank1 = bankverbindungsKl.getDefaultId(dbcon);

            bankverbindungsKl b1 = bankverbindungsKl.getFromDb(dbcon, idBank1);

            String bankverbindung = new String();
            if (b1 != null) bankverbindung += b1.getBankverbindungsfooter();

            fReportLabel bankLabel = new fReportLabel(bankverbindung, breiteBlock * block, 0, breiteBlock);
            bankLabel.fontSize = fontSizeFooter;
            bankLabel.typ = 1;
            r.addPageFooterLabel(bankLabel);
            block++;

            // Steuer/Unternehmen

            fReportLabel steuer = new fReportLabel(s.getFooterSteuer(),
                    breiteBlock * block, 0, breiteBlock);
            steuer.fontSize = fontSizeFooter;
            steuer.typ = 1;
            r.addPageFooterLabel(steuer);
        }
        // ENDE Footer //


        // Text Unten

        fReportLabel textUntenLabel = new fReportLabel(rng.textUnten, 0, 10, 100);
        textUntenLabel.typ = 1;

        r.addFooterLabel(textUntenLabel);

        return r;
    }

    private String formulartyp = "R";

    // VARS
    private int bank1 = 0;
    private int bank2 = 0;
    private int inputBank = 0;
    private boolean businessVersion = true;
    private JPanel tempPanel = new JPanel();
}
