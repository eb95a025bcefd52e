/*
 * Stores user accounts, per-group access levels and password hashes in the three tables named by
 * the constants. Each method puts its SQL on the shared sqlControl, runs it and reads the cursor
 * before it sets the next query, so the query and result state on that connection are never held
 * across two queries. Account names and group values are escaped with sqlQuote before they are
 * concatenated into queries. saveToDb and saveAccess write through gdb, while savePwdHash and
 * deleteAccessdataByUserId send plain UPDATE and DELETE statements.
 */
package Kita.Kitadb.global.login;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gdb;

import java.util.LinkedList;

public class userKl {

    public int id;
    public String name;
    /**
     * Filled from the pwdhash column only by getUserById; saveToDb does not write it, and
     * savePwdHash changes the table directly.
     */
    private int pwdhash;
    private LinkedList access;

    public final static String DB_ACCOUNTS = "usr_accounts";
    public final static String DB_ACCESS = "usr_access";
    public final static String DB_GROUPS = "usr_groups";

    public userKl() {
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String sqlQuote(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

    /**
     * Returns true as soon as the query yields one row whose bezeichnung equals the escaped name.
     */
    public static boolean checkUsernameExists(sqlControl dbcon, String name) {
        dbcon.setQuery("SELECT id FROM " + DB_ACCOUNTS + " WHERE bezeichnung='" + sqlQuote(name) + "'");
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when no row has this id; otherwise only bezeichnung and pwdhash are read, and
     * id comes from the argument.
     */
    public static userKl getUserById(sqlControl dbcon, int id) {
        dbcon.setQuery("SELECT * FROM " + DB_ACCOUNTS + " WHERE id=" + id);
        dbcon.execSQL();
        userKl u = new userKl();
        if (dbcon.cursorNext()) {
            u.name = dbcon.getResult("bezeichnung");
            u.pwdhash = dbcon.getResultInt("pwdhash");
            u.id = id;
            return u;
        }
        return null;
    }

    public void saveToDb(sqlControl dbcon) {
        gdb db = new gdb(dbcon, DB_ACCOUNTS);
        db.id = id;
        db.add("bezeichnung", name);
        db.save();
        // Copies gdb's id back after save, so this object carries the id of the row gdb wrote.
        id = db.id;
    }

    /**
     * Resolves the group name to its id, then looks for this user's existing row for that group.
     * gdb saves with that row id, or 0 if none was found. An unknown group leaves groupId at 0, so
     * the row is stored with groupId 0.
     */
    public void saveAccess(sqlControl dbcon, String group, int access) {
        dbcon.setQuery("SELECT id FROM " + DB_GROUPS + " WHERE bezeichnung='" + sqlQuote(group) + "'");
        dbcon.execSQL();
        int groupId = 0;
        if (dbcon.cursorNext()) {
            groupId = dbcon.getResultInt("id");
        }
        dbcon.setQuery("SELECT id FROM " + DB_ACCESS + " WHERE groupId="
                + groupId + " AND " + "userId=" + id);
        dbcon.execSQL();
        int accessId = 0;
        if (dbcon.cursorNext()) {
            accessId = dbcon.getResultInt("id");
        }

        gdb db = new gdb(dbcon, DB_ACCESS);
        db.id = accessId;
        db.add("access", access);
        db.add("groupId", groupId);
        db.add("userId", id);
        db.save();

    }

    public int getAccess(sqlControl dbcon, String group) {
        dbcon.setQuery("SELECT a.access FROM " + DB_ACCESS + " a, " + DB_GROUPS + " g "
                + "WHERE g.bezeichnung='" + sqlQuote(group) + "' AND a.userId=" + id
                + " AND g.id=a.groupId");
                
        dbcon.execSQL();
        if(dbcon.cursorNext()){
            return dbcon.getResultInt("access");
        }
        // Returns 2 when the user has no access row for a group of that name.
        return 2;
    }

    public static void savePwdHash(sqlControl dbcon, int userId, int hash) {
        dbcon.setQuery("UPDATE " + DB_ACCOUNTS + " SET pwdhash=" + hash + " WHERE id=" + userId);
        dbcon.execSQL();
    }

    public static void deleteAccessdataByUserId(sqlControl dbcon, int userId){
        dbcon.setQuery("DELETE FROM "+DB_ACCESS+" WHERE userId="+userId);
        dbcon.execSQL();
    }

}
