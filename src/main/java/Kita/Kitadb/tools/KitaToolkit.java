/*
 * Static helpers shared by the Swing user interface: finding and refreshing open internal frames,
 * showing message, confirm and input dialogs with a read-only text body, converting between
 * numbers and strings with a decimal comma, centering windows, and copying between arrays and
 * Vectors. The dialog methods all wrap their message with createTextComponent and use the same
 * title. The parsing helpers never throw; they log to System.err or stay silent and return 0 or
 * null instead.
 */
package Kita.Kitadb.tools;

import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.workSpaceControler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Hilfsfunktionen
 */
public class KitaToolkit {
    /**
     * Created lazily by getStdDecimalFormat and then handed to every caller as the same instance.
     */
    private static DecimalFormat stddf = null;
    

    
    /**
     * Invalidiere Dialogfenster
     */
    public static void updateDLG( Class frameclass, workSpaceControler manager ) {
        // The cast throws ClassCastException if the frame found for frameclass is not a
        // dialogDispet; when no such frame is open, nothing happens.
        dialogDispet dd = (dialogDispet) findFrameInstance( frameclass, manager );
        if( dd != null )
        dd.updateDLG();
    }
    
    /**
     * Find Frame
     */
    public static JInternalFrame  findFrameInstance(Class frameclass, workSpaceControler manager) {
        JInternalFrame frames[] = manager.getDesktop().getAllFrames();
        for (int i = 0; i < frames.length; i++) {
            // Exact class comparison, so subclasses of frameclass do not match; the first matching
            // frame on the desktop is returned.
            if (frames[i].getClass() == frameclass) 
                return frames[i];
        }
        return null;
    }
    
    
    public static JComponent createTextComponent(String string) {
        JTextArea text = new JTextArea(string);
        text.setEditable(false);
        // Gray rounded one-pixel line around a three-pixel padding.
        text.setBorder(new CompoundBorder(new LineBorder(Color.GRAY, 1, true), new EmptyBorder(3, 3, 3, 3)) );
        return text;
    }


    
    /**
     * Gib Popbox aus
     */
    public static void msgBox( String message ) {
        msgBox( null, message, JOptionPane.INFORMATION_MESSAGE );
    }
    
    /**
     * A null parent leaves the placement of the dialog to JOptionPane.
     */
    public static void msgBox( Component parent, String message, int msgtyp ) {
        JOptionPane.showMessageDialog(parent, createTextComponent( message ), "Scoutsystems", msgtyp);
    }
    
    /**
     * Gib Popbox aus und frage ab, ob ja oder nein gedrückt wurde
     */
    public static boolean questionBox( Component parent, String message ) {
        int answer = JOptionPane.showConfirmDialog(parent, createTextComponent( message ), "Scoutsystems", 
                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Any answer other than yes, including closing the window, counts as no.
        if( answer == JOptionPane.YES_OPTION )
            return true;
        return false;
    }
    
    /**
     * Popbox mit Eingabe anbieten
     */
    public static String inputBox( Component parent, String message ) {
        // Returns null when the user cancels.
        return JOptionPane.showInputDialog( parent, createTextComponent( message ), "Scoutsystems", JOptionPane.QUESTION_MESSAGE);
    }

    
    /**
     * Konvertiert Double in String mit Dezimalkomma
     */
    public static String dblToString( double val ) {
        // No grouping and up to 22 fraction digits, so 1234.5 gives "1234,5" and 2.0 gives "2";
        // the replace yields a comma whatever separator the locale uses.
        DecimalFormat df = new DecimalFormat( "0.######################" );
        return df.format( val ).replace( '.', ',' );
    }
    
    /*
     *  Konvert String to double
     */
    public static double strToDouble( String val ) {
        try {
            // "1,5" parses to 1.5, but "1.234,5" becomes "1.234.5" and fails; that and null input
            // (NullPointerException) both fall to the catch and give 0.
            return Double.parseDouble(val.replaceAll(",",".").trim());
        }
        catch (Exception e) {
            System.err.println( "ERR:KitaToolkit.strToDouble:"+ e.getMessage() );
            return 0;
        }
    }
    
    /**
     * Same conversion as strToDouble, but failure gives null, so a real 0 can be told apart from
     * bad input; the log line still names strToDouble.
     */
    public static Double strToDouble2( String val ) {
        try {
            return new Double( Double.parseDouble(val.replaceAll(",",".").trim()) );
        }
        catch (Exception e) {
            System.err.println( "ERR:KitaToolkit.strToDouble:"+ e.getMessage() );
            return null;
        }
    }
    
    
    /*
     *  Konvert String to long
     */
    public static long strToLong( String val ) {
        try {
            // A failed parse and the input "0" both return 0, so callers cannot tell them apart.
            return Long.parseLong(val.trim());
        }
        catch (Exception e) {
            System.err.println( "ERR:KitaToolkit.strToLong:"+ e.getMessage() );
            return 0;
        }
    }
    
    
    /*
     *  Konvert String to int
     */
    public static int strToInt( String val ) {
        try {
            return Integer.parseInt(val.trim());
        }
        catch (Exception e) {
            System.err.println( "ERR:KitaToolkit.strToInt:"+ e.getMessage() );
            return 0;
        }
    }
    
    
    /**
     * Returns null on any bad or null input, without logging.
     */
    public static Integer strToInteger( String val ) {
        try {
            return new Integer( Integer.parseInt(val.trim()) );
        }
        catch( Exception e ) {
            return null;
        }
    }
    
    public static DecimalFormat getStdDecimalFormat() {
        if( stddf == null )
            stddf = new DecimalFormat( "0.00" );
        return stddf;
    }

    
    /**
     * Frame auf Bildschirm zentrieren
     */
    public static void centerFrame(JFrame frame) {
        int x, y;
        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;
        Dimension size = frame.getSize();
        // Width is clamped to the screen; a too-tall frame gets screen height minus 100. On a
        // 1920x1080 screen an 800x600 frame goes to (560, 240), and a 1200-high frame shrinks to
        // 980 and goes to y = 50.
        if (size.width > x) size.width = x;
        if (size.height > y) size.height = y - 100;
        x = x / 2 - size.width / 2;
        y = y / 2 - size.height / 2;
        frame.setLocation(x, y);
        frame.setSize(size);
    }
    
    /**
     * Frame auf Bildschirm zentrieren (allg.)
     */
    public static void centerFrame(Component frame) {
        int x, y;
        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;
        Dimension size = frame.getSize();
        if (size.width > x) size.width = x;
        if (size.height > y) size.height = y - 100;
        x = x / 2 - size.width / 2;
        y = y / 2 - size.height / 2;
        frame.setLocation(x, y);
        frame.setSize(size);
    }
    
    /**
     * A null array gives an empty Vector rather than null.
     */
    public static Vector arrayToVector( Object array[] ) {
        Vector dst = new Vector();
        if( array != null ) {
            for( int i = 0; i < array.length; i++ )
                dst.add( array[i] );
        }
        return dst;
    }
    
    public static void copyVectorToArray( Vector vector, Object array[] ) {
        if( vector == null || array == null )
            return;
        // Copies only as many elements as both hold; array slots beyond the vector's size keep
        // their old values.
        for( int i = 0; i < vector.size() && i < array.length; i++ )
            array[i] = vector.get( i );
    }
    
    
}
