/*
 * JUnit tests that run the program's persistence classes against a live test database reached
 * through TestDb. setUp empties the invoice, position and user tables and deletes every rg_config
 * row except the two tax rate keys, so each test starts from the same numbering and configuration.
 * The tests cover config lookup with and without null for missing keys, user and access storage,
 * invoice numbering and duplication, updating an account on a second save, and VAT sums per rate.
 */
package Kita.Kitadb;

import static org.junit.Assert.*;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.login.userKl;
import Kita.Kitadb.konten.klassen.buchungskontenKl;
import Kita.Kitadb.rechnung.positionsKl;
import Kita.Kitadb.rechnung.rechnungsKl;

import java.util.LinkedList;

import org.junit.Before;
import org.junit.Test;

/**
 * Die Datenbankschicht, wie die Klassen des Programms sie benutzen.
 */
public class DatenbankTest {

    private sqlControl dbc;

    @Before
    public void setUp() {
        dbc = TestDb.connect();
        TestDb.leeren(dbc, "rg_main", "rg_positionen", "usr_accounts", "usr_access");
        // Only mwst1 and mwst2 are kept, so every other config key is missing at test start, which
        // the first test relies on.
        dbc.setQuery("DELETE FROM rg_config WHERE feld NOT IN ('mwst1','mwst2')");
        dbc.execSQL();
    }

    @Test
    public void configLiestUndSchreibtUndUnterscheidetFehlendeWerte() {
        // With the flag true a missing key yields null; with false it yields an empty string, so
        // callers can tell absent from empty.
        assertNull(config.getConfig(dbc, "rg_config", "text_R_oben", true));
        assertEquals("", config.getConfig(dbc, "rg_config", "text_R_oben", false));
        // The apostrophe checks that quoting survives the write; the second call must update the
        // same row, as the COUNT of one below shows.
        config.setConfig(dbc, "rg_config", "text_R_oben", "Sehr geehrte Kundin, O'Neil", "Standardtext");
        config.setConfig(dbc, "rg_config", "text_R_oben", "Zweiter Text", "Standardtext");
        assertEquals("Zweiter Text", config.getConfig(dbc, "rg_config", "text_R_oben", true));
        dbc.setQuery("SELECT COUNT(*) AS n FROM rg_config WHERE feld='text_R_oben'");
        dbc.execSQL();
        dbc.cursorNext();
        assertEquals(1, dbc.getResultInt("n"));
        config.setConfigBoolean(dbc, "rg_config", "footer", true, "");
        assertTrue(config.getConfigBoolean(dbc, "rg_config", "footer"));
        // A missing boolean key returns the passed default, here true.
        assertTrue(config.getConfigBoolean(dbc, "rg_config", "gibtEsNicht", true));
    }

    @Test
    public void benutzerMitRechtenUndPasswort() {
        userKl u = new userKl();
        u.name = "Anna";
        u.saveToDb(dbc);
        assertTrue(u.id > 0);
        u.saveAccess(dbc, "Einstellungen", 1);
        // The second saveAccess for the same group replaces the first, so level 0 is read back; a
        // group with no stored entry reads as 2.
        u.saveAccess(dbc, "Einstellungen", 0);
        userKl.savePwdHash(dbc, u.id, "geheim".hashCode());

        userKl gelesen = userKl.getUserById(dbc, u.id);
        assertEquals("Anna", gelesen.name);
        assertEquals(0, gelesen.getAccess(dbc, "Einstellungen"));
        assertEquals(2, gelesen.getAccess(dbc, "Betriebsabläufe"));
        assertTrue(userKl.checkUsernameExists(dbc, "Anna"));
        dbc.setQuery("SELECT pwdhash FROM usr_accounts WHERE id=" + u.id);
        dbc.execSQL();
        dbc.cursorNext();
        assertEquals("geheim".hashCode(), dbc.getResultInt("pwdhash"));
    }

    @Test
    public void rechnungSpeichernLesenNummerierenUndDuplizieren() {
        rechnungsKl r = rechnungsKl.getNeueRechnung(dbc, rechnungsKl.RECHNUNG);
        // With rg_main emptied the first invoice number is 1, and after saving it the next one
        // offered is 2.
        assertEquals("1", r.nr);
        r.name = "Müller GmbH";
        r.kontaktnr = "4711";
        r.brutto = 119f;
        r.netto = 100f;
        r.saveToDb(dbc);
        positionsKl p = positionsKl.getNeuePosition(dbc, r.id);
        p.rechnungsid = r.id;
        p.bezeichnung = "Rasen mähen";
        p.g_brutto = 119f;
        p.mwst_prozent = 19f;
        p.saveToDb(dbc);

        rechnungsKl gelesen = rechnungsKl.getRechnungFromDb(dbc, r.id);
        assertEquals("Müller GmbH", gelesen.name);
        assertEquals(119f, gelesen.brutto, 0.001);
        assertEquals(r.datum.toString(), gelesen.datum.toString());
        assertEquals(rechnungsKl.STATUS_OFFEN, gelesen.status);
        assertEquals("2", rechnungsKl.getNeueRechnungsnr(dbc, rechnungsKl.RECHNUNG));

        // A reminder made from the invoice starts its own number series at 1 and carries the
        // source invoice number in context1; an unknown id returns 0.
        int mahnungId = rechnungsKl.duplicateById(dbc, r.id, rechnungsKl.MAHNUNG);
        rechnungsKl mahnung = rechnungsKl.getRechnungFromDb(dbc, mahnungId);
        assertEquals(rechnungsKl.MAHNUNG, mahnung.typ);
        assertEquals("1", mahnung.nr);
        assertEquals("Mahnung nennt die Rechnungsnummer", "1", mahnung.context1);
        // getMwStSplit returns rate and sum pairs, so half its size is the count of distinct
        // rates, here one.
        assertEquals(1, positionsKl.getMwStSplit(dbc, mahnungId).size() / 2);
        assertEquals(0, rechnungsKl.duplicateById(dbc, 999999, null));
        r.changeStatus(dbc, rechnungsKl.STATUS_BEZAHLT);
        int kopie = rechnungsKl.duplicateById(dbc, r.id, null);
        assertEquals("die Kopie einer bezahlten Rechnung ist offen", rechnungsKl.STATUS_OFFEN, rechnungsKl.getRechnungFromDb(dbc, kopie).status);
    }

    @Test
    public void buchungskontoWirdBeimZweitenSpeichernGeaendert() {
        TestDb.leeren(dbc, "k_buchungskonten");
        buchungskontenKl k = new buchungskontenKl();
        k.bezeichnung = "Kasse";
        k.saveToDb(dbc);
        k.bezeichnung = "Bank";
        k.saveToDb(dbc);
        dbc.setQuery("SELECT bezeichnung FROM k_buchungskonten");
        dbc.execSQL();
        assertTrue(dbc.cursorNext());
        assertEquals("Bank", dbc.getResult("bezeichnung"));
        assertFalse("nur eine Zeile", dbc.cursorNext());
    }

    @Test
    public void summenJeSteuersatz() {
        // Two positions at 19 percent (119 + 238 = 357) and one at 7 percent (107) give two pairs,
        // lower rate first: 7, 107, 19, 357.
        float[][] pos = {{119f, 19f}, {238f, 19f}, {107f, 7f}};
        for (float[] x : pos) {
            positionsKl p = positionsKl.getNeuePosition(dbc, 5);
            p.rechnungsid = 5;
            p.g_brutto = x[0];
            p.mwst_prozent = x[1];
            p.saveToDb(dbc);
        }
        LinkedList<Double> split = positionsKl.getMwStSplit(dbc, 5);
        assertEquals(4, split.size());
        assertEquals(7.0, split.get(0), 0.001);
        assertEquals(107.0, split.get(1), 0.001);
        assertEquals(19.0, split.get(2), 0.001);
        assertEquals(357.0, split.get(3), 0.001);
        // At 0 percent tax net equals gross, so 107 stays 107.
        assertEquals("steuerfrei", 107f, gt.calcNetto("107", "0"), 0.001);
    }
}
