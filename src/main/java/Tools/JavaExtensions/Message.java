/*
 * Static message boxes with German titles: error and info show nothing for null text, and yesNo
 * returns true only for Yes.
 */
package Tools.JavaExtensions;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Meldungsfenster.
 */
public class Message {

    public static void error(Component parent, String text) {
        // A null text shows no dialog at all.
        if (text == null) return;
        JOptionPane.showMessageDialog(parent, text, "Fehler", JOptionPane.ERROR_MESSAGE);
    }

    public static void info(Component parent, String text) {
        if (text == null) return;
        JOptionPane.showMessageDialog(parent, text, "Hinweis", JOptionPane.INFORMATION_MESSAGE);
    }

    public static boolean yesNo(Component parent, String text) {
        // No or closing the dialog both give false.
        return JOptionPane.showConfirmDialog(parent, text, "Frage", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }
}
