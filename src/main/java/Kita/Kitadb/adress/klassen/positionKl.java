package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gdb;

/**
 * Eine Position des alten Rechnungsmoduls (a_positionen).
 */
public class positionKl {

    public int id, rechnungsid;
    public String pos = "", artikelnr = "", artikel = "", einheit = "";
    public float menge, einzelpreis, gesamtpreis, einzelpreisN, gesamtpreisN, mwst, mwstProzent;

    /**
     * Speichert die Position als temporaere Position (rechnungsid 0), die saveTempPos oder
     * copyRechnungsPositionen danach einer Rechnung zuordnet; id 0 legt sie neu an.
     */
    public void saveTempPosition(sqlControl dbcon) {
        gdb db = new gdb(dbcon, "a_positionen", id);
        db.add("pos", pos);
        db.add("artikelnr", artikelnr);
        db.add("artikel", artikel);
        db.add("einheit", einheit);
        db.add("menge", menge);
        db.add("einzelpreis", einzelpreis);
        db.add("gesamtpreis", gesamtpreis);
        db.add("einzelpreisN", einzelpreisN);
        db.add("gesamtpreisN", gesamtpreisN);
        db.add("mwst", mwst);
        db.add("mwstprozent", mwstProzent);
        // rechnungsid is always written as 0, also when an existing position is saved again.
        db.add("rechnungsid", 0);
        db.save();
        // Takes over the id of the saved row, so this object refers to that row afterwards.
        id = db.id;
    }
}
