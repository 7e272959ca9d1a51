/*
 * Builds one window that exercises the library: a four-row table whose sorter is filtered through
 * a RowFilterBean, plus buttons that open the information, toolbox information, confirm and
 * captcha dialogs. The filter button reads the column, comparison and value widgets into a new
 * bean each time and installs its row filter on the table's sorter. The captcha button is enabled
 * only when an argument was given, since its handler reads args[0].
 */
import com.bygf.swing.dialog.DialogUtils;
import com.dorvitra.bean.RowFilterBean;
import com.dorvitra.common.CheckCodeDialog;
import com.dorvitra.common.Utils;

import javax.swing.*;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

/** Shows the library's parts in one frame. Argument: the URL of a captcha page. */
public class Example {

    @SuppressWarnings("unchecked")
    public static void main(String[] args) {
        // All Swing work, from building the frame to showing it, runs on the event dispatch
        // thread.
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Example");
            DefaultTableModel model = new DefaultTableModel(new Object[][]{
                {"苹果", 3}, {"香蕉", 5}, {"樱桃", 7}, {"葡萄", 9}}, new Object[]{"名称", "数量"}) {
                // Reports the runtime class of the first row's value, so column 1 reports Integer.
                // The sorter then compares that column as numbers, and the class's simple name is
                // what the filter button passes to the bean. The model must keep at least one row
                // for this lookup.
                @Override
                public Class<?> getColumnClass(int column) {
                    return getValueAt(0, column).getClass();
                }
            };
            JTable table = new JTable(model);
            TableRowSorter<DefaultTableModel> sorter = new TableRowSorter<>(model);
            table.setRowSorter(sorter);

            JComboBox<String> column = new JComboBox<>(new String[]{"名称", "数量"});
            JComboBox<String> type = new JComboBox<>(new String[]{
                "包含", "不包含", "大于", "大于等于", "等于", "不等于", "小于", "小于等于"});
            JTextField value = new JTextField(8);
            JButton filter = new JButton("过滤");
            filter.addActionListener(e -> {
                RowFilterBean bean = new RowFilterBean();
                bean.setColumn(column.getSelectedIndex());
                // For 数量 this gives "Integer", which selects the bean's numeric comparisons. A
                // value such as "five" then makes getRowFilter throw NumberFormatException, as
                // RowFilterBeanTest shows.
                bean.setColumnType(model.getColumnClass(column.getSelectedIndex()).getSimpleName());
                bean.setFiltType1((String) type.getSelectedItem());
                bean.setFiltValue1(value.getText());
                // Only the first condition is set. A null filter, as an unknown column type gives,
                // makes the sorter show every row.
                sorter.setRowFilter(bean.getRowFilter());
            });

            JButton info = new JButton("提示");
            info.addActionListener(e -> Utils.ShowInformation(frame, "这是一条提示"));
            JButton toolBox = new JButton("工具箱提示");
            toolBox.addActionListener(e -> Utils.ShowInformationToolBox(frame, "这是一条工具箱提示"));
            JButton confirm = new JButton("确认");
            // Prints true or false after the dialog is answered: true for 确定 and false for 取消.
            confirm.addActionListener(e -> System.out.println(Utils.ShowConfirm(frame, "确定要继续吗？")));
            JButton captcha = new JButton("验证码");
            captcha.setEnabled(args.length > 0);
            captcha.addActionListener(e -> {
                // getInstance hands back the same dialog on later calls. With modal set to true,
                // CenterDialog blocks until the dialog closes, so the two prints read what the
                // dialog left behind.
                CheckCodeDialog dialog = CheckCodeDialog.getInstance(frame, true, args[0]);
                DialogUtils.CenterDialog(dialog);
                System.out.println(dialog.nowURL);
                System.out.println(dialog.cookie.isEmpty() ? "(no cookie)" : Utils.splitCookie(dialog.cookie));
            });

            JPanel filterRow = new JPanel();
            for (JComponent c : new JComponent[]{column, type, value, filter, info, toolBox, confirm, captcha}) {
                filterRow.add(c);
            }
            frame.add(filterRow, java.awt.BorderLayout.NORTH);
            frame.add(new JScrollPane(table));
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
        });
    }
}
