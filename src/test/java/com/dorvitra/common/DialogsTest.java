/*
 * Drives the dialogs end to end. The tests start a Utils call on a worker thread, poll for a
 * showing window of the exact class, click its labels, then read the call's result. The drag test
 * sends press and drag events to a MyPanel and checks the owner's new position. The captcha test
 * serves pages from a local HttpServer whose handler waits on a latch. This lets it check the
 * dialog before and after a load, the cookie and URL it hands back, refreshing, and reuse of the
 * single instance for a new URL.
 */
package com.dorvitra.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.bygf.swing.dialog.DialogUtils;
import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.embed.swing.JFXPanel;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Runs the dialogs as a user does: shown through DialogUtils.CenterDialog off the event thread,
 * answered by a click on their labels. Needs a display (xvfb-run).
 */
class DialogsTest {

    static {
        // MouseEvent's class initialiser takes the AWT lock. Run first on the event thread by
        // click() while the toolkit thread handles a crossing event, it deadlocks; so run it here,
        // before any window shows.
        new MouseEvent(new JLabel(), MouseEvent.MOUSE_MOVED, 0, 0, 0, 0, 0, false);
    }

    @Test
    void confirmAnswersWhichButtonWasPressed() throws Exception {
        JFrame frame = new JFrame();
        // Covers the three owner forms: frame, dialog and none. 确定 answers true and 取消 answers
        // false.
        assertTrue(answer(() -> Utils.ShowConfirm(frame, "删除吗？"), ConfirmDialog.class, "删除吗？", "确定"));
        assertFalse(answer(() -> Utils.ShowConfirm(new JDialog(frame), "删除吗？"), ConfirmDialog.class, "删除吗？", "取消"));
        assertFalse(answer(() -> Utils.ShowConfirm("删除吗？"), ConfirmDialog.class, "删除吗？", "取消"));
        frame.dispose();
    }

    @Test
    void informationWaitsForOk() throws Exception {
        assertNull(answer(() -> {
            // ShowInformation returns nothing, so the callable yields null; the test only checks
            // that the call ends once 确定 is clicked.
            Utils.ShowInformation(new JFrame(), "保存成功");
            return null;
        }, InfoDialog.class, "保存成功", "确定"));
    }

    @Test
    void toolBoxInformationWaitsForOk() throws Exception {
        assertNull(answer(() -> {
            Utils.ShowInformationToolBox("保存成功");
            return null;
        }, InfoDialog_ToolBox.class, "保存成功", "确定"));
    }

    @Test
    void draggingThePanelMovesItsDialog() throws Exception {
        JDialog dialog = new JDialog();
        // The panel is never added to the dialog; its drag listener only needs the owner
        // reference.
        MyPanel panel = new MyPanel(dialog, "确认");
        dialog.setLocation(100, 100);
        // Press at (5,5) then drag to (25,15) shifts the dialog by (20,10), from (100,100) to
        // (120,110).
        SwingUtilities.invokeAndWait(() -> {
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, 25, 15, 1, false, MouseEvent.BUTTON1));
        });
        assertEquals(new Point(120, 110), dialog.getLocation());
        dialog.dispose();
    }

    @Test
    void checkCodeDialogHandsBackCookieAndURL() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        CountDownLatch release = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, which is read back to build the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            try {
                // Every response is held until release is counted down, so the first page cannot
                // finish before the early click checks that the dialog stays open.
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] page = "<html><body>验证码</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // This cookie is what the dialog must hand back in its cookie field.
            exchange.getResponseHeaders().add("Set-Cookie", "sid=abc123");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        String first = "http://127.0.0.1:" + server.getAddress().getPort() + "/first";
        String second = "http://127.0.0.1:" + server.getAddress().getPort() + "/second";
        try {
            // Non-modal, so CenterDialog returns at once and the test thread can keep driving the
            // dialog.
            CheckCodeDialog dialog = CheckCodeDialog.getInstance(null, false, first);
            DialogUtils.CenterDialog(dialog);
            click(dialog, "输入完成提交后，点击此按钮返回");
            // Clicking return before any page has loaded leaves the dialog visible and the cookie
            // still null.
            assertTrue(dialog.isVisible(), "no page yet: the dialog stays");
            assertNull(dialog.cookie);
            release.countDown();
            awaitLoaded(dialog, first);
            Component web = find(dialog, c -> c instanceof JFXPanel);
            assertEquals(web.getParent().getSize(), web.getSize(), "the page fills its panel without 刷新");
            click(dialog, "输入完成提交后，点击此按钮返回");
            assertFalse(dialog.isVisible());
            assertEquals("abc123", Utils.splitCookie(dialog.cookie).get("sid"));
            assertEquals(first, dialog.nowURL);

            // Shows the hidden dialog again so its refresh label can be clicked.
            DialogUtils.CenterDialog(dialog);
            int before = requests.get();
            click(dialog, "刷新");
            // Polls for up to 200 × 50 ms, about 10 seconds, until the server counts a new
            // request.
            for (int i = 0; i < 200 && requests.get() == before; i++) {
                Thread.sleep(50);
            }
            assertTrue(requests.get() > before, "refresh loads the page again");

            // Asking for another URL returns the same instance, which then loads that URL.
            assertSame(dialog, CheckCodeDialog.getInstance(null, false, second));
            awaitLoaded(dialog, second);
            click(dialog, "输入完成提交后，点击此按钮返回");
            assertEquals(second, dialog.nowURL);
        } finally {
            // Counting down again frees any handler still waiting before the server stops with no
            // delay.
            release.countDown();
            server.stop(0);
        }
    }

    /** Runs the call off the event thread, answers the dialog it shows and gives the call's result. */
    private static <T> T answer(Callable<T> call, Class<? extends Window> type, String message, String button)
            throws Exception {
        // The Show methods block until their dialog closes. The call therefore runs on its own
        // thread, leaving this thread free to find and click the dialog.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        Window dialog = null;
        // Polls for about 10 seconds. The exact class match keeps an InfoDialog_ToolBox from being
        // taken for an InfoDialog, and the other way round.
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(50);
            for (Window window : Window.getWindows()) {
                if (window.getClass() == type && window.isShowing()) {
                    dialog = window;
                }
            }
        }
        if (dialog == null) {
            fail("no " + type.getSimpleName() + " is showing");
        }
        find(dialog, label(message));
        click(dialog, button);
        // Waits up to 10 seconds for the call to return after the click; an exception thrown by
        // the call surfaces as ExecutionException.
        return task.get(10, TimeUnit.SECONDS);
    }

    private static Predicate<Component> label(String text) {
        return c -> c instanceof JLabel && text.equals(((JLabel) c).getText());
    }

    private static Component find(Container container, Predicate<Component> wanted) {
        for (Component c : container.getComponents()) {
            // Depth-first, returning the first match in component order; a matching component's
            // children are not searched.
            Component found = wanted.test(c) ? c : c instanceof Container ? find((Container) c, wanted) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Presses and releases the label, as a click does. */
    private static void click(Window window, String text) throws Exception {
        Component label = find(window, label(text));
        if (label == null) {
            fail("no label " + text);
        }
        // invokeAndWait runs the dispatch on the event thread and returns only after the listeners
        // have run, so later assertions see their effects. Press and release are both sent because
        // the labels act on release.
        SwingUtilities.invokeAndWait(() -> {
            for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
                label.dispatchEvent(new MouseEvent(label, id, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    /** Waits until the dialog's WebView has loaded the URL. */
    private static void awaitLoaded(CheckCodeDialog dialog, String url) throws Exception {
        // Up to 300 rounds of 50 ms, each of which can also wait up to 10 seconds on the JavaFX
        // thread.
        for (int i = 0; i < 300; i++) {
            JFXPanel panel = (JFXPanel) find(dialog, c -> c instanceof JFXPanel);
            if (panel != null) {
                // The WebEngine must be read on the JavaFX thread, hence the FutureTask run
                // through Platform.runLater. The WebView is taken as the first child of the scene
                // root.
                FutureTask<Boolean> loaded = new FutureTask<>(() -> {
                    WebEngine engine = ((WebView) panel.getScene().getRoot().getChildrenUnmodifiable().get(0)).getEngine();
                    // Requires both a finished load and the expected location, so an earlier
                    // page's successful load does not count.
                    return engine.getLoadWorker().getState() == Worker.State.SUCCEEDED && url.equals(engine.getLocation());
                });
                Platform.runLater(loaded);
                if (loaded.get(10, TimeUnit.SECONDS)) {
                    return;
                }
            }
            Thread.sleep(50);
        }
        fail(url + " did not load");
    }
}
