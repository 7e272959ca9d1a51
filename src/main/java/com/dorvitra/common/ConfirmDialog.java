/*
 * Asks the user to confirm a message and reports the answer in the public result field. Each
 * constructor builds the same form, sets the message text and makes the dialog modal, so a
 * caller's setVisible(true) blocks until the dialog goes away. The OK and cancel handlers store
 * true or false and dispose the dialog, after which the caller reads result.
 */
package com.dorvitra.common;

import java.awt.Cursor;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * 确认对话框
 *
 */
public class ConfirmDialog extends javax.swing.JDialog {

    /**
     * False until OK is pressed, and closing the window any other way also leaves it false, the
     * same as cancel. Read it after setVisible(true) returns.
     */
    public boolean result = false;
    /**
     * Creates new form ConfirmDialog
     */
    public ConfirmDialog(JFrame p, String msg) {
        super(p, true);
        initComponents();
        this.msgLabel.setText(msg);
    }

    /**
     * Same as above with a dialog owner, for confirmations raised from inside another dialog.
     */
    public ConfirmDialog(JDialog p, String msg) {
        super(p, true);
        initComponents();
        this.msgLabel.setText(msg);
    }

    /**
     * JDialog's no-argument constructor makes a modeless dialog, so the modality type is set
     * afterwards to make setVisible(true) block as in the other two.
     */
    public ConfirmDialog(String msg) {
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

        parentPanel = new com.dorvitra.common.MyPanel(this, "确认");
        msgLabel = new javax.swing.JLabel();
        okBtn = new com.dorvitra.common.MyButtonLabel();
        cancelBtn = new com.dorvitra.common.MyButtonLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("提示");
        // Always on top, so the prompt is not hidden behind its owner or other windows.
        setAlwaysOnTop(true);
        setUndecorated(true);

        msgLabel.setFont(new java.awt.Font("微软雅黑", 0, 13)); // NOI18N
        msgLabel.setForeground(new java.awt.Color(255, 255, 255));
        msgLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        msgLabel.setText("提示信息");

        okBtn.setBackground(new java.awt.Color(79, 192, 232));
        okBtn.setFont(new java.awt.Font("微软雅黑", 1, 14)); // NOI18N
        okBtn.setForeground(new java.awt.Color(255, 255, 255));
        okBtn.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        okBtn.setText("确定");
        okBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        okBtn.setOpaque(true);
        okBtn.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                okBtnMouseReleased(evt);
            }
        });

        cancelBtn.setBackground(new java.awt.Color(160, 160, 160));
        cancelBtn.setFont(new java.awt.Font("微软雅黑", 1, 14)); // NOI18N
        cancelBtn.setForeground(new java.awt.Color(255, 255, 255));
        cancelBtn.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        cancelBtn.setText("取消");
        cancelBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        cancelBtn.setOpaque(true);
        cancelBtn.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                cancelBtnMouseReleased(evt);
            }
        });

        javax.swing.GroupLayout parentPanelLayout = new javax.swing.GroupLayout(parentPanel);
        parentPanel.setLayout(parentPanelLayout);
        // msgLabel is 340 px wide. The 60 px buttons start 113 px from the left edge and sit side
        // by side below the message.
        parentPanelLayout.setHorizontalGroup(
            parentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(parentPanelLayout.createSequentialGroup()
                .addGroup(parentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(parentPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(msgLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 340, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(parentPanelLayout.createSequentialGroup()
                        .addGap(113, 113, 113)
                        .addComponent(okBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The message row is the only part that stretches vertically; the buttons stay 23 px high.
        parentPanelLayout.setVerticalGroup(
            parentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(parentPanelLayout.createSequentialGroup()
                .addGap(51, 51, 51)
                .addComponent(msgLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(parentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(okBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cancelBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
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

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void okBtnMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_okBtnMouseReleased
        // Set before dispose so the value is in place when the caller's blocked setVisible(true)
        // returns.
        result = true;
        this.dispose();
    }//GEN-LAST:event_okBtnMouseReleased

    private void cancelBtnMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_cancelBtnMouseReleased
        // The explicit false keeps result right even if this dialog object is shown again after an
        // earlier OK.
        result = false;
        this.dispose();
    }//GEN-LAST:event_cancelBtnMouseReleased


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel cancelBtn;
    /**
     * Shows the caller's message, which replaces the initial text 提示信息 set in initComponents.
     */
    private javax.swing.JLabel msgLabel;
    private javax.swing.JLabel okBtn;
    private javax.swing.JPanel parentPanel;
    // End of variables declaration//GEN-END:variables
}
