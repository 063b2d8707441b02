/*
 * Robolectric test of TestPost.SxdgRelease, which posts the given parameters to the helper-details
 * URL of the test backend and logs the reply under the tag "Tag". The test polls that log for the
 * appraisal it seeded.
 */
package com.dranoza.Httputils;

import com.dranoza.Screens;
import com.dranoza.Utillist.URlinterfacelist;
import com.lidroid.xutils.http.RequestParams;

import backend.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TestPostTest {

	@Test
	public void sxdgReleasePostsTheParamsAndLogsTheReply() throws Exception {
		Backend backend = Screens.backend();
		// Seeds one appraisal for the helper whose lid is posted below, so its text can appear in
		// the reply.
		backend.appraisals.put("13900000002", new JSONArray().put(new JSONObject().put("cid", "13800000009").put("lrate", "5").put("lappraise", "很新鲜")));
		RequestParams params = new RequestParams();
		params.addBodyParameter("lid", "13900000002");
		new TestPost().SxdgRelease(URlinterfacelist.Fukedetails, params);
		// The post completes asynchronously, and the log is its only visible outcome, hence the
		// polling.
		Screens.waitFor(() -> ShadowLog.getLogsForTag("Tag").stream().anyMatch(l -> l.msg.contains("很新鲜")));
	}
}
