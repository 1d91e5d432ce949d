/*
 * Parses a date-time string of the form year-month-day_hour:minute:second into six integer fields.
 * It then tells whether that moment plus a number of days is already past.
 */
package expiry;

import java.util.Calendar;

public class ExpiryDate {		
	private int day = 0;
	private int month = 0;
	private int year = 0;
	
	private int hour = 0;
	private int minute = 0;
	private int second = 0;
	
	public ExpiryDate(String date) {
		// The single string "0" is replaced by an all-zero date-time so it takes the same parsing
		// path as a full value.
		if(date.compareTo("0") == 0)
			date = "0000-00-00_00:00:00";
		
		validate(date);
		
		// The split assumes both an underscore part and three fields on each side; a missing part
		// throws ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
		String[] dateSplit = date.split("_");
		
		String[] dateString = dateSplit[0].split("-");
		setYear(Integer.parseInt(dateString[0]));
		setMonth(Integer.parseInt(dateString[1]));
		setDay(Integer.parseInt(dateString[2]));
		
		String[] timeString = dateSplit[1].split(":");
		setHour(Integer.parseInt(timeString[0]));
		setMinute(Integer.parseInt(timeString[1]));
		setSecond(Integer.parseInt(timeString[2]));
	}
	
	public void validate(String date) {		
	}
	
	public boolean isExpiredAfterDays(int days) {
		boolean expired = false;
		
		Calendar now = Calendar.getInstance();
		Calendar expirationDate = Calendar.getInstance();
		
		// Calendar months start at zero, so a stored month of 3 becomes index 2.
		expirationDate.set(getYear(), getMonth() - 1, getDay(), getHour(), getMinute(), getSecond());		
		// add carries into the month and year: 30 January plus 5 days gives 4 February.
		expirationDate.add(Calendar.DAY_OF_MONTH, days);
		
		// The check is strictly after, so a moment exactly at the limit still counts as not
		// expired.
		if(now.after(expirationDate))
			expired = true;

		return expired;
	}
	
	public void setDay(int day) {
		this.day = day;
	}
	
	public void setMonth(int month) {
		this.month = month;
	}
	
	public void setYear(int year) {
		this.year = year;
	}
	
	public void setHour(int hour) {
		this.hour = hour;
	}
	
	public void setMinute(int minute) {
		this.minute = minute;
	}
	
	public void setSecond(int second) {
		this.second = second;
	}
	
	public int getMonth() {
		return this.month;
	}
	
	public int getYear() {
		return this.year;
	}
	
	public int getHour() {
		return this.hour;
	}
	
	public int getMinute() {
		return this.minute;
	}
	
	public int getSecond() {
		return this.second;
	}
	
	public int getDay() {
		return this.day;
	}
}
