/*
 * Static helpers shared by the UI: parsing a cookie string into name/value pairs, loading images
 * from a relative "image" folder, showing information and confirmation dialogs centred by
 * DialogUtils, and writing byte chunks to a file. Public static fields hold fixed login and
 * service addresses plus a panel colour and border that screens reuse. The dialog helpers come in
 * three overloads each: no owner, a frame owner or a dialog owner.
 */
package com.dorvitra.common;

import com.bygf.swing.dialog.DialogUtils;

import java.awt.Color;
import java.awt.Image;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.border.Border;

public class Utils {

    public static String businessURL = "https://login.taobao.com/member/login.jhtml?from=sycm&full_redirect=true&style=minisimple&minititle=&minipara=0,0,0&sub=true&redirect_url=http://beta.sycm.taobao.com/index.htm";
    public static String loginTaoBaoURL = "https://login.taobao.com/member/login.jhtml?style=mini";
    public static String ztcURL = "http://new.subway.simba.taobao.com/";

    /**
     * Shared panel background colour; it is a mutable public field, so reassigning it changes what
     * every later reader gets.
     */
    public static Color panelBackGroundColor = new Color(40, 57, 73);

    /**
     * Etched border with a dark grey (62,62,62) highlight and a mid grey (128,128,128) shadow;
     * this one instance is shared by every component that uses it.
     */
    public static Border border = BorderFactory.createEtchedBorder(new Color(62, 62, 62),
            new Color(128, 128, 128));

    /**
     * Splits on ";" and then at the first "=" of each segment; keys are trimmed but values are
     * kept as they are, and a repeated key keeps its last value. For example, "a=1; b=x=y" gives
     * a->"1" and b->"x=y". Each segment must contain "=".
     */
    public static Map<String, String> splitCookie(String cookie) {
        Map<String, String> map = new HashMap<String, String>();
        for (String s : cookie.split(";")) {
            int dh = s.indexOf("=");
            String key = s.substring(0, dh).trim();
            String value = s.substring(dh + 1);
            map.put(key, value);
        }
        return map;
    }

    public static void log(String msg) {
        System.out.println(msg);
    }

    public static Image getImage(String filePath) {
        // The path is resolved against the working directory, under an "image" folder.
        return new ImageIcon("image/" + filePath).getImage();
    }

    /**
     * Uses the same "image/" prefix as getImage, so both read from the same folder.
     */
    public static ImageIcon getImageIcon(String filePath) {
        return new ImageIcon("image/" + filePath);
    }

    /**
     * 消息提示框
     *
     * @param strMsg
     */
    public static void ShowInformation(String strMsg) {
        InfoDialog dialog = new InfoDialog(strMsg);
        DialogUtils.CenterDialog(dialog);
    }

    /**
     * 消息提示框
     *
     * @param strMsg
     */
    public static void ShowInformation(JFrame owner, String strMsg) {
        InfoDialog dialog = new InfoDialog(owner, strMsg);
        DialogUtils.CenterDialog(dialog);
    }

    /**
     * 消息提示框
     *
     * @param strMsg
     */
    public static void ShowInformation(JDialog owner, String strMsg) {
        InfoDialog dialog = new InfoDialog(owner, strMsg);
        DialogUtils.CenterDialog(dialog);
    }

    /**
     * 信息提交确认框
     *
     * @param strMsg
     */
    public static boolean ShowConfirm(String strMsg) {
        ConfirmDialog dialog = new ConfirmDialog(strMsg);
        DialogUtils.CenterDialog(dialog);
        // The result is read as soon as CenterDialog returns, so it holds the user's choice only
        // when that call waits for the dialog to close.
        return dialog.result;
    }

    /**
     * 信息提交确认框
     *
     * @param strMsg
     */
    public static boolean ShowConfirm(JFrame owner, String strMsg) {
        ConfirmDialog dialog = new ConfirmDialog(owner, strMsg);
        DialogUtils.CenterDialog(dialog);
        return dialog.result;
    }

    /**
     * 信息提交确认框
     *
     * @param strMsg
     */
    public static boolean ShowConfirm(JDialog owner, String strMsg) {
        ConfirmDialog dialog = new ConfirmDialog(owner, strMsg);
        DialogUtils.CenterDialog(dialog);
        return dialog.result;
    }
    
    
    /**
     * 消息提示框
     *
     * @param strMsg
     */
    public static void ShowInformationToolBox(String strMsg) {
        InfoDialog_ToolBox dialog = new InfoDialog_ToolBox(strMsg);
        DialogUtils.CenterDialog(dialog);
    }

    /**
     * 消息提示框
     *
     * @param strMsg
     */
    public static void ShowInformationToolBox(JFrame owner, String strMsg) {
        InfoDialog_ToolBox dialog = new InfoDialog_ToolBox(owner, strMsg);
        DialogUtils.CenterDialog(dialog);
    }

    /**
     * 消息提示框
     *
     * @param strMsg
     */
    public static void ShowInformationToolBox(JDialog owner, String strMsg) {
        InfoDialog_ToolBox dialog = new InfoDialog_ToolBox(owner, strMsg);
        DialogUtils.CenterDialog(dialog);
    }
    
    /**
     * 设置图标
     *
     * @param frame
     * @param iconFileName
     */
    public static void setFrameIcon(JFrame frame, String iconFileName) {
        // The icon name is resolved under the "image" folder through getImage.
        frame.setIconImage(Utils.getImage(iconFileName));
    }

    /**
     * 保存文件
     *
     * @param filePath
     * @param dataList
     */
    public static void saveFile(String filePath, List<byte[]> dataList) {
        File file = new File(filePath);

        try {
            // getParent is null for a bare file name; the file then goes in the working directory
            // and no folder is created.
            String parent = file.getParent();
            if (parent != null) {
                File path = new File(parent);
                if (!path.exists()) {
                    path.mkdirs();
                    // createNewFile runs only when the folder had to be made; the stream below
                    // creates the file in every case anyway.
                    file.createNewFile();
                }
            }

            // FileOutputStream creates the file or truncates an existing one. It is closed even
            // when a write fails.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // Chunks are written in list order with nothing between them; an empty list leaves
                // an empty file.
                for (byte[] data : dataList) {
                    fos.write(data);
                }
            }
        } catch (Exception ex) {
            // Failures are only logged, not rethrown, so callers cannot tell whether the save
            // succeeded.
            Logger.getLogger(Utils.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

}
