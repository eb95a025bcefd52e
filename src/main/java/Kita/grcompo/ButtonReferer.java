package Kita.grcompo;

import java.util.Vector;

/**
 * Alle Buttons der Modulleisten, damit ein Klick die uebrigen zuruecksetzen kann.
 */
public class ButtonReferer {

    /**
     * Static and never cleared, so every button ever added stays referenced and is reset on each
     * click.
     */
    public static Vector butVec = new Vector();
}
