/*
 * Builds one main window per test class against the test database and checks how start-up pieces
 * fit together: module definitions copied into a temporary base directory are loaded into the
 * workspace manager, the module bar follows the access manager in kitamain, a module button opens
 * its registered dialog, starting the bundled database server does not stall on its output, and
 * the login dialog compares the typed password with the stored hash. All tests share the static
 * desktop and connection; some restore kitamain.basedir, others overwrite kitamain.accesmanager
 * before using the bar.
 */
package Kita.Kitadb;

import static org.junit.Assert.*;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.dialoge.splashDLG;
import Kita.Kitadb.global.login.loginDLG;
import Kita.Kitadb.global.login.userKl;
import Kita.Kitadb.tools.accesManager;
import Kita.grcompo.button_leiste;
import Kita.grcompo.createButtonLeiste;

import java.awt.Component;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPasswordField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Der Programmstart, wie kitamain ihn zusammensetzt: Hauptfenster, Module aus den
 * Moduldefinitionen, Modulleiste nach den Rechten des Benutzers und die Anmeldung.
 */
public class StartTest {

    private static sqlControl dbc;
    private static mainFrame desktop;

    @BeforeClass
    public static void starten() throws Exception {
        // Module definitions from the project's module folder (basedir system property) are copied
        // into a fresh temp directory that becomes kitamain.basedir, so the tests read copies.
        File dir = Files.createTempDirectory("kita").toFile();
        File module = new File(dir, "module");
        module.mkdir();
        for (File f : new File(System.getProperty("basedir"), "module").listFiles()) {
            Files.copy(f.toPath(), new File(module, f.getName()).toPath());
        }
        kitamain.basedir = dir.getPath() + "/";
        dbc = TestDb.connect();
        TestDb.leeren(dbc, "usr_accounts", "usr_access");
        // Armed before the main frame is built so any message box opened during construction is
        // answered.
        Meldungen.beantworten();
        desktop = new mainFrame(dbc, new splashDLG(), new kitamain());
    }

    private static ArrayList<String> leiste() {
        ArrayList<String> titel = new ArrayList<String>();
        // Takes the first button_leiste in the content pane and returns its button captions in
        // order.
        button_leiste leiste = Meldungen.finde(desktop.getContentPane(), button_leiste.class);
        for (Component c : leiste.getComponents()) {
            if (c instanceof JButton) titel.add(((JButton) c).getText());
        }
        return titel;
    }

    @Test
    public void moduleWerdenGeladenUndIhreDialogeRegistriert() {
        workSpaceControler manager = desktop.getManager();
        // Two modules come from the copied definitions, and each must have its dialog class
        // registered under the module name.
        assertEquals(2, manager.cpl.getModulcount());
        assertNotNull(manager.cpl.getObject("Betriebsabläufe", "Kita.Kitadb.rechnung.rechnungsDialog"));
        assertNotNull(manager.cpl.getObject("Einstellungen", "Kita.Kitadb.global.login.userDLG"));
        // With user id 0 the bar lists both modules, as the assertion expects.
        kitamain.accesmanager = new accesManager(dbc, 0);
        desktop.setButtonleiste();
        assertEquals("[Betriebsabläufe, Einstellungen]", leiste().toString());
        desktop.remButtonleiste();
    }

    @Test
    public void modulknopfMitBildImUnterordnerOeffnetSeinenDialog() throws Exception {
        File mdf = File.createTempFile("modul", ".mdf");
        // The first line names the module and its bar class; the second gives dialog class,
        // caption, an image path in a subfolder and a further field, separated by # and ended by a
        // semicolon.
        Files.write(mdf.toPath(), ("Einstellungen;Kita.grcompo.button_leiste;\n"
                + "Kita.Kitadb.global.login.userDLG#Benutzer#/unter/knopf.gif#Benutzer;\n").getBytes(StandardCharsets.UTF_8));
        modulDefinitionloader m = new modulDefinitionloader();
        m.loadDefinition(mdf.getPath());
        JButton knopf = Meldungen.finde(new createButtonLeiste(m).getComponent(), JButton.class);
        assertEquals("Benutzer", knopf.getText());
        knopf.doClick();
        assertTrue(((JInternalFrame) desktop.getManager().cpl.getObject("Einstellungen", "Kita.Kitadb.global.login.userDLG")).isVisible());
    }

    @Test
    public void ausgabeDesDatenbankserversBlockiertIhnNicht() throws Exception {
        File dir = Files.createTempDirectory("server").toFile();
        File exe = new File(dir, "mysql/bin/mysqld-opt.exe");
        exe.getParentFile().mkdirs();
        File fertig = new File(dir, "fertig");
        // The fake server writes 300000 zero bytes to standard output and then creates the marker
        // file; if that output is not read, the finite pipe buffer fills and the script never
        // reaches touch.
        Files.write(exe.toPath(), ("#!/bin/sh\nhead -c 300000 /dev/zero\ntouch '" + fertig + "'\n").getBytes(StandardCharsets.UTF_8));
        exe.setExecutable(true);
        String alt = kitamain.basedir;
        kitamain.basedir = dir.getPath() + "/";
        try {
            // basedir is restored in finally so later tests keep the copied module directory even
            // if connect throws.
            assertNotNull(DBConnector.connect(kitamain.basedir, new splashDLG()));
        } finally {
            kitamain.basedir = alt;
        }
        // Waits at most 100 × 50 ms = 5 s for the marker file.
        for (int i = 0; i < 100 && !fertig.exists(); i++) Thread.sleep(50);
        assertTrue("der Server bleibt beim Schreiben seiner Ausgabe stehen", fertig.exists());
    }

    @Test
    public void modulleisteZeigtNurModuleMitLeserecht() {
        userKl u = new userKl();
        u.name = "Bob";
        u.saveToDb(dbc);
        // Level 1 grants read but not write and level 0 neither, as the assertions below show.
        u.saveAccess(dbc, "Betriebsabläufe", 1);
        u.saveAccess(dbc, "Einstellungen", 0);
        accesManager acm = new accesManager(dbc, u.id);
        assertTrue(acm.getReadStatus("Betriebsabläufe"));
        assertFalse(acm.getWriteStatus("Betriebsabläufe"));
        assertFalse(acm.getReadStatus("Einstellungen"));
        kitamain.accesmanager = acm;
        desktop.setButtonleiste();
        assertEquals("[Betriebsabläufe]", leiste().toString());
        desktop.remButtonleiste();
    }

    @Test
    public void anmeldungPrueftDasPasswort() {
        userKl u = new userKl();
        u.name = "Carla";
        u.saveToDb(dbc);
        userKl.savePwdHash(dbc, u.id, "richtig".hashCode());
        loginDLG dlg = new loginDLG(desktop, false);
        dlg.setDBConnection(dbc);
        javax.swing.JComboBox<?> namen = Meldungen.finde(dlg.getContentPane(), javax.swing.JComboBox.class);
        namen.setSelectedItem("Carla");
        JPasswordField pwd = Meldungen.finde(dlg.getContentPane(), JPasswordField.class);
        pwd.setText("falsch");
        pwd.postActionEvent();
        assertEquals(0, dlg.userId);
        // The wrong password leaves userId at 0 and produces the single message; Meldungen answers
        // it so postActionEvent returns.
        assertEquals("[Falsches Passwort]", Meldungen.texte.toString());
        pwd.setText("richtig");
        pwd.postActionEvent();
        assertEquals(u.id, dlg.userId);
    }
}
