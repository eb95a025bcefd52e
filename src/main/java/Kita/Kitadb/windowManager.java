/*
 * Arranges the JInternalFrames of a shared Vector on a JDesktopPane according to a stored mode,
 * and can hide them all or center any component on the screen. The Vector belongs to the caller
 * and is read anew on each call, so frames added later are included. Its elements must be
 * JInternalFrames, or the casts throw ClassCastException.
 */
package Kita.Kitadb;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * Ordnet die sichtbaren internen Fenster des Desktops an: 0 kaskadiert, 1 geteilt, 3 alle gross.
 */
public class windowManager {

    private final JDesktopPane desktop;
    private final Vector fenster;
    /**
     * Mode for doOrganize: 0 cascades, 1 tiles side by side, any other value fills the desktop; it
     * starts at 0.
     */
    private int organizer;

    public windowManager(JDesktopPane desktop, Vector fenster) {
        this.desktop = desktop;
        this.fenster = fenster;
    }

    public void setDefaultWindowOrganizer(int organizer) {
        this.organizer = organizer;
    }

    public void doOrganize() {
        ArrayList<JInternalFrame> offen = new ArrayList<JInternalFrame>();
        for (Object o : fenster) {
            JInternalFrame f = (JInternalFrame) o;
            // Only visible frames that are not iconified are arranged; hidden and minimized frames
            // keep their bounds.
            if (f.isVisible() && !f.isIcon()) offen.add(f);
        }
        int w = desktop.getWidth(), h = desktop.getHeight();
        // Does nothing before the desktop has a size or when no frame is open.
        if (offen.isEmpty() || w <= 0 || h <= 0) return;
        for (int i = 0; i < offen.size(); i++) {
            JInternalFrame f = offen.get(i);
            if (organizer == 0) {
                // Each frame sits 25 pixels right of and below the previous one and takes three
                // quarters of the desktop; on 800x600, the third frame gets 50, 50, 600, 450.
                f.setBounds(i * 25, i * 25, w * 3 / 4, h * 3 / 4);
            } else if (organizer == 1) {
                // Equal columns over the full height; integer division can leave pixels free on
                // the right: 3 frames on width 1000 get 333 each and end at 999.
                int breite = w / offen.size();
                f.setBounds(i * breite, 0, breite, h);
            } else {
                f.setBounds(0, 0, w, h);
            }
        }
    }

    /** Schliesst (versteckt) alle Fenster; die Dialoge bleiben registriert */
    public void closeAll() {
        for (Object o : fenster) {
            JInternalFrame f = (JInternalFrame) o;
            try {
                // Deselecting can be vetoed; the veto is ignored and the frame is hidden anyway.
                f.setSelected(false);
            } catch (PropertyVetoException e) {
            }
            f.setVisible(false);
        }
    }

    /** Setzt ein Fenster in die Mitte des Bildschirms */
    public static void centerFrame(Component c) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = c.getSize();
        // Uses the whole screen size; a component larger than the screen gets a negative position.
        c.setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
    }
}
