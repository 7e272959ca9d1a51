/*
 * Backs undecorated windows: paints the given title in white in the top-left corner and moves the
 * owner window while the panel is dragged.
 */
package com.dorvitra.common;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * 无标题栏窗口的面板：左上角显示标题，按住拖动可移动窗口
 *
 */
public class MyPanel extends JPanel {

    private final String title;
    /**
     * Where the mouse was pressed, in panel coordinates. The panel moves with its window, so the
     * drag keeps that point under the mouse.
     */
    private Point pressPoint;

    public MyPanel(final Window owner, String title) {
        this.title = title;
        setBackground(Utils.panelBackGroundColor);
        setBorder(Utils.border);
        MouseAdapter drag = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Records the press point, which each drag event measures its offset against.
                pressPoint = e.getPoint();
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                // Adds the mouse's offset from the press point to the window position. Press at
                // (5,5), drag to (25,15) with the window at (100,100): the window moves to
                // (120,110).
                Point location = owner.getLocation();
                owner.setLocation(location.x + e.getX() - pressPoint.x,
                        location.y + e.getY() - pressPoint.y);
            }
        };
        addMouseListener(drag);
        addMouseMotionListener(drag);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.WHITE);
        g.setFont(new Font("微软雅黑", Font.BOLD, 13));
        // The baseline at (10,22) falls inside the 51-pixel top gap InfoDialog leaves.
        g.drawString(title, 10, 22);
    }
}
