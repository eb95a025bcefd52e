package Kita.Kitadb.dialoge;

/**
 * Datenaustausch zwischen Dialogen: ein Dialog (sender) oeffnet einen anderen, der nach der Auswahl
 * mit Datas(typ, id) antwortet.
 */
public interface comInterf {

    /**
     * Answer from the opened dialog, with the selection passed as a string.
     */
    void Datas(String typ, String datas);

    void setSender(comInterf sender);

    /** Der Dialog soll seine Auswahl an den sender zurueckgeben */
    void modtoRecive();
}
