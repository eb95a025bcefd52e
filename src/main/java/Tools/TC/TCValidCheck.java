package Tools.TC;

import java.util.ArrayList;

/**
 * Sammelt Fehlermeldungen einer Pruefung; ungueltig, sobald eine Meldung vorliegt.
 */
public class TCValidCheck {

    /**
     * Messages are kept in insertion order, and duplicates are kept.
     */
    private final ArrayList<String> errors = new ArrayList<String>();

    public void addError(String error) {
        errors.add(error);
    }

    /**
     * Any added message makes the check invalid, including an empty or null one.
     */
    public boolean isInvalid() {
        return !errors.isEmpty();
    }

    /** Alle Meldungen, eine je Zeile */
    public String getErrorString() {
        // Returns "" when there are no messages.
        return String.join("\n", errors);
    }

    /** Verwirft alle Meldungen */
    public TCValidCheck setNull() {
        // Returns this so the call can be chained.
        errors.clear();
        return this;
    }
}
