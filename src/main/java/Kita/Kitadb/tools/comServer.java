package Kita.Kitadb.tools;

import Kita.Kitadb.workSpaceControler;

/**
 * Haelt den workSpaceControler fuer den Datenaustausch zwischen den Dialogen.
 */
public class comServer {

    /**
     * Static, so one manager is shared by all callers; setManager replaces it.
     */
    private static workSpaceControler manager;

    public static void setManager(workSpaceControler manager) {
        comServer.manager = manager;
    }
}
