/*
 * Shows a modal, undecorated, always-on-top message box with a white message label and a label
 * that acts as an OK button. Each constructor picks the owner, builds the components, then puts
 * its message over the placeholder text. The OK label disposes the dialog, which releases a caller
 * blocked in showing it. Because there is no system title bar, a MyPanel paints the title and lets
 * the user drag the window.
 */
package com.dorvitra.common;

import java.awt.Cursor;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * 消息提示对话框
 *
 */
public class InfoDialog extends javax.swing.JDialog {

    /**
     * Creates new form InfoDialog
     */
    public InfoDialog(JFrame p, String msg) {
        // Modal to the frame owner.
        super(p, true);
        // initComponents must run before setText because msgLabel is created there; swapping the
        // two lines would throw NullPointerException.
        initComponents();
        this.msgLabel.setText(msg);
    }

    public InfoDialog(JDialog p, String msg) {
        super(p, true);
        initComponents();
        this.msgLabel.setText(msg);
    }

    /**
     * Has no owner. A JDialog built without arguments is modeless, so setModalityType is what
     * makes this form modal like the other two.
     */
    public InfoDialog(String msg) {
        initComponents();
        this.setModalityType(JDialog.DEFAULT_MODALITY_TYPE);
        this.msgLabel.setText(msg);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // MyPanel receives this dialog, so dragging the panel moves the dialog.
        parentPanel = new com.dorvitra.common.MyPanel(this, "提示");
        msgLabel = new javax.swing.JLabel();
        okBtn = new com.dorvitra.common.MyButtonLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("提示");
        setAlwaysOnTop(true);
        // Without decorations there is no system title bar or close button; the MyPanel title and
        // the OK label take their place.
        setUndecorated(true);

        msgLabel.setFont(new java.awt.Font("微软雅黑", 0, 13)); // NOI18N
        msgLabel.setForeground(new java.awt.Color(255, 255, 255));
        msgLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // This placeholder is always overwritten by the constructors.
        msgLabel.setText("提示信息");

        okBtn.setBackground(new java.awt.Color(79, 192, 232));
        okBtn.setFont(new java.awt.Font("微软雅黑", 1, 14)); // NOI18N
        okBtn.setForeground(new java.awt.Color(255, 255, 255));
        okBtn.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        okBtn.setText("确定");
        okBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // A JLabel is transparent by default, so the blue background paints only once the label is
        // opaque.
        okBtn.setOpaque(true);
        // The label acts on mouse release, not on click, so a press followed by a release on it
        // closes the dialog.
        okBtn.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                okBtnMouseReleased(evt);
            }
        });

        // The message gets a fixed 340-pixel width after the container gap. The 60-pixel OK label
        // sits 150 pixels in, roughly centred under the message.
        javax.swing.GroupLayout parentPanelLayout = new javax.swing.GroupLayout(parentPanel);
        parentPanel.setLayout(parentPanelLayout);
        parentPanelLayout.setHorizontalGroup(
            parentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(parentPanelLayout.createSequentialGroup()
                .addGroup(parentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(parentPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(msgLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 340, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(parentPanelLayout.createSequentialGroup()
                        .addGap(150, 150, 150)
                        .addComponent(okBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The 51-pixel top gap leaves room for the title MyPanel paints at y=22. The message takes
        // the spare height, followed by an 18-pixel gap and the 23-pixel-high OK label.
        parentPanelLayout.setVerticalGroup(
            parentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(parentPanelLayout.createSequentialGroup()
                .addGap(51, 51, 51)
                .addComponent(msgLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(okBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(parentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(parentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The window is sized from the preferred sizes set above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void okBtnMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_okBtnMouseReleased
        // Disposing also ends the modal wait of the code that showed the dialog.
        this.dispose();
    }//GEN-LAST:event_okBtnMouseReleased


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel msgLabel;
    /**
     * Holds a MyButtonLabel.
     */
    private javax.swing.JLabel okBtn;
    private javax.swing.JPanel parentPanel;
    // End of variables declaration//GEN-END:variables
}
