package com.dorvitra.common;

/**
 * 用作按钮的标签
 *
 */
public class MyButtonLabel extends javax.swing.JLabel {
}
