package Kita.Kitadb.adress.klassen;

import java.sql.Date;

/**
 * Eine Mahnung des alten Rechnungsmoduls (a_mahnung).
 */
public class mahnungKl {

    public int id;
    public int rechnungsid;
    /**
     * Starts as "" rather than null, so a new reminder always has a text.
     */
    public String text = "";
    public float mahngebuehr;
    public Date datum;
}
