package Kita.Kitadb.rechnung;

import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.freeReport.fReport;
import Kita.Kitadb.global.freeReport.fReportColumn;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.LinkedList;
import javax.swing.JOptionPane;

/**
 * Internal frame for invoices. It handles searching, positions, recurring invoices, printing,
 * mailing, booking and the invoice settings stored under "rg_config".
 */
public class rechnungsDialog
extends javax.swing.JInternalFrame
implements comInterf,dialogDispet,accesControl{

    private workSpaceControler manager;	//über diese Referenz wird die komplette Software gesteuert
    private sqlControl dbcon;

    private tableData TD_rechnung;
    private tableData TD_positionen;
    private tableData TD_repeat;

    private int bank1=0;			//ID des ersten ausgewählten Kontos
    private int bank2=0;			//ID des zweite ausgewählten Kontos
    private int inputBank=0;		//nach Rückkehr aus Stammdaten, setzten Bank1 oder Bank2


    private void b_positionseditorToggleActionPerformed(java.awt.event.ActionEvent evt) {
        boolean on=b_positionseditorToggle.isSelected();
        config.setConfigBoolean(dbcon,"rg_config","positionsEditor",on,"Legt fest ob der Positionseditor autom. eingeschaltet wird, wenn Positionspanel aktiv wird");
        setPositionsEditor(on);
    }

    private void e_logo_breiteFocusLost(java.awt.event.FocusEvent evt) {
        // The stored value is limited to the range 0 to 100.
        rechnungsKl.saveConfigValueInt(dbcon,"logo_breite",e_logo_breite,"Logo Breite (%)",0,100);
    }

    private void e_logo_pos_xFocusLost(java.awt.event.FocusEvent evt) {
        rechnungsKl.saveConfigValueInt(dbcon,"logo_pos_x",e_logo_pos_x,"Logo Position X (%)",0,100);
    }

    private void e_pos_sizeFocusLost(java.awt.event.FocusEvent evt) {
        // The font size is limited to the range 6 to 20.
        rechnungsKl.saveConfigValueInt(dbcon,"schriftgr\u00f6\u00dfe_positionen",e_pos_size,"Schriftgr\u00f6\u00dfe der Positionen",6,20);
    }

    private void e_druck_zeilen_je_positionFocusLost(java.awt.event.FocusEvent evt) {
        // Limited to 1 to 20 lines per position.
        rechnungsKl.saveConfigValueInt(dbcon,"druck_zeilen_je_position",e_druck_zeilen_je_position,"Anzahl Zeilen je Position im Druckreport",1,20);
    }

    private void e_rabatt_prozentFocusLost(java.awt.event.FocusEvent evt) {
        javax.swing.JTextField textfield=(javax.swing.JTextField)evt.getComponent();
        int cursorpos=textfield.getCaretPosition();
        String txt=textfield.getText();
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
        // fillTextFieldsPosition overwrites every position field, including the one just left. The
        // saved text and caret position are restored so the user's input stays as typed.
        fillTextFieldsPosition(p);
        textfield.setText(txt);
        textfield.setCaretPosition(cursorpos);
    }

    private void cb_neuActionPerformed(java.awt.event.ActionEvent evt) {
        b_neuActionPerformed(evt);
    }

    private void e_absenderKleinFocusLost(java.awt.event.FocusEvent evt) {
        config.setConfig(dbcon,"rg_config","absenderKlein",e_absenderKlein.getText(),"eigene Anschrift für Rechnungsdruck für Fensterbriefumschläfe");
    }

    private void e_absenderFocusLost(java.awt.event.FocusEvent evt) {
        //Rückspeichern in DB eigene Absenderadresse
        config.setConfig(dbcon,"rg_config","absender",e_absender.getText(),"eigene Anschrift für Rechnungsdruck");
    }

    private void b_drucken_direktActionPerformed(java.awt.event.ActionEvent evt) {
        int anzahl=TB_rechnung.getRowCount();
        // Decided by the total row count, not the selection. With zero or one rows, the current
        // invoice report is printed once.
        if(anzahl<=1){
            getfReportEinzel().direktDruck();
        }else{
            LinkedList idList=gt.getSelIdsFromTable(TB_rechnung,TD_rechnung);
            for(int i=0;i<idList.size();i++){
                // Each selected invoice is made the current row before printing, because
                // getfReportEinzel builds the report from the selected row.
                int id=gt.stringToInt((String)idList.get(i));
                gt.selectTableRow(TB_rechnung,TD_rechnung,id);
                getfReportEinzel().direktDruck();
            }
        }
    }

    private void e_e_bruttoActionPerformed(java.awt.event.ActionEvent evt) {
        b_pos_speichern.doClick();
    }

    private void e_kontaktnrActionPerformed(java.awt.event.ActionEvent evt) {
        // Enter in the contact number field triggers the customer lookup only while its button is
        // enabled.
        if(b_kundenNr.isEnabled()){
            b_kundenNr.doClick();
        }
    }

    private void e_artikelnrActionPerformed(java.awt.event.ActionEvent evt) {
        b_pos_uebernehmen.doClick();
    }

    private void rad_nurfaelligActionPerformed(java.awt.event.ActionEvent evt) {
        updateRepeatTable();
    }

    private void rad_alleActionPerformed(java.awt.event.ActionEvent evt) {
        updateRepeatTable();
    }

    private void b_repeatDelActionPerformed(java.awt.event.ActionEvent evt) {
        boolean del=gdb.deleteFromTable(this,dbcon,TB_repeat,TD_repeat,"rg_repeat");
        if(del){updateRepeatTable();}
    }

    private void e_repeat_anlegenActionPerformed(java.awt.event.ActionEvent evt) {

        int counter=0;

        // Repeats until no repeat entry is due. Each pass either moves an entry's next date
        // forward or deletes the entry, so an entry several periods overdue gets one copy per
        // missed period. The loop ends only if refreshDateInDb really advances the date past
        // today.
        while(true){
            //fälige Wiederholungen ermitteln
            LinkedList rpList=repeatKl.getFaelligeRepeatRechnungen(dbcon);
            if(rpList.size()==0){
                gt.messageInfo(this,""+counter+" Rechnung(en) neu angelegt");
                updateDLG();return;
            }

            // counter counts only copies actually created; deleted orphan entries are not counted
            // in the final message.
            for(int i=0;i<rpList.size();i++){
                //Kopie der Mutterrechnung anlegen
                repeatKl rp=(repeatKl)rpList.get(i);
                // Repeat entries can outlive their invoice, so existence is checked before
                // duplicating.
                boolean rechnungVorhanden=gdb.checkExistenceById(dbcon,"rg_main",rp.rechnungsid);
                if(rechnungVorhanden){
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

    private void b_repeatAddActionPerformed(java.awt.event.ActionEvent evt) {
        int rid=gt.getSelIdFromTable(this,TB_rechnung,TD_rechnung);
        if(rid<=0){return;}
        repeatKl rep=new repeatKl();
        rep.rechnungsid=rid;
        rep.bezeichnung=e_repeat_bezeichnung.getText();
        int sel=c_repeat_bed.getSelectedIndex();
        // Combo index 0 (monthly) is stored as typ 1, and index 1 (yearly) as typ 2.
        rep.typ=sel+1;		//Ursprung bei 0 -> muss bei 1 anfangen
        rep.bedingung=e_bedingung.getText();

        // A null next date means the condition text could not be interpreted. Nothing is saved in
        // that case.
        rep.calcNextDatum();
        if(rep.nextDatum==null){
            gt.messageInfo(this,"Ungültige Wiederholungsbedingung");
            return;
        }
        rep.saveRepeat(dbcon);
        updateRepeatTable();
        e_repeat_bezeichnung.setText("");
    }

    private void cb_suche_statusActionPerformed(java.awt.event.ActionEvent evt) {
        updateRechnungTable();
    }

    private void e_suche_nrKeyReleased(java.awt.event.KeyEvent evt) {
        updateRechnungTable();
    }

    private void c_monateActionPerformed(java.awt.event.ActionEvent evt) {
        // The combo index is used directly as Calendar.MONTH (0 = January) in the current year.
        // Day 1 is set before the first read, so a current day of 31 cannot roll the date into the
        // next month. For index 1 in a leap year the range runs from February 1st to February
        // 29th.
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

    private void b_emailActionPerformed(java.awt.event.ActionEvent evt) {
        fReport fr=getfReportEinzel();
        if(fr==null){return;}
        fr.sendReportByMail(manager);
    }

    private void b_drucken_einzelActionPerformed(java.awt.event.ActionEvent evt) {

        int sel=TB_rechnung.getSelectedRowCount();
        // The print preview handles a single invoice only.
        if(sel>1){gt.messageError(this,"Druckvorschau nur mit einem Datensatz möglich.");return;}
        fReport fr=getfReportEinzel();
        if(fr==null){return;}
        fr.executeReport(manager.mainframe);
    }


    private void b_druck_listeActionPerformed(java.awt.event.ActionEvent evt) {
        fReport r=new fReport();
        // Adds a demo watermark to the list print when the version check fails.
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


    private void TB_rechnungKeyReleased(java.awt.event.KeyEvent evt) {
        if(evt.getKeyCode()==java.awt.event.KeyEvent.VK_DELETE){
            b_loeschen.doClick();
        }
    }

    private void TB_rechnungKeyTyped(java.awt.event.KeyEvent evt) {

    }

    private void max_datensaetzeFocusLost(java.awt.event.FocusEvent evt) {
        // Normalized to an integer; 0 means show all records. The field is rewritten with the
        // stored value before the list reloads.
        int max=gt.stringToInt(max_datensaetze.getText());
        config.setConfig(dbcon,"rg_config","max_datensaetze",""+max,"Gibt an wieviele Datensätze max. auf einmal angezeigt werden sollen. 0=Alle.");
        max_datensaetze.setText(""+max);
        updateDLG();
    }



    private void ch_buchen_auto_bezahltActionPerformed(java.awt.event.ActionEvent evt) {
        config.setConfigBoolean(dbcon,"rg_config","buchen_auto_bezahlt",ch_buchen_auto_bezahlt.isSelected(),"Rechnungen beim Buchen automatisch bezahlt setzen");
    }

    private void b_buchenActionPerformed(java.awt.event.ActionEvent evt) {
        int id=gt.getSelIdFromTable(TB_rechnung,TD_rechnung);
        if(id<=0){JOptionPane.showMessageDialog(null,"Wählen Sie vorher eine Rechnung aus, die Sie buchen möchten.");return;}

        // Saves the open invoice first, so the invoice reloaded from the database and handed to
        // the booking dialog matches the input.
        b_speichern.doClick();
        rechnungsKl r=rechnungsKl.getRechnungFromDb(dbcon,id);
        manager.setAblage("rechnung","typ",r);
        boolean autobezahlt=config.getConfigBoolean(dbcon,"rg_config","buchen_auto_bezahlt");
        // Status 2 is set only when the "automatically paid on booking" option is on.
        if(autobezahlt){
            r.changeStatus(dbcon,2);
        }
        updateDLG();
        gt.selectTableRow(TB_rechnung,TD_rechnung,r.id);
        // This dialog is hidden while the booking dialog is open, with this dialog passed as
        // sender. The invoice is passed on through the manager's storage area.
        this.setVisible(false);
        manager.openDialogToSend("Kita.Kitadb.konten.dialoge.konten",this);
    }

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

    private void mainTabbedPaneMouseClicked(java.awt.event.MouseEvent evt) {
        java.awt.Component selComp=mainTabbedPane.getSelectedComponent();
        if(selComp==positionenUebersichtPanel){
            // The position editor switches on automatically only on the positions tab, and only if
            // the stored option is on. Every other tab turns it off.
            boolean conf=config.getConfigBoolean(dbcon,"rg_config","positionsEditor");
            setPositionsEditor(conf);
        }else{
            setPositionsEditor(false);
        }
    }

    private void e_rabatt_prozentKeyReleased(KeyEvent evt) {
        positionBerechnen(evt);
    }

    private void b_pos_uebernehmenActionPerformed(java.awt.event.ActionEvent evt) {

        String artikelnr=e_artikelnr.getText();

        warenkatalogKl artikel=warenkatalogKl.getWarenkatalogByArtikelnr(dbcon,artikelnr);
        // If the article number is unknown, the method stops before any position is created.
        if(artikel==null){gt.messageError(this,"Artikel-Nr. "+artikelnr+" ist nicht vergeben.");return;}
        int rid=gt.getSelIdFromTable(TB_rechnung,TD_rechnung);
        // rid may be 0 when no invoice is selected.
        positionsKl p=positionsKl.getNeuePosition(dbcon,rid);
        p.menge=gt.parseFloat(e_menge.getText());
        //Artikel zuordnen
        p.warenkatalogKlzuordnen(artikel);
        fillTextFieldsPosition(p);

    }

    private void e_einst_standardanredeFocusLost(java.awt.event.FocusEvent evt) {
        config.setConfig(dbcon,"rg_config","standardanrede","Sehr geehrte Damen und Herren,","Standardanrede wenn keine Kundenspezifische angegeben wurde");
    }

    private void e_einst_mwst_2FocusLost(java.awt.event.FocusEvent evt) {
        float mwst=gt.parseFloat(e_einst_mwst_2.getText());
        config.setConfig(dbcon,"rg_config","mwst2",""+mwst,"Standard-Mwst-Wert 2");
        e_einst_mwst_2.setText(gt.floatToString(mwst,-1));
        l_mwst_2.setText("MwSt. "+gt.floatToString(mwst,-1)+" %");
    }

    private void e_einst_mwst_1FocusLost(java.awt.event.FocusEvent evt) {
        // The parsed value is written back to the field and label, so they show the stored number
        // and not the raw input.
        float mwst=gt.parseFloat(e_einst_mwst_1.getText());		//inkl. Formatierung
        config.setConfig(dbcon,"rg_config","mwst1",""+mwst,"Standard-Mwst-Wert 1");
        e_einst_mwst_1.setText(gt.floatToString(mwst,-1));
        l_mwst_1.setText("MwSt. "+gt.floatToString(mwst,-1)+" %");
    }

    private void b_bank2ActionPerformed(java.awt.event.ActionEvent evt) {
        // The previous account is cleared before the master data dialog opens. inputBank tells the
        // return path which of the two accounts receives the chosen one.
        bank2=0;
        l_bank2.setText("");
        manager.openDialogToSend("Kita.Kitadb.stammdaten.stammdatenDialog",this);
        inputBank=2;
    }

    private void b_bearbeiterActionPerformed(java.awt.event.ActionEvent evt) {
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.mitarbeiter",this);
    }

    private void b_kontakteActionPerformed(java.awt.event.ActionEvent evt) {
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.eingabeDLG",this);
    }

    private void b_bank1ActionPerformed(java.awt.event.ActionEvent evt) {
        bank1=0;
        l_bank1.setText("");
        manager.openDialogToSend("Kita.Kitadb.stammdaten.stammdatenDialog",this);
        inputBank=1;
    }

    private void b_loeschenActionPerformed(java.awt.event.ActionEvent evt) {

        int anzahl=TB_rechnung.getSelectedRowCount();

        if(anzahl==0){gt.messageError(this,"Kein Datensatz ausgewählt.");return;}
        boolean del=gt.messageYesNo(this,"Ausgewählte "+anzahl+" Datensätze wirklich löschen?");
        if(del){
            // The ids are read before clearSelection, because afterwards the table has no selected
            // rows to read them from.
            LinkedList idList=gt.getSelIdsFromTable(TB_rechnung,TD_rechnung);
            TB_rechnung.clearSelection();
            for(int i=0;i<idList.size();i++){
                int id=gt.stringToInt((String)idList.get(i));
                rechnungsKl.deleteFromDb(dbcon,id);
            }

            updateDLG();
            fillTextFieldsRechnung(null);
        }
    }

    private void b_pos_loeschenlActionPerformed(java.awt.event.ActionEvent evt) {
        int pid=gt.getSelIdFromTable(TB_positionen,TD_positionen);
        if(pid<=0){gt.messageError(this,"Keine Position ausgewählt.");return;}
        boolean del=gt.messageYesNo(this,"Ausgewählte Position wirklich entfernen?");
        if(del){
            // Positions are only marked with status 2 and stay in the database.
            positionsKl.changeStatus(dbcon,pid,2);
            updatePositionenTable();
            fillTextFieldsPosition(null);
        }
    }

    private void b_pos_speichernActionPerformed(java.awt.event.ActionEvent evt) {

        positionsKl p=readInputDataPosition();
        p.status=1;
        //Alte Position als gelöscht markieren
        if(p.id>0){
            positionsKl.changeStatus(dbcon,p.id,2);
            p.id=0;
        }
        p.saveToDb(dbcon);
        updatePositionenTable();
        b_pos_neu.doClick();		//Leert das Panel
    }

    private void b_pos_neuActionPerformed(java.awt.event.ActionEvent evt) {
        int rechnungsid=gt.getSelIdFromTable(TB_rechnung,TD_rechnung);	//könnte auch 0 sein, wenn keine Rechnung ausgewählt
        TB_positionen.clearSelection();
        positionsKl p=positionsKl.getNeuePosition(dbcon,rechnungsid);
        fillTextFieldsPosition(p);
    }


    private javax.swing.JButton b_kundenNr;
    private javax.swing.JButton b_loeschen;
    private javax.swing.JButton b_pos_neu;
    private javax.swing.JButton b_pos_speichern;
    private javax.swing.JButton b_pos_uebernehmen;
    private javax.swing.JToggleButton b_positionseditorToggle;
    private javax.swing.JButton b_speichern;
    private javax.swing.JComboBox c_monate;
    private javax.swing.JComboBox c_repeat_bed;
    private javax.swing.JCheckBox ch_buchen_auto_bezahlt;
    private javax.swing.JTextArea e_absender;
    private javax.swing.JTextField e_absenderKlein;
    private javax.swing.JTextField e_artikelnr;
    private javax.swing.JTextField e_bedingung;
    private javax.swing.JTextField e_druck_zeilen_je_position;
    private javax.swing.JTextField e_einst_mwst_1;
    private javax.swing.JTextField e_einst_mwst_2;
    private javax.swing.JTextField e_logo_breite;
    private javax.swing.JTextField e_logo_pos_x;
    private javax.swing.JTextField e_menge;
    private javax.swing.JTextField e_pos_size;
    private javax.swing.JTextField e_rabatt_prozent;
    private javax.swing.JTextField e_repeat_bezeichnung;
    private javax.swing.JTextField e_suche_bis;
    private javax.swing.JTextField e_suche_von;
    private javax.swing.JLabel l_bank1;
    private javax.swing.JLabel l_bank2;
    private javax.swing.JLabel l_mwst_1;
    private javax.swing.JLabel l_mwst_2;
    private javax.swing.JLabel l_repeat_bedingung;
    private javax.swing.JLabel l_repeat_bedingung_suffix;
    private javax.swing.JTabbedPane mainTabbedPane;
    private javax.swing.JTextField max_datensaetze;
    private javax.swing.JPanel positionenUebersichtPanel;
    private javax.swing.JRadioButton rb_input_brutto;
    private javax.swing.JRadioButton rb_input_netto;


    private javax.swing.JTable TB_positionen;
    private javax.swing.JTable TB_repeat;

    private javax.swing.JTable TB_rechnung;

}
