/*
 * Holds the public form fields of an update club registration, validates them into a TCValidCheck
 * and submits them as URL parameters to a fixed server address. registrieren runs no checks of its
 * own, so checkDaten is the only validation of these fields.
 */
package Update.Model;

import Kita.Kitadb.kitamain;

import Tools.TC.TCString;
import Tools.TC.TCValidCheck;
import Tools.URLConstructor;

/**
 * Anmeldung zum Updateclub: die Daten des Formulars, ihre Pruefung und die Uebertragung an den
 * Update-Server.
 */
public class UpdateclubAnmeldung {

    private static final String URL_ANMELDUNG = "http://update.vendor.example/registerUpdate.php";

    /** Zahlungsarten: 0 Lastschrift (SEPA), 1 Ueberweisung, 2 PayPal */
    public int zahlungsart;
    /**
     * firma, land and bemerkungen are never checked and may still be null when registrieren sends
     * them.
     */
    public String firma, vorname, name, strasse, plz, ort, land, mail;
    public String kontoinhaber, bank, kontonr, blz, iban, bic;
    public String bemerkungen;

    /** Nennt je fehlendem oder falschem Feld eine Zeile */
    public TCValidCheck checkDaten() {
        TCValidCheck v = new TCValidCheck();
        if (TCString.isEmpty(vorname)) v.addError("Vorname fehlt");
        if (TCString.isEmpty(name)) v.addError("Name fehlt");
        if (TCString.isEmpty(strasse)) v.addError("Straße fehlt");
        if (TCString.isEmpty(plz)) v.addError("PLZ fehlt");
        if (TCString.isEmpty(ort)) v.addError("Ort fehlt");
        if (TCString.isEmpty(mail)) v.addError("E-Mail fehlt");
        else if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) v.addError("E-Mail ist ungültig");
        // Bank fields are required only for direct debit (0); kontonr and blz are never required.
        if (zahlungsart == 0) {
            if (TCString.isEmpty(kontoinhaber)) v.addError("Kontoinhaber fehlt");
            if (TCString.isEmpty(iban)) v.addError("IBAN fehlt");
            if (TCString.isEmpty(bic)) v.addError("BIC fehlt");
        }
        return v;
    }

    /** @return true, wenn der Server die Anmeldung bestaetigt ("OK") */
    public boolean registrieren() {
        URLConstructor url = new URLConstructor(URL_ANMELDUNG);
        url.addParameter("program", kitamain.identifier);
        url.addParameter("zahlungsart", "" + zahlungsart);
        url.addParameter("firma", firma);
        url.addParameter("vorname", vorname);
        url.addParameter("name", name);
        url.addParameter("strasse", strasse);
        url.addParameter("plz", plz);
        url.addParameter("ort", ort);
        url.addParameter("land", land);
        url.addParameter("mail", mail);
        url.addParameter("kontoinhaber", kontoinhaber);
        url.addParameter("bank", bank);
        url.addParameter("kontonr", kontonr);
        url.addParameter("blz", blz);
        url.addParameter("iban", iban);
        url.addParameter("bic", bic);
        url.addParameter("bemerkungen", bemerkungen);
        String antwort = url.connect();
        // Whitespace around the reply is ignored; a null reply from connect counts as failure.
        return antwort != null && antwort.trim().equals("OK");
    }
}
