/*
 * Checks four Utils helpers: cookie splitting, writing byte chunks to a file, loading images from
 * the image folder under the working directory, and printing log lines.
 */
package com.dorvitra.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilsTest {

    @Test
    void splitCookieSplitsOnTheFirstEqualsSign() {
        // Pairs are separated by "; " and each is split at its first '=', so the token keeps
        // "a=b=c" as its value.
        assertEquals(Map.of("sid", "abc123", "token", "a=b=c"), Utils.splitCookie("sid=abc123; token=a=b=c"));
    }

    @Test
    void saveFileCreatesFoldersAndReplacesALongerFile(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("a/b/out.bin");
        // The chunks are written in order, and the missing a/b folders are created.
        Utils.saveFile(file.toString(), List.of(new byte[]{1, 2}, new byte[]{3}));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(file));

        // A shorter second write leaves only its own byte, so the old content is replaced rather
        // than overwritten in place.
        Utils.saveFile(file.toString(), List.of(new byte[]{9}));
        assertArrayEquals(new byte[]{9}, Files.readAllBytes(file));
    }

    @Test
    void imagesAreReadFromTheImageFolder() throws Exception {
        // Creates image/logo.png relative to the working directory, where getImageIcon and
        // setFrameIcon look up the name.
        new File("image").mkdirs();
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "png", new File("image/logo.png"));

        ImageIcon icon = Utils.getImageIcon("logo.png");
        assertEquals(16, icon.getIconWidth());
        assertEquals(12, icon.getIconHeight());
        JFrame frame = new JFrame();
        Utils.setFrameIcon(frame, "logo.png");
        assertEquals(16, frame.getIconImage().getWidth(null));
        frame.dispose();
    }

    @Test
    void logPrintsTheMessage() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures output through an autoflushing stream; the finally block restores System.out
        // even when log throws.
        System.setOut(new PrintStream(printed, true));
        try {
            Utils.log("登录成功");
        } finally {
            System.setOut(out);
        }
        // log ends the message with the platform line separator.
        assertEquals("登录成功" + System.lineSeparator(), printed.toString());
    }
}
