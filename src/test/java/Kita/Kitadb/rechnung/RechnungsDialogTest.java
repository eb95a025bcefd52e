/*
 * Drives the invoice dialog through its own buttons and fields against an emptied test database,
 * then checks both the widgets and the stored rows. Each test gets a fresh dialog from setUp,
 * wired through workSpaceControler with the shared connection. The helpers click buttons, type
 * into fields so key listeners run, read the table's row count and selected id, and create
 * documents and line items as a user would. The last test also renders the single report as a PDF,
 * measures its layout and sends it to a local SMTP server.
 */
package Kita.Kitadb.rechnung;

import static org.junit.Assert.*;

import Kita.Kitadb.Meldungen;
import Kita.Kitadb.TestDb;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.freeReport.fReport;
import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;
import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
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
        // Clears every table the tests write to, so row counts and ids start from an empty state.
        TestDb.leeren(dbc, "rg_main", "rg_positionen", "rg_repeat", "a_adress", "s_stammdaten");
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

    /**
     * setText fires no key events, so a synthetic KEY_RELEASED is passed by hand to every key
     * listener of the field.
     */
    private void tippen(String feld, String wert) {
        JTextComponent t = text(feld);
        t.setText(wert);
        KeyEvent taste = new KeyEvent(t, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_0, '0');
        for (java.awt.event.KeyListener l : t.getKeyListeners()) l.keyReleased(taste);
    }

    private int zeilen() {
        return ((JTable) Meldungen.feld(dlg, "TB_rechnung")).getRowCount();
    }

    /**
     * Creates and saves a document, then returns the id of the row the dialog has selected after
     * saving; the tests use this as the new document's id.
     */
    private int neuesDokument(String name) {
        klick("b_neu");
        text("e_name").setText(name);
        klick("b_speichern");
        return gtSel();
    }

    private int gtSel() {
        return Kita.Kitadb.global.gt.getSelIdFromTable((JTable) Meldungen.feld(dlg, "TB_rechnung"), (tableData) Meldungen.feld(dlg, "TD_rechnung"));
    }

    /**
     * Net entry is selected before the amounts are typed, and quantity, VAT rate and unit net
     * price go through tippen so the key listeners run before the item is saved.
     */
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
        // Worked totals: 2 x 100 at 19% is 200 net plus 38 VAT, and 1 x 50 at 7% is 50 net plus
        // 3.50 VAT, so gross is 238 + 53.50 = 291.50, shown with a decimal comma.
        assertEquals("291,50", text("e_summe_brutto").getText());
        assertEquals("38,00", text("e_summe_mwst1").getText());
        assertEquals("3,50", text("e_summe_mwst2").getText());
        rechnungsKl r = rechnungsKl.getRechnungFromDb(dbc, id);
        assertEquals("Erika Muster", r.name);
        // getMwStSplit yields two entries per VAT rate, so size / 2 counts the rates, and the
        // odd-index entries add up to the gross total, 238 + 53.5.
        assertEquals(2, positionsKl.getMwStSplit(dbc, id).size() / 2);
        assertEquals(291.5, positionsKl.getMwStSplit(dbc, id).get(1) + positionsKl.getMwStSplit(dbc, id).get(3), 0.01);
    }

    @Test
    public void duplizierenUndInMahnungUmwandeln() {
        int id = neuesDokument("Hans Kunde");
        position("Reparatur", "1", "80", "19");
        klick("b_speichern");
        // Duplicating as a reminder must create a new row of type MAHNUNG. Its context1 holds the
        // source document's number, it copies the one item, and the list then shows two rows.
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
        // Backdating the next date makes the repetition due, so the following click must create at
        // least one further document with the same name.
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
        // Dates are compared as yyyy-mm-dd strings, which sort like the dates themselves; the next
        // date must have moved past today.
        assertTrue(dbc.getResult("nextdatum").compareTo(new java.sql.Date(System.currentTimeMillis()).toString()) > 0);
    }

    @Test
    public void listeFiltertNachTypUndName() {
        ((javax.swing.JComboBox<?>) Meldungen.feld(dlg, "cb_neu")).setSelectedItem("Ausgangsangebot");
        // The offer is duplicated as an order confirmation and an invoice follows, giving three
        // documents in all and exactly one order confirmation.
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
        // Setting the search text notifies no listener, so the table refresh is invoked by name
        // before the rows are counted.
        Meldungen.aufrufen(dlg, "updateRechnungTable");
        assertEquals(1, zeilen());
    }

    @Test
    public void standardanredeAusDenEinstellungen() {
        JTextComponent anrede = text("e_einst_standardanrede");
        anrede.setText("Liebe Kundschaft,");
        // setText alone notifies no focus listener, so FOCUS_LOST is passed to each one by hand;
        // the new document must then start with this salutation.
        for (java.awt.event.FocusListener l : anrede.getFocusListeners()) l.focusLost(new java.awt.event.FocusEvent(anrede, java.awt.event.FocusEvent.FOCUS_LOST));
        neuesDokument("Greta Gruss");
        assertEquals("Liebe Kundschaft,", text("e_anrede").getText());
    }

    @Test
    public void hauptanschriftWennKeineRechnungsanschrift() {
        adressKl a = new adressKl();
        a.kontaktnr = "7";
        a.name = "Nur Haupt";
        a.strasse = "Lindenweg";
        a.nr = "2";
        a.plz = "34117";
        a.ort = "Kassel";
        a.saveToDb(dbc);
        ((javax.swing.JComboBox<?>) Meldungen.feld(dlg, "cb_anschrift")).setSelectedItem("Rechnungsanschrift");
        text("e_kontaktnr").setText("7");
        klick("b_kundenNr");
        assertEquals("Nur Haupt", text("e_name").getText());
        assertEquals("Lindenweg 2\n34117 Kassel", text("e_anschrift").getText());
    }

    @Test
    public void einzelberichtAlsPdfUndPerMail() throws Exception {
        stammdatenKl s = new stammdatenKl();
        s.name = "Hausmeister Nord";
        s.tel = "0561 1";
        s.steuernr = "12/345";
        s.saveToDb(dbc);
        neuesDokument("Paula Pdf");
        position("Fenster putzen", "3", "20", "19");
        position("Rasen mähen", "1", "40", "19");
        fReport r = Meldungen.aufrufen(dlg, "getfReportEinzel");
        File pdf = File.createTempFile("rechnung", ".pdf");
        assertTrue(r.createPDF(pdf));
        String inhalt = text(pdf);
        assertTrue(inhalt, inhalt.contains("Paula Pdf"));
        try (PDDocument doc = PDDocument.load(pdf)) {
            Map<String, TextPosition> t = positionen(doc);
            // Die Linie unter den Spaltenueberschriften liegt ueber der ersten Position
            BufferedImage seite = new PDFRenderer(doc).renderImage(0);
            int linie = 0;
            while (dunkel(seite, linie) < 400) linie++;
            TextPosition pos1 = t.get("Fenster");
            // renderImage(0) renders at 72 dpi, so pixel rows and PDF text coordinates share a
            // unit; the rule must lie above the top edge of the first item's text.
            assertTrue(linie + " / " + pos1.getYDirAdj(), linie < pos1.getYDirAdj() - pos1.getHeightDir());
            // Die vier Fussbloecke stehen nebeneinander in einer Zeile
            assertEquals(t.get("Hausmeister").getYDirAdj(), t.get("Tel.").getYDirAdj(), 0.5);
            // Label and number come out of text extraction as one word, so the key is the joined
            // string.
            assertEquals(t.get("Hausmeister").getYDirAdj(), t.get("Steuer-Nr.12/345").getYDirAdj(), 0.5);
        }

        // Der Versand geht an den eingestellten Port
        dbc.setQuery("UPDATE global_config SET email_smtpport=2525 WHERE ID=1");
        dbc.execSQL();
        // The server listens on the port just written into the configuration, and the sender
        // account is registered before start.
        GreenMail smtp = new GreenMail(new ServerSetup(2525, "127.0.0.1", "smtp"));
        smtp.setUser("rechnung@localhost", "rechnung", "");
        smtp.start();
        try {
            Meldungen.eingabe = "kunde@example.org";
            klick("b_email");
            MimeMessage[] mails = smtp.getReceivedMessages();
            // On failure the collected messages are shown. Exactly one mail must arrive, and its
            // second body part must be the PDF attachment.
            assertEquals(Meldungen.texte.toString(), 1, mails.length);
            Multipart teile = (Multipart) mails[0].getContent();
            assertTrue(teile.getBodyPart(1).getFileName().endsWith(".pdf"));
        } finally {
            smtp.stop();
        }
    }

    /** Erstes Zeichen jedes Worts der ersten Seite, bei mehreren Vorkommen des untersten */
    private static Map<String, TextPosition> positionen(PDDocument doc) throws IOException {
        // Words are keyed by their text; for a repeated word, the merge keeps the position with
        // the larger YDirAdj, which is further down the page.
        Map<String, TextPosition> t = new HashMap<String, TextPosition>();
        new PDFTextStripper() {
            @Override
            protected void writeString(String text, List<TextPosition> p) {
                for (String wort : text.trim().split(" ")) {
                    // indexOf on the untrimmed string gives the word's character offset, used as
                    // the index of its first glyph, which assumes one position per character.
                    t.merge(wort, p.get(text.indexOf(wort)), (alt, neu) -> neu.getYDirAdj() > alt.getYDirAdj() ? neu : alt);
                }
            }
        }.getText(doc);
        return t;
    }

    /** Anzahl dunkler Punkte in Zeile y */
    private static int dunkel(BufferedImage bild, int y) {
        int n = 0;
        // Only the low byte, the blue channel, is tested; a value under 200 counts as dark.
        for (int x = 0; x < bild.getWidth(); x++) if ((bild.getRGB(x, y) & 0xFF) < 200) n++;
        return n;
    }

    private static String text(File pdf) throws IOException {
        try (PDDocument doc = PDDocument.load(pdf)) {
            return new PDFTextStripper().getText(doc);
        }
    }
}
