package Kita.Kitadb.rechnung;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.comboEdit;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import org.jfree.report.JFreeReportBoot;

public class rechnungsDialog extends JInternalFrame implements comInterf, dialogDispet, accesControl {

	private JTable TB_positionen;
	private JTable TB_rechnung;
	private JButton b_buchen;
	private JButton b_pos_speichern;
	private JCheckBox cbAbsenderAusStammdaten;
	private JCheckBox cbFooter;
	private JComboBox cb_anschrift;
	private JComboBox cb_rechnungsstatus;
	private JComboBox cb_standardtext;
	private JCheckBox ch_druck_kopf;
	private JCheckBox ch_lager;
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
	private JTextField e_rabatt_prozent;
	private JTextArea e_std_text_oben;
	private JTextArea e_std_text_unten;
	private JTextField e_suche_bis;
	private JTextField e_suche_kontaktnr;
	private JTextField e_suche_name;
	private JTextField e_suche_nr;
	private JTextField e_suche_von;
	private JTextField e_summe_brutto;
	private JTextField e_summe_netto;
	private JTextArea e_text_oben;
	private JTextArea e_text_unten;
	private JLabel l_b_1;
	private JLabel l_b_2;
	private JLabel l_repeat_bedingung;
	private JLabel l_repeat_bedingung_suffix;
	private JTabbedPane mainTabbedPane;
	private JPanel mainTablePanel;
	private JPanel positionenPanel;
	private JRadioButton rbDatum;
	private JRadioButton rbNr;
	private JRadioButton rb_alles;
	private JRadioButton rb_auftragsbestaetigung;
	private JRadioButton rb_ausgangsangebot;
	private JRadioButton rb_bestellung;
	private JRadioButton rb_eingangsangebot;
	private JRadioButton rb_input_brutto;
	private JRadioButton rb_input_netto;
	private JRadioButton rb_lieferschein;
	private JRadioButton rb_mahnung;
	private JRadioButton rb_rechnung;
	private JRadioButton rb_sort_absteigend;
	private JRadioButton rb_sort_aufsteigend;
	private JRadioButton rb_sort_betrag;
	private JPanel southPanel;
	private workSpaceControler manager;
	private sqlControl dbcon;
	private tableData TD_rechnung;
	private tableData TD_positionen;
    private String formulartyp = "R";
    private int bank1 = 0;
    private int bank2 = 0;
    private boolean businessVersion = true;

    
    private void b_pos_getArtikelActionPerformed(java.awt.event.ActionEvent evt) {
       manager.openDialogToSend("Kita.Kitadb.adress.dialoge.katalog",this);
    }

    private void rb_input_bruttoActionPerformed(java.awt.event.ActionEvent evt) {
        e_e_netto.setEditable(false);
        e_e_brutto.setEditable(true);
    }

    private void rb_input_nettoActionPerformed(java.awt.event.ActionEvent evt) {
        e_e_netto.setEditable(true);
        e_e_brutto.setEditable(false);
    }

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
       // Pressing Enter in the netto field saves the position.
       b_pos_speichern.doClick();
    }

    private void e_mengeKeyReleased(java.awt.event.KeyEvent evt) {
       positionBerechnen(evt);
    }

    private void e_mengeKeyPressed(java.awt.event.KeyEvent evt) {

    }


     private void cb_standardtextActionPerformed(java.awt.event.ActionEvent evt) {
        // Switching the document type loads its stored upper and lower standard texts into the
        // editor.
        String typ    = rechnungsKl.getTypKurz((String)cb_standardtext.getSelectedItem());
        String oben   = rechnungsKl.getStandardText(dbcon, typ, "oben");
        String unten   = rechnungsKl.getStandardText(dbcon, typ, "unten");
        e_std_text_oben.setText(oben);
        e_std_text_unten.setText(unten);
    }

    private void e_std_text_untenFocusLost(java.awt.event.FocusEvent evt) {
        // The lower text is stored for the type currently selected in the combo box.
        String typ    = rechnungsKl.getTypKurz((String)cb_standardtext.getSelectedItem());
        rechnungsKl.setStandardText(dbcon, typ,"unten", e_std_text_unten.getText());        
    }

    private void e_std_text_obenFocusLost(java.awt.event.FocusEvent evt) {
        // The upper text is stored for the type currently selected in the combo box.
        String typ    = rechnungsKl.getTypKurz((String)cb_standardtext.getSelectedItem());
        rechnungsKl.setStandardText(dbcon, typ,"oben", e_std_text_oben.getText());
    }

    private void b_neuActionPerformed(java.awt.event.ActionEvent evt) {
        // Clearing the selection fires the listener, but with zero rows rowselected_TB_rechnung
        // returns early. The temporaries are therefore deleted explicitly below.
        TB_rechnung.clearSelection();
        fillTextFieldsRechnung(null); // Löscht alle Rechnungsfelder
        // A new invoice starts with no positions, so leftover temporary positions are dropped.
        positionsKl.deleteTemporariesyFromDb(dbcon);
        updatePositionenTable();
        
        fillTextFieldsRechnung(null);
        fillTextFieldsPosition(null);
        mainTabbedPane.setSelectedIndex(0);
        setPositionsEditor(false);
    }

    
    private void b_speichernActionPerformed(java.awt.event.ActionEvent evt) {        
        rechnungsKl r = readInputDataRechnung();   // Auslesen aus der Eingabe
        if (r == null) return;
        
        // The credit check runs only for type "R" with a customer number. A limit of 0 or less
        // disables it.
        if(r.typ.equals("R") && r.kontaktnr.length() > 0) {
            // Kreditrahmencheck
            float kreditrahmen = adressKl.getKreditrahmenByKunderNr(dbcon , r.kontaktnr);
            if(kreditrahmen > 0) {
                float offen = rechnungsKl.getOffenenRechnungsbetragByKnr(dbcon, r.kontaktnr);
                // Being exactly at the limit does not count as overdrawn. For example, with limit
                // 1000 and 1000 open, the next branch still asks about any positive amount.
                if(offen > kreditrahmen) {
                    boolean yesno = gt.messageYesNo(this, "Der Kunde hat bereits seinen Kreditrahmen überzogen. Rechnung trotzdem anlegen?");
                    if(yesno == false) return;
                } else if ((offen + r.brutto) > kreditrahmen) {
                    boolean yesno = gt.messageYesNo(this, "Mit diesem Rechnungsbetrag würde der Kunde seinen Kreditrahmen überziehen. Rechnung trotzdem anlegen?");
                    if(yesno == false) return;
                }
            }
        }
        
        // The invoice record is written first, and its temporary positions are then attached to
        // r.id.
        r.saveToDb(dbcon);   // Transfer in die Datenbank
        // Temporary positions must be saved before updateRechnungTable and the row reselection
        // below. Any new invoice selection runs rowselected_TB_rechnung, which deletes the
        // temporaries.
        positionsKl.saveTemporaries(dbcon, r.id, ch_lager.isSelected());
        updateRechnungTable();
        gt.selectTableRow(TB_rechnung, TD_rechnung, r.id);
    }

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
            // An unknown customer still resets name, address and salutation, using an empty
            // address object.
            a = new adressKl();
        }
        adresseEinfuegen(a);
    }

    private void TB_rechnungMouseClicked(java.awt.event.MouseEvent evt) {
        // A double-click books the invoice only while the booking button is enabled.
        if (evt.getClickCount() == 2 && b_buchen.isEnabled()) b_buchen.doClick();        
    }

    private void ch_druck_kopfActionPerformed(ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "kopfDrucken", ch_druck_kopf.isSelected(), "Position des Rechnungskopfes");        
    }

    private void chk_Header_RightActionPerformed(ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "kopfRechts", chk_Header_Right.isSelected(), "Position des Rechnungskopfes");        
    }

    private void rb_sortActionPerformed(ActionEvent evt) {
        updateRechnungTable();
    }

    private void cbAbsenderAusStammdatenActionPerformed(ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "absenderAusStammdaten", cbAbsenderAusStammdaten.isSelected(), "Absender immer aus Stammdaten verwenden");
        // When the sender comes from master data, both sender fields are locked against manual
        // edits.
        e_absender.setEnabled(!cbAbsenderAusStammdaten.isSelected());
        e_absenderKlein.setEnabled(!cbAbsenderAusStammdaten.isSelected());
    }

    private void cbFooterActionPerformed(ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "footer", cbFooter.isSelected(), "Footer drucken");        
    }

    private void eFontSizeFooterFocusLost(FocusEvent evt) {
        rechnungsKl.saveConfigValueInt(dbcon, "fontsize_footer", eFontSizeFooter,"Schriftgröße der Fußzeile",5,18);        
    }

    // Füllt das Objekt mit den Eingabewerten aus den Textfeldern
    private rechnungsKl readInputDataRechnung() {
        int anzahlSelected = TB_rechnung.getSelectedRowCount();
        
        rechnungsKl r = new rechnungsKl();
        // With zero or several rows selected, r.id keeps the value set by the constructor.
        if (anzahlSelected == 1)
            r.id = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        r.typ = formulartyp;
        r.nr = e_nr.getText();
        r.kontaktnr = e_kontaktnr.getText();
        r.name = e_name.getText();
        r.anschrift  = e_anschrift.getText();
        r.datum = gt.parseDate(e_datum.getText());
        // An unparsable date aborts reading, and the caller then saves nothing.
        if (r.datum == null) {
            gt.messageError(this, "Datum ungültig.");
            return null;
        }
        r.bearbeiter = e_bearbeiter.getText();
        r.anrede     = e_anrede.getText();
        r.textOben   = e_text_oben.getText();
        r.textUnten  = e_text_unten.getText();
        r.brutto     = gt.parseFloat(e_summe_brutto.getText());
        r.netto      = gt.parseFloat(e_summe_netto.getText());
        r.bank1      = bank1;
        r.bank2      = bank2;
        // The status is read only for invoices. Other document types keep the value set by the
        // constructor.
        if (r.typ.equals("R")) r.status = comboEdit.getComboBoxSelectedId(dbcon,"rg_status", cb_rechnungsstatus);
        r.context1   = e_c_1.getText();
        r.context2   = e_c_2.getText();
        r.userDef1   = e_b_1.getText();
        r.userDef2   = e_b_2.getText();
        return r;
    }

    // Neuberechnung der Netto- bzw. Bruttopreise in den Positionsfeldern, nach Druck einer Taste
    private void positionBerechnen(java.awt.event.KeyEvent evt) {
        // The typed field is remembered because fillTextFieldsPosition rewrites every position
        // field, including the one being typed into. Restoring its text and caret afterwards keeps
        // the user's raw input and cursor in place while the other fields update.
        JTextField textfield = (JTextField) evt.getComponent();
        int cursorpos = textfield.getCaretPosition();
        String txt = textfield.getText();
        positionsKl p = readInputDataPosition();
        // Brutto input passes mode 2 and netto input passes mode 1. If neither radio button is
        // selected, the values are only read back unchanged.
        if (rb_input_brutto.isSelected()) p.summenBerechnen(2);
        else if (rb_input_netto.isSelected()) p.summenBerechnen(1);
        fillTextFieldsPosition(p);
        textfield.setText(txt);
        textfield.setCaretPosition(cursorpos);
    }

    // Einlesen der Daten aus den Eingabefeldern in das Objekt
    private positionsKl readInputDataPosition() {
        positionsKl p = new positionsKl();
        // Both ids come from the current table selections, so a position is tied to the single
        // selected invoice.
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
        String anschriftsart = (String)cb_anschrift.getSelectedItem();
        String name = new String();
        String anschrift = new String();
        // "Rechnungsanschrift" and "Lieferanschrift" use the separate address blocks. Any other
        // choice uses the main address.
        if (anschriftsart.equals("Rechnungsanschrift")) {
            name = a.rechnung_name;
            anschrift   = a.getRechnungsAdresse();
        } else if (anschriftsart.equals("Lieferanschrift")) {
            name = a.liefer_name;
            anschrift   = a.getLieferAdresse();
        } else {
            name = a.getName(dbcon);
            anschrift   = a.getAnschrift();
            // For a company, the company becomes the name. The contact person is put in front of
            // the address only when a personal name is also present.
            if (a.firma.length() > 0) {
                name = a.firma;
                if (a.name.length() > 0) {
                    String ansprechpartner = a.getAnsprechpartner(dbcon);
                    anschrift = ansprechpartner + anschrift;
                }
            }
        }
        e_name.setText(name);
        e_anschrift.setText(anschrift);
        e_anrede.setText(a.anredeText);
    }

    private void rowselected_TB_position() {
        int id = gt.getSelIdFromTable(TB_positionen, TD_positionen);
        // An id of 0 or less means no position row is selected, so the fields are left as they
        // are.
        if (id <= 0) return;
        fillTextFieldsPosition(positionsKl.getFromDbById(dbcon, id));
    }

    /**
     * An empty selection returns before touching the temporaries. Any real selection discards
     * unsaved temporary positions of the previous invoice.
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
        updatePositionenTable();
    }

    /**
     * The south panel shows either the position editor or the invoice table, never both. updateUI
     * forces the swapped content to be redrawn.
     */
    private void setPositionsEditor(boolean visible) {
        southPanel.removeAll();
        if (visible) southPanel.add(positionenPanel);
        else southPanel.add(mainTablePanel);
        southPanel.updateUI();
    }


    private void init() {
        // The booking button is shown only when businessVersion is true.
        b_buchen.setVisible(businessVersion);
        // A single focus listener instance is shared by all these text fields.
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

        l_repeat_bedingung.setText("Wiederholt sich monatlich am");
        l_repeat_bedingung_suffix.setText(". Tag des Monats");
        
        // The JFreeReport engine has to be booted before any report can be built.
        JFreeReportBoot.getInstance().start();  //JFreeReport starten

        TB_rechnung.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                rowselected_TB_rechnung();
            }
        });
        TB_rechnung.setColumnSelectionAllowed(false);
        
        
        
        TB_positionen.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                rowselected_TB_position();
            }
        });
        TB_positionen.setColumnSelectionAllowed(false);
        // Single selection is required because rowselected_TB_position loads only one id.
        TB_positionen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // Every filter and sort radio button reloads the invoice table through this one listener.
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
        
        MouseListener ml = new MouseListener() {

            public void mouseClicked(MouseEvent e) {
                // Only a double-click on a label opens the user-defined field setting.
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
        l_b_1.addMouseListener(ml);
        l_b_2.addMouseListener(ml);
    }
}
