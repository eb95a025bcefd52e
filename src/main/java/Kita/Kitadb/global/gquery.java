package Kita.Kitadb.global;

import java.util.ArrayList;

/**
 * Baut eine SELECT-Abfrage. Bedingungen mit leerem Text oder null als Wert entfallen, so dass
 * leere Suchfelder nicht filtern; LIKE sucht den Text an beliebiger Stelle. Die Aufrufer geben die
 * Abfrage als Text an sqlControl.setQuery weiter, daher stehen die Werte maskiert im Text.
 */
public class gquery {

    public String columns = "*";
    public String db;
    public String manualWhere;
    public String order;
    public String groupBy;
    public int limit;
    private final ArrayList<String> bedingungen = new ArrayList<String>();

    public gquery() {
    }

    public gquery(String db) {
        this.db = db;
    }

    public void add(String column, String operator, Object value) {
        // Only null or empty values add no condition. A value of only spaces still filters.
        if (value == null || value.toString().length() == 0) return;
        String wert = value.toString();
        // Only LIKE wraps the value in %, and other operators compare the exact text. Example:
        // add("name", "LIKE", "ab") gives name LIKE '%ab%'.
        if (operator.trim().equalsIgnoreCase("LIKE")) wert = "%" + wert + "%";
        bedingungen.add(column + " " + operator + " " + literal(wert));
    }

    public String getStandardQuery() {
        ArrayList<String> where = new ArrayList<String>(bedingungen);
        // manualWhere is raw SQL, joined with AND after the other conditions.
        if (manualWhere != null && manualWhere.length() > 0) where.add(manualWhere);
        String sql = "SELECT " + columns + " FROM " + db;
        if (!where.isEmpty()) sql += " WHERE " + String.join(" AND ", where);
        if (groupBy != null) sql += " GROUP BY " + groupBy;
        if (order != null) sql += " ORDER BY " + order;
        // A limit of 0 or less means no LIMIT clause.
        if (limit > 0) sql += " LIMIT " + limit;
        return sql;
    }

    /**
     * Eine Bedingung je Wort von text: z.B. name LIKE '%a%' AND name LIKE '%b%'.
     * @param exakt true vergleicht ohne Platzhalter
     * @return null, wenn text kein Wort enthaelt
     */
    public static String getMultiBedingung(String column, String verknuepfung, String operator, String text, String trenner, boolean exakt) {
        ArrayList<String> teile = new ArrayList<String>();
        // trenner is taken literally, not as a regex, so "." or "|" split on that character.
        for (String wort : text.split(java.util.regex.Pattern.quote(trenner))) {
            if (wort.trim().length() == 0) continue;
            String wert = exakt ? wort.trim() : "%" + wort.trim() + "%";
            teile.add(column + " " + operator + " " + literal(wert));
        }
        if (teile.isEmpty()) return null;
        // The joined conditions get no enclosing parentheses. With OR, the caller must add them
        // before combining with other conditions.
        return String.join(" " + verknuepfung + " ", teile);
    }

    private static String literal(String s) {
        // Backslashes and single quotes are doubled, e.g. O'Brien becomes 'O''Brien'.
        return "'" + s.replace("\\", "\\\\").replace("'", "''") + "'";
    }
}
