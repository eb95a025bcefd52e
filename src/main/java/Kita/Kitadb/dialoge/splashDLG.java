/*
 * Shows an undecorated, fixed-size splash window made of a background image, a white status label,
 * a hidden progress bar and an animated KittEye strip. mainFrame takes the label and the progress
 * bar through the two getters and hands them to its window controller, which writes its loading
 * progress into them.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.tools.KittEye;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.WaitingDlgListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.plaf.metal.MetalProgressBarUI;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class splashDLG extends JFrame implements WaitingDlgListener {
    private JLabel L_out;
    private JLabel L_splash;
    private JProgressBar PB_vortschrit;
    private JPanel jPanel1;
    private JPanel jPanel2;
    
    public splashDLG() {
        super();
        initComponents();
        // The bar starts hidden, so only the animated strip shows in the shared area at y=180
        // until something makes the bar visible.
        PB_vortschrit.setVisible(false);
        KittEye kitteye = new KittEye(Color.ORANGE);
        kitteye.setPreferredSize(new Dimension(250,15));
        
        jPanel2.add(kitteye);
        // Forces the Metal look for the bar whatever look and feel is active, and drops its
        // border.
        PB_vortschrit.setUI(new MetalProgressBarUI());
        PB_vortschrit.setBorderPainted(false);
    }
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        L_out = new JLabel();
        PB_vortschrit = new JProgressBar();
        jPanel2 = new JPanel();
        L_splash = new JLabel();

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        setUndecorated(true);
        // The closing handler exits the whole JVM, so closing the splash ends the program instead
        // of just disposing of the window.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                splashDLG.this.exitForm(evt);
            }
        });

        jPanel1.setLayout(new AbsoluteLayout());

        L_out.setBackground(new Color(255, 255, 255));
        L_out.setForeground(new Color(255, 255, 255));
        // White text at y=160 sits on the image, just above the progress area.
        jPanel1.add(L_out, new AbsoluteConstraints(10, 160, -1, 20));

        jPanel1.add(PB_vortschrit, new AbsoluteConstraints(10, 180, 290, -1));

        jPanel2.setLayout(new GridLayout(1, 0));

        jPanel2.setBackground(new Color(102, 102, 102));
        jPanel2.setMinimumSize(new Dimension(10, 15));
        // The strip panel spans the full 320 width at y=180, under the bar, which sits at x=10 and
        // is 290 wide.
        jPanel1.add(jPanel2, new AbsoluteConstraints(0, 180, 320, 20));

        L_splash.setFont(new Font("Dialog", Font.PLAIN, 12));
        L_splash.setIcon(new ImageIcon(getClass().getResource("/splashnew.JPG")));
        jPanel1.add(L_splash, new AbsoluteConstraints(0, 0, 320, -1));

        getContentPane().add(jPanel1);

        pack();
    }//GEN-END:initComponents
    
    private void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
        System.exit(0);
    }//GEN-LAST:event_exitForm
    /**
     *Holt Referenz auf das Ausgabelabel
     *
     *@return JLabel
     */
    public javax.swing.JLabel getOutLabel() {
        return L_out;
    }
    /**
     *Holt Referenz auf ProgressBar
     *
     *@return JProgressBar
     */
    public javax.swing.JProgressBar getOutProg() {
        return PB_vortschrit;
    }
    public void onWaitingDlgCancel(WaitingDlg source) {
    }
}
