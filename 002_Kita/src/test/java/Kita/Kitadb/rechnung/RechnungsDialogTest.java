package Kita.Kitadb.rechnung;

import static org.junit.Assert.*;

import Kita.Kitadb.Meldungen;
import Kita.Kitadb.TestDb;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.freeReport.fReport;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;
import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;

/**
 * Die Jobs des Rechnungsdialogs, durch den Dialog, wie der workSpaceControler ihn anlegt und
 * verbindet.
 */
public class RechnungsDialogTest {

    private sqlControl dbc;
    private workSpaceControler manager;
    private rechnungsDialog dlg;

    @Before
    public void setUp() {
        kitamain.basedir = System.getProperty("java.io.tmpdir") + "/";
        dbc = TestDb.connect();
        TestDb.leeren(dbc, "rg_main", "rg_positionen", "rg_repeat", "a_adress");
        Meldungen.beantworten();
        manager = new workSpaceControler(new JDesktopPane());
        manager.setConnection(dbc);
        dlg = new rechnungsDialog();
        manager.newDialog(dlg);
    }

    private void klick(String button) {
        ((AbstractButton) Meldungen.feld(dlg, button)).doClick();
    }

    private JTextComponent text(String feld) {
        return Meldungen.feld(dlg, feld);
    }

    private void tippen(String feld, String wert) {
        JTextComponent t = text(feld);
        t.setText(wert);
        KeyEvent taste = new KeyEvent(t, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_0, '0');
        for (java.awt.event.KeyListener l : t.getKeyListeners()) l.keyReleased(taste);
    }

    private int zeilen() {
        return ((JTable) Meldungen.feld(dlg, "TB_rechnung")).getRowCount();
    }

    private int neuesDokument(String name) {
        klick("b_neu");
        text("e_name").setText(name);
        klick("b_speichern");
        return gtSel();
    }

    private int gtSel() {
        return Kita.Kitadb.global.gt.getSelIdFromTable((JTable) Meldungen.feld(dlg, "TB_rechnung"), (tableData) Meldungen.feld(dlg, "TD_rechnung"));
    }

    private void position(String bezeichnung, String menge, String netto, String mwst) {
        klick("b_pos_neu");
        klick("rb_input_netto");
        text("e_bezeichnung").setText(bezeichnung);
        tippen("e_menge", menge);
        tippen("e_mwst_prozent", mwst);
        tippen("e_e_netto", netto);
        klick("b_pos_speichern");
    }

    @Test
    public void dokumentMitPositionenSpeichernUndSummen() {
        int id = neuesDokument("Erika Muster");
        assertTrue(id > 0);
        position("Rasen mähen", "2", "100", "19");
        position("Hecke schneiden", "1", "50", "7");
        klick("b_speichern");
        assertEquals("291,50", text("e_summe_brutto").getText());
        assertEquals("38,00", text("e_summe_mwst1").getText());
        assertEquals("3,50", text("e_summe_mwst2").getText());
        rechnungsKl r = rechnungsKl.getRechnungFromDb(dbc, id);
        assertEquals("Erika Muster", r.name);
        assertEquals(2, positionsKl.getMwStSplit(dbc, id).size() / 2);
        assertEquals(291.5, positionsKl.getMwStSplit(dbc, id).get(1) + positionsKl.getMwStSplit(dbc, id).get(3), 0.01);
    }

    @Test
    public void duplizierenUndInMahnungUmwandeln() {
        int id = neuesDokument("Hans Kunde");
        position("Reparatur", "1", "80", "19");
        klick("b_speichern");
        klick("b_duplicate_m");
        int neu = gtSel();
        assertNotEquals(id, neu);
        rechnungsKl m = rechnungsKl.getRechnungFromDb(dbc, neu);
        assertEquals(rechnungsKl.MAHNUNG, m.typ);
        assertEquals(rechnungsKl.getRechnungFromDb(dbc, id).nr, m.context1);
        assertEquals(1, positionsKl.getMwStSplit(dbc, neu).size() / 2);
        assertEquals(2, zeilen());
    }

    @Test
    public void faelligeWiederholungWirdAngelegtUndVerschoben() {
        int id = neuesDokument("Dauerkunde");
        text("e_repeat_bezeichnung").setText("Wartung");
        text("e_bedingung").setText("1");
        klick("b_repeatAdd");
        dbc.setQuery("UPDATE rg_repeat SET nextdatum='2020-01-01' WHERE rechnungsid=" + id);
        dbc.execSQL();
        klick("e_repeat_anlegen");
        dbc.setQuery("SELECT COUNT(*) AS n FROM rg_main WHERE name='Dauerkunde'");
        dbc.execSQL();
        dbc.cursorNext();
        assertTrue(dbc.getResultInt("n") > 1);
        dbc.setQuery("SELECT nextdatum FROM rg_repeat WHERE rechnungsid=" + id);
        dbc.execSQL();
        dbc.cursorNext();
        assertTrue(dbc.getResult("nextdatum").compareTo(new java.sql.Date(System.currentTimeMillis()).toString()) > 0);
    }

    @Test
    public void listeFiltertNachTypUndName() {
        ((javax.swing.JComboBox<?>) Meldungen.feld(dlg, "cb_neu")).setSelectedItem("Ausgangsangebot");
        neuesDokument("Anna Alt");
        klick("b_duplicate_au");
        ((javax.swing.JComboBox<?>) Meldungen.feld(dlg, "cb_neu")).setSelectedItem("Rechnung");
        neuesDokument("Bernd Berg");
        klick("rb_alles");
        assertEquals(3, zeilen());
        klick("rb_auftragsbestaetigung");
        assertEquals(1, zeilen());
        klick("rb_alles");
        text("e_suche_name").setText("Berg");
        Meldungen.aufrufen(dlg, "updateRechnungTable");
        assertEquals(1, zeilen());
    }

    @Test
    public void einzelberichtAlsPdfUndPerMail() throws Exception {
        neuesDokument("Paula Pdf");
        position("Fenster putzen", "3", "20", "19");
        fReport r = Meldungen.aufrufen(dlg, "getfReportEinzel");
        File pdf = File.createTempFile("rechnung", ".pdf");
        assertTrue(r.createPDF(pdf));
        String inhalt = text(pdf);
        assertTrue(inhalt, inhalt.contains("Paula Pdf"));
        assertTrue(inhalt, inhalt.contains("Fenster putzen"));

        GreenMail smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", "smtp"));
        smtp.setUser("rechnung@localhost", "rechnung", "");
        smtp.start();
        try {
            Meldungen.eingabe = "kunde@example.org";
            klick("b_email");
            MimeMessage[] mails = smtp.getReceivedMessages();
            assertEquals(Meldungen.texte.toString(), 1, mails.length);
            Multipart teile = (Multipart) mails[0].getContent();
            assertTrue(teile.getBodyPart(1).getFileName().endsWith(".pdf"));
        } finally {
            smtp.stop();
        }
    }

    private static String text(File pdf) throws IOException {
        try (PDDocument doc = PDDocument.load(pdf)) {
            return new PDFTextStripper().getText(doc);
        }
    }
}
