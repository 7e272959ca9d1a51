/*
 * Behaves exactly like InfoDialog; its own class lets callers tell the two apart, as DialogsTest
 * does by matching getClass().
 */
package com.dorvitra.common;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * 工具箱窗口的消息提示对话框
 *
 */
public class InfoDialog_ToolBox extends InfoDialog {

    public InfoDialog_ToolBox(JFrame p, String msg) {
        super(p, msg);
    }

    public InfoDialog_ToolBox(JDialog p, String msg) {
        super(p, msg);
    }

    public InfoDialog_ToolBox(String msg) {
        super(msg);
    }
}
