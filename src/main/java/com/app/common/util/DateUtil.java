/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a Chinese relative-time label, and holds shared
 * date and decimal formatters. formatRelativeTime parses the input with the static sDateTimeParser
 * and compares local-day strings from DATE_FORMAT. It then picks minutes, hours, day words, a day
 * count or the plain date.
 */
package com.app.common.util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.time.FastDateFormat;

public class DateUtil
{
    public final static FastDateFormat DATE_TIME_FORMAT =
    	FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");
    public final static FastDateFormat DATE_MINUTE_FORMAT =
    	FastDateFormat.getInstance("yyyy-MM-dd HH:mm");
    public final static FastDateFormat DATE_FORMAT =
    FastDateFormat.getInstance("yyyy-MM-dd");
    
    public final static FastDateFormat SHORT_TIMESTAMP_FORMAT =
        FastDateFormat.getInstance("yyMMddHHmmss");

    /**
     * Each pattern gives at least one integer digit and a fixed number of fraction digits, so
     * DECIMAL_2 formats 3.14159 as "3.14" and 0.5 as "0.50".
     */
    public final static DecimalFormat DECIMAL_1 = new DecimalFormat("#########0.0");
    public final static DecimalFormat DECIMAL_2 = new DecimalFormat("#########0.00");
    public final static DecimalFormat DECIMAL_3 = new DecimalFormat("#########0.000");
    
    private static SimpleDateFormat sDateTimeParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    /**
     * 格式化为相对时间
     * @param time yyyy-MM-dd HH:mm:ss格式的时间,解析失败返回空字符串
     */
    public static String formatRelativeTime(String time){
    	String result = "";
    	
    	Date dt = null;
    	
    	try
        {
    		dt = sDateTimeParser.parse(time);
        } catch (ParseException e)
        {
            // Unparseable input returns the empty string instead of throwing.
            return result;
        }
    	
    	Calendar now = Calendar.getInstance();
    	String nowDay = DATE_FORMAT.format(now.getTime());
    	String ptDay = DATE_FORMAT.format(dt);
    	
    	// 如果是同一天，显示xx小时前
        if (nowDay.equals(ptDay))
        {
        	// Whole hours elapsed, truncated: 10:00 seen at 12:30 gives 2 and "2小时前".
        	int l = (int) ((now.getTimeInMillis() - dt.getTime()) / 3600000); 
        	
        	// 时间在一小时以内，显示xx分钟前
        	if(l==0){
        		long minute = (now.getTimeInMillis()-dt.getTime())/(60*1000);
        		// Under one hour the label shows minutes, never fewer than 1, so 20 seconds ago
        		// still reads "1分钟前".
        		result =String.valueOf(Math.max(minute, 1))+"分钟前";
        	}else{
        		result =String.valueOf(l)+"小时前";
        	}
        }else{
        	
        	// 按相差天数显示
            long ptDate=(dt.getTime()+now.getTimeZone().getOffset(dt.getTime()))/(24*3600*1000);
            // Both day indices shift epoch millis by the zone offset and then divide by
            // 86,400,000, so the difference counts local calendar days, not 24-hour spans: 23:00
            // yesterday seen at 01:00 today gives 1.
            int l=(int) ((now.getTimeInMillis()+now.getTimeZone().getOffset(now.getTimeInMillis()))/(24*3600*1000)-ptDate);
            // A zero day difference despite different date strings falls back to the same hour and
            // minute text as the same-day branch.
            if(l==0){
            	
            	int l1 = (int) ((now.getTimeInMillis() - dt.getTime()) / 3600000); 
            	
            	// 时间在一小时以内，显示xx分钟前
            	if(l1==0){
            		long minute = (now.getTimeInMillis()-dt.getTime())/(60*1000);
            		result =String.valueOf(Math.max(minute, 1))+"分钟前";
            	}else{
            		result =String.valueOf(l1)+"小时前";
            	}
            	
            	
            }else if(l==1){
            	result ="昨天";
            }else if(l==2){
            	result ="前天";
            }else if(l>2 && l<=10){
            	// 3 to 10 days gives "N天前"; a negative difference, meaning a time after today,
            	// matches no branch and returns the empty string.
            	result =String.valueOf(l)+"天前";
            }else if(l>10){
            	// 其它时间按照正常日期yyyy-MM-dd
                result = DATE_FORMAT.format(dt);
            }
        }
    	
    	return result;
    }
}
