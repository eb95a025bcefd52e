/*
 * Answers read, write and delete permission checks for one user by looking up that user's access
 * level for a named group in the database. getStatus does the lookup and maps it to a level, and
 * the public methods turn the level into a boolean, with delete rights following write rights.
 * User id 0 skips the database and gets full rights.
 */
package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlControl;

/**
 * Bereitstellung der Zugriffsrechte
 *
 */
public class accesManager {
    private sqlControl dbcon;
    /**
     * Returned only for a stored access value other than 0, 1 or 2.
     */
    private boolean unknownAccess = true;
    public int userId = 0;
    
    /**
     * ACC_UNKNOWN and ACC_NO share the value 0, so a missing database row is handled the same as
     * an explicit "no access".
     */
    private int ACC_UNKNOWN = 0 ;    // entspricht keine Berechtigung
    private int ACC_NO = 0 ;    // entspricht keine Berechtigung
    private int ACC_READ = 1 ;
    private int ACC_MODIFY = 2 ;
    
    public accesManager( sqlControl dbcon, int userId ) {
        this.dbcon = dbcon;
        this.userId = userId;
    }
    
    private int getStatus( String group ) {
        // Returns early, so for user 0 dbcon is never queried.
        if( userId == 0 )   // Bei userId = 0 hat der Eigner rundum Berechtigungen
            return ACC_MODIFY;
       
        // Aus der DB extrahieren; Hochkommas im Gruppennamen maskieren
        dbcon.setQuery(
                "SELECT access FROM usr_access a, usr_groups g " +
                " WHERE a.userId="+userId +
                " AND a.groupId=" + "g.id AND g.bezeichnung='"+ String.valueOf( group ).replace( "'", "''" ) +"'" );
        dbcon.execSQL();
        int access = ACC_UNKNOWN;
        if (dbcon.cursorNext())
            access = dbcon.getResultInt("access");
        return access;
    }

    /**
     * Ergebnis auf Lesezugriff
     */
    public boolean  getReadStatus( String gruppe ) {
        int acc = getStatus( gruppe );
        // A missing row yields 0 and returns false here, before the unknownAccess fallback; a
        // stored value of 3, for example, returns true.
        if( acc == ACC_NO )
            return false;
        if( acc == ACC_READ || acc == ACC_MODIFY )
            return true;
        return unknownAccess;
    }
    
    /**
     * Ergebnis auf Schreibberechtigung
     */
    public boolean  getWriteStatus( String gruppe ) {
        int acc = getStatus( gruppe );
        // Read-only rights deny writing; as in getReadStatus, only values other than 0, 1 and 2
        // reach the unknownAccess fallback.
        if( acc == ACC_NO || acc == ACC_READ )
            return false;
        if( acc == ACC_MODIFY )
            return true;
        return unknownAccess;
    }
    
    
    /**
     * Ergebnis auf Löschberechtigung
     */
    public boolean  getDeleteStatus( String gruppe ) {
        return getWriteStatus( gruppe );
    }
}
