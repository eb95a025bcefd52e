package Kita.Kitadb.global;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

/**
 * Markiert beim Betreten eines Textfeldes dessen ganzen Inhalt, so dass Eingaben ihn ersetzen.
 */
public class textFocusListener extends FocusAdapter {

    /**
     * Components that are not text components are ignored, so this listener can be attached to any
     * component.
     */
    public void focusGained(FocusEvent e) {
        if (e.getComponent() instanceof JTextComponent) ((JTextComponent) e.getComponent()).selectAll();
    }
}
