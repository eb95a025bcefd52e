/*
 * Checks update search, download, unpacking, update-club registration and serial entry against a
 * local HTTP server on port 80 that serves one prepared directory. setUp stores a fixed serial,
 * writes a version file and a one-entry update zip, and starts the server. It also sets the static
 * connection and temp directory of UpdateFunktionen, which the static update calls read. tearDown
 * stops the server so the next setUp can bind the port again. Dialog messages collect in
 * Meldungen.texte and are checked as text.
 */
package Update;

import static org.junit.Assert.*;

import Kita.Kitadb.Meldungen;
import Kita.Kitadb.TestDb;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.workSpaceControler;

import Tools.SerialAenderungsDialog;

import Update.Control.UpdateFunktionen;
import Update.GUI.UpdateDialog;
import Update.Model.UpdateclubAnmeldung;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import vendor.UpdateServer;

/**
 * Updates und Updateclub gegen den Stand-in des Herstellerservers (Port 80, die Servernamen zeigt
 * stubs/hosts auf diesen Rechner).
 */
public class UpdateTest {

    private static final String SERIAL = "ABCD1234EFGH5678";
    private sqlControl dbc;
    private UpdateServer server;
    private File dateien;

    @Before
    public void setUp() throws Exception {
        kitamain.basedir = System.getProperty("java.io.tmpdir") + "/";
        dbc = TestDb.connect();
        // Clears all version settings, so no last-check date or serial from an earlier test is
        // left over.
        dbc.setQuery("DELETE FROM global_version");
        dbc.execSQL();
        config.setConfig(dbc, "global_version", "serial", SERIAL, "");
        Meldungen.beantworten();
        dateien = Files.createTempDirectory("updates").toFile();
        // In the server's format, 1.1 is the newest version and 0.5 the version below which a full
        // package is needed.
        Files.write(new File(dateien, "HausmeisterBusiness.version").toPath(), "1.1@@0.5".getBytes(StandardCharsets.UTF_8));
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dateien, "HausmeisterBusinessUpdate.zip")))) {
            zip.putNextEntry(new ZipEntry("module/9_Neu.mdf"));
            zip.write("neues Modul".getBytes(StandardCharsets.UTF_8));
        }
        server = new UpdateServer(80, dateien, "HausmeisterBusiness");
        server.start();
        UpdateFunktionen.dbcon = dbc;
        UpdateFunktionen.tempDir = Files.createTempDirectory("update").toString();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private boolean suchen() {
        // The last five arguments are message texts, so Meldungen.texte shows which outcome the
        // search reached.
        return UpdateFunktionen.checkForUpdate(null, "demo", "keine Verbindung", "kein Updateclub", "kein Update", "Update gefunden");
    }

    @Test
    public void updateNurMitBezahltemUpdateclub() throws Exception {
        // A last check in 2000 makes the automatic check due. Without a paid account it must stay
        // silent, yet still store today as the check date.
        config.setConfig(dbc, "global_version", "last_update_check", "2000-01-01", "");
        assertFalse("still beim Start", UpdateFunktionen.autoCheckForUpdate(null, "Update gefunden"));
        assertTrue(Meldungen.texte.isEmpty());
        assertEquals(new java.sql.Date(System.currentTimeMillis()).toString(), config.getConfig(dbc, "global_version", "last_update_check", true));
        assertFalse(suchen());
        // Without a paid account the server answers NOACCESS, and the manual search reports only
        // the no-update-club text.
        assertEquals("[kein Updateclub]", Meldungen.texte.toString());

        server.setUpdateAccount(SERIAL, true);
        assertTrue(suchen());
        // Index 1, because the no-update-club message from the first search is still at index 0.
        assertTrue(Meldungen.texte.get(1).startsWith("Update gefunden"));
        assertEquals(new java.sql.Date(System.currentTimeMillis()).toString(), config.getConfig(dbc, "global_version", "last_update_check", true));
        assertTrue(UpdateFunktionen.downloadUpdate(new JPanel(), new JLabel(), new JProgressBar(), new JToggleButton()));
        assertTrue(UpdateFunktionen.extract());
        // extract unpacks into an unzip folder below tempDir and keeps the zip's entry path.
        File neu = new File(UpdateFunktionen.tempDir, "unzip/module/9_Neu.mdf");
        assertEquals("neues Modul", new String(Files.readAllBytes(neu.toPath()), StandardCharsets.UTF_8));
        Files.write(new File(dateien, "HausmeisterBusiness.version").toPath(), "1.0.1@@0.5".getBytes(StandardCharsets.UTF_8));
        // 1.0.1, with an extra part, must still count as newer than the installed version.
        assertTrue("eine weitere Stelle macht die Version neuer", suchen());
        // The search above stored today's date, so the automatic check is skipped.
        assertFalse("heute schon geprueft", UpdateFunktionen.autoCheckForUpdate(null, "Update gefunden"));
    }

    @Test
    public void downloaddialogSchliesstNachDemDownload() throws Exception {
        server.setUpdateAccount(SERIAL, true);
        UpdateDialog dlg = new UpdateDialog();
        workSpaceControler manager = new workSpaceControler(new JDesktopPane());
        manager.setConnection(dbc);
        manager.newDialog(dlg);
        // The click runs on its own thread so the test can bound its wait: after 15 seconds the
        // thread must have ended, meaning the download dialog closed.
        Thread suche = new Thread(() -> ((AbstractButton) Meldungen.feld(dlg, "updateSuchen")).doClick());
        suche.start();
        suche.join(15000);
        assertFalse("der Downloaddialog bleibt offen", suche.isAlive());
        // Ohne updateInstaller.exe im Programmverzeichnis meldet das Ersetzen den Fehler
        String fehler = ResourceBundle.getBundle("Update.GUI.UpdateStrings").getString("MSG_ERSETZEN_ERROR");
        // The list is polled up to 200 times at 50 ms, ten seconds in all, before the final check.
        for (int i = 0; i < 200 && !Meldungen.texte.contains(fehler); i++) Thread.sleep(50);
        assertTrue(Meldungen.texte.toString(), Meldungen.texte.contains(fehler));
    }

    @Test
    public void anmeldungZumUpdateclub() {
        UpdateclubAnmeldung u = new UpdateclubAnmeldung();
        u.zahlungsart = 1;
        u.vorname = "Ida";
        u.mail = "ida-at-example";
        String fehler = u.checkDaten().getErrorString();
        // With payment type 1 no IBAN error is expected, only the missing name and the mail
        // address without an at sign.
        assertTrue(fehler, fehler.contains("Name fehlt") && fehler.contains("E-Mail ist ungültig") && !fehler.contains("IBAN"));

        UpdateDialog dlg = new UpdateDialog();
        workSpaceControler manager = new workSpaceControler(new JDesktopPane());
        manager.setConnection(dbc);
        manager.newDialog(dlg);
        String vertrag = ((JTextArea) Meldungen.feld(dlg, "l_vertrag")).getText();
        // The contract text must contain no markup and must name the yearly fee.
        assertTrue(vertrag, !vertrag.contains("<") && vertrag.contains(kitamain.jahresbeitrag));
        String[][] felder = {{"e_vname", "Jürgen"}, {"e_name", "Müller"}, {"e_strasse", "Ringstraße 5"}, {"e_plz", "34117"},
                {"e_ort", "Kassel"}, {"e_email", "ida@example.org"}};
        for (String[] f : felder) ((JTextField) Meldungen.feld(dlg, f[0])).setText(f[1]);
        ((JComboBox) Meldungen.feld(dlg, "cLand")).setSelectedItem("Österreich");
        ((AbstractButton) Meldungen.feld(dlg, "rUeberweisung")).doClick();
        ((AbstractButton) Meldungen.feld(dlg, "cb_einverstanden")).doClick();
        ((AbstractButton) Meldungen.feld(dlg, "btnAnmelden")).doClick();
        assertEquals(1, server.registrations.size());
        Map<String, String> r = server.registrations.get(0);
        // The umlauts must survive encoding by the client and URL decoding on the server.
        assertEquals("Jürgen Müller, Ringstraße 5, Österreich", r.get("vorname") + " " + r.get("name") + ", " + r.get("strasse") + ", " + r.get("land"));
        assertTrue(Meldungen.texte.get(Meldungen.texte.size() - 1).startsWith("Ihre Anmeldung zum Updateclub wurde"));
        // The yearly fee is sent along in the remarks field.
        assertEquals(kitamain.jahresbeitrag, server.registrations.get(0).get("bemerkungen"));

        server.setUpdateAccount(SERIAL, true);
        ((AbstractButton) Meldungen.feld(dlg, "btnAnmelden")).doClick();
        // Once the serial has a paid account, a second click must send no further registration:
        // the server list stays at one and the user is told they are already registered.
        assertEquals(1, server.registrations.size());
        assertTrue(Meldungen.texte.get(Meldungen.texte.size() - 1).startsWith("Sie sind bereits im Updateclub angemeldet"));
    }

    @Test
    public void serienummerBrauchtSechzehnZeichen() {
        SerialAenderungsDialog dlg = new SerialAenderungsDialog(null, false, dbc, "");
        ((JTextField) Meldungen.feld(dlg, "e_serial")).setText("ABCD-1234-EFGH-567");
        ((AbstractButton) Meldungen.feld(dlg, "b_ok")).doClick();
        // ABCD-1234-EFGH-567 has only 15 characters without dashes, so it is rejected and the
        // stored serial stays unchanged.
        assertEquals(SERIAL, config.getConfig(dbc, "global_version", "serial", true));
        ((JTextField) Meldungen.feld(dlg, "e_serial")).setText("WXYZ-1234-O000-5678");
        ((AbstractButton) Meldungen.feld(dlg, "b_ok")).doClick();
        // Dashes are dropped and the letter O is stored as zero, giving a sixteen-character
        // serial.
        assertEquals("WXYZ123400005678", config.getConfig(dbc, "global_version", "serial", true));
    }
}
