/*
 * Lets workSpaceControler handle every module dialog the same way: group and index, database,
 * manager and refresh, optionally for a key.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.workSpaceControler;

/**
 * Was der workSpaceControler von jedem Modul-Dialog braucht.
 */
public interface dialogDispet {

    String getGroup();

    int getIndex();

    void setIndex(int index);

    void setDBConnection(sqlControl dbcon);

    void setManager(workSpaceControler manager);

    void updateDLG();

    void updateDLG(String schluessel);
}
