/*
 * Builds a scrollable single-column bar of image buttons, one for each class definition of a
 * modulDefinitionloader, and opens that class's internal frame when a button is clicked. Each
 * button is also put into the shared list ButtonReferer.butVec. The click handler walks that list
 * to reset every registered button's icons, then marks the clicked one with its pressed icon.
 */
package Kita.grcompo;

import Kita.Kitadb.globalAcces;
import Kita.Kitadb.modulDefinitionloader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.plaf.metal.MetalButtonUI;

public class createButtonLeiste {

    private JScrollPane pane;
    private JPanel      view;
    private modulDefinitionloader mdf;

    /** Creates a new instance of createButtonLeiste */
    public createButtonLeiste(modulDefinitionloader mdf) {
        this.mdf = mdf;
        this.pane = new JScrollPane();

        this.view = new JPanel();
        this.view.setBackground(java.awt.Color.WHITE);

        pane.add(this.view);
        // One row for each class definition, a single column, and gaps of 10 pixels both ways.
        view.setLayout(new GridLayout(mdf.getClasses().size(),1,10,10));

        for (int i = 0;i < mdf.getClasses().size();i++) {
            modulDefinitionloader.classdef cldef = (modulDefinitionloader.classdef)mdf.getClasses().elementAt(i);

            addButton(cldef.buttonname,cldef.picturename,cldef.classname,cldef.tooltip);
        }

        // This call makes the panel the view inside the pane's viewport, which is what shows it
        // and lets it scroll.
        pane.setViewportView(this.view);
    }

    /**
     * Returns Component of the Buttonleiste
     * @return  Component
     */
    public Component getComponent() {
        return this.pane;
    }


    /**
     * bild is a resource path. The rollover and pressed images are separate resources: the prefix
     * hvr or clk followed by bild with every slash removed, so /img/kind.png gives /hvrimgkind.png
     * and /clkimgkind.png. A missing resource makes getResource return null and the ImageIcon
     * constructor throw NullPointerException. That exception is caught and printed, so the button
     * is left out of both butVec and the panel.
     */
    private void addButton(String name, String bild, String classe, String tooltip) {
        try {

            JButton button = new JButton();

            button.setBackground(new java.awt.Color(255, 255, 255));
            button.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
            button.setIcon(new ImageIcon(getClass().getResource(bild)));
            button.setRolloverIcon(new ImageIcon(getClass().getResource("/hvr" + bild.replaceAll("/",""))));
            button.setRolloverEnabled(true);
            button.setPressedIcon(new ImageIcon(getClass().getResource("/clk" + bild.replaceAll("/",""))));
            button.setText(name);
            button.setToolTipText(tooltip);
            // The component name carries the class name, and startDLG uses it as the key for the
            // frame to open.
            button.setName(classe);
            // The image path, from which a click restores the normal and rollover icons.
            button.putClientProperty("bild", bild);
            button.setHorizontalTextPosition(SwingConstants.CENTER);
            button.setVerticalTextPosition(SwingConstants.BOTTOM);
            button.setUI(new MetalButtonUI()); // <- Button Design
            button.setBorder(null); // <- K채stchen / Hintergrundfarbe von Button
            button.setBorderPainted(false); // <- Der Rahmen wird nicht bemalt
            button.setFocusPainted(false); // <- Fokusrahmen nicht MALEN lassen
            button.setBackground(java.awt.Color.white);
            button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

            button.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    JButton button = (JButton)evt.getSource();
                    // Reset all buttons to their normal icons, then mark the clicked one as selected
                    Iterator it = ButtonReferer.butVec.iterator();
                    while(it.hasNext()) {
                        JButton tmpBut = (JButton)it.next();
                        String tmpBild = (String) tmpBut.getClientProperty("bild");
                        tmpBut.requestFocus();
                        // The normal and rollover images are loaded as in addButton, restoring
                        // every button before the clicked one is marked.
                        tmpBut.setIcon(new ImageIcon(getClass().getResource(tmpBild)));
                        tmpBut.setRolloverIcon(new ImageIcon(getClass().getResource("/hvr" + tmpBild.replaceAll("/",""))));
                    }
                    // Using the pressed image as both the normal and the rollover icon keeps the
                    // clicked button marked until another button is clicked.
                    button.setIcon(button.getPressedIcon());
                    button.setRolloverIcon(button.getPressedIcon());
                    startDLG(evt,view);

                }
            } );

            ButtonReferer.butVec.add(button);
            view.add(button);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void startDLG(java.awt.event.ActionEvent evt,JPanel view) {
        JButton button = (JButton)evt.getSource();
        // The object fetched by module name and the button's class name must be a JInternalFrame,
        // or the cast throws ClassCastException.
        globalAcces.manager.openFrame((JInternalFrame)globalAcces.manager.cpl.getObject(this.mdf.getModulname(),button.getName()));
    }
}
