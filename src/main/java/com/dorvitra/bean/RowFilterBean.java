/*
 * Holds the settings of a one- or two-condition filter on one table column and turns them into a
 * javax.swing RowFilter. Callers fill the fields through the setters, then call getRowFilter,
 * which picks a text builder or a numeric builder from columnType. Each builder makes one
 * sub-filter for the first condition and adds a second when bHasFilter2 is set. It then joins them
 * with AND or OR according to andOr. The fields are read only at build time, so setter calls
 * affect only filters built afterwards.
 */
package com.dorvitra.bean;

import java.util.ArrayList;
import java.util.List;

import javax.swing.RowFilter;

/**
 * 行过滤器的Bean类
 *
 */
public class RowFilterBean {

    /**
     * Condition keyword. For text columns 包含 (contains) keeps matching values and any other
     * keyword drops them. For numeric columns it is 大于, 大于等于, 等于, 不等于, 小于 or 小于等于.
     */
    private String filtType1;
    /**
     * For numeric columns this must parse with Double.parseDouble, or building throws
     * NumberFormatException.
     */
    private String filtValue1;
    private String filtType2;
    private String filtValue2;
    /**
     * Only the exact string "and" joins the conditions with AND; every other non-null value gives
     * OR.
     */
    private String andOr = "and";
    /**
     * When false, filtType2 and filtValue2 are never read, so they may stay null.
     */
    private boolean bHasFilter2 = false;
    /**
     * Only "String", "Integer" and "Double" produce a filter; it must be set before getRowFilter
     * calls equals on it.
     */
    private String columnType;
    /**
     * Column index passed to every sub-filter, so only that one value of each row is tested.
     */
    private int column;
    
    /**
     * Any other columnType returns null, leaving the caller nothing to apply.
     */
    public RowFilter getRowFilter() {
        RowFilter<Object, Object> filt = null;
        if (columnType.equals("String")) {
            filt = creatStringFilter();
        } else if (columnType.equals("Integer") || columnType.equals("Double")) {
            filt = creatNumberFilter();
        }
        return filt;
    }
    
    /**
     * RowFilter.regexFilter tests with Matcher.find, so an unanchored pattern may match anywhere
     * in the value.
     */
    private RowFilter<Object, Object> creatStringFilter() {
        List<RowFilter<Object, Object>> filts = new ArrayList<>();
        //行过滤器，包含or不包含判断
        if (filtType1.equals("包含")) {
            // With filtValue1 "ab" this gives ".*ab.*", which keeps "xaby" and drops "xy". The
            // value is read as regex syntax, so characters such as . or ( act as operators.
            filts.add(RowFilter.regexFilter(".*" + filtValue1 + ".*", column));
        } else {
            // The negative lookahead anchored at ^ lets a value pass only if it contains
            // filtValue1 nowhere: with "ab", "xy" passes and "xaby" is dropped.
            filts.add(RowFilter.regexFilter("^(?!.*(" + filtValue1 + ")).*$", column));
        }

        //行过滤器，包含2个条件的时候的判断
        if (bHasFilter2) {
            if (filtType2.equals("包含")) {
                filts.add(RowFilter.regexFilter(filtValue2, column));
            } else {
                filts.add(RowFilter.regexFilter("^(?!.*(" + filtValue2 + ")).*$", column));
            }
        }
        RowFilter<Object, Object> filt;
        //行过滤器，AND OR 格式判断
        if (andOr.equals("and")) {
            filt = RowFilter.andFilter(filts);
        } else {
            filt = RowFilter.orFilter(filts);
        }
        return filt;
    }
    
    /**
     * Each condition value is parsed once as a double, and the keyword is mapped to numberFilter
     * types, with AFTER as greater-than and BEFORE as less-than. An unknown keyword adds no
     * sub-filter for that condition.
     */
    private RowFilter<Object, Object> creatNumberFilter() {
        List<RowFilter<Object, Object>> filts = new ArrayList<>();
        //行过滤器，数值比较判断
        double dfiltValue1 = Double.parseDouble(filtValue1);
        switch (filtType1) {
            case "大于":
                filts.add(RowFilter.numberFilter(RowFilter.ComparisonType.AFTER, dfiltValue1, column));
                break;
            case "大于等于":
                // numberFilter has no greater-or-equal type, so AFTER is ORed with EQUAL. With
                // value 5, 7 passes AFTER, 5 passes EQUAL and 3 fails both.
                List<RowFilter<Object, Object>> filts_temp2 = new ArrayList<>();
                filts_temp2.add(RowFilter.numberFilter(RowFilter.ComparisonType.AFTER, dfiltValue1, column));
                filts_temp2.add(RowFilter.numberFilter(RowFilter.ComparisonType.EQUAL, dfiltValue1, column));
                filts.add(RowFilter.orFilter(filts_temp2));
                break;
            case "等于":
                filts.add(RowFilter.numberFilter(RowFilter.ComparisonType.EQUAL, dfiltValue1, column));
                break;
            case "不等于":
                filts.add(RowFilter.numberFilter(RowFilter.ComparisonType.NOT_EQUAL, dfiltValue1, column));
                break;
            case "小于":
                filts.add(RowFilter.numberFilter(RowFilter.ComparisonType.BEFORE, dfiltValue1, column));
                break;
            case "小于等于":
                // Same pairing for less-or-equal, using BEFORE with EQUAL.
                List<RowFilter<Object, Object>> filts_temp1 = new ArrayList<>();
                filts_temp1.add(RowFilter.numberFilter(RowFilter.ComparisonType.BEFORE, dfiltValue1, column));
                filts_temp1.add(RowFilter.numberFilter(RowFilter.ComparisonType.EQUAL, dfiltValue1, column));
                filts.add(RowFilter.orFilter(filts_temp1));
                break;
        }

        //行过滤器，包含2个条件的时候的判断
        if (bHasFilter2) {
            double dfiltValue2 = Double.parseDouble(filtValue2);
            switch (filtType2) {
                case "大于":
                    filts.add(RowFilter.numberFilter(RowFilter.ComparisonType.AFTER, dfiltValue2, column));
                    break;
                case "大于等于":
                    List<RowFilter<Object, Object>> filts_temp2 = new ArrayList<>();
                    filts_temp2.add(RowFilter.numberFilter(RowFilter.ComparisonType.AFTER, dfiltValue2, column));
                    filts_temp2.add(RowFilter.numberFilter(RowFilter.ComparisonType.EQUAL, dfiltValue2, column));
                    filts.add(RowFilter.orFilter(filts_temp2));
                    break;
                case "等于":
                    filts.add(RowFilter.numberFilter(RowFilter.ComparisonType.EQUAL, dfiltValue2, column));
                    break;
                case "不等于":
                    filts.add(RowFilter.numberFilter(RowFilter.ComparisonType.NOT_EQUAL, dfiltValue2, column));
                    break;
                case "小于":
                    filts.add(RowFilter.numberFilter(RowFilter.ComparisonType.BEFORE, dfiltValue2, column));
                    break;
                case "小于等于":
                    List<RowFilter<Object, Object>> filts_temp1 = new ArrayList<>();
                    filts_temp1.add(RowFilter.numberFilter(RowFilter.ComparisonType.BEFORE, dfiltValue2, column));
                    filts_temp1.add(RowFilter.numberFilter(RowFilter.ComparisonType.EQUAL, dfiltValue2, column));
                    filts.add(RowFilter.orFilter(filts_temp1));
                    break;
            }
        }
        RowFilter<Object, Object> filt;
        //行过滤器，AND OR 格式判断
        if (andOr.equals("and")) {
            filt = RowFilter.andFilter(filts);
        } else {
            filt = RowFilter.orFilter(filts);
        }
        return filt;
    }
    
    /**
     * @return the filtType1
     */
    public String getFiltType1() {
        return filtType1;
    }

    /**
     * @param filtType1 the filtType1 to set
     */
    public void setFiltType1(String filtType1) {
        this.filtType1 = filtType1;
    }

    /**
     * @return the filtValue1
     */
    public String getFiltValue1() {
        return filtValue1;
    }

    /**
     * @param filtValue1 the filtValue1 to set
     */
    public void setFiltValue1(String filtValue1) {
        this.filtValue1 = filtValue1;
    }

    /**
     * @return the filtType2
     */
    public String getFiltType2() {
        return filtType2;
    }

    /**
     * @param filtType2 the filtType2 to set
     */
    public void setFiltType2(String filtType2) {
        this.filtType2 = filtType2;
    }

    /**
     * @return the filtValue2
     */
    public String getFiltValue2() {
        return filtValue2;
    }

    /**
     * @param filtValue2 the filtValue2 to set
     */
    public void setFiltValue2(String filtValue2) {
        this.filtValue2 = filtValue2;
    }

    /**
     * @return the andOr
     */
    public String getAndOr() {
        return andOr;
    }

    /**
     * @param andOr the andOr to set
     */
    public void setAndOr(String andOr) {
        this.andOr = andOr;
    }

    /**
     * @return the bHasFilter2
     */
    public boolean isbHasFilter2() {
        return bHasFilter2;
    }

    /**
     * @param bHasFilter2 the bHasFilter2 to set
     */
    public void setbHasFilter2(boolean bHasFilter2) {
        this.bHasFilter2 = bHasFilter2;
    }

    /**
     * @return the columnType
     */
    public String getColumnType() {
        return columnType;
    }

    /**
     * @param columnType the columnType to set
     */
    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    /**
     * @return the column
     */
    public int getColumn() {
        return column;
    }

    /**
     * @param column the column to set
     */
    public void setColumn(int column) {
        this.column = column;
    }
}
