package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;

/**
 * Verbindung zur Test-Datenbank (der MariaDB-Stand-in, den .ci/run startet), wie DBConnector sie
 * einrichtet, und Leeren von Tabellen zwischen den Tests.
 */
public class TestDb {

    public static sqlControl connect() {
        sqlControl dbc = new sqlControl();
        dbc.setDriver("org.gjt.mm.mysql.Driver");
        dbc.setDBName("kita");
        dbc.setURL("jdbc:mysql://127.0.0.1:3372");
        dbc.setLogin("root", "");
        // Fails at once so no test runs without a database.
        if (!dbc.startConnection()) throw new IllegalStateException("Datenbank auf 127.0.0.1:3372 nicht erreichbar");
        return dbc;
    }

    public static void leeren(sqlControl dbc, String... tabellen) {
        for (String t : tabellen) {
            // DELETE keeps the tables. In MySQL it does not reset AUTO_INCREMENT, so ids keep
            // rising across tests.
            dbc.setQuery("DELETE FROM " + t);
            dbc.execSQL();
        }
    }
}
