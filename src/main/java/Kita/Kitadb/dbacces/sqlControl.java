/*
 * Keeps one JDBC connection plus a single current statement and result set, shared by every
 * caller. Each execSQL closes the previous statement, so a caller must read the values it needs
 * through cursorNext and getResult before the next query on the same object. Failures are printed
 * and turn into no rows, "" or 0 instead of exceptions; getMetaData is the exception.
 */
package Kita.Kitadb.dbacces;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

/**
 * JDBC-Zugriff auf die Datenbank: eine Verbindung, eine aktuelle Abfrage und deren Ergebnis.
 * Fehler werden ausgegeben und nicht weitergereicht; eine fehlgeschlagene Abfrage liefert keine Zeile.
 */
public class sqlControl {

    private String driver;
    private String dbName;
    private String url;
    private String user;
    private String pwd;
    private Connection con;
    private String query;
    private ResultSet rs;
    private Statement stmt;
    /** ID des zuletzt eingefuegten Datensatzes */
    public int lastInsertId;

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setDBName(String dbName) {
        this.dbName = dbName;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public void setLogin(String user, String pwd) {
        this.user = user;
        this.pwd = pwd;
    }

    public boolean startConnection() {
        try {
            Class.forName(driver);
            // The URL is url, a slash, dbName and fixed driver options; convertToNull makes MySQL
            // zero dates arrive as null.
            con = DriverManager.getConnection(url + "/" + dbName
                    + "?useUnicode=true&characterEncoding=UTF-8&useSSL=false&zeroDateTimeBehavior=convertToNull", user, pwd);
            return true;
        } catch (Exception e) {
            // Any failure, including an unknown driver class, returns false and leaves con as it
            // was.
            System.err.println("Verbindung fehlgeschlagen: " + e.getMessage());
            return false;
        }
    }

    public void closeConnection() {
        try {
            if (con != null) con.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // con is cleared even when close fails.
        con = null;
    }

    /** Die JDBC-Verbindung, z.B. fuer GlobalConfigBaseAccess */
    public Connection getConnection() {
        return con;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public void execSQL() {
        execSQL(query, null);
    }

    public void execSQL(sqlConstructor sql) {
        execSQL(sql.getSQL(), sql.getValues());
    }

    /**
     * Fuehrt eine Anweisung mit Parametern aus; SELECT/SHOW liefern ein Ergebnis fuer cursorNext.
     */
    public void execSQL(String sql, List<?> params) {
        // Clearing rs first means a failing query yields no rows instead of the rows of the
        // previous one.
        rs = null;
        query = sql;
        try {
            // Closing a statement also closes its result set, which is why only one result is
            // available at a time.
            if (stmt != null) stmt.close();
            // Every statement asks for generated keys so that inserts can fill lastInsertId.
            PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            stmt = ps;
            if (params != null) {
                for (int i = 0; i < params.size(); i++) {
                    // JDBC placeholders count from 1, so params.get(0) binds the first ?.
                    ps.setObject(i + 1, params.get(i));
                }
            }
            // The kind is chosen by the leading word after trim, ignoring case; anything not
            // starting with SELECT or SHOW goes through executeUpdate and leaves rs null.
            String s = sql.trim().toUpperCase();
            if (s.startsWith("SELECT") || s.startsWith("SHOW")) {
                rs = ps.executeQuery();
            } else {
                ps.executeUpdate();
                ResultSet keys = ps.getGeneratedKeys();
                // lastInsertId changes only when a key was generated, so after an UPDATE it still
                // holds the earlier value.
                if (keys.next()) lastInsertId = keys.getInt(1);
            }
        } catch (Exception e) {
            System.err.println("SQL-Fehler: " + e.getMessage() + "\n" + sql);
        }
    }

    public boolean cursorNext() {
        try {
            // No result, as after an update or a failed query, gives false.
            return rs != null && rs.next();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Wert einer Spalte der aktuellen Zeile; NULL oder eine unbekannte Spalte ergeben "" */
    public String getResult(String column) {
        try {
            String s = rs.getString(column);
            return s == null ? "" : s;
        } catch (Exception e) {
            System.err.println("SQL-Fehler: " + e.getMessage());
            return "";
        }
    }

    /** Wert der Spalte Nr. column (ab 1) der aktuellen Zeile */
    public String getResult(int column) {
        try {
            String s = rs.getString(column);
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    public ResultSetMetaData getMetaData() {
        try {
            return rs.getMetaData();
        } catch (SQLException e) {
            // Unlike the other getters, this throws instead of printing.
            throw new IllegalStateException(e);
        }
    }

    public int getResultInt(String column) {
        try {
            // SQL NULL, no current row and a failure all give 0.
            return rs.getInt(column);
        } catch (Exception e) {
            System.err.println("SQL-Fehler: " + e.getMessage());
            return 0;
        }
    }
}
