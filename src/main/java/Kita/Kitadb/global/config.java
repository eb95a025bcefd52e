package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;

/**
 * Klasse zum Einlesen und Speichern von Konfigurationen
 * 
 * 
 */
public class config {

    public static final String DB_GLOBAL_VERSION = "global_version";
    public static final String DB_RECHNUNGSEDITOR = "rg_config";

    /**
     * Config lesen
     * @param dbcon SQL Objekt
     * @param table Tabelle aus der die Config gelesen werden soll
     * @param feld Name der Option
     * @param allowNull wenn false wird ein leerer String zurückgeliefert, sonst null
     * @return
     */
    public static String getConfig(sqlControl dbcon, String table, String feld, boolean allowNull) {
        // If several rows share the same feld, only the first row returned is used.
        dbcon.setQuery("SELECT wert FROM " + table + " WHERE feld='" + escape(feld) + "'");
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            return dbcon.getResult("wert");
        } else {
            // A missing row gives null when allowNull is set, and an empty string otherwise. An
            // existing row always returns its stored value.
            if (allowNull) {
                return null;
            } else {
                return new String();
            }
        }
    }
    
    public static boolean getConfigBoolean(sqlControl dbcon, String table, String feld){
        return getConfigBoolean(dbcon, table, feld, false);
    }
    
    public static boolean getConfigBoolean(sqlControl dbcon, String table, String feld, boolean defaultVal){
        // The default applies only when the row is missing. A row that exists but does not parse
        // to 1 gives false.
        String config = getConfig(dbcon, table, feld, true);
        if (config==null){
            return defaultVal;
        }
        int zahl = gt.stringToInt(config);
        if (zahl==1){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Schreibt einen String als Konfigurations-Eintrag in eine Tabelle
     * @param dbcon SQL Objekt
     * @param table Tabelle in die geschrieben werden soll
     * @param feld Name der Option
     * @param wert Wert
     * @param beschreibung Beschreibung
     */
    public static void setConfig(sqlControl dbcon, String table, String feld, String wert, String beschreibung) {
        boolean vorhanden = true;
        // Whether to update or insert depends only on whether a row exists, not on its value.
        if(getConfig(dbcon, table, feld, true)==null){
            vorhanden = false;
        }
        if (vorhanden) {
            dbcon.setQuery("UPDATE "+table+" SET wert = '" + escape(wert) + "', "
                    + "beschreibung = '" + escape(beschreibung) + "' "
                    + "WHERE feld='" + escape(feld) + "'");
            dbcon.execSQL();
        } else {
            dbcon.setQuery("INSERT INTO "+table+" (feld, wert, beschreibung) VALUES "
                    + "('"+escape(feld)+"' , '"+escape(wert)+"', '"+escape(beschreibung)+"')");
            dbcon.execSQL();
        }
    }

    public static void setConfigBoolean(sqlControl dbcon, String table, String feld, boolean wert, String beschreibung) {
        // Stores "0"/"1", the form getConfigBoolean reads back.
        String wertString = "0";
        if (wert) {
            wertString = "1";
        }
        setConfig(dbcon, table, feld, wertString, beschreibung);
    }

    /**
     * Verdoppelt Hochkommas, damit der Wert als SQL-String-Literal sicher ist
     */
    private static String escape(String s) {
        // Null passes through unchanged. Concatenating it then writes the text 'null'. Example:
        // it's -> it''s.
        if (s == null) {
            return null;
        }
        return s.replace("'", "''");
    }
}
