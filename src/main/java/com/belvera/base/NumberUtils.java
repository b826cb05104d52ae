/*
 * Formats counts for display and does decimal arithmetic on values whose string form is a number,
 * returning plain strings. Arithmetic runs on BigDecimal built from each operand's toString and
 * then strips trailing fractional zeros. Display rounding uses DecimalFormat patterns built from a
 * count of decimals.
 */
package com.belvera.base;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数量转换 前端模块-显示
 * 金额计算 前端模块-计算
 */
public class NumberUtils {

    /**
     * 数量处理 万为单位
     */
    public static String toNumber(int number) {
        // 123456 becomes 12.3456, rounds half up to 12.3 and returns "12.3W"; 100000 stays
        // "100000", while 100001 gives "10.0W" because the double keeps one decimal.
        String num = "";
        if (number <= 0) {
            num="0";
        } else if (number <= 100000) {
            num = number + "";
        }else {
            num = BigDecimal.valueOf(number / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()+"W";
        }
        return num;
    }

    /**
     * 加
     */
    public static String addNumber(Object num1, Object num2){
        // Each operand goes through its string form, so null becomes "null" and any non-numeric
        // text throws NumberFormatException.
        return removeZeroAfterDot(new BigDecimal(num1+"").add(new BigDecimal(num2+"")).toPlainString());
    }


    /**
     * 减
     */
    public static String subtractNumber(Object num1, Object num2){
        return removeZeroAfterDot(new BigDecimal(num1+"").subtract(new BigDecimal(num2+"")).toPlainString());
    }

    /**
     * 乘
     */
    public static String multiplyNumber(Object num1, Object num2){
        return removeZeroAfterDot(new BigDecimal(num1+"").multiply(new BigDecimal(num2+"")).toPlainString());
    }

    /**
     * 除法 ROUND_HALF_UP：四舍五入
     */
    public static String divideNumber(Object num1, Object num2,int scale) throws IllegalAccessException {
        if(scale < 0){
            throw new IllegalAccessException("精确度不能小于0");
        }
        // A zero divisor throws ArithmeticException; 1 / 4 with scale 3 gives 0.250, which is
        // returned as "0.25".
        return removeZeroAfterDot(new BigDecimal(num1+"").divide(new BigDecimal(num2+""), scale, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    /**
     * 转String 去除小数点后尾随的0
     */
    public static String removeZeroAfterDot(Object obj) {
        // Only text with a dot after its first character is trimmed, so "100" keeps its zeros,
        // "2.500" becomes "2.5", and "3.000" becomes "3." and then "3".
        if(obj.toString().indexOf(".") > 0){
            obj = obj.toString().replaceAll("0+?$", "");//去掉后面无用的零
            obj = obj.toString().replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
        }
        return obj.toString();
    }

    /**
     * 按指定小数位数格式化 Double 或 BigDecimal 或 Float Long
     */
    public static String formatNumber(Object object, int decimals) {
        //处理空值情况
        if (object == null || TextUtils.isEmpty(object+"")){
            // Null and an empty string both give "0".
            return "0";
        }
        String formatStr = "";
        StringBuilder builder=new StringBuilder();
        //小数保留指定位数
        if (decimals == 0){
            // decimals 0 builds the pattern "0"; decimals 2 builds "0.00".
            builder.append("0");
        }else {
            builder.append("0.");
            for(int i = 0; i< decimals; i++){
                builder.append(0);
            }
        }
        formatStr = builder.toString();
        return roundNumber(object,formatStr);
    }

    /**
     * 特殊处理类型处理
     */
    public static String roundNumber(Object object,String format){
        DecimalFormat df = new DecimalFormat(format);
        //判断处理 df.format(objcet) 不适用于空字符串
        if (object instanceof String){
            if(!TextUtils.isEmpty((String) object)){
                // Strings are parsed to double first because DecimalFormat cannot format a String.
                // DecimalFormat rounds half-even by default, so 0.125 with "0.00" gives "0.12".
                return df.format(Double.parseDouble((String) object));
            }
        }
        if (object == null || TextUtils.isEmpty(object+"")){
            // Null or an empty string returns "" here, while formatNumber returns "0" for the same input.
            return "";
        }
        return df.format(object);
    }
}
