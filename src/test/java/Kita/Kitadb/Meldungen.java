package Kita.Kitadb;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Beantwortet die Meldungsfenster (JOptionPane) der Dialoge in den Tests und merkt sich ihre Texte.
 */
public class Meldungen {

    /**
     * Synchronized because the timer adds texts on the event thread while the test thread reads
     * them.
     */
    public static final List<String> texte = Collections.synchronizedList(new ArrayList<String>());
    /** Antwort auf Ja/Nein-Fragen */
    public static volatile int antwort = JOptionPane.YES_OPTION;
    /** Eingabe fuer Eingabefenster */
    public static volatile String eingabe = "";
    /** Bedient andere modale Dialoge, die sich oeffnen */
    public static volatile java.util.function.Consumer<JDialog> dialog = d -> { };
    /**
     * Only one timer ever runs. Later calls only clear the texts and reset antwort; eingabe and
     * dialog keep their values.
     */
    private static boolean aktiv;

    public static synchronized void beantworten() {
        texte.clear();
        antwort = JOptionPane.YES_OPTION;
        if (aktiv) return;
        aktiv = true;
        // Sucht alle 50 ms nach offenen Dialogen; der Timer laeuft im Event-Thread, der auch
        // waehrend eines modalen Dialogs weiterarbeitet.
        new javax.swing.Timer(50, e -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                // Skips windows that are not dialogs, hidden windows, and dialogs already answered
                // (marked true).
                if (!(w instanceof JDialog) || !w.isShowing() || Boolean.TRUE.equals(erledigt.get(w))) continue;
                // Erst beim zweiten Blick antworten: dann wartet der Aufrufer sicher schon im
                // modalen Dialog (ein frueheres Schliessen liess ihn einmal haengen)
                if (erledigt.put(w, erledigt.containsKey(w)) == null) continue;
                // Reached on the second sighting only. put stored false on the first tick and true
                // now, so each dialog is handled once, 50 to 100 ms after it appears.
                JOptionPane pane = finde(w, JOptionPane.class);
                if (pane == null) {
                    // Dialogs without an option pane go to the dialog handler, also only once.
                    dialog.accept((JDialog) w);
                    continue;
                }
                texte.add(String.valueOf(pane.getMessage()));
                if (pane.getWantsInput()) {
                    // Input dialogs are always confirmed with OK, whatever antwort holds.
                    pane.setInputValue(eingabe);
                    pane.setValue(JOptionPane.OK_OPTION);
                } else {
                    pane.setValue(antwort);
                }
            }
        }).start();
    }

    /**
     * Weak keys let closed dialogs be collected without removing them here.
     */
    private static final java.util.Map<java.awt.Window, Boolean> erledigt = new java.util.WeakHashMap<java.awt.Window, Boolean>();

    /** Erste Komponente der Klasse typ unter c */
    public static <T> T finde(Component c, Class<T> typ) {
        // Depth-first, the given component included. The first hit in getComponents order wins.
        if (typ.isInstance(c)) return typ.cast(c);
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T t = finde(k, typ);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Privates Feld name eines Dialogs */
    @SuppressWarnings("unchecked")
    public static <T> T feld(Object o, String name) {
        try {
            // getDeclaredField sees only the object's own class. A field declared in a superclass
            // ends in IllegalArgumentException.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(name, e);
        }
    }

    /** Private Methode name ohne Parameter eines Dialogs */
    @SuppressWarnings("unchecked")
    public static <T> T aufrufen(Object o, String name) {
        try {
            // The same applies to methods, and only methods without parameters are found.
            java.lang.reflect.Method m = o.getClass().getDeclaredMethod(name);
            m.setAccessible(true);
            return (T) m.invoke(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(name, e);
        }
    }
}
