/*
 * Tests operate the user management dialog through its private fields, reached by reflection via
 * Meldungen, against emptied user tables. benutzerSpeichern fills the form as a user would: new,
 * name, one slider per access group, save, then reads the resulting id back from usr_accounts or
 * returns 0. Message boxes and the password dialog are answered by Meldungen, whose dialog hook
 * the second test sets and resets in finally.
 */
package Kita.Kitadb.global.login;

import static org.junit.Assert.*;

import Kita.Kitadb.Meldungen;
import Kita.Kitadb.TestDb;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.accesManager;
import Kita.Kitadb.workSpaceControler;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * Die Benutzerverwaltung: Benutzer mit Rechten speichern, loeschen und ihr Passwort setzen.
 */
public class BenutzerDialogTest {

    private sqlControl dbc;
    private userDLG dlg;

    @Before
    public void setUp() {
        kitamain.basedir = System.getProperty("java.io.tmpdir") + "/";
        dbc = TestDb.connect();
        TestDb.leeren(dbc, "usr_accounts", "usr_access");
        Meldungen.beantworten();
        workSpaceControler manager = new workSpaceControler(new JDesktopPane());
        manager.setConnection(dbc);
        dlg = new userDLG();
        manager.newDialog(dlg);
    }

    private void klick(String button) {
        ((AbstractButton) Meldungen.feld(dlg, button)).doClick();
    }

    private int benutzerSpeichern(String name, int einstellungen, int betrieb) {
        klick("b_neu");
        ((JTextField) Meldungen.feld(dlg, "e_user")).setText(name);
        // Each child panel holds a group label at index 0 and its slider at index 1; the
        // Einstellungen group gets its own level, every other group the betrieb level.
        JPanel regler = Meldungen.feld(dlg, "p_access_container");
        for (Component c : regler.getComponents()) {
            String gruppe = ((JLabel) ((JPanel) c).getComponent(0)).getText();
            ((JSlider) ((JPanel) c).getComponent(1)).setValue(gruppe.equals("Einstellungen") ? einstellungen : betrieb);
        }
        klick("b_speichern");
        dbc.setQuery("SELECT id FROM usr_accounts WHERE bezeichnung='" + name + "'");
        dbc.execSQL();
        // 0 means no row was found, for example when saving was refused.
        return dbc.cursorNext() ? dbc.getResultInt("id") : 0;
    }

    @Test
    public void benutzerMitRechtenSpeichernDoppeltAblehnenUndLoeschen() {
        int id = benutzerSpeichern("Dora", 0, 1);
        accesManager acm = new accesManager(dbc, id);
        assertFalse(acm.getReadStatus("Einstellungen"));
        assertTrue(acm.getReadStatus("Betriebsabläufe"));
        assertFalse(acm.getWriteStatus("Betriebsabläufe"));

        // Saving the same name again must be refused with a message.
        benutzerSpeichern("Dora", 2, 2);
        assertEquals("[Der Benutzername Dora existiert bereits.]", Meldungen.texte.toString());

        ((JTable) Meldungen.feld(dlg, "TB_user")).changeSelection(0, 0, false, false);
        // Deleting the selected first row removes the account and all its usr_access rows.
        klick("b_loeschen");
        assertFalse(userKl.checkUsernameExists(dbc, "Dora"));
        dbc.setQuery("SELECT COUNT(*) AS n FROM usr_access WHERE userId=" + id);
        dbc.execSQL();
        dbc.cursorNext();
        assertEquals(0, dbc.getResultInt("n"));
    }

    @Test
    public void gesetztesPasswortGiltBeiDerAnmeldung() {
        benutzerSpeichern("Emil", 2, 2);
        // Only a passwortDLG is filled: both password fields get the same text and the button at
        // content-pane index 4 confirms; other dialogs are left alone.
        Meldungen.dialog = d -> {
            if (!(d instanceof passwortDLG)) return;
            JPasswordField erstes = Meldungen.finde(d.getContentPane(), JPasswordField.class);
            erstes.setText("sonne");
            ((JPasswordField) d.getContentPane().getComponent(3)).setText("sonne");
            ((AbstractButton) d.getContentPane().getComponent(4)).doClick();
        };
        try {
            klick("b_passwort");
        } finally {
            // Resetting in finally keeps the hook from acting on dialogs opened by later tests.
            Meldungen.dialog = d -> { };
        }
        // A login dialog without parent frame: the wrong password must leave userId at 0, and the
        // one set through the dialog must log in.
        loginDLG login = new loginDLG(null, false);
        login.setDBConnection(dbc);
        JPasswordField pwd = Meldungen.finde(login.getContentPane(), JPasswordField.class);
        pwd.setText("regen");
        pwd.postActionEvent();
        assertEquals(0, login.userId);
        pwd.setText("sonne");
        pwd.postActionEvent();
        assertTrue(login.userId > 0);
    }
}
