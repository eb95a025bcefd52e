package Kita.Kitadb.dbacces.base;

import Kita.Kitadb.model.base.globalconfig.MailingOptions;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Diese Klasse implementiert den Datenbankzugriff fuer diverse Konfigurationseinstellungen.
 * Die Datenbanktabelle global_config enthaelt globale
 * Konfigurationseinstellungen, verteilt auf je eine Zeile (ID kennzeichnet den Bereich)
 */
public abstract class GlobalConfigBaseAccess
{
    
    
    
    ///////////////////////////////
    // MailingOptions
    
    /**
     * Mit dieser Methode kann das MailingOptions-Objekt aus der global_config entnommen werden.
     * 
     * @param con
     * @param id
     * das ID-Feld der zu lesenden Zeile
     * @return
     * die MailingOptions oder null, wenn kein Eintrag vorhanden ist oder ein Fehler auftrat.
     */
    public static MailingOptions getMailingOptions(Connection con, String id ) {

        // The object is filled in advance but is returned only once a row has been found;
        // otherwise result stays null.
        MailingOptions mo = new MailingOptions();
        PreparedStatement stm = null;
        MailingOptions result = null;


        try {
            
            // The id is bound as a parameter, so its text cannot change the SQL.
            stm = con.prepareStatement("SELECT email_absender,email_smtpserver,email_smtplogin,email_smtppwd,email_smtpport,email_smtpauth  FROM global_config WHERE ID=?");
            
            stm.setString(1, id);
            ResultSet res = stm.executeQuery();

            if (res.next()) {

                // The SMTP password is read as stored and handed on in the MailingOptions object.
                mo.setSenderAddress( res.getString("email_absender") );
                mo.setSmtpServer( res.getString("email_smtpserver"));
                mo.setSmtpLogin( res.getString("email_smtplogin") );
                mo.setSmtpPwd( res.getString("email_smtppwd") ) ;
                // getInt returns 0 for an SQL NULL, so a missing port or auth flag appears as 0.
                mo.setSmtpPort( res.getInt("email_smtpport") );
                mo.setSmtpAuth( res.getInt("email_smtpauth") );
                result = mo;

            } // if

        } catch (SQLException sqle) {
            System.err.println("ERR:SQLE:GlobalConfigBaseAccess:getMailingOptions:" + sqle.getMessage());
            

        } finally {
            try {
                // If prepareStatement failed, stm is still null; the resulting exception is
                // swallowed here, just like a failing close.
                stm.close();
            } catch (Exception e) {
            }

        }

        return result;

    } // getMailingOptions



    
    
    
    /**
     * Diese Methode speichert ein Objekt des Typs {@link MailingOptions} in der global_config.
     * Der Eintrag muss vorhanden sein.
     * 
     * @param con
     * @param id
     * das ID-Feld der zu updatenden Tabelle
     * @param mo
     * @return
     * true, wenn alles korrekt verlief.
     */
    public static boolean updateMailingOptions(Connection con, String id, MailingOptions mo ) {

        boolean result = false;
        PreparedStatement stm = null;


        try {
            
            // Only an existing row is changed; for an unknown ID no row is written, yet the method
            // still returns true.
            stm = con.prepareStatement("UPDATE global_config SET email_absender=?, email_smtpserver=?, email_smtplogin=?, email_smtppwd=?, email_smtpport=?, email_smtpauth=?  WHERE ID=?");

            stm.setString(1, mo.getSenderAddress() );
            stm.setString(2, mo.getSmtpServer() );
            stm.setString(3, mo.getSmtpLogin() );
            stm.setString(4, mo.getSmtpPwd() );
            stm.setInt(5, mo.getSmtpPort() );
            stm.setInt(6, mo.getSmtpAuth() );

            stm.setString(7, id);

            stm.execute();
            // True means only that no SQLException occurred, not that a row was actually changed.
            result = true;


        } catch (SQLException sqle) {
            System.err.println("ERR:SQLE:GlobalConfigBaseAccess:updateMailingOptions:" + sqle.getMessage());


        } finally {
            try {
                stm.close();
            } catch (Exception e) {
            }

        }
        

        return result;

    } // updateMailingOptions
    
    
} // class
