package Kita.Kitadb.dialoge;

/**
 * Rechte des angemeldeten Benutzers fuer einen Dialog.
 */
public interface accesControl {

    /**
     * Gets the read, write and delete rights of the module the object belongs to.
     */
    void setAcces(boolean read, boolean write, boolean delete);
}
