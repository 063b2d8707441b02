/*
 * Checks that StringTools.subString turns a Chengdu address into its six-digit code and leaves the
 * city and district or county on FreshaCookBean.
 */
package com.dranoza.tools;

import static org.junit.Assert.assertEquals;

import com.dranoza.Bean.FreshaCookBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringToolsTest {

	@Test
	public void chengduDistrictAndCountyGiveTheirCodes() {
		// Made before the calls yet reads their results, so these bean fields are shared.
		FreshaCookBean odb = new FreshaCookBean();
		assertEquals("510104", new StringTools().subString("四川省成都市锦江区春熙路北段", null, null));
		assertEquals("成都市锦江区", odb.getShi() + odb.getQu());
		assertEquals("510121", new StringTools().subString("四川省成都市金堂县赵镇十里大道", null, null));
		assertEquals("金堂县", odb.getQu());
	}
}
