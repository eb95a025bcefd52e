/*
 * Tests drive the backup dialog and the CSV import and export helpers against the test database.
 * setUp points kitamain.basedir at the temp directory, empties the old-module tables together with
 * the current invoice, stock and address tables, arms Meldungen to answer message boxes, and opens
 * a fresh backup dialog inside a workspace manager. The dialog's buttons are reached by field name
 * through reflection and clicked directly, and sql and anzahl are shorthand for running a
 * statement and counting rows.
 */
package Kita.Kitadb.global;

import static org.junit.Assert.*;

import Kita.Kitadb.Meldungen;
import Kita.Kitadb.TestDb;
import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.im_export.klassen.imexFkt;
import Kita.Kitadb.im_export.klassen.imexKl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.rechnung.rechnungsKl;
import Kita.Kitadb.workSpaceControler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.table.DefaultTableModel;

import org.junit.Before;
import org.junit.Test;

/**
 * Datensicherungsdialog (Pruefung, Uebernahme des alten Rechnungsmoduls) und CSV-Import/-Export.
 */
public class DatenuebernahmeTest {

    private sqlControl dbc;
    private backup dlg;

    @Before
    public void setUp() {
        kitamain.basedir = System.getProperty("java.io.tmpdir") + "/";
        dbc = TestDb.connect();
        TestDb.leeren(dbc, "a_rechnung", "a_positionen", "a_lieferschein", "a_lieferpos", "rg_main", "rg_positionen",
                "w_warenkatalog", "w_hauptgruppen", "w_einheiten", "w_lagerorte", "a_adress");
        Meldungen.beantworten();
        workSpaceControler manager = new workSpaceControler(new JDesktopPane());
        manager.setConnection(dbc);
        dlg = new backup();
        manager.newDialog(dlg);
    }

    private void sql(String s) {
        dbc.setQuery(s);
        dbc.execSQL();
    }

    private int anzahl(String tabelle) {
        // The alias n names the single count column so getResultInt can read it after one cursor
        // step.
        dbc.setQuery("SELECT COUNT(*) AS n FROM " + tabelle);
        dbc.execSQL();
        dbc.cursorNext();
        return dbc.getResultInt("n");
    }

    @Test
    public void pruefungEntferntPositionenOhneRechnung() {
        sql("INSERT INTO a_rechnung (id, rechnungsnr) VALUES (1, '1')");
        // The position 'verwaist' points at invoice 99, which does not exist, so the check must
        // remove it and keep 'gut'.
        sql("INSERT INTO a_positionen (artikel, rechnungsid) VALUES ('gut', 1), ('verwaist', 99)");
        ((AbstractButton) Meldungen.feld(dlg, "jButton2")).doClick();
        assertEquals("[Datenbank-Fehler behoben.]", Meldungen.texte.toString());
        assertEquals(1, anzahl("a_positionen"));
        ((AbstractButton) Meldungen.feld(dlg, "jButton2")).doClick();
        // The second run finds nothing to repair; contains is used because texte still holds the
        // first message.
        assertTrue(Meldungen.texte.toString(), Meldungen.texte.contains("Kein bekannter Fehler aufgetreten."));
    }

    @Test
    public void altesRechnungsmodulWirdUebernommen() {
        // The old recipient text holds name and address split by line breaks; the takeover keeps
        // the first line as name and the rest as address, and old status 3 arrives as
        // STATUS_STORNIERT.
        sql("INSERT INTO a_rechnung (id, empfaenger, kundennr, rechnungsnr, datum, betragBrutto, betragNetto, status) "
                + "VALUES (7, 'Firma Alt\\nAm Weg 1\\n12345 Dorf', '42', '17', '2009-05-04', 119, 100, 3)");
        sql("INSERT INTO a_positionen (pos, artikel, menge, einzelpreis, gesamtpreis, einzelpreisN, gesamtpreisN, mwstprozent, rechnungsid) "
                + "VALUES ('1', 'Wartung', 1, 119, 119, 100, 100, 19, 7)");
        // Invoice 8 has a zero amount and must still be taken over, giving two rows in rg_main.
        sql("INSERT INTO a_rechnung (id, empfaenger, rechnungsnr, betragBrutto) VALUES (8, 'Ohne Betrag', '18', 0)");
        ((AbstractButton) Meldungen.feld(dlg, "jButton3")).doClick();
        assertEquals("auch die Rechnung ohne Betrag", 2, anzahl("rg_main"));
        dbc.setQuery("SELECT id FROM rg_main WHERE nr='17'");
        dbc.execSQL();
        dbc.cursorNext();
        rechnungsKl r = rechnungsKl.getRechnungFromDb(dbc, dbc.getResultInt("id"));
        assertEquals("Firma Alt", r.name);
        assertEquals("Am Weg 1\n12345 Dorf", r.anschrift);
        assertEquals(rechnungsKl.STATUS_STORNIERT, r.status);
        assertEquals(119f, r.brutto, 0.001);
        dbc.setQuery("SELECT bezeichnung, g_brutto FROM rg_positionen WHERE rechnungsid=" + r.id);
        dbc.execSQL();
        assertTrue(dbc.cursorNext());
        assertEquals("Wartung", dbc.getResult("bezeichnung"));
        // After the takeover both old tables are empty.
        assertEquals(0, anzahl("a_rechnung") + anzahl("a_positionen"));
    }

    private static DefaultTableModel zuordnung(Vector header) {
        // Builds one row per CSV header that pairs the header with itself.
        DefaultTableModel m = new DefaultTableModel(0, 2);
        for (Object h : header) m.addRow(new Object[] {h, h});
        return m;
    }

    @Test
    public void artikelUndKontakteAlsCsv() throws Exception {
        File artikel = File.createTempFile("artikel", ".csv");
        // The second description contains the separator inside quotes, so it must stay the single
        // field Dübel; 8mm.
        Files.write(artikel.toPath(), ("artikelnr.;bezeichnung;vorhanden;verkaufspreis;einheit\n"
                + "A-1;Schraube;100;0,10;Stk\nA-2;\"Dübel; 8mm\";50;0,25;Stk\n").getBytes(StandardCharsets.UTF_8));
        imexKl ie = imexFkt.getImex(artikel, ";", "\"", true);
        assertFalse(ie.fehlerbeschreibung, ie.fehler);
        DefaultTableModel daten = new DefaultTableModel(ie.rowList, ie.header);
        // Both rows are written as articles; the export then shows A-2 with group Importiert and
        // the description unsplit.
        assertEquals(2, imexFkt.writeToDb(dbc, daten, zuordnung(ie.header), "Artikel", false));
        File liste = File.createTempFile("bestand", ".csv");
        assertEquals(2, warenkatalogKl.exportCSVBestandsliste(dbc, liste, ';', '"', true));
        String bestand = new String(Files.readAllBytes(liste.toPath()), StandardCharsets.UTF_8);
        assertTrue(bestand, bestand.contains("\"A-2\";\"Importiert\";\"Dübel; 8mm\";\"50\""));
        warenkatalogKl w = warenkatalogKl.getWarenkatalogByArtikelnr(dbc, "A-1");
        // Saving with a changed main group must update the existing article, as the reread value
        // 77 shows.
        w.hauptgruppe = 77;
        w.saveArtikel(dbc);
        assertEquals("geänderte Hauptgruppe", 77, warenkatalogKl.getWarenkatalogByArtikelnr(dbc, "A-1").hauptgruppe);

        File kontakte = File.createTempFile("kontakte", ".csv");
        Files.write(kontakte.toPath(), "Name;Vorname;Ort\nMeier;Jana;Kassel\n".getBytes(StandardCharsets.UTF_8));
        // The quote argument is empty here, since the contact file has no quoted fields.
        imexKl k = imexFkt.getImex(kontakte, ";", "", true);
        assertEquals(1, imexFkt.writeToDb(dbc, new DefaultTableModel(k.rowList, k.header), zuordnung(k.header), "Kunden", true));
        File export = File.createTempFile("export", ".csv");
        // The export quotes every field; the contact line starts with type Kunde and number 1,
        // with empty columns between the imported values.
        assertEquals(1, new imexFkt().saveExportFile(dbc, export, "Kontakte", ";", "\"", true));
        String zeilen = new String(Files.readAllBytes(export.toPath()), StandardCharsets.UTF_8);
        assertTrue(zeilen, zeilen.contains("\"Kunde\";\"1\";\"\";\"Meier\";\"Jana\";\"\";\"\";\"Kassel\""));

        // A missing file yields an imexKl with fehler set and a non-empty description instead of
        // an exception.
        imexKl kaputt = imexFkt.getImex(new File(artikel.getPath() + ".fehlt"), ";", "\"", true);
        assertTrue(kaputt.fehler);
        assertTrue(kaputt.fehlerbeschreibung.length() > 0);
    }
}
