package com.dranoza.tools;

import java.util.regex.Pattern;

/**
 * 正则验证
 */
public class RegexUtils {

	/**大陆手机号：1 开头，第二位 3-9，共 11 位**/
	public static boolean isMobileNum(String mobile) {
		return mobile != null && Pattern.matches("1[3-9]\\d{9}", mobile);
	}
}
