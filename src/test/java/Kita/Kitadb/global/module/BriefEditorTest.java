/*
 * Fills an emptied test database with one master-data sender and one address, then opens the
 * letter editor through workSpaceControler. It checks the recipient block, the sender block and
 * the finished letter text. The connection is set on the manager before the editor is handed to
 * newDialog.
 */
package Kita.Kitadb.global.module;

import static org.junit.Assert.*;

import Kita.Kitadb.Meldungen;
import Kita.Kitadb.TestDb;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.workSpaceControler;

import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

import org.junit.Test;

/**
 * Der Briefeditor: Empfaenger aus einer Adresse, Absender aus den Stammdaten und der Briefkopf im
 * Editor.
 */
public class BriefEditorTest {

    @Test
    public void empfaengerUndAbsenderKommenInDenBriefkopf() {
        kitamain.basedir = System.getProperty("java.io.tmpdir") + "/";
        sqlControl dbc = TestDb.connect();
        TestDb.leeren(dbc, "a_adress", "s_stammdaten");
        dbc.setQuery("INSERT INTO s_stammdaten (name, strasse, plz, ort) VALUES ('Hausmeister Huber', 'Hofweg 2', '34117', 'Kassel')");
        dbc.execSQL();
        dbc.setQuery("INSERT INTO a_adress (kontaktnr, firma, vorname, name, strasse, nr, plz, ort) "
                + "VALUES ('5', 'Wohnbau eG', 'Lisa', 'Lang', 'Ringstraße', '7', '34121', 'Kassel')");
        dbc.execSQL();
        // The table was emptied above, so the single row read back is the address just inserted,
        // and its id is the one the editor loads.
        dbc.setQuery("SELECT id FROM a_adress");
        dbc.execSQL();
        dbc.cursorNext();
        String id = dbc.getResult("id");

        workSpaceControler manager = new workSpaceControler(new JDesktopPane());
        manager.setConnection(dbc);
        editor dlg = new editor();
        manager.newDialog(dlg);

        dlg.Datas("kontakt", id);
        String empfaenger = ((JTextArea) Meldungen.feld(dlg, "e_empfaenger")).getText();
        // Expected recipient: company, then first and last name, then street with house number,
        // then postcode with town, one per line.
        assertEquals("Wohnbau eG\nLisa Lang\nRingstraße 7\n34121 Kassel", empfaenger);

        ((AbstractButton) Meldungen.feld(dlg, "b_stammdaten")).doClick();
        assertTrue(((JTextArea) Meldungen.feld(dlg, "e_stammdaten")).getText().contains("Hausmeister Huber"));

        ((JTextArea) Meldungen.feld(dlg, "e_empfaenger")).append("\nz.Hd. Hausverwaltung");
        ((AbstractButton) Meldungen.feld(dlg, "b_ok")).doClick();
        String brief = Meldungen.finde(dlg.getContentPane(), JTextPane.class).getText();
        // The sender must come before the recipient, and the appended line must reach the letter
        // directly after the postcode line.
        assertTrue(brief, brief.indexOf("Hausmeister Huber") < brief.indexOf("Wohnbau eG"));
        assertTrue(brief, brief.contains("34121 Kassel\nz.Hd. Hausverwaltung"));
    }
}
