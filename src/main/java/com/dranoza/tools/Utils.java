package com.dranoza.tools;

/**
 * 自家菜界面之间共享的计数与开关
 */
public class Utils {
	/**已选菜品数*/
	public static int COOKING_FOODMENU_NUM;
	public static int COOKING_FOODMENU_SWITCH;
	/**选中的厨师行*/
	public static int COOKING_ALLCOS_POSITION;
}
