// Stand-in for the old Alipay SDK's Result: reads one field of a pay result string.
package com.alipay;

public class Result {
	private final String raw;

	public Result(String raw) {
		this.raw = raw;
	}

	/** The text between startTag and endTag (or the end), without its enclosing braces. */
	public String getResult(String startTag, String endTag) {
		int start = raw.indexOf(startTag);
		if (start < 0) return "";
		start += startTag.length();
		int end = raw.indexOf(endTag, start);
		String value = end < 0 ? raw.substring(start) : raw.substring(start, end);
		if (value.startsWith("{") && value.endsWith("}")) value = value.substring(1, value.length() - 1);
		return value;
	}
}
