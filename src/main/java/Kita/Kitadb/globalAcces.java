package Kita.Kitadb;

/**
 * Zugriff auf den workSpaceControler fuer Klassen, die keine Referenz darauf erhalten.
 */
public class globalAcces {

    /**
     * Static and not assigned in this class; reads before it is set see null.
     */
    public static workSpaceControler manager;
}
