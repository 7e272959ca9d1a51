/*
 * Checks that RowFilterBean turns a column type, column index and one or two comparisons into a
 * row filter. Each bean is applied to a sorter over the same four rows, and the test compares the
 * names kept in view order. Both text matching and the six numeric comparisons are covered, in
 * first and second position, with and without "or". Unknown column types give no filter, and
 * unparsable numbers throw.
 */
package com.dorvitra.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import org.junit.jupiter.api.Test;

class RowFilterBeanTest {

    /** Sets the bean's filter on a sorter over four rows and gives the names of the rows it keeps. */
    private static List<Object> kept(RowFilterBean bean) {
        // Fixed rows: counts 3, 5, 7 and 9, against which the number tests compare 5.
        DefaultTableModel model = new DefaultTableModel(new Object[][]{
            {"apple", 3}, {"banana", 5}, {"cherry", 7}, {"grape", 9}}, new Object[]{"name", "count"});
        TableRowSorter<DefaultTableModel> sorter = new TableRowSorter<>(model);
        sorter.setRowFilter(bean.getRowFilter());
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < sorter.getViewRowCount(); i++) {
            // Converts each view row to its model row, so the names come out in the order the
            // filtered view shows them.
            names.add(model.getValueAt(sorter.convertRowIndexToModel(i), 0));
        }
        return names;
    }

    private static RowFilterBean bean(String columnType, int column, String type1, String value1) {
        RowFilterBean bean = new RowFilterBean();
        bean.setColumnType(columnType);
        bean.setColumn(column);
        bean.setFiltType1(type1);
        bean.setFiltValue1(value1);
        return bean;
    }

    private static RowFilterBean bean(String columnType, int column, String type1, String value1,
            String andOr, String type2, String value2) {
        RowFilterBean bean = bean(columnType, column, type1, value1);
        // The second condition takes effect only with this flag set.
        bean.setbHasFilter2(true);
        bean.setAndOr(andOr);
        bean.setFiltType2(type2);
        bean.setFiltValue2(value2);
        return bean;
    }

    @Test
    void textColumnKeepsRowsThatContainOrLackTheValue() {
        // Only banana contains "an", so 包含 keeps it alone and 不包含 keeps the other three.
        assertEquals(List.of("banana"), kept(bean("String", 0, "包含", "an")));
        assertEquals(List.of("apple", "cherry", "grape"), kept(bean("String", 0, "不包含", "an")));
    }

    @Test
    void textColumnJoinsTwoConditionsWithAndOrOr() {
        // Contains "a" but not "n": banana is dropped for its n and cherry for lacking an a,
        // leaving apple and grape.
        assertEquals(List.of("apple", "grape"), kept(bean("String", 0, "包含", "a", "and", "不包含", "n")));
        assertEquals(List.of("cherry", "grape"), kept(bean("String", 0, "包含", "ch", "or", "包含", "gr")));
    }

    @Test
    void numberColumnComparesEachWayAsFirstOrSecondCondition() {
        Map<String, List<Object>> expected = Map.of(
                "大于", List.of("cherry", "grape"),
                "大于等于", List.of("banana", "cherry", "grape"),
                "等于", List.of("banana"),
                "不等于", List.of("apple", "cherry", "grape"),
                "小于", List.of("apple"),
                "小于等于", List.of("apple", "banana"));
        expected.forEach((type, rows) -> {
            assertEquals(rows, kept(bean("Integer", 1, type, "5")), type);
            // 大于 0 keeps every row, so the result under "and" equals the second condition alone.
            // This proves each comparison also works in second position.
            assertEquals(rows, kept(bean("Integer", 1, "大于", "0", "and", type, "5")), type);
        });
    }

    @Test
    void numberColumnJoinsTwoConditionsWithOr() {
        // Double comparisons on Integer cells: below 4 keeps apple (3), above 8 keeps grape (9).
        assertEquals(List.of("apple", "grape"), kept(bean("Double", 1, "小于", "4", "or", "大于", "8")));
    }

    @Test
    void unknownColumnTypeGivesNoFilterAndTextInANumberFilterThrows() {
        assertNull(bean("Date", 0, "包含", "a").getRowFilter());
        // The numeric path parses the value, so non-numeric text fails with NumberFormatException.
        assertThrows(NumberFormatException.class, () -> bean("Integer", 1, "大于", "five").getRowFilter());
    }
}
