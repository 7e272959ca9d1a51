/*
 * Shows a web page in an undecorated Swing dialog so the user can enter a verification code, then
 * hands the page's cookie and current URL back to the caller. A single instance is shared:
 * getInstance builds it on first use and afterwards only loads the new URL. The JavaFX WebView is
 * created on the JavaFX thread and embedded through a JFXPanel that is added to the Swing panel on
 * the event thread, so work hops between the two threads. Callers read the public cookie and
 * nowURL fields after the return button has hidden the dialog.
 */
package com.dorvitra.common;

import com.sun.javafx.application.PlatformImpl;

import java.awt.Cursor;

import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.scene.web.WebView;

import org.w3c.dom.html.HTMLDocument;

/**
 * 登录页面中的输入验证码对话框
 *
 */
public class CheckCodeDialog extends javax.swing.JDialog {

    /**
     * Shared dialog. It stays alive after hiding, so its WebView and page state are reused.
     */
    private static CheckCodeDialog instance;
    /**
     * Page to load; getInstance overwrites it before each reload.
     */
    String url = "";
    private WebView view;
    /**
     * Both view and jfxPanel are assigned inside the constructor's JavaFX task, so they are null
     * until that task has run.
     */
    private JFXPanel jfxPanel;

    /**
     * Set only by a successful return press, and null before that. A later press that fails leaves
     * the earlier value in place.
     */
    public String cookie = null;
    /**
     * Address of the page at the moment of the return press. It may differ from url once the user
     * has navigated inside the page.
     */
    public String nowURL = "";

    /**
     * 获取该实例
     *
     * @param p 父窗口
     * @param modal 是否模态
     * @param url URL
     * @return CheckCodeDialog
     */
    public static CheckCodeDialog getInstance(java.awt.Frame p, boolean modal, String url) {
        // On later calls p and modal are ignored; the dialog keeps the owner and modality from its
        // first creation.
        if (instance != null) {
            instance.url = url;
            instance.reSetURL();
        } else {
            instance = new CheckCodeDialog(p, modal, url);
        }
        return instance;
    }

    /**
     * Creates new form CheckCodeDialog
     */
    private CheckCodeDialog(java.awt.Frame p, boolean modal, String url) {
        super(p, modal);
        initComponents();
        this.getContentPane().setBackground(Utils.panelBackGroundColor);
        this.url = url;
        // PlatformImpl.startup runs the task on the JavaFX thread, starting the toolkit first if
        // it is not running. The WebView has to be built on that thread.
        PlatformImpl.startup(new Runnable() {
            @Override
            public void run() {
                jfxPanel = new JFXPanel();
                view = new WebView();
                StackPane root = new StackPane();
                Scene scene = new Scene(root);
                root.getChildren().addAll(view);
                jfxPanel.setScene(scene);

                // The Swing tree may only be changed on the event thread. jfxPanel is not placed in
                // the GroupLayout groups of webParnetPanel, so its bounds are set by hand, here and
                // in the resize handler.
                javax.swing.SwingUtilities.invokeLater(() -> {
                    jfxPanel.setVerifyInputWhenFocusTarget(true);
                    webParnetPanel.add(jfxPanel);
                    webParnetPanelComponentResized(null);
                    webParnetPanel.updateUI();
                });
                // This uses the constructor's url argument, the same value stored in the field
                // above.
                view.getEngine().load(url);
            }
        });
    }

    /**
     * Reloads the current url on the JavaFX thread, then asks Swing to refresh the host panel on
     * the event thread. Both getInstance, for a new address, and the refresh button use it.
     */
    private void reSetURL() {
        PlatformImpl.startup(new Runnable() {
            @Override
            public void run() {
                view.getEngine().load(url);
                javax.swing.SwingUtilities.invokeLater(webParnetPanel::updateUI);
            }
        });
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // MyPanel receives the dialog and the title text; the dialog itself is undecorated, so no
        // system title bar is shown.
        parentPanel = new com.dorvitra.common.MyPanel(this, "输入验证码（如显示空白，请单击刷新按钮）");
        returnBtn = new com.dorvitra.common.MyButtonLabel();
        webParnetPanel = new javax.swing.JPanel();
        refreshBtn = new com.dorvitra.common.MyButtonLabel();
        jPanel1 = new javax.swing.JPanel();

        setTitle("登录");
        setUndecorated(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        returnBtn.setBackground(new java.awt.Color(0, 102, 0));
        returnBtn.setFont(new java.awt.Font("微软雅黑", 1, 12)); // NOI18N
        returnBtn.setForeground(new java.awt.Color(255, 255, 255));
        returnBtn.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        returnBtn.setText("输入完成提交后，点击此按钮返回");
        returnBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        returnBtn.setOpaque(true);
        returnBtn.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                returnBtnMouseReleased(evt);
            }
        });

        webParnetPanel.setBackground(new java.awt.Color(255, 255, 255));
        webParnetPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        webParnetPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                webParnetPanelComponentResized(evt);
            }
        });

        // This layout holds only a gap of at least 241 px, so the panel takes its size from
        // parentPanel and jfxPanel is placed by setBounds.
        javax.swing.GroupLayout webParnetPanelLayout = new javax.swing.GroupLayout(webParnetPanel);
        webParnetPanel.setLayout(webParnetPanelLayout);
        webParnetPanelLayout.setHorizontalGroup(
            webParnetPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        webParnetPanelLayout.setVerticalGroup(
            webParnetPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 241, Short.MAX_VALUE)
        );

        refreshBtn.setBackground(new java.awt.Color(0, 153, 153));
        refreshBtn.setFont(new java.awt.Font("微软雅黑", 1, 12)); // NOI18N
        refreshBtn.setForeground(new java.awt.Color(255, 255, 255));
        refreshBtn.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        refreshBtn.setText("刷新");
        refreshBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        refreshBtn.setOpaque(true);
        refreshBtn.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                refreshBtnMouseReleased(evt);
            }
        });

        // Transparent 15 px spacer above the buttons.
        jPanel1.setOpaque(false);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 15, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout parentPanelLayout = new javax.swing.GroupLayout(parentPanel);
        parentPanel.setLayout(parentPanelLayout);
        // The buttons keep fixed widths of 320 and 90 px, while the trailing gap and
        // webParnetPanel absorb extra width.
        parentPanelLayout.setHorizontalGroup(
            parentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(parentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(parentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(parentPanelLayout.createSequentialGroup()
                        .addComponent(returnBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 320, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(refreshBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 164, Short.MAX_VALUE))
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(webParnetPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically only webParnetPanel stretches, so the web view gets any extra height; both
        // buttons stay 30 px high.
        parentPanelLayout.setVerticalGroup(
            parentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(parentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addGroup(parentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(returnBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(refreshBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(webParnetPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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

    /**
     * Keeps the web panel filling webParnetPanel. The null check covers resizes that arrive before
     * the JavaFX task has created it; the task then sets the bounds itself.
     */
    private void webParnetPanelComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_webParnetPanelComponentResized
        if(jfxPanel != null){
            jfxPanel.setBounds(0, 0, webParnetPanel.getWidth(), webParnetPanel.getHeight());
        }
    }//GEN-LAST:event_webParnetPanelComponentResized

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
    }//GEN-LAST:event_formWindowClosing

    /**
     * The document may only be used on the JavaFX thread, so cookie and URL are read there and
     * this waits for them. Before a page loads the document is null and the read throws. Any
     * exception is swallowed, nothing is set and the dialog stays visible, so the user can press
     * again.
     */
    private void returnBtnMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_returnBtnMouseReleased
        try {
            java.util.concurrent.FutureTask<String[]> read = new java.util.concurrent.FutureTask<>(() -> {
                HTMLDocument document = (HTMLDocument) view.getEngine().getDocument();
                return new String[]{document.getCookie(), document.getURL()};
            });
            PlatformImpl.runAndWait(read);
            // runAndWait has returned by now, so get does not block. An exception thrown inside
            // the task is rethrown here wrapped in ExecutionException and ends in the catch below.
            this.cookie = read.get()[0];
            nowURL = read.get()[1];

            // Hiding lets a modal setVisible(true) in the caller return, and by then cookie and
            // nowURL are in place.
            this.setVisible(false);
        } catch (Exception ex) {
        }
    }//GEN-LAST:event_returnBtnMouseReleased

    private void refreshBtnMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_refreshBtnMouseReleased
        // Shrinking the width to zero and restoring it changes the size twice. That fires the
        // resize listener, so jfxPanel's bounds are set again from the panel's size before the
        // page reloads.
        int w = webParnetPanel.getWidth();
        webParnetPanel.setSize(0, webParnetPanel.getHeight());
        webParnetPanel.setSize(w, webParnetPanel.getHeight());
        reSetURL();
    }//GEN-LAST:event_refreshBtnMouseReleased


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel parentPanel;
    private javax.swing.JLabel refreshBtn;
    private javax.swing.JLabel returnBtn;
    /**
     * Host for jfxPanel; its size drives jfxPanel's bounds through the resize listener.
     */
    private javax.swing.JPanel webParnetPanel;
    // End of variables declaration//GEN-END:variables
}
