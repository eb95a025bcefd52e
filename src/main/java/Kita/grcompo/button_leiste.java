/*
 * A vertical stack of module bars: each addButton call places a full-width title button above its
 * bar in a single column. A click on a title shows that bar and hides all others, so only one bar
 * is visible at a time.
 */
package Kita.grcompo;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Die Modulleiste: je Modul ein Titel-Button; ein Klick darauf zeigt die Leiste dieses Moduls und
 * verbirgt die der anderen.
 */
public class button_leiste extends JPanel {

    private final ArrayList<Component> leisten = new ArrayList<Component>();

    public button_leiste() {
        setLayout(new GridBagLayout());
    }

    public void addButton(String name, final Component leiste) {
        JButton titel = new JButton(name);
        titel.addActionListener(evt -> zeige(leiste));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        // Every component goes into column 0, and because gridy stays RELATIVE, each one lands
        // below the previous one.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        add(titel, c);
        // Only the bar gets vertical weight, so the visible bar takes the spare height while title
        // buttons keep their own height.
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1;
        add(leiste, c);
        leisten.add(leiste);
        // After each addition the first bar is shown again, so a newly added bar starts hidden.
        zeige(leisten.get(0));
    }

    private void zeige(Component leiste) {
        for (Component l : leisten) l.setVisible(l == leiste);
        revalidate();
        repaint();
    }
}
